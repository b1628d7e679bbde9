// Stand-in for Engine (com.drake.engine): inflates a data binding layout into this view group.
package com.drake.engine.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun <B : ViewDataBinding> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): B =
    DataBindingUtil.inflate(LayoutInflater.from(context), layout, this, attachToParent)
