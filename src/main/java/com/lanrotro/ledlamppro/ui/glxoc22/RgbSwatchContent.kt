/*
 * Shows the current color's RGB values as tappable text and, while the fragment's rgbDialog flag
 * is set, a dialog for adjusting them. Both read normalColorState, collected into Compose state.
 * The dialog edits three local channel values and writes back only on confirm. Confirming stores
 * the color into the selected custom block when a slot is being filled, then updates the current
 * color, closes the dialog and sends the command.
 */
package com.lanrotro.ledlamppro.ui.glxoc22

import android.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.RGBProgressView
import com.lanrotro.ledlamppro.ui.compose.components.RGBText

/**
 * Composable odpowiedzialne za wyświetlanie wartości RGB bieżącego koloru oraz
 * dialog do regulacji poziomów kolorów RGB.
 *
 * @param fragment Referencja do fragmentu `GlxOc22DiyFragment`.
 * Umożliwia dostęp do stanu dialogu, aktualnego koloru oraz wysyłania komendy koloru.
 */
class RgbSwatchContent(private val fragment: GlxOc22DiyFragment) {

    @Composable
    operator fun invoke() {
        // Reading the value here recomposes this content whenever the current color changes. That
        // change also resets the dialog's temporary channels below.
        val colorInt = fragment.normalColorState.collectAsState().value

        if (fragment.rgbDialog) {
            Dialog(
                onDismissRequest = { fragment.rgbDialog = false }
            ) {
                // Stan edytowanych komponentów RGB – inicjalizowane bieżącym kolorem
                val redTemp = remember(colorInt) { mutableIntStateOf(android.graphics.Color.red(colorInt)) }
                // The temporaries are keyed on colorInt, so they restart from the current color
                // whenever it changes, and unconfirmed edits are lost. For example, 0xFF336699
                // starts the channels at 51, 102 and 153.
                val greenTemp = remember(colorInt) { mutableIntStateOf(android.graphics.Color.green(colorInt)) }
                val blueTemp = remember(colorInt) { mutableIntStateOf(android.graphics.Color.blue(colorInt)) }

                val dialogTitle = stringResource(id = R.string.rgb_settings)

                // Confirm builds an opaque color with Color.rgb from the three temporaries.
                CustomDialog(
                    title = dialogTitle,
                    onDismiss = { fragment.rgbDialog = false },
                    onConfirm = {
                        val newColor = Color.rgb(redTemp.intValue, greenTemp.intValue, blueTemp.intValue)
                        if (fragment.isFillingEmptySlot && fragment.selectedBlockIndex >= 6 && fragment.selectedBlockIndex < fragment.colorBlockState.size) {
                            // A slot is overwritten only when it is a custom slot (index 6 or
                            // higher, within the list) and the block picker marked it for filling.
                            // Otherwise confirm only changes the current color.
                            fragment.colorBlockState[fragment.selectedBlockIndex] = newColor
                        }
                        fragment.normalColorState.value = newColor
                        fragment.rgbDialog = false
                        fragment.sendColorCommand()
                    }
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    // The sliders report all three channels as a triple on each change. The values
                    // stay local until confirm, so moving a slider sends nothing.
                    RGBProgressView(
                        modifier = Modifier.padding(vertical = 0.dp, horizontal = 5.dp),
                        initialRed = redTemp.intValue,
                        initialGreen = greenTemp.intValue,
                        initialBlue = blueTemp.intValue,
                        onColorChange = { newrgb ->
                            redTemp.intValue = newrgb.first
                            greenTemp.intValue = newrgb.second
                            blueTemp.intValue = newrgb.third
                        }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // A tap opens the dialog through rgbDialog. The text follows normalColorState, so it
            // also updates when the palette or the block picker changes the color.
            RGBText(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clickable(
                        onClick = { fragment.rgbDialog = true }
                    ),
                red = android.graphics.Color.red(fragment.normalColorState.collectAsState().value),
                green = android.graphics.Color.green(fragment.normalColorState.collectAsState().value),
                blue = android.graphics.Color.blue(fragment.normalColorState.collectAsState().value),
            )
        }
    }
}
