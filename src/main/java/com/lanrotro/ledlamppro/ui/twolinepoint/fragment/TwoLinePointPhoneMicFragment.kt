/*
 * Drives a lamp's music-reactive mode from either the phone's microphone or the device's own
 * microphone, chosen by the boolean that newInstance stores in the arguments. With the phone mic,
 * the base class feeds audio samples into waveView and audioEffects, and these are turned into
 * rhythm packets carrying a colour and a level. With the device mic, only the mode, brightness and
 * sensitivity are sent over BLE, whenever they change after the user has started. Two Compose
 * sliders read and write the stored brightness and sensitivity, which are kept as 0 to 1 fractions
 * and shown as 0 to 100. Tapping the start layout begins the session, and pausing in the
 * foreground, hiding or destroying the fragment stops it.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseMicFragment
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointPhoneMicBinding
import com.lanrotro.ledlamppro.service.BaseMicService
import com.lanrotro.ledlamppro.ui.compose.components.ProgressBarType
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointProgressBar
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.util.AudioToRGB
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.currentDeviceMicBrightness
import com.lanrotro.ledlamppro.util.currentDeviceMicSensitivity
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentPhoneMicBrightness
import com.lanrotro.ledlamppro.util.currentPhoneMicSensitivity
import com.lanrotro.ledlamppro.util.isSupportedDrums
import com.lanrotro.ledlamppro.util.updateCurrentDeviceMicBrightness
import com.lanrotro.ledlamppro.util.updateCurrentDeviceMicSensitivity
import com.lanrotro.ledlamppro.util.updateCurrentPhoneMicBrightness
import com.lanrotro.ledlamppro.util.updateCurrentPhoneMicSensitivity

class TwoLinePointPhoneMicFragment : BaseMicFragment<FragmentTwoLinePointPhoneMicBinding>(R.layout.fragment_two_line_point_phone_mic) {

    companion object {
        /**
         * The flag is stored under the "isPhoneMic" key, and initView reads it back with a default
         * of false.
         */
        fun newInstance(isPhoneMic: Boolean): TwoLinePointPhoneMicFragment {
            val fragment = TwoLinePointPhoneMicFragment()
            val args = Bundle()
            args.putBoolean("isPhoneMic", isPhoneMic)
            fragment.arguments = args
            return fragment
        }
    }

    private var isPhoneMic = false
    /**
     * Set only by setStartMic. It gates the device-mic packets sent from the micModeIndex observer
     * and from the two setters.
     */
    private var startMic = false
    private var listener: OnPageTabSelectItemListener? = null
    /**
     * Scoped to requireActivity(), so other fragments of the same activity share its micModeIndex
     * and carouseStart. It must not be touched before the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[TwoLinePointEffectDataViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        arguments?.let {
            isPhoneMic = it.getBoolean("isPhoneMic", false)
        }
        // The slider gets its starting position from the stored value when setContent runs.
        binding.brightnessComposeView.setContent {
            TwoLinePointProgressBar(
                curProgress = getCurBrightness(),
                onProgressChange = {
                    setCurBrightness(it)
                }
            )
        }
        binding.sensitivityComposeView.setContent {
            TwoLinePointProgressBar(
                curProgress = getCurSensitivity(),
                progressBarType = ProgressBarType.Sensitivity,
                onProgressChange = {
                    setCurSensitivity(it)
                }
            )
        }
        binding.phoneMicStartLayout.setOnClickListener {
            setStartMic(true)
            viewModel.carouseStart.value = false
        }
        initBroadcast()
        // Only when the lamp is on does it ask BaseMicService for notification and record
        // permission, with an empty callback.
        if(isOn()){
            BaseMicService.PermissionNoticationAndRecord(requireContext()){
            }
        }
    }

    override fun initData() {
        super.initData()
        // micModeIndex is zero-based and goes out one higher, so index 2 is sent as mode 3. Only
        // the device-mic path resends it, and only after start.
        viewModel.micModeIndex.observe(this) {
            if (!isPhoneMic && startMic) {
                BleTDManager.setTLPPhoneMic(true, it + 1, getCurBrightness(), getCurSensitivity())
            }
        }
    }

    private var curBrightness = 50

    private var curSensitivity = 50

    /**
     * Holds the last level from audioEffects, or 0 when that level fell below the threshold. It is
     * sent as the drums value of each rhythm packet.
     */
    private var drumsValue = 50

    /**
     * Returns early when the lamp is off or isSupportedDrums() is true. If length is 0, the colour
     * is forced to black, so an empty buffer turns the light off and does not use the colour
     * computed from data.
     */
    override fun waveView(data: ShortArray, length: Int) {
        if (!isOn() || isSupportedDrums()) {
            return
        }
        val micColor = AudioToRGB.getMicSingleColor(data)
        var red = Color.red(micColor)
        var green = Color.green(micColor)
        var blue = Color.blue(micColor)
        if (length == 0) {
            red = 0
            green = 0
            blue = 0
        }
        BleTDManager.setTLPRhythm(
            true, (viewModel.micModeIndex.value ?: 0) + 1, getCurBrightness(),
            getCurSensitivity(), drumsValue, red, green, blue
        )
    }

    override fun audioEffects(finalVolume: Int) {
        if (isOn()) {
            // The threshold falls as sensitivity rises. At sensitivity 50 it is 10.0, so a volume
            // of 9 becomes 0 while 10 is kept. At sensitivity 100 it is 0.0. While the lamp is
            // off, drumsValue is left unchanged.
            drumsValue = if (finalVolume >= (100 - getCurSensitivity()) / 5.0) {
                finalVolume
            } else {
                0
            }
        }
    }

    private fun getCurBrightness(): Int {
        // The stored fraction is scaled to 0 to 100 and truncated, so 0.379 becomes 37.
        return ((if (isPhoneMic) currentPhoneMicBrightness() else currentDeviceMicBrightness()) * 100f).toInt()
    }

    /**
     * The phone mic only stores the value. The device mic also pushes a packet with the new
     * brightness once started. A slider value of 37 is stored as 0.37.
     */
    private fun setCurBrightness(brightness: Int) {
        if (isPhoneMic) {
            updateCurrentPhoneMicBrightness(brightness.toFloat() / 100f)
        } else {
            updateCurrentDeviceMicBrightness(brightness.toFloat() / 100f)
            if (startMic) {
                BleTDManager.setTLPPhoneMic(
                    true,
                    (viewModel.micModeIndex.value ?: 0) + 1,
                    brightness,
                    getCurSensitivity()
                )
            }
        }
        curBrightness = brightness
    }

    private fun getCurSensitivity(): Int {
        return ((if (isPhoneMic) currentPhoneMicSensitivity() else currentDeviceMicSensitivity()) * 100f).toInt()
    }

    /**
     * Mirrors setCurBrightness for sensitivity and sends the new sensitivity with the current
     * stored brightness.
     */
    private fun setCurSensitivity(sensitivity: Int) {
        if (isPhoneMic) {
            updateCurrentPhoneMicSensitivity(sensitivity.toFloat() / 100f)
        } else {
            updateCurrentDeviceMicSensitivity(sensitivity.toFloat() / 100f)
            if (startMic) {
                BleTDManager.setTLPPhoneMic(
                    true,
                    (viewModel.micModeIndex.value ?: 0) + 1,
                    getCurBrightness(),
                    sensitivity
                )
            }
        }
        curSensitivity = sensitivity
    }

    private fun setStartMic(isStart: Boolean) {
        binding.phoneMicStartLayout.visibility = if (isStart) View.GONE else View.VISIBLE
        binding.phoneMicProgressLayout.visibility = if (isStart) View.VISIBLE else View.GONE
        // The phone path begins recording and calls start(). The device path sends one settings
        // packet. Calling it with false only swaps the layouts back and clears startMic.
        if (isPhoneMic && isStart) {
            startRecord()
            start()
        } else if (!isPhoneMic && isStart) {
            BleTDManager.setTLPPhoneMic(
                true,
                (viewModel.micModeIndex.value ?: 0) + 1,
                getCurBrightness(),
                getCurSensitivity()
            )
        }
        startMic = isStart
    }

    override fun onPause() {
        super.onPause()
        // When the app has gone to the background nothing is stopped, so a running session
        // continues. Only a pause while the app is still in front resets the screen.
        if (!MyApp.instance.isAppInBackground()) {
            if (isPhoneMic && startMic) {
                stopRecord()
                end()
            }
            setStartMic(false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val isAppInBackground = MyApp.instance.isAppInBackground()
        // Hiding in the foreground stops recording whatever the mode and returns to the start
        // layout.
        if (hidden && !isAppInBackground) {
            stopRecord()
            end()
            setStartMic(false)
        }
    }

    override fun voiceVolume(volume: Int) {
    }

    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only this action leads to any work. Recording stops when the lamp is off or the
            // fragment is not visible, and only if a listener is set and its currentItem() is 1.
            if ("com.lanrotro.ledlamppro.action.bluetooth.le.is.on" == intent.action) {
                if (!isOn() ||
                    !isVisible
                ) {
                    listener?.let {
                        if (it.currentItem() == 1) {
                            stopRecord()
                            end()
                        }
                    }
                }
            }
        }
    }

    private fun initBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
        intentFilter.addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        // From Android 13 on, RECEIVER_NOT_EXPORTED is passed so the receiver only gets broadcasts
        // from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(myReceiver, intentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initView. Recording is then stopped whatever the mode.
        context?.unregisterReceiver(myReceiver)
        stopRecord()
        end()
        LogUtil.d("TAG_MUSIC/","麦页面被被销毁了："+isPhoneMic)
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): TwoLinePointPhoneMicFragment {
        this.listener = listener
        return this
    }

    override fun start() {
    }

    override fun end() {
    }

    private fun isOn(): Boolean {
        return currentIsOn()
    }

}
