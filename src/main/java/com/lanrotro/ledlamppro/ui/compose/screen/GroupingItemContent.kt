/*
 * Draws one cell of the group-recognition grid as a rounded box showing the item's text. The cell
 * is highlighted when the view model's groupRecognition value equals its index. Tapping a cell
 * sends its index to the view model and shows a wait dialog. The dismissal is then scheduled with
 * scheduleDelay(1500L) and run on the UI thread. An instance is invoked with the grid item scope
 * and an index, and items must hold an entry for every index the grid requests.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.AutoSizeTextView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.viewmodel.MainAuxiliaryEngineViewModel
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.scheduleDelay

class GroupingItemContent(
    private val items: List<String>,
    private val viewModel: MainAuxiliaryEngineViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Collecting the state flow as Compose state makes every cell recompose when the selection
        // changes, so the highlight moves without other wiring.
        val brush by viewModel.groupRecognition.collectAsState()
        // The value is compared after toInt, so a value of 2 highlights the third cell, at index
        // 2.
        val selectedItemBrush =
            if (brush.toInt() == index) ProTheme.colors.selectedItemBrush else ProTheme.colors.deviceSettingUnSelectedBrush
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = selectedItemBrush, shape = RoundedCornerShape(35.dp))
                .padding(
                    vertical = 5.dp, horizontal = 10.dp
                )
                .clickable {
                    viewModel.setGroupRecognition(index)
                    DialogUtils.showWaitStr(context)
                    // Hide the wait dialog on the UI thread after a short delay
                    scheduleDelay(1500L) {
                        PictureThreadUtils.runOnUiThread {
                            DialogUtils.dismiss()
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            AutoSizeTextView(
                text = item,
                fontSize = 12,
                color = Color(getResourceData(LocalContext.current, R.attr.deviceSettingGroupDoorColor))
            )
        }
    }
}
