/*
 * Draws a horn volume slider over 0..100 by handing everything to BrightnessSeekBar. Track colours
 * come from theme attributes, and the HornVolumeDark or HornVolumeFresh type is picked by dark
 * mode. The composable keeps no state, so callers must feed value back in after onValueChange.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanrotro.ledlamppro.ui.compose.components.seekbar.BrightnessSeekBar
import com.lanrotro.ledlamppro.ui.compose.components.seekbar.SeekBarDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.isAppDarkMode

@Composable
fun HornVolumeProgressBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    onValueChange: (Int) -> Unit = {}
) {

    val context: Context = LocalContext.current
    // Both colours are read from theme attributes through the current Context, so they follow
    // whichever theme is active when this composes.
    val baseProgressBarColor = Color(getResourceData(context, R.attr.baseProgressBarColor))
    val baseProgressBarBgColor = Color(getResourceData(context, R.attr.baseProgressBarBgColor))
    BrightnessSeekBar(
        modifier,
        value,
        range = 0..100,
        type = if (isAppDarkMode(context)) HornVolumeDark else HornVolumeFresh,
        colors = SeekBarDefaults.colors(activeTrackColor = baseProgressBarColor, inactiveTrackColor = baseProgressBarBgColor),
        onValueChange = onValueChange
    )
}
