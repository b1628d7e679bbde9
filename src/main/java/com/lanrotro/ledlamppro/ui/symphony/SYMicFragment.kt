/*
 * Runs the music microphone rhythm screen for symphony lamps. It shows an animated preview for the
 * chosen rhythm mode, a wave driven by microphone volume, a sensitivity bar and the mode lists,
 * and sends each chosen mode to BleTDManager. Recording starts only when the lamp is on, the
 * fragment is visible, pager item 0 is selected and tab index 1 is current. onResume,
 * onHiddenChanged and the broadcast receiver check these conditions, and pausing, hiding or
 * destroying stops recording. State flows carry values from the base-class callbacks and setters
 * into the Compose content, and setOnPageTabSelectItemListener must be called before
 * onHiddenChanged shows the fragment.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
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
import androidx.compose.runtime.mutableIntStateOf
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
import com.lanrotro.ledlamppro.databinding.FragmentSyMicBinding
import com.lanrotro.ledlamppro.ui.compose.components.SensitivityProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.WaveComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isAppDarkMode
import com.lanrotro.ledlamppro.util.scheduleDelay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SYMicFragment : BaseMicFragment<FragmentSyMicBinding>(R.layout.fragment_sy_mic) {

    private var listener: OnPageTabSelectItemListener? = null
    /**
     * Last colorful rhythm index sent to the lamp, reapplied when the fragment becomes unhidden.
     */
    private var micModelColorfulIndex: Int = 0
    /**
     * Last symphony rhythm index sent to the lamp, reapplied on resume and unhide; it also seeds
     * curGifIndex at construction, so the preview starts at 0.
     */
    private var micModelIndex: Int = 0
    /**
     * Main-thread handler for the delayed mode reapply; its pending posts are cleared in
     * onDestroy.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Scaled microphone level from voiceVolume, read by WaveComponent.
     */
    private val volumeState = MutableStateFlow(value = 0)
    /**
     * Sensitivity shown by SensitivityProgressBar, starting at 50.
     */
    val sensState = MutableStateFlow(50)
    val sportsModeIndex = mutableIntStateOf(-1)
    /**
     * True hides the wave line; end sets it and start clears it.
     */
    private val isGoneWaveLineView = MutableStateFlow(value = false)
    /**
     * Index into getCurModeGifList, so it must stay within 0..7; setMicModelIndex does not update
     * it here.
     */
    val curGifIndex = MutableStateFlow(micModelIndex)

    /**
     * Every assignment is pushed to BleTDManager, even when the value is unchanged.
     */
    var curtainLampWhetherFold = false
        get() = field
        set(value) {
            field = value
            BleTDManager.clRhythmWhetherFold(isFold = value)
        }

    /**
     * Re-read on each access, so the checks below see the current power state.
     */
    private val isOn: Boolean get() = currentIsOn()

    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (val action = intent.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.is.on",
                Actions.ACTION_REQUEST_PERMISSION_RESULT,
                    -> {
                    // All four conditions must hold; otherwise recording stops and the wave hides.
                    // With the conditions met but the record permission not granted, nothing
                    // happens.
                    if (isOn && isVisible && listener?.currentItem() == 0 && currentTabIndex() == 1) {
                        if (XXPermissions.isGranted(
                                this@SYMicFragment.requireActivity().applicationContext, Permissions.RECORD_MODE
                            )
                        ) {
                            startRecord()
                            start()
                        }
                    } else {
                        stopRecord()
                        end()
                    }
                }
            }
        }
    }

    /**
     * The enum value is an offset from ENERGY_ONE, so index 2 gives ENERGY_ONE.value + 2; this
     * relies on the enum values being consecutive in the same order as the symphony list. The
     * index is stored only after the command is sent.
     */
    fun setMicModelIndex(index: Int) {
        val mode = AppConstant.ELKSymphonyMicRhythmMode.fromValue(
            AppConstant.ELKSymphonyMicRhythmMode.ENERGY_ONE.value + index
        )
        BleTDManager.setSymphonyMicRhythmMode(mode)
        micModelIndex = index
    }

    fun setMicModelColorfulIndex(index: Int) {
        // Same offset scheme from SEVEN_COLOR_GRADIENT, so colorful list index 3 maps to
        // SEVEN_COLOR_GRADIENT.value + 3.
        val mode = AppConstant.ELKMicRhythmMode.fromValue(
            AppConstant.ELKMicRhythmMode.SEVEN_COLOR_GRADIENT.value + index
        )
        BleTDManager.micRhythmMode(mode)
        micModelColorfulIndex = index
    }

    private fun getCurModeGifList(): List<Int> {
        // Non-dark mode uses the d_-prefixed drawables; both lists keep the order of the indices
        // 0..7 in syModeListCompose.
        return if (!isAppDarkMode(this.requireActivity())) {
            mutableListOf(
                R.drawable.d_gif_music_energy_one,//能量一
                R.drawable.d_gif_music_rhythm_one,//节奏一
                R.drawable.d_gif_music_spectrum_one,//频谱一
                R.drawable.d_gif_music_scroll_one,//律动一
                R.drawable.d_gif_music_energy_two,//能量二
                R.drawable.d_gif_music_rhythm_two,//节奏二
                R.drawable.d_gif_music_spectrum_two,//频谱二
                R.drawable.d_gif_music_scroll_two,//律动二
            )
        } else {
            mutableListOf(
                R.drawable.gif_music_energy_one,//能量一
                R.drawable.gif_music_rhythm_one,//节奏一
                R.drawable.gif_music_spectrum_one,//频谱一
                R.drawable.gif_music_scroll_one,//律动一
                R.drawable.gif_music_energy_two,//能量二
                R.drawable.gif_music_rhythm_two,//节奏二
                R.drawable.gif_music_spectrum_two,//频谱二
                R.drawable.gif_music_scroll_two,//律动二
            )
        }
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()

        // Reading curGifIndex as state makes the preview recompose whenever the index changes.
        binding.modeImageCompose.setContent(content = {
            val curIndex = curGifIndex.collectAsState().value
            Box(
                Modifier.fillMaxSize(), contentAlignment = Alignment.Center
            ) {
                Column(
                    Modifier.padding(horizontal = 54.dp)
                        .clip(shape = RoundedCornerShape(20.dp)).background(
                            color = Color(
                                getResourceData(
                                    LocalContext.current, R.attr.cardBgColor
                                )
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val context: Context = LocalContext.current
                    // The loader needs a GIF decoder to animate: ImageDecoderDecoder on API 28 and
                    // above, GifDecoder below. It is rebuilt whenever this block recomposes.
                    val imageLoader: ImageLoader = ImageLoader.Builder(context).components {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(factory = ImageDecoderDecoder.Factory())
                        } else {
                            add(factory = GifDecoder.Factory())
                        }
                    }.build()
                    // Indexing the list throws if curIndex is outside 0..7.
                    val painter = rememberAsyncImagePainter(
                        model = getCurModeGifList()[curIndex],
                        imageLoader = imageLoader,
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(Modifier.height(50.dp))

                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth()
                            .aspectRatio(ratio = 1.35f),
                        contentScale = ContentScale.Fit
                    )

                    WaveComponent(
                        modifier = Modifier.height(100.dp),
                        volume = volumeState.collectAsState().value,
                        hidden = isGoneWaveLineView.collectAsState().value
                    )

                }
            }
        })

        binding.sensBarCompose.setContent(content = {
            SensitivityProgressBar(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                progress = sensState.collectAsState().value
            ) {
                // Each bar change launches a new SensCollector collection in the fragment's
                // lifecycleScope with the new value.
                lifecycleScope.launch {
                    SensCollector(this@SYMicFragment, it).collect()
                }
            }
        })

        // The receiver is registered before recording may start below, so later power or
        // permission broadcasts are not missed.
        initBroadcast()

        binding.apply {

            // The colorful list is hidden but is still given content below, so switching
            // visibility is enough to show it.
            colorfulModeListCompose.visibility = View.GONE
            syModeListCompose.visibility = View.VISIBLE

            // The curtain-lamp mode list gets content only for curtain lamps.
            if (isCurtainLamp()) {
                curtainLampModeListCompose.setContent(content = {
                    ProTheme { CurtainLampContent(this@SYMicFragment)() }
                })
            }
            // Uses the base class's permission-aware start, not startRecord directly.
            if (isOn) startAndPermissionRecord()

            colorfulModeListCompose.setContent(content = {
                val list =
                    remember {
                        // The second element of each pair is the index passed on as the colorful
                        // mode offset.
                        mutableStateListOf(
                            Pair(R.string.bulb_music_classic, 0),
                            Pair(R.string.bulb_music_soft, 1),
                            Pair(R.string.bulb_music_dynamic, 2),
                            Pair(R.string.bulb_music_disco, 3)
                        )
                    }
                ProTheme { colorfulModeContent(list, this@SYMicFragment) }
            })

            syModeListCompose.setContent(content = {
                val list =
                    remember {
                        // Indices 0..7 line up with getCurModeGifList and with the offsets in
                        // setMicModelIndex.
                        mutableStateListOf(
                            Pair(R.string.string_mode_energy_one, 0),
                            Pair(R.string.string_mode_rhythm_one, 1),
                            Pair(R.string.string_mode_spectrum_one, 2),
                            Pair(R.string.string_mode_scroll_one, 3),
                            Pair(R.string.string_mode_energy_two, 4),
                            Pair(R.string.string_mode_rhythm_two, 5),
                            Pair(R.string.string_mode_spectrum_two, 6),
                            Pair(R.string.string_mode_scroll_two, 7),
                        )
                    }
                ProTheme { syModeContent(list, this@SYMicFragment) }
            })
        }
    }

    private fun initBroadcast() {
        IntentFilter().apply {
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
            addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        }.also {
            // On API 33 and above the receiver is registered as not exported, so only broadcasts
            // from within the app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context?.registerReceiver(
                myReceiver, it, Context.RECEIVER_NOT_EXPORTED
            )
            else context?.registerReceiver(myReceiver, it)
        }
    }

    //声音大小
    override fun voiceVolume(volume: Int) {
        // Maps the level around a base of 40: 40 gives 0, 65 gives 100 and 30 gives -40. No
        // clamping is applied.
        volumeState.value = ((volume - 40) * 4)
    }

    //声音音效大小
    override fun audioEffects(volume: Int) {
    }

    /**
     * Raw sample data is ignored; the wave uses only voiceVolume.
     */
    override fun waveView(data: ShortArray, length: Int) {
    }

    override fun start() {
        isGoneWaveLineView.value = false
    }

    override fun end() {
        isGoneWaveLineView.value = true
    }

    /**
     * Stopping on pause keeps the microphone from running in the background; onResume restarts it
     * when the conditions hold.
     */
    override fun onPause() {
        super.onPause()
        stopRecord()
        end()
    }

    override fun onResume() {
        super.onResume()
        // Mirrors the receiver's conditions but skips the pager-item check, and re-sends the
        // symphony mode so the lamp matches the screen.
        if (isOn && isVisible) {
            if (currentTabIndex() == 1) {
                setMicModelIndex(micModelIndex)
                startRecord()
                start()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // listener is force-unwrapped here, so it must already be set when the fragment is
            // shown with the lamp on.
            if (isOn && listener!!.currentItem() == 0) {
                startAndPermissionRecord()
                setMicModelIndex(micModelIndex)
                // The colorful mode is re-sent 100 ms after the symphony mode, posted to the main
                // thread so both commands go out in that order.
                scheduleDelay(100) { handler.post { setMicModelColorfulIndex(micModelColorfulIndex) } }
                start()
            }
        } else {
            // Hiding stops recording and the wave, as onPause does.
            stopRecord()
            end()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed mode reapply before the fragment is gone.
        handler.removeCallbacksAndMessages(null)
        // Matches the registration in initBroadcast.
        context?.unregisterReceiver(myReceiver)
        stopRecord()
        end()
    }

    /**
     * Returns the fragment so the call can be chained after newInstance.
     */
    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): SYMicFragment {
        this.listener = listener
        return this
    }

    companion object {
        fun newInstance(): SYMicFragment {
            return SYMicFragment()
        }
    }
}
