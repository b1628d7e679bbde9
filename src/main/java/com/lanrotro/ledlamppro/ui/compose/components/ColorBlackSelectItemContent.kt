/*
 * Renders one circular cell of a lazy grid of color blocks and passes taps back to the caller.
 * When a color is set, its red, green and blue channels fill the circle. When the color is null, a
 * themed background with a white-tinted add icon is shown instead. The cell whose index equals
 * curBlockIndex gets a white 2 dp ring, and all others get a transparent one. A tap always reports
 * the index and color to onColorSelect, while a long press calls delete only for indices above 5.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

// Grid item showing a color block, or an add button when no color is set.
internal class ColorBlackSelectItemContent(
    private val color: Int?,
    private val curBlockIndex: Int,
    private val index: Int,
    private val delete: (Int, Int?) -> Unit,
    private val onColorSelect: (Int, Int?) -> Unit,
) {

    /**
     * The grid scope parameter is not read. The cell sizes itself to the grid column width through
     * fillMaxWidth and a 1:1 aspect ratio.
     */
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // Long presses on the first six cells (indices 0 to 5) are ignored, so those slots cannot
        // be deleted. From index 6 onward, the index and the possibly null color go to delete.
        val onLongClick = {
            if (index > 5) {
                delete(index, color)
            }
        }

        val onClick = {
            onColorSelect(index, color)
        }

        val borderColor = if (curBlockIndex == index) Color.White else Color.Transparent
        // Alpha is dropped because only the RGB channels are copied, so a fully transparent ARGB
        // int still draws opaque.
        if (color != null) {
            // Prepare color values
            val blockColor = Color(
                android.graphics.Color.red(color),
                android.graphics.Color.green(color),
                android.graphics.Color.blue(color),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .background(blockColor)
                    .border(2.dp, borderColor, CircleShape)
                    .combinedClickable(
                        onClick = onClick,
                        onLongClick = onLongClick,
                    ),
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .border(2.dp, borderColor, CircleShape)
                    .background(ProTheme.colors.addButtonBgColor)
                    .combinedClickable(
                        onClick = onClick,
                        onLongClick = onLongClick,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_small_color_block_add),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }
    }
}
