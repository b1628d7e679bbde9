/*
 * Shows a list of timings in a Compose screen inside the fragment's view and keeps it in step with
 * the device through broadcasts. On view creation the fragment registers a receiver, initialises
 * the activity-scoped view model and asks it to read the timers. A timing broadcast then refreshes
 * the view model and dismisses the wait dialog. Adding or clicking an item opens
 * TwoLinePointAddTimingActivity, and the LEDTiming it returns goes to the view model to update or
 * save. The receiver is active from initView to onDestroyView, and the timers are read again when
 * the fragment is shown again or the current device reports ready.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.fragment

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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.utils.ToastUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointTimingBinding
import com.lanrotro.ledlamppro.ui.compose.screen.TwoLinePointTimingAddScreen
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.twolinepoint.activity.TwoLinePointAddTimingActivity
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingSettingViewModel
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.currentDeviceAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TwoLinePointTimingFragment :
    EngineFragment<FragmentTwoLinePointTimingBinding>(R.layout.fragment_two_line_point_timing) {

    companion object {
        fun newInstance(): TwoLinePointTimingFragment {
            return TwoLinePointTimingFragment()
        }
    }

    /**
     * Scoped to the host activity, so other screens of the same activity share this instance and
     * its timing list.
     */
    private val viewModel: TwoLinePointTimingSettingViewModel by lazy {
        ViewModelProvider(requireActivity())[TwoLinePointTimingSettingViewModel::class.java]
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            when (action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing" -> {
                    // A timing reply has arrived, so the view model refreshes and any wait dialog
                    // is closed.
                    viewModel.update()
                    WaitDialog.dismiss()
                }
                // 当前设备就绪后，同步数据并重新读取定时
                "com.lanrotro.ledlamppro.action.bluetooth.le.device.ready" -> {
                    val deviceAddress = intent.getStringExtra("com.lanrotro.ledlamppro.extra.bluetooth.le.address")
                    // Reacts only when the extra is present and non-empty and
                    // currentDeviceAddress() contains it; a ready event from any other address is
                    // ignored.
                    if (!deviceAddress.isNullOrEmpty() && currentDeviceAddress().contains(deviceAddress)) {
                        LogUtil.d("TAG_TIMER/", "receiver device online changed.")
                        BleTDManager.syncTLPData()
                        // The read is sent 300 ms after syncTLPData is called, off the main
                        // thread, so the two requests are not issued back to back.
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(300)
                            sendTimerReadCmd()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {}

    override fun initView() {
        // The receiver is registered before the first read so the reply broadcast to that read can
        // be caught.
        registerGetDeviceTimerMessage()
        viewModel.init()
        sendTimerReadCmd()
        binding.multiTimingScreen.apply {
            // 视图树的 lifecycle 销毁时释放 composition
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val scope = rememberCoroutineScope()
                val receiverLauncher = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.StartActivityForResult(),
                    onResult = { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            // From Android 13 the typed getParcelableExtra overload is used, and
                            // older releases fall back to the deprecated one; both read the
                            // "ledTiming" extra.
                            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                result.data?.getParcelableExtra("ledTiming", LEDTiming::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                result.data?.getParcelableExtra<LEDTiming>("ledTiming")
                            }
                            // A cancelled result, or one without a "ledTiming" extra, leaves the
                            // list unchanged.
                            if (data != null) {
                                viewModel.updateOrSave(data)
                            }
                        }
                    })
                ProTheme {
                    TwoLinePointTimingAddScreen(timingList = viewModel.timingList,
                        onAddClick = {
                            // 已到达设置数量上限
                            if (viewModel.timingList.size >= viewModel.timerNum) {
                                scope.launch {
                                    ToastUtils.showToast(
                                        requireActivity(),
                                        getString(R.string.common_timing_number, viewModel.timerNum.toString())
                                    )
                                }
                            }
                            // 未达到设置数量上限
                            else {
                                receiverLauncher.launch(
                                    Intent(requireActivity(), TwoLinePointAddTimingActivity::class.java)
                                )
                            }
                        },
                        onToggle = viewModel::switch,
                        onItemRemove = viewModel::delete,
                        onItemClick = {
                            receiverLauncher.launch(
                                Intent(requireActivity(), TwoLinePointAddTimingActivity::class.java).also { intent ->
                                    intent.putExtra("ledTiming", viewModel.timingList[it])
                                }
                            )
                        })
                }
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in initView, so each new view registers the receiver once
        // and each destroyed view removes it.
        unRegisterGetDeviceTimerMessage()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The list is read again each time the fragment becomes visible, because another screen
        // may have changed the device's timers while it was hidden.
        if (!hidden) {
            sendTimerReadCmd()
        }
    }

    private fun sendTimerReadCmd() {
        viewModel.readTimingData()
    }

    private fun registerGetDeviceTimerMessage() {
        val intentFilter = IntentFilter().also {
            it.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.timing")
            it.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.device.ready")
        }
        // Registered on the activity and not exported, so only broadcasts sent from within this
        // app reach it; unregistering must use the same activity.
        ContextCompat.registerReceiver(
            requireActivity(),
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unRegisterGetDeviceTimerMessage() {
        requireActivity().unregisterReceiver(receiver)
    }
}
