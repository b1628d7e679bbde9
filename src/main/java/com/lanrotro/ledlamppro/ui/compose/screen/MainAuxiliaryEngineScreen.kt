/*
 * Builds two Compose settings screens for a main unit and an auxiliary light, backed by one
 * MainAuxiliaryEngineViewModel. MainAuxiliaryEngineScreen is a scrolling column of SettingsItem
 * rows. Three rows open animated panels: the start effect choice and RGB sliders for the flow and
 * reflux colours. Two rows open dialogs for point counts, which share their visibility flags and
 * an error-text Ref with an error dialog. Two rows send host commands through BleTDManager behind
 * a three-second wait dialog. ColorfulGroupingRecognitionScreen shows a grid of five group buttons
 * and the recognised groups, and tapping a group records its index in a Ref before the edit dialog
 * opens.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.graphics.Color as AndroidColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlin.jvm.internal.Ref

import com.luck.picture.lib.thread.PictureThreadUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKEngineGroupRecognition
import com.lanrotro.ledlamppro.ui.compose.components.AutoSizeTextView
import com.lanrotro.ledlamppro.ui.compose.components.CheckBox
import com.lanrotro.ledlamppro.ui.compose.components.OnlyTitleToolBar
import com.lanrotro.ledlamppro.ui.compose.components.RGBProgressView
import com.lanrotro.ledlamppro.ui.compose.components.Switch
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.viewmodel.MainAuxiliaryEngineViewModel
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.string

/**
 * Reads every setting through the view model's flows with collectAsState, so a change in the view
 * model redraws the matching row. User input goes back only through the view model's setters or
 * the BleTDManager calls. Panel flags and slider seeds live in remember blocks, so they survive
 * recomposition but reset when the screen leaves composition.
 */
