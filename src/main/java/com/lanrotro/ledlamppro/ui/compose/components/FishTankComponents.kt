/*
 * Composables for the fish-tank light screens: the palette controls for one light, the two-light
 * and single-light palette pages built from them, the tab row, the cold-light slider, the bottom
 * bars and the favourites list. PaletteSlot holds no state of its own. It shows the values it is
 * given and reports each change through a callback. PalettePage adds the light's slot.index to
 * every callback, and SLYGDPalettePage passes them on unchanged. Both bottom bars draw the same
 * FishTankBar. FTCarouselView reads the selected position from the view model's state flow and
 * calls the view model to send, select or delete. Its only local state is which row is being
 * renamed.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import com.lanrotro.ledlamppro.util.FishTankDefaultFavorites
import unnamed.ControlSlotData

/**
 * One light of a fish-tank palette: switch, current colour (tap: colour dialog), colour wheel,
 * brightness, the common/DIY list choice and its seven swatches.
 */
@Composable
private fun PaletteSlot(
    slot: ControlSlotData,
    onToggle: (Boolean) -> Unit,
    color: Int,
    onCurrentColorClick: () -> Unit,
    onColorChange: (Int) -> Unit,
    brightness: Int,
    onBrightnessChange: (Int) -> Unit,
    modeTitles: List<Int>,
    modeIndex: Int,
    onModeChange: (Int) -> Unit,
    colors: List<Int>,
    selectIndex: Int,
    onSelectColor: (Int) -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The dot shows the slot's current colour from its ARGB Int. Tapping it only calls
            // onCurrentColorClick and changes nothing here.
            Box(Modifier.size(24.dp).background(Color(color), CircleShape).clickable(onClick = onCurrentColorClick))
            Text(slot.title, Modifier.weight(1f).padding(start = 8.dp))
            // The test tag carries slot.index, so the two slots on PalettePage get different tags,
            // for example "toggle0" and "toggle1".
            Switch(slot.toggleOn, onToggle, Modifier.testTag("toggle${slot.index}"))
        }
        // The wheel gets no current value. It only reports picks through onColorChange, and the
        // dot above shows the colour only once the parent passes it back.
        PaletteRGBComponent(Modifier.fillMaxWidth().height(160.dp), onColorChange = onColorChange)
        // The brightness is controlled by the parent: the bar shows `brightness` and reports moves
        // through onBrightnessChange, with BrightnessProgressBar's 1..100 range.
        BrightnessProgressBar(value = brightness, onValueChange = onBrightnessChange)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // modeTitles are string resource ids. A title is drawn black only when its position
            // equals modeIndex, so an index out of range leaves every title grey.
            modeTitles.forEachIndexed { i, title ->
                Text(
                    stringResource(title),
                    Modifier.clickable { onModeChange(i) },
                    color = if (i == modeIndex) Color.Black else Color.Gray
                )
            }
        }
        // The selected swatch gets a black border and the others a transparent one of the same
        // width. Tags combine slot and position, for example "swatch1_3".
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            colors.forEachIndexed { pos, c ->
                Box(
                    Modifier.size(32.dp).background(Color(c), CircleShape)
                        .border(2.dp, if (pos == selectIndex) Color.Black else Color.Transparent, CircleShape)
                        .clickable { onSelectColor(pos) }.testTag("swatch${slot.index}_$pos")
                )
            }
        }
    }
}

