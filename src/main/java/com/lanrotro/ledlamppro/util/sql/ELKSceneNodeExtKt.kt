/*
 * Creates, recolours and deletes single stored scene nodes, or deletes all nodes whose
 * elkscenediy_id matches a scene.
 */
package com.lanrotro.ledlamppro.util.sql

import com.lanrotro.ledlamppro.ble.LEDSceneNode
import com.lanrotro.ledlamppro.database.ELKSceneNode
import org.litepal.LitePal

/**
 * Only color is copied; the node is saved without a scene link until a scene adds it and saves.
 */
fun addSceneNode(ledSceneNode: LEDSceneNode): ELKSceneNode {
    val elkSceneNode = ELKSceneNode()
    elkSceneNode.color = ledSceneNode.color
    elkSceneNode.save()
    return elkSceneNode
}

fun updateSceneNode(sceneNode: ELKSceneNode, color: Int) {
    sceneNode.color = color
    sceneNode.save()
}

fun removeSceneNode(sceneNode: ELKSceneNode) {
    LitePal.delete(ELKSceneNode::class.java, sceneNode.id)
}

fun removeAllSceneNode(elkSceneID: Long) {
    LitePal.deleteAll(
        ELKSceneNode::class.java,
        "elkscenediy_id = ?",
        elkSceneID.toString()
    )
}
