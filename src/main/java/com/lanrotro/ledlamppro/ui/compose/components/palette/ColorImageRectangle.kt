/*
 * Lets the user pick a color by tapping or dragging on a palette bitmap, draws a marker dot at
 * that point and reports both the pixel color and an R/G/B/W channel map worked out from the touch
 * position. ColorImageRectangle stores the dot in bitmap-pixel coordinates. The gesture handlers
 * convert view pixels to bitmap pixels, and the Canvas converts them back to draw the dot. An
 * incoming color takes the reverse path through findColorPosition, which searches the bitmap using
 * colorDiff. The channel map comes from rgbwValuesForXY or rgbwValuesForXY5Zone depending on
 * isRGB, and mapToIntRange shows the optional bottom slider's 0..1 value as a color temperature.
 */
package com.lanrotro.ledlamppro.ui.compose.components.palette

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.RGBText
import com.lanrotro.ledlamppro.ui.compose.screen.SkySliderColorBar
import com.lanrotro.ledlamppro.ui.compose.theme.Background
import com.lanrotro.ledlamppro.ui.compose.theme.MenuDarkGray
import com.lanrotro.ledlamppro.ui.compose.theme.PlaceholderDark
import com.lanrotro.ledlamppro.ui.compose.theme.Primary
import com.lanrotro.ledlamppro.ui.compose.theme.Primary1
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushColdAndWarm
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Palette picker composable. The color parameter seeds the dot and the shown values, and width and
 * height give the picker size in dp. Each tap or drag step calls onRGBWChange and then
 * onColorChange; the bottom slider calls onSliderChange. normalColorState carries a 0..100 value
 * for the RGB-mode dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColorImageRectangle(
    modifier: Modifier = Modifier,
    color: Color = Color.Red,
    showSlider: Boolean = false,
    isRGB: Boolean = false,
    width: Int = 310,
    height: Int = 164,
    normalColorState: MutableSharedFlow<Int>,
    isSelected: Boolean=false,
    onColorChange: (Color) -> Unit,
    barWidth: Float,
    onSliderChange: (Float) -> Unit,
    onRGBWChange: (Map<String, Int>) -> Unit,
) {
    val context = LocalContext.current
    LocalDensity.current.density
    // Temperature label in kelvin. 6900 equals mapToIntRange(0.5), that is 1800 + 0.5 * 10200, and
    // the label changes only when the bottom slider reports a value.
    var kValue by remember { mutableIntStateOf(6900) }
    // remember has no key, so the bitmap is decoded once; a later change of isRGB keeps the bitmap
    // decoded on first composition. Both the shown image and all coordinate math use this bitmap's
    // pixel size.
    val bitmap = remember {
        if (isRGB) {
            BitmapFactory.decodeResource(context.resources, R.drawable.color_retangle_rgb)
        } else {
            BitmapFactory.decodeResource(context.resources, R.drawable.color_rectangle)
        }
    }

    // Dot centre in bitmap pixels, not view pixels; the Canvas scales it when drawing.
    var dotPosition by remember { mutableStateOf(Offset.Zero) }
    // Local copy of the picked color, so the dot fill and the R/G/B labels update on touch without
    // waiting for the caller to pass a new color back.
    var selectedColor by remember { mutableStateOf(color) }
    // Written by the Canvas as the bitmap height in bitmap pixels. White places the dot at that y,
    // which the Canvas scales to the bottom edge. Before the first draw it already holds the bitmap height.
    var currentCanvasHeight by remember { mutableStateOf(bitmap.height.toFloat()) }

    // Both effects also run on first composition. This one places the dot again when the picker
    // size changes. White goes to the bottom-left corner; any other color goes to the nearest
    // sampled pixel.
    LaunchedEffect(width, height) {
        if (color == Color.White) {
            dotPosition = Offset(0f, currentCanvasHeight)
        } else {
            dotPosition = findColorPosition(bitmap, color)
        }
        selectedColor = color
    }

    // Same placement when the caller supplies a new color. Each change scans the whole bitmap
    // through findColorPosition.
    LaunchedEffect(color) {
        if (color == Color.White) {
            dotPosition = Offset(0f, currentCanvasHeight)
        } else {
            dotPosition = findColorPosition(bitmap, color)
        }
        selectedColor = color
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // With showSlider the header also shows the kelvin label. isRGB then adds the tappable RGB
        // readout and its value dialog.
        if (showSlider) {
            if (isRGB) {
                // Whether the value dialog is shown; set by tapping the RGB readout and cleared by
                // OK or dismissal.
                val rgbDialog = remember { mutableStateOf(false) }
                // The slider position comes from this flow, not from local state: a drag emits to
                // normalColorState, and the slider moves only once that value is collected back.
                // Before any value arrives it reads 0.
                val lastValue = normalColorState.collectAsState(initial = 0).value
                val coroutineScope = rememberCoroutineScope()

                if (rgbDialog.value) {
                    ProTheme {
                        Dialog(onDismissRequest = {
                            rgbDialog.value = false
                        }) {
                            val colors = listOf(
                                Color.Red,
                                Color.Green,
                                Color.Blue,
                                Color.White,
                            )
                            // The border gradient runs from top to bottom through red, green, blue
                            // and white.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(MenuDarkGray, RoundedCornerShape(12.dp))
                                    .padding(16.dp)
                                    .border(
                                        width = 2.dp,
                                        brush = Brush.verticalGradient(
                                            colors = colors
                                        ),
                                        shape = RoundedCornerShape(12.dp)
                                    )
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    val textAndSliderModifier =
                                        Modifier
                                            .padding(horizontal = 10.dp)
                                            .padding(top = 10.dp)
                                    // Shadows the barWidth parameter inside this Column only; the
                                    // cold/warm slider at the bottom still receives the parameter.
                                    val barWidth = 250.dp
                                    Text(
                                        text = "Value: ${lastValue}%",
                                        fontSize = 14.sp,
                                        color = Color.White,
                                        modifier = textAndSliderModifier
                                    )
                                    // Maps the 0..100 percentage onto the slider's default 0..1
                                    // range and back with truncation. Dragging to 0.456 emits 45,
                                    // so the slider shows 0.45 and moves in whole-percent steps.
                                    Slider(
                                        value = lastValue / 100f,
                                        onValueChange = {
                                            coroutineScope.launch {
                                                // emit is a suspending call, so it is launched in
                                                // the composition's coroutine scope from the
                                                // non-suspending callback.
                                                normalColorState.emit((it * 100).toInt())
                                            }
                                            Log.d(
                                                "colorState",
                                                "Slider value: ${(it * 100).toInt()}"
                                            )
                                        },
                                        modifier = textAndSliderModifier.width(barWidth),
                                        colors = SliderDefaults.colors(
                                            thumbColor = if (MaterialTheme.colorScheme.primary == Primary1) {
                                                Primary1
                                            } else Primary,
                                            disabledThumbColor = MaterialTheme.colorScheme.primary,
                                            activeTrackColor = PlaceholderDark,
                                            inactiveTrackColor = PlaceholderDark,
                                        ),
                                        track = { sliderState ->
                                            Card(
                                                modifier = Modifier
                                                    .height(8.dp)
                                                    .fillMaxWidth()
                                                    .padding(start = 8.dp),
                                                shape = RoundedCornerShape(14.dp),
                                                colors = CardDefaults.cardColors(
                                                    containerColor = Background
                                                )
                                            ) {
                                                // The inner card's width follows sliderState.value
                                                // as a fraction of the track, drawing the filled
                                                // part over the Background-colored outer card.
                                                Card(
                                                    modifier = Modifier
                                                        .fillMaxHeight()
                                                        .fillMaxWidth(fraction = sliderState.value)
                                                        .background(
                                                            Color.White,
                                                            shape = RoundedCornerShape(14.dp)
                                                        ),
                                                    colors = CardDefaults.cardColors(
                                                        containerColor = MaterialTheme.colorScheme.onSecondary,
                                                    )
                                                ) {}
                                            }
                                        },
                                        thumb = {
                                            Card(
                                                modifier = Modifier
                                                    .height(10.dp)
                                                    .width(20.dp),
                                                shape = RoundedCornerShape(6.dp),
                                                colors = CardDefaults.cardColors(
                                                    containerColor = Primary
                                                )
                                            ) {}
                                        }
                                    )

                                    // OK only closes the dialog; the value was already emitted
                                    // while dragging.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 16.dp),
                                        horizontalArrangement = Arrangement.Center
                                    ) {
                                        TextButton(
                                            onClick = {
                                                rgbDialog.value = false
                                            }
                                        ) {
                                            Text("OK", color = Color.White)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Tapping the readout opens the dialog above. Channels are floats in 0..1,
                    // scaled by 255 and truncated, so 0.5 shows as 127.
                    RGBText(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable(
                                onClick = {
                                    rgbDialog.value = true
                                }
                            ),
                        red=(selectedColor.red * 255).toInt(),
                        green= (selectedColor.green * 255).toInt(),
                        blue= (selectedColor.blue * 255).toInt())

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_color_temperature),
                            contentDescription = null,
                            modifier = Modifier
                                .size(35.dp)
                                .padding(10.dp),
                        )
                        Text(
                            text = "${kValue}K",
                            fontSize = 12.sp,
                            color = Color.White,
                            modifier = Modifier.padding(top=10.dp,end=16.dp)
                        )
                    }
                }
            } else {
                // Header used when isRGB is false: the same R/G/B values as plain text beside the
                // temperature label, with no dialog.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "R:${(selectedColor.red * 255).toInt()}  G:${(selectedColor.green * 255).toInt()}  B:${(selectedColor.blue * 255).toInt()}",
                        fontSize = 12.sp,
                        color = Color.White,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 32.dp)
                    )

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_color_temperature),
                            contentDescription = null,
                            modifier = Modifier
                                .size(47.dp).padding(top = 32.dp),
                        )
                        Text(
                            text = "${kValue}K",
                            fontSize = 12.sp,
                            color = Color.White,
                            modifier = Modifier.padding(top=32.dp,end=16.dp)
                        )
                    }
                }
            }
        } else {
            // Without the slider only the R/G/B readout appears above the picker.
            Text(
                text = "R:${(selectedColor.red * 255).toInt()}  G:${(selectedColor.green * 255).toInt()}  B:${(selectedColor.blue * 255).toInt()}",
                fontSize = 12.sp,
                color = Color.White,
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp)
            )
        }
        // weight(1f) gives the picker all the height left by the header and the optional bottom
        // slider, and centres it there.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The caller's modifier is applied to this sized box, so it covers the gesture area
            // together with the image and the dot.
            Box(
                modifier = modifier
                    .height(height.dp)
                    .width(width.dp)
                    .pointerInput(Unit) {
                        // Each drag step maps the finger to bitmap pixels, moves the dot, samples
                        // the color and reports the channel map before the color, in that order.
                        detectDragGestures { change, dragAmount ->
                            // Map the touch point from view pixels to bitmap pixels
                            val scaleX = bitmap.width.toFloat() / size.width
                            // size is the box in view pixels. For example, a bitmap 300 pixels
                            // wide in a box 600 pixels wide gives scaleX 0.5, so a touch at x 400
                            // reads bitmap column 200.
                            val scaleY = bitmap.height.toFloat() / size.height

                            // Clamping keeps the point inside the bitmap when a drag leaves the
                            // box. The upper bound is the last pixel index, so getPixel and the
                            // channel maps never receive width or height itself.
                            val newX = (change.position.x * scaleX)
                                .coerceIn(0f, (bitmap.width - 1).toFloat())
                            val newY = (change.position.y * scaleY)
                                .coerceIn(0f, (bitmap.height - 1).toFloat())
                            Log.d(
                                "ColorImageRectangle",
                                "ColorImageRectangle: "
                            )
                            // Kept as float bitmap coordinates; the toInt calls below truncate
                            // them to a whole pixel.
                            dotPosition = Offset(newX, newY)

                            selectedColor = getColorFromBitmap(bitmap, newX.toInt(), newY.toInt())
                            // isRGB selects the five-zone map, which puts white into R, G and B
                            // and sends W as 0. Otherwise white goes to the separate W channel.
                            if (isRGB) {
                                onRGBWChange(
                                    rgbwValuesForXY5Zone(
                                        bitmap,
                                        newX.toInt(),
                                        newY.toInt()
                                    )
                                )
                            } else {
                                onRGBWChange(rgbwValuesForXY(bitmap, newX.toInt(), newY.toInt()))
                            }

                            // Called last, after the channel map, with the sampled pixel color.
                            onColorChange(selectedColor)
                        }
                    }
                    .pointerInput(Unit) {
                        // A tap runs the same conversion as a drag, so a single touch with no
                        // movement still picks a color and fires both callbacks.
                        detectTapGestures { offset ->
                            val scaleX = bitmap.width.toFloat() / this.size.width
                            val scaleY = bitmap.height.toFloat() / this.size.height

                            val newX = (offset.x * scaleX).coerceIn(0f, (bitmap.width - 1).toFloat())
                            val newY =
                                (offset.y * scaleY).coerceIn(0f, (bitmap.height - 1).toFloat())

                            dotPosition = Offset(newX, newY)

                            selectedColor = getColorFromBitmap(bitmap, newX.toInt(), newY.toInt())
                            if (isRGB) {
                                onRGBWChange(
                                    rgbwValuesForXY5Zone(
                                        bitmap,
                                        newX.toInt(),
                                        newY.toInt()
                                    )
                                )
                            } else {
                                onRGBWChange(rgbwValuesForXY(bitmap, newX.toInt(), newY.toInt()))
                            }

                            onColorChange(selectedColor)
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // FillBounds stretches the bitmap to exactly the box, which keeps the separate x
                // and y scale factors of the gesture handlers valid.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .height(height.dp)
                        .width(width.dp)
                        .clip(RoundedCornerShape(6)),
                    contentScale = ContentScale.FillBounds
                )

                // Fills the same box as the image, so dividing size by the bitmap size turns
                // stored bitmap coordinates back into drawing pixels.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    val scaleX = size.width / bitmap.width
                    val scaleY = size.height / bitmap.height
                    currentCanvasHeight = bitmap.height.toFloat()

                    val dotPos = Offset(
                        x = dotPosition.x * scaleX,
                        y = dotPosition.y * scaleY
                    )

                    // White ring, then the selected color on top
                    drawCircle(Color.White, 7.dp.toPx() * 2, center = dotPos)

                    // Radii of 14 dp and 10 dp leave a 4 dp white ring around the color fill.
                    drawCircle(selectedColor, 5.dp.toPx() * 2, center = dotPos)
                }

            }
        }

        // The bottom cold/warm slider appears only together with the header's temperature label.
        if (showSlider) {
            Log.d("SliderEnabled", "SliderEnabled")
            val sliderBaseModifier =
                Modifier
                    .padding(vertical = 30.dp)
                    .fillMaxWidth()
            val sliderModifier =
                sliderBaseModifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
            // The callback forwards the raw value first and then updates the kelvin label.
            // mapToIntRange throws for values outside 0..1.
            SkySliderColorBar(
                sliderModifier,
                barWidth,
                brushColdAndWarm, { value ->
                    onSliderChange(value)
                    kValue = mapToIntRange(value)
                })
        }
    }
}

