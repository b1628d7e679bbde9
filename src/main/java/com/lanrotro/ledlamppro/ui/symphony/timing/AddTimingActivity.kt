/*
 * Edits one timing entry through two Compose screens that share a TimingDataViewModel. If an
 * LEDTiming arrives under the "ledTiming" extra, it seeds the view model before any content is
 * set; without it, the view model keeps its own state. Navigation starts on the "setting" route,
 * whose menu switches the light or opens the "action" route. Confirming on the setting screen
 * returns viewModel.save() under the same "ledTiming" key with RESULT_OK and then finishes.
 */
package com.lanrotro.ledlamppro.ui.symphony.timing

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
import com.lanrotro.ledlamppro.databinding.ActivityAddTimingBinding
import com.lanrotro.ledlamppro.ui.compose.screen.TimingActionScreen
import com.lanrotro.ledlamppro.ui.compose.screen.TimingSettingScreen
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

class AddTimingActivity : BaseComposeActivity<ActivityAddTimingBinding>(R.layout.activity_add_timing) {

    private val viewModel: TimingDataViewModel by lazy {
        ViewModelProvider(requireActivity())[TimingDataViewModel::class.java]
    }

    override fun initListener() {
        // The view model is seeded before setContent, so the first composition already sees the
        // passed timing.
        val ledTiming = intent.getParcelableExtra<LEDTiming>("ledTiming")
        ledTiming?.let {
            viewModel.initLEDTiming(ledTiming)
        }

        mSubBinding.addTimingScreen.setContent {
            ProTheme {
                TimingNavigation()
            }
        }
    }

    @Composable
    fun TimingNavigation(modifier: Modifier = Modifier) {
        val navController = rememberNavController()
        NavHost(navController = navController, startDestination = "setting", modifier = modifier) {
            // The setting screen slides down when it is left, while the action screen slides up on
            // entry and down on exit.
            composable(route = "setting",
                exitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Down
                    )
                }
            ) {
                // On the setting screen, left calls onBackPressed and leaves without setting a
                // result. Right packs the saved timing into the result intent and finishes.
                TimingSettingScreen(viewModel = viewModel,
                    onBottomMenuItemClick = { position ->
                        when (position) {
                            // Positions 0 and 1 pass false and true to switchLight, position 2
                            // opens the action route, and any other position does nothing.
                            0 -> viewModel.switchLight(false)
                            1 -> viewModel.switchLight(true)
                            2 -> navController.navigate("action")
                        }
                    }, onLeftClick = {
                        onBackPressed()
                    }, onRightClick = {
                        val intent = Intent()
                        intent.putExtra("ledTiming", viewModel.save())
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    })
            }
            composable(route = "action",
                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Up
                    )
                }, exitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Down
                    )
                }
            ) {
                // Confirming here only commits the action into the view model through saveFunction
                // and then goes back to the setting screen. The activity result is returned only
                // from the setting screen's confirm.
                TimingActionScreen(viewModel = viewModel, onLeftClick = {
                    onBackPressed()
                }, onRightClick = {
                    viewModel.saveFunction()
                    onBackPressed()
                })
            }
        }
    }


}
