/*
 * Runs music playback for the lamp app as a bound and started Android service, and turns the
 * playing audio into FFT magnitudes for a listener. A permission-result broadcast reaches the
 * handler, which starts a MusicScanUtil scan and creates the Visualizer objects. onScanResult then
 * fills an ordered list and a shuffled list that share the same MusicModel objects, and the
 * current track is identified by its uuid in mCurUUID. Commands from intents or the binder change
 * mCurUUID and go through playWithVisualizer and play, where prepareAsync leads to
 * mPreparedListener and start, which begins the one-second progress ticker. The isPreparing,
 * isPausing and isNoisyRegistered flags decide which calls take effect, and stop in onDestroy
 * releases both players.
 */
package com.lanrotro.ledlamppro.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.AppConstant.PlayModeEnum.LOOP
import com.lanrotro.ledlamppro.AppConstant.PlayModeEnum.SHUFFLE
import com.lanrotro.ledlamppro.NoisyAudioStreamReceiver
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.rxbus.RxBusCode
import com.lanrotro.ledlamppro.rxbus.RxManager
import com.lanrotro.ledlamppro.util.MusicScanUtil
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.sql.currentPlayItemPath
import com.lanrotro.ledlamppro.util.sql.currentRemovePlayItemPath
import com.lanrotro.ledlamppro.util.sql.updateCurrentRemovePlayItemPath
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Implements the completion, audio-focus, visualizer-capture and scan-result callbacks itself, so
 * those events arrive as overrides on this object rather than through separate listener objects.
 */
