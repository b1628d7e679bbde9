/*
 * Runs microphone capture as a foreground service and passes the recorder's status callbacks to a
 * listener held in the companion object. onCreate creates the notification channel and builds the
 * recorder. onStartCommand posts the foreground notification and then starts capture, and
 * onDestroy stops the recorder and releases it. The companion also requests the notification and
 * record-audio permissions, and runs a callback only when they are granted.
 */
package com.lanrotro.ledlamppro.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaRecorder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.string
import tech.oom.idealrecorder.IdealRecorder
import tech.oom.idealrecorder.StatusListener

class BaseMicService : Service() {

    companion object {
        /**
         * Shared by every instance; startRecord does not start the recorder until it has been set.
         */
        lateinit var statusListener: StatusListener

        private fun hasStatusListener() = this::statusListener.isInitialized

        /**
         * Asks for both permissions in one request, each with its own title and description. The
         * callback's first argument is ignored, and onGranted runs only when granted is true, so a
         * denial ends the flow here.
         */
        fun PermissionNoticationAndRecord(context: Context, onGranted: () -> Unit) {
            PermissionsUtils.requestPermission(
                context,
                listOf(
                    PermissionsUtils.Permission(
                        listOf(
                            Manifest.permission.POST_NOTIFICATIONS
                        ).toTypedArray(),
                        string(R.string.notify_title_permission),
                        string(R.string.notify_desc_permission)
                    ),
                    PermissionsUtils.Permission(
                        listOf(
                            Manifest.permission.RECORD_AUDIO
                        ).toTypedArray(),
                        string(R.string.record_title_permission),
                        string(R.string.record_desc_permission)
                    )
                )
            ) { _, granted ->
                if (granted) {
                    onGranted.invoke()
                }
            }
        }
    }


    private val NOTIFICATION_ID = 1
    private val CHANNEL_ID = "NotificationMIC"
    private lateinit var notificationManager: NotificationManager
    private var idealRecorder: IdealRecorder? = null
    private var recordConfig: IdealRecorder.RecordConfig? = null
    /**
     * Keeps the recorder from being started or stopped twice, for example when onStartCommand
     * arrives again for a service that is already running.
     */
    private var isStart = false

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel =
            NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)
        initRecord()
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()
        startRecord()
        // Asks the system to recreate the service after it is killed. The intent is never read, so
        // a null redelivered intent changes nothing.
        return START_STICKY
    }

    private fun showForegroundNotification() {
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(string(R.string.foreground_service))
            .setContentText(string(R.string.record_running)).setSmallIcon(R.mipmap.ic_logo)
            .setColor(Color.BLUE).build()

        startForeground(NOTIFICATION_ID, notification)
    }


    private fun initRecord() {
        // Builds the config and the recorder only once, with the maximum record time set to
        // Int.MAX_VALUE.
        if (recordConfig == null && idealRecorder == null) {
            recordConfig =
                IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 22050, 16, 2)

            idealRecorder =
                IdealRecorder.getInstance().setRecordConfig(recordConfig)
                    .setMaxRecordTime(Int.MAX_VALUE.toLong())
                    .setVolumeInterval(100)
        }
    }

    private fun startRecord() {
        // With no listener set, nothing starts and isStart stays false, so a later start command
        // can still begin capture once a listener exists.
        if (!isStart && hasStatusListener()) {
            idealRecorder?.setStatusListener(statusListener)
            idealRecorder?.start()
            isStart = true
        }
    }

    private fun stopRecord() {
        if (isStart) {
            idealRecorder?.stop()
            isStart = false
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        stopRecord()
        idealRecorder?.released()
    }

    /**
     * Writes the companion field, so the listener is shared by all instances and must be set
     * before onStartCommand for capture to start.
     */
    fun initializeListener(listener: StatusListener) {
        statusListener = listener
    }
}
