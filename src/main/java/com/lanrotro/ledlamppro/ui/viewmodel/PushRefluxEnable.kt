/*
 * Passes the reflux enable flag straight to the engine update function in util.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.util.updateEngineRefluxEnable

suspend fun pushRefluxEnable(enable: Boolean) = updateEngineRefluxEnable(enable)
