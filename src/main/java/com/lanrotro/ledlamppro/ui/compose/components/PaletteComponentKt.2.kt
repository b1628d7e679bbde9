package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

// RGB picker with one slider per channel
@Composable
fun RebackRgbView(onRgbSelected: (Triple<Int, Int, Int>) -> Unit, onDismiss: () -> Unit) {
    // Each channel starts at 255, so the picker opens on white; remember keeps the values across
    // recompositions.
    var redState by remember { mutableIntStateOf(255) }
    var greenState by remember { mutableIntStateOf(255) }
    var blueState by remember { mutableIntStateOf(255) }

    Column {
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
    val value = isSystemInDarkTheme()
    val array = if (value) StylePallet.DARK else StylePallet.LIGHT

    ProTheme(array) {
        RebackRgbView(onRgbSelected = {}, onDismiss = {})
    }
}

@Composable
internal fun RebackBaseRgbProgressBar(value: Int = 50, label: String = "R", color: Color = Color.Red, onValueChange: (Int) -> Unit = {}) {
    val modifier = Modifier
    val start = Arrangement.Start
    val valueRange = value.toFloat()
    val valueChange = onValueChange
    val valueRange2 = 0f..255f
    val steps = 0
    val sliderColors = SliderDefaults.colors(thumbColor = Color.White, activeTrackColor = color)

    Row(modifier = modifier, horizontalArrangement = start, verticalAlignment = Alignment.CenterVertically) {
        Text(modifier = modifier.width(30.dp), text = label, color = color, fontSize = 16.sp, textAlign = TextAlign.Center)
        // Minus clamps at 0 to stay within the slider's range; at 0 it reports 0 again rather than
        // -1.
        Text(text = "-", color = Color(0xFFCCCCCC), fontSize = 40.sp, modifier = modifier.padding(horizontal = 10.dp).clickable { onValueChange((value - 1).coerceAtLeast(0)) })
        // Slider reports floats across 0..255 with no steps; toInt truncates, so 254.9 becomes 254
        // and only a drag to the very end yields 255.
        Slider(
            value = valueRange,
            onValueChange = { valueChange(it.toInt()) },
            valueRange = valueRange2,
            steps = steps,
            modifier = modifier.weight(1f),
            colors = sliderColors
        )
        // Plus clamps at 255, the top of valueRange2, so 255 + 1 reports 255.
        Text(text = "+", color = Color(0xFFCCCCCC), fontSize = 40.sp, modifier = modifier.padding(horizontal = 10.dp).clickable { onValueChange((value + 1).coerceAtMost(255)) })
        // Fixed width fits up to three digits, so the weighted slider keeps its width as the
        // number changes.
        Text(modifier = modifier.width(40.dp), text = value.toString(), color = color, fontSize = 16.sp, textAlign = TextAlign.Center)
    }
}
