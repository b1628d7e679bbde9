/*
 * Captures all arguments of one ColorGridCard call so that the call can be run later as a
 * (Composer?, Int) function. Each run replays the same twelve captured values, including both
 * composable slots.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ColorGridCardLambda(
    private val items: List<Any>,
    private val index: Int,
    private val enabled: Boolean,
    private val columns: Int,
    private val modifier: Modifier,
    private val color: Long,
    private val shape: Shape,
    private val label: String,
    private val content: @Composable () -> Unit,
    private val itemContent: @Composable (Any) -> Unit,
    private val padding: Int,
    private val spacing: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * composer and changed are supplied fresh on every run and forwarded unchanged; the other
     * values stay fixed for the life of this object.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        ColorGridCard(
            items = items,
            index = index,
            enabled = enabled,
            columns = columns,
            modifier = modifier,
            color = color,
            shape = shape,
            label = label,
            content = content,
            itemContent = itemContent,
            padding = padding,
            spacing = spacing,
            composer = composer,
            changed = changed
        )
    }
}
