/*
 * Pairs a path string, a nullable Drawable and a selection flag for one background.
 */
package com.lanrotro.ledlamppro.model

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable

data class CommonBuiltInDrawableBgModel(
    var resPath: String,
    var drawable: Drawable?,
    var isSelect: Boolean
) : BaseObservable()
