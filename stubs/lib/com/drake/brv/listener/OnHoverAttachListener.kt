// Stand-in for BRV (com.drake.brv): told when a row starts and stops hovering at the top of the list.
package com.drake.brv.listener

import android.view.View

interface OnHoverAttachListener {
    fun attachHover(v: View)
    fun detachHover(v: View)
}
