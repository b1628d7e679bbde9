/*
 * Holds one palette color block's selection state and a color that may be null.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

data class BCPaletteColorBlockModel(var isSelect:Boolean, var color:Int?): BaseObservable()