@Composable
fun MainAuxiliaryEngineScreen(
    viewModel: MainAuxiliaryEngineViewModel,
    onLeftClick: () -> Unit = {},
    goNextClick: () -> Unit = {}
) {
    // 上下文（用于等待对话框）
    val context = LocalContext.current

    // 各展开面板开关状态
    var showStartEffect by remember { mutableStateOf(false) }
    // Each panel flag only toggles between collapsed and expanded and picks the row's arrow icon.
    // Several panels can be open at the same time.
    var showFlowColor by remember { mutableStateOf(false) }
    var showRefluxColor by remember { mutableStateOf(false) }
    // The MutableState holder itself is kept so it can be passed to HostPointEditDialog. The
    // delegated var on the next line reads and writes that same holder, so a change made on either
    // side is seen by both.
    val showHostPointState = remember { mutableStateOf(false) }
    var showHostPoint by showHostPointState
    val showAuxiliaryPointState = remember { mutableStateOf(false) }
    var showAuxiliaryPoint by showAuxiliaryPointState

    // 错误数字提示框显示状态
    val showErrorNumberTipState = remember { mutableStateOf(false) }
    var showErrorNumberTip by showErrorNumberTipState

    // 流向颜色RGB分量的临时状态
    var flowRedTemp by remember { mutableIntStateOf(AndroidColor.red(viewModel.flowColor.value)) }
    // Each remember block reads the colour on first composition, and opening the panel re-seeds
    // these values from flowColor. AndroidColor.green takes bits 8..15 of the packed
    // ARGB int. For 0xFF3366CC the three components are 51, 102 and 204.
    var flowGreenTemp by remember { mutableIntStateOf(AndroidColor.green(viewModel.flowColor.value)) }
    var flowBlueTemp by remember { mutableIntStateOf(AndroidColor.blue(viewModel.flowColor.value)) }

    // 回流颜色RGB分量的临时状态
    var refluxRedTemp by remember { mutableIntStateOf(AndroidColor.red(viewModel.refluxColor.value)) }
    // Works the same way as the flow seeds: read from refluxColor on first composition and re-read
    // each time the reflux panel is opened.
    var refluxGreenTemp by remember { mutableIntStateOf(AndroidColor.green(viewModel.refluxColor.value)) }
    var refluxBlueTemp by remember { mutableIntStateOf(AndroidColor.blue(viewModel.refluxColor.value)) }

    // 密度信息（用于px与dp换算）
    val density = LocalDensity.current
    // 流向颜色滑条区域高度（px）
    var flowRGBProgressHeightPx = 0
    // 回流颜色滑条区域高度（px）
    var refluxRGBProgressHeightPx = 0

    // 校验错误提示字符串
    val errorTip = remember { Ref.ObjectRef<String>().apply { element = "" } }

    // 启动效果列表
    val effectList = mutableListOf<String>().apply {
        // The list is rebuilt on every recomposition, and its order fixes the meaning of
        // startEffectIndex: 0 is loop flow, 1 is symmetrical flow and 2 is synchronized flow. The
        // trailing-text lookup below indexes this list directly, so the index must stay in 0..2.
        add(string(R.string.string_loop_flow))
        add(string(R.string.string_symmetrical_flowing_water))
        add(string(R.string.string_synchronized_flow))
    }

    // 主体
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            OnlyTitleToolBar(
                leftClick = onLeftClick,
                title = stringResource(R.string.string_main_and_auxiliary_Settings)
            )
        },
        containerColor = Color.Transparent
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            // 可滚动整体内容区
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(8.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 顶部分隔条
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(7.dp)
                        .background(Color(getResourceData(LocalContext.current, R.attr.primaryColor)))
                )

                // 启动效果设置项
                SettingsItem(
                    title = stringResource(R.string.setting_start_effect),
                    trailingText = effectList[viewModel.startEffectIndex.collectAsState().value],
                    rightImage = if (showStartEffect) R.drawable.ic_common_item_down_arrow else R.drawable.ic_common_item_right_arrow,
                    onClick = { showStartEffect = !showStartEffect }
                )
                // 启动效果选择面板
                AnimatedVisibility (showStartEffect) { startEffectDetails(viewModel, effectList) }

                // 流向颜色设置项
                SettingsItem(
                    title = stringResource(R.string.string_flow_color),
                    rightImage = if (showFlowColor) R.drawable.ic_common_item_down_arrow else R.drawable.ic_common_item_right_arrow,
                    onClick = {
                        showFlowColor = !showFlowColor
                        if (showFlowColor) viewModel.flowColor.value.let {
                            // The seeds are refreshed only on the toggle that opens the panel.
                            // Closing the panel leaves them unchanged, so reopening always starts
                            // the sliders from the colour currently held by the view model.
                            flowRedTemp = AndroidColor.red(it)
                            flowGreenTemp = AndroidColor.green(it)
                            flowBlueTemp = AndroidColor.blue(it)
                        }
                    }
                )
                // 流向颜色RGB滑条面板
                AnimatedVisibility (showFlowColor) { flowColorDetails(viewModel, density, flowRGBProgressHeightPx, flowRedTemp, flowGreenTemp, flowBlueTemp) }

                // 回流颜色设置项
                SettingsItem(
                    title = stringResource(R.string.string_reflux_color),
                    rightImage = if (showRefluxColor) R.drawable.ic_common_item_down_arrow else R.drawable.ic_common_item_right_arrow,
                    isShowIcon = true,
                    onClick = {
                        showRefluxColor = !showRefluxColor
                        if (showRefluxColor) viewModel.refluxColor.value.let {
                            // For example, a reflux colour of 0xFF00FF80 seeds red 0, green 255
                            // and blue 128 when the panel opens.
                            refluxRedTemp = AndroidColor.red(it)
                            refluxGreenTemp = AndroidColor.green(it)
                            refluxBlueTemp = AndroidColor.blue(it)
                        }
                    }
                )
                // 回流颜色RGB滑条面板
                AnimatedVisibility (showRefluxColor) { refluxColorDetails(viewModel, density, refluxRGBProgressHeightPx, refluxRedTemp, refluxGreenTemp, refluxBlueTemp) }

                // 回流使能开关
                SettingsItem(
                    title = stringResource(R.string.string_reflux_enable),
                    isShowSwitch = true,
                    isOpen = viewModel.refluxEnable.collectAsState().value,
                    switchChange = { viewModel.setRefluxEnable(it) }
                )

                // 主机点数设置项
                SettingsItem(
                    title = stringResource(R.string.string_host_points),
                    trailingText = viewModel.mainPoint.collectAsState().value.toString(),
                    isShowIcon = true,
                    onClick = {
                        showHostPoint = true
                    }
                )

                // 辅灯点数设置项
                SettingsItem(
                    title = stringResource(R.string.string_auxiliary_points),
                    trailingText = viewModel.auxiliaryPoint.collectAsState().value.toString(),
                    isShowIcon = true,
                    onClick = {
                        showAuxiliaryPoint = true
                    }
                )

                // 彩灯分组识别设置项（跳转）
                SettingsItem(
                    title = stringResource(R.string.string_Colorful_grouping_recognition),
                    isShowIcon = true,
                    onClick = goNextClick
                )

                // 重新配对主机（3秒后关闭等待框）
                SettingsItem(
                    title = stringResource(R.string.lamp_light_detail_re_pair_host),
                    isShowIcon = false,
                    onClick = {
                        BleTDManager.pairedHost()
                        // 显示等待对话框
                        DialogUtils.showWaitStr(context)
                        scheduleDelay(3_000L) {
                            // Dismissal is posted with PictureThreadUtils.runOnUiThread, so it
                            // runs on the main thread whatever thread the delayed block runs on.
                            // The wait dialog closes after a fixed 3000 ms. That timer is not tied
                            // to any reply to pairedHost.
                            PictureThreadUtils.runOnUiThread {
                                DialogUtils.dismiss()
                            }
                        }
                    }
                )

                // 锁定主机地址（3秒后关闭等待框）
                SettingsItem(
                    title = stringResource(R.string.lamp_light_detail_lock_host_address),
                    isShowIcon = false,
                    onClick = {
                        BleTDManager.lockHost()
                        // 显示等待对话框
                        DialogUtils.showWaitStr(context)
                        scheduleDelay(3_000L) {
                            // Follows the same fixed three-second wait as re-pairing: lockHost is
                            // sent, the wait dialog is shown, and it is dismissed on the UI thread
                            // after 3000 ms.
                            PictureThreadUtils.runOnUiThread {
                                DialogUtils.dismiss()
                            }
                        }
                    }
                )

                // 底部分隔条
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(7.dp)
                        .background(Color(getResourceData(LocalContext.current, R.attr.primaryColor)))
                )
            }
            // 主机点数输入弹窗
            if (showHostPoint) {
                // Tapping outside the dialog or pressing back clears the flag through
                // onDismissRequest. The content also receives showHostPointState, errorTip and
                // showErrorNumberTipState, so the dialog works on the same holders this screen
                // reads.
                Dialog(
                    onDismissRequest = {
                        showHostPoint = false
                    },
                    content = {
                        // 自定义对话框内容
                        HostPointEditDialog(viewModel, showHostPointState, errorTip, showErrorNumberTipState)
                    }
                )
            }

            // 辅灯点数输入弹窗
            if (showAuxiliaryPoint) {
                // Mirrors the host dialog and passes the same errorTip and error-flag holders.
                // Both point dialogs therefore feed the single error dialog below.
                Dialog(
                    onDismissRequest = {
                        showAuxiliaryPoint = false
                    },
                    content = {
                        // 自定义对话框内容
                        AuxiliaryPointEditDialog(viewModel, showAuxiliaryPointState, errorTip, showErrorNumberTipState)
                    }
                )
            }

            // 错误数字提示弹窗
            if (showErrorNumberTip) {
                // errorTip is a plain Ref.ObjectRef, not Compose state. Writing its element does
                // not by itself cause recomposition, so the text is picked up when this dialog is
                // composed once showErrorNumberTipState becomes true.
                Dialog(
                    onDismissRequest = {
                        showErrorNumberTip = false
                    },
                    content = {
                        ErrorNumberTipDialog(errorTip, showErrorNumberTipState)
                    }
                )
            }
        }
    }
}

