package com.lanrotro.ledlamppro

import android.view.View

import androidx.core.view.ViewCompat

import com.drake.brv.listener.OnHoverAttachListener

/** Elevation (Z-axis) applied to an item while it hovers. */
private const val HOVER_ELEVATION_GRID = 5f

/** Raises a hovering item above the rest of the list. */
class GridLayoutHoverListener : OnHoverAttachListener {
    /** Event triggered when an item starts hovering. */
    override fun attachHover(v: View) {
        ViewCompat.setElevation(v, HOVER_ELEVATION_GRID)
    }

    /** Event triggered when an item stops hovering. */
    override fun detachHover(v: View) {
        // Resets to zero rather than restoring any earlier value, so elevation set in the item's
        // own layout is lost.
        ViewCompat.setElevation(v, 0f)
    }
}
