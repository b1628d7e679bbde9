/*
 * Keeps a Compose-observable list of fish-tank LED timings, loaded from SQL through a filter, and
 * pushes each edit to the device over BLE and back to storage. The switch, delete and updateOrSave
 * methods change timingList first, then start sending and saving as separate coroutines. The list
 * starts empty, so init or update must run before any index-based call.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.util.getLEDTimingListFromSql
import com.lanrotro.ledlamppro.util.updateMultiTimer

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FishTankTimingSettingViewModel : ViewModel() {
    val timingList = mutableStateListOf<LEDTiming>()
    var timerNum = 5
    var isReadingBack = mutableStateOf(false)

    fun init() {
        viewModelScope.launch { update() }
    }

    fun update() {
        // Clearing first makes a reload replace the entries rather than duplicate them.
        timingList.clear()
        timingList.addAll(fishTankTimingListFromSql)
    }

    // Timings with a two-line order number of 0 are only kept when their type value is 0..3
    private val fishTankTimingListFromSql: List<LEDTiming>
        get() {
            val list = getLEDTimingListFromSql()
            val ledTimingList = mutableListOf<LEDTiming>()
            for (bean in list) {
                if (bean.twoLineOrderNum != 0 || (bean.type.value >= 0 && bean.type
                        .value < 4)
                ) ledTimingList.add(bean)
            }
            return ledTimingList
        }

    fun switch(index: Int, enabled: Boolean, synchronizeDevices: Boolean = false) {
        val timing = timingList[index]
        // Bit 4 of the stored order number is carried over; enabling also sets 0x1100
        val n = timing.twoLineOrderNum shr 4 and 1
        // Example: a stored value of 0x11 gives n = 1. Enabling it yields 0x1111 and disabling it
        // yields 0x11. The low bit comes from n when synchronizeDevices is true, and from the
        // stored value otherwise.
        val orderNum = (if (enabled) n shl 4 or 0x1100 else n shl 4) or
                (if (synchronizeDevices) n else timing.twoLineOrderNum and 1)
        timingList[index] = timing.copy(isEnabled = enabled, twoLineOrderNum = orderNum)
        viewModelScope.launch {
            launch { sendTimingData(timingList) }
            launch { saveToSql() }
        }
    }

    fun delete(index: Int) {
        viewModelScope.launch {
            launch {
                timingList.removeAt(index)
                sendTimingData(timingList)
            }
            launch { saveToSql() }
        }
    }

    fun updateOrSave(ledTiming: LEDTiming) {
        viewModelScope.launch {
            // Entries are matched by id. An existing timing is replaced at its position, and an
            // unknown id is appended.
            val i = timingList.indexOfFirst { it.id == ledTiming.id }
            if (i == -1) {
                timingList.add(ledTiming)
            } else {
                timingList.removeAt(i)
                timingList.add(i, ledTiming)
            }
            launch { sendTimingData(timingList) }
            launch { saveToSql() }
        }
    }

    private fun sendTimingData(ledTimingList: List<LEDTiming>) {
        BleTDManager.setFTMultiTimingArray(ledTimingList)
        viewModelScope.launch {
            // The sync runs one second later in its own coroutine, so sendTimingData returns
            // without waiting.
            delay(1000L)
            BleTDManager.syncFTData()
        }
    }

    fun readTimingData(): Boolean {
        return BleTDManager.getTLPMultiTimingArray()
    }

    private fun saveToSql() {
        // Saves the live timingList, so the save includes any edits made before it runs.
        updateMultiTimer(timingList)
    }
}
