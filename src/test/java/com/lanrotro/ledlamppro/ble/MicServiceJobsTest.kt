/*
 * Checks that the microphone service, built and started under Robolectric, posts a foreground
 * notification and hands recorded samples to the status listener. The second case clears that
 * listener by reflection before the service is created and checks that the notification still
 * appears. Each test grants audio and notification permissions before building the service and
 * destroys it at the end.
 */
package com.lanrotro.ledlamppro.ble

import android.Manifest
import com.lanrotro.ledlamppro.service.BaseMicService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.oom.idealrecorder.StatusListener

/** Job J48: the phone-microphone service as the mic tabs start it. */
@RunWith(RobolectricTestRunner::class)
class MicServiceJobsTest {
    @Test
    fun j48_micServiceRunsInForegroundAndHandsSamplesToListener() {
        // The permissions are granted before the service is built, so its create and start steps
        // already run with audio and notification access.
        shadowOf(BleRig.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val heard = mutableListOf<String>()
        // statusListener is static, as the other test's null receiver shows, so a listener set
        // through this throwaway instance is the one the service built below uses.
        BaseMicService().initializeListener(object : StatusListener() {
            override fun onStartRecording() { heard += "start" }
            // Only non-empty buffers count, so an empty read cannot satisfy the wait below.
            override fun onRecordData(data: ShortArray, length: Int) { if (length > 0) heard += "data" }
        })
        val service = Robolectric.buildService(BaseMicService::class.java).create().startCommand(0, 0).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // Samples arrive off the test thread, so this waits for the first non-empty buffer before
        // checking the order.
        BleRig.until { "data" in heard }
        // onStartRecording must come before any data, so "start" is first; the whole list is the
        // failure message.
        assertTrue(heard.toString(), heard.firstOrNull() == "start" && "data" in heard)
        // Ends the service so the recording it started does not carry into later tests.
        service.onDestroy()
    }

    @Test
    fun j48_micServiceRestartedBeforeAnyScreenSetsListenerRunsInForeground() {
        shadowOf(BleRig.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // The system recreates the sticky service in a new process, where no mic screen has set the listener yet.
        BaseMicService::class.java.getDeclaredField("statusListener").apply { isAccessible = true }.set(null, null)
        val service = Robolectric.buildService(BaseMicService::class.java).create().startCommand(0, 0).get()
        // The foreground notification must appear even though no listener exists.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        service.onDestroy()
    }
}
