/*
 * Shows and edits a pair of lamp schedules for the current device: an on timer and an off timer,
 * each with a time of day, a set of weekdays and an enabled switch. On start it asks the device
 * for its timings over BLE, then after a delay reads the stored pair with currentTimer(), disables
 * expired one-shot timers and redraws. Clicks raise MutableStateFlow flags that open Compose time
 * and weekday dialogs. Each confirmed dialog or switch toggle writes into the LEDTiming objects,
 * recomputes their next-fire timestamps and saves them with updateCurrentTimer. It then sends them
 * with BleTDManager.setTimingArray and redraws. A broadcast receiver refreshes the screen when
 * timings arrive or the connection changes.
 */
package com.lanrotro.ledlamppro.ui.cms.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.drake.engine.base.EngineFragment
import com.zenviza.convertextlibrary.addLast
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.data.TwoInOneSelectedDevice
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.databinding.FragmentCmsTimingBinding
import com.lanrotro.ledlamppro.ui.compose.components.DialogDefaults
import com.lanrotro.ledlamppro.ui.compose.components.TimerDialogView
import com.lanrotro.ledlamppro.ui.compose.components.WeekDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.util.BLEDOMBTimingResetManager
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentCDTimer
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsConnected
import com.lanrotro.ledlamppro.util.currentIsLampAS
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.currentTimer
import com.lanrotro.ledlamppro.util.isBLEDOMBDevice
import com.lanrotro.ledlamppro.util.isMeshBroadcast
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.timeStamp
import com.lanrotro.ledlamppro.util.toFormatCovering
import com.lanrotro.ledlamppro.util.updateCurrentTimer
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Fragment that keeps the on and off schedules in sync between the stored timers, the BLE device
 * and the views; update() must run before any method that reads onTimer or offTimer.
 */
