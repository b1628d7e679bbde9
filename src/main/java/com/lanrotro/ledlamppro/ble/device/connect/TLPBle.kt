package com.lanrotro.ledlamppro.ble.device.connect

import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKEffectCarousel

/**
 * Commands for TLP lamps. Every method returns Unit, including syncTLPData and
 * getTLPMultiTimingArray, so data read back from the lamp reaches the caller by a route other than
 * the return value. Brightness is passed with each colour, mic, rhythm and effect call, besides
 * setTLPBrightness.
 */
interface TLPBle {
    /**
     * 同步数据
     */
    fun syncTLPData()

    /**
     * 设置 开/关
     */
    fun setTLPOpen(on: Boolean)

    /**
     * 设置 亮度
     */
    fun setTLPBrightness(brightness: Int)

    /**
     * 设置 速度
     */
    fun setTLPSpeed(speed: Int)

    /**
     * 设置 rgb颜色
     */
    fun setTLPRGBColor(r: Int, g: Int, b: Int, brightness: Int)

    /**
     * 设置 手机麦克风
     */
    fun setTLPPhoneMic(on: Boolean, mode: Int, brightness: Int, sensitivity: Int)

    /**
     * 设置 节拍器
     */
    fun setTLPRhythm(on: Boolean, mode: Int, brightness: Int, sensitivity: Int, drums: Int, r: Int, g: Int, b: Int)

    /**
     * 设置 内置效果
     */
    fun setTLPInternalEffect(
        effectNum: Int,
        density: Int,
        direction: Int,
        brightness: Int,
        speed: Int
    )


    /**
     * 设置 自定义特效
     */
    fun setTLPDiyEffect(
        effectNum: Int,
        density: Int,
        direction: Int,
        brightness: Int,
        speed: Int,
        colorArray: List<Int>
    )


    /**
     * 获取 多段定时
     */
    fun getTLPMultiTimingArray()

    /**
     * 设置 多段定时
     */
    fun setTLPMultiTimingArray(timingList: List<LEDTiming>)

    /**
     * 设置 循环效果
     */
    fun setTLPEffectCarousel(state: Boolean, elkEffectCarouselList: MutableList<ELKEffectCarousel>)

    /**
     * 取消效果
     */
    fun stopTLPEffectCarousel()

    /**
     * 蓝牙设置
     * @param state 状态
     * @param permissions 权限
     * @param setting 设置
     */
    fun setTLPBleSetting(state: Int, permissions: Int, setting: Int)
}
