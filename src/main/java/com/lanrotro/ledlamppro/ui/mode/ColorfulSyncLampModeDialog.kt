/*
 * Shows a settings dialog for the colorful sync lamp while the fragment's showDialog flag is true,
 * and picks the dialog body from fragment.modeIndex. Each handled mode copies the fragment's
 * current values into local Compose state and lets a content composable edit that state. On
 * confirm, the mode builds a data value with LPColorfulSyncLampHelper, passes it to the matching
 * updateCurrentCsl... function, calls fragment.updateData() and closes the dialog. The showDialog
 * flag is the only state this class writes back to the fragment; both dismissing and confirming
 * set it to false. Mode indexes other than 0, 1, 2, 9 and 11 open an empty dialog.
 */
package com.lanrotro.ledlamppro.ui.mode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.updateCurrentCslAsynchronousJumpData
import com.lanrotro.ledlamppro.util.updateCurrentCslAsynchronousSlowFlashData
import com.lanrotro.ledlamppro.util.updateCurrentCslFlashAgainstData
import com.lanrotro.ledlamppro.util.updateCurrentCslMoveColorData
import com.lanrotro.ledlamppro.util.updateCurrentCslSynchronizedColorfulSlowFlashData

/**
 * Keeps no state of its own: it reads the fragment's stored mode values and writes only the
 * fragment's showDialog flag.
 */
internal class ColorfulSyncLampModeDialog(
    val fragment: ColorfulSyncLampModeFragment,
) {
    /**
     * Declared as an operator invoke, so an instance can be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        // Collecting the flag as state makes this recompose when the flag changes. When the flag
        // turns false the Dialog leaves composition, and the remembered states below are dropped
        // with it. The next opening therefore starts again from the fragment's values, not from
        // unconfirmed edits.
        val showDialog: Boolean by fragment.showDialog.collectAsState()
        if (showDialog) {
            Dialog(
                onDismissRequest = {
                    fragment.showDialog.value = false
                },
                content = {
                    when (fragment.modeIndex) {
                        // Jump mode. Example: a stored speed of 2 shows as 50, and a slider value
                        // of 50 sends 52 - 50 = 2, so confirming without changes sends the stored
                        // speed back unchanged.
                        0 -> {
                            // The slider value is the stored speed inverted
                            val speedState = remember {
                                mutableIntStateOf(52 - fragment.speed)
                            }
                            // Confirm stores the new data before calling fragment.updateData() and
                            // only then hides the dialog. Dismiss only hides it, so slider edits
                            // are thrown away.
                            CustomDialog(
                                title = stringResource(R.string.string_common_colorful_sync_lamp_mode_title_jump),
                                onDismiss = {
                                    fragment.showDialog.value = false
                                },
                                onConfirm = {
                                    updateCurrentCslAsynchronousJumpData(LPColorfulSyncLampHelper.cslAsynchronousJumpData(52 - speedState.intValue))
                                    fragment.updateData()
                                    fragment.showDialog.value = false
                                },
                                content = { SpeedDialogContent(speedState) },
                            )
                        }

                        // Slow flash mode: the pair's first value seeds the change state and its
                        // second seeds the duration. Both go to the helper unchanged, change
                        // first.
                        1 -> {
                            val changeState = remember {
                                mutableIntStateOf(fragment.syncSlowFlashPair.first)
                            }
                            val durationState = remember {
                                mutableIntStateOf(fragment.syncSlowFlashPair.second)
                            }
                            CustomDialog(
                                title = stringResource(R.string.string_common_colorful_sync_lamp_mode_title_slow_flash),
                                onDismiss = {
                                    fragment.showDialog.value = false
                                },
                                onConfirm = {
                                    updateCurrentCslAsynchronousSlowFlashData(LPColorfulSyncLampHelper.cslAsynchronousSlowFlashData(changeState.intValue, durationState.intValue))
                                    fragment.updateData()
                                    fragment.showDialog.value = false
                                },
                                content = { with(AsynchronousSlowFlashDialogContent(changeState, durationState)) { invoke() } },
                            )
                        }

                        // Follows the same pattern as mode 1, but reads colorfulSlowFlashPair and
                        // builds its data with the synchronized colorful slow flash helper.
                        2 -> {
                            val changeState = remember {
                                mutableIntStateOf(fragment.colorfulSlowFlashPair.first)
                            }
                            val durationState = remember {
                                mutableIntStateOf(fragment.colorfulSlowFlashPair.second)
                            }
                            CustomDialog(
                                title = stringResource(R.string.string_common_colorful_sync_lamp_mode_title_colorful_slow_flash),
                                onDismiss = {
                                    fragment.showDialog.value = false
                                },
                                onConfirm = {
                                    updateCurrentCslSynchronizedColorfulSlowFlashData(LPColorfulSyncLampHelper.cslSynchronizedColorfulSlowFlashData(changeState.intValue, durationState.intValue))
                                    fragment.updateData()
                                    fragment.showDialog.value = false
                                },
                                content = { with(ColorfulSlowFlashDialogContent(changeState, durationState)) { invoke() } },
                            )
                        }

                        // Flash against mode: the colour type is used as stored, while the speed
                        // is inverted around 55 rather than 52. Example: a stored speed of 5 shows
                        // as 50, and a slider value of 45 sends 55 - 45 = 10.
                        9 -> {
                            val colorTypeState = remember {
                                mutableIntStateOf(fragment.flashAgainPair.first)
                            }
                            // The slider value is the stored speed inverted
                            val speedState = remember {
                                mutableIntStateOf(55 - fragment.flashAgainPair.second)
                            }
                            // The content lambda builds a ColorfulSyncLampModeContent from the
                            // fragment and both states, then calls it with the lambda's own
                            // receiver passed as this.
                            CustomDialog(
                                title = stringResource(R.string.string_common_colorful_sync_lamp_mode_title_flash_against),
                                onDismiss = {
                                    fragment.showDialog.value = false
                                },
                                onConfirm = {
                                    updateCurrentCslFlashAgainstData(LPColorfulSyncLampHelper.cslFlashAgainstData(colorTypeState.intValue, 55 - speedState.intValue))
                                    fragment.updateData()
                                    fragment.showDialog.value = false
                                },
                                content = { ColorfulSyncLampModeContent(fragment, colorTypeState, speedState)(this) },
                            )
                        }

                        // Move colour mode: the pair's first value is held in a plain
                        // mutableStateOf rather than int state, and it goes to the helper through
                        // .value. The move size is held as int state and is not inverted.
                        11 -> {
                            val iSPositiveState = remember {
                                mutableStateOf(fragment.moveColorPair.first)
                            }
                            val moveSizeState = remember {
                                mutableIntStateOf(fragment.moveColorPair.second)
                            }
                            CustomDialog(
                                title = stringResource(R.string.string_common_colorful_sync_lamp_mode_title_move_color),
                                onDismiss = {
                                    fragment.showDialog.value = false
                                },
                                onConfirm = {
                                    updateCurrentCslMoveColorData(LPColorfulSyncLampHelper.cslMoveColorData(iSPositiveState.value, moveSizeState.intValue))
                                    fragment.updateData()
                                    fragment.showDialog.value = false
                                },
                                content = { ColorMoveDialogContent(fragment, iSPositiveState, moveSizeState) },
                            )
                        }

                        else -> {
                        }
                    }
                },
            )
        }
    }
}
