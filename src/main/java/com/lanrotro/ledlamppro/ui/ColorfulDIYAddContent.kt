/*
 * Compose pieces of the DIY add screen, each reading and writing state on the activity passed in.
 * The tab row stores the chosen tab and derives the mode from it. The bottom column stacks the
 * activity's sliders and buttons. The dialog composable edits or inserts colour strings in the
 * activity's list, and a confirmed removal returns a delete result and finishes the activity.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.colorful.CFDIYFragment
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.components.palette.RgbDialogContent
import kotlinx.coroutines.flow.MutableSharedFlow

/** The four DIY styles; a tab picks the style's table index (218 + tab). */
@Composable
internal fun textTabRowContent(activity: ColorfulDIYAddActivity) = TextTabRow(
    modifier = Modifier.padding(horizontal = 16.dp),
    selectedTab = activity.curTab.collectAsState().value.coerceAtLeast(0),
    tabList = activity.curtainLampStyleNames,
) {
    // A negative curTab is shown as tab 0 through coerceAtLeast, but mode changes only here, when
    // a tab is tapped.
    activity.curTab.value = it
    // For example, tab 2 gives mode 220.
    activity.mode = 218 + it
}

/** Speed and brightness sliders over the preview and save buttons. */
@Composable
internal fun diyBottomContent(activity: ColorfulDIYAddActivity) = Column {
    activity.ProgressSetting()
    activity.BottomButton(Modifier.padding(bottom = 24.dp))
}

/**
 * The colour dialog (a tapped colour, or the add slot) and the remove confirmation. A new colour
 * takes the add slot's place; the sixteenth fills the grid.
 */
@Composable
internal fun rgbDialogContent(activity: ColorfulDIYAddActivity) {
    // edit is true for a tapped colour; otherwise the dialog was opened through dialogAddShow and
    // adds a colour.
    val edit = activity.dialogShow.collectAsState().value
    if (edit || activity.dialogAddShow.collectAsState().value) {
        val show = remember { mutableStateOf(true) }
        val list = activity.dynamicDataList
        // A tapped entry must be a string Color.parseColor accepts; a new colour starts at white.
        val initialColor = if (edit) Color.parseColor(list[activity.position]) else Color.WHITE
        RgbDialogContent(initialColor, show, rememberCoroutineScope(), remember { MutableSharedFlow() }) { rgb ->
            val color = String.format("#%02X%02X%02X", rgb["R"], rgb["G"], rgb["B"])
            // Adding inserts before the last element, the add slot, so that slot stays at the end:
            // [A, +] becomes [A, new, +].
            if (edit) list[activity.position] = color else list.add(list.size - 1, color)
            // With fifteen colours plus the add slot, one more makes seventeen entries, and
            // dropping the last one removes the add slot.
            if (list.size > 16) {
                list.removeAt(list.lastIndex)
                activity.isFill = true
            }
            // The count includes the add slot while it is there: [A, +] has size 2 and sets
            // isSelected, while [+] alone clears it.
            activity.isSelected.value = list.size >= 2
            activity.matrixAdapter.notifyDataSetChanged()
        }
        // Once the dialog sets show to false, both triggers are reset so the next tap opens it
        // again.
        if (!show.value) {
            activity.dialogShow.value = false
            activity.dialogAddShow.value = false
        }
    }
    if (activity.removeDialogShow.collectAsState().value) {
        Dialog(onDismissRequest = { activity.removeDialogShow.value = false }) {
            // Confirming returns result code 200 with the DELETE type and the index this screen
            // was started with (0 if absent), then finishes.
            MessageDialog(
                content = stringResource(R.string.string_curtain_lamp_diy_remove_sure_text),
                cancel = { activity.removeDialogShow.value = false },
                onConfirm = {
                    activity.setResult(200, Intent().putExtra("type", CFDIYFragment.TYPE.DELETE.type)
                        .putExtra("index", activity.intent.getIntExtra("index", 0)))
                    activity.finish()
                },
            )
        }
    }
}
