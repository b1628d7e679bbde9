/*
 * Hosts a lamp control screen whose content is a Compose TwoWayCARCWScreen, fed by a
 * TwoWayCARCWViewModel and a landscape flag. The toolbar has an edit icon and a power icon. Power
 * toggles go through the isOn setter, which stores the state, broadcasts changes, updates the
 * cover and the power icon, and sends the BLE open command. The on command is sent at once; the
 * off command waits 100 ms.
 */
package com.lanrotro.ledlamppro.ui

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityTwoWayCarcwactivityBinding
import com.lanrotro.ledlamppro.ui.compose.screen.TwoWayCARCWScreen
import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import kotlinx.coroutines.flow.MutableStateFlow

class TwoWayCARCWActivity  :
    BaseControlColorActivity<ActivityTwoWayCarcwactivityBinding>(R.layout.activity_two_way_carcwactivity) {

    /**
     * Scoped to this activity through ViewModelProvider, so it survives configuration changes.
     */
    private val viewModel: TwoWayCARCWViewModel by lazy {
        ViewModelProvider(this)[TwoWayCARCWViewModel::class.java]
    }

    /**
     * Set only in initView from the current orientation.
     */
    private var isLandscape = MutableStateFlow(false)

    // record the current page isOn
    private var isOn = true
        get() = currentIsOn()
        set(value) {
            // Storing first makes the getter return the new value inside currentIsOnState and in
            // the delayed check below.
            updateCurrentIsOn(value)
            sendIsOnChanged()
            sendDatabaseHasChanged()
            currentIsOnState()
            if (value) {
                BleTDManager.open(true)
                binding.includeToolbar.ivSubRight.setImageResource(
                    com.lanrotro.ledlamppro.ui.compose.theme.getResource(
                        this,
                        com.lanrotro.ledlamppro.R.attr.openLamp
                    )
                )
            } else {
                binding.includeToolbar.ivSubRight.setImageResource(
                    com.lanrotro.ledlamppro.ui.compose.theme.getResource(this, R.attr.closeLamp)
                )
                // close the lamp after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    // Re-reads the stored state after 100 ms. If the lamp was switched back on in
                    // that time, no off command is sent.
                    if (!isOn) BleTDManager.open(false)
                }, 100)
            }
            field = value
        }

    override fun initData() {
        super.initData()
        binding.includeToolbar.ivRight.isVisible = true
        binding.includeToolbar.ivRight.setImageResource(
            com.lanrotro.ledlamppro.ui.compose.theme.getResource(
                this,
                R.attr.edit
            )
        )
        // Starts with the icon for the stored state. Only the isOn setter switches it afterwards.
        binding.includeToolbar.ivSubRight.isVisible = true
        binding.includeToolbar.ivSubRight.setImageResource(
            com.lanrotro.ledlamppro.ui.compose.theme.getResource(
                this, if (isOn) R.attr.openLamp else R.attr.closeLamp
            )
        )
        // Applies the cover for the stored state at start. The setter is not run here, so no BLE
        // command is sent.
        currentIsOnState()
    }

    private fun currentIsOnState() {
        mSubBinding.ivCover.isVisible = !isOn
        coverLayer(isOn)
    }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(LampWithDetailActivity::class.java)
        }

        binding.includeToolbar.ivSubRight.setOnClickListener {
            // Each tap inverts the stored state through the setter.
            isOn = !isOn
        }

    }

    override fun initView() {
        super.initView()
        // Read once when the view is set up.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            isLandscape.value = true
        else isLandscape.value = false

        mSubBinding.contentCompose.setContent {
            // collectAsState recomposes the screen whenever isLandscape changes.
            TwoWayCARCWScreen(viewModel, isLandscape.collectAsState().value)
        }
    }
}
