/*
 * Returns the content for a filler row in the carousel list: a full-width, 200 dp tall clickable
 * box with no press indication. Tapping it finishes any active name edit through
 * handleSaveAndExit. It uses the same shared editing state as the item rows, then hides the C
 * button if it is showing.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel

/**
 * 火焰灯轮播区「保存区」：列表内占满空白区域的一项，用于点击后退出编辑或收起 C 按钮。
 */
internal fun FTCarouselSaveArea(
    editingItemId: MutableState<Long?>,
    editedName: MutableState<String>,
    carouselList: List<ELKFishTankCarousel>,
    onNameChanged: (Long, String) -> Unit,
    clearEditState: () -> Unit,
    focusManager: FocusManager,
    isButtonCVisible: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    // 占位项（点空白位置时退出编辑）
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // 占据轮播项的空白区域
            .height(200.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button
            ) {
                // The save path runs only while some row is being edited, so a tap with no active
                // edit skips handleSaveAndExit entirely.
                if (editingItemId.value != null) {
                    handleSaveAndExit(editedName, carouselList, onNameChanged, clearEditState, focusManager, editingItemId)
                }
                // This check is independent of the one above, so a single tap can both end an edit
                // and hide C. Button B is left untouched here, unlike in the row handlers.
                if (isButtonCVisible.value) {
                    isButtonCVisible.value = false
                }
            }
    )
}
