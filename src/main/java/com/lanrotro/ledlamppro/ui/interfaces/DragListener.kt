/*
 * Declares a single callback that receives the RecyclerView.ViewHolder of the row whose drag
 * should begin.
 */
package com.lanrotro.ledlamppro.ui.interfaces

import androidx.recyclerview.widget.RecyclerView

interface DragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
