/*
 * Formats timestamped trace lines and hands them to one background daemon thread, which appends
 * them to up to two log files. The first file is in the app's external files dir, or the public
 * Download dir if that is unavailable; the second is in the internal files dir. Every trace
 * overload ends in traceInternal, which returns at once while DIAGNOSTIC_ENABLED is false. On the
 * IO thread, writeLine picks the files, writes any queued pending lines first, and clears the
 * queue once any file accepts the write. A session header goes at the top of each path the first
 * time it is written in the process, and again after an oversized file is emptied.
 */
package com.lanrotro.ledlamppro.util

import android.os.Build
import android.os.Environment
import android.os.Process
import android.util.Log
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Executors

/**
 * BLE 端到端 trace 日志工具。
 *
 * 写入两个可能的位置：
 *  1. App 外部存储: /sdcard/Android/data/<pkg>/files/ble_trace.log
 *     —— 不可用时退回公共 Download 目录
 *  2. App 内部: /data/data/<pkg>/files/ble_trace.log
 *
 * 每条日志加时间戳；不抛异常，IO 在单独的后台线程执行。
 */
object BleTrace {
    private const val TAG = "BleTrace"
    private const val FILE_NAME = "ble_trace.log"
    /**
     * Checked before each append, so a file grows past this by at most one batch; the next write
     * to a file over 8 MB empties it first.
     */
    private const val MAX_FILE_BYTES = 8 * 1024 * 1024L   // 超过 8MB 截断一次（避免无限增长）
    /**
     * SimpleDateFormat is not thread-safe and trace may be called from any thread, so every format
     * call locks on this instance.
     */
    private val timeFmt = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)
    /**
     * A single thread keeps lines in call order and confines pending and sessionHeaderWrittenPaths
     * to one thread, so they need no locking; being a daemon, it does not keep the process alive.
     */
    private val ioExecutor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "ble-trace-io").apply { isDaemon = true }
    }
    /**
     * Holds absolute paths that already got a header in this process; a path is removed when its
     * file is truncated, so the header is written again.
     */
    private val sessionHeaderWrittenPaths = mutableSetOf<String>()
    // 文件 resolve 失败或全部写入失败时暂存到 pending（最多 500 条），
    // 下一条写入成功的日志到达时一起写出。
    private val pending = ArrayList<String>()

    @Suppress("NOTHING_TO_INLINE")
    fun trace(msg: String) =
        traceInternal(msg, Log.DEBUG)

    @Suppress("NOTHING_TO_INLINE")
    fun trace(sourceTag: String, msg: String, priority: Int = Log.DEBUG) =
        traceInternal("[$sourceTag] $msg", priority)

    @Suppress("NOTHING_TO_INLINE")
    fun trace(sourceTag: String, prefix: String, e: Throwable, priority: Int = Log.ERROR) {
        // Keeps only the top four frames, joined as "Cls.method:line <- Cls.method:line ...".
        val st = e.stackTrace.take(4).joinToString(" <- ") {
            "${it.className}.${it.methodName}:${it.lineNumber}"
        }
        trace(sourceTag, "$prefix EXCEPTION ${e.javaClass.simpleName} msg=${e.message} @ $st", priority)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun traceInternal(msg: String, priority: Int) {
        if (!DIAGNOSTIC_ENABLED) return
        // The timestamp is taken on the caller's thread, so it records when trace was called, not
        // when the IO thread gets to it.
        val line = synchronized(timeFmt) { timeFmt.format(Date()) } + " $msg"
        // runCatching swallows a rejected submission, so tracing never throws into the caller.
        runCatching { ioExecutor.execute { writeLine(line) } }
    }

    private fun writeLine(line: String) {
        val files = resolveFiles()
        if (files.isEmpty()) {
            // resolve 失败（e.g. app 还没完成初始化）：先缓存，等下一条 resolve 成功的日志到达一起写
            if (pending.size < 500) pending.add(line)
            return
        }
        // Each file that is written receives the whole snapshot before the new line, so with two
        // files both get the queued lines.
        val pendingSnapshot = if (pending.isNotEmpty()) pending.toList() else emptyList<String>()
        var wroteAny = false
        for (f in files) try {
            appendLines(f, pendingSnapshot, line)
            wroteAny = true
        } catch (_: Throwable) { /* 单个文件失败不影响另一个 */ }
        // Pending is cleared if at least one file took the write; if none did, the new line is
        // queued, and past 500 queued lines new ones are dropped.
        if (wroteAny) {
            pending.clear()
        } else {
            if (pending.size < 500) pending.add(line)
        }
    }

    /** 返回外部+内部两个候选日志文件（按路径去重）。 */
    private fun resolveFiles(): List<File> {
        return try {
            val ctx = AppManager.context
            val out = mutableListOf<File>()
            // The fallback runs only when getExternalFilesDir returns null, because out.add
            // returns a non-null Boolean inside let.
            ctx.getExternalFilesDir(null)?.let { out.add(File(it, FILE_NAME)) }
                ?: out.add(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FILE_NAME))
            out.add(File(ctx.filesDir, FILE_NAME))
            // 去重 (path)
            val seen = HashSet<String>()
            // seen.add returns false for a repeated path, so only the first File per absolute path
            // is kept.
            out.filter { seen.add(it.absolutePath) }
        } catch (_: Throwable) { emptyList() }
    }

    @Throws(IOException::class)
    private fun appendLines(file: File, pendingSnapshot: List<String>, line: String) {
        file.parentFile?.mkdirs()
        if (file.length() > MAX_FILE_BYTES) {
            file.writeText("")
            sessionHeaderWrittenPaths.remove(file.absolutePath)
        }
        // Opens in append mode, so earlier lines stay unless the size check emptied the file.
        FileWriter(file, true).use { w ->
            if (sessionHeaderWrittenPaths.add(file.absolutePath)) {
                w.append(sessionHeader()).append('\n')
                w.append("traceFile=").append(file.absolutePath).append('\n')
            }
            // 先写出之前暂存的 pending
            for (pendingLine in pendingSnapshot) {
                w.append(pendingLine).append('\n')
            }
            w.append(line).append('\n')
        }
    }

    private fun sessionHeader(): String {
        // Any failure or missing device ends up as "bleName=null" in the header.
        val dev = runCatching { getCurElkDevice() }.getOrNull()?.originalName
        return buildString {
            append("\n").append("==================== BLE TRACE SESSION ")
            append(synchronized(timeFmt) { timeFmt.format(Date()) })
            append(" ====================\n")
            append("device=").append(Build.MANUFACTURER).append('/').append(Build.MODEL).append(' ')
            append("android=").append(Build.VERSION.RELEASE).append("(API ${Build.VERSION.SDK_INT})\n")
            append("appId=com.lanrotro.ledlamppro version=5.19.14(416) ")
            append("buildType=release\n")
            append("processPid=${Process.myPid()} ")
            append("bleName=${dev} ")
        }
    }

    /** 无操作。 */
    fun trace(prefix: String, e: Throwable) {
    }

    /** 关闭诊断日志：false 时所有 trace() 调用 no-op，不打日志不写文件。*/
    const val DIAGNOSTIC_ENABLED = false
}
