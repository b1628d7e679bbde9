/*
 * Each view gets its own drawable, with colours read from that view's context, so the border
 * follows its theme.
 */
package com.lanrotro.ledlamppro.util

import android.view.View
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder

/** Gives each selection marker the theme's gradient border (selectStartColor to selectEndColor). */
fun gradientView(vararg views: View) = views.forEach {
    // Width 2 dp and radius 8 dp are turned into px by Float.dp.
    it.background = GradientBorderBuilder().setBorderColors(
        intArrayOf(getResourceData(it.context, R.attr.selectStartColor), getResourceData(it.context, R.attr.selectEndColor))
    ).setBorderAngle(3).setBorderWidth(2f.dp).setRadius(8f.dp).build()
}
