/*
 * Draws one circular road-mode button for a lazy grid and marks it as selected when the view
 * model's road mode index equals the cell index. The index picks both the icon and the selection
 * check. The layout depends on orientation: in portrait the circle fills the cell width, and in
 * landscape it is a small fixed-height circle. Each orientation builds its own modifier chain and
 * its own click handler, and both handlers receive the view model and the index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel

/**
 * Holds the grid's item list, the orientation flag and the shared view model, so one instance can
 * render every cell through invoke.
 */
internal class RoadModeItem(
    private val items: List<Int>,
    private val isLandscape: Boolean,
    private val viewModel: TwoWayCARCWViewModel
) {
    /**
     * Called once per grid cell with index i. Every read of roadModeIndex through collectAsState
     * subscribes this cell, so the cell recomposes whenever the selected mode changes.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        items.get(i).toInt()
        // Indices 0 to 3 map to icons mode5 to mode8. Any other index falls back to the mode6
        // icon, the same icon as index 1.
        val painter = when (i) {
            0 -> painterResource(id = R.mipmap.carcw_mode5)
            1 -> painterResource(id = R.mipmap.carcw_mode6)
            2 -> painterResource(id = R.mipmap.carcw_mode7)
            3 -> painterResource(id = R.mipmap.carcw_mode8)
            else -> painterResource(id = R.mipmap.carcw_mode6)
        }
        // Padding comes before aspectRatio, so the square, and the circle clipped from it,
        // measures the cell width minus 40dp. The clickable comes after the clip, so its ripple
        // stays inside the circle.
        val modifier = if (!isLandscape) {
            Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = 20.dp)
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(color = Color.White)
                .border(
                    width = 1.dp,
                    color = if (viewModel.roadModeIndex.collectAsState().value == i) {
                        Color.White
                    } else {
                        Color.Transparent
                    },
                    shape = CircleShape
                )
                .border(
                    width = 3.dp,
                    color = if (viewModel.roadModeIndex.collectAsState().value == i) {
                        // Both borders follow the same circle edge and show only on the selected
                        // cell: a 1dp white ring and a 3dp ring in the theme's flashBorderColor.
                        Color(getResourceData(LocalContext.current, R.attr.flashBorderColor))
                    } else {
                        Color.Transparent
                    },
                    shape = CircleShape
                )
                .clickable(onClick = RoadModeOnClick1(viewModel, i))
        } else {
            // The 50dp height with aspectRatio 1 yields a 50dp circle when the cell is wide
            // enough. The 105dp and 20dp side paddings narrow the space it may take.
            Modifier
                .padding(vertical = 10.dp, horizontal = 105.dp)
                .height(50.dp)
                .padding(vertical = 0.dp, horizontal = 20.dp)
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(color = Color.White)
                .border(
                    width = 1.dp,
                    color = if (viewModel.roadModeIndex.collectAsState().value == i) {
                        Color.White
                    } else {
                        Color.Transparent
                    },
                    shape = CircleShape
                )
                .border(
                    width = 3.dp,
                    color = if (viewModel.roadModeIndex.collectAsState().value == i) {
                        Color(getResourceData(LocalContext.current, R.attr.flashBorderColor))
                    } else {
                        Color.Transparent
                    },
                    shape = CircleShape
                )
                .clickable(onClick = RoadModeOnClick2(viewModel, i))
        }
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // The 24dp icon sits centred in the circle.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
