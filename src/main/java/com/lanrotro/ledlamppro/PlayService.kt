/*
 * Runs music playback as a bound Android service: a device scan fills a playlist, and a
 * MediaPlayer plays the item whose uuid is held in mCurUUID, while a Visualizer passes FFT bytes
 * to the registered listener. When the permission-result broadcast arrives, the handler starts the
 * scan and creates the visualizers. Scan results are filtered against stored removed paths,
 * reordered by stored play paths, and copied into a shuffled list that SHUFFLE mode uses. Every
 * track change goes through play; its asynchronous prepare ends in start, which posts a 100 ms
 * progress loop, requests audio focus and registers the noisy receiver, and pause undoes these. On
 * hardware matching a prefix in silentPlayPhones, a second muted, looping player plays the same
 * track, and a second visualizer is attached to its session.
 */
package com.lanrotro.ledlamppro

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.AppConstant.PlayModeEnum
import com.lanrotro.ledlamppro.AppConstant.PlayModeEnum.SHUFFLE
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.util.MusicScanUtil
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.sql.currentPlayItemPath
import com.lanrotro.ledlamppro.util.sql.currentRemovePlayItemPath
import com.lanrotro.ledlamppro.util.sql.updateCurrentRemovePlayItemPath
import java.io.IOException
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlin.math.hypot