class CMSTimerFragment :
    EngineFragment<FragmentCmsTimingBinding>(R.layout.fragment_cms_timing) {

    /**
     * Hour and minute last chosen for each timer; applyTimer copies them into the timers sent to
     * LampAS devices, and handleTime copies them into the LEDTiming objects.
     */
    private var onHour = 0
    private var onMinute = 0
    private var offHour = 0
    private var offMinute = 0
    /**
     * Loaded from currentTimer() in update(); while either is null, applyTimer sends nothing and
     * updateUI skips that half of the screen.
     */
    var onTimer: LEDTiming? = null
    var offTimer: LEDTiming? = null
    /**
     * Selected weekday indices, 0 to 6, for each timer; they feed the weekday dialogs and
     * handleWeek, and showWeek rebuilds them from the timer's isWeekOn flags.
     */
    private var selectMenuOnIndexArray: IntArray? = null
    private var selectMenuOffIndexArray: IntArray? = null

    /**
     * Every assignment is mirrored straight into tvOnWeek, so the += in the dialog callback
     * updates the view after each appended day name.
     */
    internal var multiSelectMenuOnWeeks = ""
        set(value) {
            binding.tvOnWeek.text = value
            field = value
        }

    internal var multiSelectMenuOffWeeks = ""
        set(value) {
            binding.tvOffWeek.text = value
            field = value
        }
    /**
     * Writes the formatted time text before storing the field; the text pairs the new hour with
     * the stored minute.
     */
    internal fun setOnHour(value: Int) {
        binding.tvOnTime.text = toFormatCovering(value, onMinute, false)
        onHour = value
    }

    /**
     * Passes the new minute first and the stored hour second with the true flag, which is the
     * reverse of the argument order used by setOnHour.
     */
    internal fun setOnMinute(value: Int) {
        binding.tvOnTime.text = toFormatCovering(value, onHour, true)
        onMinute = value
    }

    internal fun setOffHour(value: Int) {
        binding.tvOffTime.text = toFormatCovering(value, offMinute, false)
        offHour = value
    }

    internal fun setOffMinute(value: Int) {
        binding.tvOffTime.text = toFormatCovering(value, offHour, true)
        offMinute = value
    }

    /**
     * Short weekday names; showWeek reads positions 0 to 6 directly, while the dialog callbacks
     * only read indices below its size.
     */
    private val timingSelectedShorteningNameArray by lazy {
        array(R.array.timing_shortening_name_array)
    }

    private var weeks = array(R.array.timing_week_array)

    /**
     * Read once when the fragment is built and used to show the two-in-one tip row.
     */
    private val isTwoInOne = currentIsTwoInOne() //是否是2in1设备

    private fun isColorfulCar(): Boolean {
        return currentDeviceType().isColorfulCar()
    }

    private fun isColorfulSyncLampG01(): Boolean {
        return currentDeviceType().isColorfulSyncLampG01
    }

    private fun isMeshLamp(): Boolean {
        return currentDeviceType().isMeshBroadcast()
    }

    /**
     * Devices that are G01 lamps or mesh broadcast lamps sync through syncData, and other non-car
     * devices request their timing array. After a device-specific delay, refreshData runs on the
     * UI thread so the reply has time to arrive; if the fragment has no activity by then, the
     * refresh is skipped.
     */
    override fun initData() {
        if (isBLEDOMBDevice()) {
            BLEDOMBTimingResetManager.resetCurrentTargetIfNeeded()
        }
        if (isColorfulSyncLampG01() || isMeshLamp()) {
            BleTDManager.syncData()
        }else if (!isColorfulCar()) {
            timingArray()
        }
        scheduleDelay(LPBleHelper.delayExecuteTimeForTimer()) {
            activity?.runOnUiThread {
                refreshData()
            }
        }
    }

    /**
     * update() must come first because updateUI draws from the onTimer and offTimer it loads;
     * false lets the switches be set from the stored enabled state.
     */
    private fun refreshData() {
        update()
        updateUI(false)
    }

    /**
     * Registers the receiver here so it is paired with the unregister in onDestroyView. Compose
     * dialogs are drawn inside the dialogCompose view.
     */
    override fun initView() {
        registerGetDeviceTimerMessage()
        listener()
        controlColor()
        binding.llTwoInOneTip.isVisible = isTwoInOne

        binding.dialogCompose.setContent {
            ProTheme(style = StylePallet.DARK) {
                // Each dialog is composed only while its flag is true; dismissing or confirming
                // clears the flag, which removes it.
                if (onWeekDialog.collectAsState().value) {
                    Dialog(onDismissRequest = { onWeekDialog.value = false }) {
                        // The weekday name text is rebuilt from the chosen indices, each prefixed
                        // with a space. handleWeek then stores the flags and sends them, and if
                        // the timers are loaded its redraw replaces this text via showWeek.
                        WeekDialogView(
                            weekList = selectMenuOnIndexArray?.toList() ?: listOf(),
                            onConfirm = { weeks ->
                                onWeekDialog.value = false
                                multiSelectMenuOnWeeks = ""
                                weeks.forEach {
                                    if (it < timingSelectedShorteningNameArray.size)
                                        multiSelectMenuOnWeeks += " " + timingSelectedShorteningNameArray[it]
                                }
                                selectMenuOnIndexArray = weeks.toIntArray()
                                handleWeek(true)
                            },
                            onDismiss = {
                                onWeekDialog.value = false
                            }
                        )
                    }
                }
                if (onTimerDialog.collectAsState().value) {
                    Dialog(onDismissRequest = { onTimerDialog.value = false }) {
                        // Starts from the stored hour and minute; confirming updates the label and
                        // fields, then handleTime copies them into the on timer and sends it.
                        TimerDialogView(
                            hour = onHour,
                            minute = onMinute,
                            onConfirm = { hour, minute ->
                                setOnHour(hour)
                                setOnMinute(minute)
                                onTimerDialog.value = false
                                handleTime(true)
                            },
                            onDismiss = {
                                onTimerDialog.value = false
                            }
                        )
                    }
                }

                if (offWeekDialog.collectAsState().value) {
                    Dialog(onDismissRequest = { offWeekDialog.value = false }) {
                        // Same flow as the on-weekday dialog, writing the off-side text and
                        // indices and calling handleWeek(false).
                        WeekDialogView(
                            weekList = selectMenuOffIndexArray?.toList() ?: listOf(),
                            onConfirm = { weeks ->
                                offWeekDialog.value = false
                                multiSelectMenuOffWeeks = ""
                                weeks.forEach {
                                    if (it < timingSelectedShorteningNameArray.size)
                                        multiSelectMenuOffWeeks += " " + timingSelectedShorteningNameArray[it]
                                }
                                selectMenuOffIndexArray = weeks.toIntArray()
                                handleWeek(false)
                            },
                            onDismiss = {
                                offWeekDialog.value = false
                            }
                        )
                    }
                }
                if (offTimerDialog.collectAsState().value) {
                    Dialog(onDismissRequest = { offTimerDialog.value = false }) {
                        // Same flow as the on-time dialog, updating the off fields and sending
                        // with handleTime(false).
                        TimerDialogView(
                            hour = offHour,
                            minute = offMinute,
                            onConfirm = { hour, minute ->
                                setOffHour(hour)
                                setOffMinute(minute)
                                offTimerDialog.value = false
                                handleTime(false)
                            },
                            onDismiss = {
                                offTimerDialog.value = false
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies one fixed colour to all four icons and all eight labels and values.
     */
    private fun controlColor() {
        val color = ContextCompat.getColor(requireContext(), R.color.colorD7DEE8)
        binding.ivRepeat.setColorFilter(color)
        binding.ivRepeatClose.setColorFilter(color)
        binding.ivTime.setColorFilter(color)
        binding.ivTimeClose.setColorFilter(color)

        val textColor = ContextCompat.getColor(requireContext(), R.color.colorD7DEE8)
        binding.tvOnTimeLabel.setTextColor(textColor)
        binding.tvOnTime.setTextColor(textColor)
        binding.tvOnWeekLabel.setTextColor(textColor)
        binding.tvOnWeek.setTextColor(textColor)
        binding.tvOffTimeLabel.setTextColor(textColor)
        binding.tvOffTime.setTextColor(textColor)
        binding.tvOffWeekLabel.setTextColor(textColor)
        binding.tvOffWeek.setTextColor(textColor)
    }

    /**
     * Listens for two app actions. A timing reply triggers refreshData. A connection change, seen
     * while the device is disconnected, resets the timers for BLEDOMB devices, or disables and
     * saves both timers for LampAS devices before redrawing.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == null) {
                return
            }
            when (intent?.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing" -> {
                    refreshData()
                }

                "com.lanrotro.ledlamppro.action.bluetooth.le.device.online.change" -> {
                    // 设备断开连接时重置定时器
                    if (isBLEDOMBDevice() && !currentIsConnected()) {
                        BLEDOMBTimingResetManager.resetCurrentTargetTimers()
                        refreshData()
                    }
                    if (currentIsLampAS() && !currentIsConnected()) {
                        onTimer?.isEnabled = false
                        offTimer?.isEnabled = false
                        // Copied to locals so the null check holds for the call; both must exist
                        // before the pair is saved.
                        val onTiming = onTimer
                        val offTiming = offTimer
                        if (onTiming != null && offTiming != null) {
                            updateCurrentTimer(onTiming, offTiming)
                        }
                        updateUI(false)
                    }
                }
            }
        }
    }

    /**
     * From Android 13 (TIRAMISU) on, registerReceiver needs an explicit exported flag, so the
     * newer overload is used there. Registration goes through the activity, so unregistering must
     * also go through the activity.
     */
    private fun registerGetDeviceTimerMessage() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.timing")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.device.online.change")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                receiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activity?.registerReceiver(receiver, intentFilter)
        }
    }

    private fun unRegisterGetDeviceTimerMessage() {
        activity?.unregisterReceiver(receiver)
    }

    /**
     * Rows open their dialogs by setting flags. The switches enable or disable a timer and send it
     * with isFromUser true, so updateUI leaves the switch the user just moved untouched.
     */
    private fun listener() {
        binding.rlOnTime.setOnClickListener {
            onTimerDialog.value = true
        }
        binding.rlOffTime.setOnClickListener {
            offTimerDialog.value = true
        }
        binding.rlOnWeek.setOnClickListener {
            onWeekDialog.value = true
        }
        binding.rlOffWeek.setOnClickListener {
            offWeekDialog.value = true
        }

        // sbL drives the on timer and sbN drives the off timer; repeatSeted is set before sending,
        // as in handleWeek and handleTime.
        binding.sbL.setOnCheckedChangeListener { _, isChecked ->
            onTimer?.isEnabled = isChecked
            onTimer?.repeatSeted = true
            applyTimer(isFromUser = true, true)
        }
        binding.sbN.setOnCheckedChangeListener { _, isChecked ->
            offTimer?.isEnabled = isChecked
            offTimer?.repeatSeted = true
            applyTimer(isFromUser = true, false)
        }
    }

    /**
     * Writes the one-shot label into the on or off weekday view; it does nothing when isChecked is
     * false.
     */
    private fun weekSingleText(isOn: Boolean, isChecked: Boolean = true) {
        if (isChecked) {
            if (isOn)
                binding.tvOnWeek.text = string(R.string.common_timing_single)
            else
                binding.tvOffWeek.text = string(R.string.common_timing_single)
        }
    }

    /**
     * Visibility flags for the four dialogs, observed in initView with collectAsState.
     */
    private val onWeekDialog = MutableStateFlow(false)

    private val offWeekDialog = MutableStateFlow(false)

    private val onTimerDialog = MutableStateFlow(false)

    private val offTimerDialog = MutableStateFlow(false)


    /**
     * Maps selected indices to the seven flags, so index 0 sets isWeekOn_1 and index 6 sets
     * isWeekOn_7; null or empty clears all seven. It then sends the timer. The one-shot label is
     * written after applyTimer, so it is the last text set on the weekday view.
     */
    fun handleWeek(isOn: Boolean) {
        val ledTiming = if (isOn) onTimer else offTimer
        val weekIndexArray = if (isOn) selectMenuOnIndexArray else selectMenuOffIndexArray
        ledTiming?.run {
            isWeekOn_1 = weekIndexArray?.contains(0) == true
            isWeekOn_2 = weekIndexArray?.contains(1) == true
            isWeekOn_3 = weekIndexArray?.contains(2) == true
            isWeekOn_4 = weekIndexArray?.contains(3) == true
            isWeekOn_5 = weekIndexArray?.contains(4) == true
            isWeekOn_6 = weekIndexArray?.contains(5) == true
            isWeekOn_7 = weekIndexArray?.contains(6) == true
            repeatSeted = true
            applyTimer(isFromUser = false, isOn)
            if (weekIndexArray == null || weekIndexArray.isEmpty()) {
                weekSingleText(isOn)
            }
        }
    }

    /**
     * Copies the dialog's hour and minute into the chosen timer and sends it; nothing happens
     * while that timer is still null.
     */
    fun handleTime(isOn: Boolean) {
        val ledTiming = if (isOn) onTimer else offTimer
        val timerHour = if (isOn) onHour else offHour
        val timerMinute = if (isOn) onMinute else offMinute
        ledTiming?.run {
            hour = timerHour
            minute = timerMinute
            repeatSeted = true
            applyTimer(isFromUser = false, isOn)
        }
    }

    /**
     * Replaces both timers with the stored pair, then disables one-shot timers whose time has
     * passed.
     */
    private fun update() {
        val timings = currentTimer()
        onTimer = timings.first
        offTimer = timings.second
        checkSingle()
    }

    /**
     * Draws both timers. An hour or minute of -1 means unset: it is shown as 0, and the 0 is also
     * written back into the timer object. setCheckedNoEvent updates a switch without firing its
     * listener, which avoids another applyTimer; it is skipped when the user changed the switch.
     * Disabled timers dim their rows to 0.5 alpha.
     */
    private fun updateUI(isFromUser: Boolean) {
        // 更新开灯定时器UI
        onTimer?.let { onTimer ->
            if (onTimer.hour == -1) {
                onTimer.hour = 0
            }
            if (onTimer.minute == -1) {
                onTimer.minute = 0
            }
            
            setOnHour(onTimer.hour)
            setOnMinute(onTimer.minute)
            
            if (!isFromUser) {
                binding.sbL.setCheckedNoEvent(onTimer.isEnabled)
            }
            
            // 更新开灯定时器显示效果
            if (onTimer.isEnabled) {
                binding.rlOnTime.alpha = 1f
                binding.rlOnWeek.alpha = 1f
            } else {
                binding.rlOnTime.alpha = 0.5f
                binding.rlOnWeek.alpha = 0.5f
            }
            
            showWeek(onTimer)
        }

        // 更新关灯定时器UI
        offTimer?.let { offTimer ->
            if (offTimer.hour == -1) {
                offTimer.hour = 0
            }
            if (offTimer.minute == -1) {
                offTimer.minute = 0
            }

            setOffHour(offTimer.hour)
            setOffMinute(offTimer.minute)
            
            if (!isFromUser) {
                binding.sbN.setCheckedNoEvent(offTimer.isEnabled)
            }
            
            // 更新关灯定时器显示效果
            if (offTimer.isEnabled) {
                binding.rlOffTime.alpha = 1f
                binding.rlOffWeek.alpha = 1f
            } else {
                binding.rlOffTime.alpha = 0.5f
                binding.rlOffWeek.alpha = 0.5f
            }
            
            showWeek(offTimer)
        }
    }

    /**
     * Builds the space-prefixed list of short names for the set flags and collects their indices.
     * If determineWhetherDaily is true, the "every day" text replaces the list, and no flags at
     * all gives the one-shot text. The result goes to the on or off side by the timer's type;
     * ACTION timers are not shown.
     */
    private fun showWeek(ledTiming: LEDTiming) {
        val selectedWeek = arrayListOf<Int>()
        var weekString = ""
        if (ledTiming.isWeekOn_1) {
            weekString = weekString.addLast(" ").addLast(timingSelectedShorteningNameArray[0])
            selectedWeek.add(0)
        }
        if (ledTiming.isWeekOn_2) {
            weekString = weekString.addLast(" ").addLast(timingSelectedShorteningNameArray[1])
            selectedWeek.add(1)
        }
        if (ledTiming.isWeekOn_3) {
            weekString = weekString.addLast(" ").addLast(timingSelectedShorteningNameArray[2])
            selectedWeek.add(2)
        }
        if (ledTiming.isWeekOn_4) {
            weekString = weekString.addLast(" ").addLast(timingSelectedShorteningNameArray[3])
            selectedWeek.add(3)
        }
        if (ledTiming.isWeekOn_5) {
            weekString = weekString.addLast(" ").addLast(timingSelectedShorteningNameArray[4])
            selectedWeek.add(4)
        }
        if (ledTiming.isWeekOn_6) {
            weekString = weekString.addLast(" ").addLast(timingSelectedShorteningNameArray[5])
            selectedWeek.add(5)
        }
        if (ledTiming.isWeekOn_7) {
            weekString = weekString.addLast(" ").addLast(timingSelectedShorteningNameArray[6])
            selectedWeek.add(6)
        }
        if (LPBleHelper.determineWhetherDaily(ledTiming)) {
            weekString = string(R.string.common_timing_every_day)
        }
        if (weekString.isEmpty()) {
            weekString = string(R.string.common_timing_single)
        }

        when (ledTiming.type) {
            LEDTiming.TimingType.ON -> {
                multiSelectMenuOnWeeks = weekString
                selectMenuOnIndexArray = selectedWeek.toIntArray()
            }

            LEDTiming.TimingType.OFF -> {
                multiSelectMenuOffWeeks = weekString
                selectMenuOffIndexArray = selectedWeek.toIntArray()
            }

            LEDTiming.TimingType.ACTION -> {
            }
        }
    }


    /**
     * Runs only when getCurELKDeviceGroup() returns a group and both timers are loaded, and saves
     * the pair only if something was disabled.
     */
    private fun checkSingle() {
        getCurELKDeviceGroup()?.run {
            val onTiming = onTimer
            val offTiming = offTimer
            if (onTiming != null && offTiming != null) {
                var isUpdate = checkSingle(onTiming, offTiming)
                if (isUpdate) {
                    updateCurrentTimer(onTiming, offTiming)
                }
            }
        }
    }

    /**
     * A one-shot timer that is enabled and whose timeInterval is at or before timeStamp() has
     * already fired, so it is switched off. The return value tells the caller whether to save.
     */
    private fun checkSingle(onTiming: LEDTiming, offTiming: LEDTiming): Boolean {
        var isUpdate = false
        val currentTimeInterval = timeStamp()
        if (onTiming.isSingle && onTiming.isEnabled) {
            if (currentTimeInterval >= onTiming.timeInterval) {
                onTiming.isEnabled = false
                isUpdate = true
            }
        }
        if (offTiming.isSingle && offTiming.isEnabled) {
            if (currentTimeInterval >= offTiming.timeInterval) {
                offTiming.isEnabled = false
                isUpdate = true
            }
        }
        return isUpdate
    }


    /**
     * Recomputes fire times, saves both timers, and sends them. LampAS devices get ELK copies
     * using the stored dialog hour and minute; other devices get the pair from currentCDTimer().
     * Then it redraws.
     */
    private fun applyTimer(isFromUser: Boolean, isOn: Boolean? = null) {
        updateTimeInterval()

        // Both timers must already be loaded by update(). Nothing is applied while either is
        // still null.
        val currentOnTimer = onTimer ?: return
        val currentOffTimer = offTimer ?: return
        
        // 更新全局变量
        updateCurrentTimer(currentOnTimer, currentOffTimer)

        // copy() leaves the stored LEDTiming objects unchanged; only the ELK list sent to the
        // device carries the stored dialog hour and minute.
        if (currentIsLampAS()) {
            val onTimerUpdated = currentOnTimer.copy(hour = onHour, minute = onMinute)
            val offTimerUpdated = currentOffTimer.copy(hour = offHour, minute = offMinute)

            val ledTiming = mutableListOf<ELKTiming>().apply {
                // A null isOn sends both timers, true sends only the on timer, and false sends
                // only the off timer.
                if (isOn != false) {
                    add(onTimerUpdated.toELKTiming())
                }
                if (isOn != true) {
                    add(offTimerUpdated.toELKTiming())
                }
                // The list is only empty if isOn is both not false and not true, which cannot
                // happen, so the check just guards the send.
                if (isNotEmpty()) {
                    BleTDManager.setTimingArray(this)
                }
            }
        } else {
            // If either timer from currentCDTimer() is null, nothing is sent, but the screen is
            // still redrawn.
            val currentTimers = currentCDTimer()
            val onTimerCD = currentTimers.first
            val offTimerCD = currentTimers.second
            
            if (onTimerCD != null && offTimerCD != null) {
                // 时间未设置时不发送也不刷新界面
                if (onTimerCD.hour == -1 || onTimerCD.minute == -1 ||
                    offTimerCD.hour == -1 || offTimerCD.minute == -1) {
                    // This return also skips updateUI, so a screen with an unset time is not
                    // redrawn.
                    return
                }
                BleTDManager.setTimingArray(mutableListOf(onTimerCD, offTimerCD))
            }
        }
        
        updateUI(isFromUser)
    }


    /**
     * Sets each timer's timeInterval to the next time its clock time occurs. Example: now 22:30 is
     * 1350 minutes and the on time 07:00 is 420. Since 1350 >= 420, the interval is 1440 - 1350 +
     * 420 = 510 minutes. When the time equals now, the next time is a full 1440 minutes away.
     */
    private fun updateTimeInterval() {
        val onTiming = onTimer
        val offTiming = offTimer
        if (onTiming != null && offTiming != null) {
            val calendar = Calendar.getInstance()
            val current = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)

            val timerOn = onTiming.hour * 60 + onTiming.minute
            val timerOff = offTiming.hour * 60 + offTiming.minute
            val intervalOnMinute =
                if (current >= timerOn) 1440 - current + timerOn else timerOn - current
            val timestamp = timeStamp()
            // Rounds the timestamp down to a multiple of 60, so the minute interval times 60 lands
            // on a whole-minute boundary in the same units.
            val realTime = timestamp - timestamp % 60
            onTiming.timeInterval = realTime + intervalOnMinute * 60
            val intervalOffMinute =
                if (current >= timerOff) 1440 - current + timerOff else timerOff - current
            offTiming.timeInterval = realTime + intervalOffMinute * 60
        }
    }

    /**
     * BLEDOMB devices are never asked for their timing array here.
     */
    private fun timingArray() {
        if (isBLEDOMBDevice()) {
            return
        }
        BleTDManager.getTimingArray()
    }

    /**
     * Each time the fragment is shown again, it sets the two-in-one panel type to OTHER. Devices
     * that are neither colourful cars nor G01 lamps request their timings again, and the reply
     * reaches the receiver as a timing broadcast.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            TwoInOneSelectedDevice.curPanelType = TwoInOneSelectedDevice.PanelType.OTHER
            if (!isColorfulCar() && !isColorfulSyncLampG01()) {
                timingArray()
            }
        }
    }

    /**
     * Unregisters before the view is torn down, matching the registration in initView.
     */
    override fun onDestroyView() {
        unRegisterGetDeviceTimerMessage()
        super.onDestroyView()
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun newInstance() = CMSTimerFragment()
    }
}
