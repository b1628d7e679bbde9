package com.lanrotro.ledlamppro.ui.compose.components

/**
 * Click handler reporting the index of a color list item.
 */
internal class ColorItemClick(
    private val onClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {

    /**
     * The index is fixed at construction, so each item needs its own instance.
     */
    override fun invoke() = select()

    private fun select() {
        onClick.invoke(index)
    }
}
