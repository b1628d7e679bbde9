/*
 * Runs the music player screen for a two-line point lamp. It starts and binds PlayService, then
 * mirrors the service's state into StateFlows that a Compose controller draws. PlayService
 * callbacks (list loaded, track changed, progress, pause and resume, visualizer capture) update
 * those flows and the title text, and the controller's buttons call back into the service. An
 * RxBus subscription keeps the local musicArray in step with the service when tracks are played,
 * deleted or cleared from the list screen. Permissions are requested once after the first resume
 * and again whenever the permission broadcast arrives. Leaving or hiding the screen pauses
 * playback, unless the edit screen was opened.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.drake.engine.base.EngineFragment
import com.hjq.permissions.OnPermissionCallback
import com.kongzue.dialogx.dialogs.PopTip
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointMusicBinding
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.rxbus.RxBusCode
import com.lanrotro.ledlamppro.rxbus.RxManager
import com.lanrotro.ledlamppro.service.PlayService
import com.lanrotro.ledlamppro.ui.compose.components.MusicPlayMode
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointMusicControllerComponent
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.ui.twolinepoint.activity.TwoLinePointMusicListActivity
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicPlayTool
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.string

import kotlin.math.abs
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements PlayService.OnPlayerEventListener, and registers itself with the service once it is
 * bound, so the service's events land in the overrides further down.
 */
