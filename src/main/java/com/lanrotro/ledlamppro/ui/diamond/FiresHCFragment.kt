/*
 * A lamp control panel: a power switch plus buttons that open other screens, with the on/off state
 * kept in step with a shared stored value. Data loading and every switch tap both go through
 * setOn. setOn writes the state to the shared value, passes it to BleTDManager, redraws the switch
 * and sends change notices, in that order. Each feature button records a numeric type and opens
 * CommonVesselActivity with it as the "fragmentType" extra. The edit button sends a detail message
 * before opening LampWithDetailActivity.
 */
package com.lanrotro.ledlamppro.ui.diamond

import android.view.View
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCommonFiresHcBinding
import com.lanrotro.ledlamppro.ui.CommonVesselActivity
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn

class FiresHCFragment:EngineFragment<FragmentCommonFiresHcBinding>(R.layout.fragment_common_fires_hc) {
    /**
     * Only setCurrentFragmentType writes this, just before passing it on as the extra; nothing
     * here reads it back.
     */
    private var currentFragmentType:Int = 0 //默认是选择颜色

    private var isOn =true
    /**
     * Local field, shared value, device command, views and notices all take the same argument
     * here, so one call keeps them matching.
     */
    private fun setOn(value: Boolean){
        isOn = value
        updateCurrentIsOn(isOn)
        BleTDManager.open(isOn)
        updateSwitchState(isOn)
        sendNotification()
    }

    private fun isSupportedSetTimer():Boolean{
        return com.lanrotro.ledlamppro.util.isSupportedSetTimer
    }

    private fun setCurrentFragmentType(value: Int){
        currentFragmentType = value
        context?.internalStartActivity(CommonVesselActivity::class.java, arrayOf("fragmentType" to currentFragmentType))
    }


    /**
     * The selected icon marks on; the cover view is visible only while the lamp is off.
     */
    private fun updateSwitchState(isOn: Boolean){
        binding.apply {
            ivOn.isSelected=isOn
            ivCover.setVisibility(if(isOn) View.GONE else View.VISIBLE)
        }
    }

    override fun initView() {
        binding.apply {
            if(!isSupportedSetTimer()){
                // INVISIBLE keeps the slot's space, so the other buttons keep their places when
                // timing is unsupported.
                llTiming.visibility = View.INVISIBLE
            }
        }
        initListener()
    }

    private fun initListener(){
        binding.apply {
            // Type codes: palette 0, rhythm 1, mode 2, scene 3, timing 4.
            llPalette.setOnClickListener { setCurrentFragmentType(0) }
            llRhythm.setOnClickListener { setCurrentFragmentType(1) }
            llMode.setOnClickListener { setCurrentFragmentType(2) }
            llScene.setOnClickListener { setCurrentFragmentType(3) }
            // Negates the shared value from currentIsOn, not the local isOn field. If the shared
            // value reads off, a tap calls setOn(true).
            llOn.setOnClickListener { setOn(!currentIsOn())}
            llTiming.setOnClickListener { setCurrentFragmentType(4) }
            llEdit.setOnClickListener {
                sendLampWithDetailMessage(true)
                context?.internalStartActivity(LampWithDetailActivity::class.java, emptyArray())
            }
        }
    }

    private fun sendNotification(){
        context.sendDatabaseHasChanged()
        context.sendIsOnChanged()
    }

    override fun initData() {
        // Re-applies the stored state instead of only drawing it, so each data load also resends
        // the open command and both notices.
        setOn(currentIsOn())
    }


    companion object{
        fun newInstance() = FiresHCFragment()
    }
}
