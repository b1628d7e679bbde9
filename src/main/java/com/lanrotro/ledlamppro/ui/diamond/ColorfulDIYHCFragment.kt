/*
 * Hub screen for a colorful DIY lamp. Each function button opens CommonVesselActivity with a
 * fragmentType from 0 to 4 naming the sub-page, the edit button opens LampWithDetailActivity, and
 * the power button toggles the lamp. The isOn setter ties power together: it saves the state,
 * sends it to the lamp through BleTDManager, redraws the switch and broadcasts the change.
 */
package com.lanrotro.ledlamppro.ui.diamond

import android.view.View
import androidx.core.view.isVisible
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCommonColorfulDiyHcBinding
import com.lanrotro.ledlamppro.ui.CommonVesselActivity
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.isSupportedSetTimer as isSupportedSetTimerUtil
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.updateCurrentIsOn

class ColorfulDIYHCFragment : EngineFragment<FragmentCommonColorfulDiyHcBinding>(R.layout.fragment_common_colorful_diy_hc) {

    /** cmd */
    private var isOn = true
        set(value) {
            // Every assignment runs all four steps, including the one in initData, so loading the
            // screen also sends the power command.
            field = value
            updateCurrentIsOn(value)
            BleTDManager.open(value)
            updateSwitchState(value)
            sendNotification()
        }

    private fun isSupportedSetTimer() = isSupportedSetTimerUtil

    /** ui */
    private var currentFragmentType = 0
        set(value) {
            // Each assignment launches the activity, even when the value equals the previous one.
            // Nothing starts while the fragment has no context.
            field = value
            context?.let { ctx ->
                internalStartActivity(
                    ctx,
                    CommonVesselActivity::class.java,
                    arrayOf<Pair<String, Any?>>("fragmentType" to value)
                )
            }
        }

    private fun updateSwitchState(isOn: Boolean) {
        binding.apply {
            ivOn.isSelected = isOn
            // The cover view shows only while the lamp is off.
            ivCover.isVisible = !isOn
        }
    }

    override fun initView() {
        //不支持设置定时器的隐藏掉此按钮
        if (!isSupportedSetTimer()) {
            // INVISIBLE rather than GONE keeps the button's space, so the other buttons do not
            // shift.
            binding.llTiming.visibility = View.INVISIBLE
        }
        initListener()
    }

    private fun initListener() = with(binding) {
        llPalette.setOnClickListener {
            currentFragmentType = 0
        }
        llRhythm.setOnClickListener {
            currentFragmentType = 1
        }
        llMode.setOnClickListener {
            currentFragmentType = 2
        }
        llScene.setOnClickListener {
            currentFragmentType = 3
        }
        llOn.setOnClickListener {
            // Toggles from the stored lamp state returned by currentIsOn(), not from this
            // fragment's field, so it follows changes made elsewhere.
            isOn = !currentIsOn()
        }
        llTiming.setOnClickListener {
            currentFragmentType = 4
        }
        llEdit.setOnClickListener {
            // The lamp-detail message is sent before the activity starts.
            sendLampWithDetailMessage(true)
            context?.let { ctx ->
                internalStartActivity(ctx, LampWithDetailActivity::class.java, emptyArray<Pair<String, Any?>>())
            }
        }
    }

    private fun sendNotification() {
        sendDatabaseHasChanged(context)
        sendIsOnChanged(context)
    }

    override fun initData() {
        // Syncs the field with the saved state. Because this goes through the setter, it also
        // sends the power command and both notifications.
        isOn = currentIsOn()
    }

    companion object {
        fun newInstance() = ColorfulDIYHCFragment()
    }
}
