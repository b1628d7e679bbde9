/*
 * Runs the microphone rhythm screen for a Bluetooth lamp. It shows an animated GIF for the chosen
 * mode above a volume wave, plus a sensitivity bar and mode buttons, and sends mode and
 * sensitivity changes through BleTDManager. Recording and the wave are started and stopped from
 * lifecycle callbacks and from a broadcast receiver that reacts to lamp power, the detail screen
 * and permission results, gated on currentIsOn and the current tab. Microphone volume reaches the
 * UI through voiceVolume writing a StateFlow that the Compose content collects. The receiver is
 * registered in initView and unregistered in onDestroy.
 */
package com.lanrotro.ledlamppro.ui.mic

import android.annotation.SuppressLint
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.hjq.permissions.XXPermissions
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseMicFragment
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.databinding.FragmentTwoWayMicBinding
import com.lanrotro.ledlamppro.ui.compose.components.SYMicModeButton
import com.lanrotro.ledlamppro.ui.compose.components.SensitivityProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.WaveComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isAppDarkMode
import kotlinx.coroutines.flow.MutableStateFlow

class WayMicFragment :
    BaseMicFragment<FragmentTwoWayMicBinding>(R.layout.fragment_two_way_mic) {

    /**
     * Set only from the detail broadcast; onPause stops recording only while this is true.
     */
    private var isPauseMic = false
    /**
     * Last chosen mode index, 0 to 3, resent to the lamp on resume and whenever the fragment is
     * shown again.
     */
    private var micModelIndex = 0
    /**
     * Slider position, starting at 50; the slider callback writes it back.
     */
    val sensState = MutableStateFlow(50)
    /**
     * Scaled microphone level drawn by WaveComponent, written by voiceVolume.
     */
    private val volumeState = MutableStateFlow(0)
    /**
     * True hides the wave; end sets it true and start sets it false.
     */
    private val isGoneWaveLineView = MutableStateFlow(false)
    /**
     * Copies micModelIndex (0) only at construction; after that the mode button callback updates
     * it, and setMicModelIndex never touches it.
     */
    val curGifIndex = MutableStateFlow(micModelIndex)

    companion object{
        fun newInstance() = WayMicFragment()
    }

    /**
     * The lamp mode is SEVEN_COLOR_GRADIENT's value plus the index, so index 2 sends the enum two
     * values past it. The mode is sent before the index is stored.
     */
    internal fun setMicModelIndex(index: Int) {
        BleTDManager.micRhythmMode(AppConstant.ELKMicRhythmMode.fromValue(AppConstant.ELKMicRhythmMode.SEVEN_COLOR_GRADIENT.value +index))
        this.micModelIndex = index
    }

    /**
     * Rebuilt on each read from the current dark mode setting. Its four GIFs follow the same order
     * as curModeList, so one index selects both the label and the animation.
     */
    private val curModeGifList
        get() = if (!requireActivity().isAppDarkMode()) {
            mutableListOf(R.drawable.l_gif_music_classic,R.drawable.l_gif_music_soft,R.drawable.l_gif_music_dynamic,R.drawable.l_gif_music_disco,)
        }else{
            mutableListOf(R.drawable.gif_music_classic,R.drawable.gif_music_soft, R.drawable.gif_music_dynamic, R.drawable.gif_music_disco,)
        }

    /**
     * The second value in each pair is the index that SYMicModeButton passes back on click.
     */
    internal val curModeList
        get() = mutableListOf(
            Pair(R.string.bulb_music_classic, 0),
            Pair(R.string.bulb_music_soft, 1),
            Pair(R.string.bulb_music_dynamic, 2),
            Pair(R.string.bulb_music_disco, 3),
        )

    override fun initData() {

    }

    /**
     * The Compose content and the receiver are set up first; recording starts only if the lamp is
     * already on.
     */
    override fun initView() {
        super.initView()
        initListener()
        registerLampWithDetailMessage()
        if (currentIsOn()) {
            startAndPermissionRecord()
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED limits the receiver to this app's own broadcasts; that overload exists
     * only from API 33, so older versions use the two-argument call.
     */
    private fun registerLampWithDetailMessage() {
        val filter = IntentFilter()
        filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.lamp.with.detail")
        filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
        filter.addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(receiver, filter)
        }
    }

    private fun unRegisterLampWithDetailMessage() {
        activity?.unregisterReceiver(receiver)
    }


    /**
     * Only stores the flag; the actual stop happens later in onPause.
     */
    private fun handlerMicOrMusic(isClose: Boolean) {
        // true关闭
        // true 停止录音 停止波浪
        isPauseMic = isClose
    }

    /**
     * The detail action passes its close extra, defaulting to false, to handlerMicOrMusic. Power
     * and permission-result broadcasts start recording and the wave only when the lamp is on, tab
     * 1 is current and record permission is granted. When the lamp is off or another tab is
     * current, both stop; if permission is missing, nothing changes.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                intent.getAction()?.let { action ->
                    if (action == "com.lanrotro.ledlamppro.action.bluetooth.le.lamp.with.detail") {
                        handlerMicOrMusic(intent.getBooleanExtra("com.lanrotro.ledlamppro.extra.bluetooth.le.lamp.with.detail.close",false))
                    }else if(action == "com.lanrotro.ledlamppro.action.bluetooth.le.is.on" || action == Actions.ACTION_REQUEST_PERMISSION_RESULT){
                       if(currentIsOn() && currentTabIndex() == 1){
                           if(XXPermissions.isGranted(activity!!.applicationContext, Permissions.RECORD_MODE)) {
                               startRecord()
                               start()
                           }
                       }else{
                           stopRecord()
                           end()
                       }
                    }
                }
            }
        }
    }

    /**
     * Both waveView and audioEffects do nothing here; the wave is driven by voiceVolume instead.
     */
    override fun waveView(data: ShortArray, length: Int) {

    }

    override fun audioEffects(volume: Int) {

    }

    @SuppressLint("UnusedCrossfadeTargetStateParameter", "AutoboxingStateCreation")
    private fun initListener() {
        // This content recomposes whenever the GIF index, the volume or the wave visibility flow
        // changes.
        binding.modeImageCompose.setContent {
            val curGifIndex by curGifIndex.collectAsState()
            val volume by volumeState.collectAsState()
            val isGone by isGoneWaveLineView.collectAsState()
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    Modifier
                        .padding(horizontal = 54.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(getResourceData(LocalContext.current,R.attr.cardBgColor))),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The decoder is needed for animated GIFs: ImageDecoderDecoder on API 28 and
                    // up, GifDecoder below. The loader is rebuilt on each recomposition.
                    val imageLoader = ImageLoader.Builder(LocalContext.current)
                        .components({
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                add(ImageDecoderDecoder.Factory())
                            } else {
                                add(GifDecoder.Factory())
                            }
                        }).build()
                    // The model is the dark or light GIF at curGifIndex; an index outside 0 to 3
                    // would throw.
                    val painter = rememberAsyncImagePainter(
                        model = curModeGifList[curGifIndex],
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
                    WaveComponent(Modifier.height(100.dp), volume, isGone)
                }
            }
        }

        binding.sensBarCompose.setContent {
            ProTheme {
                Column(
                    Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    val progress by sensState.collectAsState()
                    // it.toInt() truncates the slider value. The same integer is stored and sent
                    // to the lamp as sensitivity.
                    SensitivityProgressBar(progress = progress) {
                        sensState.value = it.toInt()
                        BleTDManager.sens(it.toInt())
                    }
                    Spacer(Modifier.height(24.dp))
                    // A click sends the mode to the lamp and switches the GIF to the same index.
                    SYMicModeButton(modeList = curModeList.toMutableStateList()) {
                       setMicModelIndex(it.toInt())
                        curGifIndex.value = it.toInt()
                    }
                    Spacer(Modifier.height(24.dp))
                }
            }
        }
    }

    /**
     * A linear map: 40 gives 0, 65 gives 100, and anything under 40 gives a negative value.
     */
    override fun voiceVolume(volume: Int) {
        volumeState.value = (volume - 40) * 4
    }

    override fun start() {
        isGoneWaveLineView.value = false
    }

    override fun end() {
        isGoneWaveLineView.value = true
    }

    /**
     * Recording continues through a pause unless the detail broadcast asked to close.
     */
    override fun onPause() {
        super.onPause()
        if (isPauseMic) {
            stopRecord()
            end()
        }
    }

    /**
     * Resumes on tab 1, on menu type 2 at tab 0, or on a device type supporting the diamond menu,
     * and only while the lamp is on. It resends the mode before recording, and here startRecord
     * runs without the permission-request variant.
     */
    override fun onResume() {
        super.onResume()
        if (
            (currentTabIndex() == 1 ||
            (currentMenuType() == 2 && currentTabIndex() == 0) ||
            currentDeviceType().isSupportDiamondMenu())
            && currentIsOn()
        ) {
            setMicModelIndex(micModelIndex)
            startRecord()
            start()
        }
    }

    /**
     * Showing the fragment with the lamp on resends the mode and requests permission if needed
     * before recording. Hiding it always stops recording and hides the wave.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (currentIsOn()) {
                setMicModelIndex(micModelIndex)
                startAndPermissionRecord()
                start()
            }
        } else {
            stopRecord()
            end()
        }
    }

    /**
     * Recording stops before the receiver is removed, so no late broadcast restarts it.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopRecord()
        end()
        unRegisterLampWithDetailMessage()
    }
}
