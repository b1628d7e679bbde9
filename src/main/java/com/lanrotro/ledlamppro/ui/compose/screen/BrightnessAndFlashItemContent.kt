/*
 * Renders one circular grid cell per index, with its label taken from items and its fill colour
 * from a fixed index table. The cell reads viewModel.colorIndex as Compose state, so the cell
 * whose index matches that value gets a 1dp border in its fill colour plus a 3dp ring in the
 * theme's flashBorderColor. isLandscape chooses both the sizing modifier and whether
 * SetBrightnessIndex2 or SetBrightnessIndex1 receives the viewModel and index as the click
 * handler.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.colorFF0D161F
import com.lanrotro.ledlamppro.ui.compose.theme.colorFFFFFF80
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel

class BrightnessAndFlashItemContent(
    private val items: List<Number>,
    private val isLandscape: Boolean,
    private val viewModel: TwoWayCARCWViewModel
) {


    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // toInt truncates toward zero, so 12.7 shows as "12%". An index past the end of items
        // throws.
        val item = items[index].toInt()
        // Indices 0–2 are white, 3–5 are yellow and 6–8 are colorFFFFFF80. Any other index falls
        // back to white.
        val color = when (index) {
            0 -> Color.White
            1 -> Color.White
            2 -> Color.White
            3 -> Color.Yellow
            4 -> Color.Yellow
            5 -> Color.Yellow
            6 -> colorFFFFFF80
            7 -> colorFFFFFF80
            8 -> colorFFFFFF80
            else -> Color.White
        }

        // Collecting as state recomposes the cell whenever colorIndex changes, so the selection
        // rings move without any other trigger.
        val value by viewModel.colorIndex.collectAsState()

        val borderColor = if (value == index)
            Color(getResourceData(LocalContext.current, R.attr.flashBorderColor))
        else
            Color.Transparent

        // Portrait fills the cell width. Landscape uses fixed 60dp padding and a 60dp height, and
        // the aspectRatio below keeps the circle square.
        val modifier = if (!isLandscape)
            Modifier.fillMaxWidth()
        else
            Modifier
                .padding(horizontal = 60.dp, vertical = 60.dp)
                .height(60.dp)

        // Padding comes before clip so the circle is inset, and clip comes before background so
        // the fill is round. Both borders stay transparent unless this index is selected.
        Box(
            modifier = modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 15.dp
                )
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(
                    color = color
                )
                .border(
                    width = 1.dp,
                    color = if (value != index) Color.Transparent
                    else color,
                    shape = CircleShape
                )
                .border(
                    width = 3.dp,
                    color = borderColor,
                    shape = CircleShape
                )
                .clickable(
                    onClick = if (isLandscape)
                        SetBrightnessIndex2(viewModel, index)
                    else
                        SetBrightnessIndex1(viewModel, index)
                ),
            contentAlignment = Alignment.Center
        )
        {
            Text(
                "$item%",
                color = colorFF0D161F,
                fontSize = 12.sp
            )
        }

    }

}
