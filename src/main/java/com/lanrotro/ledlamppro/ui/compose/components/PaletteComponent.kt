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

// RGB palette picker, which draws a colour wheel and a selection circle, and
// the colour-ring palette view.

fun getBitmapColor(bitmap: Bitmap, x: Float, y: Float): Color {
    // Alpha is dropped, and fractional coordinates are truncated to the pixel index.
    val px = bitmap.getPixel(x.toInt(), y.toInt())
    return Color(AndroidColor.red(px), AndroidColor.green(px), AndroidColor.blue(px))
}

@Composable
fun PaletteRGBComponent(
    modifier: Modifier = Modifier,
    canvasModifier: Modifier = Modifier,
    radius: Dp = 35.dp,
    onColorChange: (Int) -> Unit = {}
) {
    val bitmapRGB: ImageBitmap = ImageBitmap.imageResource(id = R.drawable.ic_big_solorwheel)
    // Scaled copy of the wheel used for sampling colours, created on the first draw
    var colorBitmap: Bitmap? = null
    val rgbModifier = modifier
        .padding(horizontal = 50.dp, vertical = 15.dp)
        .fillMaxSize()

    Box(
        rgbModifier, contentAlignment = Alignment.Center
    ) {

        // Starts at 0, so the swatch is transparent until the first sample.
        val pixColor = remember { mutableIntStateOf(0) }

        val pixX = remember { mutableFloatStateOf(0f) }
        val pixY = remember { mutableFloatStateOf(0f) }

        Canvas(
            modifier = canvasModifier
                .fillMaxSize()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Takes the smaller side to make the canvas square, so an 800×600 area becomes
                    // 600×600 and the wheel keeps its aspect ratio.
                    val size = minOf(placeable.width, placeable.height)
                    layout(size, size) {
                        placeable.placeRelative(0, 0)
                    }
                }
                .pointerInput(Unit) {
                    awaitEachGesture {
                        val down = awaitFirstDown()

                        if (colorBitmap != null) {
                            // Drag moves the marker without sampling, so the colour at the last
                            // drag position is read and reported here, when the next gesture
                            // begins.
                            pixColor.value = colorBitmap!!.getPixel(pixX.floatValue.toInt(), pixY.floatValue.toInt())
                            onColorChange(pixColor.value)
                        }

                        if (down.pressed) {
                            pixX.floatValue = down.position.x
                            pixY.floatValue = down.position.y
                            if (colorBitmap != null) {
                                pixColor.value = colorBitmap!!.getPixel(down.position.x.toInt(), down.position.y.toInt())
                                onColorChange(pixColor.value)
                            }
                        }

                        drag(down.id) { change ->
                            pixX.floatValue = change.position.x
                            pixY.floatValue = change.position.y
                        }
                    }
                }
        ) {
            val imageSize = size.width.coerceAtMost(size.height)
            drawImage(bitmapRGB, dstSize = IntSize(imageSize.toInt(), imageSize.toInt()))

            // (0, 0) means no selection yet, so the first draw centres the marker. For example,
            // imageSize 600 gives (300, 300). A touch exactly at the origin is also recentred.
            if (pixX.floatValue == 0f && pixY.floatValue == 0f) {
                pixX.floatValue = imageSize / 2
                pixY.floatValue = imageSize / 2

            }
            // The white circle is 4 units larger than the swatch, which leaves a white outline
            // around it.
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

            // Sampling waits for the first draw because the scaled copy must match the drawn image
            // size, so canvas coordinates map one-to-one onto its pixels. It is built once, and
            // later size changes don't rescale it.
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
    Box(modifier, contentAlignment = Alignment.Center) {
        PaletteRGBComponent(onColorChange = onColorChanged)
        RGBShadow(color = drawableColor)
    }
}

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
    PaletteComponent(onValueChange = { })
}

@Composable
fun RGBText(modifier: Modifier = Modifier, red: Int = 255, green: Int = 0, blue: Int = 0)
{
    val btnSize = 32.dp

    // The row aligns to the top, but the text centres itself on the 32dp icon.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_rgb_text),
            contentDescription = null,
            modifier = modifier.size(btnSize)
        )

        // With the defaults this reads "R:255 G:0 B:0". Values are shown as given and are not
        // clamped to 0..255.
        val str = "R:$red G:$green B:$blue"
        val ctx = LocalContext.current
        // Colour is read from the primaryTextColor theme attribute through the context.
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
            modifier = modifier.size(btnSize)
        )

        val str = "R:$red G:$green B:$blue"
        // Same layout as RGBText, but the icon and colour come from ProTheme.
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

@Composable
fun RGBSwitchButton(
    modifier: Modifier = Modifier,
    isOn: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    val btnSize = 32.dp
    // Stateless toggle: the caller owns isOn and must pass the new value back, because a tap only
    // reports !isOn. The ring icon shows while on.
    Image(
        painter = painterResource(id = if(isOn) R.drawable.ic_ring else R.drawable.ic_rgb),
        contentDescription = null,
        modifier = modifier.size(btnSize).clip(CircleShape).clickable(onClick = { onCheckedChange(!isOn) })
    )
}
