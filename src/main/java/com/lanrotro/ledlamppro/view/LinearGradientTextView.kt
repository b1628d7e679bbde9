/*
 * Text view that draws its glyphs through a horizontal gradient across its full width: between two
 * resource colors when selected, otherwise a single flat color. The shader is rebuilt on every
 * layout, because its end point is the width at that moment.
 */
package com.lanrotro.ledlamppro.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.color

class LinearGradientTextView : AppCompatTextView {

    /**
     * The one-argument constructor sets wrap_content params, so the view can be created in code
     * without the caller supplying layout params.
     */
    constructor(context: Context) : super(context){layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val textShader: Shader =
            if (isSelected){
                LinearGradient(0f, height.toFloat() / 2, width.toFloat(), height.toFloat() / 2,
                    color(R.color.selected_start_color), color( R.color.selected_end_color), Shader.TileMode.CLAMP
                )
            }else{
                // Both stops use the default text color, so unselected text looks plain while
                // still drawing through a shader.
                LinearGradient(0f, height.toFloat() / 2, width.toFloat(), height.toFloat() / 2,
                    textColors.defaultColor, textColors.defaultColor, Shader.TileMode.CLAMP
                )
            }
        // The TextView's own paint draws the text, so the shader replaces the flat text color.
        paint.shader = textShader
    }

    /**
     * The shader follows the selection, so a change of it asks for a new layout pass.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        requestLayout()
    }
}
