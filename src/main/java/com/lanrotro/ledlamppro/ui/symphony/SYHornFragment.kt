/*
 * Shows the horn tab of the symphony screen and links the phone microphone and a BLE speaker
 * setting to it. For LampAS devices the content is a gif pager, and the selected page is sent as a
 * rhythm mode command. For other devices it is a horn icon plus a wave whose height follows the
 * microphone volume reported through voiceVolume. A volume bar and an on/off switch store their
 * values and send audio settings through BleTDManager. Starts, whether of the mic or of the LampAS
 * wave state, come from initView, onResume, unhiding, the switch and two broadcasts, and each
 * passes canRecordHorn; pause, hiding and destroy stop it.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hjq.permissions.XXPermissions
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseMicFragment
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.databinding.FragmentSyHornBinding
import com.lanrotro.ledlamppro.service.BaseMicService
import com.lanrotro.ledlamppro.ui.compose.components.HornVolumeProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.LampasRhythmGifPager
import com.lanrotro.ledlamppro.ui.compose.components.SwitchComponent
import com.lanrotro.ledlamppro.ui.compose.components.WaveComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.util.*
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Overrides the BaseMicFragment hooks voiceVolume, start and end to drive the wave state shown in
 * the compose content.
 */
class SYHornFragment : BaseMicFragment<FragmentSyHornBinding>(R.layout.fragment_sy_horn) {
    companion object {
        /**
         * Setting ids and values passed to BleTDManager.sendAudioSetting: id 1 with 0 or 1 turns
         * the horn off or on, and id 2 with a value in 0..100 sets its volume.
         */
        private const val AUDIO_SETTING_SWITCH = 1
        private const val AUDIO_SETTING_VOLUME = 2
        private const val AUDIO_SETTING_SWITCH_OFF = 0
        private const val AUDIO_SETTING_SWITCH_ON = 1
        /**
         * Pager position of this tab; canRecordHorn and sendLampasRhythmMode act only while the
         * listener reports this item.
         */
        const val HORN_TAB_INDEX = 3

        fun newInstance(): SYHornFragment {
            return SYHornFragment()
        }
    }

    /**
     * Supplies the pager's current item; while it is null, canRecordHorn returns false and no
     * LampAS command is sent.
     */
    private var listener: OnPageTabSelectItemListener? = null

    /**
     * Set in initView from the configuration; it gives the card 256 dp of side padding in
     * landscape and 54 dp in portrait.
     */
    private var isLandscape = MutableStateFlow(false)

    /**
     * Bound to the main looper, so the rhythm runnable runs on the UI thread; onDestroy clears it.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Offset of the last microphone rhythm mode sent; it is reapplied on resume and when the
     * fragment is shown again.
     */
    private var micModelIndex = 0

    /**
     * Page selected in the LampAS pager, together with the last (page + 1, 4) command sent, which
     * is used to drop repeat sends; null forces the next send.
     */
    private var lampasGifPage: Int = 0
    private var lastLampasRhythmModeCmd: Pair<Int, Int>? = null

    /**
     * Wave height, written by voiceVolume and read by WaveComponent.
     */
    private val volumeState = MutableStateFlow(0)
    private val lampasRhythmModeRunnable = Runnable { sendLampasRhythmMode() }

    /**
     * Both flows are read from the stored settings once at construction; the bar and the switch
     * write back through updateCurrentHornVolume and updateCurrentHornSwitchEnabled.
     */
    private val hornVolumeState = MutableStateFlow(currentHornVolume())
    private val hornSwitchEnabled = MutableStateFlow(currentHornSwitchEnabled())

    /**
     * True hides the wave; end sets it and start clears it.
     */
    private val isGoneWaveLineView = MutableStateFlow(false)


    private fun isOn(): Boolean = currentIsOn()

    /**
     * Sends the mode whose value is ENERGY_ONE's plus index, so index 0 gives ENERGY_ONE and index
     * 2 the mode two values above it, then keeps the index for reapplying.
     */
    private fun setMicModelIndex(index: Int) {
        val mode =
            AppConstant.ELKSymphonyMicRhythmMode.fromValue(AppConstant.ELKSymphonyMicRhythmMode.ENERGY_ONE.value + index)
        BleTDManager.setSymphonyMicRhythmMode(mode)
        micModelIndex = index
    }

    override fun initView() {
        super.initView()
        Log.d("thth", "sehth")
        val screenOrientation = resources.configuration.orientation
        // 判斷是否為橫屏
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape.value = true
        } else {
            isLandscape.value = false
        }

