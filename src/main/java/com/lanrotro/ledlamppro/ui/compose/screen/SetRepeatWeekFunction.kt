/*
 * Wraps the view model so a single Boolean callback forwards the repeat-week choice to
 * setRepeatWeek.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

private class SetRepeatWeekFunction(private val viewModel: TwoLinePointTimingDataViewModel) : Function1<Boolean,Unit> { override fun invoke(repeat: Boolean) = viewModel.setRepeatWeek(repeat) }
