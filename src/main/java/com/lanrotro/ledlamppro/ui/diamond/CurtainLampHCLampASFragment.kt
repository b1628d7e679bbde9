/*
 * Drives a lamp control panel with an on/off switch and navigation tiles. setOn saves the state
 * through updateCurrentIsOn, sends it over BLE, updates the switch icon and cover overlay, then
 * broadcasts database and on-state changes. The palette and rhythm tiles open CommonVesselActivity
 * through the currentFragmentType setter, and the other tiles open their own activities. All
 * navigation shares one 500 ms debounce timestamp; the on/off switch is not debounced.
 */
package com.lanrotro.ledlamppro.ui.diamond

import android.view.View

import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCurtainLampHcLampasBinding
import com.lanrotro.ledlamppro.ui.CommonVesselActivity
import com.lanrotro.ledlamppro.ui.CurtainLampDIYActivity
import com.lanrotro.ledlamppro.ui.CurtainLampTextActivity
import com.lanrotro.ledlamppro.ui.CurtainLampsGalleryActivity
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn

import kotlin.Pair

class CurtainLampHCLampASFragment : EngineFragment<FragmentCurtainLampHcLampasBinding>(R.layout.fragment_curtain_lamp_hc_lampas) {

    /**
     * Holds the last value given to setOn; the switch handler reads currentIsOn() instead of this
     * field.
     */
    private var isOn: Boolean = true

    // 设置后打开 CommonVesselActivity 显示对应页面（0:调色, 1:节奏）
    private var currentFragmentType: Int = 0
        set(value) {
            // The setter has no equality check, so assigning the same value again still starts the
            // activity.
            field = value
            context?.let {
                // The selected type travels to the activity under the "fragmentType" extra.
                internalStartActivity(it, CommonVesselActivity::class.java, arrayOf<Pair<String, Any?>>("fragmentType" to value))
            }
        }

    private fun setOn(on: Boolean) {
        // Order: save the state, send the BLE command, refresh the views, then notify listeners,
        // so receivers see the saved value.
        isOn = on
        updateCurrentIsOn(isOn)
        BleTDManager.open(on)
        updateSwitchState(on)
        sendNotification()
    }

    private fun updateSwitchState(on: Boolean) {
        binding.ivOn.isSelected = on
        // When off, the cover becomes visible over the panel.
        binding.ivCover.visibility = if (on) View.GONE else View.VISIBLE
    }

    override fun initData() {
        // Re-applying the saved state also resends the BLE command and both broadcasts each time
        // data is initialised.
        setOn(currentIsOn())
    }

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        binding.llPalette.setOnClickListener {
            debounceNavigate {
                currentFragmentType = 0
            }
        }
        binding.llRhythm.setOnClickListener {
            debounceNavigate {
                currentFragmentType = 1
            }
        }
        binding.llOn.setOnClickListener {
            // The new state is the inverse of the saved value, not of isOn.
            setOn(!currentIsOn())
        }
        binding.llEdit.setOnClickListener {
            debounceNavigate {
                // The detail message is sent before the activity starts.
                sendLampWithDetailMessage(true)
                context?.let {
                    internalStartActivity(it, LampWithDetailActivity::class.java, emptyArray<Pair<String, Any?>>())
                }
            }
        }
        binding.llText.setOnClickListener {
            debounceNavigate {
                context?.let {
                    internalStartActivity(it, CurtainLampTextActivity::class.java, emptyArray<Pair<String, Any?>>())
                }
            }
        }
        binding.llGallery.setOnClickListener {
            debounceNavigate {
                context?.let {
                    internalStartActivity(it, CurtainLampsGalleryActivity::class.java, emptyArray<Pair<String, Any?>>())
                }
            }
        }
        binding.llDiy.setOnClickListener {
            debounceNavigate {
                context?.let {
                    internalStartActivity(it, CurtainLampDIYActivity::class.java, emptyArray<Pair<String, Any?>>())
                }
            }
        }
    }

    private fun sendNotification() {
        // context is nullable here, so these are extension calls on a nullable receiver.
        context.sendDatabaseHasChanged()
        context.sendIsOnChanged()
    }

    companion object {
        fun newInstance(): CurtainLampHCLampASFragment {
            return CurtainLampHCLampASFragment()
        }
    }

    /**
     * One timestamp is shared by every debounced tile, so a tap on any tile blocks the others for
     * the window.
     */
    private var lastClickTime: Long = 0L
    private val CLICK_DEBOUNCE = 500L

    private fun <T> debounceNavigate(action: () -> T) {
        val now = System.currentTimeMillis()
        // The check is strict. If lastClickTime is 1000, a tap at 1500 (gap 500) is dropped and a
        // tap at 1501 runs. The first tap runs because lastClickTime starts at 0.
        if (now - lastClickTime > CLICK_DEBOUNCE) {
            lastClickTime = now
            action()
        }
    }
}
