/*
 * Hosts the two-screen main and auxiliary settings flow in Compose while group recognition on the
 * BLE side is switched on. initListener registers a broadcast receiver, enables recognition
 * notifications, clears all stored group recognition data and then sets the Compose content.
 * onDestroy undoes the first two steps in reverse order. Both screens and the receiver share one
 * view model, so data refreshed by a broadcast appears on whichever screen is showing.
 */
package com.lanrotro.ledlamppro.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseComposeActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityMainAuxiliaryEngineBinding
import com.lanrotro.ledlamppro.ui.compose.screen.ColorfulGroupingRecognitionScreen
import com.lanrotro.ledlamppro.ui.compose.screen.MainAuxiliaryEngineScreen
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.MainAuxiliaryEngineViewModel
import com.lanrotro.ledlamppro.util.removeAllEngineGroupRecognition
import com.lanrotro.ledlamppro.util.string

/**
 *Describe: 主副机设置
 */
class MainAuxiliaryEngineActivity:BaseComposeActivity<ActivityMainAuxiliaryEngineBinding>(R.layout.activity_main_auxiliary_engine) {

    /**
     * The view model is created lazily on its first use, which is in composition or in a
     * broadcast. Its ViewModelProvider is keyed on requireActivity(), so both routes get the same
     * instance.
     */
    val viewModel: MainAuxiliaryEngineViewModel by lazy {
        ViewModelProvider(requireActivity())[MainAuxiliaryEngineViewModel::class.java]
    }

    override fun initListener() {
        // The receiver is registered before recognition is enabled, so a recognition broadcast
        // sent after enabling can reach mReceiver.
        registerGetDeviceTimerMessage()
        BleTDManager.notifyEnableEngineGroupRecognition(true)
        //清除全部灯具组识别数据
        removeAllEngineGroupRecognition()


        mSubBinding.cvContent.setContent {
            ProTheme {
                MainAuxiliaryEngineNavigation()
            }
        }
    }

    /**
     * 注册广播
     */
    private fun registerGetDeviceTimerMessage() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.group.recognition")
        // From API 33 (TIRAMISU), context-registered receivers must declare an export flag.
        // RECEIVER_EXPORTED also accepts broadcasts sent from outside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            requireActivity().registerReceiver(mReceiver, intentFilter)
        }
    }

    /**
     * 反注册广播
     */
    private fun unRegisterGetDeviceTimerMessage() {
        requireActivity().unregisterReceiver(mReceiver)
    }

    /**
     * This is a property initialised at construction, so it already exists when initListener
     * registers it. The filter holds only the group recognition action, so the device ready branch
     * is not reached through this registration.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.device.ready" -> {

                }
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.group.recognition" -> {
                    viewModel.updateGroupRecognitionList()
                }

            }
        }
    }

    /**
     * Recognition is disabled before the receiver is removed, and super.onDestroy runs last.
     */
    override fun onDestroy() {
        BleTDManager.notifyEnableEngineGroupRecognition(false)
        unRegisterGetDeviceTimerMessage()
        super.onDestroy()
    }
    override fun navigationTitle(): String = string(R.string.string_main_and_auxiliary_Settings)

    @Composable
    fun MainAuxiliaryEngineNavigation(modifier: Modifier = Modifier) {
        val navController = rememberNavController()
        // The "setting" route is the start screen. Its goNextClick pushes "action".
        NavHost(
            navController = navController,
            startDestination = "setting",
            modifier = modifier
        ) {
            composable(route = "setting", exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
            }) {
                MainAuxiliaryEngineScreen(
                    viewModel = viewModel,
                    onLeftClick = {
                        onBackPressed()
                    }, goNextClick = {
                        navController.navigate("action")
                    }
                )
            }
            // The action screen slides in toward the start edge on entry and slides out toward the
            // end edge on exit.
            composable(route = "action",
                enterTransition = {
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                },
                exitTransition = {
                    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
                    }) {
                //撞色分组识别
                ColorfulGroupingRecognitionScreen(viewModel = viewModel, onLeftClick = {
                    onBackPressed()
                })
            }
        }
    }

}
