/*
 * Makes an Int callback that forwards each week value unchanged to the view model's setWeek.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

private class SetWeekFunction(private val viewModel: TwoLinePointTimingDataViewModel) : Function1<Int,Unit> { override fun invoke(week: Int) = viewModel.setWeek(week) }
