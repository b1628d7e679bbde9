/*
 * Declares the curtain lamp commands: point colours, clearing, animation effects, ambient rhythm
 * settings, and dot-matrix text colour, effect and mirroring controls. Only signatures are fixed
 * here, and each implementer decides how a call is encoded and sent.
 */
package com.lanrotro.ledlamppro.ble.device.connect

import com.lanrotro.ledlamppro.AppConstant

/**
 * Control curtain lamps
 * 控制窗帘灯
 */
interface CLBle {

    /**
     * 1. 选中屏，展示区域点颜色[x]，[y]
     * 此指令是以屏为单位进行
     */
    fun clPointColor(x: Int, y: Int, r: Int, g: Int, b: Int)

    /**
     * Accepts several points at once as IntArray entries. No array length is fixed here, so
     * callers and implementers must agree on each entry's layout.
     */
    fun clMorePointColor(points: MutableList<IntArray>)

    /**
     * 2. 清除
     */
    fun clClear()

    /**
     * 3. 动画效果
     */
    fun clAnimationEffect(index: Int)

    /**
     * 4. 动画效果
     */
    fun clAnimationEffect(moveType: AppConstant.ELKMoveType?)

    //------------------------------氛围灯模式-----------------------------
    /**
     * 5. 氛围灯模式
     */
    fun clModeStyle(style: Int)

    fun clRhythmData(data: ByteArray?, style: Byte)

    fun clRhythmDirection(direction: AppConstant.CurtainLampRhythmDirection)

    fun clRhythmWhetherFold(isFold: Boolean)

    //-----------------------------点阵屏--------------------------------
    fun clTextColorSwitch(isOn: Boolean)

    fun clTextColor(r: Int, g: Int, b: Int)

    fun clTextBackgroundColorSwitch(isOn: Boolean)

    fun clTextBackgroundColor(r: Int, g: Int, b: Int)

    fun clEffect(index: Int)

    fun clMirrorImage(isOn: Boolean) //true Turn on mirroring. false shutdown
}
