/*
 * Supplies shared UI and LED helper values: fixed delay intervals, colors that depend on the theme
 * and background, fixed color palettes, a rotating music color, a daily-timer check, RGB splitting
 * of packed colors, and two stored first-run flags. The theme helpers read the app configuration
 * on every call, so their results follow dark-mode changes without caching. The only mutable
 * in-memory state is colorIndex, which each read of musicSingleColor advances. Both flags live in
 * one preferences file, and each is written and read through a matching save function and getter
 * under one shared key.
 */
package com.lanrotro.ledlamppro.util

import android.graphics.Color
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.util.sql.curUIBackground
import com.lanrotro.ledlamppro.util.sql.isUsingBuiltInBackground
import java.util.Random

/**
 * Ble协议助手类
 * LED 处理类
 */
object LPBleHelper {

    /********************************Device Queue  ********************************/

    // Device Queue 执行时间间隔
    fun delayExecuteTimeForBLEWrite(): Long = 1000L / 10

    // Device Queue 执行时间间隔--- DIY 任务
    fun delayExecuteTimeForTimer(): Long = 1000L / 10 * 3

    // Timer DIY Array 中间值
    fun delayExecuteTimingArray(): Long = 1000L / 10 * 12

    // Device 延迟执行动画
    fun delayExecuteTimer(): Long = 20L

    // Device 延迟执行广播时间
    fun delayExecuteBroadcast(): Long = 1000L * 2L

    // 启动页延迟时间
    fun delayExecuteSplashTimer(): Long = 1000L / 2

    // DIY 延迟执行
    fun delayExecuteDIYTimer(): Long = 75L

    // Entity 延迟动画
    fun delayExecuteEntityTimer(): Long = 60L

    // Device Online 延迟动画
    fun delayExecuteDeviceOnlinePeriod(): Long = 1000L * 3

    // Device Online 延迟动画
    fun delayExecuteDeviceOnlineTimer(): Long = 1000L

