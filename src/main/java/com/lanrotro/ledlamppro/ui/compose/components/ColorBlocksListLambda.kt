/*
 * Captures all arguments of one ColorBlocksList call so that the call can be run later as a
 * (Composer?, Int) function. Each run replays the same ten captured values, so a change to any of
 * them needs a new object.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ColorBlocksListLambda(
    private val items: List<Int>,
    private val index: Int,
    private val modifier: Modifier,
    private val color: Long,
    private val listState: LazyListState,
    private val shape: Shape,
    private val label: String,
    private val content: @Composable (Int) -> Unit,
    private val padding: Int,
    private val spacing: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * composer and changed come from the caller on each run and are passed straight through
     * without being read here.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        ColorBlocksList(
            items = items,
            index = index,
            modifier = modifier,
            color = color,
            listState = listState,
            shape = shape,
            label = label,
            content = content,
            padding = padding,
            spacing = spacing,
            composer = composer,
            changed = changed
        )
    }
}