/**
 * The grid holds the five group buttons. The list below shows one row per entry in
 * viewModel.groupRecognitionList, with name, mac and group label. Tapping a row stores its index
 * in settingIndex and opens ColorfulGroupingRecognitionDialogContent, which receives the dialog
 * flag holder, the view model and that Ref.
 */
@Composable
fun ColorfulGroupingRecognitionScreen(
    viewModel: MainAuxiliaryEngineViewModel,
    onLeftClick: () -> Unit = {}
) {
    // 分组编辑弹窗开关
    val showDialogState = remember { mutableStateOf(false) }
    // The holder is kept so the dialog content can read and write the same flag this screen uses
    // to show the dialog.
    var showDialog by showDialogState
    // 上下文
    val context = LocalContext.current
    // 当前编辑的分组索引
    val settingIndex = remember { Ref.IntRef().apply { element = -1 } }

    // 分组名称列表（网格按钮）
    val groupList = mutableListOf<String>().apply {
        // The numeric suffixes 1 to 4 match the group numbers decoded in the detail list below, so
        // button "…1" and a group value of 1 show the same door label. The fifth entry, "all", has
        // no number.
        add(string(R.string.string_right_front_door) + "1")
        add(string(R.string.string_right_rear_door) + "2")
        add(string(R.string.string_left_rear_door) + "3")
        add(string(R.string.string_left_front_door) + "4")
        add(string(R.string.string_all))
    }

    // 主体
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            OnlyTitleToolBar(leftClick = onLeftClick, title = stringResource(R.string.string_Colorful_grouping_recognition))
        },
        containerColor = Color.Transparent
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // verticalScroll on this column is why the grid gets a fixed 135 dp height. A lazy
            // grid inside a vertically scrolling parent needs a bounded height. With 3 columns the
            // five buttons fill two rows: three on the first and two on the second.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 九宫格分组按钮
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(135.dp)
                        .background(
                            Color(getResourceData(LocalContext.current, R.attr.primaryColor)),
                            RoundedCornerShape(8.dp)
                        ),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 22.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // GroupingItemContent(groupList, viewModel, context) returns a function value.
                    // That value is invoked here with the grid item scope as receiver and the
                    // item's index. The item's string is ignored in favour of the index.
                    itemsIndexed(
                        items = groupList
                    ) { index: Int, _: String ->
                        // 九宫格按钮项
                        GroupingItemContent(groupList, viewModel, context)(this, index)
                    }
                }

                // Separates the button grid from the recognised-group list.
                Spacer(modifier = Modifier.height(32.dp))

                // 如果已有分组识别结果，则显示分组详情列表
                if (viewModel.groupRecognitionList.isNotEmpty()) {
                    // This block is composed only when groupRecognitionList has at least one
                    // entry, so an empty list leaves only the grid on screen.
                    Column(
                        modifier = Modifier
                            .background(
                                Color(getResourceData(LocalContext.current, R.attr.primaryColor)),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 20.dp)
                            .padding(top = 20.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 遍历已有分组，展示名称与分组号
                        viewModel.groupRecognitionList.forEachIndexed { index: Int, item: ELKEngineGroupRecognition ->
                            val end = when (item.group) {
                                // Maps group values 1 to 4 to door labels. Any other value,
                                // including 0 or 5, falls back to the right front door label. The
                                // number is still appended afterwards, so group 3 shows the left
                                // rear door label plus "3", and group 7 shows the right front door
                                // label plus "7".
                                1 -> stringResource(R.string.string_right_front_door)
                                2 -> stringResource(R.string.string_right_rear_door)
                                3 -> stringResource(R.string.string_left_rear_door)
                                4 -> stringResource(R.string.string_left_front_door)
                                else -> stringResource(R.string.string_right_front_door)
                            }

                            GroupItem(
                                modifier = Modifier
                                    .padding(bottom = 20.dp)
                                    .clickable {
                                        // The index is written before the flag is set. The dialog
                                        // is composed only after the flag changes, so it reads the
                                        // index of the row just tapped. Writing the Ref alone
                                        // would not recompose anything.
                                        settingIndex.element = index
                                        showDialog = true
                                    },
                                startText = item.name,
                                endText = end + item.group,
                                contentText = item.mac
                            )
                        }
                    }
                }
            }

            // 分组编辑弹窗
            if (showDialog) {
                // Closing from outside or with back only clears the flag. settingIndex keeps the
                // last tapped index until another row is tapped.
                Dialog(
                    onDismissRequest = {
                        showDialog = false
                    },
                    content = {
                        ColorfulGroupingRecognitionDialogContent(showDialogState, viewModel, settingIndex)
                    }
                )
            }
        }
    }
}

