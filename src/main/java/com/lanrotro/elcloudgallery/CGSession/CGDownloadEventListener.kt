/*
 * Times each phase of one OkHttp call by storing a start timestamp in one callback and turning it
 * into a duration in the matching end callback. The phases are DNS lookup, TCP connect, TLS
 * handshake, connection acquisition and the wait from sending request headers to receiving
 * response headers. When the call ends or fails, one debug line logs those phases, the total time,
 * any failure type and the URL, but only while CGSession.profileDownload is set.
 */
package com.lanrotro.elcloudgallery.CGSession

import android.util.Log
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol

private class CGDownloadEventListener(private val call: Call) : EventListener() {
    private val callStartAt = System.currentTimeMillis()
    /**
     * Starts true and only connectStart clears it, so a call served by a pooled connection logs
     * reused=true with tcp and tls left at zero.
     */
    private var reused   = true
    private var dnsStartAt = 0L; private var dnsMs = 0L
    private var connStartAt = 0L; private var tcpMs = 0L
    private var tlsStartAt = 0L; private var tlsMs = 0L
    private var acquireMs = 0L
    private var reqStartAt = 0L; private var thinkMs = 0L

    override fun dnsStart(call: Call, domainName: String) { dnsStartAt = System.currentTimeMillis() }
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        dnsMs = System.currentTimeMillis() - dnsStartAt
    }
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        reused = false; connStartAt = System.currentTimeMillis()
    }
    override fun secureConnectStart(call: Call) { tlsStartAt = System.currentTimeMillis() }
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        tlsMs = System.currentTimeMillis() - tlsStartAt
    }
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        // The connect span includes the TLS handshake, so TLS time is subtracted: a connect from
        // 100 to 190 with TLS from 130 to 180 gives tcp = 90 - 50 = 40 ms.
        tcpMs = System.currentTimeMillis() - connStartAt - tlsMs
    }
    override fun connectionAcquired(call: Call, connection: Connection) {
        // Measured from call start, so it also includes DNS, connect and TLS time whenever a new
        // connection had to be built.
        acquireMs = System.currentTimeMillis() - callStartAt // czas czekania na pulę/reuse
    }
    override fun requestHeadersStart(call: Call) { reqStartAt = System.currentTimeMillis() }
    /**
     * If request headers never started, thinkMs stays 0 instead of becoming a huge value.
     */
    override fun responseHeadersStart(call: Call) { if (reqStartAt > 0) thinkMs = System.currentTimeMillis() - reqStartAt }
    override fun callEnd(call: Call) { logLine(null) }
    override fun callFailed(call: Call, ioe: IOException) { logLine(ioe) }

    // Podsumowanie pojedynczego żądania.
    private fun logLine(err: IOException?) {
        if (!CGSession.profileDownload) return
        val total = System.currentTimeMillis() - callStartAt
        val suffix = if (err != null) " FAILED=${err.javaClass.simpleName}" else ""
        Log.d("===== CGSession: ",
            "EVT reused=$reused acquire=${acquireMs}ms dns=${dnsMs}ms tcp=${tcpMs}ms tls=${tlsMs}ms " +
                    "think=${thinkMs}ms total=${total}ms${suffix} ${call.request().url}")
    }
}
