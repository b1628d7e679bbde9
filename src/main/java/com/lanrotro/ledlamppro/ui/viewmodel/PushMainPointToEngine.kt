/*
 * Passes the main point straight to the engine update function in util.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.util.updateEngineMainPoint

suspend fun pushMainPointToEngine(point: Int) = updateEngineMainPoint(point)
