/*
 * Drives a lamp's color from sound in one of two modes: phone-microphone samples or the frequency
 * data of music played by a bound PlayService. Microphone buffers arrive in recordStatusListener,
 * pass a sensitivity threshold, and go out through sendAudioColor. Music frames arrive in
 * onMusicFftCapture, and both paths call BleTDManager.setRGBColorForAudio. Player callbacks write
 * into MutableStateFlows that the Compose screen collects. Each send first re-checks
 * selectedRhythmTab, rhythmSessionActive, visibility and lamp power under rhythmCommandLock. The
 * lifecycle order matters: onStart registers the receiver and binds the player, and onResume
 * starts the microphone. Hiding or destroying the fragment stops the microphone, pauses playback
 * and sends a monochrome command once per session.
 */
package com.lanrotro.ledlamppro.ui.cms.rhythm

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.PopTip
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.service.BaseMicService
import com.lanrotro.ledlamppro.service.PlayService
import com.lanrotro.ledlamppro.ui.compose.components.BaseSeekBgBar
import com.lanrotro.ledlamppro.ui.compose.components.MusicControllerColors
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicPlayTool
import com.lanrotro.ledlamppro.util.AudioToRGB
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.isSupportedMusicNoneVoice
import com.lanrotro.ledlamppro.util.string
import java.io.Serializable
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import tech.oom.idealrecorder.StatusListener
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import com.lanrotro.ledlamppro.AppConstant.PlayModeEnum
import com.lanrotro.ledlamppro.ui.compose.components.MusicControllerDefaults
import com.lanrotro.ledlamppro.ui.compose.components.MusicPlayMode
import com.lanrotro.ledlamppro.util.ms2TimeFormat

/**
 * Acts as the PlayService event listener, so progress, track changes, pause and resume, list loads
 * and FFT frames from the service land in the overrides below. Those overrides only update
 * StateFlows or send colors; they never touch views directly.
 */
class CMSRhythmFragment : Fragment(), PlayService.OnPlayerEventListener {

