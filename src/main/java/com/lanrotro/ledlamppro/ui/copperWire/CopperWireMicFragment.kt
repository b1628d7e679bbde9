/*
 * Drives a microphone rhythm screen for a lamp: it records sound through the base class, turns
 * reported volume into a waveform, and sends the chosen rhythm mode and sensitivity through
 * BleTDManager. Two Compose hosts in the view binding share state through MutableStateFlows: the
 * mode buttons write curGifIndex and the animation panel reads it, while voiceVolume, start and
 * end feed the wave panel. Recording starts in initView, onResume and onHiddenChanged only when
 * currentIsOn() holds, and the last two also need currentTabIndex() to be 1. Each time recording
 * resumes, the stored mode index is sent again.
 */
package com.lanrotro.ledlamppro.ui.copperWire

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseMicFragment
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCopperWireMicBinding
import com.lanrotro.ledlamppro.ui.compose.components.SYMicModeButton
import com.lanrotro.ledlamppro.ui.compose.components.SensitivityProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.WaveComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isAppDarkMode
import kotlinx.coroutines.flow.MutableStateFlow

class CopperWireMicFragment : BaseMicFragment<FragmentCopperWireMicBinding>(R.layout.fragment_copper_wire_mic) {

    private var micModelIndex: Int = 0 // 保存用户选择的模式，默认为0
    /**
     * Latest waveform amplitude from voiceVolume; the wave panel recomposes on each change.
     */
    private val volumeState = MutableStateFlow(0)
    /**
     * True hides the wave line; only start and end set it.
     */
    private val isGoneWaveLineView = MutableStateFlow(false)

    /**
     * Index into the animation list; it starts equal to micModelIndex (0) when the fragment is
     * built, and afterwards only the mode buttons set it.
     */
    val curGifIndex = MutableStateFlow(micModelIndex)
    /**
     * Slider position shown by SensitivityProgressBar, starting at 50 like sens.
     */
    private val sensState = MutableStateFlow(50)

    private var sens: Int = 50

    /**
     * Sends a rhythm mode counted from SEVEN_COLOR_GRADIENT, so index 2 asks fromValue for
     * SEVEN_COLOR_GRADIENT.value + 2. The index is kept so that onResume and onHiddenChanged can
     * send it again.
     */
    private fun setMicModelIndex(modelIndex: Int) {
        BleTDManager.micRhythmMode(
            AppConstant.ELKMicRhythmMode.fromValue(AppConstant.ELKMicRhythmMode.SEVEN_COLOR_GRADIENT.value + modelIndex)
        )
        micModelIndex = modelIndex
    }

    /**
     * 根据深色模式返回对应的动图列表
     */
    private fun getCurModeGifList(): MutableList<Int> {
        // Both lists hold four entries in the same order as getCurModeList, so a mode id from 0 to
        // 3 picks the matching animation; light mode uses the l_ prefixed drawables.
        return when (requireActivity().isAppDarkMode()) {
            false -> ArrayList(
                listOf(
                    R.drawable.l_gif_music_classic,
                    R.drawable.l_gif_music_soft,
                    R.drawable.l_gif_music_dynamic,
                    R.drawable.l_gif_music_disco
                )
            )

            true -> ArrayList(
                listOf(
                    R.drawable.gif_music_classic,
                    R.drawable.gif_music_soft,
                    R.drawable.gif_music_dynamic,
                    R.drawable.gif_music_disco
                )
            )
        }
    }

    /**
     * Pairs a label with the id that SYMicModeButton passes back; that id is both the offset used
     * in setMicModelIndex and the index into the animation list.
     */
    private fun getCurModeList(): MutableList<Pair<Int, Int>> {
        return mutableListOf(
            Pair(R.string.bulb_music_classic, 0),
            Pair(R.string.bulb_music_soft, 1),
            Pair(R.string.bulb_music_dynamic, 2),
            Pair(R.string.bulb_music_disco, 3)
        )
    }

    /**
     * Sends the sensitivity to the device and records it in sens.
     */
    private fun setSens(sensValue: Int) {
        BleTDManager.sens(sensValue)
        sens = sensValue
    }

