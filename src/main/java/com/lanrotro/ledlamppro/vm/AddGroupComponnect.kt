/*
 * Provides data-binding adapters that set a view's selected state, give it a gradient border
 * background, or load a GIF into an ImageView through Glide. The border adapters build their
 * background with GradientBorderBuilder.
 */
package com.lanrotro.ledlamppro.vm

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.engine.base.app
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.dp
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder

@BindingAdapter("select")
fun setSelect(iv: View, checked: Boolean) {
    iv.isSelected = checked
}
/**
 * Because requireAll is false, any subset of these attributes binds. A missing color falls back to
 * a color resource, a missing width to 2, and a missing radius to 8.5, and both sizes then go
 * through the dp extension.
 */
@BindingAdapter(requireAll = false, value = ["startColor", "endColor", "borderWidth", "radius"])
fun loadGradientBorder(
    v: View,
    startColor: Int?,
    endColor: Int?,
    borderWidth: Int?,
    radius: Int?
) {
    v.background = GradientBorderBuilder()
        .setBorderColors(
            intArrayOf(
                startColor ?: ContextCompat.getColor(v.context, R.color.selected_start_color),
                endColor ?: ContextCompat.getColor(v.context, R.color.selected_end_color)
            )
        )
        .setBorderAngle(3)
        .setBorderWidth((borderWidth?.toFloat() ?: 2f).dp)
        .setRadius((radius?.toFloat() ?: 8.5f).dp)
        .build()
}


/**
 * 加载Gif图
 *
 * @param gif 资源ID
 * @param corner 圆角(dp)
 */
@BindingAdapter(requireAll = false, value = ["gif", "corner"])
fun loadGif(v: ImageView, gif: Int?, corner: Int?) {
    // A null gif clears the current image first, and the Glide request below still runs.
    if (gif == null) {
        v.setImageDrawable(null)
    }
    Glide.with(v.context).asGif().load(gif)
        .apply {
            // The corner value is scaled by screen density, so 8 at a density of 2.75 gives 22 px.
            // CenterCrop runs before RoundedCorners, so the rounding is applied to the cropped
            // bitmap.
            corner?.let { transform(CenterCrop(), RoundedCorners((corner * app.resources.displayMetrics.density).toInt())) }
        }
        .into(v)
}

/**
 * The border colors come from the theme attributes. A false value replaces any border with a plain
 * transparent background.
 */
@BindingAdapter("selectBorder")
fun selectBorder(v: View, selectBorder: Boolean) {
    if (selectBorder) {
        v.background = GradientBorderBuilder()
            .setBorderColors(
                intArrayOf(
                    getResourceData(v.context, R.attr.selectStartColor),
                    getResourceData(v.context, R.attr.selectEndColor)
                )
            )
            .setBorderAngle(3)
            .setBorderWidth(2f.dp)
            .setRadius( 8.5f.dp)
            .build()
    } else {
        v.setBackgroundColor(Color.TRANSPARENT)
    }
}
