/*
 * Hub screen for a curtain lamp. Palette, rhythm, mode, scene and timing buttons open
 * CommonVesselActivity with fragmentType 0 to 4, while effect, text, gallery, DIY and joint-screen
 * buttons each start their own activity with no extras. The isOn setter saves the power state,
 * sends it through BleTDManager, redraws the switch and broadcasts database and on-state changes;
 * initData runs it once with the stored state. initView shows or hides the timing and joint-screen
 * buttons based on device capabilities.
 */
package com.lanrotro.ledlamppro.ui.diamond

import android.view.View
import androidx.core.view.isVisible
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCommonCurtainLampHcBinding
import com.lanrotro.ledlamppro.ui.CommonVesselActivity
import com.lanrotro.ledlamppro.ui.CurtainLampDIYActivity
import com.lanrotro.ledlamppro.ui.CurtainLampEffectActivity
import com.lanrotro.ledlamppro.ui.CurtainLampJointScreenActivity
import com.lanrotro.ledlamppro.ui.CurtainLampTextActivity
import com.lanrotro.ledlamppro.ui.CurtainLampsGalleryActivity
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.isSupportedSetTimer as isSupportedSetTimerUtil
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.updateCurrentIsOn

class CurtainLampHCFragment :
    EngineFragment<FragmentCommonCurtainLampHcBinding>(R.layout.fragment_common_curtain_lamp_hc) {

    /** cmd */
    private var isOn = true
        set(value) {
            // Runs on every assignment, so the initData sync also sends the power command to the
            // lamp.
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
            // Assigning launches the container activity every time, even with an unchanged value.
            // No activity starts when the fragment has no context.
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
            // The cover view is visible only while the lamp is off.
            ivCover.isVisible = !isOn
        }
    }

    private fun sendNotification() {
        // Both broadcasts go out after every power change, including the initial sync.
        sendDatabaseHasChanged(context)
        sendIsOnChanged(context)
    }

    override fun initView() {
        //不支持设置定时器的隐藏掉此按钮
        if (!isSupportedSetTimer()) {
            // INVISIBLE keeps the button's space in its row instead of collapsing it.
            binding.llTiming.visibility = View.INVISIBLE
        }
        //支持拼屏的设备显示拼屏按钮
        if (currentDeviceType().isSupportCurtainLampJointScreen()) {
            // This is only ever set to VISIBLE here, so on devices without joint-screen support
            // the button keeps whatever visibility the layout gives it.
            binding.llJointScreen.visibility = View.VISIBLE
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
            // Flips the saved state from currentIsOn(), not the field, so the toggle follows power
            // changes made outside this screen.
            isOn = !currentIsOn()
        }
        llEdit.setOnClickListener {
            // The lamp-detail message is sent before the detail screen opens.
            sendLampWithDetailMessage(true)
            context?.let { ctx ->
                internalStartActivity(ctx, LampWithDetailActivity::class.java, emptyArray<Pair<String, Any?>>())
            }
        }
        llTiming.setOnClickListener {
            currentFragmentType = 4
        }
        llEffect.setOnClickListener {
            context?.let { ctx ->
                internalStartActivity(ctx, CurtainLampEffectActivity::class.java, emptyArray<Pair<String, Any?>>())
            }
        }
        llText.setOnClickListener {
            context?.let { ctx ->
                internalStartActivity(ctx, CurtainLampTextActivity::class.java, emptyArray<Pair<String, Any?>>())
            }
        }
        llGallery.setOnClickListener {
            context?.let { ctx ->
                internalStartActivity(ctx, CurtainLampsGalleryActivity::class.java, emptyArray<Pair<String, Any?>>())
            }
        }
        llDiy.setOnClickListener {
            context?.let { ctx ->
                internalStartActivity(ctx, CurtainLampDIYActivity::class.java, emptyArray<Pair<String, Any?>>())
            }
        }
        llJointScreen.setOnClickListener {
            context?.let { ctx ->
                internalStartActivity(ctx, CurtainLampJointScreenActivity::class.java, emptyArray<Pair<String, Any?>>())
            }
        }
    }

    override fun initData() {
        // Pulls the saved power state into the field through the setter, which also redraws the
        // switch on first load.
        isOn = currentIsOn()
    }

    companion object {
        fun newInstance() = CurtainLampHCFragment()
    }
}
