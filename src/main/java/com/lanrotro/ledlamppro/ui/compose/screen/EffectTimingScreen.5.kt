package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.components.Week
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2B30
import com.lanrotro.ledlamppro.ui.compose.theme.color535353
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

// Round day-of-week toggle; clicking reports the inverted state together with the day.
@Composable
fun TwoLinePointWeekComponent(
    modifier: Modifier = Modifier,
    z: Boolean = false,
    week: Week = Week.Sunday,
    onValueChange: (Boolean, Week) -> Unit
) {
    // Clipping before background and clickable keeps both the fill and the click ripple inside the
    // 32 dp circle.
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(if (z) color535353 else color2C2B30)
            .clickable {
                // The box keeps no state of its own. The caller must store the inverted value and
                // pass it back as z, or the highlight never changes.
                onValueChange(!z, week)
            },
        contentAlignment = Alignment.Center
    ) {
        // The text color follows the same z flag as the fill: white when selected, grey otherwise.
        Text(
            text = stringResource(week.res),
            color = if (z) Color.White else Color(0xFFA6A6A6),
            textAlign = TextAlign.Center
        )
    }
}

@Preview()
@Composable
private fun TwoLinePointTimingActionScreenPreview() {
    TwoLinePointTimingActionScreen(
        viewModelTiming = TwoLinePointTimingDataViewModel(),
        viewModelEffect = TwoLinePointEffectDataViewModel()
    )
}

@Preview()
@Composable
private fun TwoLinePointTimingSettingScreenPreview() {

    // The palette follows the system dark-mode setting.
    ProTheme(
        style = if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT
    ) {
    }
}
