/*
 * Shows one line-order picker whose choice applies to both the colorful and symphony lines. The
 * preselection comes from the currentLineOrder string captured at construction, not from the
 * activity's values. A pick updates both activity values and both stored sequences, sends a single
 * BleTDManager.setSLYGDLineOrder command, and closes the dialog. Dismiss only closes the dialog,
 * and help opens the help center page.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.LinesView
import com.lanrotro.ledlamppro.ui.stair.LineOrderMode
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence2
import com.lanrotro.ledlamppro.util.lineSequence

internal class FishTankLampDetailActivitySLYGDLineOrderSettingLambda(
    private val currentLineOrder: String,
    private val activity: FishTankLampDetailActivity,
    private val linesDialog: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.skipping) {
            // currentLineOrder is a constructor value, so the preselection stays fixed for this
            // instance even after a pick changes the activity values. A non-empty string must name
            // a LineOrderMode constant, or valueOf throws.
            LinesView(null, if (currentLineOrder.isNotEmpty()) LineOrderMode.valueOf(
                currentLineOrder) else null, null, null, null, activity.verityIsGB, {
                // Both lines get the same name, so the separate colorful and symphony pickers show
                // this order as well.
                activity.curColorfulLineS.value = it.name
                activity.curSymphonyLineS.value = it.name
                updateCurrentLineSequence(it.name)
                updateCurrentLineSequence2(it.name)
                // Unlike ftLineOrder in the per-line pickers, this single command carries the
                // order with no line index.
                BleTDManager.setSLYGDLineOrder(lineSequence(it.name))
                linesDialog.value = false
            }, remember {
                {
                    linesDialog.value = false
                }
            }, {
                // This is the same help action as in the per-line pickers, with the Intent built
                // in one constructor call.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.HELP_CENTER_URL)))
            }, composer, 12582912, 29)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