class PlayService : Service(),
    MediaPlayer.OnCompletionListener,
    AudioManager.OnAudioFocusChangeListener,
    Visualizer.OnDataCaptureListener, MusicScanUtil.ScanResultListener {

    /**
     * Playlist in scan order, reordered by sortMusicArray; it is the source list in every mode
     * except SHUFFLE.
     */
    private val mMusicArray: MutableList<MusicModel> = mutableListOf()
    /**
     * Holds the same items as mMusicArray, shuffled once when the scan result arrives. Because
     * both lists share the same objects and uuids, switching mode keeps the current track
     * findable.
     */
    private val mRandomMusicArray: MutableList<MusicModel> = mutableListOf()
    var mode: PlayModeEnum = PlayModeEnum.LOOP
    var mPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Muted, looping copy of the current track, used only while isSilentPlay is true.
     */
    private var mSilentPlayer: MediaPlayer? = MediaPlayer()
    private var mAudioManager: AudioManager? = null
    private var visualizer: Visualizer? = null
    private var silentVisualizer: Visualizer? = null
    /**
     * True between pause and the next start; start clears it.
     */
    private var isPausing: Boolean = false
    /**
     * Set after prepareAsync and cleared by the prepared or error listener. While it is true, play
     * and playPause return without doing anything.
     */
    private var isPreparing: Boolean = false
    var mListener: OnPlayerEventListener? = null
    /**
     * Buffer rewritten in place on each FFT capture and handed to the listener. onFftDataCapture
     * writes only indices 0 to 8, so indices 9 and 10 keep their previous value.
     */
    var model = ByteArray(11)

    private var musicScanUtil: MusicScanUtil? = null

    private val mNoisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val mNoisyReceiver = NoisyAudioStreamReceiver()

    /**
     * Uses the looper of the thread that constructs the service. Message 1 is the only message
     * handled.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Sent by the permission-result receiver and may arrive more than once. Each
                // visualizer is therefore created only while its field is null, and
                // updateMusicList scans only while the playlist is empty.
                1 -> {
                    updateMusicList() //开启后台扫描音乐
                    if (isSilentPlay) {
                        if (silentVisualizer == null && mSilentPlayer != null) {
                            silentVisualizer =
                                Visualizer(mSilentPlayer!!.audioSessionId) //实例visualizer需要音频会话ID
                            silentVisualizer?.captureSize =
                                Visualizer.getCaptureSizeRange()[1] //设定为系统支持的最大值
                            // Both callbacks of this listener are empty, so the silent visualizer
                            // reports nothing to the service.
                            silentVisualizer?.setDataCaptureListener(
                                object : Visualizer.OnDataCaptureListener {
                                    override fun onWaveFormDataCapture(
                                        visualizer: Visualizer,
                                        waveform: ByteArray,
                                        samplingRate: Int,
                                    ) {
                                    }

                                    override fun onFftDataCapture(
                                        visualizer: Visualizer,
                                        fft: ByteArray,
                                        samplingRate: Int,
                                    ) {
                                    }
                                },
                                Visualizer.getMaxCaptureRate() / 4,
                                false,
                                true
                            ) //最大值的四分之一
                        }
                    }
                    // Reports FFT data to this service's onFftDataCapture at half the maximum
                    // rate. It stays disabled until playWithVisualizer or resume enables it.
                    if (visualizer == null && mPlayer != null) {
                        visualizer =
                            Visualizer(mPlayer!!.audioSessionId) //实例visualizer需要音频会话ID
                        visualizer?.setCaptureSize(Visualizer.getCaptureSizeRange()[1]) //设定为系统支持的最大值
                        visualizer?.setDataCaptureListener(
                            this@PlayService,
                            Visualizer.getMaxCaptureRate() / 2,
                            false,
                            true
                        ) //最大值的一半
                    }
                }
            }
        }
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Actions.ACTION_REQUEST_PERMISSION_RESULT) {
                handler.sendEmptyMessage(1)
            }
        }
    }

    /**
     * isSilentPlay lives in the companion object, so once set it stays true for every later
     * instance in the same process.
     */
    override fun onCreate() {
        super.onCreate()
        // The hardware name is lowercased and compared by prefix, and the loop stops at the first
        // match.
        for (silentPlayPhone in silentPlayPhones) {
            if (Build.HARDWARE.lowercase(Locale.getDefault())
                    .startsWith(silentPlayPhone)
            ) {
                isSilentPlay = true
                break
            }
        }

        mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        mPlayer!!.setOnCompletionListener(this)
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion. Clearing isPreparing lets the next play call go through.
        mPlayer!!.setOnErrorListener { _, _, _ ->
            isPreparing = false
            true
        }
        // The silent player shares onCompletion with the main player.
        mSilentPlayer!!.setOnCompletionListener(this)
        //注册广播监听器
        registerReceiver(receiver, IntentFilter(Actions.ACTION_REQUEST_PERMISSION_RESULT))
    }

    /**
     * Each first bind broadcasts a music permission request. The resulting permission-result
     * broadcast reaches receiver and starts the scan.
     */
    override fun onBind(intent: Intent?): IBinder {
        PermissionsUtils.sendRequestMusicPermissionBroadcast(this@PlayService) //发送权限请求
        return PlayBinder()
    }

    /**
     * Sends the general permission request rather than the music one used in onBind.
     */
    override fun onRebind(intent: Intent?) {
        PermissionsUtils.sendRequestPermissionBroadcast(this@PlayService)//发送权限请求
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        super.onUnbind(intent)
        //返回true以便再次绑定时回调onRebind
        return true
    }

    /**
     * Entry point for startCommand. An intent without an action is ignored, and START_NOT_STICKY
     * tells the system not to recreate the service with a null intent after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null || intent.action == null) {
            return START_NOT_STICKY
        }
        when (intent.action) {
            Actions.ACTION_MEDIA_PLAY_PAUSE -> {
                playPause()
            }

            Actions.ACTION_MEDIA_NEXT -> {
                next()
            }

            Actions.ACTION_MEDIA_PREVIOUS -> {
                prev()
            }
        }
        return Service.START_NOT_STICKY
    }

    inner class PlayBinder : Binder() {
        val service: PlayService
            get() = this@PlayService
    }

    /**
     * Starts a scan only when the playlist is empty and reuses a single MusicScanUtil. Results
     * come back through onScanResult.
     */
    fun updateMusicList() {
        if (mMusicArray.size == 0) {
            musicScanUtil = musicScanUtil ?: MusicScanUtil(this@PlayService, this@PlayService)
            musicScanUtil?.let {
                it.start() //扫描数据
                mListener?.onStartLoadingMusic()
            }
        }
    }

    fun isMusicListLoading(): Boolean {
        return musicScanUtil?.isRunning() ?: false
    }

    /**
     * The order matters: items are filtered and added first, then reordered, and only then does
     * the first item become current, replacing any earlier mCurUUID.
     */
    override fun onScanResult(musicList: MutableList<MusicModel>) {
        handleDefaultMusicFiles(musicList)
        sortMusicArray()

        if (mMusicArray.isNotEmpty()) {
            mCurUUID = mMusicArray.first().uuid
            updateCurPlayMusic()
        }

        mListener?.onListMusic(mMusicArray)
    }

    private fun updateCurPlayMusic() {
        getMPlayingItem() ?: mMusicArray.firstOrNull { it.uuid == mCurUUID }
    }

    /**
     * Each scanned item gets a fresh random uuid, so the same file has a different uuid after
     * every scan. Items whose path is in the stored removed-path list are skipped.
     */
    private fun handleDefaultMusicFiles(musicList: MutableList<MusicModel>) {
        val currentRemovePlayItemPath = currentRemovePlayItemPath()
        musicList.forEach {
            it.uuid = UUID.randomUUID().toString()
            if (!currentRemovePlayItemPath.contains(it.path)) {
                mMusicArray.add(it)
                mRandomMusicArray.add(it)
            }
        }
        mRandomMusicArray.shuffle()
    }

    /**
     * Example: stored paths [b, a] with a playlist [a, b, c] give [b, a, c]. Items matching the
     * stored paths come first in stored order, then the rest in their existing order. Stored paths
     * with no matching item are dropped, and mRandomMusicArray is not changed.
     */
    fun sortMusicArray() {
        val newMusicArray: MutableList<MusicModel> = mutableListOf()
        val otherMusicArray: MutableList<MusicModel> = mutableListOf()
        currentPlayItemPath().forEach { path ->
            mMusicArray.firstOrNull { it.path == path }?.let { newMusicArray.add(it) }
        }

        mMusicArray.forEach {
            if (newMusicArray.none { evl -> evl.path == it.path }) {
                otherMusicArray.add(it)
            }
        }
        newMusicArray.addAll(otherMusicArray)

        mMusicArray.clear()
        mMusicArray.addAll(newMusicArray)
    }

    /**
     * Removes the item by uuid from both lists and stores its path so later scans skip it.
     * mCurUUID is left as it is; if it named the removed item, getMPlayingItem returns null until
     * the current track changes.
     */
    fun removeMusicPlayItem(path: String, uuid: String) {
        if (mMusicArray.isNotEmpty()) {
            val firstOrNull = mMusicArray.firstOrNull { it.uuid == uuid }
            if (firstOrNull != null) {
                mMusicArray.remove(firstOrNull)
            }
        }

        if (mRandomMusicArray.isNotEmpty()) {
            val randomPlayItem = mRandomMusicArray.firstOrNull { it.uuid == uuid }
            if (randomPlayItem != null) {
                mRandomMusicArray.remove(randomPlayItem)
            }
        }
        updateCurrentRemovePlayItemPath(path)
    }

    interface OnPlayerEventListener {
        fun onMusicFftCapture(model: ByteArray, fft: ByteArray)

        fun onStartLoadingMusic()
        fun onListMusic(musicArray: MutableList<MusicModel>)

        /**
         * 更改播放音乐
         */
        fun onChange(music: MusicModel)

        /**
         * 暂停播放

         */
        fun onPlayerPause()

        /**
         * 继续播放
         */
        fun onPlayerResume()

        /**
         * 更新音乐进度
         */
        fun onPublish(progress: Int)
    }

    /**
     * Called for both players, so each completion moves playback on through playFinishedHandle.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        playFinishedHandle()
    }

    fun setOnPlayEventListener(listener: OnPlayerEventListener?) {
        mListener = listener
    }

    /**
     * The visualizers are enabled as soon as play returns, before the asynchronous prepare has
     * finished.
     */
    fun playWithVisualizer(music: MusicModel) {
        play(music)
        silentVisualizer?.enabled = true
        visualizer?.enabled = true
    }

    /**
     * Returns without doing anything while a scan is running, a prepare is pending or the playlist
     * is empty.
     */
    private fun play(music: MusicModel) {
        if (isMusicListLoading() || isPreparing()) {
            return
        }
        if (mMusicArray.isEmpty()) {
            return
        }
        try {
            // The silent player is prepared synchronously and started right away, muted and
            // looping, before the main player begins its asynchronous prepare.
            if (isSilentPlay) {
                mSilentPlayer?.let {
                    it.reset()
                    it.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    when (music.type) {
                        MusicModel.Type.ASSET -> {
                            // The asset is opened as an offset and length range inside its file,
                            // and the descriptor is closed as soon as setDataSource has it.
                            val fileDescriptor =
                                assets.openFd(music.path)
                            it.setDataSource(
                                fileDescriptor.fileDescriptor,
                                fileDescriptor.startOffset,
                                fileDescriptor.length,
                            )
                            fileDescriptor.close()
                        }

                        MusicModel.Type.LOCAL -> {
                            it.setDataSource(music.path)
                        }

                        else -> {}
                    }
                    it.isLooping = true;
                    it.setVolume(0.0f, 0.0f);
                    it.prepare()
                    it.start()
                }
            }
            mPlayer?.apply {
                reset()
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                when (music.type) {
                    MusicModel.Type.ASSET -> {
                        val fileDescriptor =
                            assets.openFd(music.path)
                        setDataSource(
                            fileDescriptor.fileDescriptor,
                            fileDescriptor.startOffset,
                            fileDescriptor.length,
                        )
                        fileDescriptor.close()
                    }

                    MusicModel.Type.LOCAL -> {
                        setDataSource(music.path)
                    }

                    else -> {}
                }
                // Audio starts later, in mPreparedListener, but onChange fires now.
                prepareAsync()
                isPreparing = true
                setOnPreparedListener(mPreparedListener)

                mListener?.onChange(music)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Example: with mCurUUID empty, the first item of the active list becomes current and plays.
     * Otherwise the call pauses, resumes, or replays the current track when the player is neither
     * playing nor paused, for example after an error.
     */
    fun playPause() {
        if (isMusicListLoading() || isPreparing()) {
            return
        }
        if (mMusicArray.isEmpty()) {
            return
        }
        if (getMMusicSourceArray().size <= 0) {
            return
        }
        if (mCurUUID.isEmpty()) {
            mCurUUID = getMMusicSourceArray().firstOrNull()?.uuid ?: ""
            getMPlayingItem()?.let { playWithVisualizer(it) }
            return
        }

        if (isPlaying()) {
            pause()
        } else if (isPausing()) {
            resume()
        } else {
            getMPlayingItem()?.let { playWithVisualizer(it) }
        }
    }

    /**
     * Runs once prepareAsync completes. It clears isPreparing before start so later commands are
     * no longer blocked.
     */
    private val mPreparedListener = MediaPlayer.OnPreparedListener { _: MediaPlayer? ->
        isPreparing = false
        start()
    }

    /**
     * Called after prepare and on resume. Each call posts the progress runnable, requests focus
     * and registers mNoisyReceiver, and pause undoes all three.
     */
    private fun start() {
        mPlayer!!.start()
        isPausing = false
        mHandler.post(mBackgroundRunnable)
        // Focus changes come back to onAudioFocusChange.
        mAudioManager!!.requestAudioFocus(
            this@PlayService,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        ) //获取音频焦点
        registerReceiver(mNoisyReceiver, mNoisyFilter) //监听音频输出装置变更
    }

    /**
     * 暂停播放
     */
    private fun pause() {
        // A second pause, or a pause while nothing is playing, does nothing.
        if (!isPlaying()) {
            return
        }
        silentVisualizer?.enabled = false
        visualizer?.enabled = false
        if (isSilentPlay) {
            mSilentPlayer?.pause()
        }
        mPlayer?.pause()
        isPausing = true
        mHandler.removeCallbacks(mBackgroundRunnable)
        mAudioManager!!.abandonAudioFocus(this@PlayService)
        unregisterReceiver(mNoisyReceiver)
        mListener?.onPlayerPause()
    }

    /**
     * 恢复播放

     */
    private fun resume() {
        // Returns without doing anything unless pause set isPausing. The silent player is
        // restarted before the main one.
        if (!isPausing()) {
            return
        }

        if (isSilentPlay) {
            mSilentPlayer?.start()
        }
        start()
        silentVisualizer?.enabled = true
        visualizer?.enabled = true
        mListener?.onPlayerResume()
    }

    /**
     * 下一首

     */
    fun next() {
        // In SHUFFLE mode, next and prev both move forward through mRandomMusicArray via
        // playFinishedHandle. Other modes step through the active list and wrap at either end.
        checkError {
            when (mode) {
                SHUFFLE -> {
                    playFinishedHandle()
                }

                else -> {
                    increaseID()
                    getMPlayingItem()?.let { playWithVisualizer(it) }
                }
            }
        }
    }

    /**
     * 上一首
     */
    fun prev() {
        // In SHUFFLE mode this goes forward, not back.
        checkError {
            when (mode) {
                SHUFFLE -> {
                    playFinishedHandle()
                }

                else -> {
                    reduceID()
                    // This calls playWithVisualizer, so the visualizers are re-enabled here.
                    getMPlayingItem()?.let { playWithVisualizer(it) }
                }
            }
        }
    }


    /**
     * Runs the block only when no scan is running and the active list has items. This guarantees
     * that increaseID and reduceID never index an empty list.
     */
    private fun checkError(compile: () -> Unit) {
        if (musicScanUtil?.isRunning() == true
            || getMMusicSourceArray().isEmpty()
            || getMMusicSourceArray().size == 0
        ) {
            return
        }
        compile()
    }

    /**
     * 列表播放完成处理
     *
     * @related onCompletion
     */
    private fun playFinishedHandle() {
        // LOOP and SHUFFLE move to the next entry. Any other mode keeps mCurUUID, so the same
        // track plays again.
        checkError {
            when (mode) {
                PlayModeEnum.LOOP, SHUFFLE -> {
                    increaseID()
                }

                else -> {}
            }
            getMPlayingItem()?.let { playWithVisualizer(it) }
        }
    }

    /**
     * ID持续增加

     */
    private fun increaseID() {
        // Example: with 3 items and the current one at index 2, pos becomes 3 and wraps to 0. An
        // mCurUUID that is not found counts as index 0, so index 1 is chosen.
        val musicArray = getMMusicSourceArray()
        val indexOfFirst = musicArray.indexOfFirst { it.uuid == mCurUUID }
        var pos = if (indexOfFirst == -1) 0 else indexOfFirst
        pos++
        if (pos >= musicArray.size) {
            pos = 0
        }
        mCurUUID = musicArray[pos].uuid
    }

    /**
     * ID持续减小
     */
    private fun reduceID() {
        // Example: with 3 items and the current one at index 0, pos becomes -1 and wraps to 2. An
        // mCurUUID that is not found also lands on the last item.
        val musicArray = getMMusicSourceArray()
        val indexOfFirst = musicArray.indexOfFirst { it.uuid == mCurUUID }
        var pos = if (indexOfFirst == -1) 0 else indexOfFirst
        pos--
        if (pos < 0) {
            pos = musicArray.size - 1
        }
        mCurUUID = musicArray[pos].uuid
    }

    /**
     * 拖动播放
     */
    fun seekTo(msc: Int) {
        // Ignored unless the player is playing or paused. The silent player is moved to the same
        // millisecond offset, and the listener is told the new position at once instead of waiting
        // for the next progress tick.
        if (isPlaying() || isPausing()) {
            mPlayer?.seekTo(msc)
            if (isSilentPlay) {
                mSilentPlayer?.seekTo(msc)
            }
            mListener?.onPublish(msc)
        }
    }

    fun isPlaying(): Boolean {
        return mPlayer != null && mPlayer!!.isPlaying
    }

    fun isPausing(): Boolean {
        return mPlayer != null && isPausing
    }

    fun isPreparing(): Boolean {
        return mPlayer != null && isPreparing
    }

    val curPlayingMusic: MusicModel?
        get() = getMPlayingItem()
    val curUUID: String
        get() = mCurUUID
    /**
     * Empty means no current track; playPause then picks the first item of the active list.
     */
    private var mCurUUID: String = ""

    fun updateCurUUID(uuid: String) {
        mCurUUID = uuid
    }

    fun clearCurUUID() {
        mCurUUID = ""
    }

    /**
     * Looks up mCurUUID in the list for the current mode. Returns null when mCurUUID is empty or
     * not in that list.
     */
    private fun getMPlayingItem(): MusicModel? {
        return getMMusicSourceArray().firstOrNull { it.uuid == mCurUUID }
    }

    private fun getMMusicSourceArray(): MutableList<MusicModel> {
        return when (mode) {
            SHUFFLE -> mRandomMusicArray
            else -> mMusicArray
        }
    }

    /**
     * 后台定时更新进度
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself every TIME_UPDATE milliseconds until it is removed, and publishes the
     * position only while playing. pause and onDestroy remove it.
     */
    private val mBackgroundRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                if (isPlaying()) {
                    mListener?.onPublish(mPlayer!!.currentPosition)
                }
                mHandler.postDelayed(this, TIME_UPDATE)
            }
        }
    }

    /**
     * Every kind of focus loss, including transient and duck cases, pauses playback. Regaining
     * focus does not resume it.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                pause()
            }
        }
    }

    /**
     * pause may already have unregistered mNoisyReceiver, or it may never have been registered, so
     * the IllegalArgumentException from unregistering it again is ignored.
     */
    override fun onDestroy() {
        stop()
        mHandler.removeCallbacks(mBackgroundRunnable)
        try {
            unregisterReceiver(mNoisyReceiver)
        } catch (e: IllegalArgumentException) {
        }
        musicScanUtil?.stop()
        musicScanUtil = null

        silentVisualizer?.enabled = false
        visualizer?.enabled = false
        silentVisualizer?.release()
        visualizer?.release()
        silentVisualizer = null
        visualizer = null
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * pause runs first so the progress loop, audio focus and noisy receiver are released before
     * the players are released and set to null.
     */
    private fun stop() {
        pause()
        if (isSilentPlay) {
            mSilentPlayer!!.reset()
            mSilentPlayer!!.release()
            mSilentPlayer = null
        }
        mPlayer!!.reset()
        mPlayer!!.release()
        mPlayer = null
    }

    /**
     * @param fft 快速傅里叶变换后的原始音频数据，
     * 可以自行编码该值以实现正在播放的可视化效果
     */
    override fun onFftDataCapture(visualizer: Visualizer?, fft: ByteArray, samplingRate: Int) {
        // model[0]取fft[1]的绝对值，其余取前8个频点实部与虚部的模
        model[0] = abs(fft[1].toInt()).toByte()
        // Example: fft[2]=3 and fft[3]=4 give model[1]=5. The pairs at indices (2,3) through
        // (16,17) fill model[1] to model[8]. Magnitudes above 127 wrap to negative values when
        // converted to a byte.
        var j = 1
        var i = 2
        while (i < 18) {
            model[j] = hypot(fft[i].toDouble(), fft[i + 1].toDouble()).toInt().toByte()
            j++
            i += 2
        }

        mListener?.onMusicFftCapture(model, fft)
    }

    override fun onWaveFormDataCapture(
        visualizer: Visualizer?,
        bytes: ByteArray?,
        samplingRate: Int,
    ) {
    }

    companion object {
        /**
         * Interval in milliseconds between progress updates posted by mBackgroundRunnable.
         */
        private const val TIME_UPDATE: Long = 100
        private var isSilentPlay: Boolean = false
        private val silentPlayPhones = arrayOf("hi6", "hi3")

        /**
         * Sends an action to onStartCommand, starting the service first if it is not running.
         */
        fun startCommand(context: Context, action: String?) {
            val intent: Intent = Intent(context, PlayService::class.java)
            intent.setAction(action)
            context.startService(intent)
        }
    }

    /**
     * Returns the live list, so changes made by the caller change the playback order.
     */
    fun getMusicList(): MutableList<MusicModel> {
        return mMusicArray
    }

    /**
     * Passes the base context through MultiLanguages.attach before the service uses it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }
}
