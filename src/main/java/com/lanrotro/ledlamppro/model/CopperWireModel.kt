/*
 * Observable list item pairing a copper wire mode with a light effect mode.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import com.lanrotro.ledlamppro.view.copperWire.LPCopperWireMode
import com.lanrotro.ledlamppro.view.copperWire.LPLightEffectMode

/**
 * The mutable isSelect flag counts in equals and hashCode.
 */
data class CopperWireModel(
    val copperWireMode: LPCopperWireMode,
    val effectMode:LPLightEffectMode,
    var isSelect:Boolean = false
    ): BaseObservable()
