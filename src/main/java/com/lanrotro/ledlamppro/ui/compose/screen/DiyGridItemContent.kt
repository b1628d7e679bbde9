/*
 * Draws one grid cell for a DIY effect as a gradient circle labelled with the effect's name. The
 * cell is highlighted when the shared DIY index equals its own index. A tap goes through
 * EffectModeScreenDiyClick, which selects this cell, clears the internal selection and passes the
 * effect on.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.ui.compose.components.GradientCircleWithTextItem

@Composable
fun DiyGridItemContent(
    items: List<ELKEffect>,
    diySelectedIndex: MutableIntState,
    onClick: (ELKEffect) -> Unit,
    internalSelectedIndex: MutableIntState,
    scope: LazyGridItemScope,
    index: Int,
) {
    // An index outside items throws here.
    val item = items[index]
    // Each Int in colorArray becomes a Compose Color. Reading diySelectedIndex during composition
    // means the cell redraws when the selection changes.
    GradientCircleWithTextItem(
        selected = diySelectedIndex.intValue == index,
        colors = item.colorArray.map { Color(it) },
        text = item.name,
        onClick = EffectModeScreenDiyClick(
            index = index,
            onClick = onClick,
            effect = item,
            diySelectedIndex = diySelectedIndex,
            internalSelectedIndex = internalSelectedIndex
        ),
    )
}
