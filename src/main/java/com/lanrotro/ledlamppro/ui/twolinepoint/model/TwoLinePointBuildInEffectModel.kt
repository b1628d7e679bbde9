/*
 * Data-binding observable model holding a name plus integer icon and color values.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.model

import androidx.databinding.BaseObservable

data class TwoLinePointBuildInEffectModel(
    var name:String= "",
    var  icon:Int= 0,
    var color: Int = 0,
) : BaseObservable()
