/*
 * Draws one grid cell for a built-in effect as an image circle labelled with the effect's name.
 * The cell is highlighted when the shared internal index equals its own index. A tap goes through
 * EffectModeScreenInternalClick, which selects this cell and clears the DIY selection.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.ui.compose.components.ImageCircleItem

@Composable
fun InternalGridItemContent(
    items: List<ELKEffect>,
    internalSelectedIndex: MutableIntState,
    onClick: (ELKEffect) -> Unit,
    diySelectedIndex: MutableIntState,
    scope: LazyGridItemScope,
    index: Int,
) {
    // An index outside items throws here.
    val item = items[index]
    // isGif is fixed to false and the effect's image is passed as the drawable.
    ImageCircleItem(
        selected = internalSelectedIndex.intValue == index,
        isGif = false,
        drawable = item.image,
        text = item.name,
        onClick = EffectModeScreenInternalClick(
            index = index,
            onClick = onClick,
            effect = item,
            internalSelectedIndex = internalSelectedIndex,
            diySelectedIndex = diySelectedIndex
        ),
    )
}
