/*
 * Lays out the screen that adds one effect to the lamp's effect carousel: a top bar with an add
 * action, a three-column grid of DIY effects and then built-in effects, and a confirm panel. The
 * caller holds the pick as two ints, bleEffectId (a built-in effect's internal index) and
 * effectEdit (a DIY list position). A negative value means no pick, and each tile's tap passes -1
 * for the other kind. The top bar's action toggles showBottomSheet. The content draws the panel
 * only while that flag is on and the pick resolves to an effect, and tapping the panel appends the
 * effect and finishes the activity.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.colorBEBEC0
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.database.ELKEffectCarousel
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.util.currentAddEffectCarousel
import com.lanrotro.ledlamppro.util.currentEffectCarouselArray

/*
 * Content of TwoLinePointAddCarouselActivity: pick one DIY or built-in effect, then add it to the
 * lamp's effect carousel.
 */

/**
 * Back arrow, title, and the add action, which opens (or closes) the confirm panel once an effect
 * is picked ([bleEffectId] for a built-in effect, [effectEdit] for a DIY one).
 */
@Composable
fun initListenerTopBar(
    activity: TwoLinePointAddCarouselActivity,
    bleEffectId: Int,
    effectEdit: Int,
    showBottomSheet: Boolean,
    onShow: (Boolean) -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_appbar_left),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { activity.finish() }
        )
        Text(
            stringResource(R.string.effect_add_carousel_list),
            color = Color.White,
            fontSize = 17.sp,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        )
        // Either id being non-negative counts as a pick. With both at -1, the action is grey and
        // ignores taps, so the panel cannot open before a choice is made.
        val picked = bleEffectId >= 0 || effectEdit >= 0
        // Each tap flips the flag through onShow, so a second tap hides the panel again.
        Text(
            stringResource(R.string.define),
            color = if (picked) Color.White else Color.Gray,
            modifier = Modifier.clickable(enabled = picked) { onShow(!showBottomSheet) }
        )
    }
}

/**
 * The DIY effects, then the built-in ones, three to a row; a tap picks one through [onSelect]
 * (built-in: its internal index and -1; DIY: -1 and its list position). With [showBottomSheet]
 * a panel confirms adding the pick as the carousel's last entry (10 s), which closes the screen.
 */
@Composable
fun initListenerContent(
    activity: TwoLinePointAddCarouselActivity,
    effectEdit: Int,
    bleEffectId: Int,
    showBottomSheet: Boolean,
    innerPadding: PaddingValues,
    onSelect: (Int, Int) -> Unit
) {
    // Both lists are read from the view model on each composition. The grid shows whatever they
    // hold at that moment.
    val diyList = activity.viewModel.effectDiyList
    val internalList = activity.viewModel.effectInternalList
    Column(
        Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        LazyVerticalGrid(
            modifier = Modifier.weight(1f),
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(10.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // maxLineSpan makes the heading fill a whole row, so it sits alone above its tiles
            // instead of taking one of the three cells.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Text(stringResource(R.string.effect_diy), modifier = Modifier.padding(start = 20.dp), color = colorBEBEC0)
            }
            // DIY tiles are matched by list position, so effectEdit is an index into diyList and
            // the highlight follows the position, not the effect.
            itemsIndexed(diyList) { index, effect ->
                EffectTile(effect, effectEdit == index) { onSelect(-1, index) }
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                Text(stringResource(R.string.effect_internal), modifier = Modifier.padding(start = 20.dp), color = colorBEBEC0)
            }
            // Built-in tiles are matched by internalIndex rather than by their position in the
            // grid.
            itemsIndexed(internalList) { _, effect ->
                EffectTile(effect, bleEffectId == effect.internalIndex) { onSelect(effect.internalIndex, -1) }
            }
        }
        // The built-in pick is looked up first. The bleEffectId >= 0 check keeps -1 from matching
        // an effect whose internalIndex is -1. Otherwise getOrNull returns null for effectEdit -1
        // or any index past the end, and then no panel is drawn.
        val picked = internalList.firstOrNull { it.internalIndex == bleEffectId && bleEffectId >= 0 }
            ?: diyList.getOrNull(effectEdit)
        if (showBottomSheet && picked != null) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(color1D1C21)
                    .clickable {
                        // The new entry's index is the carousel's current size. For example, with
                        // 3 entries already stored, it gets index 3 and becomes the last one.
                        currentAddEffectCarousel(carouselOf(picked, currentEffectCarouselArray().size))
                        // The screen closes right after the write, so one confirm adds exactly one
                        // entry.
                        activity.finish()
                    }
                    .padding(20.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.effect_add_carousel_list) + ": " + picked.name,
                    color = Color.White,
                    fontSize = 15.sp
                )
            }
        }
    }
}

/** A carousel entry playing [effect] for 10 s at position [index]. */
private fun carouselOf(effect: ELKEffect, index: Int) = ELKEffectCarousel(
    index = index,
    internalIndex = effect.internalIndex,
    modeIndex = effect.modeIndex,
    name = effect.name,
    image = effect.image,
    second = 10,
    colorArray = effect.colorArray,
    brightnessArray = effect.brightnessArray,
    direction = effect.direction,
    brightness = effect.brightness,
    speed = effect.speed,
    density = effect.density
)

/**
 * Draws one grid tile: the effect's icon and name on a dark rounded card. The border is white when
 * selected and transparent otherwise, so its 2 dp width never changes and the tile keeps the same
 * size.
 */
@Composable
private fun EffectTile(effect: ELKEffect, selected: Boolean, onClick: () -> Unit) {
    Column(
        Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(color1D1C21)
            .border(2.dp, if (selected) Color.White else Color.Transparent, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An image of 0 is the Android "no resource" id, so the icon is skipped rather than passed
        // to painterResource.
        if (effect.image != 0) Image(painterResource(effect.image), contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(Modifier.height(4.dp))
        // One line of text keeps every tile in a row the same height.
        Text(effect.name, color = Color.White, fontSize = 12.sp, maxLines = 1)
    }
}