/**
 * Linear map from 0..1 to 1800..12000 K, rounded; 0.25 gives 1800 + 2550 = 4350. A value outside
 * 0..1 fails the require with IllegalArgumentException before any math.
 */
fun mapToIntRange(value: Float): Int {
    require(value in 0f..1f) { "输入值必须在 [0,1] 范围内" }
    val min = 1800   // color temperature at 0
    val max = 12000  // color temperature at 1
    return (min + (value - 0f) * (max - min) / (1f - 0f)).roundToInt()
}

/**
 * Derives RGBW levels from the position alone, using only the bitmap's size and not its pixels. x
 * picks a hue on a piecewise-linear red→yellow→green→blue→magenta ramp, and y trades color for
 * white.
 */
fun rgbwValuesForXY(bitmap: Bitmap, x: Int, y: Int): Map<String, Int> {
    // Horizontal position selects the hue (0 ~ 1)
    val hue = x / (bitmap.width - 1).toFloat()
    // Vertical position selects the brightness (0 at the bottom, 1 at the top)
    val brightness = (bitmap.height - 1 - y) / (bitmap.height - 1).toFloat()

    // Example: hue 0.1 gives R 255, G = 255 * 0.1 / 0.25 = 102, and B 0.
    val r = (when {
        hue < 0.25f -> 255
        hue < 0.4f -> (255f * (0.4f - hue) / 0.15f).toInt()
        hue < 0.7f -> 0
        else -> (255f * (hue - 0.7f) / 0.3f).toInt()
    })

    val g = (when {
        hue < 0.25f -> (255f * hue / 0.25f).toInt()
        hue < 0.4f -> 255
        hue < 0.7f -> (255f * (0.7f - hue) / 0.3f).toInt()
        else -> 0
    })

    val b = (when {
        hue < 0.25f -> 0
        hue < 0.4f -> 0
        hue < 0.7f -> (255f * (hue - 0.4f) / 0.3f).toInt()
        else -> 255
    })

    // For x inside the bitmap every ramp peaks at 255, so the factor stays 1.0. It scales only
    // when a hue above 1 pushes red past 255.
    val maxVal = maxOf(r, g, b)
    val scaleFactor = if (maxVal > 255) 255.0 / maxVal.toDouble() else 1.0

    val scaledR = (r * scaleFactor).toInt()
    val scaledG = (g * scaleFactor).toInt()
    val scaledB = (b * scaleFactor).toInt()

    // White rises as the brightness falls
    val whiteValue = (255 * (1.0 - brightness)).toInt()

    val finalR = (scaledR * brightness).toInt()
    val finalG = (scaledG * brightness).toInt()
    val finalB = (scaledB * brightness).toInt()
    val finalW = whiteValue

    // Keep the sum of all channels within 255
    val total = finalR + finalG + finalB + finalW
    if (total > 255) {
        val adjFactor = 255.0 / total.toDouble()
        return mapOf(
            "R" to (finalR * adjFactor).toInt(),
            "G" to (finalG * adjFactor).toInt(),
            "B" to (finalB * adjFactor).toInt(),
            "W" to (finalW * adjFactor).toInt()
        )
    }

    return mapOf("R" to finalR, "G" to finalG, "B" to finalB, "W" to finalW)
}

