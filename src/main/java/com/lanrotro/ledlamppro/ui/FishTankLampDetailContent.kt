/*
 * Builds the fish-tank lamp detail screen in Compose from state held on FishTankLampDetailActivity
 * and from helpers about the current lamp. FishTankLampDetailContent lays out a scrolling column
 * of cards whose rows open dialogs. Choices write back into the activity's flows, are stored
 * through the update and rename helpers, and reach the lamp through BleTDManager. LineOrderDialog
 * serves both the per-light rows and SLYGDLineOrderSettingContent. DeleteButtonViewContent removes
 * the current entry unless it is a mesh broadcast, then calls sendDatabaseHasChanged and
 * clearMultiFinish on the activity.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.LinesView
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem1
import com.lanrotro.ledlamppro.ui.compose.screen.SelectDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.settings.ShareQRCodeActivity
import com.lanrotro.ledlamppro.ui.stair.LineOrderMode
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.MeshCmdUtils
import com.lanrotro.ledlamppro.util.clearMultiFinish
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsBackgroundLight
import com.lanrotro.ledlamppro.util.currentIsDevice
import com.lanrotro.ledlamppro.util.currentIsJCDevice
import com.lanrotro.ledlamppro.util.currentIsMeshBroadcast
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isFishTank
import com.lanrotro.ledlamppro.util.lineSequence
import com.lanrotro.ledlamppro.util.removeCurrent
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence2

/** A white translucent card of detail rows. */
@Composable
private fun DetailCard(content: @Composable ColumnScope.() -> Unit) = Column(
    Modifier.padding(horizontal = 16.dp).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.4f)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
    content = content
)

/** Opens the help centre, where the line-order dialogs send the user for more. */
private fun FishTankLampDetailActivity.openHelpCenter() =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.HELP_CENTER_URL)))

/** A line-order picker preselecting [current]; [onPick] stores and sends the choice. */
@Composable
private fun LineOrderDialog(activity: FishTankLampDetailActivity, current: String, show: MutableState<Boolean>, onPick: (LineOrderMode) -> Unit) =
    LinesView(
        mode = if (current.isNotEmpty()) LineOrderMode.valueOf(current) else LineOrderMode.RGB,
        isHiddenFAQ = activity.verityIsGB,
        onLineSelected = {
            onPick(it)
            show.value = false
        },
        onCancel = { show.value = false },
        onFaqClick = { activity.openHelpCenter() }
    )

/**
 * The fish-tank detail page: icon, name, group and share rows; the per-light line orders (one
 * order for four-way lamps); DIY function; restore factory; and the delete button.
 */
