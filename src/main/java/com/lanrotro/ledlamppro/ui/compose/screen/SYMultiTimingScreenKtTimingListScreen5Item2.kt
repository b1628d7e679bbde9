/*
 * Shows one row of the timing list by reading the timing at a position in the shared observable
 * list and handing it to TimingItem. The position-based delete, open and switch callbacks are
 * wrapped into closures that take no index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanrotro.ledlamppro.ble.LEDTiming

/**
 * Item content of the timing list: binds the timing at the given index to its callbacks.
 */
internal class SYMultiTimingScreenKtTimingListScreen5Item2(
    private val timingList: SnapshotStateList<LEDTiming>,
    private val deleteItem: (Int) -> Unit,
    private val navigateDetail: (Int) -> Unit,
    private val onSwitchChange: (Int, Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Reading the element here means a change to that list entry recomposes this row. The
        // index must be inside the list's current bounds.
        val ledTiming = timingList[index]
        // Each closure passes the captured position, not the timing object, so callers look the
        // timing up again in whatever the list holds at call time.
        TimingItem(
            timing = ledTiming,
            onDelete = { deleteItem(index) },
            onClick = { navigateDetail(index) },
            onSwitchChange = { checked -> onSwitchChange(index, checked) }
        )
    }
}
