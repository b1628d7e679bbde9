package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.util.getTimeStr

// One timing row: action labels, time, week days and the enable switch.
// A long press opens a dialog.
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FTTimingItem(
    modifier: Modifier = Modifier,
    timing: LEDTiming,
    onEdit: () -> Unit = {},
    onClick: () -> Unit = {},
    onSwitchChange: (Boolean) -> Unit = {},
    isActive: Boolean = false,
    compact: Boolean = false,
) {
    val timeSize = 24.sp
    val smallIconSize = 12.dp

    // The four parts are matched by position. Reordering them would swap the flags and the light
    // values.
    val (hasAction1, hasAction2, line1Value, line2Value) = parseTwoLineOrderNum(timing.twoLineOrderNum)

    // Compact mode shows only light 1's state; light 2 is ignored. In both modes any value other
    // than 1 reads as off.
    val actionText = if (compact) {
        stringResource(
            id = if (line1Value == 1) R.string.slygd_timing_turn_on else R.string.slygd_timing_turn_off
        )
    } else {
        buildString {
            append(stringResource(id = R.string.common_light))
            append(" 1: ")
            append(if (line1Value == 1) stringResource(id = R.string.common_turn_on) else stringResource(id = R.string.common_turn_off))
            append(" ")
            // When the action exists this appends an empty string, so the text keeps a trailing
            // space before "/".
            append(if (!hasAction1) stringResource(id = R.string.fish_tank_no_action) else "")
            append("/")
            append(stringResource(id = R.string.common_light))
            append(" 2: ")
            append(if (line2Value == 1) stringResource(id = R.string.common_turn_on) else stringResource(id = R.string.common_turn_off))
            append(" ")
            append(if (!hasAction2) stringResource(id = R.string.fish_tank_no_action) else "")
        }
    }

    // Whether the dialog is shown
    val showDialog = remember { mutableStateOf(false) }

    // This Box builds its own Modifier. The caller's modifier goes on the inner Row, so it acts
    // inside the rounded clip, the click area and the 16dp padding.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0x66FFFFFF))
            .combinedClickable(
                onLongClick = { showDialog.value = true },
                onClick = onClick,
            )
            .padding(all = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = if (compact) Alignment.Bottom else Alignment.CenterVertically
        ) {
            // Row weights are relative, so 0.85 against the switch's 0.2 gives this column about
            // 81% of the width (0.85 / 1.05) and the switch about 19%.
            Column(modifier = Modifier.weight(0.85f)) {
                Column {
                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        AutoSizeTextView(
                            actionText,
                            14,
                            Color.Black,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(height = 8.dp))

                // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic
                // height, so children that fill the height line up with the time text.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = getTimeStr(timing.hour, timing.minute),
                        color = Color.Black,
                        fontSize = timeSize
                    )
                    Spacer(modifier = Modifier.width(20.dp))
                    WeekDisplayComponent(Modifier, 14, timing)
                }
            }

            // --- Switch ---
            val thumbColor = Color(if (isActive) 0xFF33E0FF else 0xFF5EA2FA)
            val trackColor = Color(0xFF7E8692)

            // The checked track takes thumbColor, which turns cyan while isActive. The unchecked
            // track always uses the grey trackColor. Toggling only reports the new value through
            // onSwitchChange and does not change timing here.
            Switch_Two(
                Modifier.weight(0.2f),
                timing.isEnabled,
                onCheckedChange = { checked ->
                    onSwitchChange(checked)
                },
                checkedTrackColor = thumbColor,
                uncheckedTrackColor = trackColor
            )
        }
    }

    // Dialog opened by a long press
    if (showDialog.value) {
        // The showDialog flag is kept with remember only, so it resets if the item leaves
        // composition or the configuration changes. Dismissing and Cancel just hide the dialog.
        // Only Confirm calls onEdit, and it hides the dialog first.
        Dialog(onDismissRequest = { showDialog.value = false }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(androidx.compose.ui.graphics.RectangleShape)
                    .background(Color.White)
                    .padding(20.dp)
            ) {
                // 1. BODY TEXT (Centered)
                Text(
                    text = stringResource(id = R.string.fish_tank_timing_delete_confirm),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp), // Gap between text and buttons
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )

                // 2. ACTION BUTTONS ("Cancel" then "Confirm")
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel Button (Left)
                    Button(
                        onClick = { showDialog.value = false },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF5F5F5),
                            contentColor = Color.Black
                        ),
                        contentPadding = PaddingValues(vertical = 16.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.common_cancel),
                            color = Color.Black
                        )
                    }

                    Spacer(modifier = Modifier.width(16.dp)) // Gap between buttons

                    // Confirm Button (Right)
                    Button(
                        onClick = {
                            showDialog.value = false
                            onEdit()
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(4.dp),
                        // Red confirmation button
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE63C3C), contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(vertical = 16.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.common_confirm)
                        )
                    }
                }
            }
        }
    }
}
