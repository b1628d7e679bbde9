/*
 * Renders the favorites as a text list and maps its callbacks onto the same fragment state that
 * the grid view edits. Tapping an entry sends a mode or a scene, and the star toggle adds or
 * removes favorites in collectModeList and the stored records. The scroll position and update time
 * are read from fragment flows.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKCollectMode
import com.lanrotro.ledlamppro.ui.compose.components.TextCollectModeComponent
import com.lanrotro.ledlamppro.util.currentAddCollectMode
import com.lanrotro.ledlamppro.util.currentRemoveCollectMode

/**
 * Text mode list.
 */
internal class SYCollectTextModeContent(
    private val fragment: SYCollectModeFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modeListWithTab = fragment.modeListWithTab
        val scrollItem = fragment.scrollItem.collectAsState().value
        val updateTime = fragment.updateTime.collectAsState().value
        TextCollectModeComponent(
            modeListWithTab = modeListWithTab,
            scrollItem = scrollItem,
            updateTime = updateTime,
            modeClick = { collectTextItem ->
                if (collectTextItem.collectType == 0) {
                    // A collectType of 0 sends showId as a mode, and any other value maps showId
                    // through ELKSymphonyScene.fromValue and sends a scene.
                    BleTDManager.setSymphonyMode(collectTextItem.showId)
                } else {
                    BleTDManager.setSymphonyScene(
                        AppConstant.ELKSymphonyScene.fromValue(collectTextItem.showId)
                    )
                }
            },
            tabRowSelectedChange = { index ->
                if (index == 0) {
                    // Unlike the grid view, this does not update currentSelectedIndex or load
                    // image data. It only toggles showCircleCompos, even for a repeated index.
                    fragment.showCircleCompos.value = true
                } else {
                    fragment.showCircleCompos.value = false
                }
            },
            collectClick = { pickerCollectBean, isStar ->
                val collectMode = fragment.collectModeList.firstOrNull { item ->
                    item.cmd == pickerCollectBean.showId &&
                        item.collectionType == pickerCollectBean.collectType
                }
                if (collectMode != null && isStar.not()) {
                    collectMode.currentRemoveCollectMode()
                    fragment.collectModeList.removeAll { item ->
                        item.cmd == pickerCollectBean.showId &&
                            item.collectionType == pickerCollectBean.collectType
                    }
                    fragment.refreshFavoriteList()
                } else if (collectMode == null && isStar) {
                    // This branch adds without the 50-entry count check that the grid view uses,
                    // and in this file the max-favorites dialog is opened only by the errorClick
                    // callback.
                    val collect = ELKCollectMode(
                        cmd = pickerCollectBean.showId,
                        type = if (pickerCollectBean.type > 0) {
                            pickerCollectBean.type - 1
                        } else {
                            pickerCollectBean.type
                        },
                        index = pickerCollectBean.index,
                        collectionType = pickerCollectBean.collectType,
                    )
                    fragment.collectModeList.add(collect)
                    collect.currentAddCollectMode()
                    fragment.refreshFavoriteList()
                }
            },
            errorClick = {
                fragment.showErrorDialog.value = true
            },
        )
    }
}
