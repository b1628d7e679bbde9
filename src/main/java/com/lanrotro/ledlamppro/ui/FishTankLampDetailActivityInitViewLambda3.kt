/*
 * Shows the line-order picker for the symphony line. It mirrors the colorful-line picker but reads
 * and writes activity.curSymphonyLineS, stores the order with updateCurrentLineSequence2, and
 * sends BleTDManager.ftLineOrder with second argument 1 instead of 0. The dismiss and help
 * callbacks behave the same: dismiss closes the dialog, and help opens the help center page.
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
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence2
import com.lanrotro.ledlamppro.util.lineSequence

internal class FishTankLampDetailActivityInitViewLambda3(
    private val activity: FishTankLampDetailActivity,
    private val curSymphonyLineSDialog: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.skipping) {
            // No mode is preselected while the collected value is an empty string. A non-empty
            // value that names no LineOrderMode constant makes valueOf throw.
            val value = activity.curSymphonyLineS.collectAsState(null, composer, 8, 1).value
            LinesView(null, if (value != "") LineOrderMode.valueOf(
                activity.curSymphonyLineS.collectAsState(null, composer, 8, 1).value) else null,
                null, null, null, activity.verityIsGB, {
                // The enum name is written to the activity value and to storage before the command
                // is sent, so both hold the same string that the device receives after
                // lineSequence.
                activity.curSymphonyLineS.value = it.name
                updateCurrentLineSequence2(it.name)
                BleTDManager.ftLineOrder(lineSequence(it.name), 1)
                curSymphonyLineSDialog.value = false
            }, remember {
                {
                    // Closing without a pick leaves curSymphonyLineS and the stored sequence
                    // unchanged.
                    curSymphonyLineSDialog.value = false
                }
            }, {
                // The help link goes through an implicit ACTION_VIEW Intent for HELP_CENTER_URL.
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
