// Stand-in for StateLayout (com.drake.statelayout): the layouts every StateLayout uses unless it sets its own.
package com.drake.statelayout

import androidx.annotation.LayoutRes

object StateConfig {
    @LayoutRes
    var emptyLayout: Int = 0
        private set

    fun setEmptyLayout(@LayoutRes layout: Int) {
        emptyLayout = layout
    }
}
