/*
 * Shows the line-order picker for the colorful line and applies the chosen order. The current
 * order is collected from activity.curColorfulLineS as Compose state and becomes the preselected
 * LineOrderMode. A pick writes the order back to that value, stores it with
 * updateCurrentLineSequence, sends it with BleTDManager.ftLineOrder using second argument 0, and
 * closes the dialog. A separate callback opens the help center page.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.LinesView
import com.lanrotro.ledlamppro.ui.stair.LineOrderMode
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence
import com.lanrotro.ledlamppro.util.lineSequence

internal class FishTankLampDetailActivityInitViewLambda2(
    private val activity: FishTankLampDetailActivity,
    private val curColorfulLineSDialog: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.skipping) {
            // An empty string means no order is stored, so nothing is preselected. Any other value
            // must match a LineOrderMode constant name, because valueOf throws otherwise.
            val value = activity.curColorfulLineS.collectAsState(null, composer, 8, 1).value
            LinesView(null, if (value != "") LineOrderMode.valueOf(
                activity.curColorfulLineS.collectAsState(null, composer, 8, 1).value) else null,
                null, null, null, activity.verityIsGB, {
                // it.name is the enum constant name, the same form that valueOf reads back above.
                // It is passed through lineSequence before it is sent to the device.
                activity.curColorfulLineS.value = it.name
                updateCurrentLineSequence(it.name)
                BleTDManager.ftLineOrder(lineSequence(it.name), 0)
                curColorfulLineSDialog.value = false
            }, remember {
                {
                    // Dismiss only closes the dialog and leaves the stored order unchanged.
                    curColorfulLineSDialog.value = false
                }
            }, {
                // Help opens HELP_CENTER_URL with ACTION_VIEW, and the system picks the app that
                // handles it.
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(AppConstant.HELP_CENTER_URL)
                activity.startActivity(intent)
            }, composer, 12582912, 29)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
