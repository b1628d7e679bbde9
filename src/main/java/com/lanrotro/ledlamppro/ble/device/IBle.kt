/*
 * Declares the command set a lamp controller must offer: power, brightness, colour, scenes, rhythm
 * and sensor modes, timers, strip order and host pairing. Every method returns Unit, so even
 * getDeviceInfo and getSceneDIY cannot hand a reply back through the call itself. Callers pick the
 * lamp section with ELKLampType for open and brightness, which default to ALL, and with
 * ELKPaletteType for sendRGBColor, which defaults to RGB.
 */
package com.lanrotro.ledlamppro.ble.device

import com.lanrotro.ledlamppro.AppConstant.ELKLampType
import com.lanrotro.ledlamppro.AppConstant.ELKMicRhythmMode
import com.lanrotro.ledlamppro.AppConstant.ELKPaletteType
import com.lanrotro.ledlamppro.AppConstant.ELKPointType
import com.lanrotro.ledlamppro.AppConstant.ELKRGBMode
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyMicRhythmMode
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyScene
import com.lanrotro.ledlamppro.database.ELKTiming

/**
 * 灯珠通信
 */
interface IBle {
    /** 设置APP类型 **/
    fun setAppType()

    /** 获取设备信息**/
    fun getDeviceInfo()

    /** 开关灯 **/
    fun open(on: Boolean, type: ELKLampType = ELKLampType.ALL)

    /** 亮度调节 **/
    fun brightness(brightness: Int, type: ELKLampType = ELKLampType.ALL)

    /** 设置关闭时间 **/
    fun setOffTime(second: Int)

    /** 定时 **/
    fun setTimingArray(timingArray: List<ELKTiming>)

    /** 多定时 **/
    fun setMultiTimingArray(timingArray: List<ELKTiming>, timerNum: Int)

    /** RGB开关 **/
    fun rgbOpen(on: Boolean)

    /** WHITE开关 **/
    fun whiteOpen(on: Boolean)

    /** YELLOW开关 **/
    fun yellowOpen(on: Boolean)

    /** W&Y开关 **/
    fun whiteAndYellowOpen(on: Boolean)

    /** 电视开关 **/
    fun tvOpen(on: Boolean)

    /** 同步代码 **/
    fun syncCode(value: List<Int>)

    /** 同步数据 **/
    fun syncData()

    /** 灯带顺序调整 **/
    fun lineOrder(line: List<Int>)

    /** 灯带顺序调整 **/
    fun lineOrder2(line: List<Int>)

    /** 点数设置 **/
    fun pointSetting(point: Int)

    /** 修改RGB|W颜色 **/
    fun sendRGBColor(r: Int, g: Int, b: Int, elkPaletteType: ELKPaletteType = ELKPaletteType.RGB)

    /** 设置场景 **/
    fun setScene(mode: Int)

    /** 麦克风律动模式 **/
    fun micRhythmMode(mode: ELKMicRhythmMode)

    /** RGB模式 **/
    fun rgbMode(mode: ELKRGBMode)

    /** 音乐律动模式 **/
    fun musicRhythmMode(mode: ELKMicRhythmMode)

    /** 灵敏度 **/
    fun sens(sens: Int)

    /** 速度 **/
    fun speed(speed: Int)

    /** 设置工作模式 **/
    fun setWorkMode(mode: Int)

    /** 设置铜线模式 **/
    fun setCopperWireMode(mode: Int)

    /** 获取DIY场景 **/
    fun getSceneDIY()

    /** 锁定HOST **/
    fun lockHost()

    /** HOST配对 **/
    fun pairedHost()

    /** 幻彩场景 **/
    fun setSymphonyScene(mode: ELKSymphonyScene)

    /**
     * Takes a single on/off flag; what it switches is decided entirely by the implementing class.
     */
    fun symphonyCollapseMode(value: Boolean)

    /** 幻彩模式 **/
    fun setSymphonyMode(mode: Int)

    /** 白光亮度 **/
    fun setWhiteBrightness(brightness: Int)

    /** 黄光亮度 **/
    fun setYellowBrightness(brightness: Int)

    /** W&Y亮度 **/
    fun setWhiteAndYellowBrightness(brightness: Int)

    /** 鼓点 **/
    fun drums(value: Int, rhythmModeIndex: Int)

    /** 幻彩麦克风律动模式 **/
    fun symphonyMicRhythmMode(mode: ELKSymphonyMicRhythmMode)

    /** RGB亮度 **/
    fun setRGBBrightness(brightness: Int)

    /**
     * Takes an ELKPointType selector plus a count. By contrast, pointSetting takes the count alone
     * and setTvPoint takes a whole list with preview and direction flags. Which section the type
     * selects is left to ELKPointType and the implementation.
     */
    fun setPoint(type: ELKPointType, point: Int)

    /** 音频RGB颜色 **/
    fun sendRGBColorForAudio(r: Int, g: Int, b: Int)

    /** 人体感应 **/
    fun setHumanSensor(isOpen: Boolean, delay: Int)

    /** 电视点数设置 **/
    fun setTvPoint(preview: Boolean, clockwise: Boolean, pointList: List<Int>)

    /** 工作时间段 **/
    fun setWorkTiming(sHour: Int, sMinute: Int, eHour: Int, eMinute: Int, week: Int)
}
