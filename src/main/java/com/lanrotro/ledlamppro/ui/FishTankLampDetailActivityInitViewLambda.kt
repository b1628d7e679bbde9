/*
 * Builds the scrollable Compose settings screen of a lamp's detail page from the state that
 * FishTankLampDetailActivity holds, and runs when the instance is called as a function. The rows
 * read the activity's state flows through collectAsState, so any new value written to curPath,
 * curDeviceName, curGroupNum, curColorfulLineS or curSymphonyLineS redraws the matching row's
 * summary. The current* checks from the util package decide which rows appear. Devices where
 * currentIsJCDevice is true get the activity's JCMenuView in place of the three cards. Each dialog
 * is driven by a remembered boolean: a row click sets it to true, and dismissing the dialog sets
 * it back to false. Rows that leave the screen go through internalStartActivity with arrays of
 * key/value pairs.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem1
import com.lanrotro.ledlamppro.ui.settings.ShareQRCodeActivity
import com.lanrotro.ledlamppro.util.*

internal class FishTankLampDetailActivityInitViewLambda(private val activity: FishTankLampDetailActivity) {
    // As an operator invoke, an instance can be called like a composable function, so callers
    // write FishTankLampDetailActivityInitViewLambda(activity)() inside a composition.
    @Composable
    operator fun invoke() {
        currentIsBackgroundLight()
        // Both colors are black. Every row therefore draws its title, icon and summary in black,
        // whichever of the two values a parameter receives.
        val textColor = Color.Black
        val summaryColor = Color.Black
        // The whole page scrolls as one column. rememberScrollState keeps the scroll position
        // across recompositions. Because verticalScroll gives children an unbounded maximum
        // height, no child here may try to fill the height.
        val modifierRow = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())

        Column(
            modifier = modifierRow,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // JC devices get only the activity's menu. The top spacer, the bottom spacer and the
            // delete button are still drawn in both branches.
            if (currentIsJCDevice()) {
                activity.JCMenuView()
            } else {
                // This is the first card. The translucent white background and border take the
                // rounded shape directly. Both gradient stops have the same alpha, so the border
                // looks uniform. The clip comes last, so it crops only the content the rows draw
                // to the 8 dp corners.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .background(Color.White.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                        .border(
                            1.5.dp,
                            Brush.linearGradient(
                                colors = listOf(
                                    Color.White.copy(alpha = 0.4f),
                                    Color.White.copy(alpha = 0.40f)
                                ),
                            ),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The flag is remembered at this position in the composition. It keeps its
                    // value across recompositions, but it is lost if this branch leaves the
                    // composition, for example when currentIsJCDevice turns true.
                    val showSelectIcon = remember { mutableStateOf(false) }
                    if (showSelectIcon.value) {
                        Dialog(onDismissRequest = { showSelectIcon.value = false }) {
                            // The dialog content receives the same state object that the dismiss
                            // handler writes to.
                            SelectIconDialogContent(activity, showSelectIcon)
                        }
                    }
                    val image = stringResource(R.string.img_detail_icon)
                    // This is the icon row. Its summary is the current value of curPath, and
                    // collectAsState subscribes this composable to it. The row also receives the
                    // current device type and the activity's isGroup flag. Tapping it opens the
                    // icon dialog.
                    EditDeviceItem1(
                        title = image,
                        summary = activity.curPath.collectAsState().value,
                        iconTintId = textColor,
                        textTintId = summaryColor,
                        deviceType = currentDeviceType(),
                        isGroup = activity.isGroup,
                        clickBlockOld = {
                            showSelectIcon.value = true
                        }
                    )

                    // This is the name row. Its summary follows curDeviceName, so a rename shows
                    // up here without any further call.
                    EditDeviceItem(
                        title = stringResource(R.string.img_detail_name),
                        summary = activity.curDeviceName.collectAsState().value,
                        iconTintId = textColor,
                        textTintId = textColor,
                        summaryColorId = summaryColor,
                        clickBlockOld = {
                            DialogUtils.renameFishTank {
                                // The new name is written into the flow before the change notice
                                // goes out, so this row recomposes with the new name. The QR share
                                // row also reads this value when it is tapped.
                                activity.curDeviceName.value = it
                                // The change notice uses the application-wide context from
                                // MyApp.instance, not the activity.
                                sendDatabaseHasChanged(MyApp.instance.applicationContext)
                            }
                        }
                    )
                    // Group rows appear only when LPHelper accepts the device's original name.
                    // After that, mesh broadcast and plain devices take different paths.
                    if (LPHelper.isSupportGroup(currentOriginalName())) {
                        if (currentIsMeshBroadcast()) {
                            val deviceGroup = MeshCmdUtils.getCurDeviceGroup()
                            // In mesh broadcast mode, the group row is shown only when a current
                            // group exists and it is not a mesh room. A null group or a mesh room
                            // hides the row entirely.
                            if (deviceGroup != null && deviceGroup.isMeshRoom().not()) {
                                // This row passes no iconTintId, so EditDeviceItem's default tint
                                // applies. Its click opens AddGroupActivity with isAdd and isClls
                                // both set to true.
                                EditDeviceItem(
                                    title = stringResource(R.string.lamp_light_detail_device_group),
                                    summary = activity.curGroupNum.collectAsState().value,
                                    textTintId = textColor,
                                    summaryColorId = summaryColor,
                                    clickBlockOld = {
                                        internalStartActivity(
                                            activity,
                                            AddGroupActivity::class.java,
                                            arrayOf<Pair<String, Any?>>("isAdd" to true, "isClls" to true)
                                        )
                                    }
                                )
                            }
                        } else {
                            // For devices outside mesh broadcast, the title depends on
                            // activity.isGroup: the device group label when it is true, the create
                            // group label when it is false. AddGroupActivity is then started with
                            // no extras.
                            EditDeviceItem(
                                title = stringResource(if (activity.isGroup) R.string.lamp_light_detail_device_group else R.string.lamp_light_detail_create_group),
                                summary = activity.curGroupNum.collectAsState().value,
                                iconTintId = textColor,
                                textTintId = textColor,
                                summaryColorId = summaryColor,
                                clickBlockOld = {
                                    internalStartActivity(
                                        activity,
                                        AddGroupActivity::class.java,
                                        emptyArray<Pair<String, Any?>>()
                                    )
                                }
                            )
                        }

                    }

                    // QR sharing appears only when currentIsDevice is true. Both extras are read
                    // when the row is tapped, not when it is composed, so the name passed is the
                    // latest one, even after a rename.
                    if (currentIsDevice()) {
                        EditDeviceItem(
                            title = stringResource(R.string.share_qr_title),
                            summary = "",
                            iconTintId = textColor,
                            textTintId = textColor,
                            summaryColorId = summaryColor,
                            clickBlockOld = {
                                internalStartActivity(
                                    activity,
                                    ShareQRCodeActivity::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                        "extra_ble_name" to currentOriginalName(),
                                        "extra_device_name" to activity.curDeviceName.value
                                    )
                                )
                            }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
                // fish tank  background light mode setting
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .background(Color.White.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                        .border(
                            1.5.dp,
                            Brush.linearGradient(
                                colors = listOf(
                                    Color.White.copy(alpha = 0.4f),
                                    Color.White.copy(alpha = 0.40f)
                                ),
                            ),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp)),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Line order rows are shown only for fish tank or background light devices.
                    // SLYGD devices use the activity's own line order composable instead of the
                    // two rows below.
                    if (currentIsFishTank() || currentIsBackgroundLight()) {
                        if (activity.isSLYGD()) {
                            activity.SLYGDLineOrderSetting(textColor, summaryColor)
                        } else {
                            val showDialog = remember {
                                mutableStateOf(false)
                            }
                            if (showDialog.value) {
                                Dialog(onDismissRequest = { showDialog.value = false }) {
                                    ColorfulLineDialogContent(
                                        activity = activity,
                                        showDialog = showDialog
                                    )
                                }
                            }
                            // This row is a header. Its click does nothing and its arrow is
                            // hidden, so it only labels the two light rows that follow.
                            EditDeviceItem(
                                title = stringResource(R.string.line_sequence) + stringResource(R.string.setting),
                                summary = "",
                                iconTintId = textColor,
                                textTintId = textColor,
                                summaryColorId = summaryColor,
                                clickBlockOld = {

                                },
                                showArrow = false
                            )
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.White.copy(alpha = 0.4f)
                            )

                            // Light 1 shows the current value of curColorfulLineS. Tapping it
                            // opens the colorful line dialog through showDialog.
                            EditDeviceItem(
                                title = stringResource(R.string.common_light) + " 1",
                                summary = activity.curColorfulLineS.collectAsState().value,
                                iconTintId = textColor,
                                textTintId = textColor,
                                summaryColorId = summaryColor,
                                clickBlockOld = {
                                    showDialog.value = true
                                }
                            )
                            // Light 2 keeps its own flag, so its dialog opens independently of the
                            // light 1 dialog.
                            val showSymphonySelectLineDialog = remember {
                                mutableStateOf(false)
                            }
                            if (showSymphonySelectLineDialog.value) {
                                Dialog(
                                    onDismissRequest = {
                                        showSymphonySelectLineDialog.value = false
                                    }
                                ) {
                                    SymphonyLineDialogContent(activity, showSymphonySelectLineDialog)
                                }
                            }
                            // Light 2 shows the current value of curSymphonyLineS. Tapping it sets
                            // the symphony flag, which opens the dialog above.
                            EditDeviceItem(
                                title = stringResource(R.string.common_light) + " 2",
                                summary = activity.curSymphonyLineS.collectAsState().value,
                                iconTintId = textColor,
                                textTintId = textColor,
                                summaryColorId = summaryColor,
                                clickBlockOld = {
                                    showSymphonySelectLineDialog.value = true
                                }
                            )

                        }
                    }
                    val showDiyDialog = remember {
                        mutableStateOf(false)
                    }
                    if (showDiyDialog.value) {
                        Dialog(onDismissRequest = { showDiyDialog.value = false }) {
                            DiyDialogContent(showDialog = showDiyDialog)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                // restore setting
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .background(Color.White.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                        .border(
                            1.5.dp,
                            Brush.linearGradient(
                                colors = listOf(
                                    Color.White.copy(alpha = 0.4f),
                                    Color.White.copy(alpha = 0.40f)
                                ),
                            ),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp)),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The flag and the dialog check both sit outside the visibility condition. An
                    // open reset dialog therefore stays on screen even if the row's condition
                    // turns false, for example when the device goes offline.
                    val showRestoreFactoryDialog = remember {
                        mutableStateOf(false)
                    }
                    // isShowRestoreFactory alone is enough to show the reset row. Otherwise all
                    // four checks must hold: supported, online, the BleTDManager flag, and not
                    // CARCW. For example, a supported device that is offline with
                    // isShowRestoreFactory false gets no reset row.
                    if (isShowRestoreFactory() || (isSupportedRestoreFactory() && currentIsOnline() && BleTDManager.deviceCanShowRestoreFactory && !isCARCW())) {
                        // No summary is passed here, so EditDeviceItem's default summary applies.
                        EditDeviceItem(
                            title = stringResource(R.string.device_reset),
                            textTintId = textColor,
                            summaryColorId = summaryColor,
                            clickBlockOld = {
                                showRestoreFactoryDialog.value = true
                            }
                        )
                    }
                    if (showRestoreFactoryDialog.value) {
                        Dialog(onDismissRequest = { showRestoreFactoryDialog.value = false }) {
                            RestoreFactoryDialogContent(showDialog = showRestoreFactoryDialog)
                        }
                    }
                }
            }

            // The 72 dp gap separates the cards, or the JC menu, from the delete button. The final
            // 20 dp spacer keeps the button from touching the bottom of the scroll area.
            Spacer(modifier = Modifier.height(72.dp))
            activity.DeleteButtonView()
            Spacer(modifier = Modifier.height(20.dp))
        }

    }
}
