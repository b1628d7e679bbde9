package com.lanrotro.ledlamppro

/** Returns the same layout ID for every nested item of this type. */
class NestedGridLayoutType1(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Ignores both arguments; neither list contents nor position affect the result.
     */
    override fun invoke(list: Any, index: Int) = layout
}
