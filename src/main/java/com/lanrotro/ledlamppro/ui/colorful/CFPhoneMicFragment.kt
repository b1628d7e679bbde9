/*
 * Turns phone microphone audio into lamp output over BLE and hosts the Compose controls for it. In
 * drums mode, audioEffects sends each volume, gated by a sensitivity threshold, together with the
 * chosen mode. Otherwise, waveView converts each sample buffer to one RGB colour. Recording starts
 * and stops from onResume, onPause, onHiddenChanged, onDestroy and a broadcast receiver. Each
 * checks that the lamp is on and that the pager's current item is the mic page: item 1 when the
 * mic is supported, item 0 otherwise. The MutableStateFlow fields connect these callbacks to the
 * Compose views, which redraw the wave, sensitivity and mode GIF from them.
 */
package com.lanrotro.ledlamppro.ui.colorful

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Color as ComposeColor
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
import com.lanrotro.ledlamppro.databinding.FragmentCfPhoneMicBinding
import com.lanrotro.ledlamppro.ui.compose.components.SensitivityProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SYMicModeButton
import com.lanrotro.ledlamppro.ui.compose.components.WaveComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.util.AudioToRGB
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isSupportedDrums
import com.lanrotro.ledlamppro.util.isSupportedMic
import com.lanrotro.ledlamppro.util.isAppDarkMode
import kotlinx.coroutines.flow.MutableStateFlow

