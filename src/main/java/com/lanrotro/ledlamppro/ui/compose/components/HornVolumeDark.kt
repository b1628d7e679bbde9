/*
 * Slider type that supplies the first horn slider mipmap and is chosen in dark mode.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import com.lanrotro.ledlamppro.R

data object HornVolumeDark:
    ProgressBarType(res = R.mipmap.ic_horn_slider_1)
