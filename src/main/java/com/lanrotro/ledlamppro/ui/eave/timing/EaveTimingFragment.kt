/*
 * Hosts a Compose timing screen for the eave light and keeps its on/off timer in step with the
 * device. On data init it requests the timing array over BLE, and after a separate delay it loads
 * the current timer into the view model on the UI thread. A broadcast receiver, registered in
 * initView and unregistered in onDestroyView, repeats that refresh whenever the timing action
 * arrives. After each refresh, if a device group is selected and the model accepts the pair, the
 * pair is stored through updateCurrentTimer.
 */
package com.lanrotro.ledlamppro.ui.eave.timing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentEaveTimingBinding
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.currentTimer
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.updateCurrentTimer

class EaveTimingFragment : EngineFragment<FragmentEaveTimingBinding>(R.layout.fragment_eave_timing) {

    companion object {
        fun newInstance(): EaveTimingFragment {
            return EaveTimingFragment()
        }
    }

    /**
     * Scoped to the activity, so this fragment and the composed screen share one model instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[EaveTimingViewModel::class.java]
    }

    override fun initData() {
        timingArray()
        // Runs on the UI thread because refreshData changes state the Compose screen reads. If the
        // fragment is detached, activity is null and the refresh is skipped.
        scheduleDelay(LPBleHelper.delayExecuteTimeForTimer()) {
            activity?.runOnUiThread {
                refreshData()
            }
        }
    }

    private fun refreshData() {
        update()
    }

    override fun initView() {
        registerGetDeviceTimerMessage()

        binding.timingScreen.setContent {
            ProTheme {
                EaveTimingScreen(model = viewModel)
            }
        }
    }

    private fun registerGetDeviceTimerMessage() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.timing")
        // From Android 13 the registration must state an export flag. Older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(receiver, intentFilter)
        }
    }

    private fun unRegisterGetDeviceTimerMessage() {
        activity?.unregisterReceiver(receiver)
    }

    private fun update() {
        val times = currentTimer()
        viewModel.changeTimer(times.first, times.second)
        checkSingle()
    }

    private fun checkSingle() {
        if (curELKDeviceGroup != null) {
            val onTimer = viewModel.onTimer
            val offTimer = viewModel.offTimer
            // Nothing is saved unless both times are set and the model's checkSingle accepts them.
            if (onTimer != null && offTimer != null && viewModel.checkSingle(onTimer, offTimer)) {
                updateCurrentTimer(onTimer, offTimer)
            }
        }
    }

    private fun timingArray() {
        BleTDManager.getTimingArray()
        // Sends a second request after a delay, so the array is asked for twice per call.
        scheduleDelay(LPBleHelper.delayExecuteTimingArray()) {
            BleTDManager.getTimingArray()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Showing the fragment again only re-requests the array. The screen updates later,
            // when the timing broadcast arrives.
            timingArray()
        }
    }

    override fun onDestroyView() {
        // Unregistering before super stops broadcasts from refreshing after the view is torn down.
        unRegisterGetDeviceTimerMessage()
        super.onDestroyView()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.apply {
                when (action) {
                    "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing" -> {
                        refreshData()
                    }
                }
            }
        }
    }
}
