package com.lanrotro.ledlamppro.view.separatededittext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.lanrotro.ledlamppro.util.getDp

/**
 * Code entry field in a bordered box. Highlight style 1 is the normal border, 2 the error border
 * in the colour set by setBorderColor.
 */
class SeparatedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface TextChangedListener {
        fun textChanged(changeText: CharSequence?)
    }

    private var listener: TextChangedListener? = null
    private var borderColor = Color.GRAY
    private var highlightStyle = 1
    private val border = GradientDrawable().apply { cornerRadius = getDp(4f) }

    init {
        background = border
        updateBorder()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.textChanged(s)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setTextChangedListener(listener: TextChangedListener?) {
        this.listener = listener
    }

    fun setHighlightStyle(style: Int) {
        highlightStyle = style
        updateBorder()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        updateBorder()
    }

    private fun updateBorder() {
        border.setStroke(getDp(1), if (highlightStyle == 2) borderColor else Color.GRAY)
    }
}
