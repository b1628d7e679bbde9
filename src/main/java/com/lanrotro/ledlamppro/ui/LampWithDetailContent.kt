/*
 * Builds the scrollable Compose detail screen for the selected lamp or group, showing only the
 * setting rows that the current device's capability checks allow. Rows show values collected from
 * state held on the owning LampWithDetailActivity, and edits are written back to that state, so a
 * row redraws when the activity's value changes. Each row that opens a picker keeps a remembered
 * Boolean: the row's onClick sets it to true, the Dialog's dismiss sets it to false, and the
 * dialog content receives the same state so it can close itself. Device commands go through
 * BleTDManager, while renaming, point entry and progress waits go through DialogUtils.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem1
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceSyncCodeItem
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsBroadcast
import com.lanrotro.ledlamppro.util.currentIsHXDevice
import com.lanrotro.ledlamppro.util.currentIsJCDevice
import com.lanrotro.ledlamppro.util.currentIsSupportMenuStyle
import com.lanrotro.ledlamppro.util.currentIsSupportModeStyle
import com.lanrotro.ledlamppro.util.currentIsSupportMirrorImage
import com.lanrotro.ledlamppro.util.currentIsSupportTwoLinePoint
import com.lanrotro.ledlamppro.util.currentIsSupportedLockHost
import com.lanrotro.ledlamppro.util.currentIsSupportedPairedHost
import com.lanrotro.ledlamppro.util.currentIsSymphony
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.currentIsWay1
import com.lanrotro.ledlamppro.util.currentIsWay2
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentSymphonyPoints
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isFiresCX
import com.lanrotro.ledlamppro.util.isNumeric
import com.lanrotro.ledlamppro.util.isSupportedHumanSensor
import com.lanrotro.ledlamppro.util.isSupportedSceneDIY
import com.lanrotro.ledlamppro.util.isSupportedSetLineOrder
import com.lanrotro.ledlamppro.util.isSupportedSyncCode
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.updateSymphonyPoints
import com.lanrotro.ledlamppro.util.withAlphaComponent

/**
 * The only state held here is the activity reference, which every row uses to read current values,
 * write edits, start screens and host dialogs.
 */
class LampWithDetailContent(private val activity: LampWithDetailActivity) {

