/*
 * Passes the auxiliary point to updateEngineAuxiliaryPoint without involving the view model.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.util.updateEngineAuxiliaryPoint

class SetAuxiliaryPointUpdate(private val point: Int) {
    suspend operator fun invoke() {
        updateEngineAuxiliaryPoint(point)
    }
}
