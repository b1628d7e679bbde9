/*
 * Drives a music-player screen that plays local tracks through a bound PlayService and turns each
 * audio capture into lamp output over BLE. The fragment starts and binds the service in initView,
 * registers itself as the player event listener once connected, and mirrors the service's list,
 * progress, track changes and pause state into the list, seek bar and time labels. Every FFT
 * capture becomes either a random colour scaled by loudness or a drums level, and it also redraws
 * the bar view. Edit mode reorders or removes tracks and pauses playback, and it is left before
 * any transport action. Storage or audio permission checks are triggered by a broadcast relayed
 * through a main-thread handler.
 */
package com.lanrotro.ledlamppro.ui.colorful

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.AppConstant.PlayModeEnum
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.databinding.FragmentCfMusicBinding
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.service.PlayService
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.util.ColorUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.calcProgress
import com.lanrotro.ledlamppro.util.isSupportedDrums
import com.lanrotro.ledlamppro.util.ms2TimeFormat
import com.lanrotro.ledlamppro.util.progress2Ms
import com.lanrotro.ledlamppro.util.setSelected
import com.lanrotro.ledlamppro.util.sql.updateCurrentPlayItemPath
import com.lanrotro.ledlamppro.util.withAlphaComponent
import com.lanrotro.ledlamppro.view.KeyRadioGroupV1
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.Random
import kotlin.math.abs
import kotlin.math.hypot

