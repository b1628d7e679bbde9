/*
 * Sends at most one broadcast per 500 ms window, with all state handled on the main looper, so
 * request may be called from any thread. The first request sends at once and opens a window; later
 * requests only set pending.
 */
package com.lanrotro.ledlamppro.util

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.lanrotro.ledlamppro.MyApp

/**
 * 主动广播合并器: 在固定窗口时长内，多次请求只发送一次广播。
 */
internal class BroadcastCoalescer(private val broadcastAction: String) {
    private val handler = Handler(Looper.getMainLooper())
    private var windowOpen = false
    private var pending = false

    fun request() {
        handler.post {
            if (windowOpen) {
                pending = true
            } else {
                windowOpen = true
                sendNow()
                handler.postDelayed({ onWindowEnd() }, WINDOW_MS)
            }
        }
    }

    /**
     * Requests at 0, 100 and 300 ms give broadcasts at 0 and 500 ms, and the window closes at 1000
     * ms if nothing else arrived.
     */
    private fun onWindowEnd() {
        if (pending) {
            // 窗口期内有积压请求, 补发一条广播再开新窗口
            pending = false
            sendNow()
            handler.postDelayed({ onWindowEnd() }, WINDOW_MS)
        } else {
            windowOpen = false
        }
    }

    private fun sendNow() {
        MyApp.instance.sendBroadcast(Intent().apply {
            action = broadcastAction
        })
    }

    companion object {
        private const val WINDOW_MS = 500L
    }
}
