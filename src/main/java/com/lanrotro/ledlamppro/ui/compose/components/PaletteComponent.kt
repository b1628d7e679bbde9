/*
 * Compose pieces for choosing an RGB colour: a wheel picker that samples a scaled copy of a wheel
 * image under the finger, a wrapped ring palette view, glowing colour discs, channel readouts and
 * buttons, and several slider and dialog editors for red, green and blue. Most editors keep each
 * channel as an Int in 0..255 and report changes through a callback, either one channel at a time
 * or as a Triple in red, green, blue order. The sliders are built in layers: the RGB bar wrappers
 * fix the range to 0..255 and pass it to a base bar. The base bar turns horizontal pointer
 * positions into values and draws a knob at the matching place. The last helpers map between
 * points in a hue-by-saturation rectangle and colours.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.stringResource
import com.lanrotro.ledlamppro.ui.compose.theme.color0C1A27
import com.lanrotro.ledlamppro.ui.compose.theme.brushB
import com.lanrotro.ledlamppro.ui.compose.theme.brushG
import com.lanrotro.ledlamppro.ui.compose.theme.brushR
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import kotlin.math.roundToInt
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.isSystemInDarkTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.ui.text.style.TextAlign
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import android.graphics.Paint
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb

// RGB palette picker, which draws a colour wheel and a selection circle, and
// the colour-ring palette view.

fun getBitmapColor(bitmap: Bitmap, x: Float, y: Float): Color {
    // Coordinates are truncated toward zero, so (10.9, 3.2) reads pixel (10, 3), and the point
    // must lie inside the bitmap. Only the red, green and blue parts are kept, so the returned
    // colour is fully opaque whatever the pixel's alpha.
    val px = bitmap.getPixel(x.toInt(), y.toInt())
    return Color(AndroidColor.red(px), AndroidColor.green(px), AndroidColor.blue(px))
}

/**
 * Draws the wheel image as a square fitted to the smaller side, with a marker at the last touch
 * point that is filled with the colour sampled there. Colours are read from a copy of the wheel
 * scaled to the drawn size, so canvas touch coordinates index that bitmap's pixels one to one.
 * Each colour goes to onColorChange as an ARGB Int.
 */
@Composable
fun PaletteRGBComponent(
    modifier: Modifier = Modifier,
    canvasModifier: Modifier = Modifier,
    radius: Dp = 35.dp,
    onColorChange: (Int) -> Unit = {}
) {
    // The wheel is drawn from this resource bitmap, which is also the source of the scaled copy
    // used for sampling.
    val bitmapRGB: ImageBitmap = ImageBitmap.imageResource(id = R.drawable.ic_big_solorwheel)
    // Scaled copy of the wheel used for sampling colours, created on the first draw
    var colorBitmap: Bitmap? = null
    // The caller's modifier gets a fixed padding of 50 dp at the sides and 15 dp above and below
    // before it fills the space, so the wheel never touches the box edges.
    val rgbModifier = modifier
        .padding(horizontal = 50.dp, vertical = 15.dp)
        .fillMaxSize()

    Box(
        rgbModifier, contentAlignment = Alignment.Center
    ) {

        // Holds the last sampled colour as ARGB. It starts at 0, so the marker's inner disc is
        // transparent until a colour has been read.
        val pixColor = remember { mutableIntStateOf(0) }

        // Marker centre in canvas pixels. The pair (0, 0) also means "not placed yet", and the
        // draw pass then moves the marker to the wheel centre.
        val pixX = remember { mutableFloatStateOf(0f) }
        val pixY = remember { mutableFloatStateOf(0f) }

        Canvas(
            modifier = canvasModifier
                .fillMaxSize()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Reports a square of the smaller measured side, so the canvas matches the
                    // square the wheel is drawn into. A 600 by 400 px space gives a 400 by 400
                    // canvas.
                    val size = minOf(placeable.width, placeable.height)
                    layout(size, size) {
                        placeable.placeRelative(0, 0)
                    }
                }
                .pointerInput(Unit) {
                    // Each pass handles one pointer from press to release, and awaitEachGesture
                    // runs the block again for the next press.
                    awaitEachGesture {
                        val down = awaitFirstDown()

                        // The sampling bitmap only exists after the first draw, so a touch before
                        // that moves the marker but reports no colour.
                        if (colorBitmap != null) {
                            // The colour at the last marker position is read and reported again
                            // here, when the next gesture begins.
                            pixColor.value = colorBitmap!!.getPixel(pixX.floatValue.toInt(), pixY.floatValue.toInt())
                            onColorChange(pixColor.value)
                        }

                        // The first down change is normally pressed. The marker therefore jumps to
                        // the touch point, and the colour under it is reported at once, before any
                        // drag.
                        if (down.pressed) {
                            pixX.floatValue = down.position.x
                            pixY.floatValue = down.position.y
                            if (colorBitmap != null) {
                                // The canvas and the sampling bitmap share one square size, so the
                                // down position serves as pixel coordinates without scaling.
                                pixColor.value = colorBitmap!!.getPixel(down.position.x.toInt(), down.position.y.toInt())
                                onColorChange(pixColor.value)
                            }
                        }

                        // The pointer can leave the wheel during a drag, so each position is
                        // clamped to the last valid pixel index. With a 400 px bitmap, x = 420
                        // becomes 399 and x = -5 becomes 0. Before the bitmap exists, the canvas
                        // size sets these limits.
                        drag(down.id) { change ->
                            val bitmap = colorBitmap
                            val maxX = ((bitmap?.width ?: size.width) - 1).coerceAtLeast(0)
                            val maxY = ((bitmap?.height ?: size.height) - 1).coerceAtLeast(0)
                            pixX.floatValue = change.position.x.coerceIn(0f, maxX.toFloat())
                            pixY.floatValue = change.position.y.coerceIn(0f, maxY.toFloat())
                            if (bitmap != null) {
                                pixColor.value = bitmap.getPixel(pixX.floatValue.toInt(), pixY.floatValue.toInt())
                                onColorChange(pixColor.value)
                            }
                        }
                    }
                }
        ) {
            // The wheel fills the largest square at the canvas origin. Its side is also the size
            // of the sampling bitmap built further down.
            val imageSize = size.width.coerceAtMost(size.height)
            drawImage(bitmapRGB, dstSize = IntSize(imageSize.toInt(), imageSize.toInt()))

            // On the first draw the marker has not been placed, so it is centred: on a 400 px
            // wheel it goes to (200, 200).
            if (pixX.floatValue == 0f && pixY.floatValue == 0f) {
                pixX.floatValue = imageSize / 2
                pixY.floatValue = imageSize / 2

            }
            // A white disc 4 px larger than the colour disc outlines the marker. radius.value is
            // the Dp number, used here directly as pixels.
            drawCircle(
                color = Color.White,
                center = Offset(pixX.floatValue, pixY.floatValue),
                radius = radius.value + 4
            )

            drawCircle(
                color = Color(pixColor.intValue),
                center = Offset(pixX.floatValue, pixY.floatValue),
                radius = radius.value
            )

            // The scaled copy is made once, on the first draw, when the wheel's pixel size is
            // known, with filtering turned on.
            if (colorBitmap == null) {
                val bitmap = Bitmap.createScaledBitmap(bitmapRGB.asAndroidBitmap(), imageSize.toInt(), imageSize.toInt(), true)
                colorBitmap = bitmap
            }
        }
    }
}

