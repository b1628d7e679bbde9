/*
 * Stores seventeen arguments, including a nullable Brush and Color, and replays them with the
 * given Composer and Int into paletteLambda27 whenever invoked.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class FishTankPaletteLambda27(val modifier: Modifier, val intA: Int, val range: IntRange, val type: ProgressBarType, val brush: Brush?, val longA: Long, val floatA: Float, val floatB: Float, val floatC: Float, val floatD: Float, val color: Color?, val longB: Long, val flag: Boolean, val callback: (Int) -> Unit, val intB: Int, val intC: Int, val intD: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // The four Float and two Long arguments sit side by side, so their positions must stay aligned
    // with paletteLambda27.
    paletteLambda27(modifier, intA, range, type, brush, longA, floatA, floatB, floatC, floatD, color, longB, flag, callback, intB, intC, intD, composer, changed)
} }
