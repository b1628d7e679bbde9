/*
 * Renders one cell of a weather-mode grid. The icon is chosen by the cell's position. The selected
 * index is read from the view model's flow, and a tap writes the cell's index back through
 * setWeatherModeIndex. That write updates the collected state, so every cell recomposes and the
 * highlight moves to the tapped one. Portrait and landscape use different sizing before the shared
 * border and click handling.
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel

/**
 * Grid cell showing one weather mode icon; tapping it selects that mode in the view model.
 */
class WeatherModeItemContent(
    private val items: List<Int>,
    private val isLandscape: Boolean,
    private val viewModel: TwoWayCARCWViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        items[index]
        // The icon depends on the position, not on the value stored in items. Any index outside 0
        // to 3 falls back to the first icon, so index 5 shows carcw_mode1.
        val painter = when (index) {
            0 -> painterResource(R.mipmap.carcw_mode1)
            1 -> painterResource(R.mipmap.carcw_mode2)
            2 -> painterResource(R.mipmap.carcw_mode3)
            3 -> painterResource(R.mipmap.carcw_mode4)
            else -> painterResource(R.mipmap.carcw_mode1)
        }
        // collectAsState subscribes this cell to weatherModeIndex, so a change made by any cell's
        // tap recomputes isWeatherMode here.
        val selectedWeatherModeIndex by viewModel.weatherModeIndex.collectAsState()
        val isWeatherMode = selectedWeatherModeIndex == index
        // Only the selected cell gets the themed colour from getResourceData. Every other cell
        // keeps a transparent border.
        val borderColor = if (isWeatherMode) {
            Color(getResourceData(LocalContext.current, R.attr.flashBorderColor))
        } else {
            Color.Transparent
        }

        // In portrait the cell fills the column width and aspectRatio 1 makes it square, so the
        // clip gives a true circle whose diameter is the cell width minus 40dp.
        val baseItemModifier = if (!isLandscape) {
            Modifier
                .fillMaxWidth()
                .padding(horizontal =  20.dp, vertical =  0.dp)
                .aspectRatio(1f, false)
                .clip(CircleShape)
                .background(Color.White)
                .border(1.dp, if (isWeatherMode) Color.White else Color.Transparent, CircleShape)
        } else {
            // In landscape the height is fixed at 50dp and the cell is inset 125dp on each side in
            // total. A wider-than-tall box clipped with CircleShape becomes a pill.
            Modifier
                .padding(horizontal =  105.dp, vertical =  10.dp)
                .then(Modifier.height(50.dp))
                .padding(horizontal =  20.dp, vertical =  0.dp)
                .clip(CircleShape)
                .background(Color.White)
                .border(1.dp, if (isWeatherMode) Color.White else Color.Transparent, CircleShape)
        }
        // The 3dp border is drawn over the 1dp one. clickable comes after the padding and clip, so
        // only the circle itself responds to taps.
        val finalModifier = baseItemModifier
            .border(3.dp, borderColor, CircleShape)
            .clickable(onClick = {
                viewModel.setWeatherModeIndex(index)
            })
        Box(modifier = finalModifier, contentAlignment = Alignment.Companion.Center) {
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.Companion.size(24.dp),
                alpha = 1.0f,
                colorFilter = null,
                contentScale = ContentScale.Companion.Fit
            )
        }
    }
}