/**
 * Shows the title in the leading slot and trailingText in the headline slot, right-aligned, on one
 * ellipsised line, so the value sits next to the trailing control. The whole row stays clickable
 * even when a switch is shown. Its default onClick does nothing, so switch rows react only through
 * switchChange.
 */
@Composable
fun SettingsItem(
    modifier: Modifier = Modifier,
    title: String = "",
    trailingText: String = "",
    containerColor: Color = Color(getResourceData(LocalContext.current, R.attr.primaryColor)),
    rightImage: Int = R.drawable.ic_common_item_right_arrow,
    isShowSwitch: Boolean = false,
    onClick: () -> Unit = {},
    isShowIcon: Boolean = true,
    isOpen: Boolean = false,
    switchChange: (Boolean) -> Unit = {}
) {
    // Both the container colour default and the value text colour are read from theme attributes
    // through getResourceData on each composition.
    ListItem(
        headlineContent = {
            Text(
                text = trailingText,
                modifier = Modifier.fillMaxWidth(),
                color = Color(getResourceData(LocalContext.current, R.attr.itemTextColor)),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = modifier.clickable(onClick = onClick),
        leadingContent = {
            Text(
                text = title,
                color = Color(0xFFD7DEE8),
                fontSize = 16.sp,
            )
        },
        trailingContent = {
            if (isShowSwitch) {
                // 开关
                Switch(
                    checked = isOpen,
                    onCheckedChange = switchChange
                )
            } else {
                // When the row shows neither a switch nor an icon, the trailing slot is left
                // empty, as for the re-pair and lock rows.
                if (isShowIcon) {
                    // 右侧箭头或展开指示
                    Spacer(modifier = Modifier.width(6.dp))
                    // rightImage lets callers swap the arrow. Expandable rows pass the down arrow
                    // while their panel is open and the right arrow while it is closed.
                    Icon(
                        painter = painterResource(rightImage),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Color(0xFFD7DEE8)
                    )
                }
            }
        },
        colors = ListItemDefaults.colors(containerColor = containerColor)
    )
}

/**
 * The box alignment alternates with index parity: even indices (0 and 2) use CenterStart and odd
 * indices (1) use CenterEnd. The checked state comes entirely from the caller, so the box only
 * reports taps through onCheckedChange.
 */
@Composable
fun StartEffectItem(
    modifier: Modifier = Modifier,
    text: String = "RGB",
    checked: Boolean = false,
    color: Color = ProTheme.colors.deviceSettingText,
    index: Int = 0,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = if (index % 2 == 0) Alignment.CenterStart else Alignment.CenterEnd
    ) {
        // Splits the row's width 7:3 between the self-sizing label and the tick box, so long
        // effect names shrink their text instead of pushing the tick away.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 左：可自动缩放文本
            Box(modifier = Modifier.weight(7f)) {
                AutoSizeTextView(text = text, fontSize = 14, color = color)
            }
            // 右：颜色对勾框
            Box(modifier = Modifier.weight(3f)) {
                // The arguments are positional: modifier, checked state, then the change callback.
                CheckBox(Modifier.size(16.dp).padding(start = 16.dp), checked, onCheckedChange)
            }
        }
    }
}

