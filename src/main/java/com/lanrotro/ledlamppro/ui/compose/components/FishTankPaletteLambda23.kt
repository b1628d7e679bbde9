/*
 * Captures eighteen fixed arguments and, when called with a Composer and an Int, hands them plus
 * those two to paletteLambda23.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import unnamed.ControlSlotData

class FishTankPaletteLambda23(val modifier: Modifier, val slot: ControlSlotData, val action: () -> Unit, val onChangeA: (Int) -> Unit, val onChangeB: (Long) -> Unit, val onChangeC: (Float) -> Unit, val intA: Int, val intB: Int, val listA: List<String>, val intC: Int, val intD: Int, val listB: List<Int>, val callbackA: (Int) -> Unit, val callbackB: (Long) -> Unit, val action2: () -> Unit, val intE: Int, val intF: Int, val intG: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // Order must match paletteLambda23's parameters exactly; the composer and changed values are
    // always appended last.
    paletteLambda23(modifier, slot, action, onChangeA, onChangeB, onChangeC, intA, intB, listA, intC, intD, listB, callbackA, callbackB, action2, intE, intF, intG, composer, changed)
} }
