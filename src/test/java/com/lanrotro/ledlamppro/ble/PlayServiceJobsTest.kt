/*
 * Drives the music service through its binder with a listener that logs list, loading and FFT
 * events into heard. Tests feed an FFT buffer straight to the capture callback. They scan tracks
 * whose media info is registered with ShadowMediaPlayer so the shadow player can prepare them, or
 * send the permission-result broadcast that starts a media-store scan. Playback tests let queued
 * player work run with BleRig.idle before reading curUUID and isPlaying.
 */
package com.lanrotro.ledlamppro.ble

import android.content.Intent
import android.media.MediaPlayer
import android.provider.MediaStore.Audio.Media
import androidx.core.content.contentValuesOf
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.service.PlayService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Jobs J46-J47: the music service as the music tabs bind it. */
@RunWith(RobolectricTestRunner::class)
class PlayServiceJobsTest {
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty log.
     */
    private val heard = mutableListOf<String>()

    private val listener = object : PlayService.OnPlayerEventListener {
        override fun onChange(music: MusicModel?) = Unit
        override fun onPublish(progress: Int) = Unit
        override fun onPlayerPause() = Unit
        override fun onListMusic(musics: List<MusicModel>) { heard += "list " + musics.joinToString() }
        override fun onPlayerResume() = Unit
        override fun onStartLoadingMusic() { heard += "loading" }
        // Only the first three band magnitudes are logged, which is enough to check the byte-pair
        // conversion.
        override fun onMusicFftCapture(model: ByteArray, fft: ByteArray) { heard += "fft " + model.take(3).joinToString(" ") }
    }

    private fun bound(): PlayService {
        val service = Robolectric.buildService(PlayService::class.java).create().get()
        // The listener is attached through the binder's service, the same path the music screens
        // use.
        return (service.onBind(Intent()) as PlayService.PlayBinder).service!!.also { it.onPlayEventListener = listener }
    }

    @Test
    fun j46_fftCaptureReachesListenerAsBandMagnitudes() {
        val service = bound()
        // Each band is the magnitude of a byte pair: (0, −10) gives 10, (3, 4) gives 5, (6, 8)
        // gives 10, which is the expected "fft 10 5 10".
        val fft = ByteArray(64).also { it[1] = -10; it[2] = 3; it[3] = 4; it[4] = 6; it[5] = 8 }
        // No visualizer object is passed; the capture rate is given as 44100.
        service.onFftDataCapture(null, fft, 44100)
        assertEquals(listOf("fft 10 5 10"), heard)
    }

    /** Tracks the player can prepare, scanned into the service. */
    private fun PlayService.scanned(vararg names: String) = names.map { name ->
        MusicModel(title = name, duration = 60000, path = "/music/$name.mp3").also {
            // MediaInfo(duration 60000 ms, preparation delay 0) lets the shadow player finish
            // preparing as soon as its posted work runs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(60000, 0))
        }
    }.also { onScanResult(it) }

    @Test
    fun j47_trackThatFailsToPrepareLeavesNextTrackPlayable() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Collects the shadow of every player the service creates, so the test can find the one
        // stuck preparing.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val service = bound()
        // Both tracks are registered as playable first; the line below then overrides the first
        // one.
        val (bad, good) = service.scanned("bad", "good")
        // The first track's file is corrupt: the player never gets it prepared and reports an error instead.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bad.path), ShadowMediaPlayer.MediaInfo(60000, -1))
        service.playPause()
        // A negative preparation delay keeps the bad track's player in PREPARING. Its error
        // listener is fired here, as a real player would do on a corrupt file.
        players.single { it.state == ShadowMediaPlayer.State.PREPARING }.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        // Skipping after the failure must build a fresh working player for the second track.
        service.next()
        // Runs the posted preparation so that playback actually starts.
        BleRig.idle()
        assertEquals(good.uuid, service.curUUID)
        assertTrue(service.isPlaying)
    }

    @Test
    fun j47_removedStoppedTrackLeavesPlayPauseOnFirstTrack() {
        val service = bound()
        val (first, second) = service.scanned("first", "second")
        // Removes the first track while nothing is playing, so play/pause has to start on the
        // track that is now first.
        service.removeMusicPlayItem(first.path, first.uuid)
        service.playPause()
        BleRig.idle()
        assertEquals(second.uuid, service.curUUID)
        assertTrue(service.isPlaying)
    }

    @Test
    fun j47_permissionResultScansMusicForListener() {
        // Two songs and a ringtone filed in the device's media store (which names each file).
        val resolver = BleRig.app.contentResolver
        // Three media-store rows. IS_MUSIC is 1 only for the first two (i < 2), so the ringtone
        // must be filtered out by the scan.
        val files = listOf(
            MusicModel("Rain", "Bo", "Sea", 201000, "", "rain.mp3", 3216000),
            MusicModel("Blue", "Ann", "Sky", 185000, "", "blue.mp3", 2960000),
            MusicModel("Bell", "", "", 2000, "", "bell.ogg", 16000),
        ).mapIndexed { i, song ->
            val row = resolver.insert(Media.EXTERNAL_CONTENT_URI, contentValuesOf(Media.TITLE to song.title, Media.ARTIST to song.artist,
                Media.ALBUM to song.album, Media.DURATION to song.duration, Media.DISPLAY_NAME to song.fileName, Media.SIZE to song.fileSize,
                Media.IS_MUSIC to if (i < 2) 1 else 0))!!
            // The path is read back from the DATA column the provider filled in, so the expected
            // models match the scanned ones field for field.
            song.copy(path = resolver.query(row, arrayOf(Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) })
        }
        bound()
        // The permission result is what starts the scan; the service registered its receiver when
        // it was created in bound().
        BleRig.app.sendBroadcast(Intent(Actions.ACTION_REQUEST_PERMISSION_RESULT))
        // Waits for both events: the loading notice and then the list.
        BleRig.until { heard.size == 2 }
        // The songs by title; the ringtone is no music.
        assertEquals(listOf("loading", "list " + listOf(files[1], files[0]).joinToString()), heard)
    }
}