@Composable
fun FishTankLampDetailContent(activity: FishTankLampDetailActivity) {
    // The whole page scrolls as one column, so the cards may exceed the screen height; the fixed
    // spacers set the gaps between cards.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))
        // JC lamps get their own menu in place of the three cards.
        if (currentIsJCDevice()) {
            // Whichever branch runs, the delete button and its spacers below are still drawn.
            activity.JCMenuView()
        } else {
            DetailCard {
                // Each dialog flag is held with remember inside its card. It resets when the card
                // leaves the composition and is not kept across a configuration change.
                val showSelectIcon = remember { mutableStateOf(false) }
                if (showSelectIcon.value) {
                    Dialog(onDismissRequest = { showSelectIcon.value = false }) {
                        SelectDialogView(
                            itemList = listOf(
                                ProTheme.drawables.iconLibrary to R.string.icon,
                                ProTheme.drawables.albumSelection to R.string.img_detail_dialog_photo_album_choose,
                                ProTheme.drawables.photograph to R.string.img_detail_dialog_taking_pictures
                            ),
                            onItemClick = { index ->
                                when (index) {
                                    // Indexes follow the itemList order: 0 launches IconActivity
                                    // through mIcons, while 1 and 2 call the activity's choose and
                                    // takePictures. After any of the three, the dialog closes.
                                    0 -> activity.mIcons.launch(Intent(activity, IconActivity::class.java))
                                    1 -> activity.choose()
                                    2 -> activity.takePictures()
                                }
                                showSelectIcon.value = false
                            }
                        )
                    }
                }
                // Reads curPath as state, so a newly chosen icon redraws this row.
                EditDeviceItem1(
                    headlineText = stringResource(R.string.img_detail_icon),
                    path = activity.curPath.collectAsState().value,
                    type = currentDeviceType(),
                    isGroup = activity.isGroup,
                    onClick = { showSelectIcon.value = true }
                )
                EditDeviceItem(
                    headlineText = stringResource(R.string.img_detail_name),
                    trailingText = activity.curDeviceName.collectAsState().value,
                    onClick = {
                        DialogUtils.rename {
                            // The name goes into curDeviceName before sendDatabaseHasChanged runs,
                            // so this row and the share row's extras already hold it.
                            activity.curDeviceName.value = it
                            sendDatabaseHasChanged(activity.applicationContext)
                        }
                    }
                )
                // Group rows appear only when LPHelper.isSupportGroup accepts the lamp's original
                // name.
                if (LPHelper.isSupportGroup(currentOriginalName())) {
                    if (currentIsMeshBroadcast()) {
                        // A mesh group that is not the whole room can take more lamps.
                        val deviceGroup = MeshCmdUtils.curDeviceGroup
                        // A null curDeviceGroup hides the row, as does a group that is a mesh
                        // room.
                        if (deviceGroup != null && !deviceGroup.isMeshRoom) {
                            // Opens AddGroupActivity with isAdd and isClls both true; the non-mesh
                            // branch below passes no extras.
                            EditDeviceItem(
                                headlineText = stringResource(R.string.lamp_light_detail_device_group),
                                trailingText = activity.curGroupNum.collectAsState().value,
                                onClick = {
                                    internalStartActivity(activity, AddGroupActivity::class.java, arrayOf<Pair<String, Any?>>("isAdd" to true, "isClls" to true))
                                }
                            )
                        }
                    } else {
                        // The label follows isGroup: a group shows the device-group title and a
                        // single lamp the create-group title. Both open AddGroupActivity.
                        EditDeviceItem(
                            headlineText = stringResource(
                                if (activity.isGroup) R.string.lamp_light_detail_device_group else R.string.lamp_light_detail_create_group
                            ),
                            trailingText = activity.curGroupNum.collectAsState().value,
                            onClick = { internalStartActivity(activity, AddGroupActivity::class.java, emptyArray()) }
                        )
                    }
                }
                // Sharing is for single lamps; the extras are read on click, so a new name goes along.
                if (currentIsDevice()) {
                    // Passes both the original BLE name and the name currently held in
                    // curDeviceName.
                    EditDeviceItem(
                        headlineText = stringResource(R.string.share_qr_title),
                        onClick = {
                            internalStartActivity(
                                activity, ShareQRCodeActivity::class.java,
                                arrayOf<Pair<String, Any?>>("extra_ble_name" to currentOriginalName(), "extra_device_name" to activity.curDeviceName.value)
                            )
                        }
                    )
                }
            }

            Spacer(Modifier.height(20.dp))
            DetailCard {
                // Line-order rows appear only for fish tanks and background lights; any other lamp
                // shows only the DIY row in this card.
                if (isFishTank() || currentIsBackgroundLight()) {
                    if (activity.isSLYGD()) {
                        // Lamps that pass isSLYGD get one shared setting drawn by the activity,
                        // with black passed for both colour arguments.
                        activity.SLYGDLineOrderSetting(Color.Black, Color.Black)
                    } else {
                        // Light 1 takes the colourful line order (channel 0), light 2 the symphony one (1).
                        EditDeviceItem(
                            headlineText = stringResource(R.string.line_sequence) + stringResource(R.string.setting),
                            isShowIcon = false
                        )
                        // The divider separates the heading row from the per-light rows.
                        HorizontalDivider(Modifier.fillMaxWidth(), color = Color.White.copy(alpha = 0.4f))
                        // remember is called inside this loop. The list always has two entries in
                        // the same order, so each row keeps its own dialog flag across
                        // recompositions.
                        listOf(activity.curColorfulLineS, activity.curSymphonyLineS).forEachIndexed { channel, lineS ->
                            val showDialog = remember { mutableStateOf(false) }
                            // current is the stored mode name; an empty string is shown as RGB
                            // when the picker opens.
                            val current = lineS.collectAsState().value
                            if (showDialog.value) {
                                Dialog(onDismissRequest = { showDialog.value = false }) {
                                    LineOrderDialog(activity, current, showDialog) {
                                        // The flow is updated first so the row text changes, then
                                        // the order is stored, then lineSequence converts the name
                                        // into the command sent to the lamp.
                                        lineS.value = it.name
                                        if (channel == 0) updateCurrentLineSequence(it.name) else updateCurrentLineSequence2(it.name)
                                        // The same channel index is sent, so the command goes to
                                        // the light whose row was tapped.
                                        BleTDManager.ftLineOrder(lineSequence(it.name), channel)
                                    }
                                }
                            }
                            // Labels use 1-based numbers: channel 0 reads as light 1 and channel 1
                            // as light 2.
                            EditDeviceItem(
                                headlineText = stringResource(R.string.common_light) + " ${channel + 1}",
                                trailingText = current,
                                onClick = { showDialog.value = true }
                            )
                        }
                    }
                }
                // The DIY row is shown for every lamp outside the JC branch, with or without line
                // orders.
                val showDiyDialog = remember { mutableStateOf(false) }
                if (showDiyDialog.value) {
                    // DiyDialogContent gets the flag itself, so it can close its own dialog.
                    Dialog(onDismissRequest = { showDiyDialog.value = false }) { DiyDialogContent(showDiyDialog) }
                }
                EditDeviceItem(
                    headlineText = stringResource(R.string.lamp_light_detail_div_function),
                    onClick = { showDiyDialog.value = true }
                )
            }

            Spacer(Modifier.height(20.dp))
            DetailCard {
                val showRestoreFactoryDialog = remember { mutableStateOf(false) }
                // The reset row needs an online lamp and BleTDManager.deviceCanShowRestoreFactory;
                // when either is false, this card is drawn empty.
                if (currentIsOnline() && BleTDManager.deviceCanShowRestoreFactory) {
                    EditDeviceItem(
                        headlineText = stringResource(R.string.device_reset),
                        onClick = { showRestoreFactoryDialog.value = true }
                    )
                }
                // The dialog check sits outside the row condition, so an open dialog stays up even
                // if the lamp goes offline meanwhile.
                if (showRestoreFactoryDialog.value) {
                    Dialog(onDismissRequest = { showRestoreFactoryDialog.value = false }) {
                        // Title and message use the same string. Confirming closes the dialog
                        // before sendRestoreFactory runs.
                        MessageDialog(
                            title = stringResource(R.string.device_reset),
                            content = stringResource(R.string.device_reset),
                            cancel = { showRestoreFactoryDialog.value = false },
                            onConfirm = {
                                showRestoreFactoryDialog.value = false
                                BleTDManager.sendRestoreFactory()
                            }
                        )
                    }
                }
            }
        }

        // A 72 dp gap separates the delete button from the cards or the JC menu.
        Spacer(Modifier.height(72.dp))
        // The delete button is drawn for every lamp type, outside the JC branch.
        activity.DeleteButtonView()
        Spacer(Modifier.height(20.dp))
    }
}

