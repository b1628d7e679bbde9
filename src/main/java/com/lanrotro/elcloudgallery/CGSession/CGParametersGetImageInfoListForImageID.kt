package com.lanrotro.elcloudgallery.CGSession

/**
 * 功能描述：根据 imageIDList 获取图片信息列表
 * {
 *     "imageIDList":[{
 *         "theme": 8, // Theme
 *         "category": 0, // 壁纸所在 的类型
 *         "subcategory": 0, // 子类型
 *         "serialNo": 2, // 序列号
 *     }]
 * }
 */
data class CGParametersGetImageInfoListForImageID(val imageIDList: List<CGParametersImageID>)
