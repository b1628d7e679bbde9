/*
 * Enumerates the weekdays, each with a string resource for its timing label. Declaration order
 * gives ordinals from Mon = 0 to Sun = 6.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.StringRes
import com.lanrotro.ledlamppro.R

enum class WeekMode(@StringRes val res: Int) {
    Mon(R.string.common_timing_monday),
    Tue(R.string.common_timing_tuesday),
    Wed(R.string.common_timing_wednesday),
    Thu(R.string.common_timing_thursday),
    Fri(R.string.common_timing_friday),
    Sat(R.string.common_timing_saturday),
    Sun(R.string.common_timing_sunday);
}
