/*
 * Builds the screen where one lamp timer is edited. It has a time picker, a repeat switch with a
 * day-of-week selector, and a row that sums up the action the timer will run. TimingSettingScreen
 * reads the hour, minute, repeat flag, week and current function from TimingDataViewModel. It
 * passes the view model's setters down as callbacks, so WeekPicker and the time picker hold no
 * timer values of their own. ActionSelect keeps a local flag for its chooser dialog and reports
 * the picked item through onBottomMenuItemClick. Saving and leaving happen only through the
 * toolbar callbacks that the caller supplies.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.components.SwitchComponent
import com.lanrotro.ledlamppro.ui.compose.components.SwitchWeekComponent
import com.lanrotro.ledlamppro.ui.compose.components.TimePicker
import com.lanrotro.ledlamppro.ui.compose.components.TimePickerDefaults
import com.lanrotro.ledlamppro.ui.compose.components.ToolBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.symphony.timing.MultiTimingUIListUtil
import com.lanrotro.ledlamppro.ui.symphony.timing.TimingDataViewModel

/**
 * 定时功能设置界面（使用 TimingDataViewModel）
 */
@Composable
fun TimingSettingScreen(
    viewModel: TimingDataViewModel,
    onBottomMenuItemClick: (Int) -> Unit,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
) {
    // The status and navigation bar padding keeps the toolbar and content out of the system bars.
    // The transparent container lets whatever is drawn behind the screen show through. The
    // toolbar's left and right clicks are forwarded unchanged, with the right one labelled as
    // save.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            ToolBar(
                onLeftClick = {
                    onLeftClick()
                },
                title = stringResource(R.string.common_timing),
                rightText = stringResource(R.string.home_input_save),
                onRightClick = {
                    onRightClick()
                }
            )
        },
        containerColor = Color.Transparent
    ) { scaffoldPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
            ) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(ProTheme.colors.dialogInputContainer)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The hour and minute are read from the view model during composition, so a
                    // change to either redraws the picker. Edits go straight back to the view
                    // model through the setTime reference.
                    TimePicker(
                        hour = viewModel.hour.intValue,
                        minute = viewModel.minute.intValue,
                        colors = TimePickerDefaults.colors(curtainColor = Color.Transparent),
                        onTimeChange = viewModel::setTime
                    )

                    HorizontalDivider(color = ProTheme.colors.dialogDivider)

                    // The repeat flag and the week value go down as plain values. The switch and
                    // the day selector write back through setRepeatWeek and setWeek, so the view
                    // model stays the single holder of both.
                    WeekPicker(
                        repeat = viewModel.repeatSeted.value,
                        week = viewModel.week.intValue,
                        onSwitchClick = viewModel::setRepeatWeek,
                        onWeekChange = viewModel::setWeek
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                }

                Spacer(modifier = Modifier.height(10.dp))


                Column(modifier = Modifier
                    .height(56.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(ProTheme.colors.dialogInputContainer)
                    .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // getLight() runs on every recomposition of this block. When it returns null,
                    // ActionSelect leaves out the percentage text. The function comes from
                    // oldFunction, so the row shows whatever action the view model currently
                    // holds.
                    ActionSelect(
                        percent = viewModel.getLight(),
                        function = viewModel.oldFunction.value,
                        onBottomMenuItemClick = onBottomMenuItemClick
                    )
                }
            }
        }
    }
}


/**
 * Stateless row pair: the switch reports its new checked value through onSwitchClick, and the day
 * selector reports through onWeekChange.
 */
@Composable
fun WeekPicker(
    repeat: Boolean = false,
    week: Int = 0,
    onSwitchClick: (Boolean) -> Unit,
    onWeekChange: (Int) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.warm_timing_repeat),
                color = ProTheme.colors.dialogText,
                fontSize = 16.sp
            )

            SwitchComponent(
                checked = repeat,
                onCheckedChange = onSwitchClick
            )
        }

        // The day selector is composed only while repeat is true. Turning repeat off removes it
        // from the screen, but the week value passed in is left as it is and shown again when
        // repeat returns.
        if (repeat) {
            SwitchWeekComponent(
                weeksSelected = week,
                onValueChange = onWeekChange
            )
        }
    }
}


/**
 * A tappable row that shows a one-line summary of the timer's action and opens a three-item
 * chooser dialog. The dialog's visibility is kept in local remembered state, so it survives
 * recomposition but not leaving the composition.
 */
