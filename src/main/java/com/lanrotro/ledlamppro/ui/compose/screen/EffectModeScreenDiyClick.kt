/*
 * Click handler for a DIY grid cell that can be called as a no-argument function. It keeps the DIY
 * selection and the internal selection from both being set at once.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.MutableIntState
import com.lanrotro.ledlamppro.database.ELKEffect

/**
 * DIY item click:
 * - select DIY index
 * - unselect INTERNAL
 * - invoke onClick(effect)
 */
internal class EffectModeScreenDiyClick(
    private val index: Int,
    private val onClick: (ELKEffect) -> Unit,
    private val effect: ELKEffect,
    private val diySelectedIndex: MutableIntState,
    private val internalSelectedIndex: MutableIntState,
) : () -> Unit {
    /**
     * The DIY index is set first and the internal index is set to -1, which matches no cell index.
     * Only then does onClick receive the effect.
     */
    override fun invoke() {
        diySelectedIndex.intValue = index
        internalSelectedIndex.intValue = -1
        onClick(effect)
    }
}
