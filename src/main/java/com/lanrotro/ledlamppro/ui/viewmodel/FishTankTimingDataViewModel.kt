/*
 * Holds the editable state of one timed action for two outputs as Compose state. initTwoLineTiming
 * copies an existing LEDTiming into this state, the setters and the exposed MutableState objects
 * let the UI change it, and save packs it back into a new LEDTiming. The enabled and on flags of
 * both outputs travel as one packed integer, twoLineOrderNum, which parseDeviceInfo decodes and
 * save rebuilds with the same bit positions. The seven day flags are kept as one bitmask in week.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.LEDTiming
import kotlin.random.Random
import kotlinx.coroutines.launch

class FishTankTimingDataViewModel: ViewModel() {
    /**
     * Zero marks an entry that has not been saved yet. save then draws a random id and uses the
     * list size as the index, while initTwoLineTiming overwrites it when an existing entry is
     * edited.
     */
    var id = 0L

    var index = 0

    // 设备1和2的独立开关状态
    private val _device1Switch = mutableIntStateOf(0)
    /**
     * Each public val returns the same state object as its private field, so callers can write to
     * it directly and not only through the setters.
     */
    val device1Switch = _device1Switch

    private val _device2Switch = mutableIntStateOf(0)
    val device2Switch = _device2Switch

    // 设备1和2的独立启用状态
    private val _device1Enabled = mutableStateOf(true)
    val device1Enabled = _device1Enabled

    private val _device2Enabled = mutableStateOf(true)
    val device2Enabled = _device2Enabled

    private val _hour = mutableIntStateOf(0)
    val hour = _hour

    private val _minute = mutableIntStateOf(0)
    val minute = _minute

    private val _repeatSeted = mutableStateOf(false)
    val repeatSeted = _repeatSeted

    private val _week = mutableIntStateOf(0)
    val week = _week

    private val _isEnabled = mutableStateOf(true)
    val isEnabled: MutableState<Boolean> = _isEnabled

    fun initTwoLineTiming(ledTiming: LEDTiming) {
        viewModelScope.launch {
            id = ledTiming.id
            index = ledTiming.index
            hour.intValue = ledTiming.hour
            minute.intValue = ledTiming.minute
            repeatSeted.value = ledTiming.repeatSeted
            isEnabled.value = ledTiming.isEnabled

            // 解析时间状态数据
            parseDeviceInfo(ledTiming.twoLineOrderNum)

            // 设置星期几的复选框状态
            var week = 0
            // Day 7 maps to bit 6 (0x40) and days 1 to 6 map to bits 0 to 5. For example, only
            // days 1 and 7 on gives 0x01 or 0x40 = 0x41, and save reads these same bits back.
            week = if (ledTiming.isWeekOn_7) week or 0x40 else week
            week = if (ledTiming.isWeekOn_1) week or 0x01 else week
            week = if (ledTiming.isWeekOn_2) week or 0x02 else week
            week = if (ledTiming.isWeekOn_3) week or 0x04 else week
            week = if (ledTiming.isWeekOn_4) week or 0x08 else week
            week = if (ledTiming.isWeekOn_5) week or 0x10 else week
            week = if (ledTiming.isWeekOn_6) week or 0x20 else week
            this@FishTankTimingDataViewModel.week.intValue = week

            Log.d("ooon_lets_test", "FishTankTimingDataViewModel.initTwoLineTiming: ${"twoLineOrderNum=${ledTiming.twoLineOrderNum} parsed: device1Enabled=${device1Enabled.value}, device2Enabled=${device2Enabled.value}, device1Switch=${device1Switch.intValue}, device2Switch=${device2Switch.intValue}"}")
        }
    }

    /**
     * Decodes the packed value into the four state fields, one bit per flag, and ignores all other
     * bits. For example, 0x1010 gives device 1 enabled and on, and device 2 disabled and off.
     */
    private fun parseDeviceInfo(deviceInfo: Int) {
        // twoLineOrderNum 解析：
        // bit 12: 设备1启用状态 (1=启用, 0=禁用)
        // bit 8: 设备2启用状态 (1=启用, 0=禁用)
        // bit 4: 设备1开关状态 (1=开启, 0=关闭)
        // bit 0: 设备2开关状态 (1=开启, 0=关闭)

        // 解析设备1和设备2的独立启用状态
        _device1Enabled.value = ((deviceInfo shr 12) and 0x01) == 1  // bit 12
        _device2Enabled.value = ((deviceInfo shr 8) and 0x01) == 1   // bit 8

        // 解析设备1和设备2的独立开关状态
        this@FishTankTimingDataViewModel.device1Switch.intValue = (deviceInfo shr 4) and 0x01  // bit 4
        this@FishTankTimingDataViewModel.device2Switch.intValue = deviceInfo and 0x01          // bit 0

        Log.d("ooon_lets_test", "parseDeviceInfo: deviceInfo=0x${deviceInfo.toString(16)} -> device1Enabled=${device1Enabled.value}, device2Enabled=${device2Enabled.value}, device1Switch=${device1Switch.intValue}, device2Switch=${device2Switch.intValue}")
    }

    /**
     * Stores the switch as 0 or 1 so save can shift it straight into bit 4 or bit 0.
     */
    fun setDevice1Switch(on: Boolean) {
        viewModelScope.launch {
            device1Switch.intValue = if (on) 1 else 0
        }
    }

    fun setDevice2Switch(on: Boolean) {
        viewModelScope.launch {
            device2Switch.intValue = if (on) 1 else 0
        }
    }

    // 切换设备1启用状态
    fun toggleDevice1Enabled(enabled: Boolean) {
        viewModelScope.launch {
            device1Enabled.value = enabled
        }
    }

    // 切换设备2启用状态
    fun toggleDevice2Enabled(enabled: Boolean) {
        viewModelScope.launch {
            device2Enabled.value = enabled
        }
    }

    /**
     * The writes run inside coroutines of viewModelScope, so they do not happen if that scope is
     * already cancelled.
     */
    fun setTime(hour: Int, minute: Int) {
        viewModelScope.launch {
            launch {
                this@FishTankTimingDataViewModel.hour.intValue = hour
                this@FishTankTimingDataViewModel.minute.intValue = minute
            }
        }
    }

    fun setWeek(week: Int) {
        viewModelScope.launch {
            launch {
                this@FishTankTimingDataViewModel.week.intValue = week
            }
        }
    }

    fun save(size: Int, synchronizeDevices: Boolean = false): LEDTiming {
        // Both values follow from the id. A new entry (id 0) gets a random id and index size,
        // placing it after the current size entries, while an edited entry keeps both.
        val index = if (id == 0L) size else this.index
        val id = if (id == 0L) Random.nextLong() else this.id

        // 构建设备启用状态：bit12=设备1启用, bit8=设备2启用, bit4=设备1开关, bit0=设备2开关
        val device1EnabledBit = if (device1Enabled.value) 1 else 0
        // With synchronizeDevices, device 2 copies device 1's enabled and switch bits, and its own
        // state is ignored.
        val device2EnabledBit = if (synchronizeDevices) device1EnabledBit else (if (device2Enabled.value) 1 else 0)
        val device1SwitchBit = device1Switch.intValue
        val device2SwitchBit = if (synchronizeDevices) device1SwitchBit else device2Switch.intValue

        // Example: device 1 enabled and on with device 2 enabled and off gives 0x1000 or 0x100 or
        // 0x10 = 0x1110.
        val deviceInfo = (device1EnabledBit shl 12) or
                        (device2EnabledBit shl 8) or
                        (device1SwitchBit shl 4) or
                        (device2SwitchBit)

        Log.d("ooon_lets_test", "FishTankTimingDataViewModel.save: deviceInfo=0x${deviceInfo.toString(16)} (${device1Enabled.value},${(device2EnabledBit != 0)},${device1Switch.intValue},${device2SwitchBit})")

        val type = LEDTiming.TimingType.ACTION
        val hour = hour.intValue
        val minute = minute.intValue
        // 是否开启
        val isOn = device1Enabled.value || (device2EnabledBit != 0)
        val week = week.intValue

        // Each weekday flag is the matching bit of week, which reverses the packing done in
        // initTwoLineTiming.
        val ledTiming =  LEDTiming(
            type = type,
            hour = hour,
            minute = minute,
            index = index,
            isWeekOn_1 = (week and 0x01) != 0,
            isWeekOn_2 = (week shr 1 and 0x01) != 0,
            isWeekOn_3 = (week shr 2 and 0x01) != 0,
            isWeekOn_4 = (week shr 3 and 0x01) != 0,
            isWeekOn_5 = (week shr 4 and 0x01) != 0,
            isWeekOn_6 = (week shr 5 and 0x01) != 0,
            isWeekOn_7 = (week shr 6 and 0x01) != 0,
            isEnabled = isOn,
            id = id,
            twoLineOrderNum = deviceInfo
        )
        // The packed value is also passed as the first element of the SWITCH function's pair, with
        // 0 as the second.
        ledTiming.function = LEDTiming.Function.SWITCH(Pair(deviceInfo, 0))
        // repeatSeted is not passed to the constructor here, so it is set on the built object
        // afterwards.
        ledTiming.repeatSeted = repeatSeted.value
        return ledTiming
    }
}
