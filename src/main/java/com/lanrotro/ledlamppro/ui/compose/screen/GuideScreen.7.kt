package com.lanrotro.ledlamppro.ui.compose.screen

import android.graphics.DashPathEffect
import android.graphics.RectF
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Box whose padded content is framed by a dashed rounded border drawn behind it.
@Composable
fun DashedRoundedBorderBox(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 7.dp,
    color: Color = Color.White,
    strokeWidth: Dp = 2.dp,
    dashLength: Dp = 8.dp,
    gapLength: Dp = 4.dp,
    horizontalPadding: Dp = 15.dp,
    verticalPadding: Dp = 15.dp,

    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .drawBehind {
                // drawBehind comes before padding, so size covers the whole box and the border
                // surrounds the padding rather than sitting against the content.
                val strokePx = strokeWidth.toPx()
                val dash = dashLength.toPx()
                val gap = gapLength.toPx()
                val radius = cornerRadius.toPx()

                drawIntoCanvas { canvas ->
                    val paint = Paint().asFrameworkPaint().apply {
                        isAntiAlias = true
                        style = (android.graphics.Paint.Style.STROKE)
                        this.color = color.toArgb()
                        this.strokeWidth = strokePx
                        // Alternating on/off lengths in pixels; phase 0 starts the pattern with a
                        // dash.
                        pathEffect = DashPathEffect(floatArrayOf(dash, gap), 0f)
                    }

                    // A stroke is centered on its path, so the rect is inset by half the stroke
                    // width to keep the outer half inside the box and unclipped. For example, 2.dp
                    // at density 2 is 4px, giving a 2px inset on each side.
                    val rect = RectF(
                        strokePx / 2,
                        strokePx / 2,
                        size.width - strokePx / 2,
                        size.height - strokePx / 2
                    )

                    canvas.nativeCanvas.drawRoundRect(rect, radius, radius, paint)
                }
            }
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
