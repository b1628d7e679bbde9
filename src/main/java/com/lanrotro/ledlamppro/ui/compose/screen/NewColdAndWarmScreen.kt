/*
 * Builds a card for a cold/warm light. It holds an on/off image, a colour-temperature slider, a
 * brightness slider, and two grids: one of light-type items and one of flash items. The screen
 * reads view model flows with collectAsState. Slider moves go back through setColor or
 * setBrightness, each followed by setColorBrightnessIndex(-1). Each slider keeps local state keyed
 * on the incoming value, so its label and fill follow the finger at once and are replaced when the
 * caller passes a new value. The colour bar turns taps and drags into a 0..1 width fraction. The
 * brightness bar hands each gesture to a handler built from layout direction, callback and range,
 * and draws its fill from the right in RTL layouts.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.ProgressBarType
import com.lanrotro.ledlamppro.ui.compose.theme.brushColdAndWarm
import com.lanrotro.ledlamppro.ui.compose.theme.color515E6A
import com.lanrotro.ledlamppro.ui.compose.theme.colorB247505A
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.palette.NewColdAndWarmViewModel

/**
 * Collects open, color and brightness from the view model on each composition, so a change in any
 * of them redraws the image or slider that uses it; flash is only passed on to BrightnessAndFlash.
 */
@Composable
fun NewColdAndWarmScreen(
    viewModel: NewColdAndWarmViewModel,
    flash: Boolean = false,
) {
    // Used to resolve theme attributes into colours and drawables through getResourceData and
    // getResource.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 26.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                color = Color(context.getResourceData(R.attr.primaryColor)),
                shape = RoundedCornerShape(16.dp)
            )
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The whole full-width row is the tap target; it reads open.value directly at tap time and
        // passes the negation to setByOpen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { viewModel.setByOpen(!viewModel.open.value) },  // Obsługa kliknięcia
            contentAlignment = Alignment.Center
        ) {
            // The drawable is picked from the collected open state, so toggling in the model swaps
            // between the open and close images.
            Image(
                modifier = Modifier.wrapContentSize(),
                painter = painterResource(
                    if (viewModel.open.collectAsState().value)
                        context.getResource(R.attr.ic_cold_and_warm_open)
                    else
                        context.getResource(R.attr.ic_cold_and_warm_close)
                ),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The bar reports a 0..1 position, which goes straight to setColor;
        // setColorBrightnessIndex(-1) follows every move, just as on the brightness slider.
        SliderColorBar(
            modifier = Modifier.padding(horizontal = 24.dp),
            progress = viewModel.color.collectAsState().value.toFloat(),
            brush = brushColdAndWarm,
            color = Color.White,
            type = ProgressBarType.ColorTemperature,
            onValueChange = {
                viewModel.setColor(it)
                viewModel.setColorBrightnessIndex(-1)

            }
        )
        Spacer(modifier = Modifier.height(30.dp))
        // Brightness arrives as an Int; the bar's background and fill colours come from theme
        // attributes rather than the base bar's defaults.
        SliderBrightnessBar(
            modifier = Modifier.padding(horizontal = 24.dp),
            brightness = viewModel.brightness.collectAsState().value,
            backgroundColor = Color(context.getResourceData(R.attr.coldAndWarmProgressBarBgColor)),
            fillColor = Color(context.getResourceData(R.attr.coldAndWarmProgressBarColor)),
            iconTint = Color.White,
            type = ProgressBarType.Brightness,
            onValueChange = {
                viewModel.setBrightness(it)
                viewModel.setColorBrightnessIndex( -1 )
            }
        )
        Spacer(modifier = Modifier.height(25.dp))
        BrightnessAndFlash(flash = flash, viewModel = viewModel)
        Spacer(modifier = Modifier.height(15.dp))
    }
}

/**
 * Lays out two grids side by side in a 3:1 width ratio: three columns with one cell per lightType
 * entry, and one column of exactly three flash cells. The same modifier parameter is used for the
 * Row and for each grid's weight.
 */
@Composable
fun BrightnessAndFlash(
    modifier: Modifier = Modifier,
    flash: Boolean = false,
    viewModel: NewColdAndWarmViewModel
) {
    Row(
        modifier = modifier.padding(horizontal = 4.dp),
        verticalAlignment = Alignment.Top
    ) {

        val lightType = viewModel.lightType
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier.weight(3f)
        ) {
            items(
                count = lightType.size,
                contentType = brightnessItemContentType(lightType),
                itemContent =  brightnessItemContent(lightType, flash, viewModel),
            )
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = modifier.weight(1f)
        ) {
            items(
                count = 3,
                itemContent = flashItemContent(flash, viewModel),
            )
        }
    }
}

