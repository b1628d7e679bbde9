@file:JvmName("EffectTimingScreenKt")

package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.ui.compose.components.Week
import kotlinx.coroutines.launch

/**
 * Grid of selectable effects in two sections, DIY effects first and internal effects second, each
 * under its own header.
 */
@Composable
fun EffectModeScreen(
            effectDiyList: List<ELKEffect>,
            effectInternalList: List<ELKEffect>,
            onClick: (ELKEffect) -> Unit,
        ) {
    // Only one effect of both lists can be selected at a time; -1 means none.
    var effectDiyModeIndex by remember { mutableIntStateOf(-1) }
    // A selection is kept by position in its list, not by effect, so it stays on the same index if
    // a list changes.
    var effectInternalModeIndex by remember { mutableIntStateOf(-1) }

    val gridCellsNumber = 3
    LazyVerticalGrid(
        modifier = Modifier.fillMaxSize(),
        columns = GridCells.Fixed(gridCellsNumber),
        contentPadding = PaddingValues(10.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        // maxLineSpan makes the header fill the whole row of three cells, so the effects below
        // start on a fresh row.
        item(span = { GridItemSpan(maxLineSpan) }) {
            BasicText(
                text = stringResource(id = R.string.SystemTag_ClientDiy),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                style = TextStyle(
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    fontSize = 18.sp,
                    color = colorResource(id = R.color.black)))
        }

        itemsIndexed(effectDiyList) { index, effect ->
            Image(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickable {
                        // Tapping the highlighted item only clears the highlight. onClick is not
                        // called, so the caller is not told of the deselection.
                        if (index == effectDiyModeIndex) {
                            effectDiyModeIndex = -1
                        } else {
                            effectDiyModeIndex = index
                            // Clearing the other list's index keeps at most one highlight across
                            // both sections.
                            effectInternalModeIndex = -1
                            onClick(effect)
                        }
                    },
                imageVector = ImageVector.vectorResource(id = R.drawable.select_circle_icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (index == effectDiyModeIndex) {
                        colorResource(id = R.color.blue_600)
                    } else {
                        colorResource(id = R.color.grey_400)
                    }
                ),
            )
        }

        item(span = { GridItemSpan(maxLineSpan) }) {
            BasicText(
                text = stringResource(id = R.string.SystemTag_FunName),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                style = TextStyle(
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    fontSize = 18.sp,
                    color = colorResource(id = R.color.black)))
        }

        itemsIndexed(effectInternalList) { index, effect ->
            Image(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickable {
                        // As in the DIY section, deselecting here does not call onClick.
                        if (index == effectInternalModeIndex) {
                            effectInternalModeIndex = -1
                        } else {
                            effectInternalModeIndex = index
                            effectDiyModeIndex = -1
                            onClick(effect)
                        }
                    },
                imageVector = ImageVector.vectorResource(id = R.drawable.select_circle_icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (index == effectInternalModeIndex) {
                        colorResource(id = R.color.blue_600)
                    } else {
                        colorResource(id = R.color.grey_400)
                    }
                ),
            )
        }

    }
}


/**
 * This function keeps no copy of the day mask. A new mask reaches the toggles only when the caller
 * passes it back as selectedDays.
 */
@Composable
fun TwoLinePointSwitchWeekComponent(
    modifier: Modifier = Modifier,
    selectedDays: Int = 0,
    onChange: (Int) -> Unit = {},
) {
    // Bit 0 is Monday up to bit 5 for Saturday; bit 6 is Sunday.
    val sundaySelected = (selectedDays shr 6 and 1) != 0
    // Infix `and` binds tighter than `!=`, so this reads as (selectedDays and 1) != 0, the Monday
    // bit.
    val mondaySelected = selectedDays and 1 != 0
    // Infix calls chain left to right, so this is (selectedDays shr 1) and 1.
    val tuesdaySelected = (selectedDays shr 1 and 1) != 0
    val wednesdaySelected = (selectedDays shr 2 and 1) != 0
    val thursdaySelected = (selectedDays shr 3 and 1) != 0
    val fridaySelected = (selectedDays shr 4 and 1) != 0
    val saturdaySelected = (selectedDays shr 5 and 1) != 0
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Sunday is drawn first although it is bit 6, so the display order and the bit order
        // differ.
        TwoLinePointWeekComponent(
            Modifier,
            sundaySelected,
            Week.Sunday,
            { selected, _ ->
                coroutineScope.launch {
                    // Each handler starts from the selectedDays of the latest composition and
                    // changes only its own bit. Every other bit, including any above bit 6, passes
                    // through unchanged. For example, 65 (Monday and Sunday) with Tuesday turned
                    // on gives 65 or 2 = 67.
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        daysVal or  (0x01 shl 6)
                    } else {
                        // inv() gives a mask with every bit set except bit 6, so clearing Sunday
                        // from 67 gives 3.
                        daysVal and (0x01 shl 6).inv()
                    }

                    // onChange runs in a coroutine from rememberCoroutineScope. It therefore
                    // happens after the click handler returns, and it is dropped if this row
                    // leaves composition first.
                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            mondaySelected,
            Week.Monday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        daysVal or  (0x01 shl 0)
                    } else {
                        daysVal and (0x01 shl 0).inv()
                    }

                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            tuesdaySelected,
            Week.Tuesday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        daysVal or  (0x01 shl 1)
                    } else {
                        daysVal and (0x01 shl 1).inv()
                    }

                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            wednesdaySelected,
            Week.Wednesday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        daysVal or  (0x01 shl 2)
                    } else {
                        daysVal and (0x01 shl 2).inv()
                    }

                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            thursdaySelected,
            Week.Thursday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        daysVal or  (0x01 shl 3)
                    } else {
                        daysVal and (0x01 shl 3).inv()
                    }

                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            fridaySelected,
            Week.Friday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        daysVal or  (0x01 shl 4)
                    } else {
                        daysVal and (0x01 shl 4).inv()
                    }
                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            saturdaySelected,
            Week.Saturday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        daysVal or  (0x01 shl 5)
                    } else {
                        daysVal and (0x01 shl 5).inv()
                    }

                    onChange(daysVal)
                }

            })
    }
}
