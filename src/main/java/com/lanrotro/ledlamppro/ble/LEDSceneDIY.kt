/*
 * Holds an editable LED scene in memory and can be built from a stored ELKSceneDIY record. The
 * secondary constructor maps stored mode and gradient values through their fromValue converters
 * and copies speed, counts and node colors.
 */
package com.lanrotro.ledlamppro.ble

import com.lanrotro.ledlamppro.AppConstant.ELKSceneDIYGradient
import com.lanrotro.ledlamppro.AppConstant.ELKSceneDIYMode
import com.lanrotro.ledlamppro.database.ELKSceneDIY

class LEDSceneDIY(
    var uuid: String = "",
    var name: String = "",
) {
    var mode: ELKSceneDIYMode = ELKSceneDIYMode.STATIC_MODE
    var gradient: ELKSceneDIYGradient = ELKSceneDIYGradient.NONE
    var speed: Int = 100
    var brightness: Int = 100
    var nodeCount: Int = 15
    var sectionCount: Int = 1
    var nodeArray: MutableList<LEDSceneNode> = mutableListOf()

    /**
     * brightness keeps its default of 100 here, and each stored node becomes a new LEDSceneNode
     * built from its color alone.
     */
    constructor(elkSceneDIY: ELKSceneDIY) : this(elkSceneDIY.uuid, elkSceneDIY.name) {
        this.mode = ELKSceneDIYMode.fromValue(elkSceneDIY.mode)
        this.gradient = ELKSceneDIYGradient.fromValue(elkSceneDIY.gradient)
        this.speed = elkSceneDIY.speed
        this.nodeCount = elkSceneDIY.nodeCount
        this.sectionCount = elkSceneDIY.sectionCount
        elkSceneDIY.nodeArray.forEach {
            val newElement = LEDSceneNode(it.color)
            nodeArray.add(newElement)
        }
    }
}
