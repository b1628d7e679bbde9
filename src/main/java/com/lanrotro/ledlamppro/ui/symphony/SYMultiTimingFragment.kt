/*
 * Shows the device's multi-timer entries in a Compose screen inside this fragment's layout and
 * keeps the list in step with broadcasts. initView starts the activity-scoped view model,
 * registers a broadcast receiver and sets the Compose content. The add and edit actions open
 * AddTimingActivity, and any LEDTiming it returns goes to the view model. The receiver refreshes
 * the view model on a timing broadcast. When the current device reports ready, it calls
 * BleTDManager.syncData and then requests the timing array. The receiver registered in initView is
 * unregistered in onDestroyView, against the same activity.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.luck.picture.lib.utils.ToastUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.databinding.FragmentSyMultiTimingBinding
import com.lanrotro.ledlamppro.ui.compose.screen.TimingAddScreen
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.symphony.timing.AddTimingActivity
import com.lanrotro.ledlamppro.ui.symphony.timing.TimingSettingViewModel
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.currentDeviceAddress
import kotlinx.coroutines.launch

class SYMultiTimingFragment :
    EngineFragment<FragmentSyMultiTimingBinding>(R.layout.fragment_sy_multi_timing) {

    companion object {
        fun newInstance() = SYMultiTimingFragment()
    }

    /**
     * Taken from the host activity's ViewModelProvider, so every fragment of that activity gets
     * the same instance. It is lazy so requireActivity is only called once the fragment is
     * attached.
     */
    val viewModel: TimingSettingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TimingSettingViewModel::class.java)
    }

    override fun initData() {

    }

    override fun initView() {
        // init runs before the receiver is registered, so no broadcast can reach update before it.
        viewModel.init()
        registerGetDeviceTimerMessage()
        binding.multiTimingScreen.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even if the fragment instance lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val scope = rememberCoroutineScope()
                // A result counts only when the code is RESULT_OK and a "ledTiming" extra is
                // present; a cancelled or empty result changes nothing. Both adding and editing
                // come back through updateOrSave.
                val launcher = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        // From API 33 the typed getParcelableExtra overload is used; older
                        // versions fall back to the untyped one.
                        val data: LEDTiming? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.data?.getParcelableExtra("ledTiming", LEDTiming::class.java)
                        } else {
                            result.data?.getParcelableExtra("ledTiming")
                        }
                        data?.let {
                            viewModel.updateOrSave(it)
                        }
                    }
                }
                ProTheme {
                    // Adding is allowed only while the list is shorter than timerNum. For example,
                    // with timerNum 5 and 5 entries, a toast showing the limit appears instead.
                    // Clicking an item sends that entry under the same "ledTiming" key, so the
                    // edited copy returns through the launcher above.
                    TimingAddScreen(
                        viewModel.timingList,
                        onAddClick = {
                            if (viewModel.timingList.size < viewModel.timerNum) {
                                val intent = Intent(requireActivity(), AddTimingActivity::class.java)
                                launcher.launch(intent)
                            } else {
                                scope.launch {
                                    val text = getString(
                                        R.string.common_timing_number,
                                        viewModel.timerNum.toString()
                                    )
                                    ToastUtils.showToast(requireActivity(), text)
                                }
                            }
                        },
                        onSwitchChange = viewModel::switch,
                        onItemDelete = viewModel::delete,
                        onItemClick = {
                            val intent = Intent(requireActivity(), AddTimingActivity::class.java)
                            intent.putExtra("ledTiming", viewModel.timingList[it])
                            launcher.launch(intent)
                        }
                    )
                }
            }
        }
    }

    /**
     * Handles only the two actions added to the filter in registerGetDeviceTimerMessage; a null
     * intent is ignored.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing" -> {
                        viewModel.update()
                    }

                    "com.lanrotro.ledlamppro.action.bluetooth.le.device.ready" -> {
                        // Reacts only when the address extra is present, non-empty and contained
                        // in currentDeviceAddress(); other devices becoming ready are ignored.
                        it.getStringExtra("com.lanrotro.ledlamppro.extra.bluetooth.le.address")
                            ?.let { deviceAddress ->
                                if (deviceAddress.isNotEmpty() && currentDeviceAddress().contains(
                                        deviceAddress
                                    )
                                ) {
                                    LogUtil.d("TAG_TIMER/", "receiver device online changed.")
                                    // syncData is called before the timing read request, keeping
                                    // that order on every ready event.
                                    BleTDManager.syncData()
                                    sendTimerReadCmd()
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Unregisters before super.onDestroyView while requireActivity still returns the activity the
     * receiver was registered on.
     */
    override fun onDestroyView() {
        unRegisterGetDeviceTimerMessage()
        super.onDestroyView()
    }

    private fun sendTimerReadCmd() {
        BleTDManager.getMultiTimingArray()
    }

    private fun registerGetDeviceTimerMessage() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.timing")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.device.ready")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 an export flag must be passed when registering at runtime; older
            // versions use the two-argument call.
            requireActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            requireActivity().registerReceiver(receiver, intentFilter)
        }
    }

    private fun unRegisterGetDeviceTimerMessage() {
        requireActivity().unregisterReceiver(receiver)
    }

}
