/*
 * Makes an Int callback that hands each color value to the view model's setRGBColor.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

private class SetRgbColorFunction(private val viewModel: TwoLinePointTimingDataViewModel) : Function1<Int,Unit> { override fun invoke(color: Int) { viewModel.setRGBColor(color) } }
