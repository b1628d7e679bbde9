/*
 * Shows a color wheel and a power toggle drawn with Compose for a lamp. Every wheel change is
 * split into 0–255 red, green and blue values and sent through BleTDManager.setRGBColor. Each tap
 * on the toggle flips isOnState, which drives the icon, and then writes the same value through
 * isOn, which persists it and sends BleTDManager.open.
 */
package com.lanrotro.ledlamppro.ui

import android.graphics.Color
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityEmcBinding
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.view.ColorPicker
import kotlinx.coroutines.flow.MutableStateFlow

class EMCActivity : BaseControlColorActivity<ActivityEmcBinding>(R.layout.activity_emc) {


    /**
     * Compose-observable copy of the power state, read from the stored value only once when the
     * activity is constructed.
     */
    private val isOnState = MutableStateFlow(currentIsOn())
    /**
     * The getter reads currentIsOn() instead of the backing field; the setter stores the value
     * first and then sends the on/off command over BLE.
     */
    private var isOn: Boolean = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            BleTDManager.open(value)
            field = value
        }


    override fun initView() {
        super.initView()
        mSubBinding.colorWheel.onColorChangedListener = object : ColorPicker.OnColorChangedListener {
            override fun onColorChanged(color: Int, fromUser: Boolean) {
                // Each call extracts one channel from the packed ARGB int and drops alpha, e.g.
                // 0xFFFF8000 gives 255 128 0.
                val red: Int = Color.red(color)
                val green: Int = Color.green(color)
                val blue: Int = Color.blue(color)
                Log.d("TAG", "onColorChanged: $red $green $blue")
                // Runs on every change, including those where fromUser is false.
                BleTDManager.setRGBColor(red, green, blue)
            }
        }

        mSubBinding.switchCompose.setContent {

            val modifier = Modifier
                .size(64.dp)
                .clickable(remember { MutableInteractionSource() }, null) {
                    // The flow is flipped first and isOn is then copied from it, so the icon and
                    // the stored/BLE state get the same value.
                    isOnState.value = !isOnState.value
                    isOn = isOnState.value
                }
            Image(
                painterResource(if (isOnState.collectAsState().value) R.mipmap.ic_bottom_on else R.mipmap.ic_bottom_off),
                contentDescription = null,
                modifier = modifier
            )
        }
    }

    override fun initListener() {

    }




}
