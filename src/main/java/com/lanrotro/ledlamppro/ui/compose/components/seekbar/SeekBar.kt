/*
 * Draws a horizontal brightness control: an icon on the left, a slider in the middle and the
 * current value as a percentage on the right, all on one rounded, colored row. The caller owns the
 * value. The slider reports changes through the two callbacks, and the row shows only the progress
 * passed back in on the next recomposition. SeekBarColors supplies every color. Compose colors are
 * converted into Android ColorStateList values for the slider.
 */
package com.lanrotro.ledlamppro.ui.compose.components.seekbar

import android.content.res.ColorStateList
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.ui.compose.components.BaseSeekBgBar
import com.lanrotro.ledlamppro.ui.compose.components.ProgressBarType
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/**
 * Stateless; the caller must feed the values it receives from onValueChange back into progress, or
 * the thumb and the label keep showing the old value.
 */
@Composable
fun BrightnessSeekBar(
    modifier: Modifier = Modifier,
    progress: Int = 100,
    enabled: Boolean = true,
    range: IntRange = 1..100,
    iconStartPadding: Dp = 16.dp,
    textEndPadding: Dp = 12.dp,
    iconSize: Dp = 16.dp,
    type: ProgressBarType = ProgressBarType.Brightness,
    colors: SeekBarColors = SeekBarDefaults.colors(),
    shape: Shape = RoundedCornerShape(10.dp),
    onValueChangeFinished: (Int) -> Unit = {},
    onValueChange: (Int) -> Unit = {},
) {
    // When disabled, the icon tint and the label fade to half alpha. The slider gets the enabled
    // flag instead and handles its own disabled look.
    val contentAlpha = if (enabled) 1f else 0.5f

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = colors.containerColor,
                shape = shape,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable comes from the chosen ProgressBarType. If imageTint is null, no color
        // filter is applied, so the icon keeps its own colors and does not fade when disabled.
        Image(
            painter = painterResource(type.res),
            contentDescription = null,
            modifier = Modifier
                .padding(start = iconStartPadding)
                .size(iconSize),
            colorFilter = colors.imageTint?.let {
                ColorFilter.tint(it.copy(alpha = contentAlpha))
            },
        )

        // weight(1f) gives the slider all the width left after the icon and the fixed-width label.
        Box(
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .weight(1f),
        ) {
            // ColorStateList.valueOf makes a single color that is used for every state. A
            // different pressed or disabled color cannot be set through these parameters.
            BaseSeekBgBar(
                value = progress,
                enabled = enabled,
                range = range,
                thumbTint = ColorStateList.valueOf(colors.thumbColor.toArgb()),
                progressTint = ColorStateList.valueOf(colors.activeTrackColor.toArgb()),
                progressBackgroundTint = ColorStateList.valueOf(colors.inactiveTrackColor.toArgb()),
                onValueChangeFinished = onValueChangeFinished,
                onValueChange = { onValueChange(it) },
            )
        }

        // The label shows progress exactly as passed in; it is not clamped to range. The 45dp
        // width includes the end padding, so with the default 12dp padding the text gets 33dp.
        Text(
            text = "$progress%",
            modifier = Modifier
                .width(45.dp)
                .padding(end = textEndPadding),
            color = colors.textColor.copy(alpha = contentAlpha),
            fontSize = 11.sp,
        )
    }
}

/**
 * Shows the default and disabled states one above the other under the light theme. The red
 * background makes the row's own container color and rounded shape easy to see.
 */
@PreviewScreenSizes
@PreviewFontScale
@Preview
@Composable
private fun BrightnessSeekBarPreview() {
    ProTheme(style = StylePallet.LIGHT) {
        Column(
            modifier = Modifier.background(color = Color.Red),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = "DEFAULT")

            BrightnessSeekBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
            )

            Text(text = "DISABLED")

            BrightnessSeekBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                enabled = false,
            )
        }
    }
}
