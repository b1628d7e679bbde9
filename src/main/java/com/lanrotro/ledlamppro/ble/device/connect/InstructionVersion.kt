/*
 * Contract for sending one command with parameter bytes; both uniqueness flags default to false.
 */
package com.lanrotro.ledlamppro.ble.device.connect

import com.lanrotro.ledlamppro.AppConstant

internal interface InstructionVersion {
    fun sendCmd(
        cmd: AppConstant.ElkCMD,
        parameters: ByteArray,
        isColorfulUnique: Boolean = false,
        isSymphonyUnique: Boolean = false
    )
}
