/*
 * Picks the content for each pager page by index: palette, mode tabs, mic and scene, in that
 * order. Each page is wired to the matching view model setter, and any other index shows nothing.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList

import com.lanrotro.ledlamppro.ui.symphony.timing.TimingDataViewModel

internal class PagerPageContent(private val viewModel: TimingDataViewModel) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        when (page) {
            0 -> PaletteScreen(
                color = viewModel.color.intValue,
                onColorChange = viewModel::setRGBColor
            )

            1 -> {
                // Each recomposition of this page makes a new snapshot-state copy of the view
                // model's tab list.
                val modeList = viewModel.modeListWithTab.toMutableStateList()
                SYModeScreen(
                    modeListWithTab = modeList,
                    sendCmd = viewModel::setSymphonyMode,
                    tabPageChanged = { index ->
                        if (index != viewModel.currentSelectedIndex) {
                            // The index is stored before loading, so tapping the same tab again
                            // fails the check above and does not fetch again.
                            viewModel.currentSelectedIndex = index
                            loadModeGifData(index, viewModel)
                        }
                    },
                )
                // This runs on every recomposition of page 1 while the first tab is selected, and
                // each run requests that tab's images again.
                if (viewModel.currentSelectedIndex == 0) {
                    //如果是第一个Tab，则加载默认的模式图片
                    loadModeGifData(0, viewModel)
                }
            }

            2 -> MicScreen(
                micList = viewModel.micList,
                onClick = viewModel::setSymphonyMicRhythmMode
            )

            3 -> SceneScreen(
                sceneList = viewModel.sceneList,
                onClick = viewModel::setSymphonyScene
            )
        }
    }
}
