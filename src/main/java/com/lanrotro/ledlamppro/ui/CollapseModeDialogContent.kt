/*
 * Offers a two-entry open/close collapse mode picker. A pick hides the dialog, updates the
 * activity's curImageMode, stores the index with updateCurrentMirrorImage and sends it to the lamp
 * through BleTDManager.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.screen.SelectDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.updateCurrentMirrorImage

class CollapseModeDialogContent(
    private val activity: LampWithDetailActivity,
    private val isShowDialog: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        val openMenu = ProTheme.drawables.openMenu
        val closeMenu = ProTheme.drawables.closeMenu
        val array = remember {
            listOf(
                openMenu to R.string.lamp_light_detail_collapse_mode_open, closeMenu to R.string.lamp_light_detail_collapse_mode_close
            )
        }
        SelectDialogView(itemList = array) {
            isShowDialog.value = false
            // The index from this list also indexes collapseModeMenuArray, so both must keep the
            // same order: 0 is open and 1 is close.
            activity.curImageMode.value = activity.collapseModeMenuArray[it]
            updateCurrentMirrorImage(it)
            // Index 0, the open entry, sends true and index 1 sends false.
            BleTDManager.clMirrorImage(it == 0)
        }
    }
}
