/*
 * Lays out the eave lamp mode screen: speed and brightness sliders on top, a three-level mode
 * picker below them, and a lamp preview at the bottom. EaveModeScreen reads every value from
 * EaveModeViewModel state flows and passes them down to composables that hold no state of their
 * own. User actions flow back up through callbacks to the model's change methods, and the new
 * state then recomposes the screen. Level one is a dropdown, level two is a horizontal pill row,
 * and level three is a wrapping grid of commands. The level-three highlight comes from matching
 * each item's cmd against curCmd, not from an index.
 */
package com.lanrotro.ledlamppro.ui.eave.mode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.EaveHomeAnimation
import com.lanrotro.ledlamppro.ui.compose.components.EaveHomeLampComponent
import com.lanrotro.ledlamppro.ui.compose.components.ProgressBarType
import com.lanrotro.ledlamppro.ui.compose.components.seekbar.BrightnessSeekBar
import com.lanrotro.ledlamppro.ui.compose.components.seekbar.SeekBarDefaults
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.ui.compose.theme.verticalBrushLight

/**
 * Connects the view model to the stateless children; each collectAsState call turns a model flow
 * into Compose state, so any emission recomposes the screen.
 */
@Composable
fun EaveModeScreen(model: EaveModeViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.Companion.height(16.dp))

        // Slider values come straight from the model, and each drag result goes back through
        // changeSpeed or changeBri; nothing here clamps or transforms the Int.
        ProgressView(
            speed = model.speed.collectAsState().value,
            brightness = model.brightness.collectAsState().value,
            onSpeedChange = model::changeSpeed,
            onBriChange = model::changeBri,
        )

        Spacer(modifier = Modifier.Companion.height(26.dp))

        // With the switch off, the lamp preview gets no animation and falls back to a transparent
        // static frame further down.
        val switchOpen = model.switchOpen.collectAsState().value
        val curCmd = model.curCmd.collectAsState().value
        val list = EaveModeUtils.list
        // curAnimation is collected only while switchOpen is true; when the switch turns off, that
        // collection leaves the composition and null is passed on.
        val curAnimation =
            if (switchOpen) model.curAnimation.collectAsState().value else null
        // These three indices are used directly to index EaveModeUtils.list and its nested lists,
        // so the model must keep them in range for the current level-one and level-two entries.
        val curIndexL1 = model.curIndexL1.collectAsState().value
        val curIndexL2 = model.curIndexL2.collectAsState().value
        val curIndexL3 = model.curIndexL3.collectAsState().value

        EaveModeSelectView(
            curCmd = curCmd,
            animation = curAnimation,
            modeList = list,
            curIndexL1 = curIndexL1,
            curIndexL2 = curIndexL2,
            curIndexL3 = curIndexL3,
            onSelectedL1 = model::changeIndexL1,
            onSelectedL2 = model::changeIndexL2,
            onSelectedL3 = model::changeIndexL3,
        )
    }
}

/**
 * Two BrightnessSeekBar instances on a rounded panel; the first shows and edits speed, the second
 * brightness, each reporting the new Int through its own callback.
 */
@Composable
fun ProgressView(
    modifier: Modifier = Modifier.Companion,
    speed: Int,
    brightness: Int,
    onSpeedChange: (Int) -> Unit,
    onBriChange: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(ProTheme.colors.bottomBarBg)
            .padding(6.dp)
    ) {
        BrightnessSeekBar(
            progress = speed,
            type = ProgressBarType.Speed,
            colors = SeekBarDefaults.colors(Color.Companion.Transparent),
        ) {
            onSpeedChange(it)
        }
        Spacer(modifier = Modifier.Companion.height(16.dp))
        BrightnessSeekBar(
            progress = brightness,
            type = ProgressBarType.Brightness,
            colors = SeekBarDefaults.colors(Color.Companion.Transparent),
        ) {
            onBriChange(it)
        }
    }
}

