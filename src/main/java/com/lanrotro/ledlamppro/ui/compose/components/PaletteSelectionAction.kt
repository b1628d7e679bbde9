/*
 * Bundles a palette item's index and value with a callback and three shared int states, so a call
 * with no arguments runs selectPaletteItem with them.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.MutableIntState

class PaletteSelectionAction(
    val index: Int,
    val value: Int,
    val onValueChange: (Int) -> Unit,
    val indexState: MutableIntState,
    val valueState: MutableIntState,
    val countState: MutableIntState
) : Function0<Unit?> {
    override operator fun invoke() = selectPaletteItem(
        index,
        value,
        onValueChange,
        indexState,
        valueState,
        countState
    )
}
