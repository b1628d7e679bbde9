/*
 * Shows a music player screen that lists tracks from a bound PlayService and sends the chosen
 * music rhythm mode to the lamp over BLE. initView sets up the list and listeners, then binds the
 * service; once connected, the fragment registers itself as the player listener and fills the
 * list. Service callbacks then keep the seek bar, time labels, play icon and audio visualizer up
 * to date. Permission requests arrive as a broadcast, go through the handler and end in
 * checkPermissions. Playback pauses when the fragment pauses or is hidden, and onDestroyView
 * detaches, unbinds and unregisters in that order.
 */
package com.lanrotro.ledlamppro.ui.bulb

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.SeekBar
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.databinding.FragmentBcMusicBinding
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.service.PlayService
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.calcProgress
import com.lanrotro.ledlamppro.util.currentMusicModelIndex
import com.lanrotro.ledlamppro.util.ms2TimeFormat
import com.lanrotro.ledlamppro.util.progress2Ms
import com.lanrotro.ledlamppro.util.setSelected
import com.lanrotro.ledlamppro.util.imageLevel
import com.lanrotro.ledlamppro.util.updateCurrentMusicModelIndex
import com.lanrotro.ledlamppro.view.KeyRadioGroupV1
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.abs

class BCMusicFragment : EngineFragment<FragmentBcMusicBinding>(R.layout.fragment_bc_music),
    PlayService.OnPlayerEventListener {

    companion object {
        fun newInstance() = BCMusicFragment()
    }

    private var playService: PlayService? = null
    /**
     * Set from the bindService result and used in onDestroyView so unbindService runs only when
     * binding succeeded.
     */
    private var isServiceBind = false

    private var mDisposable: Disposable? = null

    /**
     * True while the user drags the seek bar, so onPublish does not move the thumb away from the
     * user's finger.
     */
    private var progressPressed = false

    /**
     * Valid values are 0 to 3, matching the classic, soft, dynamic and disco buttons in
     * setMusicModelIndex.
     */
    private var musicModelIndex = 0 //音乐类型下标

    /**
     * Runs on the looper of the thread that creates the fragment; a message with what 1 triggers
     * checkPermissions, and any other message is ignored.
     */
    private val handler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1)
                    checkPermissions()
            }
        }

    private val playServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The binder is cast straight to PlayService.PlayBinder, so this connection works only
            // with that service's binder.
            playService = (iBinder as PlayService.PlayBinder).service
            playService?.let {
                it.onPlayEventListener = this@BCMusicFragment
                listMusic(it.musicList)
                // Shows the wait dialog only if the service is still loading its music list;
                // otherwise nothing appears.
                showMusicLoading(true)
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {}
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Actions.ACTION_REQUEST_PERMISSION) {
                // The check is posted to the handler rather than run inside onReceive.
                handler.sendEmptyMessage(1)
            }
        }
    }

    private fun setMusicModelIndex(index: Int) {
        when (index) {
            0 -> binding.rbClassic.isChecked = true
            1 -> binding.rbSoft.isChecked = true
            2 -> binding.rbDynamic.isChecked = true
            3 -> binding.rbDisco.isChecked = true
        }
        //设置状态到对应类型模式存储
        updateCurrentMusicModelIndex(index)
        // The lamp mode is an offset from SEVEN_COLOR_GRADIENT; for example, index 2 sends the
        // mode whose value is SEVEN_COLOR_GRADIENT.value + 2. An index outside 0 to 3 checks no
        // button but is still stored and sent.
        BleTDManager.setMusicRhythmMode(AppConstant.ELKMicRhythmMode.fromValue(AppConstant.ELKMicRhythmMode.SEVEN_COLOR_GRADIENT.value + index))
        musicModelIndex = index
    }

    override fun onPublish(progress: Int) {
        // progress is the playback position in milliseconds; calcProgress turns it into seek-bar
        // units for the current track.
        if (!progressPressed) {
            binding.sbVolume.progress = calcProgress(progress, playService?.curPlayingMusic)
            //更新当前播放时间
            binding.tvCurTime.text = ms2TimeFormat(progress)
        }
    }

    override fun onChange(music: MusicModel?) {
        selectMusic()
    }

    override fun onPlayerPause() {
        binding.tvPlay.imageLevel = 0
    }

    override fun onPlayerResume() {
        binding.tvPlay.imageLevel = 1
    }

    override fun onStartLoadingMusic() {
        showMusicLoading(true)
    }

    override fun onListMusic(musics: List<MusicModel>) {
        showMusicLoading(false)
        listMusic(musics)
        activity?.runOnUiThread {
            binding.rvMusic.setModels(musics)
        }
    }

    override fun onMusicFftCapture(model: ByteArray, fft: ByteArray) {
        // The visualizer is fed only while the service reports playing; only the fft bytes reach
        // audioView.
        if (playService != null && playService!!.isPlaying) {
            var curWaveValue = 0
            model.forEach { curWaveValue += it }
            curWaveValue = abs(curWaveValue)
            binding.audioView.setWaveData(fft)
        }
    }

    private fun showMusicLoading(showLoading: Boolean) {
        // UI work goes through runOnUiThread so that service callbacks on any thread can call
        // this; if the activity is gone, nothing happens.
        activity?.runOnUiThread {
            if (showLoading) {
                if (playService?.isMusicListLoading == true) {
                    WaitDialog.show(R.string.bulb_music_music_list_loading)
                }
            } else {
                WaitDialog.dismiss()
            }
        }
    }

    private fun listMusic(musicList: List<MusicModel>?) {
        // A null list is ignored, leaving the current rows unchanged.
        if (musicList != null) {
            selectMusic()
            activity?.runOnUiThread {
                binding.rvMusic.setModels(musicList)
            }
        }
    }

    override fun initData() {
        setMusicModelIndex(currentMusicModelIndex())
    }

    override fun initView() {
        initRv()
        initListener()
        bindService()
    }

    private fun bindService() {
        val intent = Intent(Actions.ACTION_MUSIC_PLAY_SERVICE)
        intent.setPackage(activity?.packageName)
        // The result is false when the activity is null or the bind call fails.
        isServiceBind = activity?.bindService(
            intent,
            playServiceConnection,
            Context.BIND_AUTO_CREATE
        ) ?: false

    }

    private fun initRv() {
        binding.rvMusic.linear().setup {
            addType<MusicModel>(R.layout.item_bc_music_list_cell)
            onBind {
                val mMusic = getModel<MusicModel>()
                playService?.run {
                    // Highlights the track name when this row's uuid matches the service's current
                    // uuid.
                    setSelected(R.id.tv_music_name to (curUUID == mMusic.uuid))
                }
            }
            onClick(R.id.rl_item) {
                val mMusic = getModel<MusicModel>()
                playService?.run {
                    // Tapping the track that is already playing does nothing; tapping another
                    // track, or the current one while paused, makes it current and starts playback
                    // through playWithVisualizer.
                    if (curUUID != mMusic.uuid || !isPlaying) {
                        updateCurUUID(mMusic.uuid)
                        playWithVisualizer(mMusic)
                    }
                }
            }
        }
    }

    fun checkPermissions() {
        Log.i("u米", "checkPermissions")
        // READ_MEDIA_AUDIO is added on API 33 and later, READ_EXTERNAL_STORAGE below it;
        // MUSIC_MODE is always checked.
        var requestPermissions = arrayOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requestPermissions += Manifest.permission.READ_MEDIA_AUDIO
        else
            requestPermissions += Manifest.permission.READ_EXTERNAL_STORAGE
        requestPermissions += Permissions.MUSIC_MODE

        // Starts true and is ANDed with each result, so one denied permission makes it false,
        // while every permission is still checked and logged.
        var isGranteds = true
        requestPermissions.forEach {
            val isGranted =
                (ActivityCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED)
            Log.i("u米", "正在检查权限: $it  检查结果: $isGranted")
            isGranteds = isGranteds && isGranted
        }

        if (isGranteds) {
            //发送代表权限足够的广播
            PermissionsUtils.sendRequestMusicPermissionBroadcastResult()
        } else {
            //权限都没获取全
            PopTip.show(R.string.bulb_music_no_permission)
            // The request is made on the host activity with STORAGE_PERMISSION_CODE, so the grant
            // result goes to that activity and not to this fragment.
            ActivityCompat.requestPermissions(
                requireActivity(), requestPermissions,
                AppConstant.STORAGE_PERMISSION_CODE
            )
        }
    }

    private fun initListener() {
        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                //更新左侧播放时间
                if (fromUser) {
                    playService?.run {
                        curPlayingMusic?.let {
                            // While dragging, the left label shows the time the thumb points to,
                            // not the current playback time.
                            binding.tvCurTime.text = ms2TimeFormat(progress, it)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                progressPressed = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                playService?.run {
                    curPlayingMusic?.let {
                        // The seek happens only on release; progress2Ms maps the bar position to
                        // milliseconds in the current track, and the value is cut to Int for
                        // seekTo.
                        seekTo(progress2Ms(seekBar.progress, it).toInt())
                    }
                }
                progressPressed = false
            }
        })

        //播放模式
        binding.ivMode.setOnClickListener {
            playService?.run {
                // Each tap moves the mode one step along the cycle LOOP to SHUFFLE to SINGLE to
                // LOOP, and the icon level becomes 1, 2 or 0 to match.
                when (mode) {
                    AppConstant.PlayModeEnum.SHUFFLE -> {
                        mode = AppConstant.PlayModeEnum.SINGLE
                        binding.ivMode.imageLevel = 2
                    }
                    AppConstant.PlayModeEnum.LOOP -> {
                        mode = AppConstant.PlayModeEnum.SHUFFLE
                        binding.ivMode.imageLevel = 1
                    }
                    AppConstant.PlayModeEnum.SINGLE -> {
                        mode = AppConstant.PlayModeEnum.LOOP
                        binding.ivMode.imageLevel = 0
                    }
                }
            }
        }
        //上一首
        binding.tvPre.setOnClickListener {
            playService?.run {
                prev()
            }
        }
        //播放
        binding.tvPlay.setOnClickListener {
            playService?.run {
                playPause()
            }
        }
        //下一首
        binding.tvNext.setOnClickListener {
            playService?.run {
                next()
            }
        }

        val filter = IntentFilter()
        filter.addAction(Actions.ACTION_REQUEST_PERMISSION)
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(receiver, filter)
        }

        binding.krgMusic.setOnCheckedChangeListener(object :
            KeyRadioGroupV1.OnCheckedChangeListener {
            override fun onCheckedChanged(group: KeyRadioGroupV1, @IdRes checkedId: Int) {
                // Each radio button id maps to the same index that setMusicModelIndex uses to
                // check that button.
                when (checkedId) {
                    R.id.rb_classic -> setMusicModelIndex(0)
                    R.id.rb_soft -> setMusicModelIndex(1)
                    R.id.rb_dynamic -> setMusicModelIndex(2)
                    R.id.rb_disco -> setMusicModelIndex(3)
                }
            }
        })
    }

    private fun selectMusic() {
        activity?.runOnUiThread {
            playService?.run {
                //更新seek总播放时间
                curPlayingMusic?.let {
                    // Takes the bar as a 0 to 100 scale; for example, a 200000 ms track at
                    // progress 25 gives 50000 ms.
                    val curTime = (it.duration * binding.sbVolume.progress) / 100
                    binding.tvCurTime.text = ms2TimeFormat(curTime)
                    binding.tvTotalTime.text = ms2TimeFormat(it.duration)
                    // Uses level 0 while playing and 1 otherwise.
                    binding.tvPlay.imageLevel = if (isPlaying) 0 else 1
                    // Rebinding every row refreshes the highlight from onBind after the current
                    // track changes.
                    binding.rvMusic.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        playService?.run {
            // playPause is only called when playback is running, so leaving the screen never
            // starts playback.
            if (isPlaying) {
                playPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored index each time the fragment resumes, so the lamp gets the rhythm
        // mode again.
        setMusicModelIndex(currentMusicModelIndex())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding is handled like onPause, and showing again is handled like onResume.
        if (hidden) {
            playService?.run {
                if (isPlaying) {
                    playPause()
                }
            }
        } else {
            setMusicModelIndex(currentMusicModelIndex())
        }
    }

    override fun onDestroyView() {
        // If the service connected, playback is paused first, then the listener is detached so no
        // callback reaches the destroyed view. The service is unbound once if bound and dropped.
        playService?.run {
            if (isPlaying) {
                playPause()
            }
            onPlayEventListener = null
        }
        if (isServiceBind) {
            activity?.unbindService(playServiceConnection)
            isServiceBind = false
        }
        playService = null
        // Closes any open wait dialog and removes the receiver registered in initListener before
        // the view is released.
        showMusicLoading(false)
        activity?.unregisterReceiver(receiver)
        mDisposable?.dispose()
        super.onDestroyView()
    }
}
