package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

/**
 * Forwards the repeat flag unchanged to setRepeatWeek.
 */
private class SetRepeatWeekFunction(private val `$effectTimingDataModel`: TwoLinePointTimingDataViewModel) : Function1<Boolean,Unit> { override fun invoke(it: Boolean) = `$effectTimingDataModel`.setRepeatWeek(it) }
