/*
 * Grid content-type function that reads items[index] and returns null for every index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.database.ELKEffect

class GridItemsContentType7(
    private val items: List<ELKEffect>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index].let { null }
}
