/*
 * Runs the music player page: it starts and binds PlayService, receives playback callbacks through
 * OnPlayerEventListener, and drives the track list, seek bar, mode button and bar visualizer from
 * them. Each audio capture from the service is reduced to a level from 5 to 100. That level is
 * sent over BLE either as an RGB colour or as a drum effect level, depending on
 * isSupportedDrums(). musicArray is the list shown by the RecyclerView and is kept in step with
 * the service when rows are removed or reordered in edit mode. Playback controls first leave edit
 * mode, and hiding or destroying the fragment (and pausing it, unless the tab listener says
 * otherwise) pauses playback. A broadcast of ACTION_REQUEST_PERMISSION is routed through a
 * main-looper Handler to checkPermissions.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.databinding.FragmentSyMusicBinding
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.service.PlayService
import com.lanrotro.ledlamppro.util.ColorUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.calcProgress
import com.lanrotro.ledlamppro.util.isSupportedDrums
import com.lanrotro.ledlamppro.util.ms2TimeFormat
import com.lanrotro.ledlamppro.util.progress2Ms
import com.lanrotro.ledlamppro.util.setSelected
import com.lanrotro.ledlamppro.util.withAlphaComponent
import com.lanrotro.ledlamppro.util.sql.updateCurrentPlayItemPath
import com.lanrotro.ledlamppro.view.KeyRadioGroupV1
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Random
import kotlin.math.abs

class SYMusicFragment : EngineFragment<FragmentSyMusicBinding>(R.layout.fragment_sy_music),
    PlayService.OnPlayerEventListener {
    /**
     * Backing list for rvMusic; it is replaced wholesale in onListMusic and edited in place by row
     * removals and by the drag order committed in setEdit(false).
     */
    private val musicArray = mutableListOf<MusicModel>()
    private var playService: PlayService? = null
    /**
     * True while the user drags the seek bar, so onPublish stops overwriting the thumb and time
     * label until the drag ends.
     */
    private var progressPressed = false
    private var mDisposable: Disposable? = null

    private var isEdit = false
    /**
     * Set by setPlayOrderMode to the mode it was called with; the live mode is always read from
     * the service through getPlayOrderMode.
     */
    private var playOrderMode: AppConstant.PlayModeEnum = AppConstant.PlayModeEnum.LOOP

    //当前效果序号
    private var curDrumsIndex = 0
    /**
     * Bound to the main looper, so a request posted by receiver as what == 1 runs checkPermissions
     * on the UI thread; onDestroy clears any pending messages.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                checkPermissions()
            }
        }
    }

    /**
     * Optional tab listener; onPause consults it to decide whether playback keeps running.
     */
    private var listener: com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener? = null

    private fun setEdit(value: Boolean) {
        binding.ivEdit.visibility = if (value) View.GONE else View.VISIBLE
        binding.tvEdit.visibility = if (value) View.VISIBLE else View.GONE
        musicArray.forEach {
            it.isEdit = value
            it.itemOrientationDrag = if (value) 3 else 0
        }
        binding.rvMusic.setModels(musicArray)
        // Leaving edit mode commits the on-screen order: the paths in their current order are
        // written to the database first, then the service re-sorts its own list to match.
        if (!value) {
            val list = mutableListOf<String>()
            musicArray.forEach {
                list.add(it.path)
            }
            //更新播放列表顺序到数据库
            updateCurrentPlayItemPath(list)
            //对播放列表排序
            playService?.sortMusicArray()
        }
        // Entering edit mode pauses any running playback and stops the bar animation, so nothing
        // plays while the list is being rearranged.
        if (value) {
            playService?.run {
                if (isPlaying) {
                    playPause()
                    binding.mbv.stop()
                }
            }
        }
        // Assigned last, so the branches above act on the value passed in rather than on the old
        // field.
        isEdit = value
    }

    /**
     * Falls back to LOOP while the service is not bound.
     */
    private fun getPlayOrderMode(): AppConstant.PlayModeEnum {
        return playService?.mode ?: AppConstant.PlayModeEnum.LOOP
    }

    //设置播放模式
    private fun setPlayOrderMode(value: AppConstant.PlayModeEnum) {
        when (value) {
            AppConstant.PlayModeEnum.LOOP -> {
                playService?.mode = AppConstant.PlayModeEnum.SHUFFLE
                binding.ivMode.setImageLevel(1)
            }

            AppConstant.PlayModeEnum.SHUFFLE -> {
                playService?.mode = AppConstant.PlayModeEnum.SINGLE
                binding.ivMode.setImageLevel(2)
            }

            AppConstant.PlayModeEnum.SINGLE -> {
                playService?.mode = AppConstant.PlayModeEnum.LOOP
                binding.ivMode.setImageLevel(0)
            }
        }
        // Changing mode also ends edit mode, committing the order, before the list is re-sorted
        // for the new mode.
        if (isEdit) {
            setEdit(!isEdit)
        }
        //对播放列表排序
        playService?.sortMusicArray()
        playOrderMode = value

    }

    //配置鼓效
    private fun setCurDrumsIndex(curDrumsIndex: Int) {
        when (curDrumsIndex) {
            0 -> {
                binding.include.rbEnergyOne.setChecked(true)
            }

            4 -> {
                binding.include.rbEnergyTwo.setChecked(true)
            }

            1 -> {
                binding.include.rbRhythmOne.setChecked(true)
            }

            5 -> {
                binding.include.rbRhythmTwo.setChecked(true)
            }

            2 -> {
                binding.include.rbSpectrumOne.setChecked(true)
            }

            6 -> {
                binding.include.rbSpectrumTwo.setChecked(true)
            }

            3 -> {
                binding.include.rbScrollOne.setChecked(true)

            }

            7 -> {
                binding.include.rbScrollTwo.setChecked(true)

            }
        }
        BleTDManager.setDrums(0, curDrumsIndex + 1, false)
        // Stored so every later capture in onMusicFftCapture sends the same effect number.
        this.curDrumsIndex = curDrumsIndex
    }


    /**
     * progress is the playback position in milliseconds, and calcProgress maps it to the seek bar
     * scale using the current track. Updates are skipped while progressPressed, so a drag is not
     * fought by position updates.
     */
    override fun onPublish(progress: Int) {
        if (!progressPressed) {
            binding.sbSchedule.progress = calcProgress(progress, playService?.curPlayingMusic)
            binding.tvCurTime.text = progress.ms2TimeFormat()
        }
    }

    /**
     * Any track change refreshes the times, the play button and the row highlighting via
     * selectMusic.
     */
    override fun onChange(music: MusicModel?) {
        selectMusic()
    }

    override fun onPlayerPause() {
        binding.tvPlay.setImageLevel(0)
    }

    override fun onPlayerResume() {
        binding.tvPlay.setImageLevel(1)
    }

    override fun onStartLoadingMusic() {
        showMusicLoading(true)
    }

    /**
     * The list is replaced on the calling thread; only the dialog dismissal and the RecyclerView
     * update are posted to the UI thread.
     */
    override fun onListMusic(musics: List<MusicModel>) {
        showMusicLoading(false)
        musicArray.clear()
        musicArray.addAll(musics)
        activity?.runOnUiThread {
            binding.rvMusic.setModels(musicArray)
        }
    }

    /**
     * Captures arriving while paused are ignored, so the lamp and bars keep their last state.
     */
    override fun onMusicFftCapture(model: ByteArray, fft: ByteArray) {
        if (playService?.isPlaying == false) {
            return
        }
        // The level is the absolute sum of the signed bytes of model, scaled by 100/450 and
        // clamped to 5–100. A sum of 225 gives 50; −900 gives 200, capped at 100; 10 gives 2,
        // raised to 5.
        val bytes = model
        var value = 0
        for (b in bytes) {
            value += b.toInt()
        }
        var level = (abs(value) * 100f / 450).toInt()
        if (level >= 100) level = 100
        if (level <= 5) level = 5
        // Without drum support, the level becomes a colour from ColorUtils.newColor with a random
        // second argument, except the floor level 5, which sends black.
        if (!isSupportedDrums()) {
            val rgb = if (level == 5) Color.BLACK else ColorUtils.newColor(level / 100f, Random().nextInt())
            BleTDManager.setRGBColorForAudio(
                Color.red(rgb),
                Color.green(rgb),
                Color.blue(rgb)
            )
        } else {
            // In drum mode, the floor level 5 is sent as 0, together with the effect number chosen
            // in setCurDrumsIndex.
            if (level <= 5) level = 0
            BleTDManager.setDrums(level, curDrumsIndex + 1, false)
        }
        coverMusicBarData(fft)
    }

    /**
     * 协同显示音乐节奏条数据
     */
    private fun coverMusicBarData(fft: ByteArray) {
        // Builds one magnitude per bin. Entry 0 is the absolute value of byte 0, and each later
        // entry i/2 is the hypotenuse of the byte pair at i and i + 1; for example, bytes 3 and 4
        // give 5. The array goes straight to the bar view.
        val magnitudes = FloatArray(fft.size / 2)
        magnitudes[0] = abs(fft[0].toFloat())
        for (i in 2 until fft.size step 2) {
            magnitudes[i / 2] =
                kotlin.math.hypot(fft[i].toDouble(), fft[i + 1].toDouble()).toFloat()
        }
        binding.mbv.datas = magnitudes
    }


    /**
     * Shows the waiting dialog only if the service still reports the list as loading when the UI
     * thread runs the block, and dismisses it otherwise.
     */
    private fun showMusicLoading(isShow: Boolean) {
        activity?.runOnUiThread {
            if (isShow) {
                if (playService?.isMusicListLoading() == true)
                    WaitDialog.show(R.string.bulb_music_music_list_loading)
            } else {
                WaitDialog.dismiss()
            }
        }
    }

    /**
     * Drum effects are set up, and their panel shown, only when isSupportedDrums() is true; the
     * first energy effect (index 0) is selected by default.
     */
    override fun initData() {
        controlColor()
        if(isSupportedDrums()){
            setCurDrumsIndex(0)
            binding.llRhythm.visibility=View.VISIBLE
        }
    }

    /**
     * The service is started and bound after the list and listeners exist; player callbacks are
     * attached once onServiceConnected runs.
     */
    override fun initView() {
        initRv()
        initListener()
        doService(true)
    }

    private var isServiceBind = false

    /**
     * true starts and then binds the service; false stops and then unbinds it. isServiceBind holds
     * the result of bindService (false when no activity is attached), and onDestroy unbinds only
     * when it is true.
     */
    private fun doService(isBind: Boolean) {
        val intent =
            Intent(Actions.ACTION_MUSIC_PLAY_SERVICE)
        intent.setPackage(activity?.packageName)
        if (isBind) {
            activity?.startService(intent)
        } else {
            activity?.stopService(intent)
        }
        isServiceBind = if (isBind) {
            activity?.bindService(intent, playServiceConnection, Context.BIND_AUTO_CREATE) ?: false
        } else {
            activity?.unbindService(playServiceConnection)
            false
        }
    }

    private fun initRv() {
        // Row text, the edit controls and the highlighting are filled in only while the service is
        // bound, since the highlight compares each row's uuid with the service's curUUID. The
        // remove and drag controls and swiping follow the model's isEdit flag.
        binding.rvMusic.linear().setup {
            addType<MusicModel> {
                R.layout.item_bc_music_list_cell
            }
            onBind {
                playService?.let { play ->
                    val model = getModel<MusicModel>()
                    findView<View>(R.id.iv_remove).isVisible = model.isEdit
                    findView<View>(R.id.iv_more).isVisible = model.isEdit
                    findView<SwipeMenuLayout>(R.id.swipe_menu).setSwipeEnable(model.isEdit)
                    findView<TextView>(R.id.tv_detail).text = buildString {
                        append(model.artist)
                        append(" - ")
                        append(model.album)
                    }
                    setSelected(R.id.tv_music_name to (play.curUUID == model.uuid))
                    setSelected(R.id.tv_detail to (play.curUUID == model.uuid))
                }

                // Pressing the handle starts a drag of this row at once; returning true consumes
                // every touch on the handle.
                findView<android.widget.ImageView>(R.id.iv_more).setOnTouchListener { _, event ->
                    if (event.action == android.view.MotionEvent.ACTION_DOWN) {
                        itemTouchHelper?.startDrag(this@onBind)
                    }
                    true
                }
            }
            onClick(R.id.rl_item, R.id.iv_remove, R.id.ll_remove) { viewId ->
                when (viewId) {
                    // The remove icon only opens the swipe menu; the actual deletion is done by
                    // ll_remove inside it.
                    R.id.iv_remove -> {
                        findView<SwipeMenuLayout>(R.id.swipe_menu).smoothExpand()
                    }

                    // Deletes the row at layoutPosition from musicArray and from the service's
                    // play list by path and uuid. If it is the current track, the service's
                    // current uuid is cleared first.
                    R.id.ll_remove -> {
                        binding.rvMusic.mutable.let { items ->
                            for (i in items.indices) {
                                if (i == layoutPosition) {
                                    val item = items[i]
                                    if (item is MusicModel) {
                                        if (item.uuid == playService?.curUUID) {
                                            playService?.clearCurUUID()

                                        }
                                        musicArray.remove(item)
                                        playService?.removeMusicPlayItem(item.path, item.uuid)
                                        binding.rvMusic.bindingAdapter.notifyItemRemoved(
                                            layoutPosition
                                        )
                                    }
                                    break
                                }
                            }
                        }


                    }

                    // Outside edit mode, a tap plays the track unless it is already the current
                    // one and playing, in which case the tap does nothing.
                    R.id.rl_item -> {
                        val model = getModel<MusicModel>()
                        if (!isEdit) {
                            playService?.let { play ->
                                if (play.curUUID != model.uuid || !play.isPlaying) {
                                    play.updateCurUUID(model.uuid)
                                    play.playWithVisualizer(model)
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.mbv.itemColor =
            LPBleHelper
                .darkGray()
                .withAlphaComponent(0.6f)
    }

    /**
     * Checks the audio read permission for the running API level plus Permissions.MUSIC_MODE. If
     * all are granted, the result is broadcast via PermissionsUtils; otherwise a tip is shown and
     * every permission in the array is requested with STORAGE_PERMISSION_CODE, including ones
     * already granted.
     */
    fun checkPermissions() {
        Log.i("u米", "checkPermissions")
        var permissions = arrayOf<String>()
        // READ_MEDIA_AUDIO exists only from Android 13; older versions check the storage
        // permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions += Manifest.permission.READ_MEDIA_AUDIO
        } else {
            permissions += Manifest.permission.READ_EXTERNAL_STORAGE
        }
        permissions += Permissions.MUSIC_MODE
        var isAllGranted = true
        for (permission in permissions) {
            val isGranted = ActivityCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
            Log.i("u米", "正在检查权限: $permission  检查结果: $isGranted")
            if (!isGranted) {
                isAllGranted = false
            }
        }
        if (isAllGranted) {
            PermissionsUtils.sendRequestMusicPermissionBroadcastResult()
        } else {
            PopTip.show(R.string.bulb_music_no_permission)
            ActivityCompat.requestPermissions(requireActivity(), permissions, AppConstant.STORAGE_PERMISSION_CODE)
        }
    }


    private fun initListener() {
        binding.sbSchedule.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // While dragging, the time label previews the target position computed from
                // progress and the current track, without seeking.
                if (fromUser) {
                    playService?.curPlayingMusic?.let {
                        binding.tvCurTime.text =
                            progress.ms2TimeFormat(it)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                progressPressed = true
            }

            // Seeking happens once, on release: the progress is converted to milliseconds for the
            // current track, and then progressPressed is cleared so onPublish resumes.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                playService?.let { play ->
                    val curPlayingMusic = play.curPlayingMusic
                    curPlayingMusic?.let {
                        play.seekTo(seekBar.progress.progress2Ms(it).toInt())
                    }
                    if (isEdit) {
                        setEdit(!isEdit)
                    }
                }
                progressPressed = false
            }
        })
        // getPlayOrderMode reads the live mode, and setPlayOrderMode advances it by one step.
        binding.ivMode.setOnClickListener {
            setPlayOrderMode(getPlayOrderMode())
        }
        binding.tvPre.setOnClickListener {
            playService?.let { play ->
                //播放上一首歌 判断是否在编辑中
                if (isEdit) {
                    setEdit(!isEdit)
                }
                play.prev()
            }
        }
        // The bar view is stopped only if the toggle left playback paused.
        binding.tvPlay.setOnClickListener {
            playService?.let { play ->
                //判断是否在编辑中
                if (isEdit) {
                    setEdit(!isEdit)
                }
                play.playPause()
                if (!play.isPlaying) {
                    binding.mbv.stop()
                }
            }
        }
        binding.tvNext.setOnClickListener {
            playService?.let { play ->
                //判断是否在编辑中
                if (isEdit) {
                    setEdit(!isEdit)
                }
                play.next()
            }
        }
        binding.rlEdit.setOnClickListener {
            setEdit(!isEdit)
        }

        // Maps each effect button to the index used by setCurDrumsIndex: the first buttons to 0–3,
        // the second buttons to 4–7.
        binding.include.krgMic.setOnCheckedChangeListener(object :
            KeyRadioGroupV1.OnCheckedChangeListener {
            override fun onCheckedChanged(group: KeyRadioGroupV1, checkedButtonId: Int) {
                when (checkedButtonId) {
                    R.id.rb_energy_one -> {
                        setCurDrumsIndex(0)
                    }
                    R.id.rb_energy_two -> {
                        setCurDrumsIndex(4)

                    }
                    R.id.rb_rhythm_one -> {
                        setCurDrumsIndex(1)

                    }
                    R.id.rb_rhythm_two -> {
                        setCurDrumsIndex(5)

                    }
                    R.id.rb_spectrum_one -> {
                        setCurDrumsIndex(2)

                    }
                    R.id.rb_spectrum_two -> {
                        setCurDrumsIndex(6)

                    }
                    R.id.rb_scroll_one -> {
                        setCurDrumsIndex(3)

                    }
                    R.id.rb_scroll_two -> {
                        setCurDrumsIndex(7)

                    }
                }
            }
        })
        // From API 33 a receiver must be registered with an export flag; this one is unregistered
        // in onDestroy.
        val intentFilter =
            IntentFilter()
        intentFilter.addAction(Actions.ACTION_REQUEST_PERMISSION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * Once bound, the fragment becomes the service's event listener; a disconnection leaves
     * playService as it is.
     */
    private val playServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            playService = (service as PlayService.PlayBinder).service
            playService?.setOnPlayEventListener(this@SYMusicFragment)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    /**
     * Forwards the request to the handler instead of checking here, so the check runs on the main
     * looper.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Actions.ACTION_REQUEST_PERMISSION) {
                handler.sendEmptyMessage(1)
            }
        }
    }

    /**
     * The current time is derived from the seek bar, read as a percentage: a 200000 ms track at
     * progress 25 shows 50000 ms. notifyDataSetChanged re-runs onBind, so the highlight moves to
     * the new current uuid.
     */
    private fun selectMusic() {
        activity?.runOnUiThread {
            playService?.let { play ->
                val curPlayingMusic = play.curPlayingMusic
                curPlayingMusic?.let {
                    binding.tvCurTime.text =
                        (it.duration * binding.sbSchedule.progress / 100)
                            .ms2TimeFormat()
                    binding.tvTotalTime.text =
                        it.duration.ms2TimeFormat()
                    binding.tvPlay.setImageLevel(if (play.isPlaying) 0 else 1)
                    binding.rvMusic.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Playback continues when the listener's currentItem() is 0 and isPauseMic() is not true.
     * Otherwise, including when there is no listener, a bound service leaves edit mode and pauses.
     */
    override fun onPause() {
        super.onPause()
        if (listener?.currentItem() == 0 && listener?.isPauseMic() != true) return
        playService?.run {
            if (isEdit) {
                setEdit(!isEdit)
            }
            if (isPlaying) {
                playPause()
                binding.mbv.stop()
            }
        }
    }

    /**
     * Hiding the fragment ends edit mode and pauses playback, like onPause but without the tab
     * check.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            playService?.run {
                if (isEdit) {
                    setEdit(!isEdit)
                }
                if (isPlaying) {
                    playPause()
                    binding.mbv.stop()
                }
            }
        }
    }

    /**
     * Teardown order: end edit mode (saving the order) and pause while the service is still
     * reachable, then detach the listener so no callbacks reach this fragment, then stop and
     * unbind. Pending handler messages are dropped so checkPermissions cannot run afterwards.
     */
    override fun onDestroy() {
        playService?.let { play ->
            if (isEdit) {
                setEdit(!isEdit)
            }
            if (play.isPlaying) {
                play.playPause()
                binding.mbv.stop()
            }
            play.setOnPlayEventListener(null)
            if (isServiceBind) {
                doService(false)
            }
        }
        playService = null
        handler.removeCallbacksAndMessages(null)
        // Matches the registration made in initListener.
        activity?.unregisterReceiver(receiver)
        showMusicLoading(false)
        mDisposable?.dispose()
        super.onDestroy()
    }


    private fun controlColor() {
        binding.tvCurTime.setTextColor(LPBleHelper.normalColor())
        binding.tvTotalTime.setTextColor(LPBleHelper.normalColor())

    }

    companion object {
        fun newInstance(): SYMusicFragment = SYMusicFragment()
    }

    /**
     * Returns this so the call can be chained after newInstance().
     */
    fun setOnPageTabSelectItemListener(listener: com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener): SYMusicFragment {
        this.listener = listener
        return this
    }

}
