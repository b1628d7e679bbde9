/*
 * The bars here are thin wrappers: each one picks a ProgressBarType and a range and hands its
 * value and callbacks to TypeProgressBar, which draws a BrightnessSeekBar. The value aliases are
 * chained defaults, each one defaulting to the previous one, and only the last in the chain is
 * used. So whichever alias a caller passes flows down to the bar; if two are passed, the later one
 * wins. For example, brightness = 40 makes percentage through initialProgress all 40. Every change
 * reaches all the change callbacks in the array, while onValueChangeFinished goes only to the
 * finish hook. Ranges default to 1..100, except Ambiguity and Transparency, which use 0..100.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.components.seekbar.BrightnessSeekBar

/**
 * The slider family: each bar is the icon of its ProgressBarType, a seek bar over range and the
 * value in percent. Callers name the value and the callbacks in many ways; each bar takes every
 * name its callers use (exactly one value name is passed), and a change is reported to every
 * callback. The last callback also takes a trailing lambda.
 */
@Composable
private fun TypeProgressBar(
    modifier: Modifier, value: Int, type: ProgressBarType, range: IntRange = 1..100,
    shape: Shape = RoundedCornerShape(10.dp), onFinished: (Int) -> Unit = {}, vararg onChange: (Int) -> Unit,
) = BrightnessSeekBar(modifier, value, range = range, type = type, shape = shape, onValueChangeFinished = onFinished) { v ->
    onChange.forEach { it(v) }
}

/**
 * Always uses the default range of 1..100, since no range is passed. The ten change callbacks all
 * get every value.
 */
@Composable
fun BrightnessProgressBar(
    modifier: Modifier = Modifier, value: Int = 100, onValueChange: (Int) -> Unit = {},
    progress: Int = value, brightness: Int = progress, percentage: Int = brightness, currentBrightness: Int = percentage,
    currentValue: Int = currentBrightness, currentProgress: Int = currentValue, initialProgress: Int = currentProgress,
    onValueChanged: (Int) -> Unit = {}, onProgressChanged: (Int) -> Unit = {}, onProgressChange: (Int) -> Unit = {},
    onBrightnessChange: (Int) -> Unit = {}, onBrightnessChanged: (Int) -> Unit = {}, onUpdateBrightness: (Int) -> Unit = {},
    onValueChangeFinished: (Int) -> Unit = {}, onClickListener: (Int) -> Unit = {}, progressChange: (Int) -> Unit = {},
    onChange: (Int) -> Unit = {},
) = TypeProgressBar(
    modifier, initialProgress, ProgressBarType.Brightness, onFinished = onValueChangeFinished, onChange = arrayOf(
        onValueChange, onValueChanged, onProgressChanged, onProgressChange, onBrightnessChange, onBrightnessChanged,
        onUpdateBrightness, onClickListener, progressChange, onChange
    )
)

/**
 * The range aliases chain the same way as the values, ending at progressIntRange, which is the
 * range actually used.
 */
@Composable
fun SpeedProgressBar(
    modifier: Modifier = Modifier, value: Int = 100, onValueChange: (Int) -> Unit = {},
    progress: Int = value, speed: Int = progress, speedLevel: Int = speed, currentSpeed: Int = speedLevel,
    currentValue: Int = currentSpeed, currentProgress: Int = currentValue, initialProgress: Int = currentProgress,
    range: IntRange = 1..100, valueRange: IntRange = range, speedRange: IntRange = valueRange, progressIntRange: IntRange = speedRange,
    onValueChanged: (Int) -> Unit = {}, onProgressChanged: (Int) -> Unit = {}, onProgressChange: (Int) -> Unit = {},
    onSpeedChange: (Int) -> Unit = {}, onSpeedChanged: (Int) -> Unit = {}, onUpdateSpeedLevel: (Int) -> Unit = {},
    onValueChangeFinished: (Int) -> Unit = {}, onClickListener: (Int) -> Unit = {}, progressChange: (Int) -> Unit = {},
    onChange: (Int) -> Unit = {},
) = TypeProgressBar(
    modifier, initialProgress, ProgressBarType.Speed, progressIntRange, onFinished = onValueChangeFinished, onChange = arrayOf(
        onValueChange, onValueChanged, onProgressChanged, onProgressChange, onSpeedChange, onSpeedChanged,
        onUpdateSpeedLevel, onClickListener, progressChange, onChange
    )
)

