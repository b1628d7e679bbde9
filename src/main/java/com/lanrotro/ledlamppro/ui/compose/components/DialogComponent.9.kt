package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2B30
import com.lanrotro.ledlamppro.ui.compose.theme.color868686

// Lays out the direction, speed and density sections of the dialog and wires their clicks and progress bars.
@Composable
fun EffectSettingDialog(
    modifier: Modifier = Modifier,
    visibility: Triple<Boolean, Boolean, Boolean> = Triple(true, true, true),
    direction: Int = 1,
    speed: Int = 50,
    density: Int = 50,
    onDirectionChange: (Int) -> Unit = {},
    onSpeedChange: (Int) -> Unit = {},
    onDensityChange: (Int) -> Unit = {},
) {
    // Keyed on the direction argument, so a new value from the caller resets the highlight, while
    // a tap updates it at once without waiting for the caller to pass a new value back.
    val directionState = remember(direction) { mutableIntStateOf(direction) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color1D1C21, RoundedCornerShape(10.dp))
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        // The three flags of visibility map in order to the direction, speed and density sections;
        // hidden sections take no space.
        if (visibility.first) {
            Text(
                stringResource(R.string.string_common_colorful_sync_lamp_mode_direction),
                color = Color.White,
                fontSize = 12.sp
            )
            Spacer(Modifier.size(16.dp))
            Row(verticalAlignment = Alignment.Top) {
                // Both boxes use weight(1f), so they split the row width left over after the 24dp
                // spacer equally.
                Box(
                    Modifier
                        .height(32.dp)
                        .weight(1f)
                        .background(
                            if (directionState.intValue == 1) color868686 else color2C2B30,
                            RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            // Local state is set before the callback so the highlight changes even
                            // if the caller ignores the change; 1 marks the up arrow.
                            directionState.intValue = 1
                            onDirectionChange(1)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(painterResource(R.mipmap.ic_t_up), null, Modifier.size(16.dp))
                }
                Spacer(Modifier.size(24.dp))
                Box(
                    Modifier
                        .height(32.dp)
                        .weight(1f)
                        .background(
                            if (directionState.intValue == 2) color868686 else color2C2B30,
                            RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            // 2 marks the down arrow; any direction other than 1 or 2 leaves both
                            // boxes unhighlighted.
                            directionState.intValue = 2
                            onDirectionChange(2)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(painterResource(R.mipmap.ic_t_down), null, Modifier.size(16.dp))
                }
            }
            // This gap is only added when the direction section is shown, so hiding it leaves
            // speed at the top with no extra space.
            Spacer(Modifier.size(32.dp))
        }
        if (visibility.second) {
            Text(
                stringResource(R.string.colorful_mode_speed_no_value),
                color = Color.White,
                fontSize = 12.sp
            )
            TwoLinePointProgressBar(
                progress = speed,
                paddingStart = 0.dp,
                paddingEnd = 0.dp,
                type = ProgressBarType.TwoLinePointSpeed,
                onProgressChange = { onSpeedChange(it) }
            )
        }
        if (visibility.third) {
            Text(
                stringResource(R.string.effect_diy_density),
                color = Color.White,
                fontSize = 12.sp
            )
            TwoLinePointProgressBar(
                progress = density,
                paddingStart = 0.dp,
                paddingEnd = 0.dp,
                type = ProgressBarType.TwoLinePointDensity,
                onProgressChange = { onDensityChange(it) }
            )
        }
    }
}

// Speed, brightness and density bars of a built-in two-line-point effect.
@Composable
fun EffectSettingView(
    modifier: Modifier = Modifier,
    speedValue: Int = 50,
    brightnessValue: Int = 100,
    densityValue: Int = 50,
    speedChangeListener: (Int) -> Unit = {},
    brightnessChangeListener: (Int) -> Unit = {},
    densityChangeListener: (Int) -> Unit = {},
) {
    Column(modifier.fillMaxWidth()) {
        TwoLinePointProgressBar(progress = speedValue, type = ProgressBarType.TwoLinePointSpeed, onProgressChange = speedChangeListener)
        Spacer(Modifier.size(12.dp))
        TwoLinePointProgressBar(progress = brightnessValue, onProgressChange = brightnessChangeListener)
        Spacer(Modifier.size(12.dp))
        TwoLinePointProgressBar(progress = densityValue, type = ProgressBarType.TwoLinePointDensity, onProgressChange = densityChangeListener)
    }
}
