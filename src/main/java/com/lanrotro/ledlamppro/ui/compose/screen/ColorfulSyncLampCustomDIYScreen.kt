/*
 * Provides reusable Compose pieces for option lists and a save action, with previews. Both list
 * composables draw one 40 dp TextCheckItem per string and match rows to the selection by array
 * index. The multi-select reads a caller-owned SnapshotStateList and only reports taps, so the
 * caller updates that list. The single-select keeps its own current index and reports only new
 * picks. The button takes its colors from theme attributes resolved through the current Context.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.TextCheckItem
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData

/**
 * selectedIndexList is only read here, so a row's check changes only when the caller's handler
 * adds or removes its index; since it is a snapshot list, that change recomposes the rows.
 */
@Composable
fun TextMultiSelect(
    modifier: Modifier = Modifier,
    stringArray: Array<String>,
    color: Color = ProTheme.colors.dialogText,
    selectedIndexList: SnapshotStateList<Int>,
    onClick: (Int, Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        stringArray.forEachIndexed { index, item ->
            TextCheckItem(
                modifier = Modifier.height(40.dp),
                text = item,
                checked = selectedIndexList.contains(index),
                color = color
            ) {
                // Forwards the row index together with the Boolean that the item's callback
                // received.
                onClick(index, it)
            }
        }
    }
}

@Composable
fun TextSingleSelect(
    modifier: Modifier = Modifier,
    stringArray: Array<String>,
    color: Color = ProTheme.colors.dialogText,
    selectedIndex: Int = -1,
    onClick: (Int) -> Unit
) {
    // remember has no key, so selectedIndex is read only on first composition; the default -1
    // matches no row and leaves every row unchecked.
    var curIndex by remember { mutableIntStateOf(selectedIndex) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        stringArray.forEachIndexed { index, item ->
            TextCheckItem(
                modifier = Modifier.height(40.dp),
                text = item,
                checked = curIndex == index,
                color = color
            ) {
                // Callbacks with false are ignored, so once a row is chosen it can't be cleared.
                // With curIndex 1, a true from row 3 calls onClick(3) and then moves the check to
                // row 3.
                if (it) {
                    onClick(index)
                    curIndex = index
                }
            }
        }
    }
}

@Composable
fun SaveButton(
    modifier: Modifier = Modifier,
    s: String = stringResource(R.string.home_input_save),
    onClick: () -> Unit
) {
    // The size is fixed at 196 by 40 dp after the caller's modifier; both colors are looked up
    // from theme attributes on each composition.
    Button(
        onClick = onClick,
        modifier = modifier.size(196.dp, 40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(getResourceData(LocalContext.current, R.attr.buttonBgColor))
        )
    ) {
        Text(
            text = s,
            color = Color(getResourceData(LocalContext.current, R.attr.primaryTextColor)),
            fontSize = 14.sp
        )
    }
}


/**
 * The empty handler never changes the list, so rows 1 to 3 stay checked.
 */
@Preview(showBackground = true)
@Composable
private fun TextMultiSelectPreview() {
    ProTheme(
        if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT,
        content = {
            TextMultiSelect(
                stringArray = arrayOf("Music", "Random", "Cycle", "Apple", "Android", "HarmonyOS"),
                selectedIndexList = mutableStateListOf(1, 2, 3),
                onClick = { index, checked ->
                }

            )
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun TextSingleSelectPreview() {
    ProTheme(
        if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT,
        content = {
            TextSingleSelect(
                stringArray = arrayOf("Music", "Random", "Cycle", "Apple", "Android", "HarmonyOS"),
                selectedIndex = 1,
                onClick = { index ->
                }

            )
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun SaveButtonPreview() {
    // Uses the default save label and a no-op click, with no ProTheme wrapper.
    SaveButton {}
}
