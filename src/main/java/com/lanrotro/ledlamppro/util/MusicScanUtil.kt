/*
 * Builds the player's song list off the main thread. start() runs a worker thread that joins the
 * bundled asset tracks with the media-store rows, then posts the joined list to the main looper.
 * The scan thread, the caller and the posted callback share isRunning and isStopped, so both are
 * volatile. stop() only raises a flag that the cursor loop and the callback read. The list reaches
 * the listener on the main thread.
 */
package com.lanrotro.ledlamppro.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.model.MusicModel

/**
 * Collects the songs the player can play: the app's own tracks in assets/musics, then the audio
 * files in the device's media store. The scan runs on its own thread and hands the list to the
 * listener on the main thread.
 */
class MusicScanUtil(private val context: Context, private val listener: ScanResultListener) {

    /**
     * Receives the whole list once per finished scan, on the main thread; it is not called if
     * stop() came before delivery.
     */
    interface ScanResultListener {
        fun onScanResult(musicList: List<MusicModel>)
    }

    /**
     * True from start() until the result is posted back; a second start() in that span returns at
     * once, so one scan thread runs at a time.
     */
    @Volatile
    var isRunning = false
        private set

    /**
     * Set by stop() and cleared by start(); the cursor loop checks it between rows and the posted
     * callback checks it before delivering.
     */
    @Volatile
    private var isStopped = false

    fun start() {
        if (isRunning) return
        isRunning = true
        isStopped = false
        Thread {
            // Asset tracks come first, then media-store tracks; the two lists are only
            // concatenated, not merged or de-duplicated.
            val list = assetMusics() + mediaStoreMusics()
            // isRunning clears only here, so a start() made after stop() but before this post is
            // still ignored.
            Handler(Looper.getMainLooper()).post {
                isRunning = false
                if (!isStopped) listener.onScanResult(list)
            }
        }.start()
    }

    /**
     * The thread is not interrupted: the asset part still runs, the media-store loop ends at its
     * next row, and the finished list is dropped.
     */
    fun stop() {
        isStopped = true
    }

    private fun assetMusics(): List<MusicModel> {
        val folder = AppConstant.MUSIC_ASSERT_FOLD_NAME
        // A missing folder or a failed listing gives no asset tracks instead of failing the scan;
        // a null listing also becomes empty.
        val names = try {
            context.assets.list(folder).orEmpty()
        } catch (e: Exception) {
            emptyArray()
        }
        // Sorting by file name fixes the order of the bundled tracks; the title drops the last
        // extension, so "rain.mp3" becomes "rain".
        return names.sorted().map { name ->
            val path = "$folder/$name"
            MusicModel(
                title = name.substringBeforeLast('.'),
                duration = assetDuration(path),
                path = path,
                fileName = name,
                type = MusicModel.Type.ASSET
            )
        }
    }

    /**
     * Reads the duration tag in ms from the asset's descriptor range. An unopenable asset, a
     * missing tag or a non-numeric tag gives 0, which calcProgress shows as 0 progress.
     */
    private fun assetDuration(path: String): Long = try {
        context.assets.openFd(path).use { fd ->
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } finally {
                // Released in finally so the retriever is freed even when setDataSource or
                // extractMetadata throws.
                retriever.release()
            }
        }
    } catch (e: Exception) {
        0L
    }

    private fun mediaStoreMusics(): List<MusicModel> {
        val list = mutableListOf<MusicModel>()
        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE
        )
        try {
            // Only rows flagged as music are read, sorted by title; a null cursor leaves the list
            // empty.
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                "${MediaStore.Audio.Media.IS_MUSIC} != 0", null, MediaStore.Audio.Media.TITLE
            )?.use { cursor ->
                while (cursor.moveToNext() && !isStopped) {
                    // Column indices follow the projection order, so index 4 is DATA, the file
                    // path; a row without a path is skipped.
                    val path = cursor.getString(4) ?: continue
                    list.add(
                        MusicModel(
                            title = cursor.getString(0),
                            artist = cursor.getString(1),
                            album = cursor.getString(2),
                            duration = cursor.getLong(3),
                            path = path,
                            fileName = cursor.getString(5),
                            fileSize = cursor.getLong(6),
                            type = MusicModel.Type.LOCAL
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Without the media permission the store cannot be read; the app's own tracks remain.
            LogUtil.e("TAG_MUSIC/", "music scan failed: $e")
        }
        // Rows read before a stop or an exception are still returned.
        return list
    }
}
