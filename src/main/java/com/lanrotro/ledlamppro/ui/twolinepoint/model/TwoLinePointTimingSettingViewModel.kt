/*
 * Keeps a Compose-observable list of LED timings that is loaded from SQL storage, and after each
 * edit sends the whole list to the BLE manager and writes it back to storage. init loads the list
 * inside viewModelScope. switch, delete and updateOrSave change the list in a coroutine, then
 * start sending and saving as separate child coroutines. readTimingData only passes on the BLE
 * manager's Boolean result.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.model

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.util.getLEDTimingListFromSql
import com.lanrotro.ledlamppro.util.updateMultiTimer
import kotlinx.coroutines.launch

class TwoLinePointTimingSettingViewModel : ViewModel() {
    /**
     * A snapshot list, so Compose readers recompose when entries are added or removed.
     */
    val timingList: SnapshotStateList<LEDTiming> = mutableStateListOf()
    var timerNum: Int = 6

    fun init() {
        viewModelScope.launch {
            update()
        }
        return
    }

    fun update() {
        // Clearing and refilling keeps the same list instance that the UI observes.
        timingList.clear()
        timingList.addAll(getLEDTimingListFromSql())
        return
    }

    fun switch(index: Int, enabled: Boolean) {
        viewModelScope.launch {
            // The index must be in range, or this throws inside the coroutine.
            timingList[index].isEnabled = enabled
            launch { sendTimingData(timingList) }
            launch { saveToSql() }
        }
        return
    }

    fun delete(index: Int) {
        viewModelScope.launch {
            launch {
                // The removal happens inside the same child as the send, so the send sees the
                // shortened list.
                timingList.removeAt(index)
                sendTimingData(timingList)
            }
            launch { saveToSql() }
        }
        return
    }

    fun updateOrSave(ledTiming: LEDTiming) {
        viewModelScope.launch {
            // Position of the timing with the same id, or null if it is new
            var index: Int? = null
            var position: Int
            position = 0
            // Linear search for the first entry with a matching id; with ids [3, 7, 9] and id 7,
            // index becomes 1.
            for (temp in timingList) {
                var isFound: Boolean = false
                var foundIndex: Int? = null
                if (temp.id == ledTiming.id) {
                    isFound = true
                    foundIndex = position
                }
                if (isFound) {
                    index = foundIndex
                    break
                }
                position++
            }
            // A new id is appended, while a known id is replaced at its old position, so the order
            // is kept.
            if (index == null) timingList.add(ledTiming) else {
                timingList.removeAt(index)
                timingList.add(index, ledTiming)
            }
            launch { sendTimingData(timingList) }
            launch { saveToSql() }
        }
        return
    }

    internal fun sendTimingData(ledTimingList: List<LEDTiming>) {
        // toMutableList hands the manager a new list rather than the observed state list.
        BleTDManager.setTLPMultiTimingArray(ledTimingList.toMutableList())
        return
    }

    fun readTimingData(): Boolean {
        return BleTDManager.getTLPMultiTimingArray()
    }

    internal fun saveToSql() {
        updateMultiTimer(timingList)
        return
    }
}
