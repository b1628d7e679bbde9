/*
 * Sends the given point, paired with the auxiliary point's current value, to the BLE manager
 * without suspending.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.ble.BleTDManager

 fun MainAuxiliaryEngineViewModel.syncAuxiliaryPointColor(point: Int) = BleTDManager.setEngineGroupPointColor(point, auxiliaryPoint.value)