/**
 * Builds the picker from the top down: a header row with the level-one dropdown and the level-two
 * row, then the level-three grid, then the lamp. Preconditions: modeList must not be empty,
 * curIndexL1 must be a valid index into it, and curIndexL2 must be valid for
 * modeList[curIndexL1].modeList; otherwise list indexing throws.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EaveModeSelectView(
    modifier: Modifier = Modifier.Companion,
    curCmd: Int? = null,
    animation: EaveHomeAnimation? = null,
    modeList: List<EaveModeItemL1>,
    curIndexL1: Int = 0,
    curIndexL2: Int = 0,
    curIndexL3: Int = 0,
    onSelectedL1: (Int) -> Unit,
    onSelectedL2: (Int) -> Unit,
    onSelectedL3: (Int) -> Unit,
) {
    // Whether the dropdown is open is kept only in this composable with remember, not in the
    // model, so it resets to closed whenever this view leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the anchor toggles the menu through onExpandedChange, and the Row's
            // clickable below also forces it open, so both paths lead to the same state.
            ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = {
                expanded = !expanded
            }) {
                Row(
                    modifier = Modifier.Companion
                        .clickable { expanded = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label shows the current level-one name, capped at 100dp and cut with an
                    // ellipsis; menuAnchor ties the dropdown's position to this text.
                    Text(
                        stringResource(modeList[curIndexL1].name),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.Companion
                            .menuAnchor()
                            .requiredSizeIn(maxWidth = 100.dp),
                        style = TextStyle.Companion.Default.copy(
                            brush = horizontalBrushLight,
                            fontSize = 18.sp
                        ),
                    )
                    Spacer(modifier = Modifier.Companion.width(4.dp))
                    // The arrow turns 180 degrees while the menu is open, so its direction always
                    // follows the expanded flag.
                    Image(
                        painter = painterResource(R.drawable.icon_arrow_drop_down),
                        contentDescription = null,
                        modifier = Modifier.Companion
                            .size(20.dp)
                            .rotate(if (expanded) 180f else 0f)
                    )
                    Spacer(modifier = Modifier.Companion.width(16.dp))
                }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // One entry per level-one item; the item whose index equals curIndexL1 is
                    // drawn as selected.
                    modeList.forEachIndexed { index, item ->
                        DropdownItem(
                            text = stringResource(item.name),
                            selected = index == curIndexL1,
                        ) {
                            // The chosen index is reported first and then the menu closes; the
                            // caller must bring curIndexL2 and curIndexL3 into range for the new
                            // entry before the next composition.
                            onSelectedL1(index)
                            expanded = false
                        }
                    }
                }
            }
            // The level-two row always lists the children of the current level-one entry, so
            // changing curIndexL1 swaps its contents.
            EaveModeSelectL2(curIndexL2 = curIndexL2, list = modeList[curIndexL1].modeList) {
                onSelectedL2(it)
            }
        }
        Spacer(modifier = Modifier.Companion.height(30.dp))
        // weight(1f) makes the level-three grid take whatever height is left in the Column, and
        // the grid scrolls inside that space.
        EaveModeSelectL3(
            modifier = Modifier.Companion.weight(1f),
            curIndexL3 = curIndexL3,
            curCmd = curCmd,
            textList = modeList[curIndexL1].modeList[curIndexL2].modeList,
            onSelected = { onSelectedL3(it) }
        )
        Spacer(modifier = Modifier.Companion.height(26.dp))
        // With no animation (for example, switch off), a static transparent frame is drawn so the
        // lamp still renders.
        EaveHomeLampComponent(
            Modifier.Companion
                .padding(horizontal = 64.dp)
                .padding(top = 26.dp, bottom = 52.dp),
            animation ?: EaveHomeAnimation.Static(Color.Companion.Transparent)
        )
    }
}

/**
 * One dropdown row, 180dp wide. The outer 8dp vertical padding sits outside clickable, so it is
 * not part of the tap area, while the 24dp start padding sits inside it. With SpaceBetween, the
 * selection bar is pushed to the right end.
 */
@Composable
fun DropdownItem(
    modifier: Modifier = Modifier.Companion,
    text: String = "基本",
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(vertical = 8.dp)
            .height(30.dp)
            .width(180.dp)
            .clickable(onClick = onClick)
            .padding(start = 24.dp, end = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selected rows use the gradient brush; the others use the theme's solid timeTitle color.
        Text(
            text,
            style = TextStyle.Default.copy(
                brush = if (selected) horizontalBrushLight else SolidColor(ProTheme.colors.timeTitle)
            )
        )
        // A 2dp-wide vertical gradient bar spanning the row height marks the selected entry.
        if (selected) {
            Box(
                modifier = Modifier.Companion
                    .fillMaxHeight()
                    .width(2.dp)
                    .background(verticalBrushLight)
            )
        }
    }
}

