/*
 * Adapts RainbowRingPalette color callbacks into a single Int callback and forwards only the
 * changes whose fromUser flag is true.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.graphics.PointF
import com.lanrotro.ledlamppro.view.RainbowRingPalette

class PaletteComponentColorListener internal constructor(
    val onValueChange: (Int) -> Unit
) : RainbowRingPalette.OnColorfulChangedListener {
    override fun onColorChanged(
        color: Int,
        point: PointF?,
        fromUser: Boolean
    ) {
        if (fromUser) {
            onValueChange(color)
        }
    }
}
