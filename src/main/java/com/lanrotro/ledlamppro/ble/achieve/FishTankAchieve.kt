/*
 * Frames a command as a head code, a length byte, the command value, the parameters and an end
 * code. The interface override forwards to the four-argument overload with the encrypted-device
 * flag set to false.
 */
package com.lanrotro.ledlamppro.ble.achieve

import android.util.Log
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.util.toHex

class FishTankAchieve : IAchieve {

    override fun achieve(cmd: AppConstant.ElkCMD, parameters: ByteArray, lenReplacedParameter: Byte?) = achieve(cmd, parameters, false, lenReplacedParameter)

    fun achieve(
        cmd: AppConstant.ElkCMD, parameters: ByteArray, isEncryptedDevice: Boolean, lenReplacedParameter: Byte?
    ): ByteArray {
        val headCode = 126.toHex()
        val endCode = 239.toHex()

        // The frame adds four bytes around the parameters, so two parameters give a 6-byte frame
        // with the end code at index 5.
        val byteArray = ByteArray(parameters.size + 4)
        byteArray[0] = headCode
        byteArray[1] = lenReplacedParameter ?: 0x03
        byteArray[2] = cmd.value.toByte()
        for (i in parameters.indices) {
            byteArray[3 + i] = parameters[i]
        }
        byteArray[parameters.size + 3] = endCode

        Log.d("tester_lets_test", "achieve: fish tank byteArray: $byteArray")

        return byteArray
    }
}
