package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import kotlinx.coroutines.launch

/**
 * Shows the schedule of ledTiming as black text at fontSize sp.
 */
@Composable
fun WeekDisplayComponent(
    modifier: Modifier = Modifier,
    fontSize: Int = 16,
    ledTiming: LEDTiming,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Every-day is checked before single, and individual days are listed only when neither
        // holds.
        if (ledTiming.isEveryDay) {
            Text(
                text = stringResource(R.string.common_timing_every_day),
                color = Color.Black,
                fontSize = fontSize.sp,
            )
        } else if (ledTiming.isSingle) {
            Text(
                text = stringResource(R.string.common_timing_single),
                color = Color.Black,
                fontSize = fontSize.sp,
            )
        } else {
            // Days are listed from Sunday to Saturday; only the last one has no trailing space
            for (index in 0 until 7) {
                val day =
                    when (index) {
                        0 -> stringResource(R.string.common_timing_short_sunday) + " "
                        1 -> stringResource(R.string.common_timing_short_monday) + " "
                        2 -> stringResource(R.string.common_timing_short_tuesday) + " "
                        3 -> stringResource(R.string.common_timing_short_wednesday) + " "
                        4 -> stringResource(R.string.common_timing_short_thursday) + " "
                        5 -> stringResource(R.string.common_timing_short_friday) + " "
                        else -> stringResource(R.string.common_timing_short_saturday)
                    }
                // Index 0 pairs the Sunday label with isWeekOn_7, so the flags are read in the
                // order 7, 1 to 6 to match the Sunday-first labels.
                val week =
                    when (index) {
                        0 -> ledTiming.isWeekOn_7
                        1 -> ledTiming.isWeekOn_1
                        2 -> ledTiming.isWeekOn_2
                        3 -> ledTiming.isWeekOn_3
                        4 -> ledTiming.isWeekOn_4
                        5 -> ledTiming.isWeekOn_5
                        else -> ledTiming.isWeekOn_6
                    }
                // Days that are off are left out, so with no flag set the row stays empty.
                if (week) {
                    Text(
                        text = day,
                        color = Color.Black,
                        fontSize = fontSize.sp,
                    )
                }
            }
        }
    }
}

@Composable
fun FTSwitchWeekComponent(
    modifier: Modifier = Modifier,
    days: Int = 0,
    onChange: (day: Int) -> Unit = {},
    enabled: Boolean = false,
) {
    // onChange runs in a coroutine tied to this composition, so it is cancelled if the component
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Bit 0 is Monday, up to bit 6 for Sunday. For example, days = 5 (0b101) checks Monday and
    // Wednesday. Any higher bits are not shown, but they are kept in every mask sent to onChange.
    val z1 = (days and 1) != 0 // Monday
    val z2 = ((days shr 1) and 1) != 0 // Tuesday
    val z3 = ((days shr 2) and 1) != 0 // Wednesday
    val z4 = ((days shr 3) and 1) != 0 // Thursday
    val z5 = ((days shr 4) and 1) != 0 // Friday
    val z6 = ((days shr 5) and 1) != 0 // Saturday
    val z7 = ((days shr 6) and 1) != 0 // Sunday
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each toggle sets or clears only its own bit in the `days` passed to this composition.
        // For example, checking Tuesday with days = 5 sends 7, and unchecking Monday sends 4.
        // Nothing is stored here, so a box changes only after the caller passes the new mask back.
        FTWeekComponent(
            checked = z1,
            weekDay = Week.Monday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 0) else days and (1 shl 0).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = z2,
            weekDay = Week.Tuesday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 1) else days and (1 shl 1).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = z3,
            weekDay = Week.Wednesday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 2) else days and (1 shl 2).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = z4,
            weekDay = Week.Thursday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 3) else days and (1 shl 3).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = z5,
            weekDay = Week.Friday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 4) else days and (1 shl 4).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = z6,
            weekDay = Week.Saturday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 5) else days and (1 shl 5).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = z7,
            weekDay = Week.Sunday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 6) else days and (1 shl 6).inv()) }
            },
            enabled = enabled,
        )
    }
}