/**
 * A scrollable row of pill buttons for the level-two modes, clipped to rounded ends; each tap
 * reports the tapped item's position in list.
 */
@Composable
fun EaveModeSelectL2(
    modifier: Modifier = Modifier.Companion,
    curIndexL2: Int = 0,
    list: List<EaveModeItemL2> = emptyList(),
    onSelected: (Int) -> Unit = {},
) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(24.dp)),
    ) {
        // The list state must outlive recompositions so the scroll effect below can drive it.
        val state = rememberLazyListState()
        // Keep the selected item scrolled into view
        LaunchedEffect(curIndexL2) {
            state.animateScrollToItem(curIndexL2)
        }
        LazyRow(
            modifier = Modifier.Companion
                .clip(RoundedCornerShape(24.dp))
                .background(ProTheme.colors.rectanglePaletteBg)
                .padding(2.dp),
            state = state
        ) {
            // One lazy item per entry with no keys, so items are identified by position; the
            // position is also the index passed to onSelected.
            list.forEachIndexed { index, textDrawable ->
                item {
                    EaveModeItem(
                        text = stringResource(textDrawable.name),
                        selected = curIndexL2 == index,
                    ) {
                        onSelected(index)
                    }
                }
            }
        }
    }
}

/**
 * A pill at least 90dp wide and 32dp tall; only the selected pill gets a filled background and
 * gradient text, and text that does not fit ends in an ellipsis.
 */
@Composable
private fun EaveModeItem(
    modifier: Modifier = Modifier.Companion,
    text: String = stringResource(R.string.bulb_music_classic),
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .requiredSizeIn(minWidth = 90.dp)
            .height(32.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(if (selected) ProTheme.colors.selectedRhythmItemColorV5 else Color.Companion.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Companion.Center
    ) {
        Text(
            text,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle.Default.copy(
                brush = if (selected) horizontalBrushLight else SolidColor(ProTheme.colors.timeTitle)
            )
        )
    }
}

/**
 * Lays out the level-three commands in rows that wrap, with 16dp gaps, scrolling vertically when
 * they overflow the height given by the parent.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EaveModeSelectL3(
    modifier: Modifier = Modifier.Companion,
    curIndexL3: Int = 0,
    curCmd: Int? = null,
    textList: List<EaveModeItemL3>,
    onSelected: (Int) -> Unit,
) {
    FlowRow(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The callback still receives the item's position, even though the highlight does not
        // depend on it.
        textList.forEachIndexed { index, textDrawable ->
            val name = stringResource(textDrawable.name)
            // Selection is decided by command value, not position: an item is highlighted when its
            // cmd equals curCmd. A null curCmd highlights nothing, and if two items share the
            // current cmd, both are highlighted.
            val isSelected = curCmd != null && curCmd == textDrawable.cmd
            EaveModeItemL3(selected = isSelected, text = name) {
                onSelected(index)
            }
        }
    }
}

/**
 * A capsule-shaped command chip; when selected, it draws a 1dp gradient outline and gradient text,
 * and otherwise the outline uses brushTransparent and the text uses the solid theme color.
 */
@Composable
fun EaveModeItemL3(
    modifier: Modifier = Modifier.Companion,
    selected: Boolean,
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(30.dp)
            .clip(CircleShape)
            .background(ProTheme.colors.rectanglePaletteBg)
            .border(
                1.dp,
                if (selected) horizontalBrushLight else brushTransparent,
                CircleShape,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Companion.Center,
    ) {
        Text(
            text,
            fontSize = 12.sp,
            style = TextStyle(
                brush = if (selected) horizontalBrushLight else SolidColor(ProTheme.colors.timeTitle)
            )
        )
    }
}

/**
 * Preview picks the dark or light palette from the system setting; EaveModeScreen's default
 * parameter obtains its model through viewModel().
 */
@Preview
@Composable
private fun EaveModeScreenPreview() {
    val style = if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT
    ProTheme(style) {
        EaveModeScreen()
    }
}
