/*
 * Pairs a warm-tone name with whether it is currently selected.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

data class BCWarmModel(var select:Boolean,var warmName:String) : BaseObservable()
