/*
 * Bundles two Int drawable IDs with a Bitmap frame list and an Int delay list.
 */
package com.lanrotro.ledlamppro.model

import android.graphics.Bitmap
import androidx.databinding.BaseObservable

data class CommonDynamicImageModel(
    var drawable: Int,
    var sendDrawable: Int,
    var frames: List<Bitmap>,
    var delays: List<Int>
) : BaseObservable() {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * unchecked.
     */
    var checked: Boolean = false
}
