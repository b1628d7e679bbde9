/*
 * Gives 1.0 as the default Wy value for names starting with DeviceName.ELK_STAIR_1, and 0.0 for
 * all others.
 */
package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.constant.DeviceName

object LPDeviceDefaultHelper {


    fun getDefaultWyValue(originalName: String): Double {
        return if (originalName.startsWith(DeviceName.ELK_STAIR_1)) {
            1.0
        } else {
            0.0
        }
    }
}
