/*
 * A lamp control panel with a reduced button set: palette, mode, timing, power and edit. Rhythm
 * and scene stay in the layout but are hidden. setOn is the single path for power changes, used
 * both on data load and on every switch tap. It stores the value in the shared state, passes it to
 * BleTDManager, updates the switch views and broadcasts change notices. Feature buttons open
 * CommonVesselActivity with a "fragmentType" extra numbered only for the buttons present here.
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

class FirescHCFragment:EngineFragment<FragmentCommonFiresHcBinding>(R.layout.fragment_common_fires_hc) {
    private var currentFragmentType:Int = 0 //默认是选择颜色

    private var isOn =true
    /**
     * The shared value is updated before the device call and the view refresh, and the notices go
     * out last.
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

    /**
     * Records the code and opens the container screen with it as the "fragmentType" extra.
     */
    private fun setCurrentFragmentType(value: Int){
        currentFragmentType = value
        context?.internalStartActivity(CommonVesselActivity::class.java, arrayOf("fragmentType" to currentFragmentType))
    }


    /**
     * While off, the cover view is shown and the switch icon is unselected; while on, the cover is
     * removed from layout.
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
                // INVISIBLE rather than GONE, so the remaining buttons do not shift into the
                // timing slot.
                llTiming.visibility = View.INVISIBLE
            }
        }
        initListener()
        binding.apply {
            // These two views get no click listener in initListener, and hiding them leaves their
            // space in place.
            llRhythm.visibility = View.INVISIBLE
            llScene.visibility = View.INVISIBLE
        }
    }

    private fun initListener(){
        binding.apply {
            // Codes follow the visible buttons: palette 0, mode 1, timing 2. Tapping mode
            // therefore sends fragmentType 1.
            llPalette.setOnClickListener { setCurrentFragmentType(0) }
            llMode.setOnClickListener { setCurrentFragmentType(1) }
            // Reads the current shared state, not the local field, and sends its negation. A tap
            // while the shared value is on calls setOn(false).
            llOn.setOnClickListener { setOn(!currentIsOn())}
            llTiming.setOnClickListener { setCurrentFragmentType(2) }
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
        // Pushes the stored state through setOn on each data load, which redraws the switch and
        // also repeats the device command and notices.
        setOn(currentIsOn())
    }


    companion object{
        fun newInstance() = FirescHCFragment()
    }
}
