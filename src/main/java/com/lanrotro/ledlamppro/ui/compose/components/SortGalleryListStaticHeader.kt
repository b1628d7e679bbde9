/*
 * Draws the header for one ImageType group of static entries, with the type's title string and the
 * group size. Open state is stored as enum names in a list shared with the other headers.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource

/**
 * Entries here carry Int first values, unlike the dynamic header's String ones. Only the list size
 * is used, so an empty group shows a count of 0.
 */
internal class SortGalleryListStaticHeader(
    private val entry: Map.Entry<ImageType, List<Triple<Int, Int, ImageType>>>,
    private val expendList: SnapshotStateList<String>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // Toggling adds or removes the type's name in the snapshot list, and isOpen checks
        // membership, so the change recomposes every reader of that list.
        Header(
            title = stringResource(entry.key.title),
            count = entry.value.size,
            isOpen = expendList.contains(entry.key.name),
            onToggle = { if (it) expendList.add(entry.key.name) else expendList.remove(entry.key.name) }
        )
    }
}
