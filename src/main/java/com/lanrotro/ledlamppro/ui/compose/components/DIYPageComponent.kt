/*
 * Draws a grid of DIY lamp mode tiles, each a transparent card with a background image chosen by
 * selection state and either a "+" marker or the mode's name on top. DiyModelGrid makes one tile
 * per list entry in a fixed-column lazy grid and works out, per index, whether that tile is
 * selected and whether its edit icon shows. DiyModelItem only draws one tile and forwards its
 * taps. Neither function keeps state: taps report the index back to the caller, which must pass a
 * new selectedIndex for the highlight to move.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.ColorfulDIYLampMode

/**
 * DIY Model Item Component
 * Supports repeated use and all UI parameters can be adjusted
 */
@Composable
fun DiyModelItem(
    diyMode: ColorfulDIYLampMode,
    isSelected: Boolean,
    isEditVisible: Boolean,
    onItemClick: () -> Unit,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 8.dp,
    itemSize: Int = 120,
    paddingStart: Int = 10,
    editImageSize: Int = 64
) {
    // An empty name marks the entry as the add tile, which shows "+" instead of a name and never
    // gets the edit icon.
    val isAddButton = diyMode.diyName.isEmpty()
    
    // The card has no fill, elevation or border, so only the drawables are visible; its whole
    // itemSize square (default 120, so 120.dp) is the target for onItemClick.
    Card(
        modifier = modifier
            .size(itemSize.dp)
            .clickable { onItemClick() },
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = androidx.compose.ui.graphics.Color.Transparent
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = null
    ) {
        // Children of this Box are stacked in the order they are written, so later ones are drawn
        // on top of earlier ones.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Both branches use the same background pair, ic_diy_select_s when selected and
            // ic_diy_select_l otherwise, so only the overlay differs.
            if (isAddButton) {
                // Add button - use ic_diy_select_l or ic_diy_select_s based on selection state
                Box(
                    modifier = Modifier.size(itemSize.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Color.Unspecified turns off tinting, so the drawable keeps its own colors
                    // instead of taking the content color.
                    Icon(
                        painter = painterResource(
                            if (isSelected) R.drawable.ic_diy_select_s else R.drawable.ic_diy_select_l
                        ),
                        contentDescription = "DIY mode",
                        modifier = Modifier.size(itemSize.dp),
                        tint = androidx.compose.ui.graphics.Color.Unspecified
                    )
                    // Written after the icon, so the "+" is drawn centered over the background.
                    Text(
                        text = "+",
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else {
                // DIY Mode item - use ic_diy_select_l or ic_diy_select_s for background, display name
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier
                        .size(itemSize.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Background image
                    Icon(
                        painter = painterResource(
                            if (isSelected) R.drawable.ic_diy_select_s else R.drawable.ic_diy_select_l
                        ),
                        contentDescription = "DIY mode",
                        modifier = Modifier.size(itemSize.dp),
                        tint = androidx.compose.ui.graphics.Color.Unspecified
                    )
                    
                    // Text overlay - limited to 10sp
                    Text(
                        text = diyMode.diyName,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .fillMaxWidth(),
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                    
                    // Edit button (if visible)
                    if (!isAddButton && isEditVisible) {
                        // Padding comes after size here, so it insets the drawn and clickable area
                        // inside the editImageSize square: with the default of 64 and paddingStart
                        // 10, the icon uses 54 by 54 dp in the tile's bottom-end corner. Taps on
                        // the icon go to onEditClick rather than to the tile's onItemClick.
                        Icon(
                            painter = painterResource(R.drawable.ic_diy_edit_select),
                            contentDescription = "Edit DIY mode",
                            modifier = Modifier
                                .size(editImageSize.dp)
                                .align(Alignment.BottomEnd)
                                .padding(start = paddingStart.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
                                .clickable { onEditClick() },
                            tint = androidx.compose.ui.graphics.Color.Unspecified
                        )
                    }
                }
            }
        }
    }
}

/**
 * DIY Model Grid Component
 * Displays a grid of DIY mode items with configurable spacing and item size
 */
@Composable
fun DiyModelGrid(
    diyModes: List<ColorfulDIYLampMode>,
    selectedIndex: Int = -1,
    onItemClick: (Int) -> Unit,
    onEditClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    columns: Int = 3,
    paddingStart: Int = 10,
    horizontalSpacing: Dp = 8.dp,
    verticalSpacing: Dp = 8.dp,
    cornerRadius: Dp = 8.dp,
    itemSize: Int = 120
) {
    // The same spacing values serve as outer padding and as the gaps between cells, so the edge
    // margins match the gaps. Tiles keep their fixed itemSize inside each column, but a column
    // narrower than that limits the tile to the column width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = horizontalSpacing,
            vertical = verticalSpacing
        ),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
    ) {
        // Selection is by position: with the default selectedIndex of -1, no tile is selected. If
        // selectedIndex is 2 and entry 2 has a name, that tile gets the selected background and
        // the edit icon. If entry 2's name is empty, it is highlighted but shows no edit icon.
        // editImageSize is not passed on, so every tile uses its default of 64.
        items(
            count = diyModes.size,
            itemContent = { index ->
                val mode = diyModes[index]
                val isSelected = (index == selectedIndex)
                val isEditVisible = (index == selectedIndex) && (mode.diyName.isNotEmpty())
                
                DiyModelItem(
                    diyMode = mode,
                    isSelected = isSelected,
                    isEditVisible = isEditVisible,
                    onItemClick = { onItemClick(index) },
                    onEditClick = { onEditClick(index) },
                    cornerRadius = cornerRadius,
                    itemSize = itemSize,
                    paddingStart = paddingStart
                )
            }
        )
    }
}
