/*
 * Shows a full-width square colour palette with an RGB button in its bottom-left corner, and sends
 * every picked colour to the caller through onColorChange. The screen does not keep the colour
 * itself: the caller passes it back in as color, and the button and dialog read their red, green
 * and blue channels from that value. Pressing the button opens a dialog for entering RGB values.
 * The dialog stays open until it is dismissed or asks to close.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.ui.compose.components.PaletteComponent
import com.lanrotro.ledlamppro.ui.compose.components.RebackRgbView
import com.lanrotro.ledlamppro.ui.compose.components.RgbButton

@Composable
fun PaletteScreen(
    color: Int,
    onColorChange: (Int) -> Unit = {},
) {
    Column(
        modifier =  Modifier.fillMaxSize() ,
        verticalArrangement= Arrangement.Top,
        horizontalAlignment= Alignment.Start
    ) {
        // A 1:1 aspect ratio at full width makes the palette square, with its side equal to the
        // screen width.
        Palette(Modifier.fillMaxWidth().aspectRatio(1f) , color = color, onColorChange)
    }

}

@Composable
private fun Palette(modifier : Modifier = Modifier,color: Int, onColorChange: (Int) -> Unit){

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,

        ) {
        // Remembered so the open state survives recomposition, and it starts closed.
        var openRGBDialog by remember { mutableStateOf(false) }
        // Only a callback is passed, so picks go straight to the caller and the component is not
        // given the current colour.
        PaletteComponent(onValueChange = onColorChange)
        // The alpha of color is dropped here, so the button sees only the three 0–255 channels.
        RgbButton(modifier = Modifier.align(Alignment.BottomStart).padding(16.dp),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
            ) {
            openRGBDialog = true
        }

        if (openRGBDialog)
            Dialog(onDismissRequest = { openRGBDialog = false }) {
                // The dialog's triple is rebuilt as an opaque colour, so (255, 0, 0) becomes
                // 0xFFFF0000. The second callback only closes the dialog.
                RebackRgbView(
                    Color.red(color), Color.green(color), Color.blue(color),
                    { it ->
                        onColorChange(
                            Color.argb(255,it.first, it.second, it.third),
                        )
                    },
                    {
                        openRGBDialog = false
                    }
                )
            }
    }
}
