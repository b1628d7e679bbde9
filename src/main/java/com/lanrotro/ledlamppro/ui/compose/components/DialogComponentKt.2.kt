package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2B30
import com.lanrotro.ledlamppro.ui.compose.theme.color868686

// Draws the flex-box dialog with a selectable list of mode names and a retract button.
@Composable
fun FlexBoxDialog(
    modeNameList: List<String>,
    selectIndex: Int = 0,
    onSelect: ((selectIndex: Int) -> Unit) = {},
    onRetract: (() -> Unit),
) {
    val density = LocalDensity.current
    // The selectIndex key resets the local state whenever the caller passes a new index.
    val state = remember(selectIndex) { mutableIntStateOf(selectIndex) }
    val scrollState = rememberScrollState()
    // This effect runs again only when selectIndex changes, not when the app language changes.
    LaunchedEffect(selectIndex) {
        // One row is assumed to be 40dp tall; converting through density turns the dp offset into
        // the pixel value that ScrollState expects.
        val itemHeight = with(density) { 40.dp.toPx() }
        // Scroll towards the selected item; the divisor depends on the app language.
        val offset = when (MultiLanguages.getAppLanguage().language) {
            "zh" -> ((selectIndex / 3) * itemHeight).toInt()
            "ko" -> ((selectIndex / 2) * itemHeight).toInt()
            "de" -> (selectIndex / 1.2 * itemHeight).toInt()
            else -> (selectIndex * itemHeight).toInt()
        }
        // The zh and ko branches divide as integers before multiplying, so for selectIndex 7, zh
        // gives 2 rows (2 × itemHeight) and ko gives 3. The de branch divides as a double, giving
        // 7 / 1.2 ≈ 5.83 rows, which is then truncated to whole pixels.
        scrollState.animateScrollTo(offset)
    }
    Column(
        modifier = Modifier
            .background(color1D1C21, RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows wrap only by width because maxItemsInEachRow is unlimited. The fixed 450dp height
        // bounds the scrollable area.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(450.dp)
                .padding(24.dp)
                .verticalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            maxItemsInEachRow = Int.MAX_VALUE,

            ) {
            modeNameList.forEachIndexed { index, s ->
                Box(
                    modifier = Modifier
                        .background(if (index == selectIndex) color868686 else color2C2B30, RoundedCornerShape(8.dp))
                        .padding(12.dp)
                        .clickable {
                            // The local state is updated before the caller is notified.
                            state.intValue = index
                            onSelect(index)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = s,
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                }
            }
        }
        Image(
            painter = painterResource(id = R.drawable.ic_t_retract),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable { onRetract() }
        )
        Spacer(Modifier.size(24.dp))
    }
}
