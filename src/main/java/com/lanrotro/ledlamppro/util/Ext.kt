package com.lanrotro.ledlamppro.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt

/*
 * Resource, screen, navigation and timer helpers shared by the whole app. Helpers without a
 * context argument read the application context from AppManager.
 */

fun string(@StringRes id: Int): String = AppManager.context.getString(id)

@JvmName("stringOf")
fun Int.string(): String = string(this)

fun color(@ColorRes id: Int): Int = ContextCompat.getColor(AppManager.context, id)

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@JvmName("colorOf")
fun color(context: Context?, @ColorRes id: Int): Int = ContextCompat.getColor(context ?: AppManager.context, id)

/** The strings of a string-array resource. */
fun array(@ArrayRes id: Int): Array<String> = AppManager.context.resources.getStringArray(id)

@JvmName("arrayOf")
fun Int.array(): Array<String> = array(this)

/** The values of an integer-array (or colour array) resource. */
fun intArray(@ArrayRes id: Int): IntArray = AppManager.context.resources.getIntArray(id)

@JvmName("intArrayOf")
fun Int.intArray(): IntArray = intArray(this)

/** The resource ids (drawables or strings) listed by a typed-array resource, in order. */
fun drawables(@ArrayRes id: Int): IntArray {
    val typedArray = AppManager.context.resources.obtainTypedArray(id)
    val ids = IntArray(typedArray.length()) { typedArray.getResourceId(it, 0) }
    typedArray.recycle()
    return ids
}

@JvmName("drawablesOf")
fun Int.drawables(): IntArray = drawables(this)

private val density: Float
    get() = AppManager.context.resources.displayMetrics.density

/** dp to px. */
fun getDp(dp: Int): Int = (dp * density).roundToInt()

@JvmName("getDpOf")
fun Int.getDp(): Int = getDp(this)

fun getDp(dp: Float): Float = dp * density

@JvmName("getDpOf")
fun Float.getDp(): Float = getDp(this)

val Int.dp: Int
    @JvmName("intDp") get() = getDp(this)

val Float.dp: Float
    @JvmName("floatDp") get() = getDp(this)

/** Screen width in px. */
val phoneWidth: Int
    @JvmName("phoneWidth") get() = AppManager.context.resources.displayMetrics.widthPixels

/** Screen height in px. */
val phoneHeight: Int
    @JvmName("phoneHeight") get() = AppManager.context.resources.displayMetrics.heightPixels

fun getPhoneWidth(): Int = phoneWidth

fun getPhoneHeight(): Int = phoneHeight

