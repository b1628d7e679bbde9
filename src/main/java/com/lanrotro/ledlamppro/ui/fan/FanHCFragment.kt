/*
 * Shows a lamp control panel where each tile either opens CommonVesselActivity with a chosen
 * fragmentType, toggles power, or opens LampWithDetailActivity. Both private properties act
 * through their setters: assigning fragmentType starts an activity, and assigning isOn records the
 * state, sends the Bluetooth power command, redraws the switch and broadcasts the change. initData
 * seeds isOn from currentIsOn(), so that whole chain runs once when the fragment loads.
 */
package com.lanrotro.ledlamppro.ui.fan

import android.view.View
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCommonFanHcBinding
import com.lanrotro.ledlamppro.ui.CommonVesselActivity
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn

class FanHCFragment : EngineFragment<FragmentCommonFanHcBinding>(R.layout.fragment_common_fan_hc) {

    /**
     * The setter never compares old and new values, so every tap launches the activity again, even
     * for the type already shown.
     */
    private var fragmentType: Int = 0
        set(value) {
            field = value
            context?.internalStartActivity(
                CommonVesselActivity::class.java,
                arrayOf("fragmentType" to field)
            )
        }

    /**
     * The order of steps matters: the state is recorded before the broadcast, so receivers of the
     * notifications read the new value.
     */
    private var isOn: Boolean = true
        set(value) {
            field = value
            updateCurrentIsOn(value)
            BleTDManager.open(value)
            updateSwitchState(value)
            sendNotification()
        }

    private fun isSupportedSetTimer(): Boolean {
        return com.lanrotro.ledlamppro.util.isSupportedSetTimer()
    }

    override fun initView() {
        // INVISIBLE rather than GONE keeps the timing tile's space, so the other tiles stay where
        // they are.
        if (!isSupportedSetTimer()) {
            binding.llTiming.visibility = View.INVISIBLE
        }

        initListener()
    }

    private fun initListener() {
        binding.llPalette.setOnClickListener {
            fragmentType = 0
        }
        binding.llRhythm.setOnClickListener {
            fragmentType = 1
        }
        binding.llMode.setOnClickListener {
            fragmentType = 2
        }
        binding.llScene.setOnClickListener {
            fragmentType = 3
        }
        binding.llOn.setOnClickListener {
            // Toggles from currentIsOn() rather than the field, so a state changed elsewhere is
            // respected; if it returns true, power is switched off.
            isOn = !currentIsOn()
        }
        binding.llTiming.setOnClickListener {
            fragmentType = 4
        }

        binding.llEdit.setOnClickListener {
            // The message is sent before the activity starts, so the detail screen can already see
            // it when it opens.
            sendLampWithDetailMessage(true)
            context?.internalStartActivity(LampWithDetailActivity::class.java)
        }
    }

    private fun updateSwitchState(isChecked: Boolean) {
        binding.apply {
            ivOn.isSelected = isChecked
            // The cover is shown only while the lamp is off.
            ivCover.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
    }

    override fun initData() {
        // Going through the setter means that opening the fragment also sends the power command
        // and broadcasts both notifications.
        isOn = currentIsOn()
    }

    /**
     * 发送通知
     */
    private fun sendNotification() {
        context?.sendDatabaseHasChanged()
        context?.sendIsOnChanged()
    }

    companion object {

        fun newInstance(): FanHCFragment {
            return FanHCFragment()
        }
    }

}
