/*
 * Mutable name and checked flag for binding; equality compares both properties.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

data class CommonMultipleModel(var name: String, var isCheck: Boolean) : BaseObservable()
