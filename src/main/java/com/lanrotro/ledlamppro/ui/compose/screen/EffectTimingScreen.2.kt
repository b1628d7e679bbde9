package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.Switch_Two

// Draws the two-line week picker: a repeat-timing row with its switch, and the
// week selector that appears while the switch is on.
@Composable
fun TwoLinePointWeekPicker(
    checked: Boolean = false,
    week: Int = 0,
    onSwitchClick: (Boolean) -> Unit,
    onWeekChange: (Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the label at the start and the switch at the end of the full-width
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.warm_timing_repeat),
                color = Color.White,
                fontSize = 16.sp
            )
            // The new state is only forwarded. The switch shows checked, so the caller has to
            // update checked for it to change.
            Switch_Two(
                modifier = Modifier,
                checked = checked,
                onCheckedChange = {
                    onSwitchClick(it)
                }
            )
        }
        // The week selector is composed only while the switch is on. Turning it off removes it,
        // but week stays with the caller and is shown again when switched back on.
        if (checked) {
            TwoLinePointSwitchWeekComponent(
                onChange = {
                    onWeekChange(it)
                },
                selectedDays = week
            )
        }
    }
}
