/*
 * Observable curtain lamp image entry: untyped image data, a serial number for ordering dynamic
 * image composition, and cloud command strings.
 */
package com.lanrotro.ledlamppro.model

import androidx.compose.runtime.mutableStateListOf
import androidx.databinding.BaseObservable

data class CurtainLampImageInfoModel(
    //  动态图片的图片资源
    var data: Any,

    //作为序列，用于处理动态图片合成
    var serialNo: Int = 0,

    //云端单个动图命令字符串
    var cloudCmdPathList: MutableList<String> = mutableStateListOf(),

): BaseObservable()
