/*
 * Keeps stored DIY scenes and their colour nodes in step with LEDSceneDIY values, using LitePal to
 * save, delete and query. Nodes link to a scene through the elkscenediy_id column. Removing or
 * replacing nodes therefore means deleting those node rows and also editing the scene's nodeArray
 * before writing the scene back.
 */
package com.lanrotro.ledlamppro.util.sql

import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.LEDSceneNode
import com.lanrotro.ledlamppro.database.ELKSceneDIY
import com.lanrotro.ledlamppro.database.ELKSceneNode
import org.litepal.LitePal

/**
 * Copies nodeArray into a new list so callers can iterate while the original is changed.
 */
fun sceneNodeArray(sceneDIY: ELKSceneDIY): MutableList<ELKSceneNode> {
    val list: MutableList<ELKSceneNode> = mutableListOf()

    for (sceneNode: ELKSceneNode in sceneDIY.nodeArray) {
        list.add(sceneNode)
    }

    return list
}

fun removeSceneNode(sceneDIY: ELKSceneDIY, sceneNode: ELKSceneNode) {
    sceneDIY.nodeArray.remove(sceneNode)
    removeSceneNode(sceneNode)
    sceneDIY.update(sceneDIY.id)
}

fun removeSceneNode(sceneDIY: ELKSceneDIY) {
    // Iterates a copy, deleting each node row, then clears the original list and updates the
    // scene.
    val nodeArrayList: MutableList<ELKSceneNode> = sceneNodeArray(sceneDIY)
    for (sceneNode: ELKSceneNode in nodeArrayList) {
        removeSceneNode(sceneNode)
    }

    sceneDIY.nodeArray.clear()
    sceneDIY.update(sceneDIY.id)
}

/**
 * Each node is saved and added through addSceneNode, which saves the scene every time. With an
 * empty nodeArray, the returned scene has not been saved here.
 */
fun addSceneDIY(ledSceneDIY: LEDSceneDIY): ELKSceneDIY {

    val sceneDIY = ELKSceneDIY()
    sceneDIY.uuid = ledSceneDIY.uuid
    sceneDIY.mode = ledSceneDIY.mode.value
    sceneDIY.gradient = ledSceneDIY.gradient.value
    sceneDIY.speed = ledSceneDIY.speed
    sceneDIY.name = ledSceneDIY.name
    sceneDIY.nodeCount = ledSceneDIY.nodeCount
    sceneDIY.sectionCount = ledSceneDIY.sectionCount

    for (node: LEDSceneNode in ledSceneDIY.nodeArray) {
        addSceneNode(sceneDIY, node)
    }

    return sceneDIY
}

fun addSceneNode(elkSceneDIY: ELKSceneDIY, elkSceneNode: ELKSceneNode) {
    elkSceneDIY.nodeArray.add(elkSceneNode)
    elkSceneDIY.save()
}

fun addSceneNode(elkSceneDIY: ELKSceneDIY, ledSceneNode: LEDSceneNode) {
    addSceneNode(elkSceneDIY, addSceneNode(ledSceneNode))
}

fun updateSceneDIY(elkSceneDIY: ELKSceneDIY, ledSceneDIY: LEDSceneDIY) {

    // Reloads the scene by id with eager loading; if no row exists, nothing happens.
    val sceneDIY = findSceneDIY(elkSceneDIY.id)
    if (sceneDIY != null) {
        sceneDIY.mode = ledSceneDIY.mode.value
        sceneDIY.gradient = ledSceneDIY.gradient.value
        sceneDIY.speed = ledSceneDIY.speed
        sceneDIY.name = ledSceneDIY.name
        sceneDIY.nodeCount = ledSceneDIY.nodeCount
        sceneDIY.sectionCount = ledSceneDIY.sectionCount

        // Deletes every old node row for this scene before the new nodes are saved and linked.
        removeAllSceneNode(sceneDIY.id)
        for (node: LEDSceneNode in ledSceneDIY.nodeArray) {
            addSceneNode(sceneDIY, node)
        }
        sceneDIY.save()
    }
}

fun removeSceneDIY(elkSceneDIY: ELKSceneDIY) {
    LitePal.delete(ELKSceneDIY::class.java, elkSceneDIY.id)
}

fun findSceneDIY(id: Long): ELKSceneDIY? {
    return LitePal.find(ELKSceneDIY::class.java, id, true)
}

fun findSceneNodeArray(elkSceneID: Long): List<ELKSceneNode> {
    return LitePal.where("elkscenediy_id = ?", elkSceneID.toString())
        .find(ELKSceneNode::class.java)
}
