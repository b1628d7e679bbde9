/*
 * Shows a lamp effect screen that lists effects and offers speed and brightness sliders, sending
 * each user choice over BLE through BleTDManager. The effect list is built in initData from an
 * array resource, turning each element into a pair of the element and its position. The list and
 * both sliders are hosted in a Compose view inside the data-binding layout. Slider values live in
 * Compose state fields so the bars redraw when they change.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampEffectBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.screen.EffectListComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.launch

/** Curtain-lamp effect screen: effect list with speed and brightness sliders. */
class CurtainLampEffectActivity : BaseToolbarsActivity<ActivityCurtainLampEffectBinding>(R.layout.activity_curtain_lamp_effect) {

    /**
     * Starts at 100 and sits in a plain activity field, so it goes back to 100 whenever a new
     * instance of this activity is created.
     */
    private val speed = mutableIntStateOf(100)
    private val brightness = mutableIntStateOf(100)

    override fun navigationTitle(): String = string(R.string.common_effect)
    override fun initListener() {}
    override fun initView() {
        super.initView()
        // Runs each time the view is set up, with no arguments from this screen.
        BleTDManager.cllsSendGroup()
    }

    override fun initData() {
        super.initData()
        val effectNames = drawables(R.array.curtainlamp_effect_img_array)
        // Each entry pairs an array element with its zero-based position, e.g. the third element
        // becomes (element, 2).
        val indexedNames = ArrayList<Pair<Int, Int>>()
        var index = 0
        effectNames.iterator().forEach { name ->
            indexedNames.add(Pair(name,index))
            index += 1
        }
        // The effect list and both sliders share one Compose column, with the list weighted to
        // fill the space the sliders leave.
        mSubBinding.speedAndBrightnessCompose.setContent {
            val scope = rememberCoroutineScope()
            ProTheme {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    EffectListComponent(
                        Modifier.weight(1f),
                        indexedNames.toMutableStateList()
                    ) {
                        scope.launch {
                            // The value the list callback passes is shifted up by one, so 0 is
                            // sent as 1.
                            BleTDManager.clEffect(it + 1)
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // Each progress change updates the state first, so the bar redraws, then sends
                    // the value at once, with no throttling here.
                    SpeedProgressBar(Modifier.padding(horizontal = 16.dp), progress = speed.intValue, onProgressChanged = { progress ->
                            speed.intValue = progress
                            BleTDManager.setSpeed(progress)
                        })
                    Spacer(modifier = Modifier.height(20.dp))
                    BrightnessProgressBar(Modifier.padding(horizontal = 16.dp),
                        progress = brightness.intValue,
                        onProgressChanged = { progress ->
                            brightness.intValue = progress
                            BleTDManager.setBrightness(progress)
                        })
                    Spacer(modifier = Modifier.height(60.dp))
                }

            }

        }
    }

}
