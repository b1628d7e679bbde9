/*
 * Renders one lazy-list row by reading the LEDTiming at index and binding remembered, index-bound
 * callbacks to TwoLinePointTimingItem.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lanrotro.ledlamppro.ble.LEDTiming

@Composable
internal fun LazyItemScope.TwoLinePointTimingListItem(timingList: SnapshotStateList<LEDTiming>, index: Int, deleteItem: (Int) -> Unit, navigateDetail: (Int) -> Unit, onSwitchChange: (Int, Boolean) -> Unit) {
	// Reading from the snapshot list recomposes the row when that element changes; an index out of
	// range throws.
	val timing = timingList[index]
	// Keyed on the callback and index, so a row shown at a new index gets fresh lambdas instead of
	// acting on the old position.
	val deleteClick : Function0<Unit> = remember(deleteItem, index) { { deleteItem(index) } }
	val detailClick = remember(navigateDetail, index) { { navigateDetail(index) } }
	val key: Function1<Boolean,Unit> = remember(onSwitchChange, index) { { enable -> onSwitchChange(index, enable) } }
	// Short click deletes and long click opens the detail.
	TwoLinePointTimingItem(timing = timing, onClick = deleteClick, onLongClick = detailClick , onCheckedChange = key)
}