/**
 * Variant used in RGB mode with five equal hue zones, red→yellow→green→cyan→blue→magenta. White is
 * produced by raising R, G and B together, and W is always 0.
 */
fun rgbwValuesForXY5Zone(bitmap: Bitmap, x: Int, y: Int): Map<String, Int> {
    val hue = x / (bitmap.width - 1).toFloat()
    val brightness = (bitmap.height - 1 - y) / (bitmap.height - 1).toFloat()

    val r = when {
        hue < 0.2f -> 255
        // Example: hue 0.3 gives R = 255 * (1 - 0.1 * 5) = 127, with G 255 and B 0.
        hue < 0.4f -> (255 * (1 - ((hue - 0.2f) * 5))).toInt()
        hue < 0.6f -> 0
        hue < 0.8f -> 0
        else -> (255 * ((hue - 0.8f) * 5)).toInt()
    }

    val g = when {
        hue < 0.2f -> (255 * hue * 5).toInt()
        hue < 0.4f -> 255
        hue < 0.6f -> 255
        hue < 0.8f -> (255 * (1 - ((hue - 0.6f) * 5))).toInt()
        else -> 0
    }

    val b = when {
        hue < 0.2f -> 0
        hue < 0.4f -> 0
        hue < 0.6f -> (255 * ((hue - 0.4f) * 5)).toInt()
        hue < 0.8f -> 255
        else -> 255
    }

    val maxVal = maxOf(r, g, b)
    val scaleFactor = if (maxVal > 255) 255.0 / maxVal.toDouble() else 1.0

    val scaledR = (r * scaleFactor).toInt()
    val scaledG = (g * scaleFactor).toInt()
    val scaledB = (b * scaleFactor).toInt()

    // Lower rows blend the color towards white on the RGB channels
    val whiteMix = 1f - brightness
    val colorMix = 1f - whiteMix
    val whiteLevel = 255 * whiteMix

    val finalR = minOf((scaledR * colorMix + whiteLevel).toInt(), 255)
    val finalG = minOf((scaledG * colorMix + whiteLevel).toInt(), 255)
    val finalB = minOf((scaledB * colorMix + whiteLevel).toInt(), 255)

    return mapOf(
        "R" to finalR,
        "G" to finalG,
        "B" to finalB,
        "W" to 0
    )
}

