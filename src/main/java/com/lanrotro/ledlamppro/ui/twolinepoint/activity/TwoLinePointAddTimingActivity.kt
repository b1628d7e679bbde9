/*
 * Hosts a two-step Compose flow for creating or editing a timing entry: a "setting" screen and an
 * "action" screen pushed on top of it. Both screens share the same two view models, obtained from
 * the provider of requireActivity(). An optional LEDTiming from the launching intent seeds the
 * timing view model before any content is shown. Saving from the setting screen returns the saved
 * timing under the same "ledTiming" key and closes the activity with RESULT_OK.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseComposeActivity
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointEditBinding
import com.lanrotro.ledlamppro.ui.compose.screen.TwoLinePointTimingActionScreen
import com.lanrotro.ledlamppro.ui.compose.screen.TwoLinePointTimingSettingScreen
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel
import com.lanrotro.ledlamppro.util.getTLETimingIndexFromSql

class TwoLinePointAddTimingActivity :
    BaseComposeActivity<ActivityTwoLinePointEditBinding>(R.layout.activity_two_line_point_edit) {
    /**
     * Lazy, so the provider is only asked once a screen or the listener first uses it; both routes
     * read and write this one instance.
     */
    private val viewModelTiming by lazy {
        ViewModelProvider(requireActivity())[TwoLinePointTimingDataViewModel::class.java]
    }
    private val viewModelEffect by lazy {
        ViewModelProvider(requireActivity())[TwoLinePointEffectDataViewModel::class.java]
    }

    override fun applyEffect() {
    }

    override fun initListener() {
        setTwoLinerPointBgImage()
        // With no extra, the timing view model is left untouched, so the screens show its current
        // state.
        intent.getParcelableExtra<LEDTiming?>("ledTiming")?.let {
            viewModelTiming.initLEDTiming(it)
        }
        mSubBinding.cvContent.setContent {
            ProTheme {
                TimingNavigation()
            }
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun TimingNavigation(modifier: Modifier = Modifier) {
        val navController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = "setting",
            modifier = modifier
        ) {
            composable(route = "setting",
                exitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Down
                    )
                }) {
                TwoLinePointTimingSettingScreen(viewModelTiming, {
                    // The setting screen reports an int code: 0 switches the light off, 1 switches
                    // it on, and 2 opens "action" and loads the effect carousel list it uses. Any
                    // other code is ignored.
                    when (it) {
                        0 -> viewModelTiming.switchLight(false)
                        1 -> viewModelTiming.switchLight(true)
                        2 -> {
                            navController.navigate("action")
                            viewModelEffect.initEffectCarouseDataList()
                        }
                    }
                }, {
                    onBackPressed()
                }, {
                    // The value returned by save, given the index from getTLETimingIndexFromSql,
                    // goes back to the caller under the same key that was read on entry.
                    val data = Intent()
                    data.putExtra("ledTiming",viewModelTiming.save(getTLETimingIndexFromSql()))
                    setResult(Activity.RESULT_OK, data)
                    finish()
                })
            }
            composable(
                route = "action",
                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Up
                    )
                },
                exitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Down
                    )
                }) {
                TwoLinePointTimingActionScreen(viewModelTiming, viewModelEffect, {
                    onBackPressed()
                }, {
                    // The action screen's values are stored in the timing view model first. Then
                    // back returns to "setting", where they are only returned once that screen's
                    // save runs.
                    viewModelTiming.saveFunction()
                    onBackPressed()
                })
            }
        }
    }
}
