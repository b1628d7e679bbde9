/*
 * Turns live phone-microphone audio into Bluetooth LE lamp commands and shows a visualizer for it.
 * The base class's audio callbacks feed in data: waveView sends curtain rhythm data or a single
 * RGB colour, audioEffects sends a gated drum volume with the selected mode, and voiceVolume
 * drives the wave line. Recording starts and stops from onResume, onPause, onHiddenChanged and a
 * broadcast receiver. Each of these checks the power state, visibility and the tab listener's
 * current item. Compose views read and write MutableStateFlow holders for the sensitivities, the
 * GIF index and wave visibility. setOnPageTabSelectItemListener must run before the fragment is
 * next shown, because onHiddenChanged dereferences the listener with !!.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseMicFragment
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.databinding.FragmentSyPhoneMicBinding
import com.lanrotro.ledlamppro.ui.compose.components.SensitivityProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.WaveComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.AudioToRGB
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentIsSymphonyThunderDevice
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isAppDarkMode
import com.lanrotro.ledlamppro.util.isSupportedDrums
import com.lanrotro.ledlamppro.util.isSupportedMic
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SYPhoneMicFragment : BaseMicFragment<FragmentSyPhoneMicBinding>(R.layout.fragment_sy_phone_mic) {

    /**
     * Scoped to the activity, so this fragment shares one SwitchViewModel with its siblings; its
     * rgbOpen value gates BLE sends on Symphony Thunder devices through isSend.
     */
    private val switchViewModel: SwitchViewModel by lazy { ViewModelProvider(requireActivity()).get(
        SwitchViewModel::class.java) }
    /**
     * Stays null until setOnPageTabSelectItemListener is called. Most callers use ?. so a null
     * listener just reads as "not on this page", but onHiddenChanged uses !!.
     */
    private var listener: OnPageTabSelectItemListener? = null
    /**
     * Zero-based mode index; every BLE call sends it as index + 1.
     */
    private var curDrumsIndex: Int = 0

    // State Holders for Compose Components
    private val csSensState = MutableStateFlow(50)
    /**
     * commonSensState is what getSens reports; csSensState only feeds the drum threshold in
     * audioEffects. Both start at the values shown and change only through their progress bars.
     */
    private val commonSensState = MutableStateFlow(100)

    // Sports mode names
    private val sportsModeNames: List<String> by lazy { List(8) { "${string(R.string.string_curtain_lamp_style)}${it + 1}" } }
    /**
     * Chooses the branch in sendClData; it is set only from the curtain style list.
     */
    private var sportsModeIndex = 0

    // Wave View State
    private val isGoneWaveLineView = MutableStateFlow(false)
    private val volumeState = MutableStateFlow(0)

    // Current Gif Index for Compose Image
    private val curGifIndex = MutableStateFlow(curDrumsIndex)

    private val myReceiver =
        object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // Re-evaluates recording when the Bluetooth-on broadcast or the permission-result
                // broadcast arrives.
                if ((action == "com.lanrotro.ledlamppro.action.bluetooth.le.is.on"
                            || action == Actions.ACTION_REQUEST_PERMISSION_RESULT)) {
                    // The tab position this fragment is compared against: 1 when the mic is
                    // supported, otherwise 0.
                    val position = if (isSupportedMic()) 1 else 0
                    if (isOn() && isVisible) {
                        // Recording starts only if every check passes, then returns early; any
                        // failed check falls through to stop recording and hide the wave.
                        if (listener?.currentItem() == position && currentTabIndex() == 1) {
                            startRecord()
                            start()
                            return
                        }
                    }
                    stopRecord()
                    end()
                }
            }
        }

    private fun isOn(): Boolean = currentIsOn()

    private fun setCurDrumsIndex(index: Int) {
        // Sends volume 0 with the new mode so the device switches modes right away, for example
        // index 2 is sent as mode 3. The local index is updated even when isSend blocks the send.
        if (isSend()) BleTDManager.setDrums(0, index + 1, false)
        curDrumsIndex = index
    }

    /**
     * 獲取對應模式的 GIF 資源
     * 深色模式: gif_music_ 開頭
     * 淺色模式: d_gif_music_ 開頭
     */
    private fun getCurModeGifList(): List<Int> {
        // Light mode uses the d_-prefixed GIFs. Both lists follow the same order as the mode list
        // pairs 0..7, so a mode index picks the matching animation.
        val isLightMode = !isAppDarkMode(requireActivity())
        return when (isLightMode) {
            true -> mutableListOf(
                R.drawable.d_gif_music_energy_one,
                R.drawable.d_gif_music_rhythm_one,
                R.drawable.d_gif_music_spectrum_one,
                R.drawable.d_gif_music_scroll_one,
                R.drawable.d_gif_music_energy_two,
                R.drawable.d_gif_music_rhythm_two,
                R.drawable.d_gif_music_spectrum_two,
                R.drawable.d_gif_music_scroll_two,
            )
            false -> mutableListOf(
                R.drawable.gif_music_energy_one,
                R.drawable.gif_music_rhythm_one,
                R.drawable.gif_music_spectrum_one,
                R.drawable.gif_music_scroll_one,
                R.drawable.gif_music_energy_two,
                R.drawable.gif_music_rhythm_two,
                R.drawable.gif_music_spectrum_two,
                R.drawable.gif_music_scroll_two,
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // A null listener yields currentItem() as null, which never equals the position, so the
        // fragment stops recording on pause.
        when {
            isSupportedMic() -> {
                if (listener?.currentItem() != 1) {
                    stopRecord()
                    end()
                }
            }
            !isSupportedMic() -> {
                if (listener?.currentItem() != 0) {
                    stopRecord()
                    end()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts only on the second top-level tab and only while the lamp is on and the fragment
        // is visible.
        if (isOn() && isVisible && currentTabIndex() == 1) {
            startRecord()
            start()
        }
    }

    override fun initView() {
        super.initView()

        // Setup Mic Visualizer
        binding.modeImageCompose.setContent {
            val currentGifIndex by curGifIndex.collectAsState()
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    Modifier
                        .padding(horizontal = 54.dp, vertical = 0.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(androidx.compose.ui.graphics.Color(getResourceData(LocalContext.current, R.attr.cardBgColor))),
                    Arrangement.Top, Alignment.Start) {

                    val context = LocalContext.current
                    // Picks the animated-image decoder by API level: the platform ImageDecoder
                    // from Android P onward, otherwise Coil's GifDecoder.
                    val imageLoader = ImageLoader.Builder(context)
                        .components {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                add(ImageDecoderDecoder.Factory())
                            } else {
                                add(GifDecoder.Factory())
                            }
                        }
                        .build()

                    // Reading curGifIndex through collectAsState makes a mode tap recompose this
                    // painter with the new GIF. The light/dark choice is re-read on each
                    // composition.
                    val painter = rememberAsyncImagePainter(
                        model = getCurModeGifList()[currentGifIndex],
                        imageLoader = imageLoader,
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(Modifier.height(50.dp))
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 0.dp)
                            .fillMaxWidth()
                            .aspectRatio(1.35f),
                        contentScale = ContentScale.Fit
                    )

                    // The volume comes from voiceVolume, and the hidden flag comes from start and
                    // end.
                    WaveComponent(
                        modifier = Modifier.height(100.dp),
                        volume = volumeState.collectAsState().value,
                        hidden = isGoneWaveLineView.collectAsState().value
                    )
                }
            }
        }

        // Setup Compose SeekBar for CS Sensitivity
        binding.csSensBarCompose.setContent {
            SensitivityProgressBar(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
                value = csSensState.collectAsState().value,
                onValueChange = { progress ->
                    lifecycleScope.launch {
                        csSensState.value = progress
                    }
                }
            )
        }

        // Mode List Compose
        binding.syModeListCompose.setContent {
            val modeList = remember { mutableStateListOf(
                Pair(R.string.string_mode_energy_one, 0),
                Pair(R.string.string_mode_rhythm_one, 1),
                Pair(R.string.string_mode_spectrum_one, 2),
                Pair(R.string.string_mode_scroll_one, 3),
                Pair(R.string.string_mode_energy_two, 4),
                Pair(R.string.string_mode_rhythm_two, 5),
                Pair(R.string.string_mode_spectrum_two, 6),
                Pair(R.string.string_mode_scroll_two, 7)
            )}

            ProTheme {
                ModeListContent(
                    modeList = modeList,
                    onSelectIndex = { modeIndex ->
                        curGifIndex.value = modeIndex
                        setCurDrumsIndex(modeIndex)
                    }
                )
            }
        }

        // Setup Compose SeekBar for Common Sensitivity
        binding.commonSensBarCompose.setContent {
            SensitivityProgressBar(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
                value = commonSensState.collectAsState().value,
                onValueChange = { progress ->
                    lifecycleScope.launch {
                        commonSensState.value = progress
                    }
                }
            )
        }

        // Curtain Lamp Style Compose
        binding.curtainStyleCompose.setContent {
            // The style list is composed only for curtain lamps; otherwise this view stays empty.
            if (isCurtainLamp()) {
                val styleList = remember {
                    mutableStateListOf<Pair<String, Int>>().apply {
                        sportsModeNames.forEachIndexed { index, name -> add(name to index) }
                    }
                }
                ProTheme {
                    CurtainStyleContent(
                        styleList = styleList,
                        onSelectIndex = { index ->
                            sportsModeIndex = index
                        }
                    )
                }
            }
        }

        initListener()
        initBroadcast()
        // Starts recording immediately only when the lamp is already on; otherwise the broadcast
        // receiver or onResume starts it later.
        if (isOn()) startAndPermissionRecord()
    }

    private fun initListener() {}

    private fun initBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
        intentFilter.addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        // Registered as not exported, so only broadcasts from inside the app reach it; onDestroy
        // unregisters it.
        context?.let { ContextCompat.registerReceiver(it, myReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    override fun initData() {
        super.initData()
        when {
            // Drum-capable devices get the mode list and the drum sensitivity bar, and mode 0 is
            // sent at once. Other devices only get the common sensitivity bar.
            isSupportedDrums() -> {
                setCurDrumsIndex(0)
                binding.csSensBarCompose.visibility = View.VISIBLE
                binding.commonSensBarCompose.visibility = View.GONE
                binding.syModeListCompose.visibility = View.VISIBLE
            }
            else -> {
                binding.commonSensBarCompose.visibility = View.VISIBLE
                binding.csSensBarCompose.visibility = View.GONE
                binding.syModeListCompose.visibility = View.GONE
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val id = if (isSupportedMic()) 1 else 0
            // Throws if no listener has been set. Recording only resumes when the pager shows this
            // fragment's position.
            if (isOn() && listener!!.currentItem() == id) {
                startAndPermissionRecord()
                start()
            }
        } else {
            stopRecord()
            end()
        }

    }

    override fun getSens(): Int {
        // Returns the common sensitivity even on drum devices, where that bar is hidden.
        return commonSensState.value
    }

    override fun waveView(data: ShortArray, len: Int) {
        if (isOn()) {
            // Curtain lamps take priority. Drum devices send nothing from here, because their
            // output goes through audioEffects.
            if (isCurtainLamp()) {
                sendClData(data, len)
            } else {
                if (!isSupportedDrums()) {
                    val rgbColor = AudioToRGB.getMicSingleColor(data)
                    var r = Color.red(rgbColor)
                    var g = Color.green(rgbColor)
                    var b = Color.blue(rgbColor)
                    // An empty buffer forces black, so the lamp goes dark during silence instead
                    // of keeping the last colour.
                    if (len == 0) {
                        r = 0
                        g = 0
                        b = 0
                    }
                    if (isSend()) BleTDManager.setRGBColorForAudio(r, g, b)
                }
            }
        }
    }

    override fun voiceVolume(volume: Int) {
        // Maps volume linearly with no clamping: 65 becomes 100, 40 becomes 0, and 30 becomes -40.
        volumeState.value = (volume - 40) * 4
    }

    override fun start() {
        isGoneWaveLineView.value = false
    }

    override fun end() {
        isGoneWaveLineView.value = true
    }

    override fun audioEffects(volume: Int) {
        if (isOn()) {
            if (isSupportedDrums()) {
                // The threshold is (100 - sensitivity) / 5.0. At sensitivity 50 it is 10.0, so
                // volume 12 passes and 8 is sent as 0. At 100 any volume of 0 or more passes, and
                // at 0 the threshold is 20.
                val drumVolume = if (volume >= ((100 - csSensState.value) / 5.0)) volume else 0
                if (isSend()) BleTDManager.setDrums(drumVolume, curDrumsIndex + 1, false)
            }
        }
    }

    /**
     * Unlike the other send paths, this one does not check isSend.
     */
    private fun sendClData(data: ShortArray, len: Int) {
        val volume = AudioToRGB.convertToVisualizationArray2(data, len)
        // Indices 0..5 become modes 1..6 with arguments 1 and true, while 6 and 7 use their own
        // fixed argument sets. Any other index sends nothing.
        if (sportsModeIndex < 6) BleTDManager.clRhythmData(sportsModeIndex + 1, 1, true, volume)
        else if (sportsModeIndex == 6) BleTDManager.clRhythmData(0, 4, false, volume)
        else if (sportsModeIndex == 7) BleTDManager.clRhythmData(0, 3, true, volume)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors initBroadcast; recording and the wave line are then stopped so nothing keeps
        // running after destruction.
        context?.unregisterReceiver(myReceiver)
        stopRecord()
        end()
    }

    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): SYPhoneMicFragment {
        this.listener = listener
        // Returns the fragment so it can be chained after newInstance.
        return this
    }

    /**
     * Only Symphony Thunder devices depend on the shared RGB switch; every other device always
     * sends.
     */
    private fun isSend(): Boolean = if (currentIsSymphonyThunderDevice()) switchViewModel.rgbOpen.value else true

    companion object {
        fun newInstance(): SYPhoneMicFragment {
            return SYPhoneMicFragment()
        }
    }
}
