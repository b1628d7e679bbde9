package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.ColorPickerCircleWithShadow
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointToolBar
import com.lanrotro.ledlamppro.ui.compose.theme.brush555463
import com.lanrotro.ledlamppro.ui.compose.theme.brushWhite
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.color868686
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel

// Two-line point timing screen with its toolbar, palette, effect and brightness controls.
@Composable
fun TwoLinePointTimingActionScreen(
    viewModelTiming: TwoLinePointTimingDataViewModel,
    viewModelEffect: TwoLinePointEffectDataViewModel,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
) {
    // System bar padding is applied on the Scaffold itself. The transparent container lets
    // whatever lies behind this screen show through.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            TwoLinePointToolBar(
                onLeftClick,
                stringResource(id = R.string.common_select_effect),
                { onRightClick() },
                stringResource(id = R.string.dialog_define)
            )
        },
        containerColor = Color.Transparent,
    ) {
        // The Scaffold's inner padding is applied here so the content starts below the toolbar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Selected tab: 0 = palette, 1 = effect
                val state = remember {
                    mutableIntStateOf(0)
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(18.dp))
                    Row(
                        modifier = Modifier
                            .height(36.dp)
                            .wrapContentWidth()
                            .background(
                                color1D1C21,
                                RoundedCornerShape(24.dp)
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The selected tab is painted grey inside a dark track with the same 24dp
                        // corner radius, so the choice reads as a pill sitting in the track.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .fillMaxHeight()
                                .background(
                                    if (state.intValue == 0) color868686 else color1D1C21,
                                    RoundedCornerShape(24.dp)
                                )
                                .padding(horizontal = 36.dp)
                                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                    state.intValue = 0
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.common_palette),
                                fontSize = 11.sp,
                                style = TextStyle(
                                    brush = if (state.intValue == 0) brushWhite else brush555463
                                )
                            )
                        }
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .fillMaxHeight()
                                .background(
                                    if (state.intValue == 1) color868686 else color1D1C21,
                                    RoundedCornerShape(24.dp)
                                )
                                .padding(horizontal = 36.dp)
                                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                    state.intValue = 1
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.common_effect),
                                fontSize = 11.sp,
                                style = TextStyle(
                                    brush = if (state.intValue == 1) brushWhite else brush555463
                                )
                            )
                        }
                    }
                    // This weighted spacer takes all the free width, which pushes the preview icon
                    // to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = if (viewModelTiming.isPreview.value) R.drawable.ic_tlp_eyes else R.drawable.ic_tlp_noeyes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clickable {
                                // This flips the preview flag. The icon above reads the same flag,
                                // so it switches between the eyes and no-eyes drawables.
                                viewModelTiming
                                    .isPreview
                                    .value = !viewModelTiming.isPreview.value
                            }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                Spacer(modifier = Modifier.height(15.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // Only 0 selects the palette; any other value falls through to the effect
                        // list.
                        if (state.intValue == 0) {
                            // Each colour the user picks goes straight to
                            // viewModelTiming.setColor.
                            ColorPickerCircleWithShadow(
                                onColorChanged = viewModelTiming::setRGBColor
                            )
                        } else {
                            EffectModeScreen(
                                viewModelEffect.effectDiyList,
                                viewModelEffect.effectInternalList
                            ) {
                                // The chosen effect goes to the timing model. The effect model
                                // only supplies the DIY and built-in lists shown here.
                                viewModelTiming
                                    .setEffect(it)
                            }
                        }
                    }
                    // The brightness bar shows only on the palette tab. Weights 1 and 0.2 split
                    // the remaining height, so the palette takes about 83% (1/1.2) and the bar
                    // about 17%. On the effect tab the weight-1 box is the only child and fills
                    // the whole height.
                    if (state.intValue != 1) {
                        Box(
                            modifier = Modifier
                                .weight(0.2f),
                            contentAlignment = Alignment.Center
                        ) {
                            // The bar reads its position from brightnessState, so it follows the
                            // model, and each change goes back through setBrightness.
                            TwoLinePointProgressBar(
                                modifier = Modifier
                                    .fillMaxWidth().padding(horizontal = 24.dp),
                                value = viewModelTiming.brightnessState.intValue,
                                listener = viewModelTiming::setRGBBrightness
                            )
                        }
                    }
                }
            }
        }
    }
}
