package com.lanrotro.ledlamppro.ui.compose.components

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/**
 * Draws a soft glow of the given color: a fully rounded shape, inset 40 on each side, whose shadow
 * layer spreads the color around it. This overload takes a packed ARGB int.
 */
@Composable
fun RGBShadow(
    modifier: Modifier = Modifier,
    color : Int = 0xFFFFFF
) {

    val shadowSize = 40.dp

    val shadowPaint = Paint()
    // The number 40 is taken from the dp value and used as-is for both the inset and the blur
    // radius.
    val shadowSizePx = shadowSize.value
    Box(
        modifier = Modifier
            .size(80.dp)
    ) {
        Canvas(
            modifier = modifier
                .size(80.dp)
                .drawWithCache {
                    // This runs before the onDraw block, so the paint has its color and shadow
                    // layer before the shape is drawn.
                    onDrawBehind {
                        // Zero x and y offsets center the shadow, so it spreads evenly on all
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
 * Same drawing as the Int overload, with the Compose Color converted to ARGB.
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
    val hsv = FloatArray(3)
    android.graphics.Color.colorToHSV(color.toArgb(), hsv)
    return Offset(hsv[0] / 360f * width, (1f - hsv[1]) * height)
}
