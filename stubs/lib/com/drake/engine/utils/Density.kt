// Stand-in for Engine (com.drake.engine): dp to pixel conversion with the application's display density.
package com.drake.engine.utils

import com.drake.engine.base.app

val Int.dp: Int
    get() = Math.round(this * app.resources.displayMetrics.density)