    /**
     * Built in onCreateView and shut down in onDestroyView. Because it is lateinit, any access
     * before the first onCreateView throws.
     */
    private lateinit var gifImageLoader: ImageLoader
    /**
     * Holds the result of bindService. It stops bindPlayService from binding twice, stops
     * releasePlayService from unbinding when nothing was bound, and is cleared on disconnect so
     * the next onStart binds again.
     */
    private var playServiceBound = false
    /**
     * Stays null until onServiceConnected runs, and again after a disconnect or release. Every use
     * goes through ?. so taps made before the connection silently do nothing.
     */
    var playService: PlayService? = null
    /**
     * These flows bridge service callbacks, which may run off the main thread, to the Compose tree
     * that collects them in onCreateView. Their values outlive a recreated view.
     */
    private val playModeState = MutableStateFlow(AppConstant.PlayModeEnum.LOOP)
    private val isPlayingState = MutableStateFlow(false)
    private val currentMusicState = MutableStateFlow(MusicModel())
    /**
     * Stores the playback position as a fraction from 0 to 1 of the current track's duration, not
     * in milliseconds; onPublish converts milliseconds into this fraction.
     */
    private val musicProgressState = MutableStateFlow(0f)
    private val musicListState = MutableStateFlow<List<MusicModel>>(emptyList())
    /**
     * On connect, seeds every StateFlow from the service's current state, so a view created before
     * binding catches up. It also registers this fragment as the listener and publishes the
     * service to MusicPlayTool.
     */
    private val playServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The as? cast gives null for any binder that is not a PlayBinder; playService then
            // stays null and no state is seeded.
            playService = (binder as? PlayService.PlayBinder)?.service?.also { service ->
                MusicPlayTool.playService = service
                service.setOnPlayEventListener(this@CMSRhythmFragment)
                playModeState.value = service.mode
                isPlayingState.value = service.isPlaying
                // If nothing is playing, the default empty MusicModel stays in place; its zero
                // duration later lets onListMusic pick a track.
                service.curPlayingMusic?.let { currentMusicState.value = it }
                // The list is copied before it is published. An empty list asks the service to
                // rescan, but only while the music tab is selected; the result comes back through
                // onListMusic.
                val musics = service.musicList.toList()
                if (musics.isNotEmpty()) {
                    musicListState.value = musics
                } else if (selectedRhythmTab == MUSIC_TAB) {
                    service.updateMusicList()
                }
            }
            // This runs even when the cast failed. A lamp that is already off stops any playback
            // the service resumed on its own.
            if (!currentIsOn()) {
                stopMusicPlayback()
            }
        }

        // Clearing the bound flag here lets the next bindPlayService call bind again instead of
        // returning early.
        override fun onServiceDisconnected(name: ComponentName?) {
            playService = null
            playServiceBound = false
        }
    }
    /**
     * Microphone sensitivity from 0 to 100. It is read on the recording callback thread by
     * onRecordData and written only when the slider is released.
     */
    private var sensitivityProgress = DEFAULT_SENSITIVITY_PROGRESS
    /**
     * Mirrors the Compose rhythmTab so lifecycle methods, the receiver and background callbacks
     * can see which mode is active. Its values must match the tab indices used in
     * CMSRhythmContent.
     */
    private var selectedRhythmTab = PHONE_MIC_TAB
    /**
     * Together with a non-empty list, this makes requestMusicPermissionAndScan return early. A
     * denial resets it so the next visit to the music tab asks again.
     */
    private var musicPermissionRequested = false
    private var receiverRegistered = false
    /**
     * True while the user drags the progress slider. During that time onPublish leaves the thumb
     * where the finger put it instead of snapping back to the player's position.
     */
    private var musicProgressPressed = false
    @Volatile
    private var rhythmSessionActive = false
    @Volatile
    private var constantOnSentForExit = false
    /**
     * Shared by both color senders and sendConstantOnIfNeeded. Once the exit command has cleared
     * rhythmSessionActive inside this lock, any sender that gets the lock afterwards fails its
     * re-check and sends nothing.
     */
    private val rhythmCommandLock = Any()
    /**
     * Only onRecordData does any work; the other callbacks are deliberate no-ops.
     */
    private val recordStatusListener = object : StatusListener(), Serializable {
        override fun onStartRecording() = Unit
        override fun onFileSaveFailed(error: String) = Unit
        override fun onRecordError(code: Int, errorMsg: String) = Unit
        // Runs for each recorded buffer. A buffer with any sample at or above the sensitivity
        // threshold sends its mapped color. A quieter buffer still calls sendAudioColor but with
        // length 0, which sends black, so the lamp goes dark during silence.
        override fun onRecordData(data: ShortArray, length: Int) {
            if (!canRunPhoneMic()) return
            val pcmData = shouldReturnPcmData(sensitivityProgress, data)
            if (pcmData) {
                sendAudioColor(data, length)
            } else {
                sendAudioColor(data, 0)
            }
        }

        override fun onFileSaveSuccess(fileUri: String) = Unit
        override fun onVoiceVolume(volume: Int) = Unit
        override fun onStopRecording() = Unit
    }

    /**
     * Builds a ComposeView whose state comes from the fragment's fields and flows. Tab choice and
     * sensitivity are copied back into fields so they survive a view rebuild.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Uses ImageDecoderDecoder from API 28 upward and GifDecoder below it, so the preview
        // resource can animate on both. The loader uses the application context, so it does not
        // hold this view.
        gifImageLoader = ImageLoader.Builder(composeView.context.applicationContext)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }.build()
        // Disposes the composition when the view tree's lifecycle is destroyed, which lines up
        // with onDestroyView, where the loader is shut down.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Both remembered values start from the fields, so a recreated view shows the last tab
            // and sensitivity instead of the defaults.
            var sensitivity by remember { mutableIntStateOf(sensitivityProgress) }
            var rhythmTab by remember { mutableIntStateOf(selectedRhythmTab) }
            var showMusicSheet by remember { mutableStateOf(false) }
            val playMode by playModeState.collectAsState()
            val isPlaying by isPlayingState.collectAsState()
            val currentMusic by currentMusicState.collectAsState()
            val musicProgress by musicProgressState.collectAsState()
            val musicList by musicListState.collectAsState()
            val image = rememberAsyncImagePainter(R.drawable.cms_mode_warning, gifImageLoader)
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Spacer(Modifier.height(54.dp))
                    // weight(1f) gives the preview and tabs whatever height is left after the
                    // spacer and the bottom controls.
                    BoxWithConstraints(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        CMSRhythmContent(
                            rhythmTab = rhythmTab,
                            previewImage = image,
                            imageHeight = PREVIEW_IMAGE_HEIGHT_DP,
                            onTabSelect = { tab ->
                                rhythmTab = tab
                                selectedRhythmTab = tab
                                if (tab == MUSIC_TAB) {
                                    // Switching to music always stops the microphone. The
                                    // permission and scan step only runs while the lamp is on, and
                                    // switching back to the microphone stops playback before it
                                    // starts recording.
                                    if (currentIsOn()) {
                                        stopPhoneMic()
                                        requestMusicPermissionAndScan()
                                    } else {
                                        stopPhoneMic()
                                    }
                                } else {
                                    stopMusicPlayback()
                                    startPhoneMic()
                                }
                            }
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {
                        // The music controller and the microphone controls are mutually exclusive;
                        // which one shows depends only on rhythmTab.
                        if (rhythmTab == MUSIC_TAB) {
                            Spacer(Modifier.height(24.dp))
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color(0xFF050400), RoundedCornerShape(16.dp))
                                    .border(1.dp, SELECTED_COLOR, RoundedCornerShape(16.dp))
                            ) {
                                // Dragging only updates the local fraction and sets the pressed
                                // flag. Release seeks to fraction times duration, for example 0.25
                                // × 200000 ms = 50000 ms, and then lets onPublish drive the slider
                                // again.
                                CMSMusicControllerComponentV5(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.CenterHorizontally),
                                    pme = playMode,
                                    isPlaying = isPlaying,
                                    progress = musicProgress,
                                    onProgressChange = { value ->
                                        musicProgressPressed = true
                                        musicProgressState.value = value
                                    },
                                    curPlayMusic = currentMusic,
                                    onProgressChangeFinished = {
                                        playService?.seekTo((musicProgressState.value * currentMusic.duration).toInt())
                                        musicProgressPressed = false
                                    },
                                    onPlayModeChange = { mode ->
                                        val nextMode = when (mode) {
                                            // Cycles LOOP to SHUFFLE to SINGLE and back to LOOP.
                                            // The service's mode is set, then its array re-sorted,
                                            // then the UI state updated, so the icon follows the
                                            // mode that was requested.
                                            AppConstant.PlayModeEnum.LOOP -> AppConstant.PlayModeEnum.SHUFFLE
                                            AppConstant.PlayModeEnum.SHUFFLE -> AppConstant.PlayModeEnum.SINGLE
                                            AppConstant.PlayModeEnum.SINGLE -> AppConstant.PlayModeEnum.LOOP
                                        }
                                        playService?.setMode(nextMode)
                                        playService?.sortMusicArray()
                                        playModeState.value = nextMode
                                    },
                                    onPrevious = {
                                        if (currentIsOn() && musicList.isNotEmpty()) {
                                            // The playing flag is set before the service call so
                                            // the icon changes at once. onChange or onPlayerPause
                                            // correct it later if playback does not start.
                                            isPlayingState.value = true
                                            playService?.prev()
                                        }
                                    },
                                    onPlayPause = {
                                        if (currentIsOn() && musicList.isNotEmpty()) {
                                            // Flips the service's real state, not the icon. If the
                                            // service is not connected, the expression becomes
                                            // !false, so the icon shows playing while nothing
                                            // happens.
                                            isPlayingState.value = !(playService?.isPlaying == true)
                                            playService?.playPause()
                                        }
                                    },
                                    onNext = {
                                        if (currentIsOn() && musicList.isNotEmpty()) {
                                            isPlayingState.value = true
                                            playService?.next()
                                        }
                                    },
                                    onPlaylistToggle = {
                                        showMusicSheet = true
                                    },
                                    colors = MusicControllerColors(
                                        containerColor = Color.Transparent,
                                        tintColor = Color.White,
                                        timeTextColor = Color.White,
                                        activeTrackColor = SELECTED_COLOR,
                                        inactiveTrackColor = TRACK_COLOR
                                    )
                                )
                            }
                        }
                        // The microphone layout uses a larger top spacer than the music layout
                        // because it has only one row of controls.
                        if (rhythmTab == PHONE_MIC_TAB) {
                            Spacer(Modifier.height(110.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.warm_mic_sens),
                                    modifier = Modifier.width(48.dp),
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 1
                                )
                                // The slider commits only on release, so sensitivityProgress,
                                // which the recording thread reads, changes once per drag and not
                                // on every step.
                                BaseSeekBgBar(
                                    value = sensitivity,
                                    range = 0..100,
                                    modifier = Modifier.weight(1f),
                                    thumbTint = ColorStateList.valueOf(Color.White.toArgb()),
                                    progressTint = ColorStateList.valueOf(SELECTED_COLOR.toArgb()),
                                    progressBackgroundTint = ColorStateList.valueOf(TRACK_COLOR.toArgb()),
                                    onValueChangeFinished = { value ->
                                        sensitivity = value
                                        sensitivityProgress = value
                                    }
                                )
                                Spacer(Modifier.width(4.dp))
                                Image(
                                    painter = painterResource(R.mipmap.ic_cms_sensitivity),
                                    contentDescription = stringResource(R.string.warm_mic_sens),
                                    modifier = Modifier.size(24.dp),
                                    contentScale = ContentScale.Fit
                                )
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    text = "${sensitivity}%",
                                    modifier = Modifier.width(36.dp),
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.End
                                )
                            }
                            Spacer(Modifier.height(24.dp))
                        }
                    }
                }
                // The sheet reads the same collected list and current track as the controller, so
                // its highlight follows track changes made by the service.
                if (showMusicSheet) {
                    CMSMusicListBottomSheet(
                        musicList = musicList,
                        currentMusicUuid = currentMusic.uuid,
                        onDismiss = { showMusicSheet = false },
                        onMusicClick = { music ->
                            if (currentIsOn()) {
                                // With the lamp on, the click sets the current UUID before
                                // starting playback with the visualizer. It then resets local
                                // state optimistically; onChange and onPublish later bring it in
                                // line with the service.
                                isPlayingState.value = true
                                playService?.let { service ->
                                    service.updateCurUUID(music.uuid)
                                    service.playWithVisualizer(music)
                                }
                                currentMusicState.value = music
                                musicProgressState.value = 0f
                            }
                        }
                    )
                }
            }
        }
        return composeView
    }

    /**
     * A fragment added while hidden does not open a session. The receiver and the service binding
     * are set up in every case, so state stays current for when it is shown.
     */
    override fun onStart() {
        super.onStart()
        if (!isHidden) {
            rhythmSessionActive = true
            constantOnSentForExit = false
        }
        registerMicStateReceiver()
        bindPlayService()
    }

    /**
     * Resuming starts the microphone only on its tab and only with the lamp on. A lamp that is off
     * stops both sources, whichever tab is selected.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            rhythmSessionActive = true
        }
        if (currentIsOn()) {
            if (selectedRhythmTab == PHONE_MIC_TAB) {
                startPhoneMic()
            }
        } else {
            stopPhoneMic()
            stopMusicPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Only the receiver is undone here. The microphone service and the player binding stay alive
     * until onHiddenChanged or onDestroy.
     */
    override fun onStop() {
        unregisterMicStateReceiver()
        super.onStop()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding ends the session. It stops recording, pauses playback and then sends the
        // monochrome command, which the guard in sendConstantOnIfNeeded limits to one send.
        if (hidden) {
            stopPhoneMic()
            // 保留播放器实例，但暂停播放，避免滑出/消失后继续播放
            if (playService?.isPlaying == true) {
                playService?.playPause()
            }
            sendConstantOnIfNeeded()
        } else {
            // Showing the fragment again opens a new session and re-arms the one-shot exit command
            // before the sources are restarted.
            rhythmSessionActive = true
            constantOnSentForExit = false
            if (currentIsOn()) {
                if (selectedRhythmTab == PHONE_MIC_TAB) {
                    startPhoneMic()
                }
            } else {
                stopPhoneMic()
                stopMusicPlayback()
            }
        }
    }

    /**
     * Stops the sources before sending the monochrome command, so no audio color follows it. The
     * player is released last, after it has been paused.
     */
    override fun onDestroy() {
        stopPhoneMic()
        unregisterMicStateReceiver()
        if (playService?.isPlaying == true) {
            playService?.playPause()
        }
        sendConstantOnIfNeeded()
        releasePlayService()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Pairs with the loader built in onCreateView; a rebuilt view builds a new loader.
        gifImageLoader.shutdown()
        super.onDestroyView()
    }

    /**
     * Starts the service before binding so it keeps running apart from this binding. The intent is
     * limited to the app's own package, which an implicit service intent needs.
     */
    private fun bindPlayService() {
        if (playServiceBound) return
        val intent = Intent(Actions.ACTION_MUSIC_PLAY_SERVICE).apply {
            setPackage(requireContext().packageName)
        }
        requireContext().startService(intent)
        playServiceBound = requireContext().bindService(intent, playServiceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Detaches the listener before unbinding so no late callbacks reach this fragment.
     * MusicPlayTool is cleared only if it still points at this instance, so a service published
     * elsewhere is left alone. The service is then stopped outright.
     */
    private fun releasePlayService() {
        playService?.setOnPlayEventListener(null)
        if (MusicPlayTool.playService === playService) {
            MusicPlayTool.playService = null
        }
        if (playServiceBound) {
            context?.unbindService(playServiceConnection)
            playServiceBound = false
        }
        context?.stopService(Intent(Actions.ACTION_MUSIC_PLAY_SERVICE).apply {
            setPackage(context?.packageName)
        })
        playService = null
    }

    /**
     * Asks for audio-read and Permissions.MUSIC_MODE access, each with its own title and
     * description. The request is skipped only when it was made before and a list is already
     * loaded.
     */
    private fun requestMusicPermissionAndScan() {
        if (musicPermissionRequested && musicListState.value.isNotEmpty()) return
        musicPermissionRequested = true
        val permissions = listOf(
            PermissionsUtils.Permission(
                listOf(
                    "android.permission.READ_MEDIA_AUDIO",
                ).toTypedArray(), string(R.string.music_title_permission), string(R.string.music_desc_permission)
            ),
            PermissionsUtils.Permission(Permissions.MUSIC_MODE, string(R.string.record_title_permission), string(R.string.record_desc_permission)),
        )

        PermissionsUtils.requestPermission(requireContext(), permissions, object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // The result broadcast goes out only when every requested permission is granted; a
                // partial grant does nothing here.
                if (all) {
                    PermissionsUtils.sendRequestMusicPermissionBroadcastResult()
                }
            }

            // Resets the flag on denial so that selecting the music tab again retries the request.
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                musicPermissionRequested = false
                PopTip.show(R.string.bulb_music_no_permission)
            }

        })
    }

    override fun onStartLoadingMusic() = Unit

    /**
     * Converts milliseconds played into the slider fraction, for example 30000 / 120000 = 0.25,
     * clamped to 0 through 1. A zero duration gives 0 instead of dividing by zero.
     */
    override fun onPublish(progress: Int) {
        if (musicProgressPressed) return
        val duration = currentMusicState.value.duration
        musicProgressState.value = if (duration > 0) {
            (progress.toFloat() / duration).coerceIn(0f, 1f)
        } else {
            0f
        }
    }

    /**
     * A null track is ignored. With the lamp off, playback is stopped and the flag cleared instead
     * of showing the new track.
     */
    override fun onChange(music: MusicModel?) {
        if (music == null) return
        if (!currentIsOn()) {
            stopMusicPlayback()
            isPlayingState.value = false
            return
        }

        currentMusicState.value = music
        isPlayingState.value = true
    }

    override fun onPlayerPause() {
        isPlayingState.value = false
    }

    /**
     * The service may resume on its own; with the lamp off, this turns that back into a stop.
     */
    override fun onPlayerResume() {
        if (!currentIsOn()) {
            stopMusicPlayback()
            return
        }
        isPlayingState.value = true
    }

    /**
     * Publishes a copy of the list. If the current track is still the empty placeholder, with zero
     * duration, it takes the service's playing track when there is one, otherwise the first entry.
     * An empty list leaves the placeholder in place.
     */
    override fun onListMusic(musics: List<MusicModel>) {
        musicListState.value = musics.toList()
        if (currentMusicState.value.duration == 0L) {
            playService?.curPlayingMusic?.let {
                // This return exits onListMusic, so the first entry is never used once the service
                // has a playing track.
                currentMusicState.value = it
                return
            }
            musics.firstOrNull()?.let { currentMusicState.value = it }
        }
    }

    /**
     * Runs for each FFT frame the service delivers. The whole computation sits inside the lock, so
     * it cannot interleave with the exit monochrome command.
     */
    override fun onMusicFftCapture(model: ByteArray, fft: ByteArray) {
        synchronized(rhythmCommandLock) {
            if (!canRunMusicRhythm()) return
            // The level is the absolute sum of the signed bytes, scaled by 100/450 and clamped to
            // 5 through 100. A sum of 90 gives 20, a sum of 900 gives 100, and a sum of 0 gives 0,
            // which is raised to 5.
            val level = (abs(model.sumOf { it.toInt() }) * 100f / 450).toInt().coerceAtMost(100).coerceAtLeast(5)

            var color = LPBleHelper.musicSingleColor
            // level is used only for this check. At the floor level, when the device supports it,
            // black is sent instead of the single music color.
            if (isSupportedMusicNoneVoice() && level == 5) {
                color = android.graphics.Color.BLACK
            }

            BleTDManager.setRGBColorForAudio(
                android.graphics.Color.red(color),
                android.graphics.Color.green(color),
                android.graphics.Color.blue(color)
            )
        }
    }

    /**
     * The permission check may call back later, after the tab, visibility or lamp state has
     * changed, so the conditions are checked again inside the callback.
     */
    private fun startPhoneMic() {
        if (!canStartPhoneMic()) return
        BaseMicService.PermissionNoticationAndRecord(requireContext()) {
            if (!canStartPhoneMic()) return@PermissionNoticationAndRecord
            startRecordingService()
        }
    }

    /**
     * Hands recordStatusListener to a locally created BaseMicService instance and then starts the
     * service by explicit intent. It re-checks the start conditions because the receiver calls it
     * directly.
     */
    private fun startRecordingService() {
        if (!canStartPhoneMic()) return
        val baseMicService = BaseMicService()
        baseMicService.initializeListener(recordStatusListener)
        val startIntent = Intent(requireContext(), BaseMicService::class.java)
        requireContext().startService(startIntent)
    }

    private fun stopPhoneMic() {
        context?.stopService(Intent(requireContext(), BaseMicService::class.java))
    }

    /**
     * The playing flag is cleared even when no service is connected, so the UI never shows playing
     * after a power-off stop.
     */
    private fun stopMusicPlayback() {
        playService?.stopPlaybackForPowerOff()
        isPlayingState.value = false
    }

    /**
     * Closes the session and marks the exit command as sent, both under the color lock, before
     * sending. A second call before a new session returns at once.
     */
    private fun sendConstantOnIfNeeded() {
        synchronized(rhythmCommandLock) {
            if (!rhythmSessionActive || constantOnSentForExit) return
            rhythmSessionActive = false
            constantOnSentForExit = true
            BleTDManager.setCMSMonochromeAfterPendingCommands(100)
        }
    }

    /**
     * All five conditions must hold: attached, visible, session open, microphone tab, lamp on. Any
     * change to the tab or the session flag immediately stops further microphone colors.
     */
    private fun canStartPhoneMic(): Boolean {
        return isAdded && !isHidden && rhythmSessionActive && selectedRhythmTab == PHONE_MIC_TAB && currentIsOn()
    }

    private fun canRunPhoneMic(): Boolean = canStartPhoneMic()

    /**
     * Music colors need the same conditions as the microphone, except that the music tab must be
     * selected and the service must report that it is playing.
     */
    private fun canRunMusicRhythm(): Boolean {
        return isAdded && !isHidden && rhythmSessionActive && selectedRhythmTab == MUSIC_TAB && currentIsOn() && playService?.isPlaying == true
    }

    /**
     * Sets the threshold to (100 − sensitivity)/100 × 32767 × 0.2. A sensitivity of 50 gives about
     * 3276.7, a sensitivity of 0 about 6553.4, and 100 gives 0, so any non-empty buffer passes. An
     * empty buffer always returns false.
     */
    private fun shouldReturnPcmData(sensitivity: Int, pcmData: ShortArray): Boolean {
        //灵敏度阀值
        val sensitivityThreshold = 0.2
        //麦克风回调最小灵敏度阀值：短整型录音
        val microphoneThreshold = (100 - sensitivity) / 100.0 * 32767 * sensitivityThreshold
        for (data in pcmData) {
            if (abs(data.toInt()) >= microphoneThreshold) return true
        }
        return false
    }

    /**
     * A length of zero forces black and any other length sends the mapped color, so the length
     * value only matters as a zero check. The color is computed from the buffer even when black is
     * sent.
     */
    private fun sendAudioColor(data: ShortArray, dataLength: Int) {
        synchronized(rhythmCommandLock) {
            if (!canRunPhoneMic()) return
            val color = AudioToRGB.getMicSingleColor(data)
            var r = if (dataLength == 0) 0 else android.graphics.Color.red(color)
            var g = if (dataLength == 0) 0 else android.graphics.Color.green(color)
            var b = if (dataLength == 0) 0 else android.graphics.Color.blue(color)
            BleTDManager.setRGBColorForAudio(r, g, b)
        }
    }

    /**
     * Listens for two actions. From API 33 upward, registration needs an explicit export flag, and
     * RECEIVER_EXPORTED is the one passed here.
     */
    private fun registerMicStateReceiver() {
        if (receiverRegistered) return
        val filter = IntentFilter().apply {
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.is.on")
            addAction(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(micStateReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            requireContext().registerReceiver(micStateReceiver, filter)
        }
        receiverRegistered = true
    }

    /**
     * Uses the flag so that calling it from both onStop and onDestroy does not unregister twice.
     */
    private fun unregisterMicStateReceiver() {
        if (!receiverRegistered) return
        context?.unregisterReceiver(micStateReceiver)
        receiverRegistered = false
    }

    /**
     * For both actions, recording starts only when the start conditions hold and
     * Permissions.RECORD_MODE is granted. Otherwise the microphone service is stopped. The first
     * action also stops both sources when the lamp is off.
     */
    private val micStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.is.on" -> {
                    if (!currentIsOn()) {
                        stopPhoneMic()
                        stopMusicPlayback()
                        return
                    }
                    val permissionGranted = context != null &&
                            XXPermissions.isGranted(context, Permissions.RECORD_MODE)
                    if (canStartPhoneMic() && permissionGranted) {
                        startRecordingService()
                    } else {
                        stopPhoneMic()
                    }
                }

                Actions.ACTION_REQUEST_PERMISSION_RESULT -> {
                    val permissionGranted = context != null &&
                            XXPermissions.isGranted(context, Permissions.RECORD_MODE)
                    if (canStartPhoneMic() && permissionGranted) {
                        startRecordingService()
                    } else {
                        stopPhoneMic()
                    }
                }
            }
        }
    }

    /**
     * The tab constants are the indices of the labels in CMSRhythmContent: 0 for the phone
     * microphone and 1 for music.
     */
    companion object {
        fun newInstance() = CMSRhythmFragment()
        private const val PHONE_MIC_TAB = 0
        private const val MUSIC_TAB = 1
        private const val DEFAULT_SENSITIVITY_PROGRESS = 50
        private const val PREVIEW_IMAGE_HEIGHT_DP = 240
        private val SELECTED_COLOR = Color(0xFFFABC65)
        private val TRACK_COLOR = Color.White.copy(alpha = 0.5f)
    }
}

