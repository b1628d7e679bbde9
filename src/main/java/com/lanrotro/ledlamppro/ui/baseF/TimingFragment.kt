/*
 * Shows and edits a lamp's two daily schedules: a switch-on timer and a switch-off timer, each
 * with a time, repeat weekdays and an enable switch. Data comes in through update(), which loads
 * the stored pair from currentTimer() into onTimer and offTimer. It goes out through applyTimer(),
 * which recomputes next-fire stamps, saves the pair, sends it to the device via BleTDManager and
 * then redraws with updateUI(). Loading runs after a delay in initData and again whenever the
 * timing broadcast arrives; the receiver is registered in initView and removed in onDestroyView.
 * Four Compose dialogs open and close on four boolean state flows that the row click listeners
 * set.
 */
package com.lanrotro.ledlamppro.ui.baseF

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.window.Dialog
import com.drake.engine.base.EngineFragment
import com.zenviza.convertextlibrary.addLast
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.databinding.FragmentTimingBinding
import com.lanrotro.ledlamppro.ui.compose.components.TimerDialogView
import com.lanrotro.ledlamppro.ui.compose.components.WeekDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentCDTimer
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentTimer
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.timeStamp
import com.lanrotro.ledlamppro.util.toFormatCovering
import com.lanrotro.ledlamppro.util.updateCurrentTimer
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Calendar

/**
 * 时间设置
 */
class TimingFragment : EngineFragment<FragmentTimingBinding>(R.layout.fragment_timing) {

    /**
     * Time shown in tvOnTime; change it only through setOnHour and setOnMinute so the label stays
     * in step.
     */
    private var onHour = 0

    private var onMinute = 0

    /**
     * Renders the label from the new hour and the minute already stored, then stores the hour.
     * Call it before setOnMinute, which reads onHour, so the label ends up with both new values,
     * as updateUI and the time dialog do.
     */
    internal fun setOnHour(value: Int) {
        binding.tvOnTime.text = toFormatCovering(value, onMinute, false)
        onHour = value
    }

    /**
     * Builds the label from the new minute and the stored hour, with the flag true where setOnHour
     * passes false, so the two setters hand toFormatCovering their value and its partner in
     * opposite roles.
     */
    internal fun setOnMinute(value: Int) {
        binding.tvOnTime.text = toFormatCovering(value, onHour, true)
        onMinute = value
    }

    private var offHour = 0

    private var offMinute = 0

    /**
     * Same order rule as the on pair: call setOffHour first, then setOffMinute.
     */
    internal fun setOffHour(value: Int) {
        binding.tvOffTime.text = toFormatCovering(value, offMinute, false)
        offHour = value
    }

    internal fun setOffMinute(value: Int) {
        binding.tvOffTime.text = toFormatCovering(value, offHour, true)
        offMinute = value
    }

    /**
     * Short weekday names indexed 0 to 6, matching isWeekOn_1 to isWeekOn_7. They are loaded on
     * first use, once the fragment can resolve resources.
     */
    private val timingSelectedShorteningNameArray: Array<String> by lazy {
        array(R.array.timing_shortening_name_array)
    }

    /**
     * Selected weekday indices, 0 to 6, for each timer. Each array is passed to WeekDialogView as
     * the preselection, replaced on dialog confirm and rebuilt by showWeek from the timer's flags;
     * null is read as no days selected.
     */
    internal var selectMenuOnIndexArray: IntArray? = null
    internal var selectMenuOffIndexArray: IntArray? = null

    /**
     * Assigning the repeat label also writes it to tvOnWeek, so each += in the week dialog's
     * confirm handler redraws the text.
     */
    internal var multiSelectMenuOnWeeks = ""
        set(mmultiSelectMenuOnWeeks) {
            binding.tvOnWeek.text = mmultiSelectMenuOnWeeks
            field = mmultiSelectMenuOnWeeks
        }

    private var multiSelectMenuOffWeeks = ""
        set(mmultiSelectMenuOffWeeks) {
            binding.tvOffWeek.text = mmultiSelectMenuOffWeeks
            field = mmultiSelectMenuOffWeeks
        }

    /**
     * Both flags are read from currentDeviceType() on every access, not cached, so they follow
     * whichever device is current.
     */
    private val isColorfulCar: Boolean
        get() = currentDeviceType().isColorfulCar()

    private val isColorfulSyncLampG01: Boolean
        get() = currentDeviceType().isColorfulSyncLampG01

