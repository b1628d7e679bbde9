package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8

/* <<< two-line timing: list, or empty placeholder when there is no timing >>> */
@Composable
fun TwoLinePointTimingAddScreen(
    timingList: SnapshotStateList<LEDTiming>,
    /* <<< From add，跳转到 timing 编辑 >>> */
    onAddClick: () -> Unit = {},
    /* <<< 点击 switch control timing 锁定 >>> */
    onToggle: (index: Int, isChecked: Boolean) -> Unit = { _: Int, _: Boolean -> },
    /* <<< 点击 timing，跳转到相应 timing 编辑 >>> */
    onItemClick: (index: Int) -> Unit = {},
    /* <<< 点击 timing 中 remove，dialog consult >>> */
    onItemRemove: (index: Int) -> Unit = {},
) {
    /* <<< 两line >>> */
    Box(modifier = Modifier.fillMaxSize()) {
        // Reading size from the SnapshotStateList makes this recompose and switch views when the
        // last timing is removed or the first is added.
        if (timingList.size != 0) {
            TwoLinePointTimingListScreen(
               timingList,
               onAddClick = onAddClick,
               onToggle = onToggle,
               onItemClick = onItemClick,
               onItemRemove = onItemRemove
            )
        } else {
            // The placeholder only needs add, since there is nothing to toggle, open or remove.
            EmptyTimingScreen(onAddClick = onAddClick)
        }
    }
}

/* <<< two線火花灯，timing list >>> */
@Composable
fun TwoLinePointTimingListScreen(
    timingList: SnapshotStateList<LEDTiming>,
    /* <<< From add，跳转到 timing 编辑 >>> */
    onAddClick: () -> Unit = {},
    /* <<< 点击 switch control timing 锁定 >>> */
    onToggle: (index: Int, isChecked: Boolean) -> Unit = { _: Int, _: Boolean -> },
    /* <<< 点击 timing，跳转到相应 timing 编辑 >>> */
    onItemClick: (index: Int) -> Unit = {},
    /* <<< 点击 timing 中 remove，dialog consult >>> */
    onItemRemove: (index: Int) -> Unit = {},
) {
    // A Box lets the add button overlay the list at the bottom centre instead of taking space in
    // the column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.common_timing_list),
                modifier = Modifier.padding(16.dp),
                color = colorD7DEE8,
                fontSize = 12.sp
            )
            // The 90dp bottom padding exceeds the 76dp the add button occupies (20dp offset plus
            // 56dp size), so the last timing can scroll clear of the overlaid button.
            LazyColumn(
                /* <<< left right 16, top 0, bottom 90 >>> */
                contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 90.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Items are keyed by each timing's id, so per-item state stays with its timing
                // when entries are removed or reordered. Ids must be unique in the list, because
                // LazyColumn throws on duplicate keys.
                items(
                    count = timingList.size,
                    key = { index -> timingList[index].id }
                ) { index ->
                    /* <<< 两线timing，timing 列item >>> */
                    TwoLinePointTimingListItem(
                        timingList,
                        index,
                        onItemRemove,
                        onItemClick,
                        onToggle
                    )
                }
            }
        }
        /* <<< add button >>> */
        AddTimingButton(
            Modifier.padding(bottom = 20.dp).align(Alignment.BottomCenter),
            56.dp,
            R.drawable.ic_t_add,
            onAddClick
        )
    }
}
