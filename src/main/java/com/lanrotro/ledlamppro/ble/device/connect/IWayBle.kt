/*
 * Extends IBle with lamp commands that take Int levels (warmCold, monochrome, warm) or AppConstant
 * mode values, and way2Mode has an overload that adds an index.
 */
package com.lanrotro.ledlamppro.ble.device.connect

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.device.IBle

interface IWayBle : IBle {

    fun warmCold(warm: Int, cold: Int)

    fun monochrome(value: Int)

    fun warm(value: Int)

    fun way1Mode(mode: AppConstant.ELKWay1Mode)

    fun way2Mode(mode: AppConstant.ELKWay2Mode)

    fun way2Mode(mode: AppConstant.ELKFeatureMode, index: Int)

    // 设置CE模式
    fun setCEMode(mode: AppConstant.ELKCEMode)
}
