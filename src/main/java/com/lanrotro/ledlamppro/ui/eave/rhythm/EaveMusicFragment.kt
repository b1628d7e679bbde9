/*
 * Runs the music-rhythm page for eave lights. It starts and binds a PlayService, then mirrors the
 * service's player callbacks into StateFlows that a Compose controller reads. User actions (play,
 * seek, mode cycling, prev/next, edit) go back to the service. An RxBus subscription applies play
 * and remove requests coming from the music list screen to both the service and the local list
 * copy. Permissions are requested once, shortly after the first resume, and again whenever the
 * permission broadcast arrives while the page is visible. Playback is paused on pause, hide and
 * destroy unless needEndStopMusic has been cleared by opening the list editor.
 */
package com.lanrotro.ledlamppro.ui.eave.rhythm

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

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.drake.engine.base.EngineFragment
import com.hjq.permissions.OnPermissionCallback
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.databinding.FragmentEaveMusicBinding
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.rxbus.RxBusCode
import com.lanrotro.ledlamppro.rxbus.RxManager
import com.lanrotro.ledlamppro.service.PlayService
import com.lanrotro.ledlamppro.ui.compose.components.MusicControllerComponentV5
import com.lanrotro.ledlamppro.ui.compose.components.MusicPlayMode
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicPlayTool
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicStatesModel
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isSupportedDrums
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.string

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements the player event listener so the service can push progress, track changes, play
 * state, list loading and FFT data once onServiceConnected registers this fragment.
 */