@Composable
fun ActionSelect(
    percent: Int? = null,
    function: LEDTiming.Function,
    onBottomMenuItemClick: (Int) -> Unit
) {
    var showBottomSheet by remember { mutableStateOf(false) }

    if (showBottomSheet) {
        val icons = ProTheme.drawables
        // The list is remembered without keys, but only inside the showBottomSheet branch. Closing
        // the dialog drops it, and each opening rebuilds it from the theme icons current at that
        // moment. A theme change while the dialog is open does not update the icons.
        val list = remember {
            listOf(
                Pair(icons.closeMenu, R.string.common_turn_off),
                Pair(icons.openMenu, R.string.common_turn_on),
                Pair(icons.actionOpen, R.string.common_turn_on_and_action)
            )
        }
        // A dismiss, such as a tap outside or back, just clears the flag. A selection first
        // forwards the id to the caller and then closes the dialog.
        Dialog(
            onDismissRequest = { showBottomSheet = false },
            content = {
                SelectDialogView(
                    itemList = list,
                    onItemClick = { id ->
                        onBottomMenuItemClick(id)
                        showBottomSheet = false
                    }
                )
            }
        )
    }

    // Passing null as the indication removes the ripple on tap. The interaction source is
    // remembered so the same instance is reused across recompositions.
    val source = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable(source, null) { showBottomSheet = true },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            color = ProTheme.colors.dialogText,
            text = stringResource(R.string.common_select_action),
            fontSize = 16.sp
        )
        // For every function other than MODE, this flexible spacer pushes the value text to the
        // row's end after the label.
        if (function !is LEDTiming.Function.MODE) {
            Spacer(modifier = Modifier.weight(1f))
        }
        // In MODE the value text itself takes the remaining width and aligns right. A long mode
        // name therefore fills the space up to the end instead of pushing past it.
        if (function is LEDTiming.Function.MODE) {
            // Keyed on the mode, so getModeName runs again only when the mode changes, not on
            // every recomposition.
            val value = remember(function.mode) { MultiTimingUIListUtil.getModeName(function.mode) }
            Text(
                modifier = Modifier.weight(1f),
                color = ProTheme.colors.dialogText,
                text = stringResource(R.string.common_mode) + " " + value,
                textAlign = TextAlign.End
            )
        }
        if (function is LEDTiming.Function.COLOR) {
            Text(
                color = ProTheme.colors.dialogText,
                text = stringResource(R.string.string_wu_tab_name_colored_light)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The swatch gets its height from the row, whose height is IntrinsicSize.Min, so
            // fillMaxHeight matches it to the text line. The three color parts become the red,
            // green and blue channels of Color(Int, Int, Int), which uses 0 to 255 per channel.
            // For example, the parts 255, 0 and 0 give pure red.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .fillMaxHeight()
                    .padding(vertical = 2.dp)
                    .background(
                        Color(
                            function.color.first.toInt(),
                            function.color.second.toInt(),
                            function.color.third.toInt()
                        ),
                        RoundedCornerShape(25.dp)
                    )
            )
        }
        if (function is LEDTiming.Function.SWITCH) {
            // Only the second part of the switch pair decides the label. A value of 0 shows the
            // turn-off text, and any other value, such as 1 or 255, shows turn-on.
            val value = if (function.switch.second.toInt() == 0) {
                stringResource(R.string.common_turn_off)
            } else stringResource(R.string.common_turn_on)
            Text(color = ProTheme.colors.dialogText, text = value)
        }
        if (function is LEDTiming.Function.NO) {
            Text(
                color = ProTheme.colors.dialogText,
                text = stringResource(R.string.lamp_light_detail_collapse_mode_close)
            )
        }
        if (function is LEDTiming.Function.MIC) {
            // Keyed on the mic value, so getMicName is looked up again only when that value
            // changes.
            val value = remember(function.mic) { MultiTimingUIListUtil.getMicName(function.mic) }
            Text(
                color = ProTheme.colors.dialogText,
                text = stringResource(R.string.common_mic) + " " + value
            )
        }
        if (function is LEDTiming.Function.SCENE) {
            // Keyed on the scene value, so getSceneName is looked up again only when that value
            // changes.
            val value = remember(function.scene) { MultiTimingUIListUtil.getSceneName(function.scene) }
            Text(
                color = ProTheme.colors.dialogText,
                text = stringResource(R.string.common_scene) + " " + value
            )
        }
        if (function is LEDTiming.Function.LIGHT) {
            // The raw light value is appended after the label without formatting. For example, a
            // light of 50 shows the label followed by " 50".
            Text(
                color = ProTheme.colors.dialogText,
                text = stringResource(R.string.colorful_mode_speed_no_brightness) + " " + function.light
            )
        }
        // The percentage is added after the function's own text for any function type. A percent
        // of 80 shows "80%" at the row's end, 10 dp after the value.
        if (percent != null) {
            Spacer(modifier = Modifier.width(10.dp))
            Text(color = ProTheme.colors.dialogText, text = "${percent}%")
        }
    }
}


@Preview(name = "White", showBackground = true)
@Preview(name = "Night", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TimingSettingScreenPreview() {
    // The palette follows the system dark setting, so the "Night" preview, which forces night
    // mode, draws with the dark palette. A fresh view model is built directly, so the preview
    // shows that view model's initial values.
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
        TimingSettingScreen(
            viewModel = TimingDataViewModel(),
            onBottomMenuItemClick = {}
        )
    }
}
