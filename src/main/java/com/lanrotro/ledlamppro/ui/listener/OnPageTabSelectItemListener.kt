/*
 * Lets a caller ask its implementer for the current item index and for the isPauseMic flag.
 */
package com.lanrotro.ledlamppro.ui.listener

interface OnPageTabSelectItemListener {
    fun currentItem(): Int
    fun isPauseMic(): Boolean
}
