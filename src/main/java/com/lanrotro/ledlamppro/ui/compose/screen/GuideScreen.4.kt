package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlackSelect
import com.lanrotro.ledlamppro.ui.compose.components.RGBShadow
import com.lanrotro.ledlamppro.ui.compose.components.RGBSwitchButton
import com.lanrotro.ledlamppro.ui.compose.components.RGBText
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.colorB2212B34
import com.lanrotro.ledlamppro.util.string

@Composable
fun GuideDevicePanel2(next: () -> Unit, z: Boolean = false) {
    // The palette colors are read once and captured by the unkeyed remember below, so a later
    // change to this array only shows up in a new composition.
    val value = integerArrayResource(id = R.array.bc_palette_normal_color_block_array)
    val colors = remember {
        mutableStateListOf<Int?>().apply {
            value.forEach {
                add(it)
            }
            // Four null entries are appended after the resource colors, so the list always holds
            // the array length plus 4.
            repeat(4) {
                add(null)
            }
        }
    }

    // This is a read-only delegate that is never reassigned, so the bottom bar always shows
    // Palette as the current route.
    val route by remember {
        mutableStateOf(BottomBarItem.Palette)
    }
    val lampItems = listOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing
    )

    Column(modifier = Modifier.fillMaxSize()) {
        // The panel takes 9 of 10 weight units and the bottom bar takes the remaining 1, so the
        // bar gets a tenth of the height.
        Box(modifier = Modifier.weight(9f)) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                TopBar()
                Spacer(modifier = Modifier.height(40.dp))
                //中间的板块
                Column(
                    modifier = Modifier
                        .weight(8.5f)
                        .background(
                            color = colorB2212B34, shape = RoundedCornerShape(16.dp)
                        )
                ) {
                    //上方的文字，开关
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                    ) {
                        RGBText()
                        Spacer(modifier = Modifier.weight(1F))
                        RGBSwitchButton()
                    }
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier.weight(4f),
                            contentAlignment = Alignment.Center
                        ) {
                            // The callback is empty, so palette picks made in the guide are
                            // ignored.
                            GuidePaletteComponent(isGuideScreen = z) { }
                            RGBShadow(color = Color.White)
                        }
                        // Passes 10 when z is set and 5 otherwise.
                        ColorBlackSelect(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(2f)
                                .padding(horizontal = 20.dp),
                            colorList = colors
                        )
                    }
                }
                Box(
                    modifier = Modifier.weight(1.5f), contentAlignment = Alignment.Center
                ) {
                    BrightnessProgressBar()

                }
            }

            // Semi-transparent overlay dimming the panel behind the guide tip
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Black.copy(0.7f))
            )
            // The tip row is declared after the dimming overlay so it draws on top and stays
            // undimmed.
            Row(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                // This empty box takes 3 of 10 width units, pushing the tip column into the right
                // 70%.
                Box(modifier = Modifier.weight(3f))
                Column(modifier = Modifier.weight(7f)) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 20.dp)
                            .border(
                                width = 1.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(50.dp)
                            )
                            .clickable {
                                // This button is the only control on the screen that calls next().
                                next()
                            }
                    ) {
                        Text(
                            text = string(id = R.string.add_group_next_step),
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                            color = Color.White,
                            fontSize = 16.sp
                        )
                    }
                    Text(
                        text = string(id = R.string.string_guide_device_tip_6),
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .padding(horizontal = 20.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.ic_guide),
                        contentDescription = null,
                        modifier = Modifier.graphicsLayer {
                            // Rotates the guide image by half a turn.
                            rotationZ = 180f
                        }
                    )
                }
            }

        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.BottomEnd) {
            // The item and expand callbacks are empty, so the bar only renders here.
            NewControlBottomBar(
                bottomBarList = lampItems,
                route = route.route,
                isOn = true,
                switchOnChange = { }
            ) { }
            // Declared after the bar so it lies over it. It holds a 75 dp dimmed strip next to a
            // dashed outline, and the Box alignment anchors it to the bottom-end corner.
            Row(modifier = Modifier) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(75.dp)
                        .background(color = Color.Black.copy(0.7f))
                )
                DashedRoundedBorderBox(horizontalPadding = 5.dp, verticalPadding = 5.dp, cornerRadius = 13.dp) { }
            }
        }
    }
}
