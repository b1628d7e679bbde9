package com.lanrotro.ledlamppro.model

import androidx.compose.runtime.mutableStateListOf
import androidx.databinding.BaseObservable
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCurtainSingle
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory

/**
 * 具体分组信息
 */
data class CurtainLampDataListModel(
    var cloudSubCategory: CGSubcategory = CGCategoryCurtainSingle.CGSubcategoryOther,

    //type=0，为动态图片；type=1,为静态图片;type=2,为紧凑型动态图片
    var type: Int = 0,
    var title: String = "",
    var count: Int = 0,
    var isOpen: Boolean = false,

    //动态图片信息
    var dynamicImgsList: MutableList<CurtainLampImageInfoModel> = mutableStateListOf(),

    //动态图片命令信息
    var dynamicCmdImgsList: MutableList<Int> = mutableStateListOf(
    ),

    //静态图片信息
    var staticImgsList: MutableList<CurtainLampImageInfoModel> = mutableStateListOf(),

    //静态图片命令信息
    var staticCmdImgList: MutableList<Int> = mutableStateListOf(
    ),

    var cmdStringList: MutableList<String> = mutableStateListOf()
): BaseObservable()
