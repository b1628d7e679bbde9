/*
 * Drives the LinesView order picker for the plain line setting, reading and writing the activity's
 * curLineS flow. Choosing an order sets curLineS, saves the name through
 * updateCurrentLineSequence, sends name.lineSequence() with BleTDManager.lineOrder and hides the
 * dialog. Cancelling only hides it. It uses the same save and send calls as the colorful line
 * dialog.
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
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence

class LinesDialogContent(
    private val activity: LampWithDetailActivity,
    private val linesDialog: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        val curLine by activity.curLineS.collectAsState()
        // An empty curLineS yields null and the picker falls back to RGB. A non-empty value that
        // is not a LineOrderMode name makes valueOf throw.
        val currentLine = curLine.let { if (it != "") LineOrderMode.valueOf(activity.curLineS.collectAsState().value) else null }
        val verityIsGB = activity.verityIsGB

        fun linesSelectedClick(lineOrderMode: LineOrderMode) {
            activity.curLineS.value = lineOrderMode.name
            updateCurrentLineSequence(lineOrderMode.name)
            BleTDManager.lineOrder(lineOrderMode.name.lineSequence())
            linesDialog.value = false
        }

        fun linesCancelClick() {
            linesDialog.value = false
        }

        // ACTION_VIEW on the FAQ URI hands the page to an external app.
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