    /**
     * Called from the activity's composition; re-runs whenever any collected activity value or any
     * remembered dialog flag changes.
     */
    @Composable
    fun Content() {
        // verticalScroll lets the fixed-height spacers and the variable number of rows scroll
        // instead of being cut off on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Devices that pass currentIsJCDevice get the activity's own menu view in place of
            // both groups of rows below; the final spacer and delete button are shown in both
            // cases.
            if (currentIsJCDevice()) {
                activity.JCMenuView()
            } else {
                // First group: identity rows (icon, name, group) plus the menu-style and
                // mode-style rows, clipped to one rounded card.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // remember ties this flag to its place in the composition, so it survives
                    // recomposition but is reset to false if this branch stops being composed.
                    val selectIconDialog = remember {
                        mutableStateOf(false)
                    }
                    if (selectIconDialog.value) {
                        Dialog(
                            onDismissRequest = {
                                selectIconDialog.value = false
                            }
                        ) {
                            IconDialogContent(activity, selectIconDialog)
                        }
                    }
                    // collectAsState().value reads the activity's current icon path and subscribes
                    // this row to later changes, so a choice made in IconDialogContent shows here
                    // without further calls.
                    EditDeviceItem1(
                        headlineText = stringResource(R.string.img_detail_icon),
                        path = activity.curPath.collectAsState().value,
                        type = currentDeviceType(),
                        isGroup = activity.isGroup,
                        onClick = {
                            selectIconDialog.value = true
                        }
                    )
                    // The rename callback assigns the new text directly to curDeviceName, which
                    // updates the trailing text on the next recomposition.
                    EditDeviceItem(
                        headlineText = stringResource(R.string.img_detail_name),
                        trailingText = activity.curDeviceName.collectAsState().value,
                        onClick = {
                            DialogUtils.rename { renameStr ->
                                activity.curDeviceName.value = renameStr
                                // Signals that stored data changed, using the application context
                                // instead of the activity's.
                                sendDatabaseHasChanged(MyApp.instance.applicationContext)
                            }
                        },
                    )
                    // Group support is decided from the device's original name, not from the
                    // display name the user can rename above.
                    if (LPHelper.isSupportGroup(currentOriginalName())) {

                        // The headline switches between the two group strings on activity.isGroup,
                        // while the click always opens AddGroupActivity, and the trailing text
                        // shows curGroupNum.
                        EditDeviceItem(
                            headlineText = stringResource(
                                if (activity.isGroup) {
                                    R.string.lamp_light_detail_device_group
                                } else {
                                    R.string.lamp_light_detail_create_group
                                }
                            ),
                            trailingText = activity.curGroupNum.collectAsState().value,
                            onClick = {
                                activity.internalStartActivity(AddGroupActivity::class.java)
                            },
                        )
                    }


                    // The menu-style row needs all four checks: the current device supports menu
                    // style, isFiresCX is false, LPHelper accepts the original name, and the
                    // device is not an HX device.
                    if (currentIsSupportMenuStyle() && !isFiresCX() && LPHelper.isSupportMenu(
                            currentOriginalName()
                        ) && !currentIsHXDevice()
                    ) {
                        // This flag and the dialog below exist only while the menu-style condition
                        // holds; if the condition becomes false, the flag is dropped with it.
                        val menuStyleDialog = remember {
                            mutableStateOf(false)
                        }
                        if (menuStyleDialog.value) {
                            Dialog(
                                onDismissRequest = {
                                    menuStyleDialog.value = false
                                }
                            ) {
                                MenuStyleDialogContent(activity, menuStyleDialog)
                            }
                        }
                        EditDeviceItem(
                            headlineText = stringResource(R.string.string_menu_style),
                            trailingText = activity.curMenuStyle.collectAsState().value,
                            onClick = {
                                menuStyleDialog.value = true
                            },
                        )
                    }
                    // The mode-style row depends only on currentIsSupportModeStyle, so it can
                    // appear even when the menu-style row above is hidden.
                    if (currentIsSupportModeStyle()) {
                        val modeStyleDialog = remember {
                            mutableStateOf(false)
                        }
                        if (modeStyleDialog.value) {
                            Dialog(
                                onDismissRequest = {
                                    modeStyleDialog.value = false
                                }
                            ) {
                                ModeStyleDialogContent(activity, modeStyleDialog)
                            }
                        }
                        EditDeviceItem(
                            headlineText = stringResource(R.string.string_mode_style),
                            trailingText = activity.curModeStyle.collectAsState().value,
                            onClick = {
                                modeStyleDialog.value = true
                            },
                        )
                    }

                }
                // Separates the identity card from the second card of wiring and function rows.
                Spacer(modifier = Modifier.height(20.dp))
                // Second group: line order, point count, collapse mode, sensors, sync code, DIY,
                // host pairing and mirroring, each shown only when its own check passes.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The single line-sequence row is hidden for broadcast, Way1, Way2 and
                    // two-in-one devices; two-in-one devices get their own pair of line-order rows
                    // in the next block instead.
                    if (isSupportedSetLineOrder && !currentIsBroadcast() && !currentIsWay2() && !currentIsWay1() && !currentIsTwoInOne()) {
                        val linesDialog = remember {
                            mutableStateOf(false)
                        }
                        if (linesDialog.value) {
                            Dialog(
                                onDismissRequest = {
                                    linesDialog.value = false
                                }
                            ) {
                                // The line-order dialog is a class with its own Content, unlike
                                // the icon and style dialogs, which are composable functions
                                // called directly.
                                LinesDialogContent(activity, linesDialog).Content()
                            }
                        }
                        EditDeviceItem(
                            headlineText = stringResource(R.string.lamp_light_detail_line_sequence),
                            trailingText = activity.curLineS.collectAsState().value,
                            onClick = {
                                linesDialog.value = true
                            },
                        )
                    }
                    // Two-in-one devices show two separate line-order rows, one for the colorful
                    // strip (curColorfulLineS) and one for the symphony strip (curSymphonyLineS),
                    // each with its own flag and dialog.
                    if (currentIsTwoInOne()) {
                        val curColorfulLineSDialog = remember {
                            mutableStateOf(false)
                        }
                        if (curColorfulLineSDialog.value) {
                            Dialog(
                                onDismissRequest = {
                                    curColorfulLineSDialog.value = false
                                }
                            ) {
                                ColorfulLineDialogContent(activity, curColorfulLineSDialog).Content()
                            }
                        }
                        EditDeviceItem(
                            headlineText = stringResource(R.string.string_two_in_one_wires_order_colorful),
                            trailingText = activity.curColorfulLineS.collectAsState().value,
                            onClick = {
                                curColorfulLineSDialog.value = true
                            },
                        )




                        // A separate flag is used so the colorful and symphony dialogs open
                        // independently of each other.
                        val curSymphonyLineSDialog = remember {
                            mutableStateOf(false)
                        }

                        if (curSymphonyLineSDialog.value) {
                            Dialog(
                                onDismissRequest = {
                                    curSymphonyLineSDialog.value = false
                                }
                            ) {
                                SymphonyLineDialogContent(activity, curSymphonyLineSDialog).Content()
                            }
                        }

                        EditDeviceItem(
                            headlineText = stringResource(R.string.string_two_in_one_wires_order_symphony),
                            trailingText = activity.curSymphonyLineS.collectAsState().value,
                            onClick = {
                                curSymphonyLineSDialog.value = true
                            },
                        )
                    }

                    // Point-count and collapse-mode rows apply only to symphony devices whose type
                    // does not report curtain/lamp/diamond menu support.
                    if (currentIsSymphony() && !currentDeviceType().isSupportCurtainLampDiamondMenu()) {

                        // Within that block, the point row has its own extra check on the original
                        // name, while the collapse-mode row below does not.
                        if (LPHelper.isSupportPoint(currentOriginalName())) {
                            // This flag does not open the point entry; it opens PointDialogContent
                            // when a typed count is rejected for a device that is not two-in-one.
                            val pointDialog = remember {
                                mutableStateOf(false)
                            }
                            EditDeviceItem(
                                headlineText = stringResource(R.string.lamp_light_detail_points_setting),
                                trailingText = activity.curPoint.collectAsState().value,
                                onClick = {
                                    val point =
                                        if (currentSymphonyPoints() == 0) "" else currentSymphonyPoints().toString()
                                    DialogUtils.showPointSetting(
                                        point,
                                        activity.isTwoInOne,
                                        activity.verityIsGB,
                                        {
                                            // Runs only when the help link inside the
                                            // point-setting dialog is tapped, opening the address
                                            // in whatever app handles ACTION_VIEW.
                                            val uri =
                                                Uri.parse("https://www.lamp-vendor.example/faq/ad")
                                            val intent = Intent().apply {
                                                action = Intent.ACTION_VIEW
                                                data = uri
                                            }
                                            activity.startActivity(intent) // 跳转到URL
                                        }
                                    ) {
                                        // Empty or non-numeric input leaves points at 0, which
                                        // then falls into the below-10 branch of the checks that
                                        // follow.
                                        var points = 0L
                                        if (it.isNotEmpty()) {
                                            if (it.isNumeric()) {
                                                points = it.toLong()
                                            }
                                        }
                                        // Two-in-one devices clamp instead of rejecting: typing
                                        // 500 stores 280, and typing 3, leaving the field empty or
                                        // typing non-numeric text stores 10.
                                        if (activity.isTwoInOne) {
                                            if (points > 280) {
                                                points = 280
                                            }
                                            if (points < 10) {
                                                points = 10
                                            }
                                        } else {
                                            // Other devices accept only 10 to 1000 inclusive; for
                                            // example, 1001 or 5 shows the point dialog and
                                            // returns before anything is stored or sent.
                                            if (points > 1000) {
                                                pointDialog.value = true
                                                return@showPointSetting
                                            }
                                            if (points < 10) {
                                                pointDialog.value = true
                                                return@showPointSetting
                                            }
                                        }
                                        // The order of steps is: update the stored symphony
                                        // points, refresh the trailing text, send the count to the
                                        // device over BLE, then refresh scene DIY data where
                                        // supported.
                                        updateSymphonyPoints(points.toInt())
                                        activity.curPoint.value = points.toString()
                                        // points has already been clamped or range-checked here,
                                        // so toInt cannot overflow, and no more than 1000 is ever
                                        // sent.
                                        BleTDManager.setPointSetting(points.toInt())
                                        // updatePoints on the activity runs only when
                                        // isSupportedSceneDIY is true; otherwise the new count is
                                        // stored and sent without that refresh.
                                        if (isSupportedSceneDIY) activity.updatePoints()
                                    }
                                },
                            )
                            // Shown after a rejected entry; closing it does not reopen the point
                            // entry, so the user must tap the row again.
                            if (pointDialog.value) {
                                Dialog(
                                    onDismissRequest = {
                                        pointDialog.value = false
                                    }
                                ) {
                                    PointDialogContent(pointDialog)
                                }
                            }
                        }

                        // This flag is created for every symphony device in this block, but the
                        // row that sets it is hidden for TWO_LINE_POINT devices, so for them the
                        // dialog below is never opened.
                        val collapseDialog = remember {
                            mutableStateOf(false)
                        }
                        // The collapse-mode row is hidden only for TWO_LINE_POINT devices.
                        if (currentDeviceType() != AppConstant.BleDeviceType.TWO_LINE_POINT) {
                            EditDeviceItem(
                                headlineText = stringResource(R.string.lamp_light_detail_collapse_mode),
                                trailingText = activity.curCollapseMode.collectAsState().value,
                                onClick = {
                                    collapseDialog.value = true
                                },
                            )
                        }
                        // Kept outside the type check so the dialog depends only on the flag; the
                        // flag can only become true from the row above.
                        if (collapseDialog.value) {
                            Dialog(
                                onDismissRequest = {
                                    collapseDialog.value = false
                                }
                            ) {
                                CollapseDialogContent(activity, collapseDialog)
                            }
                        }

                    }
                    // isSupportedHumanSensor is read as a property, not a call on the current
                    // device, and the row has no trailing value; it only opens
                    // HumanSensorActivity.
                    if (isSupportedHumanSensor) {
                        EditDeviceItem(
                            headlineText = stringResource(R.string.lamp_light_detail_human_sensor),
                            onClick = {
                                activity.internalStartActivity(HumanSensorActivity::class.java)
                            },
                        )
                    }
                    // The sync-code binding uses a DialogX CustomDialog instead of a Compose
                    // Dialog, built from a SyncCodeBindView holding the activity, with a 60%
                    // opaque black mask and fade animations.
                    if (isSupportedSyncCode) {
                        EditDeviceSyncCodeItem(
                            headlineText = stringResource(R.string.lamp_light_detail_synccode_function),
                            onClick = {
                                CustomDialog.build(SyncCodeBindView(activity))
                                    .setMaskColor(Color.BLACK.withAlphaComponent(0.6f))
                                    .setEnterAnimResId(R.anim.dialog_alpha_in)
                                    .setExitAnimResId(R.anim.dialog_alpha_out)
                                    .show()
                            },
                        )
                    }


                    // The DIY flag and dialog are set up for every device, but the row that opens
                    // them is hidden when currentIsSupportTwoLinePoint is true.
                    val diyDialog = remember {
                        mutableStateOf(false)
                    }
                    if (diyDialog.value) {
                        Dialog(
                            onDismissRequest = {
                                diyDialog.value = false
                            }
                        ) {
                            DiyDialogContent(diyDialog)
                        }
                    }
                    // No trailing text: the DIY row only opens DiyDialogContent.
                    if (!currentIsSupportTwoLinePoint()) {
                        EditDeviceItem(
                            headlineText = stringResource(R.string.lamp_light_detail_div_function),
                            onClick = {
                                diyDialog.value = true
                            },
                        )
                    }
                    // Re-pairing sends the pair command, shows a waiting dialog, then closes that
                    // dialog after 3000 ms whether or not the device answered; the result is not
                    // read here.
                    if (currentIsSupportedPairedHost()) {
                        EditDeviceItem(
                            headlineText = stringResource(R.string.lamp_light_detail_re_pair_host),
                            onClick = {
                                BleTDManager.pairedHost()
                                DialogUtils.showWaitStr(activity.requireActivity())
                                scheduleDelay(3000) {
                                    // The dismiss goes through runOnUiThread so the dialog is
                                    // closed on the main thread whatever thread the delayed
                                    // callback runs on.
                                    activity.runOnUiThread {
                                        DialogUtils.dismiss()
                                    }
                                }
                            },
                            isShowIcon = false,
                        )
                    }
                    // Same pattern as re-pairing: send the lock command over BLE, wait a fixed
                    // 3000 ms, then close the waiting dialog on the UI thread.
                    if (currentIsSupportedLockHost()) {
                        EditDeviceItem(
                            headlineText = stringResource(R.string.lamp_light_detail_lock_host_address),
                            onClick = {
                                BleTDManager.lockHost()
                                DialogUtils.showWaitStr(activity.requireActivity())
                                scheduleDelay(3000) {
                                    activity.runOnUiThread {
                                        DialogUtils.dismiss()
                                    }
                                }
                            },
                            isShowIcon = false,
                        )
                    }
                    // The mirror-image row reuses the dialog-flag pattern, showing curImageMode as
                    // its current value.
                    if (currentIsSupportMirrorImage()) {
                        val isShowDialog = remember {
                            mutableStateOf(false)
                        }
                        if (isShowDialog.value) {
                            Dialog(
                                onDismissRequest = {
                                    isShowDialog.value = false
                                }
                            ) {
                                // The mirror-image row opens CollapseModeDialogContent, a class
                                // with its own Content, not the CollapseDialogContent used by the
                                // collapse-mode row above.
                                CollapseModeDialogContent(activity, isShowDialog).Content()
                            }
                        }
                        EditDeviceItem(
                            headlineText = stringResource(R.string.string_mirror_image),
                            trailingText = activity.curImageMode.collectAsState().value,
                            onClick = {
                                isShowDialog.value = true
                            },
                        )
                    }
                }
            }
            // The large gap pushes the delete button away from the last setting row; the delete
            // button is shown for both JC and other devices.
            Spacer(modifier = Modifier.height(72.dp))
            // The delete button is drawn by the activity itself, after both cards or after the JC
            // menu.
            activity.DeleteButtonView()
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
