/*
 * Pairs a specific lamp mode with an optional effect list, an optional single effect, and a
 * selection flag.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import com.lanrotro.ledlamppro.view.colorfulSyncLamp.LPLampSpecificMode
import com.lanrotro.ledlamppro.view.copperWire.LPLightEffectMode

data class ColorfulSyncLampMode(
    val lpLightEffectMode: LPLampSpecificMode,
    val listMode: MutableList<LPLightEffectMode>? = null,
    val effectMode: LPLightEffectMode? = null,
    var isSelect:Boolean = false
) : BaseObservable()
