/*
 * Draws a rounded 44dp bar with undo, redo, eraser and brush icons. It keeps no state: the caller
 * passes canUndo, canRedo and selectedTool and receives callbacks, so the highlighted icon changes
 * only after the caller updates selectedTool. Eraser and brush act as exclusive toggles; tapping
 * the active one requests NONE.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.Color606B75

@Composable
fun SymphonyDiyEditToolBar(
    canUndo: Boolean,
    canRedo: Boolean,
    selectedTool: SymphonyDiyPaintTool,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onToolSelected: (SymphonyDiyPaintTool) -> Unit,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween spreads the four icons across the width left after 16dp side padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(
                color = Color606B75,
                shape = RoundedCornerShape(10.dp),
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Undo and redo drop to 30% opacity and ignore taps while their flag is false.
        ToolIcon(R.mipmap.last_icon, enabled = canUndo, onClick = onUndo)
        ToolIcon(R.mipmap.next_icon, enabled = canRedo, onClick = onRedo)
        // The eraser icon shows its selected image only when selectedTool equals ERASER.
        ToolIcon(
            icon = if (selectedTool == SymphonyDiyPaintTool.ERASER) {
                R.mipmap.clear_select_icon
            } else {
                R.mipmap.clear_unselect_icon
            },
            enabled = true,
            onClick = {
                onToolSelected(
                    if (selectedTool == SymphonyDiyPaintTool.ERASER) {
                        // Tapping the selected eraser requests NONE; from NONE or BRUSH it
                        // requests ERASER.
                        SymphonyDiyPaintTool.NONE
                    } else {
                        SymphonyDiyPaintTool.ERASER
                    },
                )
            },
        )
        ToolIcon(
            icon = if (selectedTool == SymphonyDiyPaintTool.BRUSH) {
                R.mipmap.fill_select_icon
            } else {
                R.mipmap.fill_unselect_icon
            },
            enabled = true,
            onClick = {
                onToolSelected(
                    if (selectedTool == SymphonyDiyPaintTool.BRUSH) {
                        // Same toggle as the eraser: BRUSH goes to NONE, anything else to BRUSH.
                        SymphonyDiyPaintTool.NONE
                    } else {
                        SymphonyDiyPaintTool.BRUSH
                    },
                )
            },
        )
    }
}

/**
 * Draws one 24dp icon without a content description; when disabled it is dimmed to alpha 0.3 and
 * its clickable is turned off, so onClick is never called.
 */
@Composable
private fun ToolIcon(
    icon: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .alpha(if (enabled) 1f else 0.3f)
            .clickable(
                enabled = enabled,
                onClick = onClick,
            ),
    )
}
