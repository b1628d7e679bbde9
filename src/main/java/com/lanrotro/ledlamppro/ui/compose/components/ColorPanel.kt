/*
 * Shows a fixed palette as a twelve-column grid of tappable swatches and reports the colour that
 * was tapped. ColorGrid keeps the selected index in remembered state. It gives each ColorBox its
 * colour and whether it matches that index. On a tap it updates the index before calling
 * onValueChange, so the highlight and the callback always refer to the same cell. Width
 * measurements taken along the way are only written to the log.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

@Composable
fun ColorGrid(
    onValueChange: (Color) -> Unit = {},
) {
    // The 72 entries fill six rows of the twelve-column grid, placed left to right and then top to
    // bottom. One value appears twice, at indexes 41 and 53; because selection is by index, only
    // the copy that was tapped gets the border.
    val colors = listOf(
        0xFFFF0000, 0xFFFF7407, 0xFFFFFF0D, 0xFF77FF0C,
        0xFF01FF0C, 0xFF03FF7B, 0xFF00FFFF, 0xFF0274F8,
        0xFF0100F3, 0xFF7800F6, 0xFFFF00FF, 0xFFFF0073,
        0xFFFF181B, 0xFFFF8121, 0xFFFFFF24, 0xFF82FF23,
        0xFF32FF22, 0xFF18FF86, 0xFF18FFFF, 0xFF1B80FA,
        0xFF1A16F7, 0xFF8418F8, 0xFFFF17F8, 0xFFFF187F,
        0xFFFF2E31, 0xFFFF8E35, 0xFFFFFF38, 0xFF92FF38,
        0xFF46FF37, 0xFF2EFF94, 0xFF2DFFFF, 0xFF2E8EFA,
        0xFF2F2EF8, 0xFF902DF7, 0xFFFF2BF9, 0xFFFF2E8E,
        0xFFFF4446, 0xFFFF9E4A, 0xFFFFFF50, 0xFF9EFF4E,
        0xFF59FF4C, 0xFF44FFA4, 0xFF44FFFD, 0xFF439CFA,
        0xFF4743F7, 0xFF9E43F8, 0xFFFF42FB, 0xFFFF449D,
        0xFFFF5D60, 0xFFFFAA63, 0xFFFFFF63, 0xFFABFF65,
        0xFF6FFF61, 0xFF44FFA4, 0xFF5CFFFF, 0xFF5BAAFB,
        0xFF5F5AFA, 0xFFAB5CFD, 0xFFFF5BFD, 0xFFFF5CA9,
        0xFFFF7378, 0xFFFFB77A, 0xFFFFFF7C, 0xFFB9FF7E,
        0xFF88FF79, 0xFF74FFBC, 0xFF75FFFF, 0xFF75B7FD,
        0xFF7873FB, 0xFFBB74FE, 0xFFFF74FD, 0xFFFF74B7,
    )

    // 每个颜色对应一个 RGB 值,你可以根据需要自定义不同的 RGB 值
    val rgbColors = listOf(
        0xFF0000, 0xFF7407, 0xFFFF0D, 0x77FF0C,
        0x01FF0C, 0x03FF7B, 0x00FFFF, 0x0274F8,
        0x0100F3, 0x7800F6, 0xFF00FF, 0xFF0073,
        0xFF181B, 0xFF8121, 0xFFFF24, 0x82FF23,
        0x32FF22, 0x18FF86, 0x18FFFF, 0x1B80FA,
        0x1A16F7, 0x8418F8, 0xFF17F8, 0xFF187F,
        0xFF2E31, 0xFF8E35, 0xFFFF38, 0x92FF38,
        0x46FF37, 0x2EFF94, 0x2DFFFF, 0x2E8EFA,
        0x2F2EF8, 0x902DF7, 0xFF2BF9, 0xFF2E8E,
        0xFF4446, 0xFF9E4A, 0xFFFF50, 0x9EFF4E,
        0x59FF4C, 0x44FFA4, 0x44FFFD, 0x439CFA,
        0x4743F7, 0x9E43F8, 0xFF42FB, 0xFF449D,
        0xFF5D60, 0xFFAA63, 0xFFFF63, 0xABFF65,
        0x6FFF61, 0x44FFA4, 0x5CFFFF, 0x5BAAFB,
        0x5F5AFA, 0xAB5CFD, 0xFF5BFD, 0xFF5CA9,
        0xFF7378, 0xFFB77A, 0xFFFF7C, 0xB9FF7E,
        0x88FF79, 0x74FFBC, 0x75FFFF, 0x75B7FD,
        0x7873FB, 0xBB74FE, 0xFF74FD, 0xFF74B7
    )

    // -1 matches no index, so no swatch is highlighted until the first tap, and remember keeps the
    // choice across recompositions.
    var selectedIndex by remember { mutableStateOf(-1) } // 记录当前选中的颜色索引

    BoxWithConstraints {
        val maxWidth = constraints.maxWidth
        val defaultColumn = 12
        // constraints.maxWidth is in pixels, and dividing then multiplying rounds it down to a
        // multiple of 12, for example 1000 px gives 83 * 12 = 996.
        val targetWidth = (maxWidth / defaultColumn) * defaultColumn

        // The result is only logged and does not size the Box or the grid below.
        val boxWidth = maxOf(targetWidth.dp, defaultColumn.dp)
        Log.d("targetWidth", "targetWidth: width = $boxWidth")

        // Clipping rounds the outer corners of the whole grid, so the four corner swatches are cut
        // to the 16 dp curve.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(16.dp))
                .onGloballyPositioned {
                    Log.d("yst", "Box: width = ${it.size.width}")
                }
        ) {

            LazyVerticalGrid(columns = GridCells.Fixed(defaultColumn),
                modifier = Modifier
                    .onGloballyPositioned {
                        Log.d("yst", "LazyVerticalGrid: width = ${it.size.width}")
                    }) {
                // A click sets the index before calling the callback, so the caller receives the
                // same Color that is now drawn with the border.
                itemsIndexed(colors) { index, colorValue ->
                    ColorBox(
                        color = Color(colorValue),
                        isSelected = index == selectedIndex,
                        onClick = {
                            selectedIndex = index
                            onValueChange(Color(colorValue))
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun ColorBox(
    color: Color,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // fillMaxWidth fills the grid cell, so each swatch is one twelfth of the grid's width and 40
    // dp tall. The border is drawn over the background: an unselected box gets a zero-width border
    // in its own colour, and a selected one gets a 1 dp white outline.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color)
            .border(
                width = if (isSelected) 1.dp else 0.dp,
                color = if (isSelected) Color.White else color
            )
            .clickable { onClick() }
            .onGloballyPositioned {
                Log.d("yst", "Box: width = ${it.size}}")
            }
    )
}
