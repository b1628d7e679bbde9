/*
 * A vertical wheel picker lays out the labels in a LazyColumn, lets scrolling settle on a row, and
 * reports the row sitting in the middle through onSelected. A derived state finds the visible row
 * whose centre is nearest the viewport centre. That index sets each row's scale, alpha and font
 * size, and it is reported once scrolling stops. lastCenterDataIdx holds the last index handed
 * out, so the settle, tap and external-selectedIndex paths do not report the same index twice. The
 * highlight frame is drawn over the list at the fixed middle slot, not on any row.
 */
package com.lanrotro.ledlamppro.ui.twochcarlight

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrush
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.util.isAppDarkMode
import kotlin.math.abs
import kotlinx.coroutines.launch

// ─── Pionowy picker trybów ───────────────────────────────────────────────────
// Używa rememberSnapFlingBehavior.
// Środek = zaznaczony element, pozostałe pomniejszone i przygaszone.

@Composable
fun ModeWheelPicker(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
) {
    // Re-created from selectedIndex whenever that parameter changes; it serves as the fallback
    // index when no row is visible or the nearest row is out of range.
    var curSelected by remember(selectedIndex) {
        androidx.compose.runtime.mutableIntStateOf(selectedIndex)
    }

    val context = LocalContext.current
    // The frame brush follows the app's dark-mode check on the context; the row text does not.
    val selectedBrush =
        if (context.isAppDarkMode()) horizontalBrush
        else horizontalBrushLight
    val strokeWidth   = 2.dp
    val itemHeight    = 48.dp
    val density       = LocalDensity.current
    // Pixel height for the frame; it must equal the height(itemHeight) given to each row, or the
    // frame and the centred row drift apart.
    val itemHeightPx  = with(density) { itemHeight.toPx() }
    // One row tall, so the vertical content padding of (maxHeight - pickerHeight) / 2 lets the
    // first and last rows reach the middle; e.g. maxHeight 240dp gives 96dp of padding, which
    // centres row 0 at 96 + 24 = 120dp.
    val pickerHeight  = itemHeight
    val cornerRadius  = 8.dp

    val listState = rememberLazyListState()
    val scope     = rememberCoroutineScope()
    val flingBehavior = rememberSnapFlingBehavior(listState)

    // ── Indeks elementu znajdującego się najbliżej środka ────────────────────
    val centerDataIndex by remember {
        androidx.compose.runtime.derivedStateOf {
            val li     = listState.layoutInfo
            val vis    = li.visibleItemsInfo
            // Before the first layout no rows are visible, so the last known selection is used.
            if (vis.isEmpty()) return@derivedStateOf curSelected
            // Example: a viewport of 0..480 gives a centre of 240; a row at offset 216 with size
            // 48 has its centre at 240, so its distance is 0. Because the comparison is strict, a
            // tie keeps the earlier row.
            val centre = (li.viewportStartOffset + li.viewportEndOffset) / 2
            var closestIdx = -1
            var minDist    = Int.MAX_VALUE
            for (vi in vis) {
                val ic   = vi.offset + vi.size / 2
                val dist = abs(ic - centre)
                if (dist < minDist) {
                    minDist    = dist
                    closestIdx = vi.index
                }
            }
            // An index outside items, e.g. after the list shrank, falls back to curSelected.
            if (closestIdx in items.indices && closestIdx != -1) closestIdx else curSelected
        }
    }
    // Ostatni indeks zgłoszony przez onSelected
    val lastCenterDataIdx = androidx.compose.runtime.remember { androidx.compose.runtime.mutableIntStateOf(-1) }

    // Po zakończeniu przewijania zgłaszamy element ze środka, jeśli się zmienił
    LaunchedEffect(listState) {
        // The flow emits the current value first and then every change, so a picker that starts
        // idle also passes through the settle check below.
        androidx.compose.runtime.snapshotFlow { listState.isScrollInProgress }
            .collect { isScrolling ->
                if (!isScrolling) {
                    val finalIdx = centerDataIndex
                    // Skips indices already reported, so a tap that has already called onSelected
                    // does not fire again when its scroll animation ends.
                    if (finalIdx in items.indices && finalIdx != lastCenterDataIdx.intValue) {
                        lastCenterDataIdx.intValue = finalIdx
                        curSelected = finalIdx
                        onSelected(finalIdx)
                    }
                }
            }
    }

    // Synchronizacja z zewnętrznym selectedIndex
    LaunchedEffect(selectedIndex) {
        // scrollToItem(index, 0) puts the row at the top of the content area, which the top
        // padding places in the middle. lastCenterDataIdx is set first so the settle check after
        // this jump does not echo the index back to onSelected.
        if (selectedIndex in items.indices && selectedIndex != listState.firstVisibleItemIndex) {
            lastCenterDataIdx.intValue = selectedIndex
            curSelected = selectedIndex
            listState.scrollToItem(selectedIndex, 0)
        }
    }

    // ── UI ────────────────────────────────────────────────────────────────────
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                // Obramowanie wokół środkowego elementu rysowane bezpośrednio na LazyColumn
                .drawWithContent {
                    // The content is drawn first so the frame lies on top of the rows.
                    drawContent()
                    val cr  = with(density) { cornerRadius.toPx() }
                    val sw  = with(density) { strokeWidth.toPx() }
                    val pad = with(density) { 16.dp.toPx() }   // ten sam 16dp padding co Row elementów (padding(horizontal=16.dp))
                    // The frame is centred vertically and inset by the rows' horizontal padding;
                    // e.g. a height of 480px with itemHeightPx 144 puts its top at 168px.
                    drawRoundRect(
                        brush        = selectedBrush,
                        topLeft      = Offset(pad, (size.height - itemHeightPx) / 2f),
                        size         = Size(size.width - pad * 2, itemHeightPx),
                        cornerRadius = CornerRadius(cr, cr),
                        style        = Stroke(width = sw),
                    )
                },
            state               = listState,
            contentPadding      = PaddingValues(vertical = (maxHeight - pickerHeight) / 2),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior       = flingBehavior,
        ) {
            // Distance is counted in rows from the centred index; e.g. centre 3 and row 5 give
            // dist 2, so scale 0.72, alpha 0.45 and 13sp.
            itemsIndexed(items) { index, label ->
                val dist  = abs(centerDataIndex - index)

                // redukcja skali i przezroczystości na elementach poza centrum
                val modScale  = when (dist) { 0 -> 1.0f; 1 -> 0.85f; 2 -> 0.72f; else -> 0.60f }
                val modAlpha  = when (dist) { 0 -> 1.00f; 1 -> 0.70f; 2 -> 0.45f; else -> 0.25f }
                val fontSize  = when (dist) { 0 -> 18.sp; 1 -> 15.sp; 2 -> 13.sp; else -> 11.sp }

                // interactionSource zapamiętany raz na element
                val interactionSource = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }

                // skala i przezroczystość ustawiane w lambdzie graphicsLayer
                val itemModifier = Modifier
                    .fillMaxWidth()
                    .height(itemHeight)
                    .padding(horizontal = 16.dp)
                    .graphicsLayer {
                        // Scaling inside graphicsLayer does not change layout, so every row keeps
                        // its 48dp slot, which the centring math and the frame rely on.
                        scaleX = modScale
                        scaleY = modScale
                        alpha  = modAlpha
                    }
                    .clip(RoundedCornerShape(cornerRadius))
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Powiadomienie o kliknięciu tylko, jeśli indeks różni się od ostatnio zgłoszonego
                        if (index != lastCenterDataIdx.intValue) {
                            // A tap reports at once and records the index, so the later settle
                            // check sees it as already reported.
                            lastCenterDataIdx.intValue = index
                            curSelected = index
                            onSelected(index)
                        }
                        // Przewinięcie klikniętego elementu do środka
                        if (centerDataIndex != index) {
                            // The click handler cannot suspend, so the scroll animation runs in
                            // the remembered composition scope.
                            scope.launch {
                                listState.animateScrollToItem(index, 0)
                            }
                        }
                    }

                Row(
                    modifier = itemModifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The text is always white, whatever the theme.
                    Text(
                        text = label,
                        fontSize = fontSize,
                        color = Color.White,
                    )
                }
            }
        }
    }
}
