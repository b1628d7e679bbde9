/*
 * Composes one pager page as a two-column grid of mode items with ready-made string names, taken
 * from the tab list entry at that page index. Before the grid is built, it syncs tab selection:
 * when the pager's current page differs from lastPage, it stores the new page and calls
 * tabPageSelected. Tapping an item records its command in curSendCmd and sends both the page and
 * the command.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

internal class ModeStringListWithTabRowPageLambda(
    private val pagerState: PagerState,
    private val tabPageSelected: (Int) -> Unit,
    private val lastPage: MutableState<Int>,
    private val modeListWithTab: List<Pair<String, List<ModeStringItem>>>,
    private val sendCmd: (Int, Int) -> Unit,
    private val curSendCmd: MutableIntState
) : Function4<PagerScope, Int, Composer, Int, Unit> {
  override fun invoke(
    pagerScope: PagerScope,
    page: Int,
    composer: Composer,
    i: Int,
  ): Unit {
    // Because lastPage is updated before the callback runs, the notification fires once per page
    // change, even though every composed page runs this check.
    if (pagerState.currentPage != lastPage.value) {
      lastPage.value = pagerState.currentPage
      tabPageSelected(lastPage.value)
    }

    LazyVerticalGrid(
      columns = GridCells.Fixed(2),
      contentPadding = PaddingValues(16.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      // Use .second for String mode items
      val modes = modeListWithTab[page].second
      for (modeItem in modes) {
        // Keys must be unique within a page, so two items sharing a cmd would make the grid fail.
        item(key = modeItem.cmd) {
          val isSelected = curSendCmd.value == modeItem.cmd
          NewModeItemComponent(
            isSelected = isSelected,
            modeIcon = modeItem.image,
            modeName = modeItem.name,
            modeCmd = modeItem.cmd,
            sendCmd = remember(sendCmd, page) {
                { cmd: Int ->
                    curSendCmd.value = cmd
                    // Sends the page this grid was built for, whatever the pager's current page is
                    // at tap time.
                    sendCmd(page, cmd)
                }
            },
            imgPath = modeItem.imgPath,
          )
        }
      }
    }
  }
}
