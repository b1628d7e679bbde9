/*
 * Draws the collect-mode controls of SYCollectModeFragment: a row with a set-time button and an
 * automatic-cycle button, plus three dialogs. Every visibility choice reads one of the fragment's
 * flags through collectAsState, so this composable recomposes whenever a flag changes. The buttons
 * only raise flags or send a BLE command. The dialog blocks at the end react to those flags, so a
 * click on the time button shows its dialog on the next recomposition.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.AutoSizeTextView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrush
import com.lanrotro.ledlamppro.util.currentCollectModeArray

@Composable
internal fun CollectModeContent(
    fragment: SYCollectModeFragment
) {
    // The button row exists only while showCircleCompos is true. The dialogs below are checked on
    // their own and can appear even while the row is hidden.
    if (fragment.showCircleCompos.collectAsState().value) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Left half of the row is the time button. The outer padding sits outside the rounded
            // themed background and the inner padding sits inside it, so the click area leaves out
            // both paddings.
            Box (
                modifier = Modifier
                    .weight(1F)
                    .height(40.dp)
                    .padding(start = 40.dp, end = 20.dp)
                    .background(
                        color = ProTheme.colors.topTabBarColor,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(start = 10.dp, end = 10.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Only raises the flag. The set-time dialog block further down shows the
                        // dialog.
                        fragment.showSetTimeDialog.value = true
                    },
                contentAlignment = Alignment.Center,
            ) {
                val localFontSize = 12
                // The collected time fills the string resource's format argument, so a collectTime
                // of 5 is passed as "5". Because it is collected here, the label updates whenever
                // collectTime changes.
                val localTimeText = fragment.getString(
                    R.string.string_favorite_function_set_time,
                    fragment.timeViewModel.collectTime.collectAsState().value
                        .toString()
                )
                AutoSizeTextView(
                    text = localTimeText,
                    fontSize = localFontSize,
                )
            }
            Box (
                modifier = Modifier
                    .weight(1F)
                    .height(40.dp)
                    .padding(start = 20.dp, end = 40.dp)
                    .background(
                        brush = horizontalBrush,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(start = 10.dp, end = 10.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Cycling needs at least two collected modes. With zero or one mode, the
                        // number error dialog is shown instead. With three, all three are sent
                        // along with the current time.
                        if (currentCollectModeArray().size >= 2) {
                            // collectTime.value is read when the button is clicked rather than
                            // collected, so the command carries whatever time is current at that
                            // moment.
                            BleTDManager.setSymphonyCollectMode(
                                currentCollectModeArray(),
                                fragment.timeViewModel.collectTime.value
                            )
                        }
                        else {
                            fragment.showNumberErrorDialog.value = true
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                val localFontSize = 12
                val localTimeText = stringResource(id = R.string.string_mode_automatic_cycle)
                AutoSizeTextView(
                    text = localTimeText,
                    fontSize = localFontSize,
                )
            }
        } // Row
    }
    // Each dialog is wrapped in ProTheme and shown only while its own flag is true. The host is
    // built from the fragment and then invoked to draw the dialog.
    if (fragment.showSetTimeDialog.collectAsState().value) {
        ProTheme {
            SYCollectSetTimeDialogHost(fragment)()
        }
    }
    if (fragment.showErrorDialog.collectAsState().value) {
        ProTheme {
            SYCollectErrorDialogHost(fragment)()
        }
    }
    // This flag is raised by the cycle button when fewer than two modes are collected.
    if (fragment.showNumberErrorDialog.collectAsState().value) {
        ProTheme {
            SYCollectNumberErrorDialogHost(fragment)()
        }
    }
}