/**
 * The colour wheel with the chosen colour glowing at its centre.
 */
@Composable
fun ColorPickerCircleWithShadow(
    modifier: Modifier = Modifier,
    drawableColor: Color = Color.White,
    onColorChanged: (Int) -> Unit = {}
) {
    // Box stacks its children, so the shadow disc is drawn above the wheel and both are centred.
    // Both children get default modifiers. The Color-typed drawableColor selects the Color
    // overload of RGBShadow.
    Box(modifier, contentAlignment = Alignment.Center) {
        PaletteRGBComponent(onColorChange = onColorChanged)
        RGBShadow(color = drawableColor)
    }
}

/**
 * Hosts the view-based RainbowRingPalette in Compose and lets it fill the available space. The
 * factory runs when the view is created, so the mode and the listener wrapping onValueChange are
 * set only at that point. There is no update block, so later recompositions pass nothing new to
 * the view.
 */
@Composable
fun PaletteComponent(
    modifier: Modifier = Modifier,
    onValueChange: (Int) -> Unit
) {
    val paletteModifier = modifier.fillMaxSize()

    AndroidView(
        factory = { ctx ->
            RainbowRingPalette(ctx, null).apply {
                setMode(RainbowRingPalette.Mode.COLORFUL.value)
                setOnColorfulChangeListener(PaletteComponentColorListener(onValueChange))
            }
        }, modifier = paletteModifier
    )
}

@Composable
private fun PalettePreview() {
    // Renders the ring palette with a callback that ignores every value.
    PaletteComponent(onValueChange = { })
}

/**
 * Shows an icon followed by an "R:… G:… B:…" line: red 255, green 0 and blue 0 give "R:255 G:0
 * B:0". The values are printed as given, with no range check. The text colour is built from the
 * primaryTextColor theme attribute through getResourceData.
 */
@Composable
fun RGBText(modifier: Modifier = Modifier, red: Int = 255, green: Int = 0, blue: Int = 0)
{
    val btnSize = 32.dp

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_rgb_text),
            contentDescription = null,
            modifier = Modifier.size(btnSize)
        )

        val str = "R:$red G:$green B:$blue"
        val ctx = LocalContext.current
        Text(
            text = str,
            modifier = Modifier
                .padding(start = 12.dp)
                .align(Alignment.CenterVertically),
            fontSize = 12.sp,
            color = Color( getResourceData(ctx, R.attr.primaryTextColor))
        )
    }

}

/**
 * Uses the same layout as RGBText, but the icon and the text colour come from ProTheme instead of
 * an R.attr attribute.
 */
@Composable
fun RGBTextV5(modifier: Modifier = Modifier, red: Int = 255, green: Int = 0, blue: Int = 0)
{
    val btnSize = 32.dp

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = ProTheme.drawables.rgbText),
            contentDescription = null,
            modifier = Modifier.size(btnSize)
        )

        val str = "R:$red G:$green B:$blue"
        Text(
            text = str,
            modifier = Modifier
                .padding(start = 12.dp)
                .align(Alignment.CenterVertically),
            fontSize = 12.sp,
            color = ProTheme.colors.timeTitle
        )
    }

}

/**
 * A stateless toggle. The icon shows the state it is given, the ring when on and the RGB icon when
 * off, and a tap reports the opposite value. The caller must store that value and pass it back as
 * isOn before the icon changes.
 */
