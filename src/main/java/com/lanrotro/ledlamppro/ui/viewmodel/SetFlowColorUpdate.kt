/*
 * Passes the color Int unchanged to updateEngineFlowColor, with no view model involved.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.util.updateEngineFlowColor

class SetFlowColorUpdate(private val color: Int) {
    suspend operator fun invoke() {
        updateEngineFlowColor(color)
    }
}
