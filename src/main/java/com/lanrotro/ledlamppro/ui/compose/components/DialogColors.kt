/*
 * Holds the colors for a dialog: container, divider, title and left text colors, plus a brush for
 * the right text. It provides value-style copy, equality and hashing.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class DialogColors(
    val containerColor: Color,
    val dividerColor: Color,
    val titleColor: Color,
    val leftTextColor: Color,
    val rightTextBrush: Brush,
) {
    /**
     * Returns a new instance with any named argument replaced, while omitted arguments keep this
     * instance's values.
     */
    fun copy(
        containerColor: Color = this.containerColor,
        dividerColor: Color = this.dividerColor,
        titleColor: Color = this.titleColor,
        leftTextColor: Color = this.leftTextColor,
        rightTextBrush: Brush = this.rightTextBrush,
    ): DialogColors =
        DialogColors(
            containerColor = containerColor,
            dividerColor = dividerColor,
            titleColor = titleColor,
            leftTextColor = leftTextColor,
            rightTextBrush = rightTextBrush,
        )

    /**
     * Two instances are equal only when all five properties compare equal, and the brush is
     * compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is DialogColors) return false
        if (containerColor != other.containerColor) return false
        if (dividerColor != other.dividerColor) return false
        if (titleColor != other.titleColor) return false
        if (leftTextColor != other.leftTextColor) return false
        if (rightTextBrush != other.rightTextBrush) return false
        return true
    }

    /**
     * Folds the property hashes together with the multiplier 31, so instances that are equal under
     * equals produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = result * 31 + containerColor.hashCode()
        result = result * 31 + dividerColor.hashCode()
        result = result * 31 + titleColor.hashCode()
        result = result * 31 + leftTextColor.hashCode()
        result = result * 31 + rightTextBrush.hashCode()
        return result
    }
}
