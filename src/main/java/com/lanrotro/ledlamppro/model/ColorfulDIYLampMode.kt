/*
 * Holds one DIY lamp preset; being Serializable, it can go through Java serialization.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import java.io.Serializable

data class ColorfulDIYLampMode(
    var diyName: String,// diy名称
    var tableIndex: Int,// 表格
    var speed: Int,// 速度
    var brightness: Int,// 亮度
    var colorList: MutableList<String>
) : BaseObservable(), Serializable
