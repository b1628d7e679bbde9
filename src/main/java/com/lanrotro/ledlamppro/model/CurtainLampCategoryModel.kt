/*
 * Observable curtain lamp image category: image type, image count and cloud gallery subcategory;
 * the defaults describe an empty emoji category.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCurtainSingle
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.ui.compose.components.ImageType

data class CurtainLampCategoryModel(
    var imageType: ImageType = ImageType.EMOJI,
    var imageCount: Int = 0,
    var cloudSubCategory: CGSubcategory = CGCategoryCurtainSingle.CGSubcategoryEmoji
): BaseObservable()
