package com.lanrotro.ledlamppro.ui.compose.screen

/**
 * Sets or clears only bit 32; e.g. 0 with true gives 32.
 */
private suspend fun twoLinePointSwitchWeekBit32(b: Boolean, weeksSelected: Int, onValueChange: (Int) -> Unit) = onValueChange((if (b) weeksSelected or 32 else weeksSelected and 32.inv()))
