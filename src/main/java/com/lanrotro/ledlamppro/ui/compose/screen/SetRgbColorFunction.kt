package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

/**
 * Passes the picked colour value unchanged to setRGBColor.
 */
private class SetRgbColorFunction(private val viewModel: TwoLinePointTimingDataViewModel) : Function1<Int,Unit> { override fun invoke(p1: Int) { viewModel.setRGBColor(p1) } }
