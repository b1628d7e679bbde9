/*
 * Makes a two-Int callback passing hour then minute, in that order, to the view model's setTime.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

private class SetTimeFunction(private val viewModel : TwoLinePointTimingDataViewModel) : Function2<Int,Int,Unit> { override fun invoke(hour: Int, minute: Int) = viewModel.setTime(hour, minute) }