/**
 * Lays out two rows. The first has the name on the left and a settings icon on the right. The
 * second has contentText on the left and endText on the right. The whole column takes the caller's
 * modifier, so the caller's clickable covers both rows.
 */
@Composable
fun GroupItem(
    modifier: Modifier = Modifier,
    startText: String,
    endText: String,
    contentText: String,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // 第一行：名称 + 设置图标
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = startText,
                fontSize = 14.sp,
                color = Color.White
            )
            // The weighted spacer takes all the free width, which pushes the icon to the right
            // edge whatever the name's length.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.mipmap.ic_setting),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }

        // Small gap between the name row and the detail row.
        Spacer(modifier = Modifier.height(5.dp))

        // 第二行：左侧次文本 + 右侧文本
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = contentText,
                color = Color(getResourceData(LocalContext.current, R.attr.deviceSettingGroupColor)),
                fontSize = 12.sp
            )
            // Pushes the group label to the right edge, opposite contentText.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = endText,
                color = Color(getResourceData(LocalContext.current, R.attr.deviceSettingGroupColor)),
                fontSize = 12.sp
            )
        }
    }
}

// The three start effects, each with a tick; ticking one makes it the start effect.
@Composable
private fun startEffectDetails(viewModel: MainAuxiliaryEngineViewModel, effectList: List<String>) {
    // Only a tick that turns on calls setStartEffectIndex. Un-ticking the current effect does
    // nothing, so one effect stays selected, and the ticks follow the collected index rather than
    // local state.
    val current = viewModel.startEffectIndex.collectAsState().value
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // Each list position is passed as both the tick's identity and the StartEffectItem index,
        // so the even/odd alignment follows list order.
        effectList.forEachIndexed { index, effect ->
            StartEffectItem(text = effect, checked = current == index, index = index) { if (it) viewModel.setStartEffectIndex(index) }
        }
    }
}