/**
 * progress wins over value, and both callbacks get every change. There is no finish callback.
 */
@Composable
fun SpeedProgressBar1(
    modifier: Modifier = Modifier, value: Int = 100, range: IntRange = 1..100, onValueChange: (Int) -> Unit = {},
    progress: Int = value, onProgressChanged: (Int) -> Unit = {},
) = TypeProgressBar(modifier, progress, ProgressBarType.Speed, range, onChange = arrayOf(onValueChange, onProgressChanged))

/**
 * sensValue is the end of its chain, and the range is 1..100.
 */
@Composable
fun SensitivityProgressBar(
    modifier: Modifier = Modifier, value: Int = 100, onValueChange: (Int) -> Unit = {},
    progress: Int = value, defaultValue: Int = progress, sensValue: Int = defaultValue,
    onStateChange: (Int) -> Unit = {}, onSensValueChange: (Int) -> Unit = {},
) = TypeProgressBar(
    modifier, sensValue, ProgressBarType.Sensitivity, onChange = arrayOf(onValueChange, onStateChange, onSensValueChange)
)

/**
 * The start and end padding wrap the given modifier. progressBarType overrides type, and
 * progressValue is the value used.
 */
@Composable
fun TwoLinePointProgressBar(
    modifier: Modifier = Modifier, currentLevel: Int = 100, paddingStart: Dp = 16.dp, paddingEnd: Dp = 16.dp,
    type: ProgressBarType = ProgressBarType.TwoLinePointBrightness, progressBarType: ProgressBarType = type,
    progress: Int = currentLevel, value: Int = progress, brightness: Int = value, curProgress: Int = brightness,
    progressValue: Int = curProgress, listener: (Int) -> Unit = {}, progressListener: (Int) -> Unit = {},
    progressChangeListener: (Int) -> Unit = {}, onProgress: (Int) -> Unit = {}, onProgressChange: (Int) -> Unit = {},
) = TypeProgressBar(
    modifier.padding(start = paddingStart, end = paddingEnd), progressValue, progressBarType,
    onChange = arrayOf(listener, progressListener, progressChangeListener, onProgress, onProgressChange)
)

/**
 * 0..100 lets the bar reach 0, which is also its default.
 */
@Composable
fun AmbiguityProgressBar(modifier: Modifier = Modifier, defaultValue: Int = 0, onProgressChanged: (Int) -> Unit = {}) =
    TypeProgressBar(modifier, defaultValue, ProgressBarType.Ambiguity, 0..100, onChange = arrayOf(onProgressChanged))

/**
 * Uses 0..100, with 100 as the default.
 */
@Composable
fun TransparencyProgressBar(modifier: Modifier = Modifier, defaultValue: Int = 100, onProgressChanged: (Int) -> Unit = {}) =
    TypeProgressBar(modifier, defaultValue, ProgressBarType.Transparency, 0..100, onChange = arrayOf(onProgressChanged))

/**
 * Uses the BrightDuration type with a caller-given range.
 */
@Composable
fun BrightDurationProgressBar(
    modifier: Modifier = Modifier, currentValue: Int = 100, range: IntRange = 1..100, onChange: (Int) -> Unit = {},
) = TypeProgressBar(modifier, currentValue, ProgressBarType.BrightDuration, range, onChange = arrayOf(onChange))

/**
 * Uses the plain Duration type, unlike the bright variant above.
 */
