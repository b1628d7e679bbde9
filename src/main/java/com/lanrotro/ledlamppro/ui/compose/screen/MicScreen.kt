/*
 * Shows a three-column grid of labelled tiles, one for each pair in micList, where the pair's
 * first element is the label and its second is a command code. Tapping a tile passes its code to
 * onClick and stores it as the current code. That stored code switches the matching tile's
 * background to the theme's selected brush, while every other tile uses brush434D59. The selection
 * lives only in this composable's remembered state, so the caller never sets or clears it.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brush434D59

@Composable
fun MicScreen(
    micList: List<Pair<String, Int>>,
    onClick: (Int) -> Unit = {},
) {

    // Starting at -1 leaves no tile highlighted until the first tap, unless some pair in micList
    // carries the code -1.
    var curCmd by remember {
        mutableIntStateOf(-1)
    }

    val selectedBrush = ProTheme.colors.selectedItemBrush

    LazyVerticalGrid(
        modifier = Modifier,
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(16.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(48.dp),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
    ) {
        items(
            count = micList.size,
            key = { micList[it].second }
        ) {
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .background(
                        if (curCmd == micList[it].second) {
                            selectedBrush
                        } else {
                            brush434D59
                        },
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        // The callback runs before the highlight moves, and the highlight moves
                        // whatever the callback does with the code.
                        onClick(micList[it].second)
                        curCmd = micList[it].second
                    },
                contentAlignment = Alignment.Center,

                ) {
                Text(text = micList[it].first, color = Color.White)
            }
        }
    }

}

@Preview(device = Devices.TV_1080p, showSystemUi = true)
@Composable
private fun MicScreenPreview() {
    // The eight entries, with codes 0 to 7, fill two full rows of three and a last row of two
    // tiles.
    MicScreen(
        listOf(
            "能量1" to 0,
            "韵律1" to 1,
            "频谱1" to 2,
            "滚动1" to 3,
            "能量2" to 4,
            "韵律2" to 5,
            "频谱2" to 6,
            "滚动2" to 7,
        )
    )
}
