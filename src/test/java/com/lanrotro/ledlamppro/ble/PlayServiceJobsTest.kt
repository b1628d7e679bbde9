package com.lanrotro.ledlamppro.ble

import android.content.Intent
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.service.PlayService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** P5 jobs J46-J47: the music service as the music tabs bind it. */
@RunWith(RobolectricTestRunner::class)
class PlayServiceJobsTest {
    private val heard = mutableListOf<String>()

    private val listener = object : PlayService.OnPlayerEventListener {
        override fun onChange(music: MusicModel?) = Unit
        override fun onPublish(progress: Int) = Unit
        override fun onPlayerPause() = Unit
        override fun onListMusic(musics: List<MusicModel>) { heard += "list ${musics.size}" }
        override fun onPlayerResume() = Unit
        override fun onStartLoadingMusic() { heard += "loading" }
        override fun onMusicFftCapture(model: ByteArray, fft: ByteArray) { heard += "fft " + model.take(3).joinToString(" ") }
    }

    private fun bound(): PlayService {
        val service = Robolectric.buildService(PlayService::class.java).create().get()
        return (service.onBind(Intent()) as PlayService.PlayBinder).service!!.also { it.onPlayEventListener = listener }
    }

    @Test
    fun j46_fftCaptureReachesListenerAsBandMagnitudes() {
        val service = bound()
        val fft = ByteArray(64).also { it[1] = -10; it[2] = 3; it[3] = 4; it[4] = 6; it[5] = 8 }
        service.onFftDataCapture(null, fft, 44100)
        assertEquals(listOf("fft 10 5 10"), heard)
    }

    @Test
    fun j47_permissionResultScansMusicForListener() {
        bound()
        BleRig.app.sendBroadcast(Intent(Actions.ACTION_REQUEST_PERMISSION_RESULT))
        BleRig.idle()
        BleRig.idle(500)
        assertEquals(listOf("loading", "list 0"), heard)
    }
}
