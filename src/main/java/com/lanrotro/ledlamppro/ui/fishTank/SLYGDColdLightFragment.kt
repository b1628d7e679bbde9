/*
 * Drives a cold-light control screen whose percentage can be set from a ring picker or five preset
 * buttons, alongside a Compose on/off switch and a vertical brightness bar. Every percentage
 * change goes through applyColdLightValue, which clamps the value, optionally moves the ring,
 * highlights the matching preset and optionally sends it. The stored percentage and brightness
 * always travel together in one BLE call, while the switch sends a separate on/off command. The
 * ring's size is set at setup and again on each orientation change.
 */
package com.lanrotro.ledlamppro.ui.fishTank

import android.content.res.Configuration
import android.graphics.Color
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSlygdColdLightBinding
import com.lanrotro.ledlamppro.ui.compose.components.BlueSwitchComponent
import com.lanrotro.ledlamppro.ui.compose.components.SLYGDVerticalBrightnessBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import kotlin.math.roundToInt

class SLYGDColdLightFragment :
    EngineFragment<FragmentSlygdColdLightBinding>(R.layout.fragment_slygd_cold_light) {
    /**
     * Last applied percentage, kept within 0..100 by applyColdLightValue.
     */
    private var coldLightValue = DEFAULT_COLD_LIGHT
    /**
     * Compose state, so the brightness bar recomposes when this changes.
     */
    internal var coldLightBrightness by mutableIntStateOf(DEFAULT_BRIGHTNESS)
    internal var coldLightToggleOn by mutableStateOf(DEFAULT_TOGGLE_ON)
    /**
     * Must be filled in initView before configurePercentageButtons or applyColdLightValue read it,
     * or access throws.
     */
    private lateinit var percentageButtons: List<ShadowLayout>

    companion object {
        fun newInstance(): SLYGDColdLightFragment = SLYGDColdLightFragment()
        private const val DEFAULT_COLD_LIGHT = 100
        private const val DEFAULT_BRIGHTNESS = 100
        private const val DEFAULT_TOGGLE_ON = true
    }

    override fun initData() {

    }

    override fun initView() {
        // Order matters: this list is indexed in step with percentageValues, so the button order
        // must match 0, 25, 50, 75, 100.
        percentageButtons = listOf(
            binding.percentage.sdlZeroPercent,
            binding.percentage.sdlTwentyFivePercent,
            binding.percentage.sdlFiftyPercent,
            binding.percentage.sdlSeventyFivePercent,
            binding.percentage.sdlOneHundredPercent
        )
        configurePercentageButtons()
        configureColdLightRing()

        binding.switchCompose.setContent {
            ProTheme {
                BlueSwitchComponent(
                    checked = coldLightToggleOn,
                    onCheckedChange = { checked ->
                        if (checked == coldLightToggleOn) return@BlueSwitchComponent
                        coldLightToggleOn = checked
                        sendCurrentToggleState()
                    }
                )
            }
        }

        binding.brightnessCompose.setContent {
            ProTheme {
                SLYGDVerticalBrightnessBar(
                    level = coldLightBrightness,
                    onLevelChange = { value ->
                        coldLightBrightness = value.toInt()
                        sendCurrentState()
                    }
                )
            }
        }

        // Syncs the ring and preset highlight to the default without sending anything to the
        // device.
        applyColdLightValue(DEFAULT_COLD_LIGHT, updateRing = true, sendToDevice = false)
    }

    private fun configureColdLightRing() {
        applyConfiguredRingSize(resources.configuration)
        // The ring reports a fraction, so 0.376 becomes 38. Only user drags are handled, so
        // setBallPoint calls from applyColdLightValue don't loop back. The ring isn't moved again
        // because it already shows the drag.
        binding.rrpCold.setOnChangeListener { _, _, process, isFromUser ->
            if (isFromUser) {
                applyColdLightValue(
                    percentage = (process * 100).roundToInt(),
                    updateRing = false,
                    sendToDevice = true,
                )
            }
        }
    }

    private fun configurePercentageButtons() {
        val percentageValues = listOf(0, 25, 50, 75, 100)

        percentageButtons.forEachIndexed { index, button ->
            button.setOnClickListener {
                applyColdLightValue(
                    percentage = percentageValues[index],
                    updateRing = true,
                    sendToDevice = true,
                )
            }
        }

        // Backgrounds shade from black to white like the presets, with text colours chosen for
        // contrast.
        binding.percentage.sdlZeroPercent.setLayoutBackground(Color.BLACK)
        binding.percentage.sdlTwentyFivePercent.setLayoutBackground(Color.rgb(64, 64, 64))
        binding.percentage.sdlFiftyPercent.setLayoutBackground(Color.rgb(128, 128, 128))
        binding.percentage.sdlSeventyFivePercent.setLayoutBackground(Color.rgb(191, 191, 191))
        binding.percentage.sdlOneHundredPercent.setLayoutBackground(Color.WHITE)

        binding.percentage.tvZeroPercent.setTextColor(Color.WHITE)
        binding.percentage.tvTwentyFivePercent.setTextColor(Color.WHITE)
        binding.percentage.tvFiftyPercent.setTextColor(Color.WHITE)
        binding.percentage.tvSeventyFivePercent.setTextColor(Color.BLACK)
        binding.percentage.tvOneHundredPercent.setTextColor(Color.BLACK)
    }

    private fun applyColdLightValue(
        percentage: Int,
        updateRing: Boolean,
        sendToDevice: Boolean,
    ) {
        // Out-of-range input is clamped, e.g. 120 becomes 100.
        coldLightValue = percentage.coerceIn(0, 100)

        if (updateRing) {
            binding.rrpCold.setBallPoint(coldLightValue / 100f)
        }

        val percentageValues = listOf(0, 25, 50, 75, 100)
        percentageButtons.forEachIndexed { index, button ->
            val isSelected = percentageValues[index] == coldLightValue
            button.isSelected = isSelected
            button.setShadowColor(
                if (isSelected) Color.argb(191, 0, 0, 0) else Color.TRANSPARENT
            )
        }

        if (sendToDevice) {
            sendCurrentState()
        }
    }

    fun sendCurrentState() {
        // The cold-light percentage is passed as the colorWarm argument.
        BleTDManager.setSLYGDColdLight(colorWarm = coldLightValue, brightness = coldLightBrightness)
    }

    fun sendCurrentToggleState() {
        // Sends only the on/off state with no delay, separately from the level and brightness.
        BleTDManager.open(on = coldLightToggleOn, delay = 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyConfiguredRingSize(newConfig)
    }

    private fun applyConfiguredRingSize(configuration: Configuration) {
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Landscape uses a smaller ring scale and a thinner ball than portrait.
        binding.rrpCold.setRingPaletteScale(if (isLandscape) 0.32f else 0.52f)
        binding.rrpCold.setBallWidth(if (isLandscape) 14f else 18f)
    }
}
