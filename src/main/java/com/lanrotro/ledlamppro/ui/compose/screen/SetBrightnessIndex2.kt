/*
 * Zero-argument callback holding one view model and one index; every invocation sets that same
 * color brightness index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel

class SetBrightnessIndex2(private val viewModel: TwoWayCARCWViewModel, private val index: Int) : ()-> Unit {
    override fun invoke() {
        viewModel.setColorBrightnessIndex(index)
    }
}