class CFMusicFragment : EngineFragment<FragmentCfMusicBinding>(R.layout.fragment_cf_music),
    PlayService.OnPlayerEventListener {

    companion object {
        fun newInstance() = CFMusicFragment()
    }

    /**
     * Set only in onServiceConnected and cleared in onDestroyView, so every use is null-safe and
     * does nothing before the bind completes.
     */
    private var playService: PlayService? = null

    /**
     * Local copy of the track list, reordered by drag in edit mode and written back as paths when
     * edit mode ends.
     */
    private val musicArray: MutableList<MusicModel> = ArrayList()

    private var isEdit = false

    /**
     * Zero-based drums style, 0 to 3 from the radio group; BleTDManager receives it plus one.
     */
    private var curDrumsIndex = 0

    private var listener: OnPageTabSelectItemListener? = null

    /**
     * Marks every model editable and enables vertical drag only while editing, then rebinds the
     * list. On leaving edit mode it stores the current order of paths and asks the service to
     * re-sort. On entering it pauses playback and stops the bar animation. The field is written
     * last, so callers read the old value until this returns.
     */
    private fun setEdit(isEdit: Boolean) {
        binding.ivEdit.isGone = isEdit
        binding.tvEdit.isVisible = isEdit
        for (i in musicArray.indices) {
            musicArray[i].isEdit = isEdit
            musicArray[i].itemOrientationDrag = if (isEdit) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        }
        binding.rvMusic.models = musicArray
        if (!isEdit) {
            updateCurrentPlayItemPath(musicArray.map { it.path })
            playService?.sortMusicArray()
        }
        if (isEdit && playService?.isPlaying() == true) {
            playService?.playPause()
            binding.mbv.stop()
        }
        this.isEdit = isEdit
    }

    /**
     * The getter always reports the service's mode, defaulting to LOOP when no service is bound.
     * The setter treats the given value as the current mode and advances to the next one (LOOP to
     * SHUFFLE to SINGLE to LOOP), updating the icon level to 1, 2 or 0.
     */
    private var playOrderMode: PlayModeEnum = PlayModeEnum.LOOP
        get() = when (playService?.mode) {
            PlayModeEnum.LOOP -> PlayModeEnum.LOOP
            PlayModeEnum.SHUFFLE -> PlayModeEnum.SHUFFLE
            PlayModeEnum.SINGLE -> PlayModeEnum.SINGLE
            else -> PlayModeEnum.LOOP
        }
        set(value) {
            when (value) {
                PlayModeEnum.LOOP -> {
                    // 列表循环 -> 随机播放
                    playService?.mode = PlayModeEnum.SHUFFLE
                    binding.ivMode.setImageLevel(1)
                }
                PlayModeEnum.SHUFFLE -> {
                    // 随机播放 -> 单曲循环
                    playService?.mode = PlayModeEnum.SINGLE
                    binding.ivMode.setImageLevel(2)
                }
                PlayModeEnum.SINGLE -> {
                    // 单曲循环 -> 列表循环
                    playService?.mode = PlayModeEnum.LOOP
                    binding.ivMode.setImageLevel(0)
                }
            }
            // Changing mode also leaves edit mode, so the reordered list is saved before the
            // service sorts again.
            if (isEdit) {
                setEdit(!isEdit)
            }
            playService?.sortMusicArray()
            field = value
        }

    /**
     * True while the user drags the seek bar, so service progress updates do not move the thumb
     * under their finger.
     */
    private var progressPressed = false

    private var mDisposable: Disposable? = null

    /**
     * Replaces the local list and dismisses the loading dialog. Only the RecyclerView update is
     * posted to the UI thread.
     */
    override fun onListMusic(musics: List<MusicModel>) {
        showMusicLoading(false)
        musicArray.clear()
        musicArray.addAll(musics)
        activity?.runOnUiThread { binding.rvMusic.models = musics }
    }

    override fun onStartLoadingMusic() {
        showMusicLoading(true)
    }


    /**
     * Progress is a time value formatted directly for the label and converted to seek-bar units
     * against the current track.
     */
    override fun onPublish(progress: Int) {
        if (!progressPressed) {
            binding.sbVolume.progress = calcProgress(
                progress = progress,
                music = playService?.getCurPlayingMusic()
            )
            binding.tvCurTime.text = ms2TimeFormat(progress)
        }
    }

    override fun onChange(music: MusicModel?) {
        selectMusic()
    }

    override fun onPlayerPause() {
        binding.tvPlay.setImageLevel(0)
    }

    override fun onPlayerResume() {
        binding.tvPlay.setImageLevel(1)
    }

    /**
     * Ignored while paused. Loudness is the absolute sum of the waveform bytes scaled by 100/450
     * and clamped to 5..100. For example, a sum of -225 gives 50, and 900 gives 200, which is
     * clamped to 100.
     */
    override fun onMusicFftCapture(model: ByteArray, fft: ByteArray) {
        if (playService?.isPlaying() == false) return

        val avg = abs(model.sum()) * 100f / 450
        val r = avg.toInt().let { if (it >= 100) 100 else it }
            .let { if (it <= 5) 5 else it }

        if (isSupportedDrums().not()) {
            val color = Random().nextInt().let {
                // At the floor of 5 the lamp goes black; otherwise a random colour is scaled by
                // r/100.
                if (r == 5) Color.BLACK else ColorUtils.newColor(r / 100f, it)
            }
            // Splits the packed ARGB int into 0..255 channels; the alpha byte is dropped.
            val red = color shr 16 and 0xFF
            val green = color shr 8 and 0xFF
            val blue = color and 0xFF
            BleTDManager.setRGBColorForAudio(red, green, blue)
        } else {
            // The floor value 5 is sent as level 0, so near-silence turns the drums effect off.
            BleTDManager.setDrums(r.let { if (it <= 5) 0 else r }, curDrumsIndex + 1, false)
        }

        coverMusicBarData(fft)
    }

    /**
     * Builds one bar per pair of FFT bytes, using the magnitude hypot(re, im). Slot 0 takes the
     * absolute value of fft[0] alone.
     */
    private fun coverMusicBarData(fft: ByteArray) {
        val dataArray = FloatArray(fft.size / 2)
        dataArray[0] = abs(fft[0].toFloat())

        var j = 1
        // Each step combines fft[i] and fft[i + 1] into one bar. With 8 bytes there are 4 slots, i
        // takes 2 and 4, slots 1 and 2 are filled, and slot 3 stays 0.
        for (i in 2..dataArray.size step 2) {
            // fft数据处理
            dataArray[j++] = hypot(fft[i].toDouble(), fft[i + 1].toDouble()).toFloat()
        }

        binding.mbv.setDatas(dataArray)
    }

    /**
     * Runs on the UI thread. The wait dialog is shown only if the service reports its list is
     * still loading, and hiding always dismisses it.
     */
    private fun showMusicLoading(show: Boolean) {
        activity?.run {
            runOnUiThread {
                if (show) {
                    if (playService?.isMusicListLoading() == true) WaitDialog.show(R.string.bulb_music_music_list_loading)
                } else WaitDialog.dismiss()
            }
        }
    }

    override fun initData() {
        controlColor()
        // Drums controls are shown only on supported devices, starting with the classic style.
        if (isSupportedDrums()) {
            setCurDrumsIndex(0)
            binding.llRhythm.isVisible = true
        }
    }

    override fun initView() {
        initRv()
        initListener()
        // Must follow initListener so the receiver and seek listeners exist before service
        // callbacks arrive.
        doService(true)
    }

    /**
     * Starting both starts and binds the explicit service intent; stopping stops and unbinds it.
     * isServiceBind is true only when bindService returned true.
     */
    private fun doService(isStart: Boolean) {
        val intent = Intent(Actions.ACTION_MUSIC_PLAY_SERVICE).apply {
            `package` = activity?.packageName
        }
        if (isStart) activity?.startService(intent)
        else activity?.stopService(intent)

        isServiceBind = if (isStart) activity?.bindService(
            intent,
            playServiceConnection,
            Context.BIND_AUTO_CREATE
        ) == true
        else {
            activity?.unbindService(playServiceConnection)
            false
        }
    }

    private var isServiceBind = false

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initRv() {
        binding.rvMusic.linear(RecyclerView.VERTICAL).setup {
            addType<MusicModel>(R.layout.item_bc_music_list_cell)
            // Row state comes from the service's current UUID, so rows are styled only once the
            // service is bound. Remove, more and swipe are enabled only in edit mode.
            onBind {
                playService?.run {
                    val model = getModel<MusicModel>()
                    findView<View>(R.id.iv_remove).isVisible = model.isEdit
                    findView<View>(R.id.iv_more).isVisible = model.isEdit
                    findView<SwipeMenuLayout>(R.id.swipe_menu).setSwipeEnable(model.isEdit)
                    findView<TextView>(R.id.tv_detail).text = "${model.artist} - ${model.album}"
                    setSelected(R.id.tv_music_name to (getCurUUID() == model.uuid))
                    setSelected(R.id.tv_detail to (getCurUUID() == model.uuid))
                }

                // Touching the more icon starts a drag at once; returning true consumes the touch.
                findView<ImageView>(R.id.iv_more).setOnTouchListener { _, ev ->
                    if (ev.action == MotionEvent.ACTION_DOWN)
                        itemTouchHelper?.startDrag(this@onBind)
                    true
                }
            }
            onClick(R.id.rl_item, R.id.iv_remove, R.id.ll_remove) {
                when (it) {
                    R.id.rl_item -> {
                        val model = getModel<MusicModel>()
                        // Taps are ignored while editing. Otherwise a row plays unless it is
                        // already the current, playing track.
                        if (isEdit) return@onClick
                        playService?.run {
                            if (getCurUUID() != model.uuid || !isPlaying()) {
                                updateCurUUID(model.uuid)
                                playWithVisualizer(model)
                            }
                        }
                    }
                    R.id.iv_remove -> findView<SwipeMenuLayout>(R.id.swipe_menu).smoothExpand()
                    R.id.ll_remove -> {
                        // Scans for the row at the clicked position. If it is the current track,
                        // the current UUID is cleared first, then the track is removed from the
                        // local list and the service, and only that row is notified.
                        val items = binding.rvMusic.mutable
                        for (i in items.indices) {
                            if (i != layoutPosition) continue
                            val item = items[i]
                            if (item is MusicModel) {
                                if (item.uuid == playService?.getCurUUID()) {
                                    playService?.clearCurUUID()
                                }
                                musicArray.remove(item)
                                playService?.removeMusicPlayItem(item.path, item.uuid)
                                binding.rvMusic.bindingAdapter.notifyItemRemoved(layoutPosition)
                            }
                            break
                        }
                    }
                }
            }
        }

        binding.mbv.setItemColor(LPBleHelper.darkGray().withAlphaComponent(0.6f))
    }

    /**
     * Builds the permission set for the API level: READ_MEDIA_AUDIO on 33 and up,
     * READ_EXTERNAL_STORAGE below, plus the music-mode permissions.
     */
    fun checkPermissions() {
        Log.i("u米", "checkPermissions")

        // 权限组：适配android 33 需要动态检查的权限
        val list = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO
                )

            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }.plus(Permissions.MUSIC_MODE)

        // Each permission is checked and logged even after one fails, because the check runs
        // before the && with the accumulator.
        val isAllGranted = list.fold(true) { acc, permission ->
            val res = ActivityCompat.checkSelfPermission(requireContext(), permission) == PERMISSION_GRANTED
            Log.i("u米", "正在检查权限: $permission  检查结果: $res")
            acc && res
        }

        // When all are granted the result is broadcast; otherwise a tip is shown and the system
        // request is made with STORAGE_PERMISSION_CODE.
        if (isAllGranted) {  // 有所有权限
            PermissionsUtils.sendRequestMusicPermissionBroadcastResult()
        } else {     // 需动态申请权限
            PopTip.show(R.string.bulb_music_no_permission)
            ActivityCompat.requestPermissions(
                requireActivity(),
                list,
                AppConstant.STORAGE_PERMISSION_CODE
            )
        }
    }

    private fun initListener() {
        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // While dragging, only the time label follows the thumb; the actual seek waits for
            // release.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    playService?.run {
                        val get = getCurPlayingMusic()
                        if (get != null) {
                            binding.tvCurTime.text = ms2TimeFormat(progress, get)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                progressPressed = true
            }

            // Seeks to the released position for the current track, leaves edit mode, then resumes
            // accepting service progress.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                playService?.run {
                    getCurPlayingMusic()?.let { seekTo(progress2Ms(seekBar.progress, it).toInt()) }
                    if (isEdit) setEdit(!isEdit)
                }
                progressPressed = false
            }
        })

        binding.ivMode.setOnClickListener {
            // Passes the current mode; the setter moves to the next one.
            playOrderMode = when (playService?.mode) {
                PlayModeEnum.LOOP -> PlayModeEnum.LOOP
                PlayModeEnum.SHUFFLE -> PlayModeEnum.SHUFFLE
                PlayModeEnum.SINGLE -> PlayModeEnum.SINGLE
                else -> PlayModeEnum.LOOP
            }
        }
        binding.tvPre.setOnClickListener {
            if (playService == null) return@setOnClickListener
            if (isEdit) setEdit(!isEdit)
            playService?.prev()
        }
        binding.tvPlay.setOnClickListener {
            if (playService == null) return@setOnClickListener
            if (isEdit) setEdit(!isEdit)
            playService?.playPause()
            // Stops the bar animation only if the toggle left playback paused.
            if (playService?.isPausing() == true) binding.mbv.stop()

        }
        binding.tvNext.setOnClickListener {
            if (playService == null) return@setOnClickListener
            if (isEdit) setEdit(!isEdit)
            playService?.next()
        }
        binding.rlEdit.setOnClickListener {
            setEdit(!isEdit)
        }

        binding.include.krgMic.setOnCheckedChangeListener(object :
            KeyRadioGroupV1.OnCheckedChangeListener {
            override fun onCheckedChanged(group: KeyRadioGroupV1, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_classic -> setCurDrumsIndex(0)
                    R.id.rb_soft -> setCurDrumsIndex(1)
                    R.id.rb_dynamic -> setCurDrumsIndex(2)
                    R.id.rb_disco -> setCurDrumsIndex(3)
                }
            }

        })

        // Receives permission requests; API 33 and up require an explicit exported flag.
        val filter = IntentFilter()
        filter.addAction(Actions.ACTION_REQUEST_PERMISSION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else activity?.registerReceiver(receiver, filter)
    }

    /**
     * Checks the matching radio button, sends drums level 0 with the one-based style index, and
     * stores the index. Indexes outside 0..3 check nothing but are still sent.
     */
    private fun setCurDrumsIndex(index: Int) {
        when (index) {
            0 -> binding.include.rbClassic.isChecked = true
            1 -> binding.include.rbSoft.isChecked = true
            2 -> binding.include.rbDynamic.isChecked = true
            3 -> binding.include.rbDisco.isChecked = true
        }
        BleTDManager.setDrums(0, index + 1, false)
        curDrumsIndex = index
    }

    /**
     * Refreshes the labels, play icon and all rows on the UI thread. The current time assumes seek
     * progress runs 0..100: a duration of 200000 ms at progress 25 gives 50000 ms. The icon level
     * is 0 while playing and 1 otherwise.
     */
    private fun selectMusic() {
        activity?.runOnUiThread {
            playService?.run {
                getCurPlayingMusic()?.let {
                    binding.tvCurTime.text =
                        ms2TimeFormat(it.duration * binding.sbVolume.progress / 100)
                    binding.tvTotalTime.text = ms2TimeFormat(it.duration)
                    binding.tvPlay.setImageLevel(if (isPlaying()) 0 else 1)
                    binding.rvMusic.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * On connect, stores the service, registers this fragment for player events and shows the
     * loading dialog if the list is still loading.
     */
    private val playServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            playService = (iBinder as PlayService.PlayBinder).service
            playService?.let {
                it.setOnPlayEventListener(this@CFMusicFragment)
                showMusicLoading(true)
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }

    }
    // 请求权限的广播接收器
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Actions.ACTION_REQUEST_PERMISSION -> handler.sendEmptyMessage(1)
            }
        }
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> checkPermissions()
            }
        }
    }


    /**
     * On the first tab, playback is paused only if the listener asks for it; on any other tab, or
     * with no listener, it is always paused. Edit mode is also left.
     */
    override fun onPause() {
        super.onPause()
        if (listener?.currentItem() == 0) {
            if (listener?.isPauseMic() == true) {
                if (playService == null) return
                if (isEdit) setEdit(!isEdit)
                if (playService?.isPlaying() == true) {
                    playService?.playPause()
                    binding.mbv.stop()
                }
            }
        } else {
            if (playService == null) return
            if (isEdit) setEdit(!isEdit)
            if (playService?.isPlaying() == true) {
                playService?.playPause()
                binding.mbv.stop()
            }
        }
    }

    /**
     * Hiding the fragment leaves edit mode and pauses playback; showing it again does not resume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (playService == null) return
            if (isEdit) setEdit(!isEdit)
            if (playService?.isPlaying() == true) {
                playService?.playPause()
                binding.mbv.stop()
            }
        }
    }

    /**
     * Teardown order matters: leave edit mode and pause while the service is still referenced,
     * detach the listener before unbinding, then drop the reference, pending messages and the
     * receiver. Unbinding happens only if the service had connected.
     */
    override fun onDestroyView() {
        playService?.run {
            if (isEdit) setEdit(!isEdit)
            if (isPlaying()) {
                playService?.playPause()
                binding.mbv.stop()
            }
            setOnPlayEventListener(null)
            if (isServiceBind) {
                doService(false)
            }
        }
        playService = null
        handler.removeCallbacksAndMessages(null)
        activity?.unregisterReceiver(receiver)
        showMusicLoading(false)
        mDisposable?.dispose()
        super.onDestroyView()
    }

    private fun controlColor() {
        binding.tvCurTime.setTextColor(LPBleHelper.normalColor())
        binding.tvTotalTime.setTextColor(LPBleHelper.normalColor())
    }

    /**
     * Returns this so the listener can be set while the fragment is being created.
     */
    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): CFMusicFragment {
        this.listener = listener
        return this
    }

}
