/*
 * Edits one LED timing on a Compose screen and returns the result to the calling screen. During
 * setup, the background is chosen from the current device type. Any "ledTiming" extra is loaded
 * into the view model, and the navigation host is placed in the content view. On confirm, the view
 * model saves the timing under the index read from SQL storage, and the activity finishes with
 * that timing as an OK result. A broadcast receiver for the read-back action finishes the activity
 * after showing a loading toast once.
 */
package com.lanrotro.ledlamppro.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import android.util.Log

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.drake.tooltip.toast
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseComposeActivity
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointEditBinding
import com.lanrotro.ledlamppro.ui.compose.components.FTTimingSettingScreen
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankTimingDataViewModel
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.getTLETimingIndexFromSql
import com.lanrotro.ledlamppro.util.currentIsBackgroundLight
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.string

class FishTankTimingAddActivity :
    BaseComposeActivity<ActivityTwoLinePointEditBinding>(R.layout.activity_two_line_point_edit) {

    /**
     * Resolved lazily from a provider keyed to requireActivity(), so every caller using that owner
     * gets the same view model state.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[FishTankTimingDataViewModel::class.java]
    }

    /**
     * Decided from the current device's original name; the same flag picks the background, goes
     * into the save call and is passed to the setting screen.
     */
    fun isSLYGD(): Boolean {
        return LPHelper.isFourWayFishTank(currentOriginalName())
    }

    override fun initListener() {
        // The four-way check runs first, so a device that also counts as a background light still
        // gets the four-way image.
        if (isSLYGD()) {
            setSLYGDBgImage()
        } else if (currentIsBackgroundLight()) {
            setBackgroundLightBgImage()
        } else {
            setFishTankBgImage()
        }
        // The extra is optional; without it the view model keeps its existing state.
        intent.getParcelableExtra<LEDTiming?>("ledTiming")?.let {
            viewModel.initTwoLineTiming(it)
        }
        mSubBinding.cvContent.setContent{
            ProTheme {
                TimingNavigation()
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    @Composable
    fun TimingNavigation(modifier: Modifier = Modifier){
        val  navController = rememberNavController()
        // The setting route slides down when left, and the action route slides up on entry.
        NavHost(
            navController = navController,
            startDestination = "setting",
            modifier = modifier
        ){
            composable(
                route = "setting",
                exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down) }){
                // The right button saves and casts the timing to Parcelable under the same
                // "ledTiming" key used for input, then finishes with RESULT_OK. The left button
                // goes through onBackPressed and sets no result, so the caller gets a cancelled
                // result.
                FTTimingSettingScreen(
                    viewModelTiming = viewModel,
                    onLeftClick = {onBackPressed()},
                    onRightClick={
                        val intent = Intent()
                        intent.putExtra("ledTiming", viewModel.save(getTLETimingIndexFromSql(), isSLYGD()) as Parcelable)
                        val id = viewModel.id
                        val switch1 = viewModel.device1Switch
                        val switch2 = viewModel.device2Switch
                        val timing1 = viewModel.device1Enabled
                        val timing2 = viewModel.device2Enabled
                        Log.d("ooon_lets_test", "TimingNavigation: report viewmodel state: \nid: $id\nswitch: $switch1  $switch2\nenable: $timing1 $timing2\n")
                        setResult(RESULT_OK, intent)
                        this@FishTankTimingAddActivity.finish()
                    },
                    isBackgroundLight = currentIsBackgroundLight(),
                    isSLYGD = isSLYGD(),
                )
            }
            composable(
                route = "action",
                enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)},
                exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down)}
            ){
            }
        }
    }


    /**
     * Never reset, so repeated read-back broadcasts show the loading toast only once per activity
     * instance.
     */
    private var toastShow: Boolean = false

    private fun registerGetDeviceTimerMessage() {
        Log.d("ooon_debuging", "registerGetDeviceTimerMessage: enter")
        val filter = IntentFilter("com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.read.back")
        // From TIRAMISU on, the overload with an export flag is used, here RECEIVER_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(mReceiver, filter)
        }
    }

    /**
     * Reacts only to the read-back action, and finishes the activity each time without setting a
     * result.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.read.back" -> {
                    if (!toastShow) {
                        toast(R.string.twoline_timing_list_loading.string())
                        toastShow = true
                    }
                    finish()
                }
            }
        }
    }

    override fun applyEffect() {

    }
}
