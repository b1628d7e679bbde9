package com.lanrotro.ledlamppro.view.drawableTextView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Tab label with its icon as a compound drawable; the selected state switches icon and text
 * through their state lists.
 */
class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
