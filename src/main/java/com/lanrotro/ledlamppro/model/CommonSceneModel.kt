/*
 * Bindable scene item; equality covers all four properties, isWay defaulting false.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

data class CommonSceneModel(var select: Boolean, var warmName: String, var img: Int, var isWay: Boolean = false) : BaseObservable()
