package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.ble.BleTDManager

class SetAuxiliaryPointColor(private val model: MainAuxiliaryEngineViewModel, private val point: Int) {
    suspend operator fun invoke() {
        // mainPoint's value is cast to Number, so a null or non-number value throws here.
        BleTDManager.setEngineGroupPointColor(
            (model.mainPoint.value as Number).toInt(),
            point
        )
    }
}