/**
 * 音乐列表 BottomSheet
 */
@Composable
private fun CMSMusicListBottomSheet(
    musicList: List<MusicModel>,
    currentMusicUuid: String,
    onDismiss: () -> Unit,
    onMusicClick: (MusicModel) -> Unit
) {
    // Uses the same color value as SELECTED_COLOR, written out again because this top-level
    // function cannot see the fragment's private companion.
    val selectedColor = Color(0xFFFABC65)
    val config = LocalConfiguration.current
    // Fixes the sheet at half the screen height in dp, whatever the size of the list.
    val height = config.screenHeightDp.dp / 2

    val musicListState = rememberLazyListState()

    // The empty dragHandle removes the default handle, so the close image is the visible way to
    // dismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.height(height),
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = Color(0xF2111111),
        contentColor = Color.White,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // 标题
                Text(
                    text = stringResource(R.string.cms_music_list),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                )
                // 关闭按钮
                Image(
                    painter = painterResource(R.mipmap.ic_cms_list_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(18.dp)
                        .clickable { onDismiss() }
                )
            }

            // 音乐列表
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(musicListState) {
                        // 列表自行处理竖向拖动，避免拖动整个 BottomSheet
                        detectVerticalDragGestures { _, dragAmount ->
                            musicListState.dispatchRawDelta(-dragAmount)
                        }
                    },
                state = musicListState,
                contentPadding = PaddingValues(bottom = 30.dp)
            ) {
                // Each item is keyed by its UUID, or by its path when the UUID is empty.
                // LazyColumn needs unique keys, so two tracks sharing a key would break the list.
                // The highlight compares only UUIDs.
                items(
                    items = musicList,
                    key = { it.uuid.ifEmpty { it.path } }
                ) { item ->
                    Text(
                        text = item.title ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onMusicClick(item) }
                            .padding(vertical = 12.dp),
                        color = if (item.uuid == currentMusicUuid) selectedColor else Color.White,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Keeps the last rows clear of the screen's bottom edge, together with the list's own
            // bottom content padding.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}

/**
 * 音频播放控件
 */
@Composable
fun CMSMusicControllerComponentV5(
    modifier: Modifier = Modifier,
    pme: PlayModeEnum = PlayModeEnum.LOOP,
    isPlaying: Boolean = false,
    isSeekable: Boolean = false,
    progress: Float = 0f,
    onProgressChange: (Float) -> Unit = {},
    curPlayMusic: MusicModel,
    onProgressChangeFinished: () -> Unit = {},
    onPlayModeChange: (PlayModeEnum) -> Unit = {},
    onPrevious: () -> Unit = {},
    onPlayPause: (MusicPlayMode) -> Unit = {},
    onNext: () -> Unit = {},
    onPlaylistToggle: (Boolean) -> Unit = {},
    colors: MusicControllerColors = MusicControllerDefaults.colors()
) {
    // Shows the icon for the current mode. Clicking it reports that current mode, and the caller
    // works out the next one.
    val modeIcon = when (pme) {
        PlayModeEnum.LOOP -> R.mipmap.ic_cms_circulation
        PlayModeEnum.SHUFFLE -> R.mipmap.ic_cms_random
        PlayModeEnum.SINGLE -> R.mipmap.ic_cms_single
    }
    // The play/pause icon is chosen only from isPlaying, so it reflects the fragment's optimistic
    // flag.
    val playPauseIcon = if (isPlaying) R.mipmap.ic_cms_start else R.mipmap.ic_cms_stop

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.containerColor)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 当前播放音乐名
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = curPlayMusic.title ?: "",
                modifier = Modifier.weight(1f),
                color = Color(0xFFFABC65),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            Image(
                painter = painterResource(R.mipmap.ic_cms_music_playing),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
        // 进度条
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Elapsed time is duration × progress, for example 180000 ms × 0.5 shows 90000 ms
            // formatted. While dragging, it follows the thumb, not the player.
            Text(
                text = ms2TimeFormat((curPlayMusic.duration * progress).toLong()),
                modifier = Modifier.width(40.dp),
                color = colors.timeTextColor,
                fontSize = 10.sp
            )
            // The slider's default 0 to 1 range matches the fraction kept in musicProgressState.
            Slider(
                value = progress,
                onValueChange = onProgressChange,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 7.dp),
                onValueChangeFinished = onProgressChangeFinished,
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = colors.activeTrackColor,
                    inactiveTrackColor = colors.inactiveTrackColor,
                )
            )
            Text(
                text = ms2TimeFormat(curPlayMusic.duration),
                modifier = Modifier.width(40.dp),
                color = colors.timeTextColor,
                fontSize = 10.sp,
                textAlign = TextAlign.End
            )
        }
        // 控制按钮行
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 播放模式
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                Image(
                    painter = painterResource(modeIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onPlayModeChange(pme) }
                )
            }
            // 上一首
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_cms_last),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { onPrevious() }
                )
            }
            // 播放/停止（居中）
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(playPauseIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clickable {
                            // Reports STOP when currently playing and PLAY otherwise; the
                            // fragment's handler ignores this argument and toggles the service
                            // itself.
                            onPlayPause(
                                if (isPlaying) MusicPlayMode.STOP
                                else MusicPlayMode.PLAY
                            )
                        }
                )
            }
            // 下一首
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_cms_next),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { onNext() }
                )
            }
            // 播放列表
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Always reports true; the fragment only opens the sheet, and the sheet closes
                // itself through onDismiss.
                Image(
                    painter = painterResource(R.mipmap.ic_cms_list),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onPlaylistToggle(true) }
                )
            }
        }
    }
}

