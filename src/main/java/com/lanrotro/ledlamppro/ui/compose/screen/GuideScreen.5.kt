package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlackSelect
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.components.RGBShadow
import com.lanrotro.ledlamppro.ui.compose.components.RGBSwitchButton
import com.lanrotro.ledlamppro.ui.compose.components.RGBText
import com.lanrotro.ledlamppro.ui.compose.theme.colorB2212B34
import com.lanrotro.ledlamppro.util.string

/**
 * Reads the current value of the state. Calling it inside composition subscribes this composable
 * to changes of that state.
 */
private fun currentPalette(state: MutableState<BottomBarItem.Palette>): BottomBarItem.Palette {
    return state.value
}

@Composable
fun GuideDevicePanel3(next:() -> Unit,isLandscapeEnter: Boolean = false) {
    val colors = integerArrayResource(R.array.bc_palette_normal_color_block_array)
    // Built once per composition: the resource colors followed by four null entries. With six
    // resource colors, for example, the list holds ten items and the last four are null.
    val blockColors = remember {
        val list = mutableStateListOf<Int?>()
        colors.forEach {
            list.add(it)
        }
        for (index in 0 until 4) {
            list.add(null)
        }
        list
    }
    // Starts as Palette. The only write, from onRGBClickListener, sets Palette again, so the
    // bottom bar always shows Palette as selected.
    val paletteState = remember { mutableStateOf<BottomBarItem.Palette>(BottomBarItem.Palette) }
    val bottomBarList = listOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing
    )
    // Weights split 9 to 1 between the guide content and the bottom bar.
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(9f)) {
            // Weights 1.3, 7.2 and 1.5 sum to 10, so the top bar gets 13%, the card row 72% and
            // the brightness bar 15% of this column.
            Column(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier.weight(1.3f)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                    ) {
                        Box(
                            modifier = Modifier.padding(top = 20.dp)
                        ) {
                            TopBar()
                        }
                    }
                    // Dimming layer with 70% black alpha. It sits after the content in the same
                    // Box, so it draws on top. Every region except the dashed palette area gets
                    // one, which leaves the palette as the only undimmed part of the screen.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF000000).copy(alpha = 0.7f)))
                }
                Row(modifier = Modifier.weight(7.2f)) {
                    // These 16dp dimmed strips cover the side gaps beside the card, matching the
                    // 16dp horizontal padding used for the top bar and brightness bar.
                    Box(
                        modifier = Modifier
                            .width(16.dp)
                            .fillMaxHeight()
                            .background(Color(0xFF000000).copy(alpha = 0.7f))
                    )
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                colorB2212B34,
                                RoundedCornerShape(16.dp)
                            )
                    ) {
                        Box(modifier = Modifier.weight(1.5f)) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Row(
                                    modifier = Modifier.padding(
                                        horizontal = 24.dp,
                                        vertical = 16.dp
                                    )
                                ) {
                                    RGBText()
                                    Spacer(modifier = Modifier.weight(1f))
                                    RGBSwitchButton()
                                }
                            }
                            Box(modifier = Modifier
                                .fillMaxSize()
                                .background(Color(0xFF000000).copy(alpha = 0.7f)))
                        }
                        Column(modifier = Modifier.weight(8.5f),horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                            // This is the highlighted area. It is the only region in the content
                            // column with no dimming layer over it.
                            DashedRoundedBorderBox(
                                Modifier.weight(4f),
                                13.dp,
                            ) {
                                Box(contentAlignment = Alignment.Center) {
                                    GuidePaletteComponent(Modifier, isLandscapeEnter) { }
                                    RGBShadow(color = Color.White)
                                }
                            }
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .weight(2f)) {
                                    ColorBlackSelect(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(horizontal = 20.dp, vertical = 20.dp),
                                        colorList = blockColors
                                    )
                                Box(modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color(0xFF000000).copy(alpha = 0.7f)))
                            }
                        }
                    }
                    Box(
                        modifier = Modifier
                            .width(16.dp)
                            .fillMaxHeight()
                            .background(Color(0xFF000000).copy(alpha = 0.7f))
                    )
                }
                Box(modifier = Modifier.weight(1.5f), contentAlignment = Alignment.Center) {
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        BrightnessProgressBar()
                    }
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF000000).copy(alpha = 0.7f)))
                }
            }
            // Guide overlay drawn above the whole dimmed layout. The 6.5 to 3.5 weights put the
            // image, tip and button in the lower 35% of the content area.
            Column {
                Spacer(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(6.5f)
                )
                Column(modifier = Modifier.fillMaxSize().weight(3.5f),horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = painterResource(R.mipmap.ic_guide), contentDescription = null)
                    Text(modifier = Modifier.padding(horizontal = 20.dp), text = string(R.string.string_guide_device_tip_7),color = Color.White,fontSize = 16.sp,textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.height(20.dp))
                    // The only clickable element in this overlay. It advances the guide through
                    // the caller-supplied callback.
                    Box(
                        modifier = Modifier
                            .border(1.dp, Color.White, RoundedCornerShape(50.dp))
                            .clickable { next() }
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                            text = string(R.string.add_group_next_step),
                            color = Color.White,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
        // The bottom bar is dimmed like the rest of the screen.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.BottomStart
        ) {
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                route = currentPalette(paletteState).route,
                isOn = true,
                switchOnChange = {},
                switchBarChange = { paletteState.value = BottomBarItem.Palette }
            )
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF000000).copy(alpha = 0.7f)))
        }
    }
}
