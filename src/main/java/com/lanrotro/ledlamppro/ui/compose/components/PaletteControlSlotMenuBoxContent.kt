/*
 * Draws the closed face of a dropdown picker inside an exposed-dropdown-menu box: a one-line label
 * for the chosen entry, an arrow, and the popup menu below. One shared MutableState drives all of
 * it. Tapping the row sets it true and dismissing sets it false. The arrow's rotation and the
 * menu's visibility both read it, and the item rows receive the same object.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R

/**
 * Implementing the composable function type lets an instance be passed wherever a content lambda
 * for the box scope is expected. modeList holds string resource ids, and curIndexL1 must be a
 * valid index into it, or modeList[curIndexL1] throws, including on an empty list.
 */
internal class PaletteControlSlotMenuBoxContent(
    private val expandedDelegate: MutableState<Boolean>,
    private val modeList: List<Int>,
    private val curIndexL1: Int,
    private val onMenuSelected: (Int) -> Unit,
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // The scope receiver is needed so that menuAnchor() on the label resolves.
        with(scope) {
            val state = expandedDelegate
            Row(
                modifier = Modifier
                    .clickable(role = Role.Button, onClick = { setPaletteControlSlotExpanded(state, true) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the label is the menu anchor, not the whole row, so the popup is placed
                // against the text. The 38.dp width cap with one line and an ellipsis trims long
                // names.
                Text(
                    text = stringResource(modeList[curIndexL1]),
                    modifier = Modifier
                        .menuAnchor()
                        .widthIn(max = 38.dp),
                    style = TextStyle(fontSize = 12.sp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Turning the arrow 180 degrees while open makes it point the other way. It reads
                // the same state as the menu, so both change in the same recomposition.
                Image(
                    painter = painterResource(R.drawable.icon_arrow_drop_down),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = Color.Black, blendMode = BlendMode.SrcIn),
                    modifier = Modifier
                        .size(20.dp)
                        .rotate(if (isPaletteControlSlotExpanded(state)) 180f else 0f),
                )
            }
            val state2 = expandedDelegate
            DropdownMenu(
                expanded = isPaletteControlSlotExpanded(expandedDelegate),
                onDismissRequest = { setPaletteControlSlotExpanded(state2, false) },
                content = PaletteControlSlotMenuItems(modeList, curIndexL1, onMenuSelected, expandedDelegate),
            )
        }
    }
}
