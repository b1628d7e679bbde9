package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.ui.graphics.Color

/**
 * One shared no-op instance serves every preview call.
 */
internal object ColorGridPickerPreviewLambda : Function1<Color, Unit> {
    // The preview ignores color selections
    override fun invoke(color: Color) {
    }
}
