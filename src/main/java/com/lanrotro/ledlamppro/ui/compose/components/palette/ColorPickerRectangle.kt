/*
 * Renders a rectangular color picker in Compose: a horizontal hue gradient under a vertical fade
 * to white, with a round marker on top. Tap and drag gestures clamp the touch point to the picker
 * area, turn it into a color with recColorFromPosition, store the marker position and color in
 * remembered state, and pass the color to onColorChange. On every composition the marker position
 * is recomputed from the color parameter with recDotPositionFromColor. The marker's fill shows the
 * locally selected color. A private composable shows the picker at 240dp height with a red start
 * color and an empty callback.
 */
package com.lanrotro.ledlamppro.ui.compose.components.palette

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.components.recColorFromPosition
import com.lanrotro.ledlamppro.ui.compose.components.recDotPositionFromColor

@Composable
fun ColorPickerRectangle(
    modifier: Modifier = Modifier,
    color: Color = Color.Red,  // Domyślny kolor
    onColorChange: (Color) -> Unit  // Callback dla zmiany koloru
) {
    // Pozycja koła i wybrany kolor
    var dotPosition by remember { mutableStateOf(Offset.Zero) }
    // Keyed on color, so a new color from the caller resets the selection; in between, gestures
    // overwrite it.
    var selectedColor by remember(color) { mutableStateOf(color) }

    // Modyfikator opisujący obszar, na którym użytkownik będzie mógł przeciągać
    val dragModifier = modifier
        .fillMaxSize()
        .padding(horizontal = 10.dp)
        .pointerInput(Unit) {
            // Obsługuje ruchy przeciągania
            detectDragGestures { change, dragAmount ->
                val x = change.position.x.coerceIn(0f, size.width.toFloat() - 5)
                // The x bound above stops 5 px short of the right edge, for example 0..595 for a
                // width of 600. The size here is the padded area, because pointerInput comes after
                // padding.
                val y = change.position.y.coerceIn(0f, size.height.toFloat())
                dotPosition = Offset(x, y)
                selectedColor = recColorFromPosition(x, y, size.width, size.height)
                onColorChange(selectedColor)
            }
        }
        .pointerInput(Unit) {
            // Obsługuje pojedyncze tapnięcia
            detectTapGestures { offset ->
                val x = offset.x.coerceIn(0f, size.width.toFloat() - 5)
                // The same clamping and color mapping as the drag handler, so a single tap also
                // moves the marker and reports a color.
                val y = offset.y.coerceIn(0f, size.height.toFloat())
                dotPosition = Offset(x, y)
                selectedColor = recColorFromPosition(x, y, size.width, size.height)
                onColorChange(selectedColor)
            }
        }

    BoxWithConstraints(
        modifier = dragModifier
    ) {
        // Seven stops with red at both ends, so the hue scale runs all the way around and back to
        // red at the right edge.
        val colors = remember {
            listOf(
                Color.Red, Color.Yellow, Color.Green,
                Color.Cyan, Color.Blue, Color.Magenta,
                Color.Red
            )
        }

        Canvas(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(10.dp))
        ) {
            // rysowanie skali kolorów jako prostokąta
            drawRect(brush = Brush.horizontalGradient(colors))
            // This overlay fades every hue toward white moving down, so the y position controls
            // how pale the color is.
            drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.White)), size = size)

        }

        // ustawienie bazowej pozycji kuli zewnętrznej
        val density = LocalDensity.current
        // Uses the color parameter rather than selectedColor, and converts the dp constraints to
        // pixels, for example 300dp at density 2 gives 600 px.
        dotPosition = recDotPositionFromColor(
            color,
            maxWidth.value * density.density,  // przekształcenie na piksele
            maxHeight.value * density.density  // przekształcenie na piksele
        )

        // Drawn after the gradient canvas so it sits on top, in order: shadow, a white ring 4 px
        // wider than the fill, then the selected color.
        Canvas(modifier = Modifier.fillMaxSize()) {
            // kołowy cień wokół koła kontrolnego
            val paint = android.graphics.Paint().apply {
                setShadowLayer(30f, 0f, 0f, Color.Black.toArgb())
            }
            // The blur comes from the Android Paint shadow layer, so this circle is drawn on the
            // native canvas.
            drawContext.canvas.nativeCanvas.drawCircle(
                dotPosition.x,
                dotPosition.y,
                30f,
                paint
            )

            // Zewnętrzny okrąg (białe koło)
            drawCircle(Color.White, radius = 10.dp.toPx() + 4, center = dotPosition)

            // Wybrany kolor w środku koła kontrolnego
            drawCircle(color = selectedColor, radius = 10.dp.toPx(), center = dotPosition)
        }
    }
}

@Composable
private fun ColorPickerRectangleView() {
    val selectedColor = Color.Red

    ColorPickerRectangle(
        modifier = Modifier
            .height(240.dp),
        color = selectedColor,
        onColorChange = {}
    )
}
