package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankTimingDataViewModel

// Timing settings screen: toolbar, time and week pickers and the action selection.
@Composable
fun FTTimingSettingScreen(
    viewModelTiming: FishTankTimingDataViewModel,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    isBackgroundLight: Boolean = false,
    isSLYGD: Boolean = false
) {
    // Insets are padded on the Scaffold itself and its container is transparent, so whatever is
    // drawn behind this screen shows through while the toolbar stays clear of the system bars.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            FTPointToolBar(
                onLeftClick,
                androidx.compose.ui.res.stringResource(R.string.common_timing),
                onRightClick,
                androidx.compose.ui.res.stringResource(R.string.home_input_save)
            )
        },
        containerColor = Color.Transparent
    ) { paddingValue ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValue),
                contentAlignment = Alignment.TopStart
            ) {
                // This column scrolls, so the timing card and the action selection below it move
                // together; the horizontal padding is applied before the scroll, so the 8dp side
                // margin does not scroll.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 0x66 alpha gives a 40% white card, matching the border's 0.4 alpha. Both
                    // gradient stops are the same colour, so the border looks solid. Background
                    // and border share one 10dp shape so their corners line up.
                    Column(
                        modifier = Modifier
                            .background(
                                Color(0x66FFFFFF),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .border(
                                1.5.dp,
                                Brush.linearGradient(
                                    listOf(
                                        Color.White.copy(alpha = 0.4f),
                                        Color.White.copy(alpha = 0.4f)
                                    )
                                ),
                                shape = RoundedCornerShape(10.dp)
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(30.dp))
                        // The picker only reads the view model state; both hour and minute are
                        // written back from the single callback.
                        FTTimePicker(
                            viewModelTiming.hour.intValue,
                            viewModelTiming.minute.intValue,
                            { hour, minute ->
                                viewModelTiming.hour.intValue = hour
                                viewModelTiming.minute.intValue = minute
                            }
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // The picker hands back the whole week value, which replaces the stored
                        // one.
                        TwoLinePointWeekPicker(
                            viewModelTiming.week.intValue,
                            { week -> viewModelTiming.week.intValue = week },
                            isBackgroundLight
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // Placed outside the card, so it gets no translucent background.
                    FishTankTimingActionSelect(viewModelTiming, isBackgroundLight, isSLYGD)
                }
            }

    }
}
