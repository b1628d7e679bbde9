package com.lanrotro.elcloudgallery.CGSession

/**
 * 功能描述：根据 category 获取图片信息列表
 *
 * {
 *     "theme": 8, // Theme
 *     "category": 0, // 壁纸所在 的类型
 *     "subcategory": 0, // 子类型
 * }
 */
data class CGParametersGetImageInfoListForCategory(val theme: Int, val category: Int, val subcategory: Int)
