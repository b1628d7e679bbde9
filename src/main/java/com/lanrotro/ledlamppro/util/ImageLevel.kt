package com.lanrotro.ledlamppro.util

import android.widget.ImageView

/** The level of an image view's level-list drawable (play/pause, play-mode icons). */
var ImageView.imageLevel: Int
    get() = drawable?.level ?: 0
    set(value) = setImageLevel(value)
