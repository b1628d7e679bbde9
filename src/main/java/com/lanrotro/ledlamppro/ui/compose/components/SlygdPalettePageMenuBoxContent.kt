/*
 * Builds the closed face of a dropdown picker inside an exposed-dropdown-menu box: a short label
 * for the current mode, a small arrow, and a popup that lists every mode inline. One MutableState
 * is shared by the row, the arrow, the menu and each item. Tapping the row opens the menu, and
 * dismissing or choosing an item closes it. A choice reports only the list index to the caller.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R

/**
 * modeList holds string resource ids, and curModeIndex must index into it; an empty list or an
 * out-of-range index makes modeList[curModeIndex] throw during composition.
 */
internal class SlygdPalettePageMenuBoxContent(
    private val expandedDelegate: MutableState<Boolean>,
    private val modeList: List<Int>,
    private val curModeIndex: Int,
    private val onMenuSelected: (Int) -> Unit,
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        with(scope) {
            val state = expandedDelegate
            // Here the whole full-width row is the anchor, so the popup lines up with the row
            // rather than just the label.
            Row(
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
                    .clickable(role = Role.Button, onClick = { setSlygdPalettePageExpanded(state, true) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label is capped at 38.dp on one line, so longer mode names end in an
                // ellipsis.
                Text(
                    text = stringResource(modeList[curModeIndex]),
                    modifier = Modifier.widthIn(max = 38.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The arrow is 16.dp. It flips 180 degrees whenever the shared state reads open.
                Image(
                    painter = painterResource(R.drawable.icon_arrow_drop_down),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = Color.Black, blendMode = BlendMode.SrcIn),
                    modifier = Modifier
                        .size(16.dp)
                        .rotate(if (isSlygdPalettePageExpanded(state)) 180f else 0f),
                )
            }
            // state2 and state name the same object, so the open and dismiss lambdas act on one
            // value.
            val state2 = expandedDelegate
            DropdownMenu(
                expanded = isSlygdPalettePageExpanded(expandedDelegate),
                onDismissRequest = { setSlygdPalettePageExpanded(state2, false) },
            ) {
                // Each entry is highlighted by comparing positions, not resource ids. Clicking
                // calls onMenuSelected with the index first and then closes the menu; for example,
                // picking the third entry passes 2.
                modeList.forEachIndexed { index, resId ->
                    BlackDropdownItem(
                        text = stringResource(resId),
                        isSelected = curModeIndex == index,
                        onClick = {
                            onMenuSelected(index)
                            setSlygdPalettePageExpanded(expandedDelegate, false)
                        },
                    )
                }
            }
        }
    }
}
