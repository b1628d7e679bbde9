/*
 * Draws the header for one ImageType group of dynamic entries, showing the type's title string and
 * the number of entries in the group. Whether the group is open is kept in a shared list of names.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource

/**
 * expendList holds enum names, not ImageType values, so every header reading the same list sees
 * the same open state for a given type.
 */
internal class SortGalleryListDynamicHeader(
    private val entry: Map.Entry<ImageType, List<Triple<String, Int, ImageType>>>,
    private val expendList: SnapshotStateList<String>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // The header is open when the list contains the type's name. A toggle to true adds the
        // name and false removes it, and because it is a snapshot list, readers recompose.
        Header(
            title = stringResource(entry.key.title),
            count = entry.value.size,
            isOpen = expendList.contains(entry.key.name),
            onToggle = { if (it) expendList.add(entry.key.name) else expendList.remove(entry.key.name) }
        )
    }
}
