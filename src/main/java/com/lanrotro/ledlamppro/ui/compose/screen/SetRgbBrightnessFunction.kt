/*
 * Adapts the view model into an Int callback that passes each brightness value to
 * setRGBBrightness.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

private class SetRgbBrightnessFunction(private val viewModel: TwoLinePointTimingDataViewModel) : Function1<Int,Unit> { override fun invoke(brightness: Int) = viewModel.setRGBBrightness(brightness) }
