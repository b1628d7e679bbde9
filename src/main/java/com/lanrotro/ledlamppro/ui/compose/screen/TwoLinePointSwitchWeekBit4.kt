/*
 * Checked ORs 4 into weeksSelected, unchecked clears just that bit; e.g. 6 unchecked reports 2.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

private suspend fun twoLinePointSwitchWeekBit4(checked: Boolean, weeksSelected: Int, onValueChange: (Int) -> Unit) = onValueChange((if (checked) weeksSelected or 4 else weeksSelected and 4.inv()))
