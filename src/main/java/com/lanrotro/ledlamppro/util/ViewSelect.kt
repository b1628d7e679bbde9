package com.lanrotro.ledlamppro.util

import android.view.View

/** Sets the selected state of every view given (bottom-bar icons and labels). */
fun select(selected: Boolean, vararg views: View) {
    views.forEach { it.isSelected = selected }
}
