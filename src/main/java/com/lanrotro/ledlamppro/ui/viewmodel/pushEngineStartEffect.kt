/*
 * Passes the start effect index unchanged to updateEngineStartEffect.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.util.updateEngineStartEffect

internal fun pushEngineStartEffect(index: Int) {
    updateEngineStartEffect(index)
}
