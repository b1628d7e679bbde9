/*
 * Holds the arguments of one brushProgressBar call as immutable fields, so the same call can be
 * repeated by invoking this object with a Composer and flag value.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.ranges.IntRange

class BrushProgressBarLambda (
    val modifier: Modifier,
    val index: Int,
    val range: IntRange,
    val type: ProgressBarType,
    val brush: Brush,
    val trackColor: Long,
    val strokeWidth: Float,
    val cornerRadius: Float,
    val color: Color?,
    val glowColor: Long,
    val onValueChange: (Int) -> Unit,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, flags: Int) {
    // Same argument order as the constructor, with the invoke parameters appended last; changing
    // brushProgressBar's parameter list requires matching edits here.
    brushProgressBar(
        modifier, index, range, type, brush, trackColor, strokeWidth, cornerRadius, color,
        glowColor, onValueChange, changedFlags, changedFlags1, defaultFlags, composer, flags
    )
  }
}
