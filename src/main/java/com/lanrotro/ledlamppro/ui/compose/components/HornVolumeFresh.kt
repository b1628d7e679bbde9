/*
 * Slider type that supplies the second horn slider mipmap and is chosen outside dark mode.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import com.lanrotro.ledlamppro.R

data object HornVolumeFresh:
    ProgressBarType(res = R.mipmap.ic_horn_slider_2)
