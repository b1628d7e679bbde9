/*
 * Zero-argument callback that, each time it runs, hands its fixed index to the view model's color
 * brightness setter.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel

class SetBrightnessIndex1(private val viewModel: TwoWayCARCWViewModel, private val index: Int) : ()-> Unit {
    override fun invoke() {
        viewModel.setColorBrightnessIndex(index)
    }
}
