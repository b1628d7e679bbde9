/*
 * Grid key function that looks up items[index] and passes the index and that effect to key.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.database.ELKEffect

class GridItemsKey5(
    private val key: (index: Int, item: ELKEffect) -> Any,
    private val items: List<ELKEffect>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
