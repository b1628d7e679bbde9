/*
 * Draws one cell of a lazy mode grid and handles taps on it. Selection lives in the shared
 * curSelectedIndexDelegate, so each cell compares its own index with it, and a tap updates it and
 * calls sendCmd. Slot 1, tapped again while it is selected, instead rotates which modeList entry
 * showModeList displays there.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource

internal class TwoLineModeListComponentLambda(
    private val index: Int,
    private val modeItem: ModeItem,
    private val modeList: SnapshotStateList<ModeItem>,
    private val showModeList: SnapshotStateList<ModeItem>,
    private val sendCmd: (Int) -> Unit,
    private val curSelectedIndexDelegate: MutableIntState,
    private val modeIndexDelegate: MutableIntState
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope) {
        val isSelect = curSelectedIndexDelegate.intValue == index
        val picRes = modeItem.image
        val modeName = stringResource(modeItem.name)
        val cmd = modeItem.cmd
        val imgPath = modeItem.imgPath
        
        // The keys leave out the two MutableIntState holders; the lambda reads their current
        // values when tapped, so it needs no rebuild when they change.
        val onClick = remember(index, modeList, showModeList, sendCmd) {
            { cmd: Int -> 
                onModeClick(
                    index, modeList, showModeList, sendCmd, curSelectedIndexDelegate, modeIndexDelegate, cmd
                )
            }
        }
        
        NewModeItemComponent(
            isSelected = isSelect,
            modeIcon = picRes,
            modeName = modeName,
            modeCmd = cmd,
            sendCmd = onClick,
            imgPath = imgPath
        )
    }

    // Clicking the already selected second slot cycles it through modes 1, 2 and 3.
    private fun onModeClick(
        index: Int,
        modeList: SnapshotStateList<ModeItem>,
        showModeList: SnapshotStateList<ModeItem>,
        sendCmd: (Int) -> Unit,
        curSelectedIndexDelegate: MutableIntState,
        modeIndexDelegate: MutableIntState,
        cmd: Int
    ) {
        if (index == 1 && curSelectedIndexDelegate.intValue == index) {
            if (modeIndexDelegate.intValue == 1) {
                modeIndexDelegate.intValue = 2
            } else if (modeIndexDelegate.intValue == 2) {
                modeIndexDelegate.intValue = 3
            } else {
                modeIndexDelegate.intValue = 1
            }
            
            // The new value is always 1, 2 or 3, so modeList needs at least four entries; any
            // value other than 1 or 2 wraps to 1, e.g. 3 shows modeList[1].
            val newModeItem = modeList[modeIndexDelegate.intValue]
            // Removing and then inserting at position 1 swaps the shown slot for the new item, so
            // showModeList needs at least two entries.
            showModeList.removeAt(1)
            showModeList.add(index = 1, element = newModeItem)
            curSelectedIndexDelegate.intValue = index
            sendCmd(newModeItem.cmd)
        } else {
            // Any other tap, including a first tap on slot 1, only selects this cell and sends its
            // own cmd.
            curSelectedIndexDelegate.intValue = index
            sendCmd(cmd)
        }
    }
}
