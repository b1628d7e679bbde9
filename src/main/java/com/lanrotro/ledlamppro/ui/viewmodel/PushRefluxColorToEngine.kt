/*
 * Passes the reflux color straight to the engine update function in util.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.util.updateEngineRefluxColor

suspend fun pushRefluxColorToEngine(color: Int) = updateEngineRefluxColor(color)
