/*
 * Sets one engine's recognition group: it checks the input, updates the list entry, saves it,
 * sends it over BLE, then reloads the whole list from saved state.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.clj.fastble.utils.HexUtil
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.currentEngineGroupRecognitionArray
import com.lanrotro.ledlamppro.util.updateEngineGroupRecognition

internal fun applyGroupRecognition(viewModel: MainAuxiliaryEngineViewModel, index: Int, groupNum: Int) {
    // The index must be inside the list and the group within 1..4, otherwise nothing changes; e.g.
    // index 3 in a list of size 3 returns early.
    if (index !in 0 until viewModel.groupRecognitionList.size || groupNum !in 1..4) return

    val mac = viewModel.groupRecognitionList[index].mac
    viewModel.groupRecognitionList[index].group = groupNum
    updateEngineGroupRecognition(viewModel.groupRecognitionList[index])
    val macByteArray = HexUtil.hexStringToBytes(mac)
    // If the MAC string parses to null, the BLE send is skipped, but the saved update stays.
    if (macByteArray != null) {
        BleTDManager.setEngineGroupRecognitionNumber(macByteArray, groupNum)
    }

    viewModel.groupRecognitionList.clear()
    viewModel.groupRecognitionList.addAll(currentEngineGroupRecognitionArray())
}
