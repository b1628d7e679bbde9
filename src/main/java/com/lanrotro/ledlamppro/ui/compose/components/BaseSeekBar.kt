/*
 * Wraps the platform SeekBar and a library ColorSeekBar for Compose through AndroidView.
 * BaseSeekBar and BaseSeekBgBar are controlled sliders: the value parameter is pushed into the
 * view's progress, and user drags come back through onValueChange. The caller must store that
 * value and pass it back in. The three labelled bars stack a caption showing the current value, a
 * spacer and a BaseSeekBar. ColorSeekBar only reports colour changes outward and takes no value
 * in, and the previews hold slider state in a local mutableIntStateOf.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.content.Context
import android.content.res.ColorStateList
import android.widget.SeekBar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.rtugeek.android.colorseekbar.ColorSeekBar
import com.lanrotro.ledlamppro.R

/**
 * Stateless: it shows the value it is given and reports drags. If the caller does not write the
 * reported value back, the caption keeps the old number while the bar itself moves.
 */
@Composable
fun SensitivitySeekBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    onValueChange: (Int) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Caption is the string resource, a full-width colon, then value, so value 50 renders as
        // "<label>：50".
        Text(
            text = "${stringResource(R.string.warm_mic_sens)}：$value",
            modifier = Modifier.padding(horizontal = 10.dp),
            color = Color.White,
            fontSize = 14.sp
        )

        Spacer(
            modifier = Modifier.height(5.dp)
        )

        BaseSeekBar(
            value = value,
            onValueChange = onValueChange
        )
    }
}

/**
 * Same layout as SensitivitySeekBar; only the caption's string resource differs.
 */
@Composable
fun BrightnessSeekBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    onValueChange: (Int) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "${stringResource(R.string.colorful_mode_speed_no_brightness)}：$value",
            modifier = Modifier.padding(horizontal = 10.dp),
            color = Color.White,
            fontSize = 14.sp
        )

        Spacer(
            modifier = Modifier.height(5.dp)
        )

        BaseSeekBar(
            value = value,
            onValueChange = onValueChange
        )
    }
}

/**
 * Same layout as SensitivitySeekBar; only the caption's string resource differs.
 */
@Composable
fun SpeedSeekBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    onValueChange: (Int) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "${stringResource(R.string.colorful_mode_speed_no_value)}：$value",
            modifier = Modifier.padding(horizontal = 10.dp),
            color = Color.White,
            fontSize = 14.sp
        )

        Spacer(
            modifier = Modifier.height(5.dp)
        )

        BaseSeekBar(
            value = value,
            onValueChange = onValueChange
        )
    }
}

@Composable
fun BaseSeekBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    onValueChange: (Int) -> Unit = {}
) {
    // The factory builds the SeekBar with its listener. Keying remember on onValueChange keeps the
    // same lambda across recompositions while the callback is unchanged.
    val factory = remember(onValueChange) {
        { context: Context ->
            SeekBar(context, null, 0, R.style.CommonProgressStyle).apply {
                // 仅在用户拖动时回调
                setOnSeekBarChangeListener(
                    object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            // update writes progress in code, which also fires onProgressChanged
                            // with fromUser false. This check keeps that write from being reported
                            // back to the caller as a new value.
                            if (fromUser) {
                                onValueChange(progress)
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    }
                )
            }
        }
    }

    // Keyed on value, so a new lambda exists only when value changes. AndroidView then reapplies
    // it to the existing view instead of rebuilding the view.
    val update = remember(value) {
        { seekBar: SeekBar ->
            seekBar.progress = value
        }
    }

    AndroidView(
        factory = factory,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        update = update
    )
}

/**
 * Variant with a configurable range, tints, an enabled flag and an extra callback when a drag
 * ends. The default range 1..100 makes both ends selectable.
 */
@Composable
fun BaseSeekBgBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    enabled: Boolean = true,
    range: IntRange = 1..100,
    thumbTint: ColorStateList? = ColorStateList.valueOf(Color.White.toArgb()),
    progressTint: ColorStateList? = ColorStateList.valueOf(Color(0xFF92929B).toArgb()),
    progressBackgroundTint: ColorStateList? = ColorStateList.valueOf(Color(0xFF2C2B30).toArgb()),
    onValueChangeFinished: (Int) -> Unit = {},
    onValueChange: (Int) -> Unit = {}
) {
    // The update block reapplies enabled, progress and the three tints to the existing view on
    // recomposition. min, max and the listener are set only when the factory creates the view.
    AndroidView(
        factory = { context ->
            SeekBar(
                context,
                null,
                0,
                R.style.CommonProgressStyle
            ).apply {
                progressTintList = progressTint
                progressBackgroundTintList = progressBackgroundTint
                thumbTintList = thumbTint
                // min and max come from the range's inclusive ends. SeekBar clamps progress into
                // them, so value 0 with range 1..100 shows as 1.
                min = range.first
                max = range.last
                // 仅在用户拖动时回调
                setOnSeekBarChangeListener(
                    object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            if (fromUser) {
                                onValueChange(progress)
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            // Reports the final progress once per gesture, so callers can act
                            // after the drag ends rather than on every step.
                            seekBar?.let { onValueChangeFinished(it.progress) }
                        }
                    }
                )
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        update = {
            it.isEnabled = enabled
            it.progress = value
            it.progressTintList = progressTint
            it.progressBackgroundTintList = progressBackgroundTint
            it.thumbTintList = thumbTint
        }
    )
}

/**
 * The bar keeps its own position. With no update block, nothing from Compose moves it after
 * creation.
 */
@Composable
fun ColorSeekBar(
    modifier: Modifier = Modifier,
    onColorChange: (color: Int, position: Int, fromUser: Boolean) -> Unit = { _, _, _ -> }
) {
    val factory = remember(onColorChange) {
        { context: Context ->
            ColorSeekBar(context, false).apply {
                setBarHeight(50)
                setBorderColor(android.graphics.Color.WHITE)
                // Colour stops come from an integer-array resource.
                setColorSeeds(R.array.RGB333_colors)
                setBorderSize(2)
                // Every change is forwarded, programmatic ones included. fromUser is passed
                // through so the caller can tell them apart.
                setOnColorChangeListener { colorValue, position, fromUser ->
                    onColorChange(colorValue, position, fromUser)
                }
            }
        }
    }
    AndroidView(
        factory = factory,
        modifier = modifier
    )
}

@Preview(showBackground = true)
@Composable
private fun ColorSeekBarPreview() {
    ColorSeekBar()
}

@Preview(showBackground = true)
@Composable
private fun SensitivitySeekBarPreview() {
    // Local state stands in for a caller, so dragging in the preview updates both the caption and
    // the bar.
    var progress by remember {
        mutableIntStateOf(100)
    }

    SensitivitySeekBar(
        value = progress,
        onValueChange = {
            progress = it
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun BaseSeekBarPreview() {
    // Stores each reported value and feeds it back as value, closing the controlled-slider loop.
    var sensitivity by remember {
        mutableIntStateOf(50)
    }

    BaseSeekBar(
        value = sensitivity,
        onValueChange = {
            sensitivity = it
        }
    )
}

@Preview(
    showBackground = true, backgroundColor = 0x2f2f2f
)
@Composable
private fun BaseSeekBgBarPreview() {
    // Only onValueChange is wired, so the default onValueChangeFinished does nothing here.
    var sensitivity by remember {
        mutableIntStateOf(50)
    }

    BaseSeekBgBar(
        value = sensitivity,
        onValueChange = {
            sensitivity = it
        }
    )
}
