/*
 * Click action for one color block: hands curIndex and this block's index to
 * ColorBlocksCardSetIndex, then reports the block's color.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.MutableIntState

internal class ColorBlockClick(
    private val index: Int,
    private val onValueChange: (Int) -> Unit,
    private val color: Int,
    private val curIndex: MutableIntState,
) : Function0<Unit> {
    override fun invoke() {
        ColorBlocksCardSetIndex(curIndex, index)
        onValueChange(color)
    }
}