class TwoLinePointMusicFragment :
    EngineFragment<FragmentTwoLinePointMusicBinding>(R.layout.fragment_two_line_point_music),
    PlayService.OnPlayerEventListener {

    companion object {
        fun newInstance(): TwoLinePointMusicFragment {
            return TwoLinePointMusicFragment()
        }
    }

    private var mListener: OnPageTabSelectItemListener? = null

    /**
     * Holds the result of bindService; onDestroy stops and unbinds the service only when this is
     * true.
     */
    private var mIsServiceBind = false
    private val mRxManager = RxManager()
    /**
     * Set in onServiceConnected and cleared in onDestroy; every use goes through a safe call, so
     * actions taken before binding are silently skipped.
     */
    internal var mPlayService: PlayService? = null

    /**
     * True while the user drags the progress slider, so onPublish does not overwrite the dragged
     * position; toSeek clears it after seeking.
     */
    private var mProgressPressed = false

    /**
     * Lets only the first onResume run the delayed permission request; later requests come through
     * the broadcast receiver.
     */
    private var isCheckPermissions = true
    /**
     * Local copy of the service's track list, filled by onListMusic; the positions in bus events
     * index into it.
     */
    private val musicArray = mutableListOf<MusicModel>()

    /**
     * mPlayService is still null when this property is built, so the flow always starts at LOOP;
     * onResume then syncs it from the service.
     */
    private val playOrderModeState =
        MutableStateFlow(mPlayService?.mode ?: AppConstant.PlayModeEnum.LOOP)

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(TwoLinePointEffectDataViewModel::class.java)
    }

    private val isPlayState = MutableStateFlow(false)
    private val isEditState = MutableStateFlow(false)
    internal val curPlayMusic = MutableStateFlow(MusicModel())
    /**
     * Playback progress as a fraction of the track duration, for example 30000 ms of a 120000 ms
     * track gives 0.25; onPublish writes it and toSeek converts it back to milliseconds.
     */
    internal val curMusicMsState = MutableStateFlow(0f)

    /**
     * 重置总时长
     */
    internal val resetTotalTimeState = MutableStateFlow(false)

    /**
     * 进入编辑页不需要暂停，其他情况都暂停。
     */
    private var needEndStopMusic = true

    /**
     * Returns the fragment itself so the call can be chained after newInstance().
     */
    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): TwoLinePointMusicFragment {
        mListener = listener
        return this
    }

    fun isOn(): Boolean = currentIsOn()

    /**
     * Coming back from the edit screen sets needEndStopMusic back to true, so later pauses and
     * hides stop playback again.
     */
    override fun onResume() {
        super.onResume()
        if (!needEndStopMusic) {
            needEndStopMusic = true
        }
        // Re-reads the service mode in case it changed elsewhere; StateFlow ignores an equal
        // value, so the collector in onCreate only runs on a real change.
        playOrderModeState.value = mPlayService?.mode ?: AppConstant.PlayModeEnum.LOOP
        if(isCheckPermissions){
            // Shows the loading layout, waits one second, then asks for permissions; the flag is
            // cleared only after the request has been made.
            lifecycleScope.launch {
                binding.musicLodingLayout.visibility = View.VISIBLE
                delay(1000)
                checkPermissions()
                isCheckPermissions = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenCreated {
            launch {
                // Each mode change is written into the service and the service re-sorts its list;
                // values that arrive before the service is bound are dropped.
                playOrderModeState.collectLatest {
                    mPlayService?.mode = it
                    mPlayService?.sortMusicArray()
                }
            }
        }
    }

    /**
     * 申请麦克风、读取音乐权限
     */
    fun checkPermissions() {
        Log.i("u米","checkPermissionsxxx")
        // Two permission groups are asked for together: audio file reading and the
        // Permissions.MUSIC_MODE set, each with its own title and description.
        val permissions = listOf(
            PermissionsUtils.Permission(
                listOf(Manifest.permission.READ_MEDIA_AUDIO).toTypedArray(),
                string(R.string.music_title_permission),
                string(R.string.music_desc_permission)
            ),
            PermissionsUtils.Permission(
                Permissions.MUSIC_MODE,
                string(R.string.record_title_permission),
                string(R.string.record_desc_permission)
            )
        )
        PermissionsUtils.requestPermission(
            requireContext(),
            permissions,
            object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The result broadcast goes out only when every permission was granted; a
                    // partial grant does nothing.
                    if (all) {
                        //权限都允许,发送广播 申请音乐
                        Log.i("u米","sendRequestMusicPermissionBroadcastResult")
                        PermissionsUtils.sendRequestMusicPermissionBroadcastResult()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    PopTip.show(R.string.bulb_music_no_permission)
                }
            })
    }

    override fun onPause() {
        super.onPause()
        // playPause is called only while the service is playing, so here it pauses and never
        // starts playback.
        mPlayService?.takeIf { it.isPlaying && needEndStopMusic }?.apply {
            playPause()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding a fragment with show/hide does not call onPause, so the same pause rule is
        // applied here.
        if (hidden) {
            mPlayService?.takeIf { it.isPlaying && needEndStopMusic }?.apply {
                playPause()
            }
        }
    }

    override fun onDestroy() {
        // The listener is detached before the service is stopped and unbound, so later service
        // events no longer reach this fragment's views.
        mPlayService?.run {
            if (isPlaying) {
                playPause()// 退出界面后，停止播放
            }
            setOnPlayEventListener(null)
        }
        if (mIsServiceBind) {
            doService(false)
        }
        mRxManager.clear()
        mPlayService = null
        // Drops any pending message 1, so no permission check runs after the fragment is gone.
        handler.removeCallbacksAndMessages(null)
        activity?.unregisterReceiver(receiver)
        showMusicLoading(false)
        super.onDestroy()
        LogUtil.d("TAG_MUSIC/", "音乐列表被销毁了")
    }

    override fun initData() {
        // Each event either plays a track, clears the whole list, or removes the one track at
        // it.position.
        mRxManager.on(RxBusCode.UI_MUSIC_LIST_STATES) {
            if (it.isPlayMusic) {
                // 播放
                val service = mPlayService
                // Plays only when a different track was chosen or the current one is not playing;
                // tapping the track that is already playing does nothing.
                if (service != null && (service.curUUID != it.data.uuid || !service.isPlaying)) {
                    service.updateCurUUID(it.data.uuid)
                    service.playWithVisualizer(it.data)
                }
            }
            else if (it.isAll) {
                // After removeAll, each track is still removed one by one by path and uuid, and
                // then the controller is reset to an empty track, zero progress and zero total
                // time.
                mPlayService?.clearCurUUID()
                mPlayService?.removeAll()
                for (musicModel in musicArray) {
                    mPlayService?.removeMusicPlayItem(musicModel.path,musicModel.uuid)
                }
                musicArray.clear()
                binding.musicNameTv.text = string(R.string.twoLine_none_music_toplay)
                lifecycleScope.launch {
                    curPlayMusic.emit(MusicModel())
                    curMusicMsState.emit(0f)
                    resetTotalTimeState.emit(true)
                }
            } else {
                // The uuid is saved before clearCurUUID runs below, so the auto-advance check
                // further down can still tell that the playing track was removed.
                val currentMusicUUID = mPlayService?.curUUID

                if (it.data.uuid == currentMusicUUID) {
                    //当前移除的音乐是播放中的音乐,则暂停当前音乐
                    if (mPlayService?.isPlaying == true) {
                        mPlayService?.playPause()
                    }
                    mPlayService?.clearCurUUID()
                }


                mPlayService?.removeMusicPlayItem(it.data.path,it.data.uuid)
                // Assumes the event's position matches the same track's index in musicArray.
                musicArray.removeAt(it.position)


                // 所有的音乐都被删除了
                if (musicArray.size == 0) {
                    binding.musicNameTv.text = string(R.string.twoLine_none_music_toplay)
                    mPlayService?.clearCurUUID()
                    mPlayService?.removeAll()
                    lifecycleScope.launch {
                        curPlayMusic.emit(MusicModel())
                        curMusicMsState.emit(0f)
                        resetTotalTimeState.emit(true) // 重置了歌曲
                    }
                }

                // Picks the next track after the playing one is deleted. For example, removing B
                // at position 1 from [A,B,C] leaves [A,C], and index 1 gives C; removing C at
                // position 2 leaves [A,B], index 2 is out of range, so the last track B is chosen.
                if (it.data.uuid == currentMusicUUID && musicArray.isNotEmpty()) {
                    val nextPlayIndex = it.position

                    var nextPlayMusicItem = if (nextPlayIndex < musicArray.size) {
                        //如果数据移除后,在数组范围内的话,取该位置的音乐（实际上是已经的下一个音乐）
                        musicArray.get(nextPlayIndex)
                    } else {
                        //移除后的下标已经超出数组范围,取数组的最后一个音乐（上一个音乐）
                        musicArray.last()
                    }

                    lifecycleScope.launch {
                        curPlayMusic.emit(nextPlayMusicItem)
                        curMusicMsState.emit(0f)
                    }
                    // 重新播放
                    mPlayService?.resetPlay(nextPlayMusicItem.uuid)
                    binding.musicNameTv.text = getMusicName(nextPlayMusicItem)
                }
            }
        }
    }

    override fun initView() {
        // Each StateFlow is collected as Compose state, so every emit from the service callbacks
        // redraws the controller.
        binding.musicPlayView.setContent {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val playOrderMode by playOrderModeState.collectAsState()
                val isPlaying by isPlayState.collectAsState()
                val isEdit by isEditState.collectAsState()
                val curMusicModel by curPlayMusic.collectAsState()
                val curMusicMs by curMusicMsState.collectAsState()
                val resetTotalTime by resetTotalTimeState.collectAsState()

                TwoLinePointMusicControllerComponent(
                    modifier = Modifier,
                    playMode = playOrderMode,
                    isPlay = isPlaying,
                    isEdit = isEdit,
                    curPlayMusic = curMusicModel,
                    curMusicMs = curMusicMs,
                    totalTimeSetZero = resetTotalTime,
                    onMsChange = {
                        mProgressPressed = true
                        curMusicMsState.value = it
                    },
                    toSeek = {
                        mPlayService?.run {
                            if (curPlayingMusic != null) {
                                // Turns the slider fraction back into milliseconds, for example
                                // 0.5 of a 200000 ms track seeks to 100000; it does nothing when
                                // the service has no current track.
                                seekTo((curMusicMsState.value * curMusicModel.duration).toInt())
                            }
                        }
                        mProgressPressed = false
                    },
                    changeMode = {
                        when (it) {
                            // The lambda gets the current mode and sets the next one, cycling LOOP
                            // to SHUFFLE to SINGLE and back to LOOP.
                            AppConstant.PlayModeEnum.SHUFFLE -> {
                                playOrderModeState.value = AppConstant.PlayModeEnum.SINGLE
                            }

                            AppConstant.PlayModeEnum.LOOP -> {
                                playOrderModeState.value = AppConstant.PlayModeEnum.SHUFFLE
                            }

                            AppConstant.PlayModeEnum.SINGLE -> {
                                playOrderModeState.value = AppConstant.PlayModeEnum.LOOP
                            }
                        }
                    },
                    prev = {
                        mPlayService?.run {
                            // After the service moves to the previous track, the title is
                            // refreshed from its new current track; every control button also sets
                            // viewModel.carouseStart to false.
                            prev()
                            curPlayingMusic?.apply {
                                binding.musicNameTv.text = getMusicName(this)
                            }
                        }
                        viewModel.carouseStart.value = false
                    },
                    play = {
                        mPlayService?.run {
                            // Starts or pauses the current track; isPlayState is then updated
                            // through onPlayerPause and onPlayerResume, not here.
                            playPause()
                        }
                        viewModel.carouseStart.value = false
                    },
                    next = {
                        mPlayService?.run {
                            // Same as prev: the title follows the service's new current track.
                            next()
                            curPlayingMusic?.apply {
                                binding.musicNameTv.text = getMusicName(this)
                            }
                        }
                        viewModel.carouseStart.value = false
                    },
                    edit = {
                        needEndStopMusic = false
                        context?.let { ctx ->
                            internalStartActivity(ctx, TwoLinePointMusicListActivity::class.java)
                        }
                        viewModel.carouseStart.value = false
                    }
                )
            }
        }

        // The receiver is registered on the activity; from Android 13 an export flag is required,
        // and RECEIVER_EXPORTED is passed.
        val filter = IntentFilter()
        filter.addAction(Actions.ACTION_REQUEST_PERMISSION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                receiver,
                filter, Context.RECEIVER_EXPORTED
            )
        } else {
            activity?.registerReceiver(
                receiver,
                filter
            )
        }
        // Starts the service and then binds to it; onServiceConnected finishes the setup.
        doService(true)
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 is the only one handled; it comes from the receiver and triggers a
            // permission check only while the fragment is visible.
            if (msg.what == 1) {
                if (isVisible) {
                    checkPermissions()
                }
            }
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Actions.ACTION_REQUEST_PERMISSION) {
                //收到申请音乐权限广播,发送消息,去申请权限
                handler.sendEmptyMessage(1)
                Log.i("shazhibi", "receiver:我是广播, 我发送命令去检查权限啦 \"u米\"")
            }
        }
    }

    /**
     * 绑定PlayService
     */
    private fun doService(isStart: Boolean) {
        // The intent is made explicit with the app's package name; the same intent is used to
        // start or stop and to bind or unbind.
        val intent = Intent(Actions.ACTION_MUSIC_PLAY_SERVICE)
        intent.setPackage(activity?.packageName)
        if (isStart) {
            activity?.startService(intent)
        } else {
            activity?.stopService(intent)
        }
        // When there is no activity, binding counts as failed and the flag stays false.
        mIsServiceBind =
            if (isStart) activity?.bindService(intent, playServiceConnection, Context.BIND_AUTO_CREATE) ?: false
            else {
                activity?.unbindService(playServiceConnection)
                false
            }
    }

    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private val playServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            // The binder is cast to PlayService.PlayBinder, and the same service instance is also
            // stored in MusicPlayTool.playService.
            mPlayService = (iBinder as PlayService.PlayBinder).service

            MusicPlayTool.playService = mPlayService

            mPlayService?.setOnPlayEventListener(this@TwoLinePointMusicFragment)
        }

        // Does nothing on disconnect, so mPlayService keeps its last reference.
        override fun onServiceDisconnected(name: ComponentName) {}
    }


    /**
     * Runs on the UI thread and changes isPlayState only when the service has a current track.
     */
    private fun selectMusic() {
        activity?.runOnUiThread {
            mPlayService?.run {
                if (curPlayingMusic != null) {
                    isPlayState.value = !isPlaying
                }
            }
        }
    }


    /**
     * true asks the service to report that its list is loading; false hides the loading layout
     * that onResume showed.
     */
    private fun showMusicLoading(isLoading: Boolean) {
        activity?.runOnUiThread {
            if (isLoading){
                mPlayService?.isMusicListLoading()
            }else{
                binding.musicLodingLayout.visibility = View.GONE
            }
        }
    }

    override fun onPublish(progress: Int) {
        // Progress is used only while the fragment is resumed.
        lifecycleScope.launch {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (!mProgressPressed) {
                    // Skipped while dragging, so the thumb stays where the user put it.
                    curMusicMsState.emit(progress.toFloat() / curPlayMusic.value.duration)
                }
                // If the lamp is off, playback is paused; for devices whose name starts with
                // ELK_TA_3, an open command is sent after 500 ms with the current on state.
                if (!isOn()) {
                    //当前灯具关闭
                    mPlayService?.playPause()
                    //只有当前连接的是3号灯才重新发送打开
                    if (currentOriginalName().startsWith(DeviceName.ELK_TA_3)) {
                        delay(500)
                        BleTDManager.open( isOn())
                    }
                }
            }
        }
    }

    /**
     * A null track is ignored; otherwise the controller, the play state and the title are updated.
     */
    override fun onChange(music: MusicModel?) {
        if (music != null) {
            curPlayMusic.value = music
            selectMusic()
            binding.musicNameTv.text = getMusicName(music)
        }
    }

    override fun onPlayerPause() {
        isPlayState.value = false
    }

    override fun onPlayerResume() {
        isPlayState.value = true
    }

    override fun onStartLoadingMusic() {
        showMusicLoading(true)
    }

    /**
     * Replaces the local list with the service's list and shows the first track in the title and
     * the controller without playing it; an empty list shows the no-music text.
     */
    override fun onListMusic(musics: List<MusicModel>) {
        //显示歌曲了。所以关闭音乐列表的加载动画
        showMusicLoading(false)
        musicArray.clear()
        musicArray.addAll(musics)
        activity?.runOnUiThread {
            if (musicArray.isNotEmpty()) {
                val curModel = musicArray.first()
                binding.musicNameTv.text = getMusicName(curModel)
                curPlayMusic.value = curModel
            } else {
                binding.musicNameTv.text = string(R.string.twoLine_none_music_toplay)
            }
        }
    }

    override fun onMusicFftCapture(model: ByteArray, fft: ByteArray) {
        // Returns only when a bound service reports that it is not playing; with no service bound,
        // the capture is still processed.
        if (mPlayService?.isPlaying == false) return

        // Adds up the signed bytes of the waveform capture; the fft array is not used.
        var total = 0
        for (data in model) {
            total += data
        }

        // Scales the sum to a 0–100 rhythm. For example, a total of -225 gives 50, and a total of
        // 900 gives 200, which is then capped at 100.
        val rhythm = (abs(total)  * 100f / 450f).toInt()

        val real = if (rhythm >= 100) 100 else rhythm
        // A zero rhythm becomes a random speed from 1 to 98, because nextInt excludes its upper
        // bound of 99.
        val speed = if (real <= 0) Random.nextInt(1, 99) else real

        val musicSingleColor = LPBleHelper.musicSingleColor
        val red = Color.red(musicSingleColor)
        val green = Color.green(musicSingleColor)
        val blue = Color.blue(musicSingleColor)
        // Sends the rhythm with the mic mode index plus one (1 when the index is null), fixed
        // values of 100 and 100, and the RGB parts of LPBleHelper.musicSingleColor.
        BleTDManager.setTLPRhythm(true, (viewModel.micModeIndex.value ?: 0) + 1, 100, 100, speed, red, green, blue)
    }


    /**
     * Builds "title-artist-album" with the title part in white at 14dp and the artist and album
     * part in white at 10dp. For example, title A, artist B and album C give "A-B-C", with the
     * first spans covering 0–2 and the second covering 2–5.
     */
    private fun getMusicName(music: MusicModel): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val musicNameSpan = "${music.title}-"
            append(musicNameSpan)
            setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                musicNameSpan.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(14, true),
                0,
                musicNameSpan.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            val msgText = "${music.artist}-${music.album}"
            append(msgText)
            setSpan(
                ForegroundColorSpan(Color.WHITE),
                length - msgText.length,
                length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(10, true),
                length - msgText.length,
                length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }
}
