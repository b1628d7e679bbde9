package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet

@Composable
private fun NewRgbButtonPreview() {
    val r = remember { mutableIntStateOf(255) }
    val g = remember { mutableIntStateOf(100) }
    val b = remember { mutableIntStateOf(255) }

    NewRgbButton(Modifier, r.intValue, g.intValue, b.intValue)
}

@Composable
private fun RGBProgressViewPreview() {
    val rOUT = remember { mutableIntStateOf(0) }
    val gOUT = remember { mutableIntStateOf(0) }
    val bOUT = remember { mutableIntStateOf(0) }

    // The palette follows the system dark setting, so the dialogContainer background matches the
    // theme being previewed.
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
        // The callback writes its values back into these states, so the view recomposes with the
        // new values; without that, it keeps redrawing the old ones.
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