/** The one line order of a four-way fish tank: stored as both orders and sent to the lamp. */
@Composable
fun SLYGDLineOrderSettingContent(currentLineOrder: String, activity: FishTankLampDetailActivity, linesDialog: MutableState<Boolean>) =
    LineOrderDialog(activity, currentLineOrder, linesDialog) {
        // Both flows get the same name, so light 1 and light 2 always read alike for these lamps.
        activity.curColorfulLineS.value = it.name
        activity.curSymphonyLineS.value = it.name
        updateCurrentLineSequence(it.name)
        updateCurrentLineSequence2(it.name)
        // No channel is passed: one setSLYGDLineOrder call covers the lamp, unlike the per-light
        // ftLineOrder.
        BleTDManager.setSLYGDLineOrder(lineSequence(it.name))
    }

/**
 * Confirms deleting the current lamp or group; it is removed, then the screens close back to the
 * lamp list. (A mesh lamp goes with its mesh group, and this app holds none: see MeshCmdUtils.)
 */
@Composable
fun DeleteButtonViewContent(dialogTitle: String, dialogMsg: String, confirmDeleteDevice: MutableState<Boolean>, activity: FishTankLampDetailActivity) =
    MessageDialog(
        title = dialogTitle,
        content = dialogMsg,
        cancelText = stringResource(R.string.home_dialog_cancel),
        okText = stringResource(R.string.dialog_define),
        cancel = { confirmDeleteDevice.value = false },
        onConfirm = {
            confirmDeleteDevice.value = false
            if (!currentIsMeshBroadcast()) {
                // For a mesh broadcast this block is skipped, so confirming only closes the
                // dialog.
                removeCurrent(activity) {
                    // These calls run inside the block handed to removeCurrent, not after it
                    // returns.
                    activity.sendDatabaseHasChanged()
                    // clearMultiFinish comes last, after the change notice has been sent.
                    activity.clearMultiFinish()
                }
            }
        }
    )