    /**
     * G01 lamps use syncData instead of the timing-array request, and colorful cars request
     * nothing. In every case the screen is filled from stored timers after
     * delayExecuteTimeForTimer, posted to the UI thread because it touches views; with no activity
     * the refresh is skipped.
     */
    override fun initData() {
        if (isColorfulSyncLampG01) {
            BleTDManager.syncData()
        } else if (!isColorfulCar) {
            timingArray()
        }
        scheduleDelay(LPBleHelper.delayExecuteTimeForTimer()) {
            activity?.runOnUiThread {
                 refreshData()
            }
        }
    }


    /**
     * update() must load the timers and expire single-shot ones before updateUI reads them; false
     * makes updateUI reset both switches to the stored enabled state.
     */
    private fun refreshData(){
        update()
        updateUI(false)
    }

    /**
     * The receiver is registered before the dialogs are composed. Each dialog is shown while its
     * flag is true, and every close path sets the flag back to false.
     */
    override fun initView() {
        registerGetDeviceTimerMessage()
        listener()
        controlColor()
        binding.dialogCompose.setContent {
            ProTheme {
                // On confirm, the repeat label is rebuilt from scratch, skipping any index beyond
                // the name array, then the selection is stored and pushed through handleWeek.
                // Example: list [0, 2] gives the first and third short names, each preceded by a
                // space.
                if (onWeekDialog.collectAsState().value) {
                    Dialog(
                        onDismissRequest = { onWeekDialog.value = false }
                    ) {
                        WeekDialogView(
                            weekList = selectMenuOnIndexArray?.toList() ?: emptyList(),
                            onConfirm = { list ->
                                onWeekDialog.value = false
                                multiSelectMenuOnWeeks = ""
                                list.forEach { index ->
                                    if (index < timingSelectedShorteningNameArray.size) {
                                        multiSelectMenuOnWeeks += " ${timingSelectedShorteningNameArray[index]}"
                                    }
                                }
                                selectMenuOnIndexArray = list.toIntArray()
                                handleWeek(true)
                            },
                            onDismiss = {
                                onWeekDialog.value = false
                            }
                        )
                    }
                }
                // Opens on the current on time. Confirm stores the hour before the minute so the
                // label is right, then handleTime copies both into onTimer and saves.
                if (onTimerDialog.collectAsState().value) {
                    Dialog(
                        onDismissRequest = { onTimerDialog.value = false }
                    ) {
                        TimerDialogView(
                            hour = onHour,
                            minute = onMinute,
                            onConfirm = { hour, minute ->
                                setOnHour(hour)
                                setOnMinute(minute)
                                onTimerDialog.value = false
                                handleTime(true)
                            },
                            onDismiss = { onTimerDialog.value = false }
                        )
                    }
                }

                // Mirror of the on-week dialog, writing multiSelectMenuOffWeeks and
                // selectMenuOffIndexArray and saving through handleWeek(false).
                if (offWeekDialog.collectAsState().value) {
                    Dialog(
                        onDismissRequest = { offWeekDialog.value = false }
                    ) {
                        WeekDialogView(
                            weekList = selectMenuOffIndexArray?.toList() ?: emptyList(),
                            onConfirm = { list ->
                                offWeekDialog.value = false
                                multiSelectMenuOffWeeks = ""
                                list.forEach { index ->
                                    if (index < timingSelectedShorteningNameArray.size) {
                                        multiSelectMenuOffWeeks += " ${timingSelectedShorteningNameArray[index]}"
                                    }
                                }
                                selectMenuOffIndexArray = list.toIntArray()
                                handleWeek(false)
                            },
                            onDismiss = {
                                offWeekDialog.value = false

                            }
                        )
                    }
                }

                if (offTimerDialog.collectAsState().value) {
                    Dialog(
                        onDismissRequest = { offTimerDialog.value = false }
                    ) {
                        TimerDialogView(
                            hour = offHour,
                            minute = offMinute,
                            onConfirm = { hour, minute ->
                                setOffHour(hour)
                                setOffMinute(minute)
                                offTimerDialog.value = false
                                handleTime(false)
                            },
                            onDismiss = { offTimerDialog.value = false }
                        )
                    }
                }
            }
        }
    }

