/*
 * ORs 32 into weeksSelected when checked, else masks it out; e.g. 33 unchecked reports 1.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

private suspend fun twoLinePointSwitchWeekBit32(checked: Boolean, weeksSelected: Int, onValueChange: (Int) -> Unit) = onValueChange((if (checked) weeksSelected or 32 else weeksSelected and 32.inv()))
