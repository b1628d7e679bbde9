/*
 * Builds the round flash-mode buttons of a lazy grid, one per item index, for either of two view
 * models. Indexes 0, 1 and 2 each pick a border color and an active icon. A tap calls setFlash
 * with the index, and the active icon appears only while the view model's flashIndex equals that
 * index and flashOpen is true. The landscape flag swaps a width-filling layout for a small
 * fixed-size one.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.colorFFFFFF80
import com.lanrotro.ledlamppro.ui.palette.NewColdAndWarmViewModel
import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel

/**
 * Holds only the orientation flag and the view model, so one instance can be invoked as a
 * composable for any grid index without keeping state between calls.
 */
internal class FlashItemContent(
    private val isLandscapeEnter: Boolean,
    private val viewModel: NewColdAndWarmViewModel
) {
    // Composer and change flags are added by the Compose compiler
    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int
    ) {
        // Any index other than 0, 1 or 2, negative ones included, gets a transparent border and
        // the generic icon, so that cell shows no visible ring.
        val color =
            when (index) {
                0 -> Color.White
                1 -> Color.Yellow
                2 -> colorFFFFFF80
                else -> Color.Transparent
            }
        val flashIcon =
            when (index) {
                0 -> R.mipmap.ic_flash_cold
                1 -> R.mipmap.ic_flash_warm
                2 -> R.mipmap.ic_flash_cold_warm
                else -> R.mipmap.ic_flash
            }
        val boxModifier: Modifier
        if (!isLandscapeEnter) {
            // Portrait: the circle spans the cell's width less 40dp of horizontal padding and is
            // made square, so its size follows the grid column width.
            boxModifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 15.dp)
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .border(1.dp, color, CircleShape)
                    .clickable { viewModel.setFlash(index) }
        } else {
            // Landscape: a fixed 60dp height less 15dp of vertical padding on each side leaves
            // 30dp, and aspectRatio(1f) matches the width to it, giving a 30dp circle whatever the
            // column width. The outer 60dp padding surrounds that circle.
            boxModifier =
                Modifier
                    .padding(horizontal = 60.dp, vertical = 60.dp)
                    .height(60.dp)
                    .padding(horizontal = 20.dp, vertical = 15.dp)
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .border(1.dp, color, CircleShape)
                    .clickable { viewModel.setFlash(index) }
        }
        // The clip comes before clickable, so the press ripple stays inside the circle.
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.Center,
            content = {
                Image(
                    painterResource(
                        if (viewModel.flashIndex.collectAsState().value == index &&
                            viewModel.flashOpen.collectAsState().value
                        ) {
                            flashIcon
                        } else {
                            R.mipmap.ic_flash
                        }
                    ),
                    null,
                    Modifier.size(24.dp)
                )
            }
        )
    }

}

/**
 * Adapts the class to grid item content: each call creates a FlashItemContent and runs it with the
 * grid's item scope and the item index.
 */
internal fun flashItemContent(
    isLandscapeEnter: Boolean, viewModel: NewColdAndWarmViewModel
): @Composable LazyGridItemScope.(Int) -> Unit = { FlashItemContent(isLandscapeEnter, viewModel)(this, it) }

/**
 * Gives TwoWayCARCWViewModel the same colors, icons, sizes and tap handling as FlashItemContent,
 * written inline and using setFlash, flashIndex and flashOpen in the same way.
 */
internal fun flashItemContent(
    isLandscape: Boolean,
    viewModel: TwoWayCARCWViewModel
): @Composable LazyGridItemScope.(Int) -> Unit = { itemId ->
    val backgroundColor = when (itemId) {
        0 -> Color.White
        1 -> Color.Yellow
        2 -> colorFFFFFF80
        else -> Color.Transparent
    }
    val iconId = when (itemId) {
        0 -> R.mipmap.ic_flash_cold
        1 -> R.mipmap.ic_flash_warm
        2 -> R.mipmap.ic_flash_cold_warm
        else -> R.mipmap.ic_flash
    }

    val boxModifier = if (!isLandscape) Modifier
        .fillMaxWidth()
        .padding(20.dp, 15.dp).aspectRatio(1f).clip(CircleShape)
        .border(1.dp, backgroundColor, CircleShape)
        .clickable {
            // The tap only reports the index; the cell reads the active mode back from flashIndex
            // and flashOpen and stores none of it.
            viewModel.setFlash(itemId)
        }
    else Modifier
        .padding(60.dp, 60.dp).height(60.dp)
        .padding(20.dp, 15.dp).aspectRatio(1f).clip(CircleShape)
        .border(1.dp, backgroundColor, CircleShape)
        .clickable {
            viewModel.setFlash(itemId)
        }
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        // Only the active flash mode shows its own icon while flash is on
        Image(
            painterResource(if (viewModel.flashIndex.collectAsState().value == itemId && viewModel.flashOpen.collectAsState().value) iconId else R.mipmap.ic_flash),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}
