/*
 * Stores a user-built scene through LitePal, linking it to an optional device, an optional device
 * group and a list of colour nodes.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

class ELKSceneDIY(
    var id: Long = 0,
    var gradient: Int = 0,
    var uuid: String = "",
    var mode: Int = 0,
    var name: String = "",
    var speed: Int = 0,
    var device: ELKDevice? = null,
    var deviceGroup: ELKDeviceGroup? = null,
    var nodeArray: MutableList<ELKSceneNode> = ArrayList(),
    var nodeCount: Int = 0,
    var sectionCount: Int = 1
) : LitePalSupport()
