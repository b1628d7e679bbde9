package com.lanrotro.ledlamppro.view.separatededittext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/**
 * Digit-code input (sync code, protect code): at most [maxLength] digits in a bordered box. The
 * listener hears every change and, once all digits are in, the completed code. Highlight style 1
 * is the normal border; 2 keeps the border colour set by [setBorderColor] (the error look).
 */
class SeparatedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface TextChangedListener {
        fun textChanged(changeText: CharSequence?)
        fun textCompleted(text: CharSequence?)
    }

    private val border = GradientDrawable().apply { cornerRadius = 8f }

    var maxLength = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        maxLength = 6
        setTextColor(Color.WHITE)
        letterSpacing = 0.5f
        background = border
        setHighlightStyle(1)
    }

    fun setTextChangedListener(listener: TextChangedListener) {
        doAfterTextChanged {
            listener.textChanged(it)
            if ((it?.length ?: 0) == maxLength) listener.textCompleted(it)
        }
    }

    fun setHighlightStyle(style: Int) {
        if (style == 1) setBorderColor(Color.GRAY)
    }

    fun setBorderColor(color: Int) {
        border.setStroke(2, color)
    }
}
