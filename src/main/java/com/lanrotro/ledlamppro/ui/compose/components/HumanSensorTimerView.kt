/*
 * A dialog that picks the human-sensor delay with a minute slider and a seconds slider, showing
 * the running total as formatted text. Both sliders are local state seeded once from initialValue.
 * Confirm reports the formatted text paired with the total in seconds.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.formatSecondsToTime
import com.lanrotro.ledlamppro.util.parseTimeToSeconds
import kotlin.math.roundToInt

/**
 * Picks the human-sensor delay in minutes (0..60) and seconds: any second when [hasSpecialSeconds],
 * else tens of seconds. Confirm gives the shown text and the delay in seconds.
 */
@Composable
fun HumanSensorTimerView(
    initialValue: String,
    hasSpecialSeconds: Boolean,
    onConfirm: (Pair<String, Int>) -> Unit,
    onCancel: () -> Unit,
) {
    // For example, a value parsed to 95 seconds with step 10 gives minutes 1 and seconds 95 % 60 =
    // 35, rounded down to 30.
    val initial = parseTimeToSeconds(initialValue)
    val step = if (hasSpecialSeconds) 1 else 10
    var minutes by remember { mutableIntStateOf(initial / 60) }
    // Seconds are floored to a multiple of step so that the starting value is one the seconds
    // slider can land on.
    var seconds by remember { mutableIntStateOf(initial % 60 / step * step) }
    // The total is recomputed on every recomposition, so the shown text and the confirmed value
    // always match the sliders.
    val total = minutes * 60 + seconds
    CustomDialog(
        title = stringResource(R.string.sensor_human_delay_setting),
        onDismiss = onCancel,
        onConfirm = { onConfirm(formatSecondsToTime(total) to total) },
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(formatSecondsToTime(total), color = ProTheme.colors.dialogText)
            Text(stringResource(R.string.dialog_time_pick_minute), color = ProTheme.colors.dialogText)
            // The range 0..60 with 59 steps gives 61 positions, one per whole minute. With 60
            // minutes the total can still gain seconds, up to 3650 with step 10.
            Slider(minutes.toFloat(), { minutes = it.roundToInt() }, Modifier.testTag("minutes"), valueRange = 0f..60f, steps = 59)
            // With step 10 the range is 0..50 and 60/10−2 = 4 steps, giving the six stops 0, 10,
            // …, 50. With step 1 the range is 0..59 and 58 steps give every second.
            Slider(
                seconds.toFloat(), { seconds = it.roundToInt() / step * step }, Modifier.testTag("seconds"),
                valueRange = 0f..(60 - step).toFloat(), steps = 60 / step - 2
            )
        }
    }
}
