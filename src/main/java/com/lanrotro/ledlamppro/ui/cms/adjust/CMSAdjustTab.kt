package com.lanrotro.ledlamppro.ui.cms.adjust

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A mode of the CMS adjust page: its index, icons, name and preview image. */
data class CMSAdjustTab(
    val index: Int,
    @DrawableRes val selectedIconRes: Int,
    @DrawableRes val unselectedIconRes: Int,
    @StringRes val textRes: Int,
    @DrawableRes val previewRes: Int,
)
