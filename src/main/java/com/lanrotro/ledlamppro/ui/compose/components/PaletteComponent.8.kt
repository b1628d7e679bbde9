package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.theme.brushR

// RGB progress bars: each places a base progress bar over 0..255 inside a row,
// weighted to fill the row's width.
@Composable
fun BaseRgbProgressBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    brush: Brush = brushR,
    barHeight: Dp = 28.dp,
    color: Color = Color.Red,
    label: String = "R",
    thumbColor: Color = Color(0xFFF3C9C8),
    onValueChange: (Int) -> Unit = {},
) {
    // Row supplies the RowScope that weight(1f) needs, so the bar stretches over all remaining
    // width.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The range 0..255 matches one 8-bit colour channel; weight(1f) is chained after the
        // caller's modifier.
        BaseProgressBar(
            modifier.weight(1f),
            value,
            0..255,
            thumbColor,
            brush,
            barHeight,
            label,
            onValueChange,
        )
    }
}

/**
 * Same layout as BaseRgbProgressBar but with no label text; color goes in the position textColor
 * takes there.
 */
@Composable
fun NewBaseRgbProgressBar(
    modifier: Modifier = Modifier,
    progress: Int = 50,
    brush: Brush = brushR,
    thickness: Dp = 28.dp,
    color: Color = Color(0xFFF3C9C8),
    onProgress: (Int) -> Unit = {},
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NewBaseProgressBar(
            modifier.weight(1f),
            progress,
            0..255,
            color,
            brush,
            thickness,
            onProgress,
        )
    }
}
