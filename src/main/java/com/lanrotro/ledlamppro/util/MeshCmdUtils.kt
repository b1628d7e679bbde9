package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.AppConstant

/*
 * Mesh lamps: lamps joined in a mesh network, grouped in rooms. No lamp type of this app is a mesh
 * kind, so no current lamp is one and there is no current mesh group; the screens that ask show
 * their plain lamp and group rows.
 */
fun AppConstant.BleDeviceType.isMeshBroadcast(): Boolean = false

fun currentIsMeshBroadcast(): Boolean = currentDeviceType().isMeshBroadcast()

/** A mesh group; a room holds every lamp of the mesh. */
class MeshDeviceGroup(val isMeshRoom: Boolean)

object MeshCmdUtils {
    /** The mesh group being shown, if any. */
    var curDeviceGroup: MeshDeviceGroup? = null
}
