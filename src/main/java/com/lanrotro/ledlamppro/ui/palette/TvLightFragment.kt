/*
 * Shows a Compose screen for a TV light mode and keeps it in step with a Bluetooth device through
 * broadcasts. On setup the fragment registers a receiver for point, switch and device-ready
 * actions, then asks BleTDManager for point data. The switch state is requested again on every
 * resume and whenever the fragment is shown. Incoming broadcasts pass the shared curTv values into
 * the activity-scoped TvLightViewModel, whose flows drive the palette card and the settings
 * dialog. User actions go back through the view model's setSwitch, preview and setPoint.
 */
package com.lanrotro.ledlamppro.ui.palette

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentTvLightBinding
import com.lanrotro.ledlamppro.ui.compose.screen.TvPaletteComponent
import com.lanrotro.ledlamppro.ui.compose.screen.TvSettingView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.currentDeviceAddress
import com.lanrotro.ledlamppro.util.curTvOpen
import com.lanrotro.ledlamppro.util.curTvPointList
import com.lanrotro.ledlamppro.util.curTvTotalPoint

class TvLightFragment : EngineFragment<FragmentTvLightBinding>(R.layout.fragment_tv_light) {

    companion object {
        fun newInstance(): TvLightFragment {
            return TvLightFragment()
        }
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance; lazy
     * so requireActivity runs only once the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[TvLightViewModel::class.java]
    }

    override fun initData() {
        // The receiver is registered before the request is sent, so the reply broadcast for the
        // points cannot arrive unheard.
        registerGetTvPointMessage()
        BleTDManager.getTvPoint()
    }

    override fun onResume() {
        super.onResume()
        BleTDManager.getTvSwitch()
    }

    /**
     * onResume does not run when a hidden fragment is shown again, so the switch state is
     * requested here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            BleTDManager.getTvSwitch()
        }
    }

    override fun onDestroy() {
        // Pairs with the registration made in initData.
        unRegisterGetTvPointMessage()
        super.onDestroy()
    }

    private fun registerGetTvPointMessage() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.tv.point")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.tv.switch")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.device.ready")

        // Android 13 added the export flag, and apps targeting Android 14 must pass one for
        // receivers of non-system broadcasts or registration throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                receiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activity?.registerReceiver(receiver, intentFilter)
        }
    }

    private fun unRegisterGetTvPointMessage() {
        activity?.unregisterReceiver(receiver)
    }

    /**
     * Created with the fragment instance, so it already exists when initData registers it.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action matches no branch and is ignored.
            when (intent?.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.tv.switch" -> {
                    viewModel.refreshSwitch(curTvOpen)
                }
                "com.lanrotro.ledlamppro.action.bluetooth.le.device.ready" -> {
                    val address =
                        intent.getStringExtra("com.lanrotro.ledlamppro.extra.bluetooth.le.address")
                    // A missing or empty address is skipped; the device data is reloaded only when
                    // currentDeviceAddress() contains the address from the broadcast.
                    if (!address.isNullOrEmpty()) {
                        if (currentDeviceAddress().contains(address)) {
                            LogUtil.d("TAG_TIMER/", "receiver device online changed.")
                            viewModel.requestDeviceData()
                        }
                    }
                }
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.tv.point" -> {
                    // The values come from the shared curTvTotalPoint and curTvPointList, not from
                    // the intent's extras.
                    viewModel.refreshPoint(curTvTotalPoint, curTvPointList)
                }
            }

        }
    }

    override fun initView() {
        binding.tvLightScreen.setContent {
            ProTheme {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Held across recompositions; true shows the settings dialog.
                    val show = remember {
                        mutableStateOf(false)
                    }

                    // top margin
                    Spacer(modifier = Modifier.height(36.dp))

                    // collectAsState recomposes this block each time the view model's open value
                    // changes.
                    val open = viewModel.open.collectAsState().value
                    TvPaletteComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.primary),
                        onClick = remember { { show.value = true } },
                        isOpen = open,
                        onOpenChange = viewModel::setSwitch,
                    )

                    if (show.value) {
                        // Dismissing by back or outside tap and the view's own onDismiss both
                        // clear the same flag.
                        Dialog(onDismissRequest = remember { { show.value = false } }) {
                            TvSettingView(
                                totalPoint = viewModel.totalPoint.collectAsState().value.toInt(),
                                pointList = viewModel.pointList.collectAsState().value,
                                clockwise = viewModel.clockwise.collectAsState().value,
                                preview = viewModel::preview,
                                onDismiss = remember { { show.value = false } },
                                onSubmit = { cw, rgb ->
                                    show.value = false
                                    viewModel.setPoint(cw, rgb)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