/**
 * Clamps both coordinates before getPixel, which throws for a pixel outside the bitmap. The ARGB
 * int becomes a Compose Color, alpha included.
 */
fun getColorFromBitmap(bitmap: Bitmap, x: Int, y: Int): Color {
    val safeX = x.coerceIn(0, bitmap.width - 1)
    val safeY = y.coerceIn(0, bitmap.height - 1)
    return Color(bitmap.getPixel(safeX, safeY))
}

/**
 * Nearest-color search that returns bitmap-pixel coordinates, the same space as dotPosition. Only
 * even rows and columns are tested, so results are always even and about a quarter of the pixels
 * are read. Strict < keeps the first minimum, so among equal matches the topmost and then leftmost
 * wins. An exact match does not end the scan, and an empty bitmap yields (0, 0).
 */
fun findColorPosition(bitmap: Bitmap, targetColor: Color): Offset {
    var bestX = 0
    var bestY = 0
    var smallestDiff = Int.MAX_VALUE
    val targetArgb = targetColor.toArgb()

    // Scan the bitmap for the pixel closest to the target color
    for (y in 0 until bitmap.height step 2) {  // sample every second pixel
        for (x in 0 until bitmap.width step 2) {
            val pixelColor = bitmap.getPixel(x, y)
            val diff = colorDiff(pixelColor, targetArgb)

            if (diff < smallestDiff) {
                smallestDiff = diff
                bestX = x
                bestY = y
            }
        }
    }

    return Offset(bestX.toFloat(), bestY.toFloat())
}

/**
 * Squared Euclidean distance over the red, green and blue bytes of two ARGB ints; the alpha byte
 * is ignored. Masking with 0xFF after shr drops the sign bits that a high alpha byte brings in.
 * Example: 0xFFFF0000 against 0xFFFE0102 gives 1 + 1 + 4 = 6. The largest possible result, 3 *
 * 255² = 195075, fits in an Int.
 */
fun colorDiff(c1: Int, c2: Int): Int {
    val r1 = (c1 shr 16) and 0xFF
    val g1 = (c1 shr 8) and 0xFF
    val b1 = c1 and 0xFF

    val r2 = (c2 shr 16) and 0xFF
    val g2 = (c2 shr 8) and 0xFF
    val b2 = c2 and 0xFF

    return (r1 - r2) * (r1 - r2) + (g1 - g2) * (g1 - g2) + (b1 - b2) * (b1 - b2)
}