/**
 * CMS节奏页签组件
 * - 选中态：显示 selectedIcon；文字颜色为 #FABC65，字号11sp
 * - 未选中态：显示 unselectedIcon；文字为白色，字号11sp
 * - 图标大小：28.dp
 * - 整个条目居中显示
 */
@Composable
fun CMSRhythmTabItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    selectedIcon: Int,
    unselectedIcon: Int,
    labelRes: Int,
    onClick: () -> Unit
) {
    // The whole column is the click target, so tapping the icon or the label selects the tab.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = if (selected) selectedIcon else unselectedIcon),
            contentDescription = stringResource(labelRes),
            modifier = Modifier.size(28.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(3.dp))
        Text(
            text = stringResource(labelRes),
            color = if (selected) Color(0xFFFABC65) else Color.White,
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/** The phone-mic and music tabs over the rhythm preview, [imageHeight] dp high. */
@Composable
private fun CMSRhythmContent(rhythmTab: Int, previewImage: Painter, imageHeight: Int, onTabSelect: (Int) -> Unit) {
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(previewImage, null, Modifier.fillMaxWidth().height(imageHeight.dp), contentScale = ContentScale.Fit)
        Row(Modifier.fillMaxWidth().padding(top = 16.dp)) {
            // The list index becomes the tab id passed to onTabSelect, so this order must stay the
            // microphone label first and the music label second.
            listOf(R.string.common_rhythm_tab_phone_mic, R.string.common_rhythm_tab_music).forEachIndexed { tab, label ->
                CMSRhythmTabItem(
                    modifier = Modifier.weight(1f),
                    selected = rhythmTab == tab,
                    selectedIcon = R.mipmap.ic_cms_rhythm_selected,
                    unselectedIcon = R.mipmap.ic_cms_rhythm_unselected,
                    labelRes = label,
                    onClick = { onTabSelect(tab) }
                )
            }
        }
    }
}
