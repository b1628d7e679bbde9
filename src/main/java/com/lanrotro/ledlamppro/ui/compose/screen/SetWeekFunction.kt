package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

/**
 * Forwards the whole day bitmask unchanged to setWeek.
 */
private class SetWeekFunction(private val `$effectTimingDataModel`: TwoLinePointTimingDataViewModel) : Function1<Int,Unit> { override fun invoke(it: Int) = `$effectTimingDataModel`.setWeek(it) }
