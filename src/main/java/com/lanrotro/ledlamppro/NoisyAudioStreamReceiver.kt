package com.lanrotro.ledlamppro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.service.PlayService

/**
 * Registered by the player only while it plays: when the headphones are pulled out it asks the
 * player to pause, so the music does not carry on through the speaker.
 */
class NoisyAudioStreamReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            context.startService(Intent(context, PlayService::class.java).setAction(Actions.ACTION_MEDIA_PLAY_PAUSE))
        }
    }
}
