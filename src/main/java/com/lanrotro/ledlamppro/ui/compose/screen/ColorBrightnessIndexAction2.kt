/*
 * Stores a view model and an index so that a later call with no arguments runs
 * setColorBrightnessIndex with that index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.palette.NewColdAndWarmViewModel

private class ColorBrightnessIndexAction2(
    private val viewModel: NewColdAndWarmViewModel,
    private val index: Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.setColorBrightnessIndex(index)
    }

}