    override fun initView() {
        super.initView()
        // Recording starts here only when currentIsOn() is true; otherwise it waits for onResume
        // or onHiddenChanged.
        if (currentIsOn()) {
            startAndPermissionRecord()
        }
        binding.modeImageCompose.setContent {
            // Reading the flow as state makes this panel recompose with a new animation whenever a
            // mode is picked.
            val curGifIndex = curGifIndex.collectAsState().value

            val panelBorder = getResourceData(LocalContext.current, R.attr.cardBgColor)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 54.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(color = Color(panelBorder)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    val context = LocalContext.current
                    // A new ImageLoader is built on each recomposition of this block and handed to
                    // the painter for the selected drawable.
                    val painter = rememberAsyncImagePainter(
                        model = getCurModeGifList()[curGifIndex],
                        imageLoader = ImageLoader.Builder(context)
                            .components {
                                // ImageDecoder exists only from API 28 (P), so older devices
                                // decode GIF frames with GifDecoder.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    add(ImageDecoderDecoder.Factory())
                                } else {
                                    add(GifDecoder.Factory())
                                }
                            }
                            .build(),
                        contentScale = ContentScale.FillWidth
                    )
                    Spacer(modifier = Modifier.height(50.dp))
                    val modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .aspectRatio(1.35f)
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = modifier,
                        contentScale = ContentScale.Fit
                    )
                    val isGoneWaveLineViewState =
                        isGoneWaveLineView.collectAsState()
                    val waveformData = volumeState.collectAsState().value
                    // Draws the current amplitude; the flag from isGoneWaveLineView hides the line
                    // while recording is stopped.
                    WaveComponent(
                        Modifier
                            .height(100.dp),
                        waveformData,
                        isGoneWaveLineViewState.value
                    )
                }
            }
        }
        binding.modeListCompose.setContent {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // A slider move updates the shown value first, then sends the same whole number to
                // the device.
                SensitivityProgressBar(progress = sensState.collectAsState().value) {
                    sensState.value = it.toInt()
                    setSens(it.toInt())
                }
                Spacer(modifier = Modifier.height(20.dp))
                ProTheme {
                    SYMicModeButton(
                        modeList = getCurModeList().toMutableStateList()
                    ) {
                        // The mode is sent before curGifIndex changes, so the device and the
                        // animation follow the same id.
                        setMicModelIndex(it.toInt())
                        curGifIndex.value = it.toInt()
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }


    override fun initData() {
    }

    /**
     * A volume of 40 gives zero amplitude, and each unit above it adds 4: 50 becomes 40, and 30
     * becomes -40.
     */
    override fun voiceVolume(volume: Int) {
        // 将音量换算为波形幅度
        volumeState.value = (volume - 40) * 4
    }


    override fun audioEffects(volume: Int) {

    }

    override fun waveView(data: ShortArray, length: Int) {

    }

    override fun start() {
        isGoneWaveLineView.value = false
    }

    override fun end() {
        isGoneWaveLineView.value = true
    }

    /**
     * Leaving the screen stops recording and hides the wave, whatever the tab or power state.
     */
    override fun onPause() {
        super.onPause()
        stopRecord()
        end()
    }

    override fun onResume() {
        super.onResume()
        // Only when the lamp is on and the tab index is 1 does resuming restart recording, send
        // the saved mode again and show the wave.
        if (currentIsOn() && currentTabIndex() == 1) {
            startAndPermissionRecord()
            setMicModelIndex(micModelIndex)
            start()
        }
    }

    /**
     * Showing again uses the same conditions as onResume; hiding does the same teardown as
     * onPause.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            if (currentIsOn() && currentTabIndex() == 1) {
                startAndPermissionRecord()
                setMicModelIndex(micModelIndex)
                start()
            }
        } else {
            stopRecord()
            end()
        }
    }
    companion object {
        /**
         * Builds a fragment with no arguments, so all state starts from the field defaults.
         */
        fun newInstance(): CopperWireMicFragment {
            return CopperWireMicFragment()
        }
    }
}