    fun isDark(): Boolean
        {
            // Read fresh on every call, so isDark, disableColor and backgroundColor change as soon
            // as the system theme does.
            val mode = MyApp.getInstance().resources.configuration.uiMode
            // The match is exact, so night mode combined with any other UI mode type value gives
            // false.
            return mode == 33  // 黑暗模式 (UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL)
        }
    /**
     * Identity comparison of the density mode value returned by fromValue against XHDPI.
     */
    fun isOldSmallPhone(): Boolean
        = AppConstant.LPPhoneDensityMode.fromValue() === AppConstant.LPPhoneDensityMode.XHDPI
    fun lineColor(): Int = withAlphaComponent(lightGray, 0.5f).toInt()
    fun darkGray(): Int = whiteDot9
    val lightGray: Int = Color.argb(0xff, 170, 170, 170)
    /**
     * Dark theme gets gray 85; light theme gets gray 170, the same value as lightGray.
     */
    fun disableColor(): Int = if (isDark()) Color.argb(0xff, 85, 85, 85) else Color.argb(0xff, 170, 170, 170)
    /**
     * True when phoneHeight divided by phoneWidth is at least 2, for example 2400 / 1080.
     */
    fun isAspectRatioHalf(): Boolean
        = phoneHeight / phoneWidth >= 2
    fun backgroundColor(): Int = if (isDark()) whiteDot2 else Color.WHITE
    fun backgroundViewColor(): Int {
             // Either the built-in background flag or a non-empty stored background name takes the
             // translucent branch, whatever the theme.
             val isBuiltIn = (isUsingBuiltInBackground() || curUIBackground().isNotEmpty())
             // Over a background image this gives light gray 242 at 30% alpha; otherwise
             // near-black 26,26,28 in dark mode or white in light mode.
             return if(isBuiltIn) withAlphaComponent(Color.argb(0xff, 242, 242, 242), 0.30f).toInt() else if (isDark()) Color.argb(0xff, 26, 26, 28) else Color.WHITE
        }
    val systemRed = Color.parseColor("#EB4D3D")
    val systemGreen = Color.parseColor("#65C466")
    val systemBlue = Color.parseColor("#3478F6")
    val systemYellow = Color.parseColor("#F7CE45")
    val systemPurple = Color.parseColor("#EA33F7")
    val systemCyan = Color.parseColor("#75FBFD")
    val sameSevenColors = intArrayOf(
        systemRed, systemGreen, systemBlue, systemYellow, systemPurple, systemCyan, Color.WHITE)
    val sameThreeColors = intArrayOf(systemRed, systemGreen, systemBlue)
    val sevenColors = intArrayOf(systemRed, systemGreen, systemBlue, systemYellow, systemPurple, systemCyan, Color.WHITE)
    /**
     * Pure channel colors, unlike the system tones, and only musicSingleColor cycles through them.
     */
    private val sevenMusicColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE,Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.WHITE)
    val threeColors = intArrayOf(systemRed, systemGreen, systemBlue)
    val sixColors = intArrayOf(systemRed, systemGreen, systemBlue, systemYellow, systemPurple, Color.WHITE)
    val sixColorfulSyncLampColors = intArrayOf(systemRed, systemGreen, systemYellow, systemBlue, systemPurple, systemCyan)
    val sevenColorfulSyncLampColors = intArrayOf(systemRed, systemGreen, systemYellow, systemBlue, systemPurple, systemCyan, Color.WHITE)
    val rgwColors = intArrayOf(systemRed, systemGreen, Color.WHITE)
    val rbwColors = intArrayOf(systemRed, systemBlue, Color.WHITE)
    fun navigationTitleColor(): Int = Color.rgb(215, 222, 232)
    fun navigationCommonImageColor(): Int = Color.rgb(215, 222, 232)
    fun highlightedColorNavNormal(): Int = Color.rgb(215, 222, 232)
    fun weakColor(): Int = Color.rgb(127, 140, 157)
    fun normalColor(): Int = Color.rgb(215, 222, 232)


    /**
     * Black at alpha 178, about 70% opacity, and darkGray returns it.
     */
    private val whiteDot9: Int by lazy {
        Color.argb(178, 0, 0, 0)
    }

    private val whiteDot2: Int by lazy {
        Color.argb(0xff, 51, 51, 51)
    }

    /**
     * Position in sevenMusicColors, shared across all callers of musicSingleColor.
     */
    private var colorIndex: Int = 0

    private val defaultColorArray: IntArray = intArrayOf(
            color(R.color.color_red),
            color(R.color.color_orange),
            color(R.color.color_yellow),
            Color.argb(0xff, 128, 0xff, 0),
            color(R.color.color_green),
            Color.argb(0xff, 0, 0xff, 128),
            Color.argb(0xff, 0, 0xff, 0xff),
            Color.argb(0xff, 0, 128, 0xff),
            color(R.color.color_blue),
            Color.argb(0xff, 128, 0, 0xff),
            Color.argb(0xff, 0xff, 0, 0xff),
            Color.argb(0xff, 0xff, 0, 128)
        )

    /**
     * A new Random is created on each call, and any of the 12 hues can be picked, including the
     * same one twice in a row.
     */
    fun randomNextColor(): Int {
        return defaultColorArray[Random().nextInt(defaultColorArray.size)]
    }

    val musicSingleColor: Int
        get() {
            // The index is advanced before it is read, so the first read returns GREEN (index 1).
            // RED comes only after a wrap, for example when index 6 goes to 7 and is reset to 0.
            colorIndex++
            if (colorIndex >= sevenMusicColors.size) {
                colorIndex = 0
            }
            return sevenMusicColors[colorIndex]
        }

    /**
     * True only when all seven weekday flags are set. The non-short-circuit and evaluates every
     * flag.
     */
    fun determineWhetherDaily(ledTiming: LEDTiming): Boolean {
        return  ledTiming.isWeekOn_1 and
                ledTiming.isWeekOn_2 and
                ledTiming.isWeekOn_3 and
                ledTiming.isWeekOn_4 and
                ledTiming.isWeekOn_5 and
                ledTiming.isWeekOn_6 and
                ledTiming.isWeekOn_7
    }

    /**
     *  Int 颜色转 RGB
     */
    fun colorFromInt(color: Int): IntArray {
        // Alpha bits are dropped. For example 0xFF3478F6 gives [52, 120, 246].
        val red = color.shr(16).and(0xFF)
        val green = color.shr(8).and(0xFF)
        val blue = color.and(0xFF)
        return intArrayOf(red, green, blue)
    }

    private const val SHARED_FIRST_ENTER = "shared_first_enter"
    /**
     * 默认true
     */
    private const val SHARED_FIRST_PERMISSION = "shared_first_permission"

    /**
     * Uses the SmartLed_pro preferences file with mode 0, the same file that the firstEnter getter
     * reads.
     */
    fun saveFirstEnter(firstEnter: Boolean) {
        SPUtils.getInstance("SmartLed_pro", 0).put(SHARED_FIRST_ENTER, firstEnter)
    }

    val firstEnter: Boolean
        get() = SPUtils.getInstance("SmartLed_pro", 0).getBoolean(SHARED_FIRST_ENTER, false)

    fun saveFirstBlutoothPersisson(firstRequest: Boolean) {
        SPUtils.getInstance("SmartLed_pro", 0).put(SHARED_FIRST_PERMISSION, firstRequest)
    }

    val firstBlutoothPersisson: Boolean
        get() = SPUtils.getInstance("SmartLed_pro", 0).getBoolean(SHARED_FIRST_PERMISSION, true)


}
