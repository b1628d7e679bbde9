/*
 * Click handler for an internal grid cell that can be called as a no-argument function, mirroring
 * the DIY handler. It keeps the two selection states from both being set at once.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.MutableIntState
import com.lanrotro.ledlamppro.database.ELKEffect

/**
 * INTERNAL item click:
 * - select INTERNAL index
 * - unselect DIY
 * - invoke onClick(effect)
 */
internal class EffectModeScreenInternalClick(
    private val index: Int,
    private val onClick: (ELKEffect) -> Unit,
    private val effect: ELKEffect,
    private val internalSelectedIndex: MutableIntState,
    private val diySelectedIndex: MutableIntState,
) : () -> Unit {
    /**
     * The internal index is set first and the DIY index is set to -1, which no DIY cell index
     * matches. Then onClick receives the effect.
     */
    override fun invoke() {
        internalSelectedIndex.intValue = index
        diySelectedIndex.intValue = -1
        onClick(effect)
    }
}
