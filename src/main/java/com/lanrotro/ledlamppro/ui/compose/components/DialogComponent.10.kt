package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2B30
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet

private val DialogComponentMessageCornerRadius = 10.dp

private val DialogComponentMessageHeight = 56.dp

/**
 * Reading intValue inside composition makes the caller recompose when the direction changes.
 */
private fun MutableIntState.effectDirection() = intValue

private fun setEffectDirection(state: MutableIntState, value: Int) {
    state.intValue = value
}

// Stores the chosen direction before notifying the listener.
private fun directionOneSelected(
    onEffectDirectionChange: (Int) -> Unit,
    effectDirection: MutableIntState
) {
    setEffectDirection(effectDirection, 1)
    onEffectDirectionChange(1)
}

/**
 * Same order as directionOneSelected: the state already holds 2 when the listener runs.
 */
private fun directionTwoSelected(
    onEffectDirectionChange: (Int) -> Unit,
    effectDirection: MutableIntState
) {
    setEffectDirection(effectDirection, 2)
    onEffectDirectionChange(2)
}

/**
 * The default onDismiss does nothing, so a caller that wants the popup gone must drop it from
 * composition in its own handler.
 */
@Composable
fun PopupDialog(
    message: String = stringResource(R.string.effect_name_empty),
    onDismiss: () -> Unit = {}
){

    // focusable = true lets the popup take back presses and outside taps, and these arrive as
    // onDismissRequest.
    Popup(
        alignment = Alignment.TopCenter,
        onDismissRequest = { onDismiss() },
        properties = PopupProperties(
            focusable = true
        )
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keeps the message 30 dp below the top edge it is aligned to.
            Spacer(modifier = Modifier.size(30.dp))
            // Padding comes before background, so the 16 dp sides and the extra 5 dp end stay
            // outside the dark box. With 360 dp offered, 0.9 gives 324 dp, and 324 - 37 leaves 287
            // dp of colour.
            Box(
                modifier = Modifier
                    .height(DialogComponentMessageHeight)
                    .fillMaxWidth(0.9f)
                    .padding(horizontal = 16.dp)
                    .padding(end = 5.dp)
                    .background(
                        color2C2B30,
                        RoundedCornerShape(DialogComponentMessageCornerRadius)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = message,
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }

    }
}

@Preview
@Composable
fun MessageDialogPreview1(modifier: Modifier = Modifier){

    // The palette follows the system dark-mode setting, so the preview matches the device theme.
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
        PopupDialog("text")
    }
}

@Preview(showBackground = true)
@Composable
private fun CustomDialogPreview(){
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview(showBackground = true)
@Composable
private fun MessageDialogPreview(){
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview
@Composable
private fun DIYRGBViewPreview() {
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview
@Composable
private fun LinesViewPreview(){
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview
@Composable
private fun WeekViewPreview() {
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview
@Composable
private fun TimerViewPreview() {
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}
