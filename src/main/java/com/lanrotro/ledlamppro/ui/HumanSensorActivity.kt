/*
 * Shows and edits the human-sensor settings: an on/off switch and a delay in seconds picked from a
 * dialog. The isOpen setter and setDelay both send the current pair over BLE and persist it when
 * isNeedSendData is true, then refresh the switch and delay text through update. initData loads
 * the stored values through these same paths, and the listeners feed user changes into them.
 */
package com.lanrotro.ledlamppro.ui

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityHumanSensorBinding
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.currentHumanSensorDelay
import com.lanrotro.ledlamppro.util.currentHumanSensorIsOpen
import com.lanrotro.ledlamppro.util.isNumeric
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentHumanSensorDelay
import com.lanrotro.ledlamppro.util.updateCurrentHumanSensorIsOpen

class HumanSensorActivity : BaseToolbarsActivity<ActivityHumanSensorBinding>(R.layout.activity_human_sensor) {

    private var delay: Int = 0
    /**
     * Each assignment sends and persists the pair when isNeedSendData allows, then redraws the
     * switch and delay text.
     */
    private var isOpen = false
        set(value) {
            field = value
            if (isNeedSendData) {
                sendData()
            }
            update()
        }

    private fun update() {
        mSubBinding.sbL.setCheckedNoEvent(isOpen)
        mSubBinding.tvDelayTime.text =
            String.format(string(R.string.string_second), delay)
    }

    private fun setDelay(delay: Int) {
        this.delay = delay
        if (isNeedSendData) {
            sendData()
        }
        update()
    }

    /**
     * Always sends isOpen and delay together, so changing either one resends both.
     */
    private fun sendData() {
        BleTDManager.setHumanSensor(if (isOpen) true else false, delay)
        updateCurrentHumanSensorIsOpen(isOpen)
        updateCurrentHumanSensorDelay(delay)
    }

    override fun initData() {
        super.initData()
        // isOpen is set before setDelay, so any send made from the setter still uses the delay
        // held in the field, which is 0 on first load.
        isOpen = currentHumanSensorIsOpen()
        setDelay(currentHumanSensorDelay())
    }

    override fun initControlColor() {
        super.initControlColor()
        mSubBinding.tvOpen.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvDelay.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvDelayTime.setTextColor(LPBleHelper.normalColor())
        mSubBinding.ivDelayRightArrow.setColorFilter(LPBleHelper.navigationCommonImageColor())
    }

    override fun initListener() {

        mSubBinding.sbL.setOnCheckedChangeListener { _, isChecked ->
            isOpen = isChecked
        }

        mSubBinding.rlHumanSensor.setOnClickListener {
            DialogUtils.showHumanSensorDelay(delay) {
                // Empty or non-numeric input becomes 0; parsing as Long and clamping to 65535
                // keeps the value in range before toInt, so "70000" becomes 65535 and "30" stays
                // 30.
                var second:Long = if (it.isNotEmpty() && isNumeric(it)) {
                    it.toLong()
                } else {
                    0
                }
                second = if (second > 65535) 65535 else second
                setDelay(second.toInt())
            }
        }
    }
    override fun navigationTitle(): String {
        return string(R.string.lamp_light_detail_human_sensor)
    }
}
