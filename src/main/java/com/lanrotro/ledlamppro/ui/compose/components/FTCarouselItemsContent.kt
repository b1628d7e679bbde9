/*
 * Builds the content lambda for one carousel row, keyed by list index, which the lazy list calls
 * once per row. Each call reads the entry at that index, works out a display name, and wires
 * FTCarouselItem's callbacks to the view model and to the shared editing state. That state is
 * editingItemId and editedName, which are passed to every row and to the save area, so at most one
 * row edits at a time. Switching rows goes through switchToEditItem, and finishing an edit goes
 * through handleSaveAndExit. The tap and delete handlers, and a select made while nothing is being
 * edited, also hide buttons B and C.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import com.lanrotro.ledlamppro.util.FishTankDefaultFavorites

/**
 * 火焰灯轮播列表中每一项的 UI 与交互（点击、删除、选中、名称编辑等）。
 */
internal fun FTCarouselItemsContent(
    carouselList: List<ELKFishTankCarousel>,
    isBackgroundLight: Boolean,
    viewModel: FishTankCarouselViewModel,
    editedName: MutableState<String>,
    editingItemId: MutableState<Long?>,
    onNameChanged: (Long, String) -> Unit,
    clearEditState: () -> Unit,
    focusManager: FocusManager,
    isButtonBVisible: MutableState<Boolean>,
    isButtonCVisible: MutableState<Boolean>,
    onEditingChanged: ((Boolean) -> Unit)?
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val carousel = carouselList[index]
    val selectedIndex by viewModel.selectedId.collectAsState()
    // 判断是否为官方模式：名标为 auto_dynamic_xxx / auto_static_xxx 时官方名称；否则为用户适配名称
    val isOfficialMode = isBackgroundLight &&
        (carousel.isAutoName ||
         carousel.name.startsWith("auto_dynamic_") ||
         carousel.name.startsWith("auto_static_"))
    
    // 使用 ID 比较判断是否处于编辑状态
    val currentId = editingItemId.value
    // 获取默认收藏项的多语言名称
    val defaultNameRes = FishTankDefaultFavorites.definitionForName(carousel.name)?.nameRes
    // 检查当前轮播项名字是否为默认收藏项
    val isDefaultFavorite = defaultNameRes != null
    val displayName = when {
        // Default favorites are checked first, so their localized name wins even in official mode.
        // They also get isEditable false, and their tap and edit-done callbacks do nothing.
        defaultNameRes != null -> stringResource(defaultNameRes)
        // Official naming needs a light background as well as an auto-style name. With a dark
        // background, even auto-named entries show their stored name.
        isOfficialMode -> {
            // Type 0 gets the dynamic prefix, and every other type value gets the static prefix.
            val prefix = if (carousel.type == 0)
                stringResource(R.string.string_fires_lamp_dynamic)
            else
                stringResource(R.string.string_diy_static)
            val suffix = stringResource(R.string.string_common_symphony_favorite_function)
            // A positive autoNameIndex is used directly. For example, 3 yields "<prefix><suffix>
            // 3".
            val favoriteNumber = if (carousel.autoNameIndex > 0) carousel.autoNameIndex else {
                // autoNameIndex 不大于 0 时从名称末尾提取序号，提取失败则用列表位置
                val extracted = carousel.name.substringAfterLast("_").toIntOrNull()
                // With autoNameIndex 0 and the name "auto_static_7", the number is 7. If the text
                // after the last underscore isn't a number, the row at index 2 falls back to
                // showing 3.
                extracted ?: (index + 1)
            }
            "$prefix$suffix $favoriteNumber"
        }
        else -> carousel.name
    }
    
    FTCarouselItem(
        carouselItem = carousel,
        isSelected = selectedIndex == index,
        isEditable = !isDefaultFavorite,
        isEditing = !isDefaultFavorite && currentId == carousel.id,
        isAnyEditing = currentId != null,
        editedName = if (currentId == carousel.id) editedName.value else displayName,
        isOfficialMode = isBackgroundLight,
        displayName = displayName,
        onItemClick = {
            if (isDefaultFavorite) {
                // This returns only from the click lambda, so tapping a default favorite neither
                // starts editing nor hides the buttons.
                return@FTCarouselItem
            }
            switchToEditItem(
                editedName = editedName,
                editingItemId = editingItemId,
                carouselList = carouselList,
                onNameChanged = onNameChanged,
                clearEditState = clearEditState,
                focusManager = focusManager,
                newItemId = carousel.id,
                newItemName = displayName
            )
            isButtonBVisible.value = false
            isButtonCVisible.value = false
        },
        onDeleteClick = {
            viewModel.setSelectId(index)
            viewModel.setDeleteId(carousel.id, index)
            // 正在编辑名字的话，停止编辑
            if (editingItemId.value != null) {
                // The edit is cleared directly rather than through handleSaveAndExit, so any typed
                // but unsaved name is dropped, not saved, before removal.
                editingItemId.value = null
                editedName.value = ""
                onEditingChanged?.invoke(false)
            }
            viewModel.removeFiresCarousel {}
            isButtonBVisible.value = false
            isButtonCVisible.value = false
        },
        onSelectClick = {
            // 途中编辑名字的话，选择的回调失效
            if (editingItemId.value == null) {
                // selectedId is compared with the list position when computing isSelected. For
                // that reason the index is stored here, not the carousel id.
                viewModel.setSelectId(index)
                Log.d("ooon_lets_test", "FTCarouselView: select in: " +
                        "\n id: ${carouselList[index].id}" +
                        "\n name: ${carouselList[index].name}" +
                        "\n type: ${carouselList[index].type}" +
                        "\n color: ${carouselList[index].color1}   ${carouselList[index].color2}" +
                        "\n mode: ${carouselList[index].mode1}   ${carouselList[index].mode2}" +
                        "\n speed: ${carouselList[index].speed1}   ${carouselList[index].speed2}" +
                        "\n toggle: ${carouselList[index].toggle1}   ${carouselList[index].toggle2}" +
                        "\n bri: ${carouselList[index].brightness1}   ${carouselList[index].brightness2}"
                )
                viewModel.sentCarousel()
                isButtonBVisible.value = false
                isButtonCVisible.value = false
            }
        },
        onNameEdited = {
            if (!isDefaultFavorite && editingItemId.value == carousel.id) {
                // Keystrokes reach the shared editedName only while this row is the one being
                // edited. This keeps input from other rows from overwriting it.
                editedName.value = it
            }
        },
        onEditDone = {
            if (!isDefaultFavorite) {
                // onEditDone is blocked for default favorites. onSaveAndExit below calls
                // handleSaveAndExit with no such check.
                handleSaveAndExit(editedName, carouselList, onNameChanged, clearEditState, focusManager, editingItemId)
            }
        },
        onSaveAndExit = { handleSaveAndExit(editedName, carouselList, onNameChanged, clearEditState, focusManager, editingItemId) }
    )
}
