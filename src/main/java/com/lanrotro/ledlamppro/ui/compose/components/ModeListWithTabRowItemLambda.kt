/*
 * Composes one mode entry through NewModeItemComponent. It resolves the name resource to text and
 * passes the image path. The entry is selected when the shared command state equals its command,
 * and a tap updates that state before the command is sent.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

internal class ModeListWithTabRowItemLambda(
    private val modeItem: ModeItem,
    private val sendCmd: (Int) -> Unit,
    private val curSendCmd: MutableIntState
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
  override fun invoke(
    itemScope: LazyGridItemScope,
    composer: Composer,
    i: Int,
  ): Unit {
    if (i and 0x51 == 0x10 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    // With curSendCmd at 3, only the item whose cmd is 3 is drawn as selected.
    val isSelected = curSendCmd.value == modeItem.cmd
    val iconRes = modeItem.image
    val nameRes = modeItem.name
    val cmd = modeItem.cmd
    
    NewModeItemComponent(
        isSelected = isSelected,
        modeIcon = iconRes,
        modeName = stringResource(nameRes),
        modeCmd = cmd,
        sendCmd = remember(sendCmd) {
            { cmdValue: Int ->
                curSendCmd.value = cmdValue
                // The wrapper is remembered per sendCmd instance, so a new callback from the
                // caller rebuilds it.
                sendCmd(cmdValue)
            }
        },
        imgPath = modeItem.imgPath,
    )
  }
}