class CFPhoneMicFragment :
    BaseMicFragment<FragmentCfPhoneMicBinding>(R.layout.fragment_cf_phone_mic) {

    /**
     * The setter keeps the shown GIF in step and sends the mode to the lamp as a 1-based index, so
     * index 0 goes out as 1. Kotlin does not run it for the initial value, so nothing is sent
     * until initView or a mode button assigns it.
     */
    private var curDrumsIndex = 0
        set(value) {
            curGifIndex.value = value
            BleTDManager.setDrums(0, value + 1, false)
            field = value
        }

    /**
     * Read once when the fragment is constructed, so a later change of device type is not seen
     * here.
     */
    private val isColorfulSyncLamp =
        currentDeviceType().isColorfulSyncLamp()
    private var listener: OnPageTabSelectItemListener? = null
    private val volumeState = MutableStateFlow(0)

    private val isGoneWaveLineView = MutableStateFlow(false)
    /**
     * The tab index that counts as showing this page when the receiver checks currentTabIndex().
     */
    private val currentTab = if (isColorfulSyncLamp) 2 else 1
    private val isOn: Boolean
        get() = currentIsOn()
    /**
     * Drums-mode sensitivity from 0 to 100, default 50. It sets the volume threshold in
     * audioEffects.
     */
    private val curSensState = MutableStateFlow(50)

    /**
     * Sensitivity used outside drums mode, default 100. getSens returns it.
     */
    private val curCommonSensState = MutableStateFlow(100)

    /**
     * Index into curModeGifList. Only the curDrumsIndex setter changes it, and the Compose image
     * redraws when it changes.
     */
    private val curGifIndex = MutableStateFlow(curDrumsIndex)

    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): CFPhoneMicFragment {
        this.listener = listener
        return this
    }

    companion object {
        private const val VOLUME_RANGE: Int = 40
        private const val VOLUME_OFFSET: Int = 4

        fun newInstance(): CFPhoneMicFragment {
            return CFPhoneMicFragment()
        }
    }

    /**
     * Returns the non-drums sensitivity, even in drums mode.
     */
    override fun getSens(): Int =
        curCommonSensState.value

    /**
     * Each entry pairs a mode label with its mode index from 0 to 3. The getter builds a new list
     * on every read.
     */
    internal val curModeList: MutableList<Pair<Int, Int>>
        get() = mutableListOf(
            Pair(R.string.bulb_music_classic, 0),
            Pair(R.string.bulb_music_soft, 1),
            Pair(R.string.bulb_music_dynamic, 2),
            Pair(R.string.bulb_music_disco, 3)
        )

    /**
     * Entries line up with curModeList by index. requireActivity means the fragment must be
     * attached when this is read.
     */
    private val curModeGifList: MutableList<Int>
        get() = if (requireActivity().isAppDarkMode()) mutableListOf(
            R.drawable.gif_music_classic,
            R.drawable.gif_music_soft,
            R.drawable.gif_music_dynamic,
            R.drawable.gif_music_disco
        ) else mutableListOf(
            R.drawable.l_gif_music_classic,
            R.drawable.l_gif_music_soft,
            R.drawable.l_gif_music_dynamic,
            R.drawable.l_gif_music_disco
        )

    /**
     * Used only when the lamp is on and drums are not supported.
     */
    override fun waveView(data: ShortArray, length: Int) {
        if (isOn && !isSupportedDrums) {
            val color = AudioToRGB.getMicSingleColor(data)
            var red = Color.red(color)
            var green = Color.green(color)
            var blue = Color.blue(color)
            // An empty buffer sends black, whatever colour getMicSingleColor returned.
            if (length == 0) {
                red = 0
                blue = 0
                green = 0
            }
            BleTDManager.setRGBColorForAudio(red, green, blue)
        }
    }

    /**
     * Used only in drums mode; the threshold is computed again for every call.
     */
    override fun audioEffects(volume: Int) {
        if (isOn && isSupportedDrums) {
            // Volumes below the sensitivity threshold are sent as silence
            val d = (100 - curSensState.value) / 3.0
            // Example: sensitivity 50 gives 50 / 3.0 = 16.67, which rounds to 17. A volume of 16
            // is sent as 0 and 17 is sent as is. Sensitivity 100 gives 0, so every volume passes.
            // Sensitivity 0 gives 33.
            val rint = Math.rint(d)
            BleTDManager
                .setDrums(if (volume >= rint) volume else 0, curDrumsIndex + 1, false)
        }
    }

    /**
     * Stops recording unless the pager is still on the mic page. With no listener set, it always
     * stops.
     */
    override fun onPause() {
        super.onPause()
        if (isSupportedMic
            && (listener == null
            || listener!!.currentItem() != 1)
        ) {
            stopRecord()
            end()
        } else if (!isSupportedMic
            && (listener == null
            || listener!!.currentItem() != 0)
        ) {
            stopRecord()
            end()
        }
    }

    private val isTWOWirePoint: Boolean
        get() = (currentDeviceType() === AppConstant.BleDeviceType.TWO_WIRE_POINT_GO1
                || (currentDeviceType() === AppConstant.BleDeviceType.TWO_WIRE_POINT))

    private val isVisibleWave: Boolean
        get() {
            // Because && binds tighter than ||, this reads as (not two-wire and tab 1) or
            // (two-wire and tab 2 and on and visible). For non-two-wire devices, the on and
            // visible checks do not apply here.
            return !isTWOWirePoint
                    && currentTabIndex() == 1 || (isTWOWirePoint && currentTabIndex() == 2
                    && (isOn
                    && isVisible))
        }

    override fun onResume() {
        super.onResume()
        // Recording resumes only when the lamp is on and the wave page is the one in view.
        if (isOn && isVisibleWave) {
            startRecord()
            start()
        }
    }

    /**
     * Registers the receiver, sends the starting drum mode, builds both Compose views, and starts
     * recording with a permission request if the lamp is on.
     */
    override fun initView() {
        super.initView()

        initBroadcast()
        if (isSupportedDrums) {
            // Assigning through the setter sends mode 1 to the lamp and resets the GIF.
            curDrumsIndex = 0
        }
        binding.sensBarCompose.setContent {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Drums mode shows its own sensitivity bar plus the mode buttons. Otherwise it
                // shows the common bar with a taller spacer in place of the buttons.
                if (isSupportedDrums) {
                    SensitivityProgressBar(
                        sensValue = curSensState.collectAsState().value,
                        onSensValueChange = { curSensState.value = it.toInt() }
                    )
                    Spacer(Modifier.height(20.dp))
                    ProTheme {
                        val list = curModeList.toMutableStateList()
                        // onSelect gets the mode index; assigning it to curDrumsIndex sends it to
                        // the lamp.
                        SYMicModeButton(
                            modeList = list,
                            onSelect = {
                                curDrumsIndex = it
                            }
                        )
                    }
                } else {
                    SensitivityProgressBar(
                        sensValue = curCommonSensState.collectAsState().value,
                        onSensValueChange = { curCommonSensState.value = it.toInt() })
                    Spacer(Modifier.height(58.dp))
                }
            }
        }
        binding.modeImageCompose.setContent {
            // Collecting the flow makes this content recompose when the mode changes.
            val curGifIndex = curGifIndex.collectAsState().value
            val context = LocalContext.current

            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 54.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(ComposeColor(getResourceData(context, R.attr.cardBgColor))),
                ) {
                    val imageLoader = ImageLoader
                        .Builder(context)
                        .components {
                            // Coil's ImageDecoderDecoder needs API 28. Older versions use
                            // GifDecoder to animate the GIF.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                add(ImageDecoderDecoder.Factory())
                            } else {
                                add(GifDecoder.Factory())
                            }
                        }
                        .build()
                    // curGifIndex must be from 0 to 3 to index the four GIFs.
                    val painter = rememberAsyncImagePainter(
                        model = curModeGifList[curGifIndex],
                        imageLoader = imageLoader,
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(Modifier.height(50.dp))
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .aspectRatio(1.35f),
                        contentScale = ContentScale.Fit
                    )
                    // volumeState comes from voiceVolume. isGoneWaveLineView hides the wave
                    // whenever end() runs.
                    WaveComponent(
                        modifier = Modifier.height(100.dp),
                        volume = volumeState.collectAsState().value,
                        hidden = isGoneWaveLineView.collectAsState().value
                    )
                }
            }
        }
        if (isOn) {
            startAndPermissionRecord()
        }
    }

    /**
     * Runs when Bluetooth LE turns on or a permission request returns, and decides again whether
     * recording should run.
     */
    private val myReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "com.lanrotro.ledlamppro.action.bluetooth.le.is.on"
                || action == Actions.ACTION_REQUEST_PERMISSION_RESULT
            ) {

                // This page counts as shown for menu type 2, or when the global tab index matches
                // the tab chosen from the device type.
                val isShownTab = currentMenuType() == 2 || currentTabIndex() == currentTab
                val supportsMic = isSupportedMic
                if (isOn && isVisible && isVisibleWave) {
                    // Recording starts only when the listener reports the mic page and the tab is
                    // shown. If the permission is missing, the method still returns without
                    // stopping.
                    if ((listener != null && listener!!.currentItem() == if (supportsMic) 1 else 0) && isShownTab) {
                        if (XXPermissions.isGranted(
                                activity!!.applicationContext,
                                Permissions.RECORD_MODE
                            )
                        ) {
                            startRecord()
                            start()
                        }
                        return
                    }
                }
                // Reached when any condition fails, so recording and the wave stop.
                stopRecord()
                end()
            }
        }
    }

    private fun initBroadcast() {
        val filter = IntentFilter()
        filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
        filter.addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        // The overload that takes an export flag exists from API 33. RECEIVER_NOT_EXPORTED only
        // admits broadcasts sent from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(myReceiver, filter)
        }
    }

    /**
     * When shown again on the mic page with the lamp on, this requests permission if needed and
     * restarts recording. When hidden, it always stops.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val supportsMic = isSupportedMic
            if (isOn && listener!!.currentItem() == (if (supportsMic) 1 else 0)) {
                startAndPermissionRecord()
                start()
            }
        } else {
            stopRecord()
            end()
        }
    }

    /**
     * Shifts and scales the raw level for the wave. Example: 65 gives (65 - 40) * 4 = 100, and 40
     * gives 0. Levels below 40 give negative values.
     */
    override fun voiceVolume(volume: Int) {
        val v = (volume - VOLUME_RANGE) * VOLUME_OFFSET
        volumeState.value = v
    }

    /**
     * Only shows the wave line. Audio capture is started separately by startRecord.
     */
    override fun start() {
        isGoneWaveLineView.value = false
    }

    override fun end() {
        isGoneWaveLineView.value = true
    }

    /**
     * Unregisters the receiver that initView registered, then stops capture and hides the wave.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(myReceiver)
        stopRecord()
        end()
    }
}