/** The colour with its alpha set to alpha (0..1). */
fun withAlphaComponent(color: Int, alpha: Float): Int =
    Color.argb((alpha.coerceIn(0f, 1f) * 255).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

@JvmName("withAlphaComponentOf")
fun Int.withAlphaComponent(alpha: Float): Int = withAlphaComponent(this, alpha)

/** True when the system is in night mode. */
fun isSystemDarkMode(context: Context): Boolean =
    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** An image from the app's assets, e.g. "bg/ic_bg1.png". */
fun loadDrawableFromAsset(context: Context, path: String): BitmapDrawable =
    context.assets.open(path).use { BitmapDrawable(context.resources, BitmapFactory.decodeStream(it)) }

@JvmName("loadDrawableFromAssetOf")
fun Context.loadDrawableFromAsset(path: String): BitmapDrawable = loadDrawableFromAsset(this, path)

/**
 * Starts activity with params as intent extras. From a context that is not an activity the new
 * activity gets its own task.
 */
fun internalStartActivity(
    context: Context,
    activity: Class<out Activity>,
    params: Array<out Pair<String, Any?>> = emptyArray()
) {
    val intent = Intent(context, activity)
    params.forEach { (key, value) ->
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

@JvmName("internalStartActivityOf")
fun Context.internalStartActivity(activity: Class<out Activity>, params: Array<out Pair<String, Any?>> = emptyArray()) =
    internalStartActivity(this, activity, params)

inline fun <reified T : Activity> Context.internalStartActivity(vararg params: Pair<String, Any?>) =
    internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    internalStartActivity(this, T::class.java, params)

private val delayTimer by lazy { Timer("scheduleDelay", true) }

/** Runs block once after delay ms, on the timer thread. */
fun scheduleDelay(delay: Long, block: () -> Unit): TimerTask {
    val task = object : TimerTask() {
        override fun run() {
            block()
        }
    }
    delayTimer.schedule(task, delay)
    return task
}

/** Runs block every period ms after delay ms, on the timer thread, until the task is cancelled. */
fun scheduleDelayCycle(delay: Long, period: Long, block: (TimerTask) -> Unit): TimerTask {
    val task = object : TimerTask() {
        override fun run() {
            block(this)
        }
    }
    delayTimer.schedule(task, delay, period)
    return task
}

val Activity.isActivityValid: Boolean
    get() = !isFinishing && !isDestroyed

/** Seconds since the epoch. */
fun timeStamp(): Long = System.currentTimeMillis() / 1000

val curHour: Int
    @JvmName("curHour") get() = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

val curMinute: Int
    @JvmName("curMinute") get() = Calendar.getInstance().get(Calendar.MINUTE)

fun getCurHour(): Int = curHour

fun getCurMinute(): Int = curMinute

/** "HH:mm". */
fun getTimeStr(hour: Int, minute: Int): String = String.format(Locale.US, "%02d:%02d", hour, minute)

/** Milliseconds as "mm:ss". */
fun ms2TimeFormat(ms: Number): String {
    val seconds = ms.toLong() / 1000
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}

@JvmName("ms2TimeFormatOf")
fun Number.ms2TimeFormat(): String = ms2TimeFormat(this)

fun getStringToDate(date: String, pattern: String): Long =
    SimpleDateFormat(pattern, Locale.US).parse(date)?.time ?: 0L

fun Float.roundTo2DecimalPlaces(): Double = (this * 100).roundToInt() / 100.0

fun String.isNumeric(): Boolean = isNotEmpty() && all { it.isDigit() }

@JvmName("isNumericOf")
fun isNumeric(string: String): Boolean = string.isNumeric()

/** Hex text left-padded with zeros to four digits. */
fun String.formatHexPrefixZero(): String = padStart(4, '0')

/** Two bytes, high first, as an unsigned number. */
fun ByteArray.byteArrayToInt2(): Int = ((this[0].toInt() and 0xFF) shl 8) or (this[1].toInt() and 0xFF)

/** The low two bytes, high first. */
fun Int.intToByteArray2(): ByteArray = byteArrayOf((this shr 8 and 0xFF).toByte(), (this and 0xFF).toByte())

/** Drops emoji and other characters outside the basic multilingual plane. */
fun filterEmoji(source: String): String {
    val builder = StringBuilder()
    var i = 0
    while (i < source.length) {
        val codePoint = source.codePointAt(i)
        if (codePoint < 0x10000 && codePoint !in 0x2600..0x27BF && codePoint !in 0xFE00..0xFE0F && codePoint != 0x200D) {
            builder.appendCodePoint(codePoint)
        }
        i += Character.charCount(codePoint)
    }
    return builder.toString()
}

/** A name as stored: trimmed, without emoji. */
fun getValidName(name: String): String = filterEmoji(name).trim()

@JvmName("getValidNameOf")
fun String.getValidName(): String = getValidName(this)

val String.validName: String
    @JvmName("validNameOf") get() = getValidName(this)

/** A new image file path in the app's files folder. */
fun getFilePath(context: Context): String =
    "${context.getExternalFilesDir(null) ?: context.filesDir}/${SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date())}.png"

@JvmName("getFilePathOf")
fun Context.getFilePath(): String = getFilePath(this)

fun Context.versionName(): String =
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""

/** Sets the selected state of every view. */
fun select(isSelect: Boolean, vararg views: View) {
    views.forEach { it.isSelected = isSelect }
}

/** Sets the selected state of the item's child views, id to state. */
fun RecyclerView.ViewHolder.setSelected(vararg states: Pair<Int, Boolean>) {
    states.forEach { (@IdRes id, selected) -> itemView.findViewById<View>(id)?.isSelected = selected }
}

/** Inflates a layout for this parent without attaching it. */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

/** A copy with items inserted before index (index == size appends). */
fun ByteArray.insertItem(index: Int, items: ByteArray): ByteArray =
    copyOfRange(0, index) + items + copyOfRange(index, size)
