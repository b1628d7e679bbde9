/*
 * Pairs a background resource ID with whether it is selected.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

data class CommonBuiltInBgModel(
    var resBgId: Int,
    var isSelect: Boolean
) : BaseObservable()
