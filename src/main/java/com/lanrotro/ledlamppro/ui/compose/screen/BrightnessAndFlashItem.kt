/*
 * Draws one cell of a lazy grid as a tappable circular swatch that shows a percentage from items
 * and reflects the view model's shared selection. The caller invokes the class once per grid
 * index, and that index picks the label value, the fill colour and whether the cell is outlined.
 * Each cell collects colorIndex as state, so every cell recomposes when the selection changes.
 * Tapping writes back through setColorBrightnessIndex, where -1 means no cell is selected.
 * Portrait and landscape build the same modifier chain and differ only in how the circle is sized.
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
import com.lanrotro.ledlamppro.ui.palette.NewColdAndWarmViewModel

 /**
  * One instance serves every cell, so all cells read and write the same viewModel.colorIndex.
  */
 class BrightnessAndFlashItem (
     private val items: List<Int>,
     private val isLandscapeEnter: Boolean,
     private val viewModel : NewColdAndWarmViewModel,

 ) {
     /**
      * The index it must be within items, or items[it] throws IndexOutOfBoundsException.
      */
     @Composable
     operator fun invoke(
         scope: LazyGridItemScope,
         it: Int
     ) {
         // The label shows the stored value, not the index: with items [10, 50, 100], index 1 is
         // labelled "50%".
         val colorNumber = items[it]
         // It is declared without a value, so each orientation branch must assign it exactly once.
         val modifier :Modifier
         // Colour comes from the cell's position, not its value: cells 0-2 are white, 3-5 yellow,
         // 6-8 colorFFFFFF80, and any other index white.
         val color = when (it){
             0->{ Color.White}
             1->{Color.White}
             2-> {Color.White}

             3->{Color.Yellow}
             4->{Color.Yellow}
             5->{Color.Yellow}

             6->{ colorFFFFFF80}
             7->{ colorFFFFFF80}
             8->{ colorFFFFFF80}
             else -> {Color.White }
         }
         // In portrait the swatch takes the full cell width, and aspectRatio(1f) makes it a square
         // before it is clipped to a circle.
         if (isLandscapeEnter.not()) {
             modifier = Modifier
                 .fillMaxWidth()
                 .padding(horizontal = 20.dp, vertical = 15.dp)
                 .aspectRatio(1f)
                 .clip(CircleShape)
                 .background(
                     color = color
                 )
                 .border(
                     width = 1.dp,
                     color = if (viewModel.colorIndex.collectAsState().value != it) Color.Transparent else color,
                     CircleShape
                 )
                 .border(
                     width = 3.dp,
                     color = if (viewModel.colorIndex.collectAsState().value == it) {
                         // Only the selected cell gets the 3dp ring, in the theme colour
                         // flashBorderColor resolved from the current context; other cells draw a
                         // transparent border of the same width, so their size does not change.
                         Color(
                             LocalContext.current.getResourceData(
                                 R.attr.flashBorderColor
                             ).toInt()
                         )
                     } else Color.Transparent,
                     CircleShape
                 )
                 .clickable {
                     // The click reads colorIndex.value directly, so the toggle uses the latest
                     // selection: if colorIndex is 4, tapping cell 4 sends -1 and tapping cell 2
                     // sends 2.
                     if (viewModel.colorIndex.value != it) {
                         viewModel.setColorBrightnessIndex(it)
                     } else {
                         viewModel.setColorBrightnessIndex(-1)
                     }
                 }

         } else {
             // In landscape a fixed 60dp height, set after the outer padding, limits the circle
             // instead of the cell width.
             modifier = Modifier
                 .padding(horizontal = 60.dp, vertical = 60.dp)
                 .height(60.dp)
                 .padding(horizontal = 20.dp, vertical = 15.dp)
                 .aspectRatio(1f)
                 .clip(CircleShape)
                 .background(
                     color = color
                 )
                 .border(
                     width = 1.dp,
                     color = if (viewModel.colorIndex.collectAsState().value != it) Color.Transparent else color,
                     CircleShape
                 )
                 .border(
                     width = 3.dp,
                     color = if (viewModel.colorIndex.collectAsState().value == it) {
                         Color(
                             LocalContext.current.getResourceData(
                                 R.attr.flashBorderColor
                             ).toInt()
                         )
                     } else Color.Transparent,
                     CircleShape
                 )
                 .clickable {
                     // This is the same toggle as in portrait, so a second tap on the selected
                     // cell clears the selection.
                     if (viewModel.colorIndex.value != it) {
                         viewModel.setColorBrightnessIndex(it)
                     } else {
                         viewModel.setColorBrightnessIndex(-1)
                     }
                 }
         }
         Box(
             modifier = modifier,
             contentAlignment = Alignment.Center
         ) {
             // The dark colorFF0D161F text stays readable on the white, yellow and pale fills.
             Text(
                 text = "$colorNumber%",
                 color = colorFF0D161F,
                 fontSize = 12.sp
             )
         }
     }

 }
