package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight

private fun MutableState<Triple<Int, Int, Int>>.getColorTriple(): Triple<Int, Int, Int> {
    return this.value
}

private fun setColorTriple(state: MutableState<Triple<Int, Int, Int>>, value: Triple<Int, Int, Int>) {
    state.value = value
}

/** Pobiera wartość MutableIntState */
private fun MutableIntState.getIntValue(): Int {
    return this.intValue
}

/**
 * Picks the palette entry at x + y * 5, so x=2, y=1 reads index 7. An index past the list end
 * throws IndexOutOfBoundsException, and a string parseColor cannot read throws
 * IllegalArgumentException. Alpha is dropped: "#FF8040" gives (255, 128, 64).
 */
private fun setColorFromList(colorList: List<String>, x: Int, y:Int, color: MutableState<Triple<Int, Int, Int>>) {

    // The palette holds five colours per row.
    val newValue = android.graphics.Color.parseColor(colorList[x + y * 5])
    setColorTriple(
        color,
        newValue.let {
            // Split the colour into its red, green and blue parts.
            Triple(it shr 16 and 0xFF, it shr 8 and 0xFF, it and 0xFF)
        }
    )
}

/**
 * Hands the current triple to the callback without changing the state.
 */
private fun MutableState<Triple<Int, Int, Int>>.invokeWithColor(
    value: (Triple<Int, Int, Int>) -> Unit
) {
    value(this.getColorTriple())
}

@Composable
fun MessageDialog(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.string_dialog_reminder),
    message: String = stringResource(R.string.add_please_restart_the_device),
    buttonText: String = stringResource(R.string.define),
    containerColor: Color = ProTheme.colors.dialogContainer,
    dividerColor: Color = ProTheme.colors.dialogDivider,
    textColor: Color = ProTheme.colors.dialogText,
    buttonBrush: Brush = horizontalBrushLight,
    onClick: () -> Unit = {},
) {
    // Order matters: the outer 15dp padding comes before clip and background, so that margin stays
    // transparent. The 24dp padding comes after them, so it insets content inside the rounded
    // card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(containerColor)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            color = textColor,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = message,
            color = textColor,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(40.dp))
        HorizontalDivider(color = dividerColor)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The dialog never hides itself. The caller must dismiss it inside onClick.
            TextButton(onClick = { onClick() }) {
                Text(text = buttonText, style = TextStyle(brush = buttonBrush))
            }
        }
    }
}
