/*
 * Draws a small round checkbox that shows a grey ring when unchecked, and the theme's
 * selected-item brush with a white check mark when checked. It keeps no state of its own: each
 * click passes the opposite of `checked` to `onCheckedChange`, and the box only changes once the
 * caller passes the new value back in.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.ui.compose.theme.colorA0A5B2
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet

@Composable
fun CheckBox(modifier: Modifier = Modifier, checked: Boolean = false, onCheckedChange: (Boolean) -> Unit = {}) {

    // When unchecked, the transparent brush leaves only the grey ring visible.
    val brush = if (checked) ProTheme.colors.selectedItemBrush else brushTransparent
    // The 2dp padding sits outside the fixed 16dp circle, so the box takes 20dp of layout.
    // Clipping comes before the border, background and click, so all three stay inside the circle.
    Box(
        modifier = modifier
            .padding(2.dp)
            .requiredSize(16.dp)
            .clip(CircleShape)
            .border(
                // The border is hidden while checked
                width = if (checked) 0.dp else 2.dp,
                color = colorA0A5B2,
                shape = CircleShape
            )
            .background(brush = brush)
            .clickable { onCheckedChange(!checked) },
        contentAlignment = Alignment.TopStart
    ) {
        if (checked) {
            // The icon fills the circle, inset by 1dp.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(1.dp),
                tint = Color.White
            )
        }

    }
}

@Preview
@Composable
private fun CheckBoxPreview() {
    // The preview picks the dark or light palette to match the system setting.
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT, false) {
        CheckBox(checked = true)
    }
}
