package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Looping, snapping list of numbers that reports the centred one once scrolling stops.
@ExperimentalFoundationApi
@Composable
fun TimePickerItem(
    modifier: Modifier = Modifier,
    range: IntRange = 0..59,
    defaultValue: Int = 1,
    onNumberSelected: (Int) -> Unit
) {
    val rem = rememberLazyListState()
    val count = range.count()
    // The range is repeated 100 times so the wheel looks endless. Entries are index % count, so
    // 0..59 gives 6000 items cycling 0 to 59.
    val list = List(count * 100) { index:Int -> index % count }
    // derivedStateOf recomposes only when the top index changes, not on every scroll pixel.
    val firstVisibleItemIndex by remember { derivedStateOf { rem.firstVisibleItemIndex } }

    LaunchedEffect(Unit) {
        // The list size is a multiple of count, so the midpoint holds 0. Scrolling to midpoint +
        // defaultValue - 1 puts defaultValue one row below the top, in the centre, with room to
        // scroll either way. For 0..59 and default 1, it scrolls to 3000.
        rem.scrollToItem((list.size / 2) + defaultValue - 1)
    }

    Box(
        modifier = modifier
            .height(115.dp)
            .width(86.dp)
            .background(
                color = Color(0xAAFFFFFF),
                shape = RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.TopStart
    )
    {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = rem,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = rem)
        ) {
            itemsIndexed(list) { index, item ->
                // The item after the first visible one sits in the centre of the picker
                val isSelected = index == firstVisibleItemIndex + 1
                BasicText(
                    text = item.toString(),
                    modifier = modifier,
                    style = TextStyle(color = if (isSelected) Color.Black else Color.Gray)
                )
            }

        }

        // This restarts whenever scrolling starts or stops. It reports only when scrolling has
        // stopped, after the snap settles.
        LaunchedEffect(rem.isScrollInProgress) {
            if (!rem.isScrollInProgress) {
                onNumberSelected(list[firstVisibleItemIndex + 1])
            }
        }
    }
}

@ExperimentalFoundationApi
@Composable
fun TwoLinePointWeekPicker(week: Int = 0, onWeekChange: (Int) -> Unit, flag: Boolean = false) {
    FTSwitchWeekComponent(Modifier, week, onWeekChange, flag)
}
