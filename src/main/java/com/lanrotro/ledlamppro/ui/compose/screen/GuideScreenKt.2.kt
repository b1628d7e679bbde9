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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlackSelect
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.components.RGBShadow
import com.lanrotro.ledlamppro.ui.compose.components.RGBSwitchButton
import com.lanrotro.ledlamppro.ui.compose.components.RGBText
import com.lanrotro.ledlamppro.ui.compose.theme.colorB2212B34
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.util.string

/**
 * One guide step that draws a non-working copy of the device panel. Dark overlays dim every area
 * except the brightness bar, and only the "next step" button advances the guide.
 */
@Composable
fun GuideDevicePanel4(next: () -> Unit, isC3: Boolean = false) {
    val paletteList = run {
        val colorArray = integerArrayResource(R.array.bc_palette_normal_color_block_array)
        // Has no keys, so the preset colors are read on first composition only.
        // integerArrayResource is called outside the lambda because remember's block cannot call
        // composables.
        remember {
            // Holds the preset colors followed by four null slots.
            mutableStateListOf<Int?>().apply {
                colorArray.forEach {
                    add(it)
                }
                // empty slots after the preset colors
                repeat(4) {
                    add(null)
                }
            }
        }
    }
    // Stays Palette because the bottom bar's onChangeSelect is empty.
    var selected by remember {
        mutableStateOf(BottomBarItem.Palette)
    }
    val list = listOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing
    )
    // Brightness is kept only in this screen's state, starting at 50.
    var progress by remember { mutableIntStateOf(50) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weights 9 to 1 give this area 90% of the height and the bottom bar 10%. Inside it, 8.5
        // to 1.5 splits that share 85% / 15% between panel and brightness row.
        Column(
            modifier = Modifier.weight(9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //顶部内容
            Box(
                modifier = Modifier.weight(8.5f),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier.weight(1.6f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Box(modifier = Modifier.padding(top = 20.dp), contentAlignment = Alignment.TopStart) {
                            TopBar()
                        }
                    }
                    Column(
                        modifier = Modifier
                            .weight(8.4f)
                            .background(
                                colorB2212B34,
                                shape = RoundedCornerShape(16.dp)
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            RGBText()
                            Spacer(modifier = Modifier.weight(1f))
                            RGBSwitchButton()
                        }
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier.weight(4f),
                                contentAlignment = Alignment.Center
                            ) {
                                // The empty onSelectColor means picking a color here changes
                                // nothing.
                                GuidePaletteComponent(isGuideScreen = isC3, onValueChange = {})
                                RGBShadow(color = Color.White)
                            }
                            // C3 devices get 10 slots and others 5, drawn from the same
                            // paletteList.
                            ColorBlackSelect(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(2f)
                                    .padding(horizontal = 20.dp),
                                colorList = paletteList
                            )
                        }
                    }
                }
                // Drawn after the panel, so it dims the panel. The Column below is drawn after it
                // and stays at full brightness.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF000000).copy(alpha = 0.7f)))
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The border comes before clickable, so the tap area includes the outlined
                    // pill. This tap is the only way to move on, through next().
                    Box(
                        modifier = Modifier
                            .border(1.dp, Color.White, RoundedCornerShape(50.dp))
                            .clickable { next() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                            text = string(R.string.add_group_next_step), color = Color.White,
                            fontSize = 16.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        text = string(R.string.string_guide_device_tip_8),
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    // The brush paints the text with the horizontalBrushLight gradient instead of
                    // a solid color.
                    Text(
                        modifier = Modifier.padding(top = 5.dp)
                            .padding(horizontal = 20.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            brush = horizontalBrushLight,
                            fontSize = 16.sp,
                        ),
                        text = string(R.string.string_guide_device_tip_9)
                    )
                    // Rotated 180 degrees, so the ic_guide image shows upside down.
                    Image(
                        painter = painterResource(R.mipmap.ic_guide),
                        contentDescription = null,
                        modifier = Modifier.graphicsLayer(rotationZ = 180f),
                    )
                }
            }
            //底部款式亮度
            Box(
                modifier = Modifier.weight(1.5f),
                contentAlignment = Alignment.Center
            ) {
                // This overlay is declared before the dashed box, so the brightness bar draws on
                // top and is the one control left undimmed.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF000000).copy(alpha = 0.7f)))
                DashedRoundedBorderBox(
                    modifier = Modifier
                        .padding(horizontal = 5.dp),
                    cornerRadius = 13.dp,
                    horizontalPadding = 11.dp,
                    verticalPadding = 16.dp
                ) {
                    BrightnessProgressBar(progress = progress, onProgressChange = {
                        progress = it
                    })
                }
            }
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.BottomStart
        ) {
            // A static preview: onFunAction and onChangeSelect ignore taps.
            NewControlBottomBar(
                route = selected.route,
                isOn = true,
                bottomBarList = list,
                switchOnChange = {},
                switchBarChange = {}
            )
            // Declared after the bar, so it dims the bar along with the rest of the panel.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF000000).copy(alpha = 0.7f)))
        }
    }
}
