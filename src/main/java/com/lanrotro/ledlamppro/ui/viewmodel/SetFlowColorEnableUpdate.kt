/*
 * Hands the flow-color enable flag to updateEngineFlowColorEnable, with no view model involved.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.util.updateEngineFlowColorEnable

class SetFlowColorEnableUpdate(private val enable: Boolean) {
    suspend operator fun invoke() {
        updateEngineFlowColorEnable(enable)
    }
}
