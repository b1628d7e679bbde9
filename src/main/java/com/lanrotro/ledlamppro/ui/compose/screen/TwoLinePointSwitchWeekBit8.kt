/*
 * Checked ORs 8 in, unchecked clears it, other bits kept; e.g. 3 checked reports 11.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

private suspend fun twoLinePointSwitchWeekBit8(checked: Boolean, weeksSelected: Int, onValueChange: (Int) -> Unit) = onValueChange((if (checked) weeksSelected or 8 else weeksSelected and 8.inv()))
