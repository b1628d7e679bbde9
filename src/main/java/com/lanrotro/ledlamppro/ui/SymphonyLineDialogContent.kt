/*
 * Runs the same picker flow as the plain and colorful line dialogs, but for the symphony line
 * order kept in curSymphonyLineS. A choice is saved with updateCurrentLineSequence2 and sent with
 * BleTDManager.lineOrder2, not with the unsuffixed calls the other two use.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.LinesView
import com.lanrotro.ledlamppro.ui.stair.LineOrderMode
import com.lanrotro.ledlamppro.util.lineSequence
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence2

class SymphonyLineDialogContent(
    private val activity: LampWithDetailActivity,
    private val symphonyLineDialog: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        val curLine by activity.curSymphonyLineS.collectAsState()
        // The stored name is read as a LineOrderMode. An empty value gives null and RGB is shown,
        // and any unknown name throws from valueOf.
        val currentLine = curLine.let { if (it != "") LineOrderMode.valueOf(activity.curSymphonyLineS.collectAsState().value) else null }
        val verityIsGB = activity.verityIsGB

        fun linesSelectedClick(lineOrderMode: LineOrderMode) {
            activity.curSymphonyLineS.value = lineOrderMode.name
            updateCurrentLineSequence2(lineOrderMode.name)
            BleTDManager.lineOrder2(lineOrderMode.name.lineSequence())
            symphonyLineDialog.value = false
        }

        fun linesCancelClick() {
            symphonyLineDialog.value = false
        }

        // Cancel and the FAQ link leave the stored order unchanged. The FAQ opens in an external
        // app through ACTION_VIEW.
        fun toFAQ() {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("https://help.example/faq/ad")
            activity.startActivity(intent)
        }
        LinesView(
            mode = currentLine ?: LineOrderMode.RGB, isHiddenFAQ = verityIsGB, onLineSelected = ::linesSelectedClick, onCancel = ::linesCancelClick, onFaqClick = ::toFAQ
        )
    }
}
