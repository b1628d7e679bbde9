/*
 * Wraps a view model and a fixed index so that calling it with no arguments passes that index to
 * setColorBrightnessIndex.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.palette.NewColdAndWarmViewModel

private class ColorBrightnessIndexAction1(
    private val viewModel: NewColdAndWarmViewModel,
    private val index: Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.setColorBrightnessIndex(index)
    }

}
