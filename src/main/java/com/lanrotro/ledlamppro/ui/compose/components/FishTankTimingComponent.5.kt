package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R

// A single selectable weekday circle; a tap reports the toggled state for that day.
@Composable
fun FTWeekComponent(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    weekDay: Week = Week.Sunday,
    onChange: (Boolean, Week) -> Unit,
    enabled: Boolean = true,
    isDark: Boolean = false
) {
    val backgroundColor = if (checked) {
        if (isDark) Color(4281590015) else Color(4282422271)
    } else {
        // The unselected fill is the same packed ARGB value used behind the time row.
        Color(1728053247)
    }

    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(enabled) {
                // Reports the requested opposite state instead of flipping anything itself, so the
                // circle only changes once the caller passes the new value back in as enabled.
                onChange(!checked, weekDay)
            }
        ,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = weekDay.res),
            textAlign = TextAlign.Center,
            color = Color.Black
        )
    }
}

/**
 * Ids run 0 to 6 starting at Sunday; toWeek must stay in step with them.
 */
sealed class Week(val id: Int, @StringRes val res: Int) {
    object Sunday : Week(0, R.string.sunday)
    object Monday : Week(1, R.string.monday)
    object Tuesday : Week(2, R.string.thuesday)
    object Wednesday : Week(3, R.string.wednesday)
    object Thursday : Week(4, R.string.thursday)
    object Friday : Week(5, R.string.friday)
    object Saturday : Week(6, R.string.saturday)

    companion object {
        /**
         * Maps 0 to Sunday through 6 to Saturday, matching each object's id; any other value gives
         * null, so callers must handle an unknown day.
         */
        fun toWeek(byte: Int) : Week? = when(byte) {
            0 -> Sunday
            1 -> Monday
            2 -> Tuesday
            3 -> Wednesday
            4 -> Thursday
            5 -> Friday
            6 -> Saturday
            else -> null
        }
    }
}

@Composable
fun FTTimeComponent(
    modifier: Modifier,
    time: String?,
    onClick: () -> Unit
) {
    Row(
        modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(1728053247))
    ) {
        Icon(
            modifier = Modifier
                .size(42.dp),
            painter = painterResource(id = R.drawable.ic_clock),
            contentDescription = "icon"
        )
        // Only the time text is clickable, not the clock icon; a null time shows "00:00".
        Text(
            modifier = Modifier
                .align(CenterVertically)
                .clickable { onClick() }
                .padding(8.dp),
            text = time ?: "00:00",
            fontSize = 16.sp
        )
    }
}