class EaveMusicFragment : EngineFragment<FragmentEaveMusicBinding>(R.layout.fragment_eave_music),
    PlayService.OnPlayerEventListener {

    /**
     * True only when bindService returned true, so onDestroy unbinds only a connection that was
     * actually made.
     */
    private var mIsServiceBind = false
    /**
     * Holds the RxBus subscription made in initData; onDestroy clears it.
     */
    private val mRxManager = RxManager()

    private var mListener: OnPageTabSelectItemListener? = null
    /**
     * Null until onServiceConnected and set back to null in onDestroy, so most uses go through
     * safe calls.
     */
    var mPlayService: PlayService? = null
    /**
     * Local copy of the list delivered by onListMusic; RxBus removals index into it by
     * statesModel.position, so positions must match this list's order.
     */
    private val musicArray: MutableList<MusicModel> = ArrayList()
    /**
     * While true, onPublish stops overwriting the slider position, so the user's drag is not
     * replaced by playback progress; toSeek clears it.
     */
    var mProgressPressed = false //标记进度是否被手动拖动
    /**
     * Makes the delayed permission check in onResume run only on the first resume of this
     * instance.
     */
    private var isCheckPermissions = true // 检查权限的标志

    companion object {
        fun newInstance(): EaveMusicFragment {
            return EaveMusicFragment()
        }
    }

    /**
     * Read by onPublish to decide whether playback must pause because the light is off.
     */
    fun isOn(): Boolean {
        return currentIsOn()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, before any playback callbacks run for this visit.
        BleTDManager.micOpen = true //先设计麦克风为true
        // Restores stop-on-leave behaviour after returning from the list editor, whose launch
        // cleared this flag.
        if (!needEndStopMusic) {
            needEndStopMusic = true
        }
        // Resyncs the mode shown in the UI with the service; before the service is bound this
        // falls back to LOOP.
        val mode = mPlayService?.mode ?: AppConstant.PlayModeEnum.LOOP
        playOrderModeState.value=mode
        if (isCheckPermissions) {
            isCheckPermissions=false
            lifecycleScope.launch{
                // The wait dialog opened here is closed by showMusicLoading(false), which
                // onListMusic and onDestroy call.
                WaitDialog.show(string(R.string.bulb_music_music_list_loading))
                delay(1000L)
                checkPermissions()
            }
        }
    }

    /**
     * Built while mPlayService is still null, so it starts at LOOP; onResume and changeMode update
     * it, and the collector in onCreate pushes it to the service.
     */
    val playOrderModeState = MutableStateFlow(mPlayService?.mode ?: AppConstant.PlayModeEnum.LOOP)

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; every control
     * action turns carouseStart off.
     */
    internal val viewModel: TwoLinePointEffectDataViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TwoLinePointEffectDataViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new mode is written to the service and the list is re-sorted. StateFlow skips equal
        // values, so this only runs when the mode actually changes, and nothing happens while the
        // service is unbound.
        lifecycleScope.launchWhenCreated {
            launch {
                playOrderModeState.collectLatest {mode->
                    mPlayService?.mode=mode
                    mPlayService?.sortMusicArray()
                }
            }
        }
    }

    /**
     * Moves the broadcast onto the main looper; message 1 re-runs checkPermissions only while the
     * fragment is visible.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1->if (isVisible){checkPermissions()}
            }
        }
    }

    /**
     * Registered in initView and unregistered in onDestroy; only ACTION_REQUEST_PERMISSION
     * triggers a check.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Actions.ACTION_REQUEST_PERMISSION) {
                handler.sendEmptyMessage(1)
                Log.i("shazhibi", "receiver:我是广播, 我发送命令去检查权限啦 \"u米\"")
            }
        }
    }

    /**
     * Requests media-audio read and the MUSIC_MODE permissions in one call, each group with its
     * own rationale title and text.
     */
    fun checkPermissions() {
        Log.i("u米","checkPermissionsxxx")
        val permissions = listOf(
            PermissionsUtils.Permission(
                listOf("android.permission.READ_MEDIA_AUDIO").toTypedArray(),
                string(R.string.music_title_permission),
                string(R.string.music_desc_permission)
            ),
            PermissionsUtils.Permission(
                Permissions.MUSIC_MODE,
                string(R.string.record_title_permission),
                string(R.string.record_desc_permission)
            )
        )

        PermissionsUtils.requestPermission(requireContext(), permissions, object :
            OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant does nothing here; the result broadcast is sent only when every
                // requested permission was granted.
                if (all) { //所有权限都OK
                    Log.i("u米","sendRequestMusicPermissionBroadcastResult")
                    PermissionsUtils.sendRequestMusicPermissionBroadcastResult()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
                // Any denial, including "do not ask again", shows the same tip.
                PopTip.show(R.string.bulb_music_no_permission)
            }
        })
    }

    /**
     * Pauses only if playing and needEndStopMusic is still true, so opening the editor does not
     * stop the music.
     */
    override fun onPause() {
        super.onPause()
        mPlayService?.run {
            if (isPlaying && needEndStopMusic) playPause()
        }
    }

    /**
     * Cleared by the edit callback just before EaveMusicListActivity starts, and set back to true
     * on the next onResume.
     */
    var needEndStopMusic = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The null check runs first, so the non-null assertions after it do not throw.
        if (hidden && mPlayService!= null && mPlayService?.isPlaying!! && needEndStopMusic) {
            mPlayService!!.playPause()
        }
    }

    /**
     * Order matters: pause and detach the listener first so no callbacks reach this fragment, then
     * stop and unbind the service, clear subscriptions, drop queued messages, unregister the
     * receiver and close the dialog.
     */
    override fun onDestroy() {
        mPlayService?.let {
            if (it.isPlaying) it.playPause()
            it.onPlayEventListener = null
        }
        // doService(false) both stops the service and unbinds it.
        if (mIsServiceBind) doService(false)
        mRxManager.clear()

        mPlayService = null
        handler.removeCallbacksAndMessages(null)
        activity?.unregisterReceiver(receiver)
        showMusicLoading(false)
        super.onDestroy()
        LogUtil.d("TAG_MUSIC/", "音乐列表被销毁了")
    }

    /**
     * Handles three requests from the list screen: play an item, remove all items, or remove one
     * item at statesModel.position.
     */
    override fun initData() {
        mRxManager.on(RxBusCode.UI_MUSIC_LIST_STATES) { statesModel: MusicStatesModel ->
            if (statesModel.isPlayMusic){
                // Ignored when unbound, or when the requested uuid is already current and playing,
                // so tapping the playing song does not restart it.
                if (mPlayService==null || (mPlayService?.curUUID==statesModel.data.uuid && mPlayService?.isPlaying==true)) return@on
                mPlayService?.updateCurUUID(statesModel.data.uuid)
                mPlayService?.playWithVisualizer(statesModel.data)
            }else if (statesModel.isAll){
                mPlayService?.clearCurUUID()
                mPlayService?.removeAll()
                for (model in musicArray) {
                    mPlayService?.removeMusicPlayItem(model.path,model.uuid)
                }
                musicArray.clear()
                curMusicName.value=string(R.string.twoLine_none_music_toplay)
                lifecycleScope.launch {
                    curPlayMusic.emit(MusicModel())
                    curMusicMsState.emit(0F)
                    resetTotalTimeState.emit(true)
                }
            }else{
                // Captured before removal so the code can tell afterwards whether the removed song
                // was the current one.
                val curUUID = mPlayService?.curUUID
                if (statesModel.data.uuid==curUUID) {
                    if (mPlayService?.isPlaying==true) mPlayService?.playPause()
                    mPlayService?.clearCurUUID()
                }
                mPlayService?.removeMusicPlayItem(statesModel.data.path,statesModel.data.uuid)
                // statesModel.position must be a valid index into musicArray.
                musicArray.removeAt(statesModel.position)
                if (musicArray.size==0){
                    curMusicName.value=string(R.string.twoLine_none_music_toplay)
                    mPlayService?.clearCurUUID()
                    mPlayService?.removeAll()
                    lifecycleScope.launch {
                        curPlayMusic.emit(MusicModel())
                        curMusicMsState.emit(0F)
                        resetTotalTimeState.emit(true)
                    }
                }
                // When the current song was removed, the song now at the same index becomes
                // current, or the last one if the tail was removed. Example: with 3 songs,
                // removing index 2 leaves size 2, and 2 is not less than 2, so last() (old index
                // 1) is chosen.
                if (statesModel.data.uuid==curUUID && musicArray.isNotEmpty()){
                    val musicModel=if (statesModel.position<musicArray.size) musicArray[statesModel.position] else musicArray.last()
                    lifecycleScope.launch {
                        curPlayMusic.emit(musicModel)
                        curMusicMsState.emit(0F)
                    }
                    mPlayService?.resetPlay(musicModel.uuid)
                    curMusicName.value=getMusicName(musicModel).toString()
                }
            }
        }
    }
    /**
     * Builds the Compose controller over the StateFlows, then registers the permission receiver
     * and starts and binds the service.
     */
    override fun initView() {
         binding.musicPlayView.setContent {
             ProTheme {
                 Column(
                     modifier = Modifier
                         .padding(horizontal = 16.dp, vertical = 16.dp)
                         .clip(RoundedCornerShape(12.dp))
                         .background(ProTheme.colors.bottomBarBg)
                         .padding(top = 16.dp),
                 ) {
                     // Each collectAsState makes the controller recompose when the matching flow
                     // changes.
                     val order by playOrderModeState.collectAsState()
                     val isPlaying by isPlayState.collectAsState()
                     val playingMusic by curPlayMusic.collectAsState()
                     val mTime by curMusicMsState.collectAsState()
                     val resetTime by resetTotalTimeState.collectAsState()

                     Text(
                         modifier = Modifier.padding(horizontal = 16.dp),
                         text = curMusicName.collectAsState().value,
                         color = ProTheme.colors.timeTitle, fontSize = 14.sp,
                         overflow = TextOverflow.Ellipsis,
                         maxLines = 1,
                     )
                     MusicControllerComponentV5(
                         modifier = Modifier,
                         playMode=order,
                         isPlay=isPlaying,
                         isEdit=isEditState.collectAsState().value,
                         curMusicMs=mTime,
                         onMsChange={change->mProgressPressed = true
                             curMusicMsState.value = change},
                         toSeek={
                             if (mPlayService?.curPlayingMusic != null) {
                                 // Turns the fraction back into milliseconds, e.g. 0.25 × 200000
                                 // ms = 50000 ms.
                                 mPlayService?.seekTo((curMusicMsState.value * playingMusic.duration).toInt())
                             }
                             mProgressPressed = false},
                         curPlayMusic=playingMusic,
                         changeMode = {
                             when (it) {
                                 AppConstant.PlayModeEnum.SHUFFLE ->playOrderModeState.value = AppConstant.PlayModeEnum.SINGLE
                                 AppConstant.PlayModeEnum.LOOP -> playOrderModeState.value= AppConstant.PlayModeEnum.SHUFFLE
                                 AppConstant.PlayModeEnum.SINGLE ->playOrderModeState.value= AppConstant.PlayModeEnum.LOOP
                             }
                         },
                         prev = {
                             mPlayService?.run {
                                 // The name is refreshed right after prev(), from the service's
                                 // new current song.
                                 prev()
                                 curPlayingMusic?.let {music->
                                     curMusicName.value=getMusicName(music).toString()
                                 }
                             }
                             viewModel.carouseStart.value=false
                         },
                         play = {isPlaying->
                             mPlayService?.run {
                                 // isPlayState is not changed here; it follows the onPlayerPause
                                 // and onPlayerResume callbacks.
                                 playPause()
                             }
                             viewModel.carouseStart.value=false
                         },
                         next = {
                             mPlayService?.run {
                                 next()
                                 curPlayingMusic?.let {music->
                                     curMusicName.value=getMusicName(music).toString()
                                 }
                             }
                             viewModel.carouseStart.value=false
                         },
                         edit = {edit->
                             needEndStopMusic=false
                             context?.let { internalStartActivity(it, EaveMusicListActivity::class.java, emptyArray()) }
                             viewModel.carouseStart.value=false
                         }
                     )
                 }
             }
         }
        val filter = IntentFilter()
        filter.addAction(Actions.ACTION_REQUEST_PERMISSION)
        // From API 33 the export flag is passed explicitly, here RECEIVER_EXPORTED; older versions
        // use the call without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver,filter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(receiver,filter)
        }
        doService(true)
    }

    /**
     * Casts the binder to PlayService.PlayBinder, publishes the service to MusicPlayTool and
     * registers this fragment as its listener.
     */
    private val playServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            mPlayService = (iBinder as PlayService.PlayBinder).service
            MusicPlayTool.playService=mPlayService
            mPlayService?.onPlayEventListener = this@EaveMusicFragment
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }


    /**
     * Starting before binding keeps the service alive apart from this binding; BIND_AUTO_CREATE
     * creates it if needed.
     */
    private fun doService(isStart: Boolean) {
        val intent = Intent(Actions.ACTION_MUSIC_PLAY_SERVICE)
        intent.setPackage(activity?.packageName)
        if (isStart) {
            activity?.startService(intent)
        } else {
            activity?.stopService(intent)
        }

        // Holds bindService's result on start, and false after unbinding.
        mIsServiceBind =if (isStart) activity?.bindService(intent, playServiceConnection, Context.BIND_AUTO_CREATE) == true
            else {
                activity?.unbindService(playServiceConnection)
                 false
            }
    }

    /**
     * Runs on the UI thread; does nothing without a current song, otherwise sets isPlayState to
     * the inverse of isPlaying at that moment.
     */
    private fun selectMusic() {
        activity?.runOnUiThread {
            if (mPlayService?.curPlayingMusic == null) return@runOnUiThread
            isPlayState.value= !mPlayService!!.isPlaying
        }
    }

    val isPlayState = MutableStateFlow(false)
    val isEditState = MutableStateFlow(false)
    val curPlayMusic = MutableStateFlow(MusicModel())
    /**
     * A fraction of the song's duration, not milliseconds; onPublish fills it and toSeek converts
     * it back.
     */
    val curMusicMsState = MutableStateFlow(0F)
    /**
     * Emitted as true after the list becomes empty, so the controller can reset its total time.
     */
    val resetTotalTimeState = MutableStateFlow(false)
    /**
     * Holds getMusicName(...).toString(), so the spans are dropped and only the text reaches
     * Compose.
     */
    val curMusicName = MutableStateFlow("")


    /**
     * With false it closes the wait dialog on the UI thread; with true it only reads
     * isMusicListLoading.
     */
    private fun showMusicLoading(show: Boolean) {
        activity?.runOnUiThread{
                if (show) {
                    mPlayService?.isMusicListLoading
                } else WaitDialog.dismiss()
        }
    }

    /**
     * 播放音乐时调用
     *
     * @param progress 当前进度
     */
    override fun onPublish(progress: Int) {
        // Applied only while RESUMED. Progress becomes a fraction, e.g. 30000 of 120000 ms gives
        // 0.25.
        lifecycleScope.launch {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (!this@EaveMusicFragment.mProgressPressed) {
                    curMusicMsState.emit(1.0F * progress / curPlayMusic.value.duration)
                }
                // When the light is off, playback is toggled off. On ELK_TA_3 devices, after 500
                // ms the current on state is sent with BleTDManager.open.
                if (isOn().not()) {
                    mPlayService?.run {
                        playPause()
                    }
                    if (currentOriginalName().startsWith(DeviceName.ELK_TA_3)) {
                        delay(500)
                        BleTDManager.open(isOn())
                    }
                }
            }
        }
    }

    /**
     * 切换播放音乐时调用
     *
     * @param music 切换的音乐
     */
    override fun onChange(music: MusicModel?) {
        // A null track is ignored; otherwise the current model, play state and displayed name are
        // updated together.
        music?.run {
            curPlayMusic.value=this
            selectMusic()
            curMusicName.value=getMusicName(this).toString()
        }
    }


    /**
     * 播放暂停时调用
     */
    override fun onPlayerPause() {
            isPlayState.value=false
    }

    /**
     * 播放开始时调用
     */
    override fun onPlayerResume() {
        isPlayState.value=true
    }

    /**
     * 列表开始时调用
     */
    override fun onStartLoadingMusic() {
        showMusicLoading(true)
    }

    /**
     * 列表结束时调用
     */
    override fun onListMusic(musics: List<MusicModel>) {
        // Replaces the local copy, then on the UI thread shows the first song as current, or the
        // placeholder text when the list is empty.
        showMusicLoading(false)
        musicArray.clear()
        musicArray.addAll(musics)
        activity?.runOnUiThread{
            if (musicArray.isNotEmpty()) {
                val musicModel=musicArray.first()
                curMusicName.value=getMusicName(musicModel).toString()
                curPlayMusic.value=musicModel
            }else{
                curMusicName.value=string(R.string.twoLine_none_music_toplay)
            }
        }
    }

    /**
     * 音频FFT
     */
    override fun onMusicFftCapture(model: ByteArray, fft: ByteArray) {
        // Frames that arrive while not playing are dropped.
        mPlayService?.run { if (!isPlaying) return }
        var sum = 0
        for (i in model) {
            sum += i
        }
        Math.abs(sum)
        // On drum-capable devices, the stored single music colour is split into 0–255 channels and
        // sent as RGB.
        if (isSupportedDrums()) {
            val color = LPBleHelper.musicSingleColor
            var red = Color.red(color) // 获取红色分量
            var green = Color.green(color) // 获取绿色分量
            var blue = Color.blue(color) // 获取蓝色分量
            BleTDManager.setRGBColorForAudio(red, green, blue)
        }
    }
    /**
     * Builds "title-artist-album": the "title-" part is white at 14sp and the rest white at 10sp.
     * Example: title A, artist B, album C gives "A-" at 0..2 and "B-C" at 2..5.
     */
    fun getMusicName(model:MusicModel):SpannableStringBuilder{
        val nameContent= SpannableStringBuilder()
        var namePart="${model.title}-"
        nameContent.append(namePart)
        nameContent.setSpan(ForegroundColorSpan(Color.WHITE),0,namePart.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        nameContent.setSpan(AbsoluteSizeSpan(14, true),0,namePart.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        namePart="${model.artist}-${model.album}"
        nameContent.append(namePart)
        // The offsets are taken from the end because the second part was just appended.
        nameContent.setSpan(ForegroundColorSpan(Color.WHITE),nameContent.length-namePart.length,nameContent.length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        nameContent.setSpan(AbsoluteSizeSpan(10, true),nameContent.length-namePart.length,nameContent.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return nameContent
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): EaveMusicFragment {
        mListener = listener
        return this
    }
}
