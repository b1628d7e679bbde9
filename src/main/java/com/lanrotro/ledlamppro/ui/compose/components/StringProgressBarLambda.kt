/*
 * Keeps the arguments of a stringProgressBar call, including its numeric bounds, step count, label
 * and optional Brush, and repeats that call with whatever Composer and flags invoke receives.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

class StringProgressBarLambda (
    val progress: Int,
    val min: Int,
    val max: Int,
    val steps: Int,
    val label: String,
    val modifier: Modifier,
    val color: Long,
    val brush: Brush?,
    val strokeWidth: Float,
    val cornerRadius: Float,
    val onValueChange: (Int) -> Unit,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, flags: Int) {
    // Argument order here begins with the progress values rather than the modifier, unlike the
    // other bar wrappers.
    stringProgressBar(
        progress, min, max, steps, label, modifier, color, brush, strokeWidth, cornerRadius,
        onValueChange, changedFlags, changedFlags1, defaultFlags, composer, flags
    )
  }
}
