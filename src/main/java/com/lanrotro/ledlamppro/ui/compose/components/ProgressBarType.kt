/*
 * Lists the progress bar kinds as a sealed set of singleton cases, each fixed to one drawable
 * resource through res. Since the class is sealed, a when over ProgressBarType can be exhaustive
 * without an else, so adding a case makes every such when handle it.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.DrawableRes
import com.lanrotro.ledlamppro.R

/**
 * The DrawableRes annotation lets lint flag a non-drawable id passed as res.
 */
sealed class ProgressBarType (@DrawableRes val res: Int) {
    data object Speed : ProgressBarType(R.mipmap.ic_speed)
    data object Ambiguity : ProgressBarType(R.mipmap.ic_ambiguity)
    data object Sensitivity : ProgressBarType(R.mipmap.ic_sensitivity)
    data object Brightness : ProgressBarType(R.mipmap.ic_brightness)
    data object Transparency : ProgressBarType(R.mipmap.ic_transparency)
    data object ColorDuration : ProgressBarType(R.mipmap.ic_color_delay)
    data object ColorSize: ProgressBarType(R.mipmap.ic_color_change)
    data object ColorMove: ProgressBarType(R.mipmap.ic_progress_move)
    data object TwoLinePointBrightness: ProgressBarType(R.mipmap.ic_tlp_brightness)
    data object Duration: ProgressBarType(R.mipmap.ic_duration)
    data object BrightDuration: ProgressBarType(R.mipmap.ic_bright_duration)
    data object Interval: ProgressBarType(R.mipmap.ic_interval_time)
    data object TwoLinePointSpeed: ProgressBarType(R.mipmap.ic_tlp_speed)
    data object TwoLinePointDensity: ProgressBarType(R.mipmap.ic_tlp_density)
    data object ColorTemperature: ProgressBarType(R.mipmap.ic_color_temperature)
    data object Angle: ProgressBarType(R.mipmap.ic_angle)
}
