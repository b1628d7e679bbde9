/*
 * Maps every item and position to the same layout value.
 */
package com.lanrotro.ledlamppro.ui.baseF

internal class MusicFragmentInlinedAddType1(
    private val layout: Int,
) : Function2<Any, Int, Int> {
    override operator fun invoke(item: Any, position: Int): Int = layout
}
