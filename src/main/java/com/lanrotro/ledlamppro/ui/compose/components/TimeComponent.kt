/*
 * Shows a time-of-day wheel and a row of weekday toggles for Compose screens. TimePicker wraps an
 * Android wheel layout in AndroidView, sets it up once from the given hour, minute and colors, and
 * reports each selection through onTimeChange. SwitchWeekComponent reads a weekday bit mask, draws
 * seven WeekComponent circles, and on a tap hands back the mask with only that day's bit changed.
 * Neither keeps the value itself: the caller must store the new mask or time and pass it back in,
 * as the previews do with remembered state.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.lanrotro.ledlamppro.ui.compose.theme.brushWhite
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrush
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.util.isAppDarkMode
import kotlinx.coroutines.launch

@Composable
fun TimePicker(
    modifier: Modifier = Modifier,
    hour: Int = 0,
    minute: Int = 0,
    colors: TimePickerColors = TimePickerDefaults.colors(),
    onTimeChange: (Int, Int) -> Unit = { _, _ -> }
) {
    // The factory runs once, when the view is created, and update is empty. Later changes to hour,
    // minute or colors therefore do not reach a wheel that already exists.
    AndroidView(
            factory = { context ->
                TimeWheelLayout(context).apply {
                    setDefaultValue(TimeEntity.target(hour, minute, -1))
                    setCurtainEnabled(true)
                    setCyclicEnabled(true)
                    setSelectedTextColor((colors.textColor).toArgb())
                    setCurtainColor(colors.curtainColor.toArgb())
                    setCurtainRadius(15f)
                    setCurtainCorner(0)
                    // The listener's hour and minute shadow the function's parameters of the same
                    // names. Seconds are dropped, so only hour and minute reach the callback.
                    setOnTimeSelectedListener { hour, minute, second ->
                        onTimeChange(hour, minute)
                    }
                }
            },
            modifier = modifier.fillMaxWidth(),
            update = {
            }
    )
}

// weeksSelected is a bit mask: bit 0 = Monday ... bit 5 = Saturday, bit 6 = Sunday
@Composable
fun SwitchWeekComponent(
    modifier: Modifier = Modifier,
    weeksSelected: Int = 0,
    onValueChange: (Int) -> Unit = {}
) {
    // The scope belongs to this composition. Each tap's callback runs in a launched coroutine,
    // after the click handler has returned.
    val coroutine = rememberCoroutineScope()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        // Sunday is drawn first but is read from bit 6, so the on-screen order differs from the
        // bit order. Each toggle reads the weeksSelected value from the current composition.
        WeekComponent(selected = weeksSelected shr 6 and 1 != 0, week = Week.Sunday, onValueChange = { state, _ ->
            coroutine.launch {
                // As an example, take weeksSelected = 5 (0b0000101, Monday and Wednesday). Turning
                // Sunday on gives 5 or 64 = 69. Turning it off ANDs with the inverted bit, which
                // keeps every other bit as it was.
                onValueChange(if (state) weeksSelected or 0b01000000 else weeksSelected and 0b01000000.inv())
            }
        })
        // Monday sits in bit 0, so it is tested with no shift.
        WeekComponent(selected = weeksSelected and 1 != 0, week = Week.Monday, onValueChange = { state, _ ->
            coroutine.launch {
                onValueChange(if (state) weeksSelected or 0b00000001 else weeksSelected and 0b00000001.inv())
            }
        })
        WeekComponent(selected = weeksSelected shr 1 and 1 != 0, week = Week.Tuesday, onValueChange = { state, _ ->
            coroutine.launch {
                onValueChange(if (state) weeksSelected or 0b00000010 else weeksSelected and 0b00000010.inv())
            }
        })
        WeekComponent(selected = weeksSelected shr 2 and 1 != 0, week = Week.Wednesday, onValueChange = { state, _ ->
            coroutine.launch {
                onValueChange(if (state) weeksSelected or 0b00000100 else weeksSelected and 0b00000100.inv())
            }
        })
        WeekComponent(selected = weeksSelected shr 3 and 1 != 0, week = Week.Thursday, onValueChange = { state, _ ->
            coroutine.launch {
                onValueChange(if (state) weeksSelected or 0b00001000 else weeksSelected and 0b00001000.inv())
            }
        })
        WeekComponent(selected = weeksSelected shr 4 and 1 != 0, week = Week.Friday, onValueChange = {state, _ ->
            coroutine.launch {
                onValueChange(if (state) weeksSelected or 0b00010000 else weeksSelected and 0b00010000.inv())
            }
        })
        WeekComponent(selected = weeksSelected shr 5 and 1 != 0, week = Week.Saturday, onValueChange = { state, _ ->
            coroutine.launch {
                onValueChange(if (state) weeksSelected or 0b00100000 else weeksSelected and 0b00100000.inv())
            }
        })
    }
}

@Preview
@Composable
private fun SwitchWeekComponentPreview() {
    // The preview keeps the mask in state so that each tap changes the highlighted days.
    var weeksSelected by remember { mutableIntStateOf(0) }
    SwitchWeekComponent(weeksSelected = weeksSelected) {
        weeksSelected = it
    }
}

@Preview
@Composable
private fun WeekComponentPreview() {
    var selected by remember { mutableStateOf(false) }
    WeekComponent(selected = selected) { it, week ->
        selected = it
    }
}

@Preview
@Composable
private fun TimePicker3Preview() {
    TimePicker()
}

/**
 * A single round day toggle that holds no state. A click reports the opposite of selected along
 * with its week, and the caller decides whether the new value is applied.
 */
@Composable
fun WeekComponent(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    week: Week = Week.Sunday,
    onValueChange: (Boolean, Week) -> Unit
) {
    // The app's dark-mode check picks between the two gradients. This choice matters only while
    // the day is selected, because the unselected state always uses brushWhite.
    val brush = if (isAppDarkMode(LocalContext.current)) horizontalBrush else horizontalBrushLight
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(
                brush =
                    if (!selected) {
                        brushWhite
                    } else brush
            )
            .clickable {
                onValueChange(!selected, week)
            },
        contentAlignment = Alignment.Center
    ) {
        // The label comes from the week's string resource. It is white on the gradient and a fixed
        // gray on the unselected background.
        Text(text = stringResource(id = week.res), color = if (selected) Color.White else Color(0xFFA6A6A6), textAlign = TextAlign.Center)
    }
}