/**
 * SliderColorBar: pasek kolorów z tekstem i ikoną
 */
@Composable
fun SliderColorBar(
    modifier: Modifier = Modifier,
    progress: Float = 1f,
    brush: Brush = brushColdAndWarm,
    color: Color? = null,
    type: ProgressBarType = ProgressBarType.ColorTemperature,
    onValueChange: (Float) -> Unit = {},
    textColor: Color = Color.White
) {
    // Lokalny stan na progress
    val localProgress = remember(progress) { mutableFloatStateOf(progress) }

    // localProgress is recreated whenever the caller's progress changes and is otherwise written
    // by the base bar, so labels and thumb update before the caller supplies a new value.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = type.res),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = color?.let { ColorFilter.tint(it) }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Y is the complement of the truncated W value; progress 0.333 gives 33.3, truncated
            // to W:33, and Y:67.
            Text(
                text = "Y:${100 - (localProgress.floatValue * 100).toInt()}",
                color = textColor,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "W:${(localProgress.floatValue * 100).toInt()}",
                color = textColor,
                fontSize = 12.sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Stores the reported position locally first, so the thumb and labels redraw, then
        // forwards the same value.
        SliderColorBaseBar(
            modifier = Modifier.fillMaxWidth(),
            progress = localProgress.floatValue,
            brush = brush,
            onValueChange = {
                localProgress.floatValue = it
                onValueChange(localProgress.floatValue)
            }
        )
    }
}

/**
 * Uses the same local-progress handling as SliderColorBar, but shows only the base bar with no
 * icon or labels.
 */
@Composable
fun SkySliderColorBar(
    modifier: Modifier = Modifier,
    progress: Float = 1f,
    brush: Brush = brushColdAndWarm,
    onValueChange: (Float) -> Unit = {}
) {
    val localProgress = remember(progress) { mutableFloatStateOf(progress) }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        SliderColorBaseBar(
            modifier = Modifier.fillMaxWidth(),
            progress = localProgress.floatValue,
            brush = brush,
            onValueChange = {
                localProgress.floatValue = it
                onValueChange(localProgress.floatValue)
            }
        )
    }
}

/**
 * Draws a brush-filled bar with a white thumb and reports taps and drags as a 0..1 fraction of the
 * width. It holds no value itself, so the thumb moves only when the caller passes a new progress.
 */
@Composable
fun SliderColorBaseBar(
    modifier: Modifier = Modifier,
    progress: Float = 0.5f,
    brush: Brush = brushColdAndWarm,
    onValueChange: (Float) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(brush = brush, shape = RoundedCornerShape(10.dp))
            .pointerInput(Unit) {
                // Reports the absolute finger position on each move, not a delta, so the value
                // jumps to the finger; a 400 px bar with a finger at x 500 gives 1.25, which is
                // coerced to 1.
                detectDragGestures { change, _ ->
                    val pos = (change.position.x / size.width).coerceIn(0f, 1f)
                    onValueChange(pos)
                }
            }
            .pointerInput(Unit) {
                // Taps have their own pointerInput so that a touch without movement still reports
                // a value, using the same x-to-fraction mapping.
                detectTapGestures { offset ->
                    val pos = (offset.x / size.width).coerceIn(0f, 1f)
                    onValueChange(pos)
                }
            }
    ) {
        Canvas(modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)) {
            // The thumb is a fifth of the bar height wide and travels over width minus thumb
            // width; on a 300×40 px bar the thumb is 8 px and progress 0.5 puts its left edge at
            // 146, so at 1 its right edge meets the end.
            val thumbWidth = size.height / 5f
            val thumbPos = (size.width - thumbWidth) * progress

            // Cień pod thumbem
            val canvas = drawContext.canvas
            // The shadow rectangle uses the same bounds as the white thumb drawn below, which
            // recomputes the same offset and size inline.
            val rect = RectF(
                thumbPos,
                0f,
                thumbPos + size.height / 5f,
                0f + size.height
            )
            // The shadow layer has blur 20, zero offset and black at alpha 120, so the blur
            // spreads evenly on all sides.
            val paint = Paint().apply {
                isAntiAlias = true
                // Shadow layers belong to android.graphics.Paint, which is why this rectangle is
                // drawn through nativeCanvas rather than DrawScope.
                setShadowLayer(
                    20f,                // blur
                    0f,                // x offset
                    0f,                // y offset
                    android.graphics.Color.argb(120, 0, 0, 0)
                )
            }
            // Drawn before the white thumb with the same 10 px corner radii, so the white covers
            // the shadow's centre and only the blur around the edges stays visible.
            canvas.nativeCanvas.drawRoundRect(rect, 10f, 10f, paint)

            // Biały prostokąt – właściwy thumb
            drawRoundRect(
                color = Color.White,
                topLeft = Offset((size.width - size.height / 5f) * progress, 0f),
                size = Size(size.height / 5f, size.height),
                cornerRadius = CornerRadius(10f, 10f)
            )
        }
    }
}