@Composable
fun RGBSwitchButton(
    modifier: Modifier = Modifier,
    isOn: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    val btnSize = 32.dp
    Image(
        painter = painterResource(id = if(isOn) R.drawable.ic_ring else R.drawable.ic_rgb),
        contentDescription = null,
        modifier = modifier.size(btnSize).clip(CircleShape).clickable(onClick = { onCheckedChange(!isOn) })
    )
}

// RGB button: a clickable surface that lists the red, green and blue values as labelled rows.

@Composable
fun RgbButton(
    modifier: Modifier = Modifier,
    red: Int = 255,
    green: Int = 0,
    blue: Int = 0,
    onClick: () -> Unit = {}
) {
    // The width is fixed at 55 dp. The clip comes before clickable, so the ripple is drawn inside
    // the rounded corners.
    Surface(
        modifier = modifier
            .width(55.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
    ) {
        // Three stacked rows for red, green and blue. SpaceBetween puts the letter at the start of
        // each row and the number at the end, and the numbers are printed as given.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFEB4D3D))
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "R",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
                Text(
                    text = red.toString(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF65C466))
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "G",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
                Text(
                    text = green.toString(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF3478F6))
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "B",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
                Text(
                    text = blue.toString(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}

/**
 * A narrower form of RgbButton: 45 dp wide, with rows fixed at 16 dp high. Each row is split into
 * a dark square label cell and a number centred in the remaining width.
 */
@Composable
fun NewRgbButton(
    modifier: Modifier = Modifier,
    red: Int = 0xFF,
    green: Int = 0x00,
    blue: Int = 0x00,
    onClick: () -> Unit = {}
){
    Surface(
        modifier = modifier
            .width(45.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(5.dp))
            .clickable(onClick = onClick)
    ) {
        // One text style is shared by all six letters and numbers.
        val textStyle = TextStyle(fontSize = 10.sp, color = Color(0xFFD7DEE8))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rząd Czerwony
            Row(
                modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                    .background(Color(0xFFE02020)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
            ) {
                // fillMaxHeight with aspectRatio 1 makes the label cell a 16 dp square, and the
                // half-transparent black darkens the row colour behind the letter. The number box
                // then takes the rest of the row.
                Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f).background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {Text("R", style = textStyle)}
                Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {Text(red.toString(), style = textStyle) }
            }
            // Rząd Zielony
            Row(
                modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                    .background(Color(0xFF60E020)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f).background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {Text("G", style = textStyle)}
                Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {Text(green.toString(), style = textStyle) }
            }
            // Rząd Niebieski
            Row(
                modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                    .background(Color(0xFF0040E0)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f).background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {Text("B", style = textStyle)}
                Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {Text(blue.toString(), style = textStyle) }
            }
        }
    }
}

// RGB dialog: a colour preview, one slider per channel and the cancel and define buttons.
// Each channel starts at the given value, or 255 by default.
@Composable
fun RebackRgbView(
    initialRed: Int = 255,
    initialGreen: Int = 255,
    initialBlue: Int = 255,
    onDefine: (Triple<Int, Int, Int>) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // The channels are remembered from the initial arguments on the first composition only, so
    // later changes to initialRed and the others do not reset them.
    var redState by remember { mutableIntStateOf(initialRed) }
    var greenState by remember { mutableIntStateOf(initialGreen) }
    var blueState by remember { mutableIntStateOf(initialBlue) }


    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color0C1A27)
            .padding(horizontal = 15.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The swatch is painted in drawBehind, which reads the states while drawing, so moving
            // a slider repaints it in the new colour.
            Box(
                modifier = Modifier
                    .width(150.dp)
                    .height(30.dp)
                    .drawBehind {
                        drawRect(
                            color = Color(
                                red = redState,
                                green = greenState,
                                blue = blueState
                            )
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.string_dialog_choose_custom_color),
                    color = Color.DarkGray.copy(0.6f),
                    fontSize = 20.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        // Each bar shows one channel and writes new values straight into its state. Nothing is
        // reported until Define is pressed.
        RebackBaseRgbProgressBar(
            value = redState,
            label = "R",
            color = Color.Red,
            onValueChange = { newValue ->
                redState = newValue
            }
        )

        RebackBaseRgbProgressBar(
            value = greenState,
            label = "G",
            color = Color.Green,
            onValueChange = { newValue ->
                greenState = newValue
            }
        )

        RebackBaseRgbProgressBar(
            value = blueState,
            label = "B",
            color = Color.Blue,
            onValueChange = { newValue ->
                blueState = newValue
            }
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .fillMaxWidth()
                .height(30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .size(width = 90.dp, height = 30.dp)
                    .background(
                        brush = ProTheme.colors.selectedItemBrush,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .clickable(onClick = onCancel),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.cancel),
                    color = Color.White,
                )
            }
            // Define first hands over the channels in red, green, blue order and then calls
            // onCancel to close. The caller's onCancel therefore also runs after every confirm.
            Box(
                modifier = Modifier
                    .size(width = 90.dp, height = 30.dp)
                    .background(
                        brush = ProTheme.colors.selectedItemBrush,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .clickable {
                        onDefine(Triple(redState, greenState, blueState))
                        onCancel()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.define),
                    color = Color.White,
                )
            }
        }
    }
}

// RGB colour picker dialog: three bars for red, green and blue that report
// the chosen colour back as a triple.
@Composable
fun RgbView(
    red: Int = 255,
    green: Int = 255,
    blue: Int = 255,
    onColorChange: (Triple<Int, Int, Int>) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // rgb is a plain local rebuilt from the parameters on every recomposition. Each bar copies its
    // new value into it and reports the whole triple, and Confirm reports it once more before
    // dismissing.
    var rgb = Triple(red, green, blue)
    CustomDialog(
        title = "RGB手动设置",
        onDismiss = onDismiss,
        onConfirm = {
            onColorChange(rgb)
            onDismiss()
        },
        content = {
            Spacer(modifier = Modifier.height(14.dp))
            // R
            BaseRgbProgressBar(value = red, brush = brushR, barHeight = 24.dp, color = Color.Red, label = "R", thumbColor = Color(red, green, blue)) {
                // Only the moved channel changes: dragging red to 40 from (255, 128, 0) reports
                // (40, 128, 0). The bar keeps showing the red parameter until the caller
                // recomposes with a new value.
                rgb = rgb.copy(first = it)
                onColorChange(rgb)
            }
            Spacer(modifier = Modifier.height(28.dp))
            // G
            BaseRgbProgressBar(value = green, brush = brushG, barHeight = 24.dp, color = Color.Green, label = "G", thumbColor = Color(red, green, blue)) {
                rgb = rgb.copy(second = it)
                onColorChange(rgb)
            }
            Spacer(modifier = Modifier.height(28.dp))
            // B
            BaseRgbProgressBar(value = blue, brush = brushB, barHeight = 24.dp, color = Color.Blue, label = "B", thumbColor = Color(red, green, blue)) {
                rgb = rgb.copy(third = it)
                onColorChange(rgb)
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    )
}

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
    // The caller's modifier gets weight 1, so the bar spans the row. The range is fixed at 0..255
    // and the knob is painted with thumbColor.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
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

@Composable
fun NewBaseRgbProgressBar(
    modifier: Modifier = Modifier,
    progress: Int = 50,
    brush: Brush = brushR,
    thickness: Dp = 28.dp,
    color: Color = Color(0xFFF3C9C8),
    onProgress: (Int) -> Unit = {},
) {
    // Wraps NewBaseProgressBar in the same way: the range is 0..255, color becomes the thumb
    // colour and thickness becomes the bar height.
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

// BaseProgressBar draws a rounded track with a knob and a label, and handles
// drag gestures that map to a value within a range.
@Composable
fun BaseProgressBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    range: IntRange = 0..100,
    knobColor: Color = Color(0xFFF3C9C8),
    brush: Brush = brushR,
    barHeight: Dp = 16.dp,
    label: String = "R",
    onValueChange: (Int) -> Unit = {}
) {
    // Read during composition. The pointer block and the draw block both capture it to mirror the
    // mapping in right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl

    // Clipping to CircleShape turns the box into a pill, and the brush fills the whole track
    // behind the knob.
    Box(
        modifier = modifier
            .height(barHeight)
            .fillMaxWidth()
            .clip(CircleShape)
            .background(brush)
            .pointerInput(Unit) {
                // Keyed on Unit, this handler is created once. It keeps the range, barHeight,
                // isRtl and onValueChange that were current at that time.
                awaitEachGesture {
                    // Maps the pointer x position on the track to a value, mirrored in RTL
                    val down = awaitFirstDown()
                    // The knob centre travels from radius to width minus radius, so the usable
                    // track is the width less one knob diameter.
                    val radius = barHeight.toPx() / 2
                    val trackWidth = size.width - (2 * radius)
                    // Example: a width of 300 px and a barHeight of 24 px give radius 12 and track
                    // 276. Then x = 150 gives a fraction of 0.5 and, with range 0..100, the value
                    // 50. Points left of the first knob position give 0, points right of the last
                    // give 1, and RTL flips the result to 1 minus the fraction. Only range.last
                    // scales the fraction, and coerceIn(range) then keeps the result inside the
                    // range.
                    fun valueAt(x: Float): Int {
                        val fraction = if (trackWidth > 0f) ((x - radius) / trackWidth).coerceIn(0f, 1f) else 0f
                        val position = if (isRtl) 1f - fraction else fraction
                        return (position * range.last).roundToInt().coerceIn(range)
                    }
                    // The press itself reports a value, so a tap without movement still sets the
                    // bar.
                    onValueChange(valueAt(down.position.x))
                    // Each move is consumed so that enclosing scrollables do not also take the
                    // drag, and the new position is reported.
                    drag(down.id) { change ->
                        change.consume()
                        onValueChange(valueAt(change.position.x))
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Uses the same geometry as the gesture mapping, so the knob sits where a touch would
            // set the value. Value 50 of 0..100 on a 300 px bar that is 24 px high puts the centre
            // at 12 + 0.5 × 276 = 150.
            val diameter = barHeight.toPx()
            val radius = diameter / 2
            val trackWidth = size.width - (2 * radius)
            val percent = value / range.last.toFloat()

            // In RTL the fraction is measured from the end, so value 0 sits at the right.
            val offset = if (isRtl) {
                val invertedPercent = (range.last.toFloat() - value) / range.last.toFloat()
                radius + (invertedPercent * trackWidth)
            } else {
                radius + (percent * trackWidth)
            }

            // 1. знизу дроп тень
            drawCircle(
                radius = radius,
                color = Color.Black,
                alpha = 0.2f,
                center = Offset(offset, radius),
            )

            // 2. білий обідок
            drawCircle(
                radius = radius - 2.dp.toPx(),
                color = Color.White,
                center = Offset(offset, radius),
            )

            // 3. коло кольору повзунка
            drawCircle(
                radius = radius - 5.dp.toPx(),
                color = knobColor,
                center = Offset(offset, radius),
            )
        }

        // The label and the value sit over the track, 16 dp from the start and centred vertically.
        // They are drawn after the canvas, so they appear above the knob.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = label,
                color = colorD7DEE8,
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = value.toString(),
                color = colorD7DEE8,
                fontSize = 10.sp,
            )
        }
    }
}

// Base progress bar: draws a track with a thumb and turns horizontal gestures into values.
@Composable
fun NewBaseProgressBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    range: IntRange = 0..100,
    thumbColor: Color = Color(0xFFF3C9C8),
    brush: Brush = brushR,
    barHeight: Dp = 16.dp,
    onValueChange: (Int) -> Unit = {},
) {
  // Captured by both the pointer block and the draw block to mirror the mapping.
  val direction = LocalLayoutDirection.current
  val isRtl = direction == LayoutDirection.Rtl

  Box(
      modifier
          .height(barHeight)
          .fillMaxWidth()
          .pointerInput(Unit) {
            awaitEachGesture {
              // requireUnconsumed = false lets a press start a gesture even if another handler has
              // already consumed it. The loop then reads every later event for that pointer,
              // including the release, and stops once no pointer is pressed. The press alone
              // reports nothing; the first value comes with the next move or with the release.
              val down = awaitFirstDown(requireUnconsumed = false)
              do {
                val event = awaitPointerEvent()
                // Falls back to the first change when the original pointer is not part of this
                // event.
                val change =
                    event.changes.firstOrNull { it.id == down.id } ?: event.changes.first()
                // Geometry is worked out again for each event from the current size. Example:
                // width 300 and barHeight 28 give radius 14 and travel 272; x = 150 gives 136 /
                // 272 = 0.5 and, for 0..255, round(127.5) = 128.
                val thumbRadius = barHeight.toPx() / 2
                val totalDistance = size.width - thumbRadius * 2
                // A bar no wider than one thumb has no travel, so nothing is reported.
                if (totalDistance > 0f) {
                  val xOffset = (change.position.x - thumbRadius).coerceIn(0f, totalDistance)
                  val fraction = xOffset / totalDistance
                  val value =
                      (range.last * (if (isRtl) 1f - fraction else fraction)).roundToInt()
                  onValueChange(value)
                }
              } while (event.changes.any { it.pressed })
            }
          },
  ) {
    Canvas(Modifier.fillMaxSize()) {
      val thumbSize = barHeight.toPx()
      val radius = thumbSize / 2

      // Thumb centre stays inside the track, mirrored for right-to-left layouts
      val highlightedRangeEnd =
          if (isRtl)
              (range.last.toFloat() - value) / range.last * (size.width - radius * 2) + radius
          else radius + value.toFloat() / range.last * (size.width - radius * 2)
      // The track is a 14 dp strip centred vertically under the thumb. The thumb circles use y =
      // radius, which matches that centre when the bar is exactly barHeight tall.
      val centerY = size.height / 2

      // A 25 dp corner radius is more than half of the 14 dp strip, so both ends come out fully
      // round.
      drawRoundRect(
          brush = brush,
          topLeft = Offset(0f, centerY - 14.dp.toPx() / 2),
          size = Size(size.width, 14.dp.toPx()),
          cornerRadius = CornerRadius(25.dp.toPx()))

      // The thumb is drawn in three layers: a faint black disc, a white disc 2 dp smaller and the
      // thumb colour 5 dp smaller.
      drawCircle(
          radius = radius,
          color = Color.Black,
          center = Offset(highlightedRangeEnd, radius),
          alpha = 0.2f)

      drawCircle(
          radius = radius - 2.dp.toPx(),
          color = Color.White,
          center = Offset(highlightedRangeEnd, radius))

      drawCircle(
          radius = radius - 5.dp.toPx(),
          color = thumbColor,
          center = Offset(highlightedRangeEnd, radius))
    }
  }
}

@Preview(locale = "pl")
@Composable
private fun RgbButtonPreview() {
  // The button shows the sample values 255, 100 and 255, and these states are never written.
  var redValue = remember { mutableIntStateOf(255) }
  var greenValue = remember { mutableIntStateOf(100) }
  var blueValue = remember { mutableIntStateOf(255) }
  RgbButton(Modifier, redValue.intValue, greenValue.intValue, blueValue.intValue)
}

@Composable
private fun NewRgbButtonPreview() {
    // Uses the same sample values for the narrower button.
    val r = remember { mutableIntStateOf(255) }
    val g = remember { mutableIntStateOf(100) }
    val b = remember { mutableIntStateOf(255) }

    NewRgbButton(Modifier, r.intValue, g.intValue, b.intValue)
}

@Composable
private fun RGBProgressViewPreview() {
    // The callback writes the reported channels back into these states. RGBProgressView reads its
    // initial values only once, so these states do not steer it after the first composition.
    val rOUT = remember { mutableIntStateOf(0) }
    val gOUT = remember { mutableIntStateOf(0) }
    val bOUT = remember { mutableIntStateOf(0) }

    // Picks the dark or light palette from the system setting, so the preview matches the device
    // theme.
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
        RGBProgressView(
            Modifier.background(ProTheme.colors.dialogContainer),
            rOUT.intValue,
            gOUT.intValue,
            bOUT.intValue
        ) { (r, g, b) ->
            rOUT.intValue = r; gOUT.intValue = g; bOUT.intValue = b
        }
    }
}

// RGB picker with one slider per channel
@Composable
fun RebackRgbView(onRgbSelected: (Triple<Int, Int, Int>) -> Unit, onDismiss: () -> Unit) {
    // All channels start at 255. Unlike the other overload, this one takes no initial values.
    var redState by remember { mutableIntStateOf(255) }
    var greenState by remember { mutableIntStateOf(255) }
    var blueState by remember { mutableIntStateOf(255) }

    Column {
        // Each bar writes its channel state directly, and OK hands over all three.
        RebackBaseRgbProgressBar(redState, "R", Color(0xFFFF0000)) {
            num ->
            redState = num
        }
        RebackBaseRgbProgressBar(greenState, "G", Color(0xFF00FF00)) {
            num ->
            greenState = num
        }
        RebackBaseRgbProgressBar(blueState, "B", Color(0xFF0000FF)) {
            num ->
            blueState = num
        }
        // Hands the chosen colour over, then closes the picker
        Text(text = "OK", modifier = Modifier.clickable {
            onRgbSelected(Triple(redState, greenState, blueState))
            onDismiss()
        })
    }
}

@Composable
private fun RebackRgbViewPreview() {
    // The theme follows the system dark setting.
    val value = isSystemInDarkTheme()
    val array = if (value) StylePallet.DARK else StylePallet.LIGHT

    ProTheme(array) {
        RebackRgbView(onRgbSelected = {}, onDismiss = {})
    }
}

/**
 * A row holding the channel letter, a minus control, a slider over 0..255, a plus control and the
 * current number. The slider works in Float and toInt truncates, so 127.9 reports 127.
 */
@Composable
internal fun RebackBaseRgbProgressBar(value: Int = 50, label: String = "R", color: Color = Color.Red, onValueChange: (Int) -> Unit = {}) {
    val modifier = Modifier
    val start = Arrangement.Start
    val sliderValue = value.toFloat()
    val valueChange = onValueChange
    val valueRange = 0f..255f
    // With steps = 0 the slider is continuous.
    val steps = 0
    // The thumb is white and the active part of the track takes the channel colour.
    val sliderColors = SliderDefaults.colors(thumbColor = Color.White, activeTrackColor = color)

    Row(modifier = modifier, horizontalArrangement = start, verticalAlignment = Alignment.CenterVertically) {
        Text(modifier = modifier.width(30.dp), text = label, color = color, fontSize = 16.sp, textAlign = TextAlign.Center)
        // Minus stops at 0: at value 0 it reports 0 again rather than -1.
        Text(text = "-", color = Color(0xFFCCCCCC), fontSize = 40.sp, modifier = modifier.padding(horizontal = 10.dp).clickable { onValueChange((value - 1).coerceAtLeast(0)) })
        Slider(
            value = sliderValue,
            onValueChange = { valueChange(it.toInt()) },
            valueRange = valueRange,
            steps = steps,
            modifier = modifier.weight(1f),
            colors = sliderColors
        )
        // Plus clamps at 255, the top of valueRange, so 255 + 1 reports 255.
        Text(text = "+", color = Color(0xFFCCCCCC), fontSize = 40.sp, modifier = modifier.padding(horizontal = 10.dp).clickable { onValueChange((value + 1).coerceAtMost(255)) })
        Text(modifier = modifier.width(40.dp), text = value.toString(), color = color, fontSize = 16.sp, textAlign = TextAlign.Center)
    }
}

/**
 * RGB colour picker: a colour swatch, a hex entry field with an edit button,
 * and a row with step buttons and a progress bar for each of red, green and blue.
 */
@Composable
fun RGBProgressView(
    modifier: Modifier = Modifier,
    initialRed: Int = 255,
    initialGreen: Int = 0,
    initialBlue: Int = 99,
    containerColor: Color = ProTheme.colors.iconContainer,
    onColorChange: (Triple<Int, Int, Int>) -> Unit
) {
    // The channels are remembered from the initial arguments once. Every change from the hex
    // field, the step buttons or the bars writes these states and then reports the full triple.
    val redState = remember { mutableIntStateOf(initialRed) }
    val greenState = remember { mutableIntStateOf(initialGreen) }
    val blueState = remember { mutableIntStateOf(initialBlue) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        Color(
                            red = redState.intValue,
                            green = greenState.intValue,
                            blue = blueState.intValue
                        )
                    )
            )
            Spacer(Modifier.width(12.dp))
            val red = redState.intValue
            val green = greenState.intValue
            val blue = blueState.intValue

            // Keyed on the three channels, so any channel change rebuilds the field text from them
            // with the cursor at the end. Text that was typed but not confirmed is replaced at
            // that moment.
            val hexTextState = remember(red, green, blue) {
                val hex = red.toHexString() + green.toHexString() + blue.toHexString()
                mutableStateOf(TextFieldValue(hex, TextRange(hex.length)))
            }
            // Tracks focus, so the edit button knows whether to confirm the field or start
            // editing.
            val isFocused = remember { mutableStateOf(false) }
            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current
            val enable = remember { mutableStateOf(false) }
            Text(
                text = "HEX:",
                color = ProTheme.colors.dialogText,
                fontSize = 14.sp
            )
            // An edit longer than six characters is dropped. Otherwise it is kept only if it is
            // blank or made entirely of hex digits, so "FF80G0" is rejected and the field keeps
            // its earlier text.
            BasicTextField(
                value = hexTextState.value,
                onValueChange = { value ->
                    // Accept at most six characters, either blank or hex digits only
                    if (value.text.length < 7) {
                        if (value.text.isBlank()) hexTextState.value = value
                        if (Regex("^[0-9a-fA-F]+$").matches(value.text)) hexTextState.value = value
                    }
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        isFocused.value = it.isFocused
                    },
                textStyle = TextStyle(
                    color = ProTheme.colors.dialogText,
                    fontSize = 14.sp
                ),
                keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (hexTextState.value.text.length == 6) {
                            // Six characters are split into pairs and each pair is parsed in base
                            // 16: "FF8000" gives red 255, green 128 and blue 0. Two hex digits
                            // always fall within 0..255.
                            redState.intValue = hexTextState.value.text.subSequence(
                                startIndex = 0,
                                endIndex = 2
                            ).toString().toInt(16)
                            greenState.intValue = hexTextState.value.text.subSequence(
                                startIndex = 2,
                                endIndex = 4
                            ).toString().toInt(16)
                            blueState.intValue = hexTextState.value.text.subSequence(
                                startIndex = 4,
                                endIndex = 6
                            ).toString().toInt(16)
                        } else {
                            // Text of any other length is discarded, and the field is refilled
                            // from the current channels with the cursor at the start. Both
                            // branches then report the channels and clear focus.
                            val current = redState.intValue.toHexString() + greenState.intValue.toHexString() + blueState.intValue.toHexString()
                            hexTextState.value = TextFieldValue(
                                text = current,
                                selection = TextRange(0)
                            )
                        }
                        onColorChange(
                            Triple(
                                redState.intValue,
                                greenState.intValue,
                                blueState.intValue
                            ))
                        focusManager.clearFocus()
                    }
                )
            )
            Spacer(modifier = Modifier.weight(1.0f))
            // Edit button. When the field has focus it confirms like Done and also hides the
            // keyboard. Otherwise it focuses the field and shows the keyboard.
            Image(
                painter = painterResource(R.mipmap.ic_edit_transparent),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(containerColor)
                    .clickable(
                        onClick = {
                            if (isFocused.value) {
                                // Focus is cleared before the text is parsed, and the report below
                                // runs in both branches.
                                focusManager.clearFocus()
                                keyboardController?.hide()
                                if (hexTextState.value.text.length == 6) {
                                    redState.intValue = hexTextState.value.text.subSequence(
                                        startIndex = 0,
                                        endIndex = 2
                                    ).toString().toInt(16)
                                    greenState.intValue = hexTextState.value.text.subSequence(
                                        startIndex = 2,
                                        endIndex = 4
                                    ).toString().toInt(16)
                                    blueState.intValue = hexTextState.value.text.subSequence(
                                        startIndex = 4,
                                        endIndex = 6
                                    ).toString().toInt(16)
                                } else {
                                    val cur =
                                        redState.intValue.toHexString() + greenState.intValue.toHexString() + blueState.intValue.toHexString()
                                    hexTextState.value = TextFieldValue(
                                        text = cur,
                                        selection = TextRange(0)
                                    )
                                }
                                onColorChange(
                                    Triple(
                                        redState.intValue,
                                        greenState.intValue,
                                        blueState.intValue
                                    )
                                )
                            } else {
                                // Focus is requested first so the keyboard opens for this field.
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            }
                        })
                    .padding(6.dp),
                colorFilter = ColorFilter.tint(ProTheme.colors.icon)
            )
        }
        // One block per channel: index 0 is red, 1 is green and 2 is blue, and every when below
        // maps the index the same way.
        repeat(3) { index ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(24.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = when (index) {
                            0 -> "R"
                            1 -> "G"
                            2 -> "B"
                            else -> ""
                        },
                        color = ProTheme.colors.dialogText
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(containerColor)
                            .clickable(onClick = {
                                when (index) {
                                    // Minus returns early at 0 without reporting, so the callback
                                    // never sees a value below 0.
                                    0 -> if (redState.intValue < 1) return@clickable else redState.intValue =
                                        redState.intValue - 1

                                    1 -> if (greenState.intValue < 1) return@clickable else greenState.intValue =
                                        greenState.intValue - 1

                                    2 -> if (blueState.intValue < 1) return@clickable else blueState.intValue =
                                        blueState.intValue - 1
                                }
                                onColorChange(
                                    Triple(
                                        redState.intValue,
                                        greenState.intValue,
                                        blueState.intValue
                                    )
                                )
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "-",
                            color = ProTheme.colors.icon,
                            fontSize = 18.sp
                        )
                    }
                    Spacer(Modifier.width(16.dp))
                    Text(
                        text = when (index) {
                            0 -> redState.intValue.toString()
                            1 -> greenState.intValue.toString()
                            2 -> blueState.intValue.toString()
                            else -> ""
                        },
                        modifier = Modifier.width(35.dp),
                        color = ProTheme.colors.dialogText,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.width(16.dp))
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(containerColor)
                            .clickable(onClick = {
                                when (index) {
                                    // Plus returns early at 255 without reporting, so the values
                                    // stay within 0..255.
                                    0 -> if (redState.intValue > 254) return@clickable else redState.intValue =
                                        redState.intValue + 1

                                    1 -> if (greenState.intValue > 254) return@clickable else greenState.intValue =
                                        greenState.intValue + 1

                                    2 -> if (blueState.intValue > 254) return@clickable else blueState.intValue =
                                        blueState.intValue + 1
                                }
                                onColorChange(
                                    Triple(
                                        redState.intValue,
                                        greenState.intValue,
                                        blueState.intValue
                                    )
                                )
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "+",
                            color = ProTheme.colors.icon,
                            fontSize = 18.sp
                        )
                    }
                }
                Spacer(Modifier.height(17.dp))
                // The bar shows this channel, while its thumb shows the whole current colour. A
                // new position writes the channel and then reports all three.
                NewBaseRgbProgressBar(
                    progress = when (index) {
                        0 -> redState.intValue
                        1 -> greenState.intValue
                        2 -> blueState.intValue
                        else -> 0
                    },
                    brush = when (index) {
                        0 -> brushR
                        1 -> brushG
                        2 -> brushB
                        else -> brushR
                    },
                    color = Color(
                        red = redState.intValue,
                        green = greenState.intValue,
                        blue = blueState.intValue
                    ),
                    onProgress = {
                        when (index) {
                            // The bar only produces values in 0..255, so no extra clamp is needed
                            // here.
                            0 -> redState.intValue = it
                            1 -> greenState.intValue = it
                            2 -> blueState.intValue = it
                        }
                        onColorChange(
                            Triple(
                                redState.intValue,
                                greenState.intValue,
                                blueState.intValue
                            )
                        )
                    }
                )
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}

