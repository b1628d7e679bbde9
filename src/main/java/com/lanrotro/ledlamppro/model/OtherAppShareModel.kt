/*
 * Observable share-target entry with name, hint, image resource id and numeric type.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

data class OtherAppShareModel(
    var name: String,
    var hint: String,
    var resImgId: Int,
    var type: Int
) : BaseObservable()
