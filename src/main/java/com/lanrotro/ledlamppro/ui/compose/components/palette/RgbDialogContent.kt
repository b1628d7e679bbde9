/*
 * Shows a dialog for editing an RGB color that starts from the packed color lastValue. Slider
 * edits stay in three local channel states, and only confirm publishes them: the packed color goes
 * to normalColorState, then a channel map goes to onRGBWChange, and then rgbDialog is set false so
 * the dialog closes.
 */
package com.lanrotro.ledlamppro.ui.compose.components.palette

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.RGBProgressView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Composable
fun RgbDialogContent(
    lastValue: Int,
    rgbDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    normalColorState: MutableSharedFlow<Int>,
    onRGBWChange: (Map<String, Int>) -> Unit
) {
    // Keyed on lastValue, so a new incoming color resets the edited channels; for example,
    // 0xFF336699 splits into red 51, green 102 and blue 153.
    var redTemp by remember(lastValue) { mutableIntStateOf(android.graphics.Color.red(lastValue)) }
    var greenTemp by remember(lastValue) { mutableIntStateOf(android.graphics.Color.green(lastValue)) }
    var blueTemp by remember(lastValue) { mutableIntStateOf(android.graphics.Color.blue(lastValue)) }

    // Dismissing only closes the dialog and publishes none of the edited channels.
    CustomDialog(
        title = stringResource(R.string.rgb_setting),
        onDismiss = {
            rgbDialog.value = false
        },
        onConfirm = {
            scope.launch {
                // Color.rgb repacks the channels with full alpha, and the emit finishes before the
                // callback runs and the dialog closes.
                normalColorState.emit(android.graphics.Color.rgb(redTemp, greenTemp, blueTemp))
                // W is always sent as 0, so confirming an RGB color turns the white channel off.
                onRGBWChange(mapOf("R" to redTemp, "G" to greenTemp, "B" to blueTemp, "W" to 0))
                rgbDialog.value = false
            }
        },
        content = {
            Spacer(modifier = Modifier.height(20.dp))
            RGBProgressView(
                modifier = Modifier.padding(horizontal = 5.dp),
                initialRed = redTemp,
                initialGreen = greenTemp,
                initialBlue = blueTemp,
                onColorChange = { value ->
                    redTemp = value.first
                    greenTemp = value.second
                    blueTemp = value.third
                }
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    )
}
