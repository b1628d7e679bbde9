package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanrotro.ledlamppro.ble.LEDTiming

// Shows the timing list when it has entries and an empty state otherwise.
@Composable
fun FTTimingAddScreen(
    timingList: SnapshotStateList<LEDTiming>,
    onAddClick: () -> Unit = {},
    onToggle: (Int, Boolean) -> Unit = { _, _ -> },
    onEdit: (Int) -> Unit = {},
    onDelete: (Int) -> Unit = {},
    enabled: Boolean = false,
    showHeader: Boolean = false
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading the size of the snapshot list here makes this recompose when entries are added
        // or removed, so the view switches between empty and list without extra state.
        if (timingList.size == 0) {
            // An empty list offers only adding, so the toggle, edit, delete and header options are
            // not passed.
            FTEmptyTimingScreen(onAddClick, enabled)
        } else {
            TwoLinePointTimingListScreen(
                timingList,
                onAddClick,
                onToggle,
                onEdit,
                onDelete,
                enabled,
                showHeader
            )
        }
    }
}
