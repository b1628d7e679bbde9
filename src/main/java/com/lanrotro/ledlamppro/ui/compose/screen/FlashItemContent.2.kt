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
import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel

/**
 * Item ids 0, 1 and 2 pick the cold, warm and cold-warm border colour and icon. Any other id gets
 * a transparent border and the plain flash icon. In landscape a fixed 60 dp height sizes the
 * circle, leaving 30 dp after 15 dp vertical padding. In portrait the cell width sizes it instead.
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
            // Both orientations send the item id itself, so ids outside 0 to 2 reach setFlash too.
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
