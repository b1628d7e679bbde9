/*
 * Shows a microphone-driven music screen for a two-in-one device and sends the chosen rhythm mode
 * and sensitivity to the lamp through BleTDManager. It keeps two mode families side by side: four
 * colorful modes and eight symphony modes. Their animations share one twelve-entry GIF list, and a
 * name list holds only the selected families. Two broadcast receivers react to events. One starts
 * or stops recording when the Bluetooth-on or permission-result action arrives. The other rebuilds
 * the name list when the device selection changes. initView registers both receivers, and
 * onDestroy unregisters them; the lifecycle callbacks resend the saved mode indices and toggle
 * recording and the wave display.
 */
package com.lanrotro.ledlamppro.ui.mic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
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
import androidx.compose.runtime.mutableStateListOf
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
import com.lanrotro.ledlamppro.data.TwoInOneSelectedDevice
import com.lanrotro.ledlamppro.databinding.FragmentTwoInOneMicBinding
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

class TwoInOneMicFragment :
    BaseMicFragment<FragmentTwoInOneMicBinding>(R.layout.fragment_two_in_one_mic) {
    /**
     * Scaled microphone level written by voiceVolume and drawn by WaveComponent; no clamping is
     * applied, so it can be negative.
     */
    private val volumeState = MutableStateFlow(0)
    /**
     * Sensitivity shown by the progress bar, starting at 50; moving the bar sends a new value to
     * the device but does not write this flow in the shown code.
     */
    internal val sensState = MutableStateFlow(50)

    /**
     * Last symphony mode index sent; onResume and onHiddenChanged resend it so the lamp matches
     * the screen again.
     */
    private var micModelIndex: Int = 0
    /**
     * Last colorful mode index sent, resent the same way as micModelIndex.
     */
    private var micModelColorfulIndex: Int = 0

    /**
     * Set through setOnPageTabSelectItemListener; onHiddenChanged dereferences it with !!, so it
     * must be set before the fragment is hidden or shown again.
     */
    private var listener: OnPageTabSelectItemListener? = null
    /**
     * Main-looper handler used to run the delayed colorful-mode resend on the UI thread; its
     * pending posts are cleared in onDestroy.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())


    private fun isOn(): Boolean {
        return currentIsOn()
    }

    /**
     * True hides the wave line; end sets it and start clears it.
     */
    private val isGoneWaveLineView = MutableStateFlow(false)
    /**
     * Position into curModeGifListState of the GIF on screen; micModelIndex is still 0 when this
     * initializer runs, so it starts at 0.
     */
    internal val curGifIndex = MutableStateFlow(micModelIndex)
    internal val curNameIndex = MutableStateFlow(0)
    /**
     * Each pair is a mode-name string resource and that mode's position in curModeGifListState.
     */
    internal val curModeNameListState = mutableStateListOf<Pair<Int, Int>>()
    /**
     * Holds twelve GIFs after initView: positions 0 to 3 are colorful, 4 to 11 are symphony.
     */
    private val curModeGifListState = mutableStateListOf<Int>()


    /**
     * 设置麦克风模式(交响)
     */
    internal fun setMicModelIndex(index: Int) {
        // The index is an offset from ENERGY_ONE, so index 2 asks fromValue for ENERGY_ONE.value +
        // 2.
        BleTDManager.setSymphonyMicRhythmMode(
            AppConstant.ELKSymphonyMicRhythmMode.fromValue(
                AppConstant.ELKSymphonyMicRhythmMode.ENERGY_ONE.value + index
            )
        )
        // Stored after sending so a later resume can resend the same mode.
        micModelIndex = index
    }

    /**
     * 设置麦克风模式(七彩)
     */
    internal fun setMicModelColorfulIndex(index: Int) {
        // Same offset scheme based on SEVEN_COLOR_GRADIENT; index 3 maps to
        // SEVEN_COLOR_GRADIENT.value + 3.
        BleTDManager.micRhythmMode(
            AppConstant.ELKMicRhythmMode.fromValue(
                AppConstant.ELKMicRhythmMode.SEVEN_COLOR_GRADIENT.value + index
            )
        )
        micModelColorfulIndex = index
    }

    /**
     * 初始化四种模式图片
     */
    private fun getCurCFModeGifList(): List<Int> {
        // The l_ drawables are picked when the app is not in dark mode, the plain ones in dark
        // mode.
        return if (!requireActivity().isAppDarkMode()) listOf(
            R.drawable.l_gif_music_classic,
            R.drawable.l_gif_music_soft,
            R.drawable.l_gif_music_dynamic,
            R.drawable.l_gif_music_disco
        ) else listOf(
            R.drawable.gif_music_classic,
            R.drawable.gif_music_soft,
            R.drawable.gif_music_dynamic,
            R.drawable.gif_music_disco
        )
    }

    /**
     * 初始化四种模式Name
     */
    private fun getCurCFModeNameList(): List<Pair<Int, Int>> = listOf(
        Pair(R.string.bulb_music_classic, 0), Pair(R.string.bulb_music_soft, 1),
        Pair(R.string.bulb_music_dynamic, 2), Pair(R.string.bulb_music_disco, 3)
    )

    /**
     * 初始化八种模式图片
     */
    private fun getCurSYModeGifList(): List<Int> {
        // The d_ drawables are picked when the app is not in dark mode; the order matches the name
        // list indices 4 to 11.
        return if (!requireActivity().isAppDarkMode()) listOf(
            R.drawable.d_gif_music_energy_one,
            R.drawable.d_gif_music_rhythm_one,
            R.drawable.d_gif_music_spectrum_one,
            R.drawable.d_gif_music_scroll_one,
            R.drawable.d_gif_music_energy_two,
            R.drawable.d_gif_music_rhythm_two,
            R.drawable.d_gif_music_spectrum_two,
            R.drawable.d_gif_music_scroll_two
        ) else listOf(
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

    /**
     * 初始化八种模式Name
     */
    private fun getCurSYModeNameList(): List<Pair<Int, Int>> = listOf(
        Pair(R.string.string_mode_energy_one, 4),
        Pair(R.string.string_mode_rhythm_one, 5),
        Pair(R.string.string_mode_spectrum_one, 6),
        Pair(R.string.string_mode_scroll_one, 7),
        Pair(R.string.string_mode_energy_two, 8),
        Pair(R.string.string_mode_rhythm_two, 9),
        Pair(R.string.string_mode_spectrum_two, 10),
        Pair(R.string.string_mode_scroll_two, 11)
    )

    /**
     * The base setup runs first, then the Compose content is built, the receivers are registered
     * and the mode lists are filled.
     */
    override fun initView() {
        super.initView()

        binding.modeImageCompose.setContent {
            // Reading the flow as state recomposes the card whenever another mode's GIF is
            // selected.
            val index = curGifIndex.collectAsState().value

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 54.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(getResourceData(LocalContext.current, R.attr.cardBgColor))),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val imageLoader = ImageLoader.Builder(LocalContext.current)
                        .components {
                            // On API 28 and later the platform ImageDecoder decodes animated
                            // images; older versions fall back to Coil's GifDecoder.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                                add(ImageDecoderDecoder.Factory())
                            } else {
                                add(GifDecoder.Factory())
                            }
                        }.build()

                    // The index must lie in 0..11, the range filled into the GIF list below.
                    val painter = rememberAsyncImagePainter(
                        model = curModeGifListState[index],
                        imageLoader = imageLoader,
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(Modifier.height(50.dp))

                    Image(
                        painter = painter, contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .aspectRatio(1.35f),
                        contentScale = ContentScale.Fit
                    )

                    // The wave gets the current scaled volume and the hide flag, so start and end
                    // show or hide it without stopping composition.
                    WaveComponent(
                        modifier = Modifier
                            .height(100.dp), volumeState.collectAsState().value,
                        isGoneWaveLineView.collectAsState().value
                    )
                }
            }
        }

        binding.sensBarCompose.setContent {
            SensitivityProgressBar(
                modifier = Modifier
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
                sensState.collectAsState().value,
                onStateChange = {
                    lifecycleScope.launch {
                        // The float from the bar is truncated to Int before it is sent, inside a
                        // coroutine tied to this fragment's lifecycle.
                        BleTDManager.updateTwoInOneMusicSensitivity(it.toInt())
                    }
                }
            )
        }

        initBroadcast()
        register()

        // Colorful GIFs must be added before symphony GIFs so that positions 0 to 3 and 4 to 11
        // match the second values of the name pairs.
        curModeGifListState.addAll(getCurCFModeGifList())
        curModeGifListState.addAll(getCurSYModeGifList())

        // Only the families selected on the device get names; if both are chosen, colorful names
        // come first.
        if (TwoInOneSelectedDevice.colorfulSelected) curModeNameListState.addAll(
            getCurCFModeNameList()
        )
        if (TwoInOneSelectedDevice.symphonySelected) curModeNameListState.addAll(
            getCurSYModeNameList()
        )

        // Recording with a permission request starts only if the device is already on; otherwise
        // the receiver starts it later.
        if (isOn()) {
            startAndPermissionRecord()
        }

        binding.colorfulModeListCompose.setContent {
            ProTheme {
                // The fragment itself is passed so the list can read and change its internal state
                // and call the mode setters.
                ColorfulModeList(this@TwoInOneMicFragment)
            }
        }
    }

    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.is.on", Actions.ACTION_REQUEST_PERMISSION_RESULT -> {
                    // Recording runs only when the device is on, the fragment is visible, the
                    // pager is on item 0 and the tab index is 1; an unset listener fails the check
                    // and stops recording.
                    if (isOn() && isVisible && (listener?.currentItem() == 0 && currentTabIndex() == 1)) {
                        // Without the record permission nothing starts, but recording is not
                        // stopped either.
                        if (XXPermissions.isGranted(
                                requireActivity().applicationContext, Permissions.RECORD_MODE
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

    private fun initBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
        intentFilter.addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        // On API 33 and later the receiver is registered as not exported; older versions use the
        // overload with no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(myReceiver, intentFilter)
        }
    }

    /**
     * Rebuilds the mode-name list whenever a two-in-one selection update is broadcast.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.update.two.in.one.message" -> {
                    onTwoInOneBtnMessage()
                }
            }
        }
    }

    private fun register() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.update.two.in.one.message")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This receiver is registered on the activity and is exported on API 33 and later,
            // unlike myReceiver.
            activity?.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(receiver, intentFilter)
        }
    }

    override fun voiceVolume(volume: Int) {
        // 40 becomes 0, 65 becomes 100 and 30 becomes -40.
        volumeState.value = (volume - 40) * 4
    }

    override fun audioEffects(volume: Int) {

    }

    override fun initData() {

    }

    override fun waveView(data: ShortArray, length: Int) {

    }

    override fun start() {
        isGoneWaveLineView.value = false
    }

    override fun end() {
        isGoneWaveLineView.value = true
    }

    override fun onPause() {
        super.onPause()
        // Recording stops and the wave hides whenever the fragment leaves the foreground.
        stopRecord()
        end()
    }

    override fun onResume() {
        super.onResume()
        // Unlike the receiver, this check does not look at the pager item.
        if (isOn() && isVisible && currentTabIndex() == 1) {
            setMicModelIndex(micModelIndex)
            // The symphony mode is sent at once; the colorful mode is sent from scheduleDelay(100)
            // through the main handler, so the two commands go out in separate steps.
            scheduleDelay(100) {
                handler.post {
                    setMicModelColorfulIndex(micModelColorfulIndex)
                }
            }
            startRecord()
            start()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Throws if no listener was set; recording is requested together with the permission
            // check on this path.
            if (isOn() && listener!!.currentItem() == 0) {
                startAndPermissionRecord()
                setMicModelIndex(micModelIndex)
                scheduleDelay(100) {
                    handler.post {
                        setMicModelColorfulIndex(micModelColorfulIndex)
                    }
                }
                start()
            }
        } else {
            stopRecord()
            end()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending colorful-mode resend so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        // Each receiver is unregistered on the same object it was registered with: context for
        // myReceiver, activity for receiver.
        context?.unregisterReceiver(myReceiver)
        activity?.unregisterReceiver(receiver)
        stopRecord()
        end()
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): TwoInOneMicFragment {
        this.listener = listener
        return this
    }

    /**
     * removeAll then addAll moves a family's names to the end, so when both families are selected
     * the list ends as colorful followed by symphony. Pair equality is by value, so freshly built
     * lists match the stored entries. With colorful only, curNameIndex is set to
     * micModelColorfulIndex twice. With symphony only, it becomes micModelIndex. With neither, the
     * list empties and the index becomes micModelColorfulIndex.
     */
    private fun onTwoInOneBtnMessage() {
        if (TwoInOneSelectedDevice.colorfulSelected) {
            curNameIndex.value = micModelColorfulIndex
            curModeNameListState.run {
                removeAll(getCurCFModeNameList())
                addAll(getCurCFModeNameList())
            }
        } else {
            curNameIndex.value = micModelIndex
            curModeNameListState.removeAll(getCurCFModeNameList())
        }

        if (TwoInOneSelectedDevice.symphonySelected) {
            curModeNameListState.run {
                removeAll(getCurSYModeNameList())
                addAll(getCurSYModeNameList())
            }
        } else {
            // Runs after the colorful branch and overrides its choice of curNameIndex.
            curNameIndex.value = micModelColorfulIndex
            curModeNameListState.removeAll(getCurSYModeNameList())
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; the listener still has to be set before it is
         * shown.
         */
        fun newInstance(): TwoInOneMicFragment {
            return TwoInOneMicFragment()
        }
    }
}
