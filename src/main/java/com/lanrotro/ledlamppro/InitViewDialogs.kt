/*
 * Shows two Compose dialogs for MainActivity, each driven by one of the activity's observable
 * boolean values, which Content reads with collectAsState so a dialog appears while its value is
 * true. The first lets the user choose between attribute editing and removal; the second reports a
 * failed connection. Every way of closing a dialog, whether dismissal, selection or confirmation,
 * writes false back to that same value.
 */
package com.lanrotro.ledlamppro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog

import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.screen.SelectDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.currentIsSymphonyThunderDevice
import com.lanrotro.ledlamppro.util.internalStartActivity

internal class InitViewDialogs(private val activity: MainActivity) {

    @Composable
    fun Content() {

        if (activity.dialogState.collectAsState().value) {
            Dialog(onDismissRequest = {
                activity.dialogState.value = false
            }) {
                val attributeEdit = ProTheme.drawables.attributeEdit
                // Icon and label pairs; Symphony Thunder devices only offer removal
                val items = remember {
                    // Computed once while the dialog stays composed, so the device check is not
                    // repeated on recomposition.
                    if (currentIsSymphonyThunderDevice()) {
                        listOf(R.drawable.ic_remove to R.string.home_dialog_remove)
                    } else {
                        listOf(
                            attributeEdit to R.string.home_dialog_attribute,
                            R.drawable.ic_remove to R.string.home_dialog_remove
                        )
                    }
                }
                SelectDialogView(itemList = items) {
                    // Index meaning depends on the list built above: with attribute editing
                    // present, 0 opens the detail screen and 1 removes; on Symphony Thunder
                    // devices the single entry at 0 is removal, so it must fall through to remove.
                    if (it == 0 && !currentIsSymphonyThunderDevice()) {
                        internalStartActivity(activity, LampWithDetailActivity::class.java, emptyArray())
                    } else {
                        activity.remove()
                    }
                    // Runs after either action, so the dialog closes once a choice is made.
                    activity.dialogState.value = false
                }
            }
        }

        // Independent of the selection dialog above; each has its own state value.
        if (activity.showFullConnectPromptDialog.collectAsState().value) {
            Dialog(onDismissRequest = {
                activity.showFullConnectPromptDialog.value = false
            }) {
                MessageDialog(
                    title = stringResource(id = R.string.dialog_connect_title),
                    message = stringResource(id = R.string.dialog_connect_fail)
                ) {
                    activity.showFullConnectPromptDialog.value = false
                }
            }
        }

    }

}