// The flow colour's red, green and blue sliders and its enable switch.
@Composable
private fun flowColorDetails(viewModel: MainAuxiliaryEngineViewModel, density: Density, heightPx: Int, red: Int, green: Int, blue: Int) =
    EngineColorDetails(red, green, blue, viewModel.flowColorEnable.collectAsState().value, viewModel::setFlowColorEnable) {
        // AndroidColor.rgb packs the three 0..255 parts with alpha 255. The triple (51, 102, 204)
        // becomes 0xFF3366CC, the same colour the seeds would read back.
        viewModel.setFlowColor(AndroidColor.rgb(it.first, it.second, it.third))
    }

// The reflux colour's red, green and blue sliders and its enable switch.
@Composable
private fun refluxColorDetails(viewModel: MainAuxiliaryEngineViewModel, density: Density, heightPx: Int, red: Int, green: Int, blue: Int) =
    EngineColorDetails(red, green, blue, viewModel.refluxColorEnable.collectAsState().value, viewModel::setRefluxColorEnable) {
        // Packs the slider triple the same way. The triple (0, 255, 128) becomes 0xFF00FF80 and is
        // sent to setRefluxColor.
        viewModel.setRefluxColor(AndroidColor.rgb(it.first, it.second, it.third))
    }

/**
 * Shared by the flow and reflux panels. The caller supplies the starting RGB values, the enable
 * state and both callbacks, so this composable holds no state of its own.
 */
@Composable
private fun EngineColorDetails(
    red: Int, green: Int, blue: Int, enable: Boolean, onEnableChange: (Boolean) -> Unit,
    onColorChange: (Triple<Int, Int, Int>) -> Unit
) {
    Column(Modifier.padding(vertical = 8.dp)) {
        // The three values are passed as initial values. Changes made on the sliders come back
        // only through onColorChange as a red, green and blue triple.
        RGBProgressView(initialRed = red, initialGreen = green, initialBlue = blue, onColorChange = onColorChange)
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The label takes the leftover width through its weight, which keeps the switch at the
            // right edge.
            Text(stringResource(R.string.common_turn_on), Modifier.weight(1f), ProTheme.colors.deviceSettingText, 14.sp)
            // The switch shows the collected enable value and reports each toggle straight to the
            // given setter, which is setFlowColorEnable or setRefluxColorEnable.
            Switch(Modifier, enable, onEnableChange)
        }
    }
}
