/*
 * Draws a pill-shaped, horizontally scrolling strip with one tab per entry in images. ImageTabBar
 * keeps the current tab index in remembered state, seeded from selectIndex, and passes it to
 * ScrollableTabRow. Each tab's click lambda updates that state first and then calls onClick.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

@Composable
fun ImageTabBar(
    images: List<Int>,
    selectIndex:  Int = -1,
    onClick : (Int) -> Unit = {}
) {
    // The outer box fixes the strip at 28dp tall, insets it 15dp on each side and clips it to 24dp
    // rounded corners, so the tab row inside is bounded by this pill.
    Box(
        Modifier
            .fillMaxWidth()
            .height(28.dp)
            .padding(start = 15.dp, end = 15.dp)
            .clip(RoundedCornerShape(24.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // remember has no key, so selectIndex is read only on first composition. A later change to
        // selectIndex from the caller does not reset curIndex.
        var curIndex by remember {
            mutableIntStateOf(selectIndex)
        }

        // The background is drawn before the padding and clip, so the primary colour fills the
        // whole pill behind the transparent container. The empty indicator and divider lambdas
        // draw no underline or rule, and an edgePadding of 0 starts the first tab at the left
        // edge.
        ScrollableTabRow(
            curIndex,
            Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.primary)
                .padding(1.dp)
                .clip(RoundedCornerShape(24.dp)),
            Color.Transparent,
            edgePadding = 0.dp,
            indicator = {
            },
            divider = {

            }
        ) {
            // Each tab gets its list position and its Int value from images.
            images.forEachIndexed { index, i ->
                ImageTabComponent(
                    Modifier
                        .width(10.dp)
                        .height(26.dp),
                    Modifier
                        .width(16.dp)
                        .height(16.dp),
                    index == selectIndex,
                    index,
                    i,
                    {
                        // The state is set before the callback runs, so the row's selected index
                        // has already changed by the time onClick gets the value.
                        curIndex = index
                        onClick(it)
                    },
                    shape = RoundedCornerShape(24.dp),
                    background = Color.Transparent
                )
            }

        }

    }
}

@Preview
@Composable
fun ImageTabBarPreview() {
    ProTheme() {

    }
}
