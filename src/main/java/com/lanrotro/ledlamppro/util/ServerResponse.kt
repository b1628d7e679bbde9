package com.lanrotro.ledlamppro.util

/**
 * Reply to the device-list upload: the same msg/code envelope as StateInfo.
 */
data class ServerResponse(val msg: String, val code: Int)
