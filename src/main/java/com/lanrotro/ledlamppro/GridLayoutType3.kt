package com.lanrotro.ledlamppro

/** Returns the same layout ID for every item of this type. */
class GridLayoutType3(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Ignores both arguments; neither list contents nor position affect the result.
     */
    override fun invoke(list: Any, index: Int) = layout
}
