/*
 * Captures thirty fixed arguments as a function of a Composer and an Int, and forwards them, plus
 * those two, to paletteLambda1 on each call.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import unnamed.ControlSlotData

/**
 * Fields are read-only, so repeated invokes reuse the same captured values; only composer and
 * changed vary.
 */
class FishTankPaletteLambda1(val modifier: Modifier, val slot: ControlSlotData, val secondarySlot: ControlSlotData?, val onAction: () -> Unit, val onValueA: (Int, Int) -> Unit, val onValueB: (Int, Int) -> Unit, val content: (Int, Boolean) -> Unit, val intA: Int, val intB: Int, val intC: Int, val intD: Int, val listA: List<String>, val intE: Int, val intF: Int, val intG: Int, val intH: Int, val listB: List<String>, val listC: List<String>, val content2: (Int, String) -> Unit, val content3: (Int, String) -> Unit, val mapper: (String) -> Int, val intI: Int, val intJ: Int, val floatA: Float, val longA: Long, val flag: Boolean, val intK: Int, val intL: Int, val intM: Int, val intN: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // Arguments are passed positionally in declaration order; with so many Int parameters, a
    // reordering would still compile but mismatch values.
    paletteLambda1(modifier, slot, secondarySlot, onAction, onValueA, onValueB, content, intA, intB, intC, intD, listA, intE, intF, intG, intH, listB, listC, content2, content3, mapper, intI, intJ, floatA, longA, flag, intK, intL, intM, intN, composer, changed)
} }
