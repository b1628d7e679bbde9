/*
 * Shows the fish-tank timing list in Compose, backed by a view model shared across the activity,
 * and keeps it in step with BLE broadcasts. New and edited timings are made in
 * FishTankTimingAddActivity and come back as a Parcelable "ledTiming" extra that is handed to
 * updateOrSave. The broadcast receiver is registered in initView and unregistered in
 * onDestroyView, so the two calls must stay paired. Incoming broadcasts either reload the list or
 * switch the view model's isReadingBack flag.
 */
package com.lanrotro.ledlamppro.ui.fishTank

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
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.databinding.FragmentFtMutiTimingBinding
import com.lanrotro.ledlamppro.ui.FishTankTimingAddActivity
import com.lanrotro.ledlamppro.ui.compose.components.FTTimingAddScreen
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankTimingSettingViewModel
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentIsBackgroundLight
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.launch

class FTMutiTimingFragment :
    EngineFragment<FragmentFtMutiTimingBinding>(R.layout.fragment_ft_muti_timing) {

    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance. It is
     * lazy because requireActivity() throws if the fragment is not attached yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(FishTankTimingSettingViewModel::class.java)
    }
    /**
     * True when LPHelper treats the current device name as a four-way fish tank. The result is
     * passed to switch and also decides whether the header is shown.
     */
    fun isSLYGD(): Boolean {
        return LPHelper.isFourWayFishTank(currentOriginalName())
    }

    override fun initData() {

    }


    /**
     * The receiver registered here is removed in onDestroyView. If this runs again without that
     * teardown, the same receiver would be registered twice.
     */
    override fun initView() {
        registerGetDeviceTimerMessage()
        viewModel.init()


        // Disposes the composition when the view's lifecycle is destroyed, so Compose state does
        // not outlive the fragment view.
        binding.multiTimingScreen.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.multiTimingScreen.setContent {
            val scope = rememberCoroutineScope()
            // The add path and the edit path share this one launcher. Every OK result, new or
            // edited, therefore goes through updateOrSave.
            val designedLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult(),
                onResult = { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        // From API 33 the typed overload of getParcelableExtra is used, and older
                        // releases use the reified generic one. The result is null when there is
                        // no data or no "ledTiming" extra, and then nothing is saved.
                        val timingLite = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.data?.getParcelableExtra(
                                "ledTiming",
                                LEDTiming::class.java
                            )
                        } else {
                            result.data?.getParcelableExtra<LEDTiming>("ledTiming")
                        }
                        timingLite?.let { viewModel.updateOrSave(timingLite) }
                    }
                }
            )
            ProTheme {
                // The arguments in order are the list, the add callback, and the switch callback
                // (index, open state, four-way flag). After those come delete, and edit, which
                // passes the timing at that index as the "ledTiming" extra so the add activity
                // opens with it. Editing is enabled only when currentIsBackgroundLight() is true.
                FTTimingAddScreen(
                    viewModel.timingList,
                    {
                        // Adding is allowed only while the list is below timerNum. For example,
                        // with timerNum 6 and six entries, a toast with "6" is shown instead of
                        // opening the activity.
                        if (viewModel.timingList.size < viewModel.timerNum) {
                            val intent = Intent(
                                requireActivity(),
                                FishTankTimingAddActivity::class.java
                            )
                            designedLauncher.launch(intent)
                        } else {
                            scope.launch {
                                val toastString = getString(
                                    R.string.common_timing_number,
                                    viewModel.timerNum.toString()
                                )
                                ToastUtils.showToast(requireActivity(), toastString)
                            }
                        }
                    },
                    { i, isOpen ->
                        viewModel.switch(i, isOpen, isSLYGD())
                    },
                    onDelete = { timeList ->
                        viewModel.delete(timeList)
                    },
                    onEdit = { timing ->
                        val intent = Intent(
                            requireActivity(),
                            FishTankTimingAddActivity::class.java
                        )
                        intent.putExtra("ledTiming", viewModel.timingList[timing])
                        designedLauncher.launch(intent)
                    },
                    enabled = currentIsBackgroundLight(),
                    showHeader = isSLYGD()
                )
            }
        }


    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Unregisters before super tears down the view, which pairs with the registration in initView.
     */
    override fun onDestroyView() {
        unRegisterGetDeviceTimerMessage()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //注册广播
    private fun registerGetDeviceTimerMessage() {
        // Listens for four timing-related BLE actions. Only three of them have a branch in the
        // receiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.timing")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.device.ready")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.read.back")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.timing")

        // Android 13 and later require an export flag when registering for non-system broadcasts,
        // so RECEIVER_EXPORTED is passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                receiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(receiver, intentFilter)
        }
    }

    //注销广播
    private fun unRegisterGetDeviceTimerMessage() {
        requireActivity().unregisterReceiver(receiver)
    }

    /**
     * The read-back action sets isReadingBack to true and the ft.timing action sets it back to
     * false. The get.timing action reloads the list through update().
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored.
            intent ?: return
            when (intent.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.read.back" -> {
                    viewModel.isReadingBack.value = true
                }

                "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing" -> {
                    viewModel.update()
                }

                "com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.timing" -> {
                    viewModel.isReadingBack.value = false
                }

            }
        }
    }

    private fun sendTimerReadCmd() {
    }

    companion object {
        fun newInstance() = FTMutiTimingFragment()
    }


}
