/*
 * Composes one mode entry with NewModeItemComponent, marking it selected when curSendCmd equals
 * its command and resolving its name from a string resource.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

internal class NewModeListItemLambda(
    private val modeItem: ModeItem,
    private val sendCmd: (Int) -> Unit,
    private val curSendCmd: MutableIntState
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
  override fun invoke(
    itemScope: LazyGridItemScope,
    composer: Composer,
    i: Int,
  ): Unit {
    // Skips the item's group when the flags and the composer allow it, leaving the prior output in
    // place.
    if (i and 0x51 == 0x10 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    NewModeItemComponent(
      isSelected = curSendCmd.value == modeItem.cmd,
      modeIcon = modeItem.image,
      modeName = stringResource(modeItem.name),
      modeCmd = modeItem.cmd,
      imgPath = modeItem.imgPath,
      sendCmd = remember(sendCmd) {
          { cmd: Int ->
              curSendCmd.value = cmd
              // curSendCmd is set first so the tapped item turns selected, and the remembered
              // wrapper is rebuilt only when sendCmd changes.
              sendCmd(cmd)
          }
      },
    )
  }
}
