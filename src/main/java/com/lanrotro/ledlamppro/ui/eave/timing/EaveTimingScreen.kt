/*
 * Builds a screen with two identical timing cards, one bound to the view model's "on" flows and
 * setters and one to its "off" flows and setters. Each card shows a title with a switch, a time
 * row that opens a time picker dialog, and a repeat row that opens a weekday picker dialog. The
 * card keeps only whether each dialog is open. Every value arrives as a parameter and every edit
 * leaves through a callback, so a card shows a change only after the caller passes the new value
 * back in.
 */
package com.lanrotro.ledlamppro.ui.eave.timing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.TimerDialogViewV5
import com.lanrotro.ledlamppro.ui.compose.components.WeekDialogViewV5
import com.lanrotro.ledlamppro.ui.compose.components.Switch
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.util.ext.tom2Time

/**
 * Each view-model flow is collected with collectAsState, so any emission recomposes the matching
 * card. The first card's switch, time and weekday callbacks go to the "on" setters, and the second
 * card's go to the "off" setters.
 */
@Composable
fun EaveTimingScreen(model: EaveTimingViewModel = viewModel()) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(16.dp))
        TimingSettingView(
            checked = model.onOpen.collectAsState().value,
            hour = model.onHour.collectAsState().value,
            minute = model.onMinute.collectAsState().value,
            weekList = model.onWeek.collectAsState().value,
            changeSwitch = model::setOnOpen,
            changeTime = model::changeOnTime,
            changeWeek = model::setOnWeek,
            title = stringResource(R.string.warm_timing_light_l),
        )
        Spacer(modifier = Modifier.height(32.dp))
        // This is the same wiring as the first card, but every read and write uses the "off"
        // members, so the two schedules never share state.
        TimingSettingView(
            checked = model.offOpen.collectAsState().value,
            hour = model.offHour.collectAsState().value,
            minute = model.offMinute.collectAsState().value,
            weekList = model.offWeek.collectAsState().value,
            changeSwitch = model::setOffOpen,
            changeTime = model::changeOffTime,
            changeWeek = model::setOffWeek,
            title = stringResource(R.string.warm_timing_light_n),
        )
    }
}

/**
 * Displayed values and changes pass only through parameters and callbacks. The defaults (off,
 * 18:30, days 0, 1 and 3) are what the preview renders, because it passes only the callbacks.
 */
@Composable
fun TimingSettingView(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    hour: Int = 18,
    minute: Int = 30,
    weekList: List<Int> = listOf(0, 1, 3),
    changeSwitch: (Boolean) -> Unit,
    changeTime: (Int, Int) -> Unit,
    changeWeek: (List<Int>) -> Unit,
    title: String = stringResource(R.string.warm_timing_light_l),
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(10.dp))
            .background(color = ProTheme.colors.bottomBarBg)
            .padding(16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                color = ProTheme.colors.timeTitle,
                fontSize = 14.sp,
            )
            Switch(checked = checked, onCheckedChange = changeSwitch)
        }
        Spacer(modifier = Modifier.height(28.dp))
        // Visibility is remembered per card, so the two cards on the screen open their dialogs
        // independently of each other.
        var showTimeDialog by remember {
            mutableStateOf(false)
        }
        // With indication set to null, tapping the time row gives no visual feedback. The repeat
        // row below uses the default clickable, which does show an indication.
        val source = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = source,
                    indication = null
                ) {
                    showTimeDialog = true
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "${stringResource(R.string.warm_timing_time)}:",
                color = ProTheme.colors.timeDesc,
                fontSize = 14.sp
            )
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = "${hour.tom2Time()}:${minute.tom2Time()}",
                    color = ProTheme.colors.timeDesc,
                    fontSize = 12.sp
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = ProTheme.colors.timeDesc,
                )
            }
        }
        if (showTimeDialog) {
            Dialog(
                onDismissRequest = { showTimeDialog = false },
            ) {
                // The picker starts from the current hour and minute. Only confirming calls
                // changeTime, and cancelling or dismissing just hides the dialog, so the caller's
                // time stays unchanged.
                TimerDialogViewV5(
                    hour = hour,
                    minute = minute,
                    onConfirm = { h, m ->
                        changeTime(h, m)
                        showTimeDialog = false
                    },
                    onDismiss = {
                        showTimeDialog = false
                    },
                )
            }
        }
        Spacer(modifier = Modifier.height(28.dp))
        var showWeekDialog by remember {
            mutableStateOf(false)
        }
        // Each weekList entry is used directly as an index into this array. Every entry must
        // therefore lie between 0 and the array size minus 1, or building the text throws an index
        // exception.
        val nameArray = stringArrayResource(R.array.timing_shortening_name_array)
        val singleText = stringResource(R.string.common_timing_single)
        val everyDayText = stringResource(R.string.common_timing_every_day)
        // The text is recomputed only when weekList changes. The string resources read above are
        // captured when the block runs.
        val weekText = remember(weekList) {
            // An empty list shows the single text. A list of exactly seven entries shows the
            // every-day text. The check counts entries, not distinct days, so seven entries
            // containing duplicates also show the every-day text.
            if (weekList.isEmpty()) {
                singleText
            } else if (weekList.size == 7) {
                everyDayText
            } else {
                // The names follow the list's own order, and each one is followed by a space. For
                // example, [0, 1, 3] gives nameArray[0], nameArray[1] and nameArray[3], each with
                // a trailing space, including after the last name.
                var text = ""
                weekList.forEach {
                    text += "${nameArray[it]} "
                }
                text
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    showWeekDialog = true
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "${stringResource(R.string.warm_timing_repeat)}:",
                modifier = Modifier,
                color = ProTheme.colors.timeDesc,
                fontSize = 14.sp
            )
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = weekText,
                    color = ProTheme.colors.timeDesc,
                    fontSize = 12.sp
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = ProTheme.colors.timeDesc,
                )
            }
        }
        if (showWeekDialog) {
            Dialog(
                onDismissRequest = { showWeekDialog = false },
            ) {
                // The dialog starts from the current weekList. Confirming hides the dialog and
                // then passes the selected list to changeWeek. Dismissing only hides it, so the
                // caller's list stays unchanged.
                WeekDialogViewV5(
                    weekList = weekList,
                    onConfirm = {
                        showWeekDialog = false
                        changeWeek(it)
                    },
                    onDismiss = {
                        showWeekDialog = false
                    },
                )
            }
        }
    }
}

/**
 * The preview renders a single card in the dark palette with no-op callbacks, so taps and dialog
 * edits never change what it shows.
 */
@Preview
@Composable
private fun EaveTimingScreenPreview() {

    ProTheme(style = StylePallet.DARK) {
        TimingSettingView(
            changeSwitch = {},
            changeTime = { _, _ -> },
            changeWeek = {},
        )
    }
}
