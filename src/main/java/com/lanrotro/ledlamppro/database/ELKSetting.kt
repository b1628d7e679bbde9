/*
 * Holds the app's persisted settings as one LitePal record: theme, connection mode, known and
 * blacklisted device IDs, background image options, play items and the curtain-light text style.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor for
 * this class. The clTextColor default -0x10000 is the ARGB int 0xFFFF0000, with alpha 255 and red
 * 255, so the text starts as opaque red.
 */
data class ELKSetting(
    var id: Long = 0,
    var themeMode: Int = 0 ,
    var themeIndex: Int = 0 , // 当前的主题索引
    var connectType: Int = 0 , // 当前的连接类型
    var isAutoAdd: Boolean = true , // 是否启用自动连接
    var currentOPID: String = "" , // 当前操作的设备ID
    var connectedDevicesId: MutableList<String> = mutableListOf() , // 所有曾经连接过的设备
    var blackSearchDeviceMic: MutableList<String> = mutableListOf() , // 黑名单设备列表
    var gid: String = "" ,
    var uiBackground: String = "" , // 自定义背景图片
    var uiBackgroundAlpha: Float = 0.0f , // 透明度
    var uiBackgroundBlur: Int = 0 , // 模糊度
    var uiOriginalBackground: String = "" , // 原始背景,未被模糊和裁切过的背景
    var uiBuiltInBackgroundIndex: Int = 0 , // 内置图片索引
    var playItemPathArray: MutableList<String> = mutableListOf() , // 播放项
    var removePlayItemPathArray: MutableList<String> = mutableListOf() , // 点击过删除的播放项
    var clText: String = "" ,
    var clTextColor: Int = -0x10000 , // 窗帘灯文字颜色（默认红）
    var clTextBgColor: Int = 0 , // 窗帘灯文字背景颜色（默认透明）
    var clTextBgIndex: Int = 0 , // 窗帘灯文字渐变底图
    var clTextFrameIndex: Int = 0 , // 窗帘灯文字边框
    var clTextMoveIndex: Int = 0 , // 窗帘灯文字运动方式
    var isAddVirtualDevice: Boolean = false , // 是否添加过虚拟设备
) : LitePalSupport()