/** The two-light fish-tank palette page; each callback gets the light (0 or 1) first. */
@Composable
fun PalettePage(
    modifier: Modifier = Modifier,
    slot1: ControlSlotData,
    slot2: ControlSlotData,
    onSaveClick: () -> Unit,
    onToggle: (Int, Boolean) -> Unit,
    onColorChange: (Int, Int) -> Unit,
    onBrightnessChange: (Int, Int) -> Unit,
    currentBrightness1: Int,
    currentBrightness2: Int,
    color1: Int,
    color2: Int,
    modeTitles: List<Int>,
    modeIndex1: Int,
    modeIndex2: Int,
    selectIndex1: Int,
    selectIndex2: Int,
    colors1: List<Int>,
    colors2: List<Int>,
    onModeChange: (Int, Int) -> Unit,
    onSelectColor: (Int, Int) -> Unit,
    onOpenColorDialog: (Int) -> Unit,
    isBackgroundLight: Boolean = false,
) {
    // The padding comes after verticalScroll, so it sits inside the scrolling content and scrolls
    // with it.
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Each light's six values are packed into an Array<Any> so that one loop can draw both
        // lights. The casts below read them back by position, so both arrays must keep the same
        // order: slot, colour, brightness, mode, swatches, selection.
        listOf(
            arrayOf(slot1, color1, currentBrightness1, modeIndex1, colors1, selectIndex1),
            arrayOf(slot2, color2, currentBrightness2, modeIndex2, colors2, selectIndex2),
        ).forEach { values ->
            val slot = values[0] as ControlSlotData
            // The unchecked cast is the List<Int> at position 4. Every callback is wrapped with
            // slot.index, so the light number comes from the slot data, not from its place in this
            // list.
            @Suppress("UNCHECKED_CAST")
            PaletteSlot(
                slot, { onToggle(slot.index, it) }, values[1] as Int, { onOpenColorDialog(slot.index) },
                { onColorChange(slot.index, it) }, values[2] as Int, { onBrightnessChange(slot.index, it) },
                modeTitles, values[3] as Int, { onModeChange(slot.index, it) }, values[4] as List<Int>,
                values[5] as Int, { onSelectColor(slot.index, it) }
            )
        }
        // The favourite/save text sits below both lights and calls onSaveClick once for the whole
        // page.
        Text(
            stringResource(R.string.string_common_symphony_favorite_function),
            Modifier.clickable(onClick = onSaveClick).padding(8.dp)
        )
    }
}

/** The four-way fish-tank colour page: one light, shown as [data]. */
@Composable
fun SLYGDPalettePage(
    data: ControlSlotData,
    onSave: () -> Unit,
    onToggle: (Boolean) -> Unit,
    onColorChange: (Int) -> Unit,
    onBrightnessChange: (Int) -> Unit,
    brightness: Int,
    currentColor: Int,
    modeLabels: List<Int>,
    selectedModeIndex: Int,
    selectedColorIndex: Int,
    colors: List<Int>,
    onModeSelected: (Int) -> Unit,
    onColorIndexSelected: (Int) -> Unit,
    onCurrentColorClick: () -> Unit,
) {
    // The single light reuses PaletteSlot with the callbacks passed straight through, so they get
    // raw values with no light index.
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        PaletteSlot(
            data, onToggle, currentColor, onCurrentColorClick, onColorChange, brightness, onBrightnessChange,
            modeLabels, selectedModeIndex, onModeSelected, colors, selectedColorIndex, onColorIndexSelected
        )
        Text(
            stringResource(R.string.string_common_symphony_favorite_function),
            Modifier.clickable(onClick = onSave).padding(8.dp)
        )
    }
}

/** Tabs of the four-way fish-tank palette (colour / cold light). */
@Composable
fun SLYGDPaletteTabRow(
    modifier: Modifier = Modifier,
    tabs: List<PaletteTabItem>,
    currentRoute: String,
    onTabSelected: (String) -> Unit,
) {
    // A tab is grey unless its route equals currentRoute exactly. Tapping a tab reports its route
    // string.
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        tabs.forEach {
            Text(
                stringResource(it.title),
                Modifier.clickable { onTabSelected(it.route) }.padding(8.dp),
                color = if (it.route == currentRoute) Color.Black else Color.Gray
            )
        }
    }
}

/** Brightness of the four-way fish-tank cold light, 0..100. */
@Composable
fun SLYGDVerticalBrightnessBar(level: Int, onLevelChange: (Float) -> Unit) {
    // The slider has no steps, so onLevelChange can get fractional values such as 42.7. The caller
    // has to round them, while the bar itself shows the Int level.
    Slider(level.toFloat(), onLevelChange, Modifier.testTag("coldBrightness"), valueRange = 0f..100f)
}

