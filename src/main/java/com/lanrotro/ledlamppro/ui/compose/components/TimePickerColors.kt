/*
 * Holds the text and curtain colors a time picker draws with. Equality and hashing compare both
 * colors, so instances with equal colors count as equal. copy builds a new instance that changes
 * only the colors passed in.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
class TimePickerColors(
    val textColor: Color,
    val curtainColor: Color,
) {
    fun copy(
        textColor: Color = this.textColor,
        curtainColor: Color = this.curtainColor,
    ): TimePickerColors = TimePickerColors(textColor, curtainColor)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is TimePickerColors) return false
        if (textColor != other.textColor) return false
        if (curtainColor != other.curtainColor) return false
        return true
    }

    /**
     * Combines both hashes with the multiplier 31, using the same fields as equals, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = textColor.hashCode()
        result = 31 * result + curtainColor.hashCode()
        return result
    }
}
