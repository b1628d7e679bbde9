/*
 * Keeps a Compose-observable list of LED timings, filled from the database and kept in step with
 * the device over BLE. Each edit (switch, delete, updateOrSave) changes the list first inside
 * viewModelScope. It then launches two child coroutines: one sends the whole list to the device,
 * and the other writes it back to the database.
 */
package com.lanrotro.ledlamppro.ui.symphony.timing

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.util.getLEDTimingListFromSql
import com.lanrotro.ledlamppro.util.updateMultiTimer
import kotlinx.coroutines.launch

class TimingSettingViewModel : ViewModel() {
    val timingList: SnapshotStateList<LEDTiming> = mutableStateListOf<LEDTiming>()
    var timerNum = 6

    /**
     * Fills the list from the database before asking the device for its timings, in order within
     * one coroutine.
     */
    fun init() {
        viewModelScope.launch {
            update()
            readTimingData()
        }
    }

    fun update() {
        timingList.clear()
        timingList.addAll(getLEDTimingListFromSql())
    }

    /**
     * An index outside timingList throws IndexOutOfBoundsException; the entry is changed in place.
     */
    fun switch(index: Int, enabled: Boolean) {
        viewModelScope.launch {
            timingList[index].isEnabled = enabled
            launch {
                sendTimingData()
            }
            launch {
                saveToSql()
            }
        }
    }

    fun delete(index: Int) {
        viewModelScope.launch {
            timingList.removeAt(index)
            launch {
                sendTimingData()

            }
            launch {
                saveToSql()

            }
        }
    }

    fun updateOrSave(ledTiming: LEDTiming) {
        viewModelScope.launch {
            // Entries match by id: a missing id (index -1) is appended at the end, while a found
            // one is replaced at the same position, keeping the order.
            val index = timingList.indexOfFirst { it.id == ledTiming.id }
            if (index == -1) {
                timingList.add(ledTiming)
            } else {
                timingList.removeAt(index)
                timingList.add(index, ledTiming)
            }

            // Both child coroutines start after the edit above, so both see the updated list.
            launch {
                sendTimingData()
            }
            launch {
                saveToSql()
            }

        }

    }

    /**
     * Converts every entry and sends the whole list with timerNum, not only the changed entry.
     */
    private fun sendTimingData() {
        val arrayList = arrayListOf<ELKTiming>()
        timingList.forEach {
            arrayList.add(it.toELKTiming())
        }
        BleTDManager.setMultiTimingArray(arrayList, timerNum)
    }

    private fun readTimingData() {
        BleTDManager.getMultiTimingArray()
    }

    private fun saveToSql() {
        updateMultiTimer(timingList)
    }
}
