/*
 * Keeps twenty arguments, with the slot first and the modifier fourth, and on each call forwards
 * them with the supplied Composer and Int to paletteLambda33.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import unnamed.ControlSlotData

class FishTankPaletteLambda33(val slot: ControlSlotData, val onChangeA: (Int) -> Unit, val intA: Int, val modifier: Modifier, val intB: Int, val onChangeB: (Color) -> Unit, val onChangeC: (Color) -> Unit, val listA: List<String>, val intC: Int, val intD: Int, val intE: Int, val listB: List<Int>, val onChangeD: (Color) -> Unit, val onChangeE: (Color) -> Unit, val action: () -> Unit, val flagA: Boolean, val flagB: Boolean, val intF: Int, val intG: Int, val intH: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // The four Color callbacks share a type, as do both flags, so a swapped pair would compile yet
    // misroute values.
    paletteLambda33(slot, onChangeA, intA, modifier, intB, onChangeB, onChangeC, listA, intC, intD, intE, listB, onChangeD, onChangeE, action, flagA, flagB, intF, intG, intH, composer, changed)
} }
