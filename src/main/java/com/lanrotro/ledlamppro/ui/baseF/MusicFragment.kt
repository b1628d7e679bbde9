/*
 * Plays local music through a bound PlayService and turns the audio it reports into Bluetooth
 * lighting commands. initView starts and binds the service. Once connected, the fragment registers
 * as the player's listener, so the service calls back with the track list, the current track,
 * progress, pause/resume and waveform capture data. These callbacks update MutableStateFlows that
 * the Compose panels read, and refresh the BRV-backed RecyclerView. Each waveform buffer becomes
 * either a drum level from 5 to 100 sent with the chosen drum mode, or, on curtain lamps, a byte
 * array sent at most once per 50 ms. Leaving, hiding or destroying the fragment ends edit mode and
 * pauses playback.
 */
package com.lanrotro.ledlamppro.ui.baseF

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.hjq.permissions.OnPermissionCallback
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.databinding.FragmentMusicBinding
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.service.PlayService
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.ui.symphony.CurtainStyleContent
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.AudioToRGB
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.TimerHelper
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentIsSymphonyThunderDevice
import com.lanrotro.ledlamppro.util.isSupportedMic
import com.lanrotro.ledlamppro.util.setSelected
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.updateCurrentPlayItemPath
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements PlayService.OnPlayerEventListener so the service can push playback events; the
 * listener is attached in onServiceConnected and detached in onDestroy.
 */
