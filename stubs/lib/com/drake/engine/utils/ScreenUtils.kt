// Stand-in for Engine (com.drake.engine): screen queries.
package com.drake.engine.utils

import android.content.res.Configuration
import com.drake.engine.base.app

object ScreenUtils {
    /** True on a large or extra-large screen. */
    @JvmStatic
    fun isTablet(): Boolean =
        (app.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
