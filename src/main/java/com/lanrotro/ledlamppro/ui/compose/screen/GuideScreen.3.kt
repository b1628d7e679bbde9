package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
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
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlackSelect
import com.lanrotro.ledlamppro.ui.compose.components.RGBShadow
import com.lanrotro.ledlamppro.ui.compose.components.RGBSwitchButton
import com.lanrotro.ledlamppro.ui.compose.components.RGBText
import com.lanrotro.ledlamppro.ui.compose.theme.colorB2212B34
import com.lanrotro.ledlamppro.util.string

/**
 * Guide overlay drawn over a non-interactive copy of the device panel. Only the next-step button
 * calls out; wide picks the palette layout and how many color slots show per row.
 */
@Composable
fun GuideDevicePanel(
    next: () -> Unit,
    wide:Boolean = false
){
    val colorArray = integerArrayResource(R.array.bc_palette_normal_color_block_array)
    // Remembered so the slot list survives recomposition: the preset colors from the resource
    // array first, then four null slots.
    val list1: SnapshotStateList<Int?> = remember { mutableStateListOf<Int?>().apply {
        colorArray.forEach { add(it) }
        // four empty slots after the preset colors
        repeat(4) {
            add(null)
        }
    } }
    var bottomBarItem by remember { mutableStateOf(BottomBarItem.Palette) }
    val list = listOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing,
    )
    Column(
        Modifier.fillMaxSize(),
    ) {
        // Weights 9 to 1 give the panel 90% of the height and the bottom bar 10%.
        Box(modifier = Modifier.weight(9.0f)) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(Modifier.height(20.dp))
                TopBar()
                Spacer(Modifier.height(40.dp))
                // Weights 8.5 and 1.5 split only the height left after the fixed spacers (60 dp)
                // and TopBar.
                Column(modifier = Modifier
                    .weight(8.5f)
                    .background(colorB2212B34, RoundedCornerShape(16.dp))) {
                    Row(
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        RGBText()
                        Spacer(Modifier.weight(1.0f))
                        RGBSwitchButton()
                    }
                    Column (horizontalAlignment = Alignment.CenterHorizontally){
                        Box(modifier = Modifier.weight(4f), contentAlignment = Alignment.Center) {
                            GuidePaletteComponent(isGuideScreen = wide, onValueChange = {})
                            RGBShadow(color = Color.White)
                        }
                        // Ten slots per row when wide, otherwise five.
                        ColorBlackSelect(modifier = Modifier
                            .fillMaxWidth()
                            .weight(2f).padding(horizontal = 20.dp), colorList = list1)
                    }
                }
                Box(modifier = Modifier.weight(1.5f), contentAlignment = Alignment.Center) {
                    BrightnessProgressBar()
                }
            }
            // Drawn after the panel inside the same Box, so it dims everything above it. The
            // Column that follows draws above the dim layer, so the button and tip stay bright.
            Box(modifier = Modifier.fillMaxSize().background(Color(0xff000000).copy(alpha = 0.7f)))
            Column(
                modifier = Modifier.align(Alignment.BottomStart)
            ) {
                Box(
                    modifier = Modifier
                        .padding(start = 90.dp, bottom = 20.dp)
                        .border(1.dp, Color.White, RoundedCornerShape(50.dp))
                        .clickable { next() }
                ) {
                    Text(
                        string(R.string.add_group_next_step), modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp), color = Color.White,
                        fontSize = 16.sp
                    )
                }
                // Chained padding adds up: 75 + 20 = 95 dp on the start side and 20 dp on the end.
                Text(
                    string(R.string.string_guide_device_tip_5),
                    modifier = Modifier.padding(start = 75.dp, bottom = 10.dp).padding(horizontal = 20.dp), color = Color.White,
                    fontSize = 16.sp, textAlign = TextAlign.Center, )
                // rotationZ only rotates the drawing, so the image keeps its unrotated layout
                // bounds.
                Image(
                    painter = painterResource(R.mipmap.ic_guide),
                    contentDescription = null,
                    Modifier
                        .padding(start = 30.dp)
                        .graphicsLayer { rotationZ = 180.0f }
                )
            }

        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.BottomStart){
            val currentRoute = bottomBarItem.route
            // Both callbacks do nothing useful here: any item selected resets to Palette, so the
            // bar never leaves Palette during the guide.
            NewControlBottomBar(
                list,
                currentRoute,
                true,
                switchOnChange = {},
                switchBarChange = {
                    bottomBarItem = BottomBarItem.Palette
                }
            )
            // The dashed 80 by 67 dp outline marks the start of the bar, where Palette is listed
            // first. The dim box fills the rest of the row.
            Row(verticalAlignment = Alignment.Top) {
                DashedRoundedBorderBox(
                    dashLength = 10.dp,
                    strokeWidth = 1.dp,
                    cornerRadius = 13.dp,
                    content = {
                        Spacer(Modifier.size(80.dp, 67.dp))
                    }
                )
                Box(modifier = Modifier.fillMaxSize().background(Color(0xff000000).copy(alpha = 0.7f)))
            }
        }
    }
}