/**
 * SliderBrightnessBar: pasek jasności z tekstem
 */
@Composable
fun SliderBrightnessBar(
    modifier: Modifier = Modifier,
    brightness: Int = 50,
    backgroundColor: Color = colorB247505A,
    fillColor: Color = color515E6A,
    iconTint: Color? = null,
    type: ProgressBarType = ProgressBarType.ColorTemperature,
    textColor: Color = Color.White,
    onValueChange: (Int) -> Unit = {},
) {
    // Keeps the shown brightness locally, recreated whenever the caller's brightness changes, so
    // the label and fill follow the finger between updates.
    val localBrightness = remember(brightness) { mutableIntStateOf(brightness) }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = type.res),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = iconTint?.let { ColorFilter.tint(it) }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Shows the raw Int with a percent sign; this matches a percentage only because the
            // base bar is left at its default 0..100 range.
            Text(
                text = "${localBrightness.intValue}%",
                color = textColor,
                fontSize = 12.sp
            )

        }

        Spacer(modifier = Modifier.height(8.dp))
        // No range is passed, so the base bar maps gestures and fill over 0..100.
        SliderBrightnessBaseBar(
            modifier = Modifier.fillMaxWidth(),
            brightness = localBrightness.intValue,
            backgroundColor = backgroundColor,
            fillColor = fillColor,
            onValueChange = {
                localBrightness.intValue = it
                onValueChange(localBrightness.intValue)
            }
        )

    }
}

@Composable
fun SliderBrightnessBaseBar(
    modifier: Modifier = Modifier,
    brightness: Int = 50,               // wartość jasności 0..100
    range: IntRange = 0..100,           // zakres wartości
    backgroundColor: Color = Color.Gray,// kolor tła paska
    fillColor: Color = color515E6A,   // kolor wypełnienia
    height: Dp = 40.dp,
    cornerRadius: Dp = 10.dp,
    onValueChange: (Int) -> Unit        // callback przy zmianie wartości
) {
    // Read during composition and passed to both the gesture handler and the fill drawing, so
    // touch mapping and fill side follow the same direction.
    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl

    // Clipping before the background also clips the Canvas child, so the fill rectangle takes the
    // rounded corners too.
    Box(
        modifier = modifier
            .height(height)
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .pointerInput(Unit) {
                // awaitEachGesture runs the handler once per gesture, from first touch until all
                // pointers lift, then waits for the next one.
                awaitEachGesture {
                    sliderBrightnessGesture(
                        isRtl = isRtl,
                        onValueChange = onValueChange,
                        range = range,
                    )
                }
            }
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Gives the fill fraction relative to the range start; brightness 25 in 0..100 gives
            // 0.25, and brightness 60 in 10..110 gives 0.5.
            val widthPercent = (brightness - range.first).toFloat() /
                    (range.last - range.first).toFloat()

            val fillWidth = size.width * widthPercent

            // In RTL, a negative width from the right edge draws the fill leftwards; a 200 px bar
            // at 0.25 fills from 150 to 200.
            if (isRtl) {
                drawRect(
                    color = fillColor,
                    topLeft = Offset(size.width, 0f),
                    size = Size(-fillWidth, size.height)
                )
            } else {
                // In LTR the fill starts at the left edge and grows right by fillWidth.
                drawRect(
                    color = fillColor,
                    topLeft = Offset(0f, 0f),
                    size = Size(fillWidth, size.height)
                )
            }
        }
    }
}

/**
 * Returns null for every index, so all light-type cells share one content type; the list argument
 * is not read.
 */
private fun brightnessItemContentType(lightType: List<Int>): (Int) -> Any? = { null }

/**
 * Calls BrightnessAndFlashItem with the list, flash and view model, then invokes its result with
 * this grid item scope and the cell index.
 */
private fun brightnessItemContent(
    lightType: List<Int>, flash: Boolean, viewModel: NewColdAndWarmViewModel
): @Composable LazyGridItemScope.(Int) -> Unit = { BrightnessAndFlashItem(lightType, flash, viewModel)(this, it) }

/**
 * Builds a new SliderBrightnessBaseBarDragHandler for each gesture and runs its invoke with the
 * handler as receiver inside this pointer event scope.
 */
private suspend fun AwaitPointerEventScope.sliderBrightnessGesture(isRtl: Boolean, onValueChange: (Int) -> Unit, range: IntRange) =
    with(SliderBrightnessBaseBarDragHandler(isRtl, onValueChange, range)) { invoke() }
