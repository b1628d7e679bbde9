/*
 * Click handler object that, when invoked, passes its fixed index to setWeatherModeIndex on the
 * view model.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel

internal class WeatherModeOnClick2(private val viewModel: TwoWayCARCWViewModel, private val index: Int) :
    Function0<Unit> {
    override fun invoke() = viewModel.setWeatherModeIndex(index)
}
