/*
 * Runs a lamp's microphone rhythm screen: an animated preview of the chosen mode with a live wave,
 * a sensitivity slider and a mode picker. All three are Compose content hosted in the binding's
 * views and fed by MutableStateFlow fields. Picking a mode sends it through BleTDManager and swaps
 * the preview GIF, and moving the slider stores the value and sends it as sensitivity. Recording
 * and the wave start on resume, when the fragment is shown, and on two broadcasts if power,
 * visibility and tab checks pass. They stop on pause, hide, failed checks and destroy. The
 * receiver is registered in initView and unregistered in onDestroy.
 */
package com.lanrotro.ledlamppro.ui.colorful

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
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
import com.lanrotro.ledlamppro.databinding.FragmentCfMicBinding
import com.lanrotro.ledlamppro.ui.compose.components.SYMicModeButton
import com.lanrotro.ledlamppro.ui.compose.components.SensitivityProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.WaveComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isAppDarkMode
import com.lanrotro.ledlamppro.util.scheduleDelay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CFMicFragment : BaseMicFragment<FragmentCfMicBinding>(R.layout.fragment_cf_mic) {

    companion object {
        fun newInstance(): CFMicFragment {
            // The empty apply adds nothing. Callers chain setOnPageTabSelectItemListener onto the
            // result.
            return CFMicFragment().apply { }
        }
    }

    /**
     * onHiddenChanged reads this with !!, so it must be set before the fragment is shown again
     * after being hidden.
     */
    private var listener: OnPageTabSelectItemListener? = null

    private fun isOn(): Boolean = currentIsOn()

    /**
     * Read once when the fragment is constructed. It decides the tab number, the starting mode,
     * the mode list and whether mode commands are delayed.
     */
    private val isColorfulSyncLamp = currentDeviceType().isColorfulSyncLamp()

    private val volumeState = MutableStateFlow(0)
    private val isGoneWaveLineView = MutableStateFlow(false)

    /**
     * The receiver compares this with currentTabIndex() to decide whether this screen is the
     * active one.
     */
    private val currentTab = if (isColorfulSyncLamp) 2 else 1

    /**
     * Starts at 2 for colorful sync lamps, which is the value paired with the first entry left in
     * getCurModeList after its two removals. Otherwise it starts at 0.
     */
    private var micModelIndex =
        when{
            isColorfulSyncLamp -> 2
            else -> 0
        }

    /**
     * Initial sensitivity shown by the slider until the user moves it.
     */
    private val sensState = MutableStateFlow(50)
    /**
     * Indexes getCurModeGifList, which has four entries, so the value must stay within 0..3.
     */
    private val curGifIndex = MutableStateFlow(micModelIndex)

    internal fun setMicModelIndex(value: Int) {
        // The mode is found by offsetting from SEVEN_COLOR_GRADIENT: for example, value 2 looks up
        // SEVEN_COLOR_GRADIENT.value + 2.
        val music = AppConstant.ELKMicRhythmMode.fromValue(AppConstant.ELKMicRhythmMode.SEVEN_COLOR_GRADIENT.value + value)
        // Ordinary devices get the command at once. Delay-listed devices and sync lamps get it 200
        // ms later.
        if (!LPHelper.isDelayMicDevice(currentOriginalName()) && !isColorfulSyncLamp) {
            BleTDManager.micRhythmMode(music)
        } else {
            // Sent after a short delay on the UI thread
            scheduleDelay(200) {
                activity?.runOnUiThread {
                    BleTDManager.micRhythmMode(music)
                }
            }
        }
        // Stored before any delayed send runs, so the lifecycle resends below reuse the newest
        // choice.
        micModelIndex = value
    }

    /**
     * Each pair holds a label resource and a mode value. For sync lamps, removing index 0 twice
     * drops classic and soft, leaving dynamic (2) and disco (3).
     */
    private fun getCurModeList(): MutableList<Pair<Int, Int>> =
        mutableListOf(
            Pair(R.string.bulb_music_classic, 0), Pair(R.string.bulb_music_soft, 1), Pair(R.string.bulb_music_dynamic, 2), Pair(R.string.bulb_music_disco, 3),
        ).also {
            if (isColorfulSyncLamp) {
                it.removeAt(0)
                it.removeAt(0)
            }
        }

    /**
     * Dark and light themes each get four GIFs in the same order as the full mode list.
     */
    private fun getCurModeGifList() = when(requireActivity().isAppDarkMode()){
        true -> mutableListOf(
            R.drawable.gif_music_classic,R.drawable.gif_music_soft,R.drawable.gif_music_dynamic,R.drawable.gif_music_disco
        )
        false -> mutableListOf(
            R.drawable.l_gif_music_classic,R.drawable.l_gif_music_soft,R.drawable.l_gif_music_dynamic,R.drawable.l_gif_music_disco
        )
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()

        binding.apply {

            modeImageCompose.apply {
                setContent {
                    // Reading the flow here recomposes the preview whenever the mode changes.
                    val coverIndex = curGifIndex.collectAsState().value
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center,) {
                        val context = LocalContext.current
                        // Picks a GIF-capable decoder: ImageDecoderDecoder from API 28 (P) on,
                        // GifDecoder below that. The loader is rebuilt on every recomposition.
                        val imageLoader = ImageLoader.Builder(context).components {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                                add(ImageDecoderDecoder.Factory())
                            } else {
                                add(GifDecoder.Factory())
                            }
                        }.build()

                        Column(
                            modifier = Modifier
                                .padding(horizontal = 54.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color(getResourceData(context, R.attr.cardBgColor))),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            val painter = rememberAsyncImagePainter(
                                model = getCurModeGifList()[coverIndex],
                                imageLoader = imageLoader, contentScale = ContentScale.FillWidth
                            )

                            Spacer(modifier = Modifier.height(50.dp))
                            Image(
                                painter =painter,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(horizontal = 20.dp)
                                    .fillMaxWidth().aspectRatio(1.35f),
                                contentScale = ContentScale.Fit
                                )

                            // The wave follows the start()/end() visibility flag and the latest
                            // mapped volume from voiceVolume.
                            val isWaveHidden = isGoneWaveLineView.collectAsState().value
                            val volume = volumeState.collectAsState().value

                            WaveComponent(
                                modifier = Modifier.height(100.dp),
                                hidden = isWaveHidden,
                                volume = volume
                            )
                        }
                    }

                }
            }

            sensBarCompose.apply {
                setContent {
                    val sensStateState = sensState.collectAsState().value
                    // The emitted value flows back in as defaultValue, which keeps the bar and the
                    // stored sensitivity in step.
                    SensitivityProgressBar(defaultValue = sensStateState) {
                        val updateValue = it.toInt()
                        // The value is stored first, then sent to the lamp with BleTDManager.sens.
                        lifecycleScope.launch {
                            // The block runs once for each slider change.
                            sensState.emit(updateValue)
                            BleTDManager.sens(updateValue)
                        }
                    }
                }
            }

            modeListCompose.apply {
                setContent {
                    ProTheme {
                        SYMicModeButton(
                            modifier = Modifier.padding(top = 20.dp),
                            selectedIndex = 0,
                            modeList = getCurModeList().toMutableStateList(),
                        ) {
                            // The same value both selects the rhythm mode and indexes the GIF
                            // list.
                            setMicModelIndex(it.toInt())
                            curGifIndex.value = it.toInt()
                        }
                    }
                }
            }
        }

        // Registered before recording starts, so permission-result broadcasts that follow are
        // caught.
        initBroadcast()

        if (isOn()) {
            startAndPermissionRecord()
        }
    }


    /**
     * Listens for the two actions added in initBroadcast. It either resumes the mode and recording
     * or stops them.
     */
    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "com.lanrotro.ledlamppro.action.bluetooth.le.is.on" || action == Actions.ACTION_REQUEST_PERMISSION_RESULT) {
                // All checks must pass: the menu type is 2 or this screen's tab is current, the
                // lamp is on, the fragment is visible, the pager item is 0, and isVisibleWave
                // allows it.
                if (
                    (currentMenuType() == 2 ||
                        currentTabIndex() == currentTab) &&
                    isOn() &&
                    isVisible &&
                    listener?.currentItem() == 0 &&
                    isVisibleWave()
                ) {
                    // Resends the stored mode. Recording starts only if RECORD_MODE permission is
                    // already granted.
                    setMicModelIndex(micModelIndex)

                    if (XXPermissions.isGranted(activity!!.applicationContext, Permissions.RECORD_MODE)) {
                        startRecord()
                        start()
                    }
                } else {
                    // Any failed check stops recording and hides the wave.
                    stopRecord()
                    end()
                }
            }
        }
    }

    private fun initBroadcast() {
        val filter = IntentFilter()
        filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
        filter.addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        // From API 33 (TIRAMISU) an export flag is required. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(myReceiver, filter)
        }
    }

    override fun voiceVolume(volume: Int) {
        // Shifts and scales the raw volume: 40 maps to 0 and 65 to 100. Anything under 40 goes
        // negative.
        volumeState.value = (volume - 40) * 4
    }

    override fun audioEffects(volume: Int) {
    }

    override fun waveView(data: ShortArray, length: Int) {
    }

    override fun start() {
        // Shows the wave. Recording itself is started separately with startRecord.
        isGoneWaveLineView.value = false
    }

    override fun end() {
        // Hides the wave. Every stop path calls it after stopRecord.
        isGoneWaveLineView.value = true
    }

    /**
     * Stops recording whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopRecord()
        end()
    }

    /**
     * Two-wire point devices, in either variant, keep this screen on a different tab.
     */
    private fun isTWOWirePoint(): Boolean = currentDeviceType() == AppConstant.BleDeviceType.TWO_WIRE_POINT_GO1 || currentDeviceType() == AppConstant.BleDeviceType.TWO_WIRE_POINT

    /**
     * Other devices need tab 1. Two-wire points need tab 2, with the lamp on and the fragment
     * visible. Every other case is false.
     */
    private fun isVisibleWave(): Boolean = when {
        !isTWOWirePoint() && currentTabIndex() == 1 -> true
        isTWOWirePoint() && currentTabIndex() == 2 -> isOn() && isVisible
        else -> false
    }

    override fun onResume() {
        super.onResume()
        // The mode is sent at once and again 100 ms later. With a delay-listed device each send
        // also waits 200 ms inside setMicModelIndex.
        if (isVisibleWave() && isOn()) {
            setMicModelIndex(micModelIndex)
            scheduleDelay(100) {
                setMicModelIndex(micModelIndex)
            }
            startRecord()
            start()
        }
    }

    /**
     * Showing the fragment needs the lamp on and the pager on item 0. Hiding it always stops
     * recording and the wave.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (isOn() && listener!!.currentItem() == 0) {
                // Unlike onResume, this path goes through startAndPermissionRecord instead of
                // calling startRecord directly.
                startAndPermissionRecord()
                setMicModelIndex(micModelIndex)
                scheduleDelay(100) {
                    setMicModelIndex(micModelIndex)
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
        // Matches the registration in initBroadcast.
        context?.unregisterReceiver(myReceiver)
        stopRecord()
        end()
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener):CFMicFragment{
        this.listener = listener
        return this
    }
}
