/*
 * One screen with two modes chosen by the view model. In the edit mode it shows the carousel's
 * name field, its effects (a tap removes one) and an add tile. In the picker mode it shows the
 * effects to choose from, and a tap adds one through the view model. For ELKFIREE lamps the picker
 * splits the effects into tabs. The name and items live in the view model; only the tab index is
 * local state.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.GifAssetComponent
import com.lanrotro.ledlamppro.ui.compose.components.TabRowItem
import com.lanrotro.ledlamppro.ui.compose.components.dialog.EditTextField
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.FiresEditCarouselViewModel

/**
 * One effect the carousel can hold: its position in the lamp's list, label, lamp command and
 * picture (a resource id or an image path).
 */
data class CarouselEditItem(val index: Int, val name: String, val cmd: Int, val imgPath: Any)

/**
 * The carousel being edited (name, its effects, save) or, after add, the effects to pick from;
 * for ELKFIREE lamps the effects come in tabs.
 */
@Composable
fun FiresCarouselEditScreen(
    viewModel: FiresEditCarouselViewModel,
    isLandscapeEnter: Boolean,
    firesCarouselList: SnapshotStateList<CarouselEditItem>,
    firesEEListWithTab: SnapshotStateList<Pair<String, List<CarouselEditItem>>>,
    isFiredEE: Boolean,
    onTabClick: (Int) -> Unit,
    onAddAction: () -> Unit,
    onClose: () -> Unit,
) {
    /**
     * Six columns in landscape and three otherwise, shared by both grids.
     */
    val columns = GridCells.Fixed(if (isLandscapeEnter) 6 else 3)
    val gridModifier = Modifier.fillMaxSize().padding(top = 16.dp)
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // The add tile sets this flag to false, which switches the screen to the picker.
        if (viewModel.getIsEditScreen()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.cancel), Modifier.clickable(onClick = onClose), ProTheme.colors.text, 14.sp)
                // The name is read from and written to the view model's state, so it survives
                // switching modes.
                EditTextField(Modifier.weight(1f).padding(horizontal = 16.dp).height(36.dp), viewModel.name.value, { viewModel.name.value = it }, singleLine = true)
                // save() runs before onAddAction.
                Text(stringResource(R.string.home_input_save), Modifier.clickable { viewModel.save(); onAddAction() }, ProTheme.colors.text, 14.sp)
            }
            LazyVerticalGrid(columns, gridModifier, verticalArrangement = Arrangement.spacedBy(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // A tap removes the effect at that position. An empty imagePath falls back to the
                // placeholder image.
                itemsIndexed(viewModel.itemList) { index, item ->
                    CarouselEditTile(item.name, item.imagePath.ifEmpty { R.mipmap.empty_gif_no_border }) { viewModel.removeItem(index) }
                }
                // The add tile always comes after the carousel's effects.
                item {
                    CarouselEditTile(stringResource(R.string.effect_add_carousel_list), R.mipmap.empty_gif_no_border) {
                        viewModel.setIsEditScreen(false)
                    }
                }
            }
        } else {
            // This remember sits inside the picker branch, so the tab goes back to 0 each time the
            // screen returns from edit mode.
            var tab by remember { mutableIntStateOf(0) }
            // The tab row is shown only for ELKFIREE lamps, one tab per title, and a tap reports
            // the tab index.
            if (isFiredEE) Row(Modifier.fillMaxWidth().height(26.dp)) {
                firesEEListWithTab.forEachIndexed { i, (title, _) ->
                    TabRowItem(Modifier.weight(1f), text = title, selected = tab == i) { tab = i; onTabClick(i) }
                }
            }
            // getOrNull and orEmpty turn a tab index past the end of the list into an empty grid
            // instead of an exception.
            val effects = if (isFiredEE) firesEEListWithTab.getOrNull(tab)?.second.orEmpty() else firesCarouselList
            LazyVerticalGrid(columns, gridModifier, verticalArrangement = Arrangement.spacedBy(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // A tap passes the whole CarouselEditItem to addItem. This code does not switch
                // the mode back.
                items(effects) { CarouselEditTile(it.name, it.imgPath) { viewModel.addItem(it) } }
            }
        }
    }
}

/**
 * The image is cast to Comparable, which both an Int resource id and a String path satisfy. Any
 * other type throws ClassCastException at the cast.
 */
@Composable
private fun CarouselEditTile(name: String, image: Any, onClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        GifAssetComponent(data = image as Comparable<*>, onImageClick = { onClick() })
        Text(name, color = ProTheme.colors.text, fontSize = 12.sp)
    }
}
