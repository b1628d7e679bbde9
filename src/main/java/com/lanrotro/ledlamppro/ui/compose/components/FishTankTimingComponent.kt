package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.screen.TwoLinePointTimingListItem

// Two-line point timing list screen: a bordered box with a title and a lazy
// list of timing rows followed by an add row.
@Composable
fun TwoLinePointTimingListScreen(
    timingList: SnapshotStateList<LEDTiming>,
    onAddClick: () -> Unit = {},
    onItemToggle: (Int, Boolean) -> Unit = { _, _ -> },
    onItemClick: (Int) -> Unit = { _ -> },
    onItemLongClick: (Int) -> Unit = { _ -> },
    isEditable: Boolean = false,
    isSelectable: Boolean = false
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp, vertical = 0.dp)
            .border(
                width = 1.5.dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0.4f),
                        Color.White.copy(alpha = 0.4f)
                    )
                ),
                shape = RoundedCornerShape(10.dp)
            )
            .background(
                color = Color(0x60FFFFFF),
                shape = RoundedCornerShape(10.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.common_timing_list),
                modifier = Modifier
                    .padding(16.dp),
                color = Color.Black,
                fontSize = 12.sp
            )

            // The 50 dp bottom padding leaves room below the add row when scrolled to the end; the
            // 16 dp spacing also applies before the add row.
            LazyColumn(
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 50.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            )  {
                // Keys come from each timing's id, so ids must be unique in the list, since
                // Compose rejects duplicate keys. Keyed rows keep their state with the timing when
                // items are added, removed or reordered. Reading the size of the SnapshotStateList
                // recomposes the list whenever it changes.
                items(
                    count = timingList.size,
                    key = {
                        timingList[it].id
                    }
                ) { index ->
                    TwoLinePointTimingListItem(
                        timingList,
                        index,
                        onItemLongClick,
                        onItemClick,
                        onItemToggle)
                }

                // The add row always comes after the last timing, so it still shows when the list
                // is empty; it gets the same edit flag as the rows.
                item {
                    FTAddTimingButton(
                        onClick = onAddClick,
                        enabled = isEditable
                    )
                }
            }
        }
    }
}