class MusicFragment : EngineFragment<FragmentMusicBinding>(R.layout.fragment_music),
    PlayService.OnPlayerEventListener {
    // 定义变量判断是否绑定服务
    private var mIsServiceBind: Boolean = false

    /**
     * The setter copies the flag to every loaded model, with itemOrientationDrag 3 in edit mode
     * and 0 otherwise, then rebinds the list and mirrors the flag in isEditState. Leaving edit
     * mode saves the order and asks the service to re-sort; entering it pauses playback if a track
     * is playing. The backing field is assigned last, so isEdit still reads the old value inside
     * the setter.
     */
    internal var isEdit: Boolean = false
        set(isEdit) {
            val musicSize = musicArray.size
            for (i in 0..<musicSize) {
                val musicModel = musicArray[i]
                musicModel.isEdit = isEdit
                musicModel.itemOrientationDrag = if (isEdit) 3 else 0
            }
            isEditState.value = isEdit

            // Reassigning models rebinds every row, so the remove icon, drag handle and swipe
            // state follow the new flag.
            binding.includeTop.rvMusic.models = musicArray

            //当前是否为编辑模式 需要修改数据库  将可能修改位置后的顺序，存入数据库
            if (!isEdit) {
                // Paths are collected in the current order of musicArray, so tracks held as C, A,
                // B are saved as [C, A, B].
                val musicList: MutableList<String> = ArrayList()
                for (mm in musicArray) {
                    musicList.add(mm.path)
                }
                updateCurrentPlayItemPath(musicList)
                mPlayService?.sortMusicArray()
            }
            //如果正处于编辑模式,暂停播放
            if (isEdit) {
                if (mPlayService?.isPlaying == true) {
                    mPlayService?.playPause()
                }
            }
            field = isEdit
        }

    //窗帘灯律动样式索引（0～7），决定 sendClData 的发送参数
    internal var sportsModeIndex: Int = 0

    /**
     * Main-looper handler. The broadcast receiver posts ACTION_REQUEST_PERMISSION_OK here, so
     * checkPermissions runs on the main thread and only while the fragment is visible; other
     * message codes are ignored.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                ACTION_REQUEST_PERMISSION_OK -> {
                    if (this@MusicFragment.isVisible) {
                        checkPermissions()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Lets onResume request permissions only on the first resume of this instance; later checks
     * come from the broadcast path.
     */
    private var isCheckPermissions: Boolean = true

    /**
     * Requests two groups, audio media reading and the recording set in Permissions.MUSIC_MODE,
     * each with its own prompt title and description; MusicFragmentCheckPermissionsCallback
     * receives the result.
     */
    fun checkPermissions() {
        Log.i("u米", "checkPermissions")
        val permissions = listOf<PermissionsUtils.Permission>(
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
        PermissionsUtils.requestPermission(
            requireContext(), permissions, MusicFragmentCheckPermissionsCallback()
        )
    }

    /**
     * Registered in initAttr and unregistered in onDestroy. On ACTION_REQUEST_PERMISSION it hands
     * off to the handler instead of checking directly.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Actions.ACTION_REQUEST_PERMISSION) {
                handler.sendEmptyMessage(ACTION_REQUEST_PERMISSION_OK)
                Log.i("shazhibi", "receiver:我是广播, 我发送命令去检查权限啦 \"u米\"")
            }
        }
    }

    /**
     * Eight curtain style labels, built on first use by appending 1 to 8 to the style string, so
     * index 0 gets the label ending in 1.
     */
    private val sportsModeNames: List<String> by lazy {
        val names: MutableList<String> = ArrayList()
        for (i in 0..<8) {
            names.add(string(R.string.string_curtain_lamp_style) + (i + 1))
        }
        names
    }

    /**
     * Scoped to the activity, so the rgbOpen flag read in isSend is shared with other fragments of
     * that activity.
     */
    private val switchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SwitchViewModel::class.java)
    }
    //音频控制
    internal var mPlayService: PlayService? = null
    /**
     * Gate for curtain-lamp sends: it is cleared after each send and set again by a 50 ms timer.
     */
    private var isReady: Boolean = true
    /**
     * Set through setOnPageTabSelectItemListener; onPause uses it to decide whether playback
     * should continue.
     */
    private var mListener: OnPageTabSelectItemListener? = null
    /**
     * Read once at construction from the device type current then. It decides both whether the
     * curtain style panel is shown and which branch onMusicFftCapture takes.
     */
    private var mIsCurtainLamp = currentDeviceType().isSupportCurtainLampDiamondMenu()

    //数据源

    private var musicArray: MutableList<MusicModel> = ArrayList()

    /**
     * mPlayService is still null at construction, so this starts at LOOP. onResume then syncs it
     * from the service, and collectMusicOnCreate pushes each change back.
     */
    internal val playOrderModeState = MutableStateFlow(
        mPlayService?.mode ?: AppConstant.PlayModeEnum.LOOP
    )

    internal val isPlayState = MutableStateFlow(false)

    internal val isEditState = MutableStateFlow(false)

    /**
     * Set by onChange; its duration is the denominator when collectOnPublish turns progress into a
     * fraction.
     */
    internal val curPlayMusic = MutableStateFlow(MusicModel())

    /**
     * While true, progress callbacks stop moving the slider, so a drag in progress is not
     * overwritten.
     */
    internal var mProgressPressed: Boolean = false


    internal val curMusicMsState = MutableStateFlow(0F)

    override fun onResume() {
        super.onResume()
        val playModeEnum = mPlayService?.mode ?: AppConstant.PlayModeEnum.LOOP
        playOrderModeState.value = playModeEnum

        if (isCheckPermissions){
            checkPermissions()
            isCheckPermissions = false
        }

    }

    /**
     * Starts collecting play-order changes once the fragment is created; collectLatest cancels the
     * previous mode's handling when a newer mode arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenCreated {
            launch {
                collectMusicOnCreate(this@MusicFragment)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Resetting the index goes through its setter, which sends drum mode 1 at level 0 to the
        // lamp; on symphony devices this happens only when isSend allows it.
        if (isSupportedDrums()){
            if (isSymphony) {
                curSYDrumsIndex = 0
            }else{
                curCFDrumsIndex = 0
            }
        }

    }


    /**
     * The Compose panels use this fragment as their state holder. The curtain picker renders only
     * when mIsCurtainLamp is true, and picking a style sets sportsModeIndex. After that, the list
     * is set up and the service started and bound.
     */
    override fun initView() {

        binding.drumsModeListCompose.setContent {
            ProTheme {
                MusicFragmentDrumsContent(this@MusicFragment).Content()
            }
        }
        binding.playSettingCompose.setContent {
            ProTheme {
                MusicFragmentControllerContent(this@MusicFragment).Content()
            }
        }
        binding.curtainStyleCompose.setContent {

            if (mIsCurtainLamp) {
                // remember keeps the (label, index) pairs across recompositions instead of
                // rebuilding them.
                val list = remember {
                    mutableStateListOf<Pair<String, Int>>().apply {
                        sportsModeNames.forEachIndexed { index, s ->
                            add(Pair(s, index))
                        }
                    }
                }

                ProTheme {
                    CurtainStyleContent(list) { sportsModeIndex = it }
                }
            }

        }
        initAttr()
        doService(true)
    }

    private fun initAttr() {

        // 设置适配器
        binding.includeTop.rvMusic.linear(orientation = 1).setup {
            addType<MusicModel>(R.layout.item_bc_music_list_cell)
            // Row styling needs curUUID from the service, so rows bound before it connects skip
            // the edit controls and playing highlight.
            onBind {
                val musicModel = getModel<MusicModel>()
                var iv_remove = findView<ImageView>(R.id.iv_remove)
                var tv_music_name = findView<TextView>(R.id.tv_music_name)
                var tv_detail = findView<TextView>(R.id.tv_detail)
                var iv_more = findView<ImageView>(R.id.iv_more)
                var swipeMenu = findView<SwipeMenuLayout>(R.id.swipe_menu)
                var iv_playing = findView<ImageView>(R.id.iv_playing)
                mPlayService?.let {
                    iv_remove.visibility = if (musicModel.isEdit) View.VISIBLE else View.GONE
                    iv_more.visibility = if (musicModel.isEdit) View.VISIBLE else View.GONE
                    swipeMenu.setSwipeEnable(musicModel.isEdit)
                    tv_detail.setText(musicModel.artist + " - " + musicModel.album)
                    // 正在播放的音乐高亮处理
                    if (it.curUUID == musicModel.uuid) {
                        // The playing row's title gets a horizontal gradient as wide as the
                        // measured title, between the two selected colours; CLAMP holds the end
                        // colour beyond that width.
                        val paint = tv_music_name.paint
                        val width: Float = tv_music_name.paint.measureText(musicModel.title)
                        val colorArray = intArrayOf(
                            it.color(R.color.selected_start_color_light),
                            it.color(R.color.selected_end_color_light)
                        )
                        var textShader = LinearGradient(
                            0f,
                            0f,
                            width,
                            0F,
                            colorArray,
                            null,
                            Shader.TileMode.CLAMP
                        )
                        paint.setShader(textShader)
                    } else {
                        // The shader is cleared because recycled row views may still carry the
                        // gradient from an earlier playing row.
                        tv_music_name.paint.setShader(null)
                        tv_music_name.setTextColor(it.color(R.color.colorD7DEE8))
                    }

                    setSelected(R.id.tv_detail to (it.curUUID == musicModel.uuid))
                    setSelected(R.id.rl_context_item to (it.curUUID == musicModel.uuid))
                    iv_playing.visibility = if (it.curUUID == musicModel.uuid) View.VISIBLE else View.INVISIBLE
                }

                // Touching the handle starts a drag at once through BRV's itemTouchHelper;
                // returning true consumes the touch.
                iv_more.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        if (event!!.getAction() == MotionEvent.ACTION_DOWN) {
                            itemTouchHelper?.startDrag(this@onBind)
                        }
                        return true
                    }
                })
            }


            // The remove icon opens the swipe menu, the menu's remove button deletes the row, and
            // tapping the row body plays its track.
            onClick(
                R.id.rl_item,
                R.id.iv_remove,
                R.id.ll_remove,
            ) {
                when (it) {
                    R.id.iv_remove -> {
                        var viewHolder = findView<SwipeMenuLayout>(R.id.swipe_menu)
                        viewHolder.smoothExpand()
                    }

                    R.id.ll_remove -> {
                        // Finds the adapter entry at the clicked layoutPosition. If it is the
                        // playing track, the current UUID is cleared first. The entry is then
                        // removed from musicArray and from the service by path and uuid, and only
                        // that row is animated out.
                        val musicArray = binding.includeTop.rvMusic.mutable
                        for (i in musicArray.indices) {
                            if (i == this@onClick.layoutPosition) {
                                var item = musicArray[i]
                                if (item is MusicModel) {
                                    if (item.uuid == mPlayService?.curUUID) {
                                        mPlayService?.clearCurUUID()
                                    }
                                    this@MusicFragment.musicArray.remove(item)

                                    mPlayService?.removeMusicPlayItem(
                                        item.path,
                                        item.uuid
                                    )

                                    binding.includeTop.rvMusic.bindingAdapter.notifyItemRemoved(
                                        this@onClick.layoutPosition
                                    )
                                }
                                break
                            }
                        }
                    }

                    // Ignored in edit mode. Otherwise the track starts unless it is already
                    // current and playing, so tapping the playing row does nothing, while tapping
                    // a paused current row starts it again through playWithVisualizer.
                    R.id.rl_item -> {
                        var musicModel = getModel<MusicModel>()
                        if (!isEdit) {
                            mPlayService?.let {
                                if (it.curUUID != musicModel.uuid || !it.isPlaying) {
                                    it.updateCurUUID(musicModel.uuid)
                                    it.playWithVisualizer(musicModel)
                                }
                            }
                        }
                    }
                }
            }
        }

        val filter = IntentFilter()
        filter.addAction(Actions.ACTION_REQUEST_PERMISSION)
        // From API 33, dynamically registered receivers must declare whether they are exported;
        // this one registers as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                this.receiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        }else {
            activity?.registerReceiver(this.receiver, filter)
        }

    }


    /**
     * With true, starts the service and binds with BIND_AUTO_CREATE, recording whether binding
     * succeeded. With false, stops and unbinds it and clears the flag. onDestroy takes the false
     * path only when mIsServiceBind is set.
     */
    private fun doService(isStart: Boolean) {
        val service = Intent(Actions.ACTION_MUSIC_PLAY_SERVICE)
        service.setPackage(activity?.packageName)
        if (isStart) {
            activity?.startService(service)
        } else {
            activity?.stopService(service)
        }
        var state: Boolean
        if (isStart) {
            state = activity?.bindService(
                service,
                playServiceConnection,
                Context.BIND_AUTO_CREATE
            ) ?: false
        } else {
            state = false
            activity?.unbindService(playServiceConnection)
        }
        this.mIsServiceBind = state
    }

    private val playServiceConnection: ServiceConnection = object : ServiceConnection {
        // The fragment becomes the event listener only here, so service events raised before the
        // connection are not delivered to it.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mPlayService = (service as PlayService.PlayBinder).getService()
            mPlayService?.setOnPlayEventListener(this@MusicFragment)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }


    /**
     * Runs on the UI thread and does nothing until a track is loaded. It then sets isPlayState to
     * the negation of isPlaying and redraws every row so the highlight follows curUUID.
     */
    private fun selectMusic() {
        activity?.runOnUiThread {
            mPlayService?.let {
                if (it.curPlayingMusic == null) return@runOnUiThread
                isPlayState.value = !it.isPlaying
                binding.includeTop.rvMusic.bindingAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Showing depends on the service still reporting a load in progress; hiding is unconditional.
     */
    private fun showMusicLoading(isShow: Boolean) {
        activity?.runOnUiThread {
            if (isShow) {
                mPlayService?.let {
                    if (it.isMusicListLoading()) {
                        binding.includeTop.llMusicListLoading.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                binding.includeTop.llMusicListLoading.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Progress callbacks are dropped unless the fragment is at least RESUMED.
     */
    override fun onPublish(progress: Int) {
        lifecycleScope.launch {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                collectOnPublish(progress)
            }
        }
    }

    /** Every play-order change goes to the service, which re-sorts its list. */
    private suspend fun collectMusicOnCreate(fragment: MusicFragment) =
        fragment.playOrderModeState.collectLatest { mode ->
            fragment.mPlayService?.mode = mode
            // Both safe calls are skipped while mPlayService is null.
            fragment.mPlayService?.sortMusicArray()
        }

    /** Progress as a fraction of the track for the slider (unless it is held); a lamp off pauses. */
    private suspend fun collectOnPublish(progress: Int) {
        // Example: progress 30000 with a duration of 120000 emits 0.25.
        if (!mProgressPressed) curMusicMsState.emit(1.0F * progress / curPlayMusic.value.duration)
        if (!currentIsOn()) mPlayService?.playPause()
    }

    /**
     * Null changes are ignored, so the current track and highlight stay as they were.
     */
    override fun onChange(music: MusicModel?) {
        music?.let {
            curPlayMusic.value = it
            selectMusic()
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
     * musicArray is refilled in place on the calling thread; only the models assignment is posted
     * to the UI thread.
     */
    override fun onListMusic(musics: List<MusicModel>) {
        showMusicLoading(false)
        musicArray.clear()
        musicArray.addAll(musics)
        activity?.runOnUiThread {
            binding.includeTop.rvMusic.models = musicArray
        }
    }


    /**
     * Selecting a symphony drum mode sends it at once with level 0, numbered index + 1. When
     * isSend is false the send is skipped, but the index is still stored.
     */
    internal var curSYDrumsIndex: Int = 0
        set(value) {
            if (isSend()) BleTDManager.setDrums(0, value + 1, false)
            field = value
        }

    /**
     * Same as above for other drum devices, without the isSend gate.
     */
    internal var curCFDrumsIndex: Int = 0
        set(value) {
            BleTDManager.setDrums(0, value + 1, false)
            field = value
        }

    /**
     * Each pair holds a label resource and a mode index; the lamp receives index + 1.
     */
    internal val syDrumsModeList = listOf<Pair<Int, Int>>(
        Pair(R.string.string_mode_energy_one, 0),
        Pair(R.string.string_mode_rhythm_one, 1),
        Pair(R.string.string_mode_spectrum_one, 2),
        Pair(R.string.string_mode_scroll_one, 3),
        Pair(R.string.string_mode_energy_two, 4),
        Pair(R.string.string_mode_rhythm_two, 5),
        Pair(R.string.string_mode_spectrum_two, 6),
        Pair(R.string.string_mode_scroll_two, 7),
    )
    internal val cfDrumsModeList = listOf<Pair<Int, Int>>(
        Pair(R.string.bulb_music_classic, 0),
        Pair(R.string.bulb_music_soft, 1),
        Pair(R.string.bulb_music_dynamic, 2),
        Pair(R.string.bulb_music_disco, 3),
    )




    /**
     * Only the waveform buffer is read; fft is not used. Captures are skipped when the service
     * reports it is not playing.
     */
    override fun onMusicFftCapture(model: ByteArray, fft: ByteArray) {
        if (mPlayService?.isPlaying == false) return
        if (!mIsCurtainLamp) {
            val maxSendMv = 450F
            // Signed bytes are summed and the absolute sum is scaled so that 450 maps to 100.
            // Example: a sum of -90 gives 90 * 100 / 450 = 20; a sum of 9 gives 2, raised to 5; a
            // sum of 1000 gives 222, capped at 100.
            var byteSum = 0
            for (b in model) {
                byteSum += b
            }
            byteSum = abs(byteSum)

            val mv = (byteSum * 100).toFloat() / maxSendMv
            var sampleMv = mv.toInt()
            if (sampleMv >= 100) sampleMv = 100
            if (sampleMv <= 5) sampleMv = 5
            if (!isSupportedDrums()) {
                // Devices without drum support get the configured single colour on every capture
                // instead of a level.
                val singleColor = LPBleHelper.musicSingleColor
                BleTDManager.setRGBColorForAudio(
                    Color.red(singleColor),
                    Color.green(singleColor),
                    Color.blue(singleColor)
                )
            } else {
                if (isSymphony) {
                    if (isSend()) BleTDManager.setDrums(sampleMv, curSYDrumsIndex + 1, false)
                } else {
                    BleTDManager.setDrums(sampleMv, curCFDrumsIndex + 1, false)
                }
            }
        } else {
            // The converted buffer is sent at most once per 50 ms; captures that arrive while
            // isReady is false are dropped.
            if (isReady) {
                sendClData(AudioToRGB.convertToByteArray(model))
                isReady = false
                TimerHelper.instance.startTimer(50.toLong()) {
                    isReady = true
                }
            }
        }
    }


    private fun sendClData(data: ByteArray) {
        // Styles 0 to 5 send style numbers 1 to 6 with 1 and true; style 6 sends 0, 4, false;
        // style 7 sends 0, 3, true; any other index sends nothing.
        if (sportsModeIndex < 6) {
            BleTDManager.clRhythmData(sportsModeIndex + 1, 1, true, data)
        } else if (sportsModeIndex == 6) {
            BleTDManager.clRhythmData(0, 4, false, data)
        } else if (sportsModeIndex == 7) {
            BleTDManager.clRhythmData(0, 3, true, data)
        }
    }

    private val mIsSupportMic: Boolean by lazy { isSupportedMic() }

    override fun onPause() {
        super.onPause()
        // The music page is tab 2 when the mic is supported and tab 1 otherwise. If the listener
        // reports that tab still selected and the mic not paused, playback continues. Otherwise
        // edit mode is closed, which saves the order, and playback is paused.
        val musicModel = if (mIsSupportMic) 2 else 1
        if (mListener != null
            && mListener?.currentItem() == musicModel && mListener?.isPauseMic() != true
        ) return
        // 切换至其他Fragment时暂停播放
        mPlayService?.let {
            if (isEdit) {
                isEdit = !isEdit
            }
            if (it.isPlaying) {
                it.playPause()
            }
        }
    }

    /**
     * Hiding runs the same cleanup as onPause, without the tab check.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mPlayService?.let {
                if (isEdit) {
                    isEdit = !isEdit
                }
                if (it.isPlaying) {
                    it.playPause()
                }
            }
        }
    }

    /**
     * Edit mode is ended and playback paused while the service is still referenced, so the order
     * is saved. Then the listener is detached, the service unbound, the reference dropped, pending
     * handler messages cleared and the receiver unregistered.
     */
    override fun onDestroy() {
        mPlayService?.let {
            if (isEdit) {
                isEdit = !isEdit
            }
            if (it.isPlaying) {
                it.playPause()
            }
            it.setOnPlayEventListener(null)
        }
        if (mIsServiceBind) {
            doService(false)
        }
        mPlayService = null
        handler.removeCallbacksAndMessages(null)
        activity?.unregisterReceiver(receiver)
        showMusicLoading(false)
        super.onDestroy()
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): MusicFragment {
        mListener = listener
        return this
    }

    internal val isSymphony: Boolean
        get() = currentDeviceType().isSymphony()

    internal fun isSupportedDrums() = com.lanrotro.ledlamppro.util.isSupportedDrums()


    companion object {
        const val ACTION_REQUEST_PERMISSION_OK = 1

        fun newInstance(): MusicFragment {
            val fragment = MusicFragment()
            return fragment
        }
    }

    internal val isOn: Boolean
        get() = currentIsOn()

    /**
     * Drum data is sent unless the device is a symphony thunder device whose shared rgbOpen switch
     * is not true.
     */
    private fun isSend(): Boolean {
        return !currentIsSymphonyThunderDevice() || switchViewModel.rgbOpen.value == true
    }
}