    /**
     * Tints the four icons with the navigation colour and all eight labels with the normal text
     * colour, both taken from LPBleHelper.
     */
    private fun controlColor() {
        val color = LPBleHelper.navigationCommonImageColor()
        binding.ivRepeat.setColorFilter(color)
        binding.ivRepeatClose.setColorFilter(color)
        binding.ivTime.setColorFilter(color)
        binding.ivTimeClose.setColorFilter(color)
        val normalTextColor = LPBleHelper.normalColor()
        binding.tvOnTimeLabel.setTextColor(normalTextColor)
        binding.tvOnTime.setTextColor(normalTextColor)
        binding.tvOnWeekLabel.setTextColor(normalTextColor)
        binding.tvOnWeek.setTextColor(normalTextColor)
        binding.tvOffTimeLabel.setTextColor(normalTextColor)
        binding.tvOffTime.setTextColor(normalTextColor)
        binding.tvOffWeekLabel.setTextColor(normalTextColor)
        binding.tvOffWeek.setTextColor(normalTextColor)
    }

    /**
     * 注册获取设备数据广播
     */
    private fun registerGetDeviceTimerMessage() {
        // The receiver calls refreshData whenever this action is broadcast.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.timing")
        // The overload that takes an export flag exists only from API 33; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * 取消注册获取设备数据广播
     */
    private fun unRegisterGetDeviceTimerMessage() {
        // Pairs with the registration in initView; it runs from onDestroyView so that broadcasts
        // stop refreshing views once they are destroyed.
        activity?.unregisterReceiver(receiver)
    }

    /**
     * Row taps only raise a dialog flag; the dialogs composed in initView react to it.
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
        // Toggling a switch enables or disables the matching timer and saves both timers.
        // isFromUser true stops updateUI from writing the switch state back while the user is
        // changing it.
        binding.sbL.setOnCheckedChangeListener { _, isChecked ->
            onTimer?.isEnabled = isChecked
            onTimer?.repeatSeted = true
            applyTimer(true)
        }
        binding.sbN.setOnCheckedChangeListener { _, isChecked ->
            offTimer?.isEnabled = isChecked
            offTimer?.repeatSeted = true
            applyTimer(true)
        }
    }

    /**
     * Writes the single-shot label only when isChecked, which defaults to true.
     */
    private fun weekSingleText(isOn: Boolean, isChecked: Boolean = true) {
        if (isChecked) {
            if (isOn) {
                binding.tvOnWeek.text = string(R.string.common_timing_single)
            } else {
                binding.tvOffWeek.text = string(R.string.common_timing_single)
            }
        }
    }

    /**
     * 处理时间变换
     */
    internal fun handleTime(isOn: Boolean) {
        // Copies the dialog's chosen time into the selected timer and saves it; nothing happens
        // while that timer is not loaded. repeatSeted is set true on every edit path.
        val timer = if (isOn) onTimer else offTimer
        val hour = if (isOn) onHour else offHour
        val minute = if (isOn) onMinute else offMinute
        if (timer != null) {
            timer.hour = hour
            timer.minute = minute
            timer.repeatSeted = true
            applyTimer(false)
        }
    }

    /**
     * 处理倒计时星期变换
     */
    internal fun handleWeek(isOn: Boolean) {
        // Index i in the selection turns on isWeekOn_(i+1), so index 0 maps to isWeekOn_1; a null
        // selection clears all seven flags.
        val timer = if (isOn) onTimer else offTimer
        val selectMenuIndexArray = if (isOn) selectMenuOnIndexArray else selectMenuOffIndexArray
        if (timer != null) {
            timer.isWeekOn_1 = selectMenuIndexArray?.contains(0) ?: false
            timer.isWeekOn_2 = selectMenuIndexArray?.contains(1) ?: false
            timer.isWeekOn_3 = selectMenuIndexArray?.contains(2) ?: false
            timer.isWeekOn_4 = selectMenuIndexArray?.contains(3) ?: false
            timer.isWeekOn_5 = selectMenuIndexArray?.contains(4) ?: false
            timer.isWeekOn_6 = selectMenuIndexArray?.contains(5) ?: false
            timer.isWeekOn_7 = selectMenuIndexArray?.contains(6) ?: false
            timer.repeatSeted = true
            applyTimer(false)
            // applyTimer can return before reaching updateUI, for example when a saved time is
            // still -1, so the single-shot label is written here too when no day is chosen.
            if (selectMenuIndexArray == null || selectMenuIndexArray.isEmpty()) {
                weekSingleText(isOn)
            }
        }
    }

    /** 定时打开 */
    var onTimer: LEDTiming? = null

    /** 定时关闭 */
    var offTimer: LEDTiming? = null

    /**
     * A receiver registered without a handler gets onReceive on the main thread, so refreshData
     * can update views directly.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.apply {
                when (intent.action) {
                    "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing" -> {
                        refreshData()
                    }
                }
            }
        }
    }

    /**
     * Replaces onTimer and offTimer with the pair from currentTimer(), then switches off
     * single-shot timers that have already fired.
     */
    private fun update() {
        val timing = currentTimer()
        onTimer = timing.first
        offTimer = timing.second
        checkSingle()
    }

    /**
     * A stored hour or minute of -1 is rewritten to 0 on the timer object itself, so it is later
     * saved as 0. A disabled timer dims its time and week rows to half opacity.
     */
    private fun updateUI(isFromUser: Boolean) {
        onTimer?.let {
            if (it.hour == -1) it.hour = 0
            if (it.minute == -1) it.minute = 0
            setOnHour(it.hour)
            setOnMinute(it.minute)
            if (!isFromUser) {// 如果不是来自用户修改，则更新
                binding.sbL.setCheckedNoEvent(it.isEnabled)
            }
            if (it.isEnabled) {
                binding.rlOnTime.alpha = 1f
                binding.rlOnWeek.alpha = 1f
            } else {
                binding.rlOnTime.alpha = .5f
                binding.rlOnWeek.alpha = .5f
            }
            showWeek(it)
        }
        offTimer?.let {
            if (it.hour == -1) it.hour = 0
            if (it.minute == -1) it.minute = 0
            setOffHour(it.hour)
            setOffMinute(it.minute)
            if (!isFromUser) {
                binding.sbN.setCheckedNoEvent(it.isEnabled)
            }
            if (it.isEnabled) {
                binding.rlOffTime.alpha = 1f
                binding.rlOffWeek.alpha = 1f
            } else {
                binding.rlOffTime.alpha = .5f
                binding.rlOffWeek.alpha = .5f
            }
            showWeek(it)
        }
    }

    /**
     * Walks the seven day flags in order, appending each short name after a space and recording
     * its index; flags 1 and 3 set give indices [0, 2]. If determineWhetherDaily accepts the
     * timer, the text becomes the every-day string; with no day set it becomes the single-shot
     * string. The index list is kept in either case.
     */
    private fun showWeek(ledTiming: LEDTiming) {
        val selectedNumbersList = mutableListOf<Int>()
        var repeat = ""
        if (ledTiming.isWeekOn_1) {
            repeat = repeat.addLast(" ").addLast(timingSelectedShorteningNameArray[0])
            selectedNumbersList.add(0)
        }
        if (ledTiming.isWeekOn_2) {
            repeat = repeat.addLast(" ").addLast(timingSelectedShorteningNameArray[1])
            selectedNumbersList.add(1)
        }
        if (ledTiming.isWeekOn_3) {
            repeat = repeat.addLast(" ").addLast(timingSelectedShorteningNameArray[2])
            selectedNumbersList.add(2)
        }
        if (ledTiming.isWeekOn_4) {
            repeat = repeat.addLast(" ").addLast(timingSelectedShorteningNameArray[3])
            selectedNumbersList.add(3)
        }
        if (ledTiming.isWeekOn_5) {
            repeat = repeat.addLast(" ").addLast(timingSelectedShorteningNameArray[4])
            selectedNumbersList.add(4)
        }
        if (ledTiming.isWeekOn_6) {
            repeat = repeat.addLast(" ").addLast(timingSelectedShorteningNameArray[5])
            selectedNumbersList.add(5)
        }
        if (ledTiming.isWeekOn_7) {
            repeat = repeat.addLast(" ").addLast(timingSelectedShorteningNameArray[6])
            selectedNumbersList.add(6)
        }


        if (LPBleHelper.determineWhetherDaily(ledTiming)) {
            repeat = string(R.string.common_timing_every_day)
        }
        if (repeat.isEmpty()) {
            repeat = string(R.string.common_timing_single)
        }
        // The result goes to the on or off fields according to the timer's own type, not which
        // variable was passed in; ACTION timers leave both untouched.
        when (ledTiming.type) {
            LEDTiming.TimingType.ON -> {
                multiSelectMenuOnWeeks = repeat
                selectMenuOnIndexArray = selectedNumbersList.toIntArray()
            }
            LEDTiming.TimingType.OFF -> {
                multiSelectMenuOffWeeks = repeat
                selectMenuOffIndexArray = selectedNumbersList.toIntArray()
            }
            LEDTiming.TimingType.ACTION -> {

            }
        }
    }

    /**
     * Runs only when a current device group exists and both timers are loaded, and saves only if a
     * timer was actually switched off.
     */
    private fun checkSingle() {
        val group = getCurELKDeviceGroup()
        val on = onTimer
        val off = offTimer
        if (group != null && on != null && off != null) {
            if (checkSingle(on, off)) {
                updateCurrentTimer(on, off)
            }
        }
    }

    /**
     * A single-shot timer counts as fired once timeStamp() has reached its timeInterval, the
     * next-fire stamp from updateTimeInterval. Example: timeInterval 31560 with timeStamp 31560
     * disables it, while 31559 leaves it on. The result tells whether either timer changed.
     */
    private fun checkSingle(on: LEDTiming, off: LEDTiming): Boolean {
        var isChanged = false
        val time = timeStamp()
        if (on.isSingle && on.isEnabled && time >= on.timeInterval) {
            on.isEnabled = false
            isChanged = true
        }
        if (off.isSingle && off.isEnabled && time >= off.timeInterval) {
            off.isEnabled = false
            isChanged = true
        }
        return isChanged
    }

    /**
     * Needs both onTimer and offTimer to be loaded; it returns without doing anything otherwise. The
     * interval is refreshed before saving so the stored timers carry it.
     */
    private fun applyTimer(isFromUser:Boolean) {
        updateTimeInterval()
        val on = onTimer ?: return
        val off = offTimer ?: return
        updateCurrentTimer(on, off)
        // The saved timers are read back in device form. They are sent only if both exist and none
        // has an hour or minute of -1; in that -1 case the method returns without calling
        // updateUI.
        val timingArray = currentCDTimer()
        val elkOn: ELKTiming? = timingArray.first
        val elkOff: ELKTiming? = timingArray.second
        if (elkOn != null && elkOff != null) {
            if (elkOn.hour == -1 || elkOn.minute == -1 || elkOff.hour == -1 || elkOff.minute == -1) {
                return
            }
            BleTDManager.setTimingArray(mutableListOf(elkOn, elkOff))
        }
        updateUI(isFromUser)
    }

    /**
     * Counts the minutes until each timer next fires, from the current wall-clock minute; a time
     * equal to or earlier than now wraps to tomorrow. Example: now 22:30 (1350) and on at 07:00
     * (420) gives 1440 - 1350 + 420 = 510; now 06:00 (360) gives 60; exactly 07:00 gives 1440.
     */
    private fun updateTimeInterval() {
        val on = onTimer
        val off = offTimer
        if (on != null && off != null) {
            val calendar = Calendar.getInstance()
            val currentMinute = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
            val onMinute = on.hour * 60 + on.minute
            val currentDayHasSum = 60 * 24

            val onInterval = if (currentMinute >= onMinute) {
                currentDayHasSum - currentMinute + onMinute
            } else {
                onMinute - currentMinute
            }
            val defaultTimeStamp = timeStamp()
            // The current stamp is floored to a multiple of 60, then the interval is added in
            // units of 60. Example: stamp 1000 with 510 minutes gives 960 + 30600 = 31560.
            on.timeInterval = defaultTimeStamp - defaultTimeStamp % 60 + onInterval * 60

            val offMinute = off.hour * 60 + off.minute
            val offInterval = if (currentMinute >= offMinute) {
                currentDayHasSum - currentMinute + offMinute
            } else {
                offMinute - currentMinute
            }
            off.timeInterval = defaultTimeStamp - defaultTimeStamp % 60 + offInterval * 60
        }
    }


    /**
     * Visibility flags for the four Compose dialogs, collected as state in initView.
     */
    private val onWeekDialog = MutableStateFlow(false)
    private val offWeekDialog = MutableStateFlow(false)
    private val onTimerDialog = MutableStateFlow(false)
    private val offTimerDialog = MutableStateFlow(false)

    /**
     * Asks the device for its timing array now, then once more after delayExecuteTimingArray.
     */
    private fun timingArray() {
        BleTDManager.getTimingArray()
        scheduleDelay(LPBleHelper.delayExecuteTimingArray()) {
            BleTDManager.getTimingArray()
        }
    }

    /**
     * Repeats the timing-array request each time the fragment is shown again, except for the two
     * device types that skip it in initData.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !isColorfulCar && !isColorfulSyncLampG01) {
            timingArray()
        }
    }

    override fun onDestroyView() {
        unRegisterGetDeviceTimerMessage()
        super.onDestroyView()
    }

    private var weeks: Array<String> = array(R.array.timing_week_array)

    companion object {

        fun newInstance(): TimingFragment {
            return TimingFragment()
        }
    }
}
