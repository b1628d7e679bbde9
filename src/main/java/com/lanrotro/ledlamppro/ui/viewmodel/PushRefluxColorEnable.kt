/*
 * Passes the reflux color enable flag straight to the engine update function in util.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.util.updateEngineRefluxColorEnable

suspend fun pushRefluxColorEnable(enable: Boolean) = updateEngineRefluxColorEnable(enable)