@SuppressLint("CheckResult")
class PlayService : Service(),
    MediaPlayer.OnCompletionListener,
    AudioManager.OnAudioFocusChangeListener,
    Visualizer.OnDataCaptureListener, MusicScanUtil.ScanResultListener {
    var i = 0
    /**
     * Track order for every mode except SHUFFLE; sortMusicArray rebuilds it after each scan, and
     * musicList exposes it unchanged.
     */
    private val mMusicArray = ArrayList<MusicModel>()
    /**
     * Holds the same MusicModel objects as mMusicArray in shuffled order and is the source list
     * only in SHUFFLE mode. The order changes only when handleDefaultMusicFiles runs again, so
     * shuffle repeats the same sequence until then.
     */
    private val mRandomMusicArray = ArrayList<MusicModel>()
    /**
     * Set by pause() and cleared by start(); it is read through isPausing(), which also reports
     * false once mPlayer has been released.
     */
    private var isPausing = false
    private var isPreparing = false
    /**
     * True while mNoisyReceiver is registered. This lets stop() unregister it when pause()
     * returned early because nothing was playing.
     */
    private var isNoisyRegistered = false
    private val mNoisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val mNoisyReceiver =
        NoisyAudioStreamReceiver()
    private val binder: PlayBinder = PlayBinder()
    /**
     * Main-thread handler that runs mBackgroundRunnable; start() and pause() add and remove its
     * callbacks.
     */
    val mHandler = Handler(Looper.getMainLooper())
    private var mAudioManager: AudioManager? = null
    private val mRxManager = RxManager()
    private var musicScanUtil: MusicScanUtil? = null
    /**
     * Progress in milliseconds as counted by mBackgroundRunnable, not read back from the player.
     * It advances by 1000 per tick and is set directly by seekTo.
     */
    var mCurrentPosition = 0
    /**
     * Position saved by pause() and seekTo() and copied back into mCurrentPosition by start().
     * playWithVisualizer sets it to 0 so a new track counts from zero.
     */
    var mBeforeCurrentPosition = 0
    var mListener: OnPlayerEventListener? = null
    /**
     * Chooses the source list in getMMusicSourceArray and whether a finished track advances in
     * playFinishedHandle. The JvmName getter and setter keep its JVM methods from clashing with
     * getMode() and setMode().
     */
    var mode = AppConstant.PlayModeEnum.LOOP
        @JvmName("playMode") get
        @JvmName("playMode") set(value) {
            field = value
        }
    /**
     * Audible player. stop() sets it to null, after which the mPlayer?. calls do nothing.
     */
    private var mPlayer: MediaPlayer? = MediaPlayer()
    private var visualizer: Visualizer? = null
    private var silentVisualizer: Visualizer? = null

    /**
     * Second player, used only when isSilentPlay is set: play() loads the same track into it,
     * looping at volume 0, and starts it before the audible player.
     */
    private var mSilentPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Output buffer for onFftDataCapture, reused and passed to the listener on each capture; only
     * its first 22 entries are written.
     */
    var model = ByteArray(1024)
    /**
     * An empty string means no current track; playPause() then picks the first track of the source
     * list.
     */
    private var mCurUUID: String = ""


    companion object {
        private const val PERMISSION_RESULT = 1
        private const val TIME_UPDATE = 1000L
        /**
         * Held in the companion object, so once onCreate matches the hardware it stays true for
         * any later service instance in the same process.
         */
        private var isSilentPlay = false

        //支援靜默的手機
        private val silentPlayPhones = arrayOf("hi6", "hi3")

        /**
         * Starts the service with the given action, which onStartCommand maps to playPause, next
         * or prev; other actions and a null action are ignored there.
         */
        fun startCommand(context: Context, action: String?) {
            val intent = Intent(context, PlayService::class.java)
            intent.setAction(action)
            context.startService(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()

        Log.i("阿木", "onCreate: ")

        // 检查是否是支持的设备
        for (phone in silentPlayPhones) {
            // Compares the lower-cased Build.HARDWARE string by prefix against each entry of
            // silentPlayPhones.
            if (Build.HARDWARE.lowercase(Locale.getDefault()).startsWith(phone)) {
                isSilentPlay = true
                break
            }
        }

        mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager


        // Both players report completion to onCompletion. The silent player is set to loop in
        // play(), and a looping MediaPlayer does not signal completion.
        mPlayer!!.setOnCompletionListener(this)
        mSilentPlayer!!.setOnCompletionListener(this)


        // From Android 13, registering a receiver for non-system broadcasts must state whether it
        // is exported; the older overload has no flag. onDestroy unregisters this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                receiver,
                IntentFilter(Actions.ACTION_REQUEST_PERMISSION_RESULT)
                , RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                receiver,
                IntentFilter(Actions.ACTION_REQUEST_PERMISSION_RESULT)
            )
        }


    }

    /**
     * Hands the binder to the client with this service attached; onUnbind clears it again.
     */
    override fun onBind(intent: Intent?): IBinder {
        binder.setService(this)
        return binder
    }

    override fun onRebind(intent: Intent?) {
        binder.setService(this)
        PermissionsUtils.sendRequestPermissionBroadcast(this)
        super.onRebind(intent)
    }


    /**
     * Returning true asks the system to call onRebind instead of onBind when a client binds again.
     * onRebind reattaches the service and sends the permission request broadcast.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        binder.setService(null)
        return true
    }

    /**
     * START_NOT_STICKY: if the process is killed, the system does not restart the service for
     * these commands.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.action != null) {
            val action = intent.action
            if (action == Actions.ACTION_MEDIA_PLAY_PAUSE) {
                playPause()
            } else if (action == Actions.ACTION_MEDIA_NEXT) {
                next()
            } else if (action == Actions.ACTION_MEDIA_PREVIOUS) {
                prev()
            }
        }
        return START_NOT_STICKY
    }


    /**
     * Starts a scan only while the ordered list is empty, reusing one MusicScanUtil across calls.
     * Results come back later through onScanResult, and the listener is told that loading started.
     */
    fun updateMusicList() {


        if (mMusicArray.size == 0) {

            Log.i(
                "没关系, 我当然可以维持住情绪",
                "无论手段是靠音乐, 药物, 自残还是社会关怀, 我一定能稳住情绪 \"阿木\""
            )
            musicScanUtil = if (musicScanUtil == null) {
                MusicScanUtil(this, this)
            } else {
                musicScanUtil
            }
            if (musicScanUtil != null) {

                //开始扫描音乐
                musicScanUtil!!.start()
                mListener?.onStartLoadingMusic()


            }
        }

    }

    /**
     * True while the scanner runs. During that time play, playPause, next, prev and completion
     * handling all return without acting.
     */
    fun isMusicListLoading(): Boolean {


        return musicScanUtil != null && musicScanUtil!!.isRunning
    }


    /**
     * Appends the scanned tracks, minus removed paths, and reorders them by the saved order. It
     * then makes the first track of the ordered list current, even in SHUFFLE mode, where the same
     * object is found in the shuffled list. Finally the listener receives the full ordered list.
     */
    override fun onScanResult(musicList: List<MusicModel>) {

        handleDefaultMusicFiles(musicList)

        sortMusicArray()

        if (mMusicArray.isNotEmpty()) {
            mCurUUID = mMusicArray[0].uuid
            updateCurPlayMusic()
        }

        mListener?.onListMusic(mMusicArray)
    }


    private fun updateCurPlayMusic() {
        var curMusic = getMPlayingItem()

        if (curMusic == null) {
            curMusic = mMusicArray.find { it.uuid == mCurUUID }
        }

    }

    /**
     * Gives each scanned track a fresh random uuid, so uuids are valid only until the next scan.
     * It drops tracks whose path is in the list from currentRemovePlayItemPath, adds the rest to
     * both lists, and shuffles the second.
     */
    @SuppressLint("CheckResult")
    private fun handleDefaultMusicFiles(musicList: List<MusicModel>) {
        val removedPlayItemPath = currentRemovePlayItemPath()
        for (music in musicList) {
            music.uuid = UUID.randomUUID().toString()
            if (removedPlayItemPath.contains(music.path).not()) {
                mMusicArray.add(music)
                mRandomMusicArray.add(music)
            }
        }
        mRandomMusicArray.shuffle()
    }

    /**
     * Puts tracks in the stored path order first, skipping stored paths that are not in the list,
     * then appends the rest in scan order. Example: stored [b, a] and list [a, b, c] give [b, a,
     * c]. Only mMusicArray is reordered; the shuffled list keeps its order.
     */
    fun sortMusicArray() {
        // 自定义顺序，根据 savedPlayItemPath 中存储的顺序，对 mMusicArray 中的元素进行排序。
        val playPathSort : MutableList<MusicModel> = ArrayList()

        val savedPlayItemPathSort = currentPlayItemPath()
        for (path in savedPlayItemPathSort) {
            val matchingModel = mMusicArray.find { it.path == path }
            if (matchingModel != null) {
                playPathSort.add(matchingModel)
            }
        }

        playPathSort.addAll(mMusicArray.filter { music -> !playPathSort.any { it.path == music.path } })

        mMusicArray.clear()
        mMusicArray.addAll(playPathSort)
    }

    /**
     * Removes the track by uuid from both lists; the path argument is used only for the stored
     * removed list.
     */
    fun removeMusicPlayItem(path: String, uuid: String) {
        if (mMusicArray.isNotEmpty()) {
            val model = mMusicArray.find { it.uuid == uuid }
            model?.let {
                mMusicArray.remove(it)
            }

        }

        if (mRandomMusicArray.isNotEmpty()) {
            val model = mRandomMusicArray.find { it.uuid == uuid }
            model?.let {
                mRandomMusicArray.remove(it)
            }
        }
        // The path is stored so that later scans leave this track out. mCurUUID is cleared when it
        // pointed at the removed track and nothing is playing, paused or preparing.
        if (uuid == mCurUUID && !isPlaying && !isPausing() && !isPreparing()) {
            mCurUUID = ""
        }
        updateCurrentRemovePlayItemPath(path)
    }


    /**
     * A finished track goes through playFinishedHandle, the same rules next() uses in SHUFFLE
     * mode.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        playFinishedHandle()
    }


    fun setOnPlayEventListener(listener: OnPlayerEventListener?) {
        this.mListener = listener
    }


    /**
     * Starts the track with the saved position set to 0 and enables whichever visualizers exist.
     * They are created only after a permission-result message, so before that these calls do
     * nothing.
     */
    fun playWithVisualizer(music: MusicModel) {

        this.mBeforeCurrentPosition = 0
        //播放
        this.play(music)

        silentVisualizer?.enabled = true
        visualizer?.enabled = true


    }

    /**
     * Returns without acting while scanning, while a previous prepare is pending, or when the
     * ordered list is empty. On silent-play hardware the muted copy is prepared synchronously and
     * started before the audible player begins its asynchronous prepare.
     */
    private fun play(music: MusicModel) {

        if (isMusicListLoading()) {
            return
        }

        if (isPreparing()) {
            return
        } else {
            if (mMusicArray.isEmpty()) {
                return
            }
        }


        try {

            if (isSilentPlay) {

                mSilentPlayer?.apply {
                    reset()
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )

                    val pathName = music.path


                    when (music.type) {

                        MusicModel.Type.ASSET -> {

                            // Asset tracks are passed as a descriptor, offset and length, since an
                            // asset can sit inside a larger file. MediaPlayer allows the
                            // descriptor to be closed once setDataSource returns.
                            val assetFileDescriptor = assets.openFd(pathName)

                            setDataSource(
                                assetFileDescriptor.fileDescriptor,
                                assetFileDescriptor.startOffset,
                                assetFileDescriptor.length
                            )
                            assetFileDescriptor.close()
                        }

                        MusicModel.Type.LOCAL -> {
                            setDataSource(pathName)
                        }
                    }


                    isLooping = true
                    setVolume(
                        0f, 0f
                    )

                    // prepare() blocks the calling thread until the muted copy is ready, so it is
                    // already running when the audible player starts preparing.
                    prepare()


                    start()


                }

            }


            mPlayer?.apply {
                reset()
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )


                val pathName = music.path


                when (music.type) {

                    MusicModel.Type.ASSET -> {

                        val assetFileDescriptor = assets.openFd(pathName)

                        setDataSource(
                            assetFileDescriptor.fileDescriptor,
                            assetFileDescriptor.startOffset,
                            assetFileDescriptor.length
                        )
                        assetFileDescriptor.close()
                    }

                    MusicModel.Type.LOCAL -> {
                        setDataSource(pathName)
                    }
                }

                prepareAsync()
                // isPreparing blocks play() and playPause() until mPreparedListener clears it and
                // calls start(), or the error listener clears it.
                isPreparing = true
                setOnPreparedListener(mPreparedListener)
                setOnErrorListener { _, _, _ ->
                    isPreparing = false
                    true
                }

                // Listeners and the Rx bus hear of the new track as soon as preparation is
                // requested, before it has started playing.
                mListener?.onChange(music)
                mRxManager.post(
                    RxBusCode.UI_MUSIC_LIST_STATES_For_Server,
                    music
                )
            }
        } catch (e: IOException) {
            // Only IOException is caught. The try covers both players, so a failure loading the
            // muted copy also skips the audible player.
            e.printStackTrace()
        }
    }

    /**
     * Clears the current track and pauses. Both lists are left as they are, so the next playPause
     * starts again from the first track of the source list.
     */
    fun removeAll() {
        mCurUUID = ""
        pause()
    }

    fun updatePlayItem() {
        updateCurPlayMusic()
    }

    /**
     * Plays the track with this uuid from the current mode's source list, or does nothing if it is
     * not there.
     */
    fun resetPlay(uuid: String) {
        mCurUUID = uuid

        val curMusic = getMPlayingItem()

        curMusic?.let { playWithVisualizer(it) }
    }

    /**
     * With no current track it plays the first track of the source list. While playing it pauses,
     * and while paused it resumes. Otherwise it starts the current track from the beginning.
     */
    fun playPause() {

        if (isMusicListLoading()) {
            return
        }

        if (isPreparing()) {
            return
        } else {
            if (mMusicArray.isEmpty() || getMMusicSourceArray().isEmpty()) {
                return
            }
        }

        if (mCurUUID.isEmpty()) {
            val firstMusic = getMMusicSourceArray().firstOrNull()
            mCurUUID = firstMusic?.uuid ?: ""
            val curMusic = getMPlayingItem()
            curMusic?.let { playWithVisualizer(it) }
        } else if (isPlaying) {
            pause()
        } else if (isPausing()) {
            resume()
        } else {
            val curMusic = getMPlayingItem()
            curMusic?.let { playWithVisualizer(it) }
        }


    }

    /**
     * Called from mPreparedListener and resume. It restores the progress counter and restarts the
     * ticker, calling removeCallbacks first so only one tick loop runs. It then asks for audio
     * focus and listens for the audio-becoming-noisy broadcast.
     */
    private fun start() {

        mPlayer!!.start()
        isPausing = false
        this.mCurrentPosition = mBeforeCurrentPosition
        mHandler.removeCallbacks(mBackgroundRunnable)
        mHandler.post(mBackgroundRunnable)
        mAudioManager!!.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )

        // Every registration made here is paired with the unregister in pause() or stop().
        isNoisyRegistered = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                mNoisyReceiver,
                mNoisyFilter, RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                mNoisyReceiver,
                mNoisyFilter
            )
        }

    }

    /**
     * Does nothing unless the audible player is playing, so the receiver is not unregistered a
     * second time. Otherwise it saves the position for start(), stops the ticker and gives up
     * audio focus.
     */
    private fun pause() {

        if (!isPlaying) {
            return
        }

        silentVisualizer?.enabled = false
        visualizer?.enabled = false



        if (isSilentPlay) {
            mSilentPlayer?.pause()
        }

        mPlayer?.pause()

        mBeforeCurrentPosition = this.mCurrentPosition

        isPausing = true
        mHandler.removeCallbacks(mBackgroundRunnable)
        mAudioManager!!.abandonAudioFocus(this)
        unregisterReceiver(mNoisyReceiver)
        isNoisyRegistered = false
        mListener?.onPlayerPause()
    }

    /**
     * Acts only after pause(). It restarts the muted copy first, then the audible player through
     * start(), which resets the progress counter to the saved position.
     */
    private fun resume() {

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
        silentVisualizer?.enabled = true
        visualizer?.enabled = true
    }

    /**
     * In SHUFFLE mode it goes through playFinishedHandle, which advances in the shuffled list. In
     * every other mode it advances in the ordered list, including modes where a finished track
     * repeats.
     */
    fun next() {
        checkError {
            when (mode) {
                SHUFFLE -> {
                    playFinishedHandle()
                }
                else -> {
                    increaseID()
                    val curMusic = getMPlayingItem()
                    curMusic?.let { playWithVisualizer(it) }
                }
            }
        }
    }

    /**
     * Steps back in the ordered list. In SHUFFLE mode, however, it calls playFinishedHandle, which
     * moves forward in the shuffled list just like next().
     */
    fun prev() {
        checkError {
            when (mode) {
                SHUFFLE -> {
                    playFinishedHandle()
                }
                else -> {
                    reduceID()
                    val curMusic = getMPlayingItem()
                    curMusic?.let { playWithVisualizer(it) }
                }
            }
        }
    }

    //当列表为空的时候，不能播放
    private fun checkError(action: () -> Unit) {

        // Runs the action only when no scan is running and the current source list has tracks; in
        // all other cases it returns silently.
        if (musicScanUtil != null && musicScanUtil!!.isRunning) {

        } else {

            if (
                isMusicListLoading().not()
                && (getMMusicSourceArray().isNotEmpty())
                && (getMMusicSourceArray().size != 0)
            ) {
                action()
            } else {
                return
            }

        }
    }

    /**
     * In LOOP and SHUFFLE the current uuid moves one step forward. In other modes it stays, so the
     * same track starts again from zero.
     */
    private fun playFinishedHandle() {
        checkError {
            when (mode) {
                LOOP, SHUFFLE -> {
                    increaseID()
                }
                else -> {
                    //其他模式不切换歌曲
                }
            }

            val curMusic = getMPlayingItem()
            curMusic?.let { playWithVisualizer(it) }
        }

    }

    /**
     * Steps forward with wrap-around. With three tracks, index 2 becomes 3 and wraps to 0. A uuid
     * not in the list counts as index 0 and so lands on index 1, and a single-track list stays on
     * index 0.
     */
    private fun increaseID() {
        var index = getMMusicSourceArray().indexOfFirst { it.uuid == mCurUUID }
        if (index == -1) {
            index = 0
        }
        index += 1
        val nextIndex = if (index < getMMusicSourceArray().size) index else 0

        mCurUUID = getMMusicSourceArray()[nextIndex].uuid
    }

    private fun reduceID() {
        // 通过 mCurUUID 找到对应的 index
        var index = getMMusicSourceArray().indexOfFirst { it.uuid == mCurUUID }
        // A uuid not in the list counts as index 0, so the step back wraps to the last track; for
        // example, index 0 of three tracks goes to index 2.
        if (index == -1) {
            index = 0
        }
        // 计算上一首歌的 index
        val previousIndex = if (index - 1 >= 0) index - 1 else getMMusicSourceArray().size - 1

        // 根据计算得到的 index 获取上一首歌的 uuid
        mCurUUID =  getMMusicSourceArray()[previousIndex].uuid
    }

    /**
     * Acts only while playing or paused. Both counters take the new value so the ticker and a
     * later resume continue from it, both players seek to the closest frame, and the listener gets
     * the new position at once.
     */
    fun seekTo(msc: Int) {
        if (isPlaying || isPausing()) {
            this.mCurrentPosition = msc
            this.mBeforeCurrentPosition = msc
            mPlayer?.seekTo(msc.toLong(), MediaPlayer.SEEK_CLOSEST)
            if (isSilentPlay) {
                mSilentPlayer?.seekTo(msc.toLong(), MediaPlayer.SEEK_CLOSEST)
            }
            mListener?.apply {
                mListener?.onPublish(msc)
            }
        }
    }

    /**
     * Reports the audible player's state; false once stop() has released it.
     */
    val isPlaying: Boolean
        @JvmName("isPlayingNow") get() = mPlayer?.isPlaying ?: false

    // Callers read the playing, loading, mode and listener state in both the property and the call form.
    fun isPlaying(): Boolean = isPlaying

    /**
     * The JvmName annotations give each property getter a distinct JVM name, since a default
     * getter would have the same signature as the matching function, such as isPlaying() or
     * isMusicListLoading().
     */
    val isMusicListLoading: Boolean @JvmName("isMusicListLoadingNow") get() = isMusicListLoading()

    fun getMode(): AppConstant.PlayModeEnum = mode

    fun setMode(value: AppConstant.PlayModeEnum) { mode = value }

    var onPlayEventListener: OnPlayerEventListener?
        @JvmName("playEventListener") get() = mListener
        @JvmName("playEventListener") set(value) { mListener = value }

    fun isPausing(): Boolean {
        return mPlayer != null && isPausing
    }

    private fun isPreparing(): Boolean {
        return mPlayer != null && isPreparing
    }

    val curPlayingMusic: MusicModel?
        @JvmName("curPlayingMusicNow") get() = getMPlayingItem()

    fun getCurPlayingMusic(): MusicModel? = curPlayingMusic

    /** The lamp was switched off: the music stops, the list and the service stay. */
    fun stopPlaybackForPowerOff() {
        if (isPlaying) pause()
    }


    /**
     * Looks up mCurUUID in the current mode's list. Because both lists hold the same objects,
     * switching mode keeps the same current track unless it was removed.
     */
    private fun getMPlayingItem(): MusicModel? {
        return getMMusicSourceArray().find { it.uuid == mCurUUID }

    }

    private fun getMMusicSourceArray(): List<MusicModel> {
        return when (mode) {
            SHUFFLE -> mRandomMusicArray
            else -> mMusicArray
        }
    }

    val curUUID: String
        @JvmName("curUUIDNow") get() = mCurUUID

    fun getCurUUID(): String = curUUID

    fun updateCurUUID(uuid: String) {
        mCurUUID = uuid
    }

    fun clearCurUUID() {
        mCurUUID = ""
    }


    /**
     * Every kind of focus loss pauses playback; regaining focus does not resume it.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                pause()
            }
        }
    }


    /**
     * Stops and releases the players first, then stops any scan and releases the visualizers. It
     * also removes the permission receiver registered in onCreate and clears the Rx subscriptions.
     */
    override fun onDestroy() {

        // 停止播放
        stop()

        // 停止扫描
        musicScanUtil?.let {
            it.stop()
            musicScanUtil = null
        }

        silentVisualizer?.enabled = false
        visualizer?.enabled = false


        silentVisualizer?.release()
        silentVisualizer = null
        visualizer?.release()
        visualizer = null

        unregisterReceiver(receiver)

        mRxManager.clear()

        super.onDestroy()
    }

    /**
     * pause() covers the playing case. The isNoisyRegistered check covers a receiver left
     * registered while nothing plays, such as after a track finished on its own. The players are
     * then reset, released and set to null.
     */
    private fun stop() {
        pause()
        if (isNoisyRegistered) {
            mAudioManager!!.abandonAudioFocus(this)
            unregisterReceiver(mNoisyReceiver)
            isNoisyRegistered = false
        }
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
     * Runs when prepareAsync finishes: it clears the flag that blocked play and playPause, then
     * starts playback.
     */
    private val mPreparedListener = MediaPlayer.OnPreparedListener { mp ->
        isPreparing = false
        start()
    }

    // 播放中每秒推送一次播放进度
    private val mBackgroundRunnable: Runnable by lazy {
        // start() posts the first run at once, so the listener gets the saved position plus 1000
        // right away; a resume at 5000 publishes 6000, then 7000 a second later. The loop ends on
        // the first run that finds the player not playing, and the counter moves only while a
        // listener is set.
        object : Runnable {
            override fun run() {
                if (!isPlaying) {
                    return
                }
                if (mListener != null) {
                    mCurrentPosition += 1000
                    mListener?.onPublish(mCurrentPosition)
                }
                mHandler.postDelayed(this, TIME_UPDATE)
            }
        }
    }

    /**
     * Events sent to the single registered client: track change, progress, pause and resume, the
     * scanned list, scan start and FFT data.
     */
    interface OnPlayerEventListener {
        fun onChange(music: MusicModel?)

        fun onPublish(progress: Int)

        fun onPlayerPause()

        fun onListMusic(musics: List<MusicModel>)
        fun onPlayerResume()

        //开始加载音乐
        fun onStartLoadingMusic()

        fun onMusicFftCapture(model: ByteArray, fft: ByteArray)
    }


    //频域
    override fun onFftDataCapture(
        visualizer: Visualizer?, fft: ByteArray, samplingRate: Int
    ) {
        //通过傅里叶变换 计算在某一个频率上的强度
        var index = 1
        // The Visualizer FFT array holds the real part of the highest bin at index 1 and
        // real-imaginary pairs from index 2. model[0] gets the absolute value of index 1, and
        // model[1..21] the magnitudes of bins 1 to 21. Example: pair (3, 4) gives 5. Values above
        // 127 wrap, so (-128, -128) gives 181, which is stored as -75.
        model[0] = abs(fft[1].toInt()).toByte()
        var i = 2

        while (i < 44) {
            val magnitude =
                hypot(
                    fft[i].toDouble(), fft[i + 1].toDouble()
                ).toInt()
            model[index] = magnitude.toByte()
            index++
            i += 2
        }
        // The listener receives the reused model buffer together with the raw fft array from the
        // Visualizer.
        mListener?.onMusicFftCapture(model, fft)
    }

    //时域
    override fun onWaveFormDataCapture(
        visualizer: Visualizer?, bytes: ByteArray?, samplingRate: Int
    ) {
    }

    /**
     * Returns the live ordered list, not a copy, so it reflects later scans, sorts and removals.
     */
    val musicList: List<MusicModel>
        get() = mMusicArray

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with MultiLanguages.attach before the service uses it; a null
        // context throws at the !! check.
        super.attachBaseContext(MultiLanguages.attach(newBase!!))
    }

    /**
     * Binder returned to clients. service is set in onBind and onRebind and cleared in onUnbind,
     * so clients read null after unbinding.
     */
    class PlayBinder : Binder() {
        @get:JvmName("service") @set:JvmName("service")
        var service: PlayService? = null
        fun getService(): PlayService? {
            return service
        }

        fun setService(value: PlayService?) {
            this.service = value
        }
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Hands the permission result to the handler as a message instead of doing the
                // work inside onReceive.
                Actions.ACTION_REQUEST_PERMISSION_RESULT -> {
                    Log.i("阿木", "说什么呢, 阿橙 ")

                    handler.sendEmptyMessage(PERMISSION_RESULT)
                }
            }
        }
    }

    /**
     * Built during construction on Looper.myLooper(), the looper of the thread creating the
     * service; the !! throws if that thread has none.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(
        Looper.myLooper()!!
    ) {
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                // Each result starts a scan if the list is empty and creates each visualizer at
                // most once. A new Visualizer starts disabled and is enabled only by
                // playWithVisualizer and resume, so one created during playback stays off until
                // the next play or resume.
                PERMISSION_RESULT -> {

                    updateMusicList()

                    if (isSilentPlay) {

                        if (silentVisualizer == null) {
                            if (mSilentPlayer != null) {

                                silentVisualizer = Visualizer(mSilentPlayer!!.audioSessionId)
                                // getCaptureSizeRange returns the minimum and maximum, so index 1
                                // is the largest capture size.
                                silentVisualizer?.captureSize =
                                    Visualizer.getCaptureSizeRange()[1]

                                // The muted copy's visualizer captures FFT only, at a quarter of
                                // the maximum rate, into callbacks that do nothing.
                                silentVisualizer?.setDataCaptureListener(
                                    object : Visualizer.OnDataCaptureListener {
                                        override fun onWaveFormDataCapture(
                                            visualizer: Visualizer,
                                            waveform: ByteArray,
                                            samplingRate: Int
                                        ) {

                                        }


                                        override fun onFftDataCapture(
                                            visualizer: Visualizer,
                                            fft: ByteArray,
                                            samplingRate: Int
                                        ) {


                                        }
                                    },
                                    Visualizer.getMaxCaptureRate() / 4,
                                    false,
                                    true
                                )
                            }
                        }
                    }


                    if (visualizer == null) {
                        // Requires a non-zero audio session id. This visualizer captures FFT only,
                        // at half the maximum rate, and delivers it to this service's
                        // onFftDataCapture.
                        if (mPlayer != null && mPlayer!!.audioSessionId != 0) {

                            visualizer = Visualizer(mPlayer!!.audioSessionId)
                            visualizer?.captureSize =
                                Visualizer.getCaptureSizeRange()[1]

                            visualizer?.setDataCaptureListener(
                                this@PlayService,
                                Visualizer.getMaxCaptureRate() / 2,
                                false,
                                true
                            )

                        }
                    }

                }

            }

        }
    }

}
