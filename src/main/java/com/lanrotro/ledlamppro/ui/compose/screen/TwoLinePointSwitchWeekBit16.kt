/*
 * Sets the 16 flag when checked, else clears it; e.g. 5 checked reports 21.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

private suspend fun twoLinePointSwitchWeekBit16(checked: Boolean, weeksSelected: Int, onValueChange: (Int) -> Unit) = onValueChange((if (checked) weeksSelected or 16 else weeksSelected and 16.inv()))
