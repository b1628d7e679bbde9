package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

// Week selection: each checked entry stores the index of its WeekMode.
@Composable
fun WeekDialogView(
    modifier: Modifier = Modifier,
    weekList: List<Int>,
    onConfirm: (List<Int>) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Copied once, without a key, so unconfirmed edits never reach the caller and a later change
    // to weekList is ignored while this dialog stays composed.
    val checkedList = remember { mutableStateListOf<Int>().apply { addAll(weekList) } }

    // The order of the confirmed list is the order boxes were checked, not week order, so it may
    // need sorting.
    CustomDialog(
        modifier = modifier,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(checkedList) }
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // A stored value is an entry's position here, so reordering WeekMode changes what saved
        // values mean.
        val modes = remember { WeekMode.entries.toTypedArray() }
        modes.forEachIndexed { index, weekMode ->
            Spacer(modifier = Modifier.height(20.dp))
            TextCheckItem(
                text = stringResource(weekMode.res),
                checked = checkedList.contains(index),
                onCheckedChange = {
                    if (it) {
                        checkedList.add(index)
                    } else {
                        // Removes the value, not the position, and only its first copy, so a
                        // duplicate in weekList keeps that day checked.
                        checkedList.remove(index)
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Same selection logic as WeekDialogView; only the dialog colors differ.
 */
@Composable
fun WeekDialogViewV5(
    modifier: Modifier = Modifier,
    weekList: List<Int>,
    onConfirm: (List<Int>) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    val checkedList = remember { mutableStateListOf<Int>().apply { addAll(weekList) } }

    CustomDialog(
        modifier = modifier,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(checkedList) },
        colors = DialogDefaults.colors(
            containerColor = ProTheme.colors.bottomBarBg,
            dividerColor = ProTheme.colors.iconContainerV5,
            titleColor = ProTheme.colors.dialogTitleV5
        )
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        val modes = remember { WeekMode.entries.toTypedArray() }
        modes.forEachIndexed { index, weekMode ->
            Spacer(modifier = Modifier.height(20.dp))
            TextCheckItem(
                text = stringResource(weekMode.res),
                checked = checkedList.contains(index),
                onCheckedChange = {
                    if (it) {
                        checkedList.add(index)
                    } else {
                        checkedList.remove(index)
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}


@Composable
fun TextCheckItem(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.common_timing_monday),
    checked: Boolean = false,
    color: Color = ProTheme.colors.dialogText,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = color)
        // Only the checkbox toggles; tapping the text does nothing.
        CheckBox(checked = checked, onCheckedChange = onCheckedChange)
    }
}
