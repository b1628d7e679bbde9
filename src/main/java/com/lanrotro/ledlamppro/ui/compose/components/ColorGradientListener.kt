/*
 * Adapts ColorGradientView's color callback to a plain (Int) -> Unit by forwarding each new color
 * and dropping the view argument.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import com.lanrotro.ledlamppro.view.ColorGradientView.ColorGradientView
import com.lanrotro.ledlamppro.view.ColorGradientView.OnColorChangedListener

class ColorGradientListener(
    private val onValueChange: (Int) -> Unit,
) : OnColorChangedListener {
    override fun onColorChanged(gradientView: ColorGradientView?, color: Int) {
        onValueChange(color)
    }
}
