/*
 * Builds a new mutable list of nine light-effect modes on each call, pairing an effect type with a
 * palette from LPBleHelper and optional speed, colour and transparency flags.
 */
package com.lanrotro.ledlamppro.view.colorfulSyncLamp

import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.view.copperWire.LPLightEffectMode
import com.lanrotro.ledlamppro.view.copperWire.LPLightEffectType

object LPAnim {
    // 函数：获取动画模式列表
    fun getAutoModeList(): MutableList<LPLightEffectMode> {
        // 创建可变列表来存储动画模式对象
        val list = mutableListOf<LPLightEffectMode>()
        // 添加动画模式对象
        list.add(LPLightEffectMode(LPLightEffectType.Breathe, LPBleHelper.sevenColors))
        // The third positional argument is isFast, so this JumpStep entry runs fast.
        list.add(LPLightEffectMode(LPLightEffectType.JumpStep, LPBleHelper.sevenColors, true))
        list.add(LPLightEffectMode(LPLightEffectType.Jump, LPBleHelper.sevenColors))
        // Differs from the previous Jump entry only by isAddTransparent, so the two compare
        // unequal.
        list.add(LPLightEffectMode(LPLightEffectType.Jump, LPBleHelper.sevenColors, isAddTransparent = true))
        list.add(LPLightEffectMode(LPLightEffectType.WhiteSparkle, LPBleHelper.sevenColors, isFast = true, isRandomColor = true))
        list.add(LPLightEffectMode(LPLightEffectType.Breathe, LPBleHelper.sevenColors, isSlow = true))
        list.add(LPLightEffectMode(LPLightEffectType.Wave, LPBleHelper.sameSevenColors))
        list.add(LPLightEffectMode(LPLightEffectType.JumpMu, LPBleHelper.sevenColors))
        // NewFlash uses the rbwColors palette, with isFast set by position.
        list.add(LPLightEffectMode(LPLightEffectType.NewFlash, LPBleHelper.rbwColors, true))

        // 返回列表
        return list
    }
}