/**
 * A glowing disc: a filled shape in color, surrounded by a blurred shadow of the same colour,
 * inside an 80 dp box. color is a packed ARGB Int passed straight to the Paint, so its top byte
 * sets the alpha.
 */
@Composable
fun RGBShadow(
    modifier: Modifier = Modifier,
    color : Int = 0xFFFFFF
) {

    val shadowSize = 40.dp

    // A new Paint is made on each composition. The cache block configures it and onDraw uses it.
    val shadowPaint = Paint()
    // The Dp number 40 is used as a pixel amount, both for the blur radius and for the inset.
    val shadowSizePx = shadowSize.value
    Box(
        modifier = Modifier
            .size(80.dp)
    ) {
        // The shape is inset 40 px on every side. With an 80 dp box at density 2 (160 px) it spans
        // 40..120, and corner radii as large as the full width round it into a circle.
        Canvas(
            modifier = modifier
                .size(80.dp)
                .drawWithCache {
                    // drawWithCache comes before the Canvas's own draw in the modifier chain, so
                    // the paint is set before onDraw uses it.
                    onDrawBehind {
                        // A blur of shadowSizePx with zero offset spreads the glow evenly on all
                        // sides.
                        shadowPaint.setShadowLayer(
                            shadowSizePx,
                            0f,
                            0f,
                            color
                        )
                        shadowPaint.color = color
                    }
                },
            onDraw = {
                drawContext.canvas.nativeCanvas.drawRoundRect(
                    shadowSizePx,
                    shadowSizePx,
                    size.width - shadowSizePx,
                    size.height - shadowSizePx,
                    size.width,
                    size.width,
                    shadowPaint
                )
            }
        )
    }
}

