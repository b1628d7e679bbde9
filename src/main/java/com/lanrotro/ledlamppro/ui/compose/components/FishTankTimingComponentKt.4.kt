package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R

// Hour and minute pickers; every change reports the full chosen time.
@Composable
fun FTTimePicker(hour: Int = 0, minute: Int = 0, onTimeChange: (hour: Int, minute: Int) -> Unit = { _, _ -> }) {
    // Keyed on the parameter, so a new hour from the caller replaces the locally picked one; until
    // then the latest pick is kept.
    var curHour by remember(hour) { mutableIntStateOf(hour) }
    var curMinute by remember(minute) { mutableIntStateOf(minute) }

    Box(Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Hours span 0..23; this picker is given the passed hour, not curHour.
            TimePickerItem(Modifier, 0..23, hour) {
                // Store the pick before reporting, so a later minute change sends this hour rather
                // than the initial one.
                curHour = it
                onTimeChange(curHour, curMinute)
            }
            Spacer(Modifier.width(4.dp))
            Text(text = stringResource(R.string.dialog_time_pick_hour), color = Color.Black, fontSize = 16.sp)
            Spacer(Modifier.width(16.dp))
            TimePickerItem(Modifier, 0..59, minute) {
                // The minute is stored the same way so that an hour change reports it.
                curMinute = it
                onTimeChange(curHour, curMinute)
            }
            Spacer(Modifier.width(4.dp))
            Text(text = stringResource(R.string.dialog_time_pick_minute), color = Color.Black, fontSize = 16.sp)
        }
    }
}

// Minute and second wheels, each reporting its own value.
@Composable
fun EffectTimePicker2(minute: Int = 0, second: Int = 0, onMinuteChange: (Int) -> Unit = {}, onSecondChange: (Int) -> Unit = {}) {
    Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
        TimePickerItem(Modifier, 0..59, minute, onMinuteChange)
        Spacer(Modifier.width(4.dp))
        Text(text = stringResource(R.string.dialog_time_pick_minute), color = Color.White, fontSize = 16.sp)
        Spacer(Modifier.width(16.dp))
        TimePickerItem(Modifier, 0..59, second, onSecondChange)
        Spacer(Modifier.width(4.dp))
        Text(text = stringResource(R.string.string_second, "").trim(), color = Color.White, fontSize = 16.sp)
    }
}

// One wheel of 60 entries; the value shown is one less than the time it reports back through its index.
@Composable
fun OneTimePicker(
    time: Int = 1, pickerIndex: Int = time, onTimeChanged: (Int) -> Unit = {}, indexChange: (Int) -> Unit = onTimeChanged,
) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        TimePickerItem(Modifier, 0..59, (pickerIndex - 1).coerceAtLeast(0), indexChange)
    }
}
