/*
 * Holds a timer record that LitePal stores: its schedule, weekday flags, and a numeric function
 * code with up to three integer arguments. function_2 rebuilds a typed LEDTiming.Function from
 * that code, and toLEDTiming copies everything into an LEDTiming.
 */
package com.lanrotro.ledlamppro.database

import com.lanrotro.ledlamppro.ble.LEDTiming
import org.litepal.crud.LitePalSupport

/**
 * Extends LitePalSupport so LitePal can save and query it; the defaults give a disabled ON timer
 * at 00:00 with no weekdays and function 0.
 */
data class ELKTiming(
    // 用于主键
    var id: Long = 0L,
    // 用于排序
    var index: Int = 0,
    // 是否开启
    var isEnable: Boolean = false,
    /// 定时器类型 ON / OFF
    var type: Int = LEDTiming.TimingType.ON.value,
    // 闹钟开启需要执行的时间（小时）
    var hour: Int = 0,
    /// 闹钟开启的时间（分钟）
    var minute: Int = 0,
    // 时间间隔
    var timeInterval: Long = 0L,
    // 是否设置了重复
    var repeatSeted: Boolean = false,
    // 周一
    var isWeekOn_1: Boolean = false,
    // 周二
    var isWeekOn_2: Boolean = false,
    // 周三
    var isWeekOn_3: Boolean  = false,
    // 周四
    var isWeekOn_4: Boolean  = false,
    // 周五
    var isWeekOn_5: Boolean  = false,
    // 周六
    var isWeekOn_6: Boolean  = false,
    // 周日
    var isWeekOn_7: Boolean  = false,
    // 定时自带功能 1 颜色 2 模式 3 场景 4 MIC 5 LIGHT 6 SPEED 7 COLD 8 WARM 9 EFFECT 10 SWITCH
    var function: Int = 0,
    // 用于执行定时功能 第一个参数
    var instruction1:Int = 0,
    // 用于执行定时功能 第2个参数
    var instruction2:Int  = 0,
    // 用于执行定时功能 第3个参数（只有颜色有）
    var instruction3:Int  = 0,
    var lights: Int? = null,
    // 关系
    var device: ELKDevice? = null,
    var group: ELKDeviceGroup? = null,
    // 定时器显示的第二行的顺序
    var twoLineOrderNum: Int  = 0
): LitePalSupport() {

    val function_2: LEDTiming.Function
        get() {
            // Codes 0 and anything outside 1 to 10 map to NO. COLOR uses all three instruction
            // fields, COLD, WARM and SWITCH use the first two as a Pair, and the rest use only
            // instruction1; e.g. function 7 with instruction1 = 30 and instruction2 = 80 gives
            // COLD(Pair(30, 80)).
            return when (function) {
                0 -> LEDTiming.Function.NO
                1 -> LEDTiming.Function.COLOR(color = Triple(instruction1, instruction2, instruction3))
                2 -> LEDTiming.Function.MODE(mode = instruction1)
                3 -> LEDTiming.Function.SCENE(scene = instruction1)
                4 -> LEDTiming.Function.MIC(mic = instruction1)
                5 -> LEDTiming.Function.LIGHT(light = instruction1)
                6 -> LEDTiming.Function.SPEED(speed = instruction1)
                7 -> LEDTiming.Function.COLD(Pair(instruction1, instruction2))
                8 -> LEDTiming.Function.WARM(Pair(instruction1, instruction2))
                9 -> LEDTiming.Function.EFFECT(effect = instruction1)
                10 -> LEDTiming.Function.SWITCH(Pair(instruction1, instruction2))
                else -> LEDTiming.Function.NO
            }
        }
    fun toLEDTiming(): LEDTiming {
        // type is stored as the enum's numeric value, so it goes back through TimingType.valueOf.
        val timing = LEDTiming(
            id = this.id,
            type = LEDTiming.TimingType.valueOf(this.type),
            hour = this.hour,
            minute = this.minute,
            index = this.index,
            isWeekOn_1 = this.isWeekOn_1,
            isWeekOn_2 = this.isWeekOn_2,
            isWeekOn_3 = this.isWeekOn_3,
            isWeekOn_4 = this.isWeekOn_4,
            isWeekOn_5 = this.isWeekOn_5,
            isWeekOn_6 = this.isWeekOn_6,
            isWeekOn_7 = this.isWeekOn_7,
            isEnabled = this.isEnable,
            twoLineOrderNum = this.twoLineOrderNum
        )
        // These four fields are assigned as properties after the LEDTiming is built, not passed to
        // the constructor.
        timing.timeInterval = this.timeInterval
        timing.repeatSeted = this.repeatSeted
        // The getter builds this from function and the instruction fields on each call, so the
        // result reflects their current values.
        timing.function = this.function_2
        timing.lights = this.lights

        return timing
    }

}
