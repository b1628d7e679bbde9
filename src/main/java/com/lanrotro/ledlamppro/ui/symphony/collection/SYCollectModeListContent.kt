/*
 * Renders the favorites grid with tabs and turns its callbacks into device commands and favorite
 * edits. Tapping an entry sends a mode or a scene through BleTDManager. Tapping a star toggles a
 * favorite in both the fragment's collectModeList and the stored records, then refreshes the list.
 * Changing tabs switches between the favorites view and the full image list, and the column count
 * follows the fragment's perColumnCount flow.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKCollectMode
import com.lanrotro.ledlamppro.ui.compose.components.ModeCollectListWithTabRowComponent
import com.lanrotro.ledlamppro.util.currentAddCollectMode
import com.lanrotro.ledlamppro.util.currentCollectModeArray
import com.lanrotro.ledlamppro.util.currentRemoveCollectMode

/**
 * Mode list with tab row.
 */
internal class SYCollectModeListContent(
    private val fragment: SYCollectModeFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modeListWithTab = fragment.modeListWithTab
        val maxColumn = fragment.perColumnCount.collectAsState().value
        ModeCollectListWithTabRowComponent(
            modeListWithTab = modeListWithTab,
            maxColumn = maxColumn,
            modeClick = { collectItem ->
                if (collectItem.type == 0) {
                    // Type 0 sends cmd as a mode number, and any other type maps cmd through
                    // ELKSymphonyScene.fromValue and sends a scene.
                    BleTDManager.setSymphonyMode(collectItem.cmd)
                } else {
                    BleTDManager.setSymphonyScene(
                        AppConstant.ELKSymphonyScene.fromValue(collectItem.cmd)
                    )
                }
            },
            collectClick = { collectFunction ->
                val cm = fragment.collectModeList.firstOrNull { item ->
                    item.cmd == collectFunction.first.cmd &&
                        item.collectionType == collectFunction.first.type
                }
                if (cm != null) {
                    // A match on both cmd and collectionType means the entry is already a
                    // favorite, so this tap removes it: first the stored record, then every
                    // in-memory entry with that pair, so duplicates are removed too.
                    cm.currentRemoveCollectMode()
                    fragment.collectModeList.removeAll { item ->
                        item.cmd == collectFunction.first.cmd &&
                            item.collectionType == collectFunction.first.type
                    }
                    fragment.refreshFavoriteList()
                } else {
                    // The cap is checked against the stored array, not collectModeList: with 49
                    // stored the entry is added, and with 50 the max-favorites dialog opens and
                    // nothing changes.
                    if (currentCollectModeArray().size >= 50) {
                        fragment.showErrorDialog.value = true
                    } else {
                        // The triple supplies the item, its type and its index, and the item's own
                        // type becomes collectionType.
                        val collect = ELKCollectMode(
                            cmd = collectFunction.first.cmd,
                            type = collectFunction.second,
                            index = collectFunction.third,
                            collectionType = collectFunction.first.type,
                        )
                        fragment.collectModeList.add(collect)
                        collect.currentAddCollectMode()
                        fragment.refreshFavoriteList()
                    }
                }
            },
            tabRowSelectedChange = { index ->
                if (index != fragment.currentSelectedIndex) {
                    // Only a real tab change reloads anything: tab 0 shows the circle view and
                    // loads favorite images, and any other tab hides it and loads the full image
                    // data.
                    fragment.currentSelectedIndex = index
                    if (fragment.currentSelectedIndex == 0) {
                        fragment.showCircleCompos.value = true
                        fragment.loadFavoriteFunctionImageData()
                    } else {
                        fragment.showCircleCompos.value = false
                        fragment.loadImageData()
                    }
                }
            },
        )
    }
}
