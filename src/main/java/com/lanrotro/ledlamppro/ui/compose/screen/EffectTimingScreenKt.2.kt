package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.TimePicker
import com.lanrotro.ledlamppro.ui.compose.components.TimePickerDefaults
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointToolBar
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2B30
import com.lanrotro.ledlamppro.ui.compose.theme.color27262C
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

/**
 * 定时任务设置界面
 */
@Composable
fun TwoLinePointTimingSettingScreen(
    viewModelTiming: TwoLinePointTimingDataViewModel,
    onBottomMenuItemClick: (Int) -> Unit,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {}
) {

        // The insets are applied as modifiers on the Scaffold, so the toolbar and content stay
        // clear of the status and navigation bars. The container is transparent, so whatever is
        // drawn behind this screen shows through.
        Scaffold(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                TwoLinePointToolBar(
                    onLeftClick = onLeftClick,
                    title = stringResource(R.string.common_timing),

                    onRightClick = onRightClick,
                    rightText =  stringResource(R.string.home_input_save),

                )
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
            ) {
                // The modifier order matters: clip comes before background so the fill takes the
                // rounded shape, and padding comes last so it insets the content inside the card.
                // Putting padding first would shrink the coloured area instead.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(color1D1C21)
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                ) {
                    // Reading intValue here makes this screen recompose when the state changes, so
                    // the picker redraws with whatever onTimeChange stored.
                    TimePicker(
                        hour = viewModelTiming.hour.intValue,
                        minute = viewModelTiming.minute.intValue,
                        colors = TimePickerDefaults.colors(
                            textColor = Color(0xFFFFFFFF),
                            curtainColor = color2C2B30
                        ),
                        onTimeChange = { hour, minute ->
                            viewModelTiming.setTime(hour, minute)
                        }
                    )
                    HorizontalDivider(
                        color = color27262C
                    )
                    // The week selection is one Int of flags. The picker gets the whole value and
                    // hands back a new one, and repeat is stored separately.
                    TwoLinePointWeekPicker(
                        checked = viewModelTiming.repeatSeted.value,
                        week = viewModelTiming.week.intValue,
                        onSwitchClick = { repeat ->
                            viewModelTiming.setRepeatWeek(repeat)
                        },
                        onWeekChange = { flags ->
                            viewModelTiming.setWeek(flags)
                        },

                        )
                    // This spacer sits inside the card, so the rounded background extends below
                    // the week picker.
                    Spacer(modifier = Modifier.Companion.height(10.dp))
                }
                // Separate the two groups with a vertical space
                Spacer(modifier = Modifier.Companion.height(10.dp))
                // The fixed 56dp height with centred arrangement keeps the action row vertically
                // centred in its card.
                Column(
                    modifier = Modifier.Companion
                        .height(56.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(color1D1C21)
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Companion.Start
                ) {
                    TwoLinePointActionSelect(
                        integer = viewModelTiming.getLight(),
                        function = viewModelTiming.oldFunction.value,
                        onBottomMenuItemClick = onBottomMenuItemClick
                    )
                }
            }
        }
    }
}