/**
 * Shared by both bottom bars. An item is selected when its route matches currentRoute, and then
 * selectedImage and black text are used; otherwise unLightSelectedImage and grey. Each item is
 * tagged with its route.
 */
@Composable
private fun FishTankBar(items: List<BottomBarItem>, currentRoute: String, onItemClick: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        items.forEach {
            val selected = it.route == currentRoute
            Column(Modifier.clickable { onItemClick(it.route) }.testTag(it.route), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painterResource(if (selected) it.selectedImage else it.unLightSelectedImage),
                    null, Modifier.size(28.dp)
                )
                Text(stringResource(it.title), color = if (selected) Color.Black else Color.Gray)
            }
        }
    }
}

/** Bottom bar of the fish-tank screen (light theme, as the screen sets it). */
@Composable
fun FTBottomBar(items: List<BottomBarItem>, currentRoute: String, onItemClick: (String) -> Unit, isBackgroundLight: Boolean = false) =
    FishTankBar(items, currentRoute, onItemClick)

/** Bottom bar of the four-way fish-tank screen. */
@Composable
fun SLYGDBottomBar(items: List<BottomBarItem>, currentRoute: String, onItemClick: (String) -> Unit) =
    FishTankBar(items, currentRoute, onItemClick)

/**
 * The fish-tank favourites: tap a row to send it to the lamp, tap its name to rename it (default
 * favourites keep theirs), or delete it.
 */
@Composable
fun FTCarouselView(
    viewModel: FishTankCarouselViewModel,
    carouselList: List<ELKFishTankCarousel>,
    onRename: (Long, String) -> Unit,
    isBackgroundLight: Boolean,
    onEdit: (Boolean) -> Unit,
) {
    // selectedId holds a list position, not a carousel id: a row is outlined black when its index
    // equals it, and a tap stores the index through setSelectId.
    val selectedIndex by viewModel.selectedId.collectAsState()
    // Holds the id of the carousel being renamed, or null when none is. Because it is a single
    // value, at most one row edits at a time.
    var editingId by remember { mutableStateOf<Long?>(null) }
    LazyColumn(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The rows carry no keys, so each row's state follows its position in the list.
        itemsIndexed(carouselList) { index, carousel ->
            val defaultName = FishTankDefaultFavorites.definitionForName(carousel.name)?.let { stringResource(it.nameRes) }
            Row(
                Modifier.fillMaxWidth()
                    .border(1.dp, if (index == selectedIndex) Color.Black else Color.LightGray)
                    .clickable {
                        // A tap on the row both selects and sends. Taps on the name while it can
                        // be renamed, and taps on the delete icon, are taken by their own
                        // clickables and do not reach this one.
                        viewModel.setSelectId(index)
                        viewModel.sentCarousel()
                    }.padding(8.dp).testTag("carousel$index"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The remembered name enters composition only when this branch starts, so each
                // edit begins from the stored carousel.name. Done leaves edit mode, calls
                // onEdit(false) and hands the typed text, even if it is empty, to onRename.
                if (editingId == carousel.id) {
                    var name by remember { mutableStateOf(carousel.name) }
                    TextField(
                        name, { name = it }, Modifier.weight(1f).testTag("rename"),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            editingId = null
                            onEdit(false)
                            onRename(carousel.id, name)
                        })
                    )
                } else {
                    // For a row that matches a default favourite, defaultName is the localised
                    // name and the clickable is disabled, so a tap on the name falls through to
                    // the row and sends it instead of starting a rename.
                    Text(defaultName ?: carousel.name, Modifier.weight(1f).clickable(enabled = defaultName == null) {
                        editingId = carousel.id
                        onEdit(true)
                    })
                }
                // Both the id and the position go to the view model before removeFiresCarousel
                // runs, and it is called with an empty completion lambda.
                Image(painterResource(R.drawable.ic_t_delete), null, Modifier.size(24.dp).clickable {
                    viewModel.setDeleteId(carousel.id, index)
                    viewModel.removeFiresCarousel {}
                })
            }
        }
    }
}
