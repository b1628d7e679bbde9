/*
 * Lets the host activity learn which head or tail light tab index was selected.
 */
package com.lanrotro.ledlamppro.ui.palette

interface ThunderSymphonyTabSwitchCallback {
    fun onTabSwitchEvent(index: Int)
}
