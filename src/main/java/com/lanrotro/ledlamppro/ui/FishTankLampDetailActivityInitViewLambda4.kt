/*
 * Shows the DIY function panel and forwards each key/value change to the device. Keys from the
 * view are shifted up by one before BleTDManager.setDIYFunction is called. For HX or mesh
 * broadcast targets, a value of 1 on key 0 or key 1 also records the motor switch as on or off.
 * Dismiss only closes the dialog.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.DIYFunctionView
import com.lanrotro.ledlamppro.util.currentIsHXDevice
import com.lanrotro.ledlamppro.util.currentIsMeshBroadcast
import com.lanrotro.ledlamppro.util.updateMotorSwitch

internal class FishTankLampDetailActivityInitViewLambda4(
    private val diyDialog: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.skipping) {
            // Example: key 0 with value 1 sends setDIYFunction(1, 1) and, on an HX device, calls
            // updateMotorSwitch(true). Key 1 with value 1 sends (2, 1) and
            // updateMotorSwitch(false).
            DIYFunctionView(null, 0L, 0L, null, 0L, 0L, null, 0L, { key, value ->
                BleTDManager.setDIYFunction(key + 1, value)
                // Values other than 1, and keys above 1, still reach the device but leave the
                // motor switch record untouched.
                if ((currentIsHXDevice() || currentIsMeshBroadcast()) && value == 1) {
                    if (key == 0) {
                        updateMotorSwitch(true)
                    }
                    if (key == 1) {
                        updateMotorSwitch(false)
                    }
                }
            }, remember {
                {
                    // The dismiss lambda is remembered, so recompositions reuse the same instance.
                    diyDialog.value = false
                }
            }, composer, 905969664, 255)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
