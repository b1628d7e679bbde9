/*
 * Shows a Compose guide screen that follows the device orientation and counts how many times it
 * has been opened in LPBleHelper's first-guide state. When the guide's finish callback runs, the
 * state is set to 3, MainActivity is opened with no transition, and this activity finishes.
 */
package com.lanrotro.ledlamppro.ui

import android.content.res.Configuration
import androidx.compose.runtime.collectAsState
import com.drake.engine.base.EngineActivity
import com.lanrotro.ledlamppro.MainActivity
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.ActivityGuideBinding
import com.lanrotro.ledlamppro.ui.compose.screen.GuideScreen
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.firstGuideState
import com.lanrotro.ledlamppro.util.saveFirstGuideState
import kotlinx.coroutines.flow.MutableStateFlow

class GuideActivity : EngineActivity<ActivityGuideBinding>(R.layout.activity_guide) {

    /**
     * Passed to GuideScreen through collectAsState, so orientation changes recompose the screen.
     */
    private val isLandscapeEnter = MutableStateFlow(false)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscapeEnter.value = true
        } else {
            isLandscapeEnter.value = false
        }
    }

    override fun initView() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscapeEnter.value = true
        } else {
            isLandscapeEnter.value = false
        }
        // Adds one to the stored count each time initView runs.
        LPBleHelper.saveFirstGuideState(LPBleHelper.firstGuideState + 1)
        binding.cvGuide.setContent { GuideScreen({
            // Saves 3 before leaving, whatever the count was.
            LPBleHelper.saveFirstGuideState(3)
            internalStartActivity(this, MainActivity::class.java, arrayOf())
            // Passing 0 for both animations turns off the transition to MainActivity.
            overridePendingTransition(0, 0)
            finish()
        }, isLandscapeEnter.collectAsState().value) }
    }

    override fun initData() {

    }
}
