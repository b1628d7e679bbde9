/*
 * Observable selectable entry pairing a name with a mode, which is COOL_STROBE when none is given.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import com.lanrotro.ledlamppro.AppConstant

data class WarmModel(
        var select: Boolean,// 选中状态
        var warmName: String,
        var mode: AppConstant.ELKCEMode = AppConstant.ELKCEMode.COOL_STROBE // 模式
) : BaseObservable()