        // LampAS devices get the gif pager, and every page change goes to sendLampasRhythmMode.
        if (currentIsLampAS()) {
            binding.modeImageCompose.setContent {
                LampasRhythmGifPager(initialSceneIndex = lampasGifPage) { page ->
                    lampasGifPage = page
                    sendLampasRhythmMode()
                }
            }
        } else {
            binding.modeImageCompose.setContent {
                val enabled by hornSwitchEnabled.collectAsState()
                val context = LocalContext.current
                val isDark = isAppDarkMode(context)
                // Dark theme with the switch on picks ic_horn_open_1, and light theme with it off
                // picks ic_horn_close_2; the icon recomposes whenever hornSwitchEnabled changes.
                val iconRes = when {
                    isDark && enabled -> R.mipmap.ic_horn_open_1
                    isDark -> R.mipmap.ic_horn_close_1
                    enabled -> R.mipmap.ic_horn_open_2
                    else -> R.mipmap.ic_horn_close_2
                }
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(
                            horizontal = if (isLandscape.collectAsState().value) 256.dp else 54.dp,
                            vertical = 0.dp
                        )
                            .clip(shape = RoundedCornerShape(20.dp))
                            .background(Color(context.getResourceData(R.attr.cardBgColor)))
                    ) {
                        Spacer(modifier = Modifier.height(50.dp))
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Center,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                modifier = Modifier.size(170.dp)
                            )
                        }
                        WaveComponent(
                            modifier = Modifier.height(100.dp),
                            volume = volumeState.collectAsState().value,
                            hidden = isGoneWaveLineView.collectAsState().value
                        )
                    }
                }
            }
        }
        binding.hornVolumeBarCompose.setContent {
            val progress by hornVolumeState.collectAsState()
            HornVolumeProgressBar(
                value = progress,
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 0.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    ),
            ) { value ->
                val volume = value.coerceIn(0, 100)
                // The value is already clamped (130 becomes 100), so the flow, the stored setting
                // and the device all get the same number.
                hornVolumeState.value = volume
                updateCurrentHornVolume(volume)
                BleTDManager.sendAudioSetting(AUDIO_SETTING_VOLUME, volume)
            }
        }
        // Registered here and unregistered in onDestroy.
        initBroadcast()
        binding.hornSwitchCompose.setContent {
            ProTheme {
                val enabled by hornSwitchEnabled.collectAsState()
                val context = LocalContext.current
                val isDark = isAppDarkMode(context)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 35.dp)
                        .height(76.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(context.getResourceData(R.attr.primaryColor)))
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(if (isDark) R.mipmap.ic_horn_switch_1 else R.mipmap.ic_horn_switch_2),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.horn_switch_title),
                            color = if (isDark) Color(0xFFCCD2DE) else Color.White,
                            fontSize = 14.sp,
                            lineHeight = 14.sp
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(if (enabled) R.string.horn_switch_enabled else R.string.horn_switch_disabled),
                            color = if (isDark) Color(0xFFA9B3C1) else Color.White,
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    }
                    SwitchComponent(
                        checked = enabled,
                        modifier = Modifier
                            .width(50.dp)
                            .height(30.dp),
                    ) { value ->
                        hornSwitchEnabled.value = value
                        updateCurrentHornSwitchEnabled(value)
                        // Sends id 1 with 1 for on or 0 for off.
                        BleTDManager.sendAudioSetting(
                            AUDIO_SETTING_SWITCH,
                            if (value) AUDIO_SETTING_SWITCH_ON else AUDIO_SETTING_SWITCH_OFF
                        )
                        // Runs after the flow update above because canRecordHorn reads
                        // hornSwitchEnabled.value; if the order were reversed, turning the switch
                        // on would start nothing.
                        if (value) {
                            startHornRecording()
                        } else {
                            stopHornRecording()
                        }
                    }
                }
            }
        }
        // First start attempt; it does nothing unless canRecordHorn already holds, and later
        // lifecycle calls or broadcasts try again.
        startHornRecording()
    }

    /**
     * Listens for the Bluetooth-on action and the permission result so recording can resume when
     * either one arrives.
     */
    private fun initBroadcast() {
        val intentFilter = IntentFilter()
        //蓝牙连接回调
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
        intentFilter.addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        // On Android 13 and later the receiver is registered with an explicit export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                myReceiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context?.registerReceiver(
                myReceiver,
                intentFilter
            )

        }
    }

    private val myReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.is.on",
                Actions.ACTION_REQUEST_PERMISSION_RESULT -> {
                    // Both actions are handled alike. If the tab may record and the record
                    // permission is granted, the mic starts for non-LampAS devices and the wave is
                    // shown. If canRecordHorn fails, recording stops. If only the permission is
                    // missing, nothing changes.
                    if (canRecordHorn()) {
                        if (XXPermissions.isGranted(requireActivity().applicationContext, Permissions.RECORD_MODE)) {
                            if (!currentIsLampAS()) {
                                Log.d("hhhh", "setss")
                                startRecord()
                            }
                            start()
                        }
                    } else {
                        stopHornRecording()
                    }
                }

            }
        }

    }

    override fun voiceVolume(volume: Int) {
        // Linear scale with no clamp: volume 65 gives 100, volume 40 gives 0, and volume below 40 gives a
        // negative wave height.
        volumeState.value = (volume - 40) * 4
    }

    override fun audioEffects(finalVolume: Int) {

    }

    override fun initData() {
    }

    /**
     * Shows the wave; it is called once recording starts, or directly for LampAS devices.
     */
    override fun start() {
        isGoneWaveLineView.value = false
    }

    /**
     * Hides the wave when recording stops.
     */
    override fun end() {
        isGoneWaveLineView.value = true
    }

    override fun waveView(buffer: ShortArray, result: Int) {

    }

    /**
     * Stops the mic whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopHornRecording()
    }

    /**
     * Reapplies the mic mode, starts recording and queues the LampAS command; all three are
     * skipped when canRecordHorn is false.
     */
    override fun onResume() {
        super.onResume()
        if (canRecordHorn()) {
            setMicModelIndex(micModelIndex)
            startHornRecording()
            scheduleLampasRhythmMode()
        }
    }

    /**
     * Pager adapters call this when the page becomes the shown one; the queued command checks by
     * itself that the horn tab is current.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            scheduleLampasRhythmMode()
        }
    }

    /**
     * Showing the fragment again repeats the onResume steps under the same guard, and hiding it
     * stops the mic.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (canRecordHorn()) {
                startHornRecording()
                setMicModelIndex(micModelIndex)
                scheduleLampasRhythmMode()
            }
        } else {
            stopHornRecording()
        }
    }

    /**
     * Pending rhythm runnables are removed so none fire after destroy; the receiver from
     * initBroadcast is unregistered and recording stops.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        context?.unregisterReceiver(myReceiver)
        stopHornRecording()
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): SYHornFragment {
        this.listener = listener
        return this
    }

    /**
     * True when the fragment is added and visible, the switch is on, isOn() holds, the pager shows
     * item 3, and currentTabIndex() is 3 for a TV light or 1 otherwise; for example, a non-TV
     * light on outer tab 1 with pager item 3 passes.
     */
    private fun canRecordHorn(): Boolean {
        if (!isAdded || !hornSwitchEnabled.value || !isOn() || !isVisible) return false
        return listener?.currentItem() == HORN_TAB_INDEX &&
            currentTabIndex() == if (isTvLight()) 3 else 1
    }

    private fun startHornRecording() {
        if (!canRecordHorn()) return
        // LampAS devices skip the microphone and only clear the wave-hidden flag.
        if (currentIsLampAS()) {
            start()
            return
        }
        // Permission and notification handling is delegated here; canRecordHorn is checked again
        // in the callback because the tab or switch may have changed while it was pending.
        BaseMicService.PermissionNoticationAndRecord(requireContext()) {
            if (canRecordHorn()) {
                startRecord()
                start()
            }
        }
    }

    private fun stopHornRecording() {
        // Does nothing once the fragment is no longer added; otherwise it stops the mic and hides
        // the wave.
        if (!isAdded) return
        stopRecord()
        end()
    }


    /**
     * Sends the page as a 1-based mode with a fixed second argument of 4, so page 0 sends (1, 4);
     * a command equal to the last one is dropped, so repeated page callbacks cost one BLE write.
     */
    private fun sendLampasRhythmMode() {
        if (currentIsLampAS() && listener?.currentItem() == HORN_TAB_INDEX) {
            val cmd = (lampasGifPage + 1) to 4
            if (lastLampasRhythmModeCmd == cmd) return
            lastLampasRhythmModeCmd = cmd
            BleTDManager.lampasRhythmMode(cmd.first, cmd.second)
        }
    }

    /**
     * Clears the last command so the next run sends even if the page is unchanged, drops pending
     * runs, and posts two runs, at 120 ms and 320 ms. If the first is skipped because the pager is
     * not yet on the horn tab, the second tries again; if the first sent, the second returns on
     * the duplicate check unless the page changed.
     */
    private fun scheduleLampasRhythmMode() {
        if (!currentIsLampAS()) return
        lastLampasRhythmModeCmd = null
        handler.removeCallbacks(lampasRhythmModeRunnable)
        handler.postDelayed(lampasRhythmModeRunnable, 120)
        handler.postDelayed(lampasRhythmModeRunnable, 320)
    }

}
