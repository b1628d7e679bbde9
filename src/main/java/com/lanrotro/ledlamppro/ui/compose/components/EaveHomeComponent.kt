/*
 * Draws a house-eave picture and overlays two animated rows of coloured dots that trace its roof
 * edges. One infinite transition drives two integer frame counters, one per row. Each counter runs
 * from zero up to a frame total worked out from animation.frameType, and each frame lasts
 * animation.durationMillis. Each Canvas builds a polyline from fractions of its own size and
 * places dots along it, three radii apart. For each dot it asks animation.getColor for a colour,
 * passing the dot index, the current frame and the dot count.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanrotro.ledlamppro.R

import kotlin.math.roundToInt

/**
 * The caller's modifier sizes the outer Box, and the outer Box centres the picture-plus-dots block
 * inside it. With no argument, the lamp shows EaveHomeAnimation.Static(Color.Red).
 */
@Composable
fun EaveHomeLampComponent(
    modifier: Modifier = Modifier,
    animation: EaveHomeAnimation = EaveHomeAnimation.Static(Color.Red),
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // height(IntrinsicSize.Max) makes this Box take its height from its children's intrinsic
        // heights. The fillMaxSize canvases then share the area set by the image instead of taking
        // whatever height the parent offers.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            contentAlignment = Alignment.TopStart
        ) {
            // aspectRatio fixes the height at width / 1.47. FillBounds stretches the drawable to
            // exactly that box, so the fractional path coordinates in the canvases land on the
            // same spots of the picture at any width.
            Image(
                painter = painterResource(id = R.drawable.image_eave_home_none),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.47f),
                contentScale = ContentScale.FillBounds
            )

            val infiniteTransition = rememberInfiniteTransition(label = "frame")
            // The same count is used as the target and as the multiplier on durationMillis, so
            // with LinearEasing each integer frame lasts one durationMillis. Restart then jumps
            // back to 0. The count is worked out by integer division. Auto with round 2 gives 84.
            // Stack with group 6 gives 42/6 = 7, then 7*8/2 = 28, times round. Stack with group 5
            // gives 8, then 36 per round. The converter truncates the float, so frames step down
            // to whole numbers.
            val frame by infiniteTransition.animateValue(
                initialValue = 0,
                targetValue = when (val it = animation.frameType) {
                    is FrameType.Static -> it.frameSize
                    is FrameType.Auto -> it.round * 42
                    is FrameType.Stack -> ((42 / it.group).let { group -> (group + 1) * group / 2 * it.round })
                },
                typeConverter = TwoWayConverter({ AnimationVector1D(it.toFloat()) }, { it.value.toInt() }),
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = animation.durationMillis * when (val it = animation.frameType) {
                            is FrameType.Static -> it.frameSize
                            is FrameType.Auto -> it.round * 42
                            is FrameType.Stack -> ((42 / it.group).let { group -> (group + 1) * group / 2 * it.round })
                        },
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ),
                label = "frame"
            )

            Canvas(modifier = Modifier.fillMaxSize()) {
                // Every vertex is a fraction of the canvas width or height, so the outline scales
                // with the stretched image.
                val path = Path().apply {
                    moveTo(size.width * 0.080f, size.height * 0.380f)
                    lineTo(size.width * 0.105f, size.height * 0.370f)
                    lineTo(size.width * 0.1895f, size.height * 0.200f)
                    lineTo(size.width * 0.280f, size.height * 0.300f)
                    lineTo(size.width * 0.310f, size.height * 0.295f)
                    lineTo(size.width * 0.355f, size.height * 0.315f)
                    lineTo(size.width * 0.680f, size.height * 0.230f)
                    lineTo(size.width * 0.920f, size.height * 0.544f)
                }

                // Animowane punkty
                val pathMeasure = PathMeasure().also { it.setPath(path, false) }
                // The radius is 0.8% of the width. A 1000 px canvas gives radius 8 and spacing 24.
                val circleRadius = size.width / 2 * 0.016f
                val spacing = circleRadius * 3 // 3x promień kulki
                // The count rounds to the nearest whole number. A path 1000 px long with spacing
                // 24 gives 41.67, which rounds to 42 dots at distances 0 to 984.
                val nodeCount = (pathMeasure.length / spacing).roundToInt()
                for (i in 0 until nodeCount) {
                    val position = pathMeasure.getPosition(i * spacing)
                    // Colour depends only on index, frame and count, so the animation object alone
                    // decides the pattern for this row.
                    val color = animation.getColor(i, frame, nodeCount)
                    drawCircle(
                        color = color,
                        radius = circleRadius,
                        center = position
                    )
                }
            }

            // This is the second row's counter, built the same way but with 30 as the base. Stack
            // with group 4 gives 30/4 = 7, then 28 per round.
            val frame2 by infiniteTransition.animateValue(
                initialValue = 0,
                targetValue = when (val it = animation.frameType) {
                    is FrameType.Static -> it.frameSize
                    is FrameType.Auto -> it.round * 30
                    is FrameType.Stack -> ((30 / it.group).let { group -> (group + 1) * group / 2 * it.round })
                },
                typeConverter = TwoWayConverter({ AnimationVector1D(it.toFloat()) }, { it.value.toInt() }),
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = animation.durationMillis * when (val it = animation.frameType) {
                            is FrameType.Static -> it.frameSize
                            is FrameType.Auto -> it.round * 30
                            is FrameType.Stack -> ((30 / it.group).let { group -> (group + 1) * group / 2 * it.round })
                        },
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ),
                label = "frame"
            )

            Canvas(modifier = Modifier.fillMaxSize()) {
                // This is a lower, shorter outline for the second row of dots.
                val path = Path().apply {
                    moveTo(size.width * 0.150f, size.height * 0.610f)
                    lineTo(size.width * 0.177f, size.height * 0.600f)
                    lineTo(size.width * 0.247f, size.height * 0.438f)
                    lineTo(size.width * 0.330f, size.height * 0.587f)
                    lineTo(size.width * 0.570f, size.height * 0.548f)
                    lineTo(size.width * 0.695f, size.height * 0.615f)
                }

                // Animowane punkty
                val pathMeasure = PathMeasure().also { it.setPath(path, false) }
                // The radius here is 0.75% of the width, slightly smaller than the first row's
                // 0.8%.
                val circleRadius = size.width / 2 * 0.015f
                val spacing = circleRadius * 3 // 3x promień kulki
                val nodeCount = (pathMeasure.length / spacing).roundToInt()
                for (i in 0 until nodeCount) {
                    val position = pathMeasure.getPosition(i * spacing)
                    // This row reads frame2, so its cycle length, and so its timing, can differ
                    // from the first row's.
                    val color = animation.getColor(i, frame2, nodeCount)
                    drawCircle(
                        color = color,
                        radius = circleRadius,
                        center = position
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun HomeViewPreview() {
    // The preview shows a Running animation in yellow with the default modifier.
    EaveHomeLampComponent(
        animation = EaveHomeAnimation.Running(Color.Yellow),
    )
}