@Composable
fun DarkDurationProgressBar(
    modifier: Modifier = Modifier, currentValue: Int = 100, range: IntRange = 1..100, onChange: (Int) -> Unit = {},
) = TypeProgressBar(modifier, currentValue, ProgressBarType.Duration, range, onChange = arrayOf(onChange))

/**
 * A brightness bar with a custom shape and a finish callback, over 1..100.
 */
@Composable
fun BrightnessDragProgressBar(
    modifier: Modifier = Modifier, progress: Int = 100, shape: Shape = RoundedCornerShape(10.dp),
    onValueChange: (Int) -> Unit = {}, onProgressChange: (Int) -> Unit = {}, onValueChangeFinished: (Int) -> Unit = {},
) = TypeProgressBar(
    modifier, progress, ProgressBarType.Brightness, shape = shape, onFinished = onValueChangeFinished,
    onChange = arrayOf(onValueChange, onProgressChange)
)

/**
 * speed follows progress unless it is passed itself.
 */
@Composable
fun SpeedDragProgressBar(
    modifier: Modifier = Modifier, progress: Int = 100, speed: Int = progress, shape: Shape = RoundedCornerShape(10.dp),
    onValueChange: (Int) -> Unit = {}, onProgressChange: (Int) -> Unit = {}, onValueChangeFinished: (Int) -> Unit = {},
) = TypeProgressBar(
    modifier, speed, ProgressBarType.Speed, shape = shape, onFinished = onValueChangeFinished,
    onChange = arrayOf(onValueChange, onProgressChange)
)

/**
 * valueRange defaults to range and is the one used.
 */
@Composable
fun ColorDurationProgressBar(
    modifier: Modifier = Modifier, progress: Int = 100, range: IntRange = 1..100, valueRange: IntRange = range,
    onValueChange: (Int) -> Unit = {}, onProgressChange: (Int) -> Unit = {},
) = TypeProgressBar(modifier, progress, ProgressBarType.ColorDuration, valueRange, onChange = arrayOf(onValueChange, onProgressChange))

/**
 * value is passed in the progress position, and range lands in range, so valueRange follows it.
 */
@Composable
fun ColorDurationProgressBar1(
    modifier: Modifier = Modifier, value: Int = 100, range: IntRange = 1..100, onValueChange: (Int) -> Unit = {},
) = ColorDurationProgressBar(modifier, value, range, onValueChange = onValueChange)

/**
 * Works like ColorDurationProgressBar, but uses the ColorSize type.
 */
@Composable
fun ColorSizeProgress(
    modifier: Modifier = Modifier, progress: Int = 100, range: IntRange = 1..100, valueRange: IntRange = range,
    onValueChange: (Int) -> Unit = {}, onProgressChange: (Int) -> Unit = {},
) = TypeProgressBar(modifier, progress, ProgressBarType.ColorSize, valueRange, onChange = arrayOf(onValueChange, onProgressChange))

/**
 * Maps its arguments positionally the same way as ColorDurationProgressBar1.
 */
@Composable
fun ColorSizeProgress1(
    modifier: Modifier = Modifier, value: Int = 100, range: IntRange = 1..100, onValueChange: (Int) -> Unit = {},
) = ColorSizeProgress(modifier, value, range, onValueChange = onValueChange)

/**
 * Starts at 1, the bottom of the default 1..100 range.
 */
@Composable
fun ColorMoveProgressBar(
    modifier: Modifier = Modifier, value: Int = 1, range: IntRange = 1..100, onValueChange: (Int) -> Unit = {},
) = TypeProgressBar(modifier, value, ProgressBarType.ColorMove, range, onChange = arrayOf(onValueChange))

/**
 * Starts at 1 within 1..100 and reports each change to onValueChanged.
 */
@Composable
fun IntervalProgressBar(
    modifier: Modifier = Modifier, value: Int = 1, range: IntRange = 1..100, onValueChanged: (Int) -> Unit = {},
) = TypeProgressBar(modifier, value, ProgressBarType.Interval, range, onChange = arrayOf(onValueChanged))
