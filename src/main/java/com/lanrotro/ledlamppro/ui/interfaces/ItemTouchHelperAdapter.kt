/*
 * Declares two position-based callbacks, one to move an item between indices and one to remove an
 * item.
 */
package com.lanrotro.ledlamppro.ui.interfaces

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun onItemDismiss(position: Int)
}
