/*
 * Runs the lamp's microphone music mode screen, where the phone records sound while the lamp
 * follows one of several rhythm modes. Four state flows hold the mode preview index, the sound
 * volume, the sensitivity and whether the wave is hidden. The base class feeds these flows through
 * voiceVolume, start and end, and the Compose views in initView redraw whenever they change.
 * Recording starts only when the lamp is on, the fragment is visible and tab 1 is current.
 * Pausing, hiding, a failed check in the broadcast receiver or destruction stops recording and
 * hides the wave.
 */
package com.lanrotro.ledlamppro.ui.mic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.hjq.permissions.XXPermissions
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseMicFragment
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.databinding.FragmentFirescMicBinding
import com.lanrotro.ledlamppro.ui.compose.components.SensitivityProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.WaveComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isAppDarkMode
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * curGifIndex is set once from micModelIndex, which is 0 at construction; setMicModelIndex does
 * not change it, so the shown GIF and the mode sent to the lamp are kept in step by separate
 * calls.
 */
class FirescMicFragment :
    BaseMicFragment<FragmentFirescMicBinding>(R.layout.fragment_firesc_mic) {

    // current mode selection
    private var micModelIndex:Int = 0

    // signal strength
    private val volumeState = MutableStateFlow<Int>( 0)

    // Sensitivity Progress
    internal val sensState = MutableStateFlow<Int>(50)

    // GONE background wave picture
    private val isGoneWaveLineView = MutableStateFlow<Boolean>( false)

    // GIF Image Index
    internal val curGifIndex = MutableStateFlow<Int>(micModelIndex)

    // whether the current device is on
    private fun isOn(): Boolean {
        // Reads the shared on/off state through currentIsOn rather than storing a copy, so each
        // check sees the latest value.
        return currentIsOn()
    }


    companion object {
        fun newInstance() = FirescMicFragment()
    }

    override fun initData() {
    }

    /** The sensitivity slider: shown value and the lamp's microphone sensitivity. */
    private suspend fun setSensitivity(value: Int) {
        // The value is stored before it is sent, so the slider shows the new value even if sending
        // fails; emit on a StateFlow does not wait for collectors.
        sensState.emit(value)
        BleTDManager.sens(value)
    }

    internal fun setMicModelIndex(tempMicModelIndex:Int){
        // The mode is an offset from ENERGY_ONE: index 0 sends ENERGY_ONE and index 3 sends the
        // mode three places after it, which is the same position as the GIF list.
        BleTDManager.setSymphonyMicRhythmMode(AppConstant.ELKSymphonyMicRhythmMode.fromValue(AppConstant.ELKSymphonyMicRhythmMode.ENERGY_ONE.value + tempMicModelIndex))
        // Stored after sending, so onResume and onHiddenChanged can send the last chosen mode
        // again.
        micModelIndex = tempMicModelIndex
    }

    // different themes, different animated images for MIC models
    private fun getCurModeGifList(): MutableList<Int> {
        // Both lists keep the same order of eight modes, so an index picks the same mode in either
        // theme; any index outside 0 to 7 throws when the list is read.
        val isDarkMode = isAppDarkMode(requireActivity())
        return if (!isDarkMode) {
            mutableListOf(
                R.drawable.d_gif_music_energy_one,
                R.drawable.d_gif_music_rhythm_one,
                R.drawable.d_gif_music_spectrum_one,
                R.drawable.d_gif_music_scroll_one,
                R.drawable.d_gif_music_energy_two,
                R.drawable.d_gif_music_rhythm_two,
                R.drawable.d_gif_music_spectrum_two,
                R.drawable.d_gif_music_scroll_two
            )
        } else {
            mutableListOf(
                R.drawable.gif_music_energy_one,
                R.drawable.gif_music_rhythm_one,
                R.drawable.gif_music_spectrum_one,
                R.drawable.gif_music_scroll_one,
                R.drawable.gif_music_energy_two,
                R.drawable.gif_music_rhythm_two,
                R.drawable.gif_music_spectrum_two,
                R.drawable.gif_music_scroll_two
            )
        }
    }

    // jetpack Compose rendering interface
    override fun initView() {
        super.initView()

        // Reading curGifIndex with collectAsState recomposes this block on every change, which
        // loads the GIF at the new index.
        binding.modeImageCompose.setContent {
            val mContext = LocalContext.current

            val modelIndex by curGifIndex.collectAsState()

            Box(
                Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 54.dp, vertical = 0.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(getResourceData(mContext, R.attr.cardBgColor))),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Dynamic images
                    val imageLoader = ImageLoader.Builder(mContext)
                        .components {
                            // Android 9 and newer decode animated images with ImageDecoder; older
                            // versions fall back to Coil's GifDecoder.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                add(ImageDecoderDecoder.Factory())
                            } else {
                                add(GifDecoder.Factory())
                            }
                        }
                        .build()
                    val painter =
                        rememberAsyncImagePainter(
                            model = getCurModeGifList()[modelIndex],
                            imageLoader = imageLoader,
                            contentScale = ContentScale.FillWidth,
                        )

                    Spacer(modifier = Modifier.height(50.dp))

                    Image(
                        painter = painter,
                        contentDescription = null,  // The decorative image is not read
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 0.dp)
                            .fillMaxWidth()
                            .aspectRatio(1.35f, matchHeightConstraintsFirst = false),
                        contentScale = ContentScale.Fit
                    )

                    // Both flows are collected here, so new volume levels and show/hide changes
                    // redraw only the wave.
                    WaveComponent(
                        Modifier.height(100.dp),
                        volumeState.collectAsState().value,
                        isGoneWaveLineView.collectAsState().value
                    )
                }
            }
        }

        binding.sensBarCompose.setContent {
            val value by sensState.collectAsState()
            // setSensitivity suspends, so the callback launches it in lifecycleScope; the float
            // from the slider is truncated by toInt, so 49.9 becomes 49.
            SensitivityProgressBar(
                Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
                value,
                { newValue -> lifecycleScope.launch { setSensitivity(newValue.toInt()) } }
            )
        }

        // The receiver is registered on every view setup, and onDestroy unregisters it.
        initBroadcast()

        binding.syModeListCompose.run {
            visibility = View.VISIBLE
            // Recording starts at setup only while the lamp is on; startAndPermissionRecord comes
            // from the base class.
            if (isOn()) {
                startAndPermissionRecord()
            }
        }
        binding.syModeListCompose.setContent {
            // remember keeps the list across recompositions; each number is the mode index used
            // for the GIF list and for the offset in setMicModelIndex, so 0 is energy one and 3 is
            // scroll one.
            val pairs = remember {
                mutableStateListOf<Pair<String, Int>>(
                    Pair(string(R.string.string_mode_energy_one),0),
                    Pair(string(R.string.string_mode_scroll_one),3)
                )
            }
            ProTheme {
                // Passes the fragment so the list can reach its internal members, such as
                // curGifIndex and setMicModelIndex.
                SyModeList(pairs, this@FirescMicFragment)
            }
        }
    }

    // Set a Bluetooth status broadcast
    private fun initBroadcast() {
        val filter = IntentFilter()
        filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
        filter.addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)

        // On Android 13 and newer a flag is required; RECEIVER_NOT_EXPORTED means only broadcasts
        // from inside this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                myReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context?.registerReceiver(
                myReceiver,
                filter
            )
        }
    }

    /**
     * Left empty, so the audio effect values from the base class are ignored here.
     */
    override fun audioEffects(volume: Int) {}

    override fun voiceVolume(volume: Int) {
        // Shifts and scales the level for the wave: 40 gives 0, 50 gives 40 and 30 gives -40, with
        // no clamping.
        volumeState.value = (volume-40)*4
    }

    /**
     * Left empty, so the raw sample data is not drawn.
     */
    override fun waveView(data: ShortArray, length: Int) {
    }

    override fun start() {
        // false shows the wave and true hides it; start and end only switch this flag.
        isGoneWaveLineView.value = false
    }

    override fun end() {
        isGoneWaveLineView.value = true
    }

    override fun onPause() {
        super.onPause()
        // Stops recording whenever the screen leaves the foreground, then hides the wave.
        stopRecord()
        end()
    }

    override fun onResume() {
        super.onResume()

        // Tab 1 is the tab that holds this screen, so a hidden or off lamp does not restart
        // recording.
        if (isOn() && isVisible && currentTabIndex() == 1) {
            // Sends the stored mode again so the lamp matches the screen after returning.
            setMicModelIndex(micModelIndex)
            startRecord()
            start()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (isOn()) {
                // Unlike onResume, showing the fragment again goes through
                // startAndPermissionRecord, which can handle the permission before recording.
                startAndPermissionRecord()
                setMicModelIndex(micModelIndex)
                start()
            }

        } else {
            stopRecord()
            end()
        }
    }

    private val myReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Bluetooth on-state or permission result has changed
            if (action == "com.lanrotro.ledlamppro.action.bluetooth.le.is.on"
                || action == Actions.ACTION_REQUEST_PERMISSION_RESULT
            ) {
                // The same three conditions as onResume decide whether this broadcast starts or
                // stops recording.
                if (isOn() && isVisible && currentTabIndex() == 1) {
                    // Recording starts only if the record permission is granted; if it is not,
                    // nothing happens and nothing is stopped.
                    if (XXPermissions.isGranted(
                            requireActivity().applicationContext,
                            Permissions.RECORD_MODE
                        )
                    ) {
                        startRecord()
                        start()
                    }
                } else {
                    // Any failing condition, such as the lamp turning off or the tab changing,
                    // stops recording and hides the wave.
                    stopRecord()
                    end()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initBroadcast; context is read with ?. because the
        // fragment may already be detached.
        context?.unregisterReceiver(myReceiver)
        stopRecord()
        end()
    }
}