/**
 * Draws the same glow as the Int overload, but takes a Compose Color and converts it with toArgb.
 */
@Composable
fun RGBShadow(
    modifier: Modifier = Modifier,
    color : Color = Color.Black
) {

    val shadowSize = 40.dp

    val shadowPaint = Paint()
    val shadowSizePx = shadowSize.value
    Box(
        modifier = Modifier
            .size(80.dp)
    ) {
        Canvas(
            modifier = modifier
                .size(80.dp)
                .drawWithCache {
                    onDrawBehind {
                        shadowPaint.setShadowLayer(
                            shadowSizePx,
                            0f,
                            0f,
                            color.toArgb()
                        )
                        shadowPaint.color = color.toArgb()
                    }
                },
            onDraw = {
                drawContext.canvas.nativeCanvas.drawRoundRect(
                    shadowSizePx,
                    shadowSizePx,
                    size.width - shadowSizePx,
                    size.height - shadowSizePx,
                    size.width,
                    size.width,
                    shadowPaint
                )
            }
        )
    }
}

/**
 * The modifier with a square aspect ratio, so the child takes the largest square its parent allows.
 */
fun childInSquare(modifier: Modifier): Modifier = modifier.aspectRatio(1f)

/**
 * The colour the rectangle picker shows at (x, y): the hue runs across the width and white is mixed
 * in towards the bottom.
 */
fun recColorFromPosition(x: Float, y: Float, width: Int, height: Int): Color =
    Color(android.graphics.Color.HSVToColor(floatArrayOf(360f * x / width, 1f - y / height, 1f)))

/**
 * Where recColorFromPosition shows the given colour.
 */
fun recDotPositionFromColor(color: Color, width: Float, height: Float): Offset {
    // colorToHSV fills in hue in 0..360 and saturation and value in 0..1. Value is ignored, so
    // every brightness of a colour maps to the same dot.
    val hsv = FloatArray(3)
    android.graphics.Color.colorToHSV(color.toArgb(), hsv)
    // Reverses recColorFromPosition: hue 180 at saturation 1 on a 300 by 200 rectangle lands at
    // (150, 0). White has hue 0 and saturation 0, so it lands at (0, 200).
    return Offset(hsv[0] / 360f * width, (1f - hsv[1]) * height)
}
