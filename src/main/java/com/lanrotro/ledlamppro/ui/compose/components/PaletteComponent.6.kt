package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.theme.brushB
import com.lanrotro.ledlamppro.ui.compose.theme.brushG
import com.lanrotro.ledlamppro.ui.compose.theme.brushR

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
    // Plain local, not remembered: each recomposition resets it from red, green and blue, so edits
    // only accumulate if the caller feeds reported values back in.
    var rgb = Triple(red, green, blue)
    // Confirm re-sends the latest triple, then closes. Cancel only closes, so live changes already
    // reported stay applied.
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
                // Replaces red alone and reports immediately on every bar change, before any
                // confirm.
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
