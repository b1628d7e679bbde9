package com.lanrotro.ledlamppro.ui.eave.palette

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import kotlin.math.roundToInt

/** Content of the eave palette's RGB dialog: one 0..255 slider per channel, each reporting its value. */
@Composable
fun ColumnScope.rgbDialogContent(
    red: Int,
    green: Int,
    blue: Int,
    onRedChange: (Int) -> Unit,
    onGreenChange: (Int) -> Unit,
    onBlueChange: (Int) -> Unit
) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        listOf(Triple("R", red, onRedChange), Triple("G", green, onGreenChange), Triple("B", blue, onBlueChange))
            .forEach { (label, value, onChange) ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(label, color = ProTheme.colors.dialogTitleV5, modifier = Modifier.width(24.dp))
                    Slider(
                        value = value.toFloat(),
                        onValueChange = { onChange(it.roundToInt()) },
                        valueRange = 0f..255f,
                        modifier = Modifier.weight(1f)
                    )
                    Text(value.toString(), color = ProTheme.colors.dialogTitleV5, modifier = Modifier.padding(start = 8.dp).width(32.dp))
                }
            }
    }
}
