/*
 * Runs a first-launch walkthrough in Jetpack Compose. GuideScreen keeps a step counter from 1 to 9
 * over a cropped asset background and shows one overlay page per step. Each page gets a next
 * callback that does nothing but advance the counter. Steps 2 to 4 reuse GuideDeviceControl with a
 * different tip and arrow offset. Steps 5 to 8 rebuild a static copy of the lamp control screen
 * (TopBar, a palette card with a RainbowRingPalette ring, color blocks, a brightness bar and a
 * bottom bar), dim it with 70% black boxes except the region being explained, and outline that
 * region with DashedRoundedBorderBox. The counter is the only state that lives across pages; at
 * step 9 the screen turns black and enterMain is called once.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.loadDrawableFromAsset
import com.lanrotro.ledlamppro.util.string
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlackSelect
import com.lanrotro.ledlamppro.ui.compose.components.RGBShadow
import com.lanrotro.ledlamppro.ui.compose.components.RGBSwitchButton
import com.lanrotro.ledlamppro.ui.compose.components.RGBText
import com.lanrotro.ledlamppro.ui.compose.theme.colorB2212B34
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import com.drake.engine.utils.ScreenUtils
import com.lanrotro.ledlamppro.ui.compose.components.PaletteComponentColorListener
import com.lanrotro.ledlamppro.view.RainbowRingPalette
import androidx.compose.ui.text.TextStyle
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.ui.compose.theme.color33FFFFFF
import com.lanrotro.ledlamppro.ui.compose.theme.color70212B34
import android.graphics.DashPathEffect
import android.graphics.RectF
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/**
 * Renders only the first guide page with a no-op next callback, so the preview needs no
 * GuideScreen state.
 */
@Preview
@Composable
fun GuidePreview() {
    GuideDeviceAdd {}
}


/**
 * Hosts the whole guide: the background image stays fixed, and the child below it is swapped by
 * guideIndex. showGuide is forwarded to the four panel pages, where it ends up as
 * GuidePaletteComponent's isGuideScreen flag and shrinks the ring to 0.35 scale.
 */
@Composable
fun GuideScreen(enterMain: () -> Unit, showGuide: Boolean = false) {
    // Reads the asset and converts it to an ImageBitmap on every composition of GuideScreen,
    // including the one that follows each guideIndex change, because the call is not wrapped in
    // remember.
    val imageBg = LocalContext.current.loadDrawableFromAsset("bg/ic_bg1.png").bitmap.asImageBitmap()

    // Starts at the first page. Because this is plain remember rather than a saveable state, the
    // counter survives recomposition but restarts at 1 if GuideScreen leaves composition or the
    // activity is recreated.
    var guideIndex by remember { mutableIntStateOf(1) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the image to cover the whole screen and cuts off the overflow, so the
        // overlays above never show empty edges.
        Image(
            bitmap = imageBg,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Each guide page advances to the next one; the last page leaves the guide
        when (guideIndex) {
            1 -> GuideDeviceAdd { guideIndex = 2 }
            // The second argument is the end padding in dp of the arrow image in
            // GuideDeviceControl, so each tip points at a different spot of the mock device row.
            // 80 places it 95 dp from the screen's right edge once the column's 15 dp padding is
            // added.
            2 -> GuideDeviceControl(string(R.string.string_guide_device_tip_2), 80) { guideIndex = 3 }
            // With 25 the arrow sits 40 dp from the right edge, the closest of the three control
            // pages.
            3 -> GuideDeviceControl(string(R.string.string_guide_device_tip_3), 25) { guideIndex = 4 }
            // With 150 the arrow sits 165 dp from the right edge, the furthest left of the three
            // control pages.
            4 -> GuideDeviceControl(string(R.string.string_guide_device_tip_4), 150) { guideIndex = 5 }
            // Steps 5 to 8 all take the same showGuide flag, though each panel names the parameter
            // differently (wide, isLandscapeEnter, isC3).
            5 -> GuideDevicePanel({ guideIndex = 6 }, showGuide)
            6 -> GuideDevicePanel2({ guideIndex = 7 }, showGuide)
            7 -> GuideDevicePanel3({ guideIndex = 8 }, showGuide)
            8 -> GuideDevicePanel4({ guideIndex = 9 }, showGuide)
            // Terminal step: the black GuideStop covers the guide while the effect hands control
            // back to the caller.
            9 -> {
                GuideStop()
                // LaunchedEffect keyed on Unit runs enterMain once when step 9 enters composition
                // and does not run it again on later recompositions. A direct call here would fire
                // on every recomposition.
                LaunchedEffect(Unit) { enterMain() }
            }
        }
    }
}

/**
 * Page 5: a mock of the palette screen fully dimmed in its upper 90%. The bottom strip leaves a
 * dashed 80 by 67 dp window over the bar's left end and dims the rest; the tip, a next button and
 * a flipped guide image sit at the bottom start of the dimmed area.
 */
@Composable
fun GuideDevicePanel(
    next: () -> Unit,
    wide:Boolean = false
){
    // Reads the preset colors from an integer-array resource. The remember below copies them only
    // on first composition, so later resource changes would not reach this list.
    val colorArray = integerArrayResource(R.array.bc_palette_normal_color_block_array)
    // The list length is the preset count plus the four null slots: a 12-color array gives 16
    // entries. ColorBlackSelect receives it as a snapshot list, so changes to it would recompose
    // that component.
    val colorList: SnapshotStateList<Int?> = remember { mutableStateListOf<Int?>().apply {
        colorArray.forEach { add(it) }
        // four empty slots after the preset colors
        repeat(4) {
            add(null)
        }
    } }
    // The only writer is switchBarChange, which sets it back to Palette, so the mock bar always
    // shows the Palette route as current.
    var bottomBarItem by remember { mutableStateOf(BottomBarItem.Palette) }
    // The five bottom bar entries in display order. The same list is rebuilt in each panel page so
    // all four mocks match.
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
        // Weight 9 against the bottom box's weight 1 splits the screen height 90% to 10% between
        // the mocked content and the bottom bar.
        Box(modifier = Modifier.weight(9.0f)) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {
                // The 20 dp and 40 dp spacers and TopBar are measured first; the 8.5 and 1.5
                // weights below share only the height left over, which gives the card 85% and the
                // brightness row 15%.
                Spacer(Modifier.height(20.dp))
                TopBar()
                Spacer(Modifier.height(40.dp))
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
                    // Weighted children make this column take all the height left under the switch
                    // row. The ring box gets 4 of 6 parts (two thirds) and the color blocks 2 of 6
                    // (one third).
                    Column (horizontalAlignment = Alignment.CenterHorizontally){
                        Box(modifier = Modifier.weight(4f), contentAlignment = Alignment.Center) {
                            // onValueChange is a no-op because the ring in this mock is for
                            // display only.
                            GuidePaletteComponent(isGuideScreen = wide, onValueChange = {})
                            // Declared after the ring in the same Box, so it is drawn on top of
                            // it, centered.
                            RGBShadow(color = Color.White)
                        }
                        ColorBlackSelect(modifier = Modifier
                            .fillMaxWidth()
                            .weight(2f).padding(horizontal = 20.dp), colorList = colorList)
                    }
                }
                Box(modifier = Modifier.weight(1.5f), contentAlignment = Alignment.Center) {
                    BrightnessProgressBar()
                }
            }
            // Drawn after the mock content in the same Box, so 70% black covers all of it. The tip
            // column after it is drawn on top and stays bright.
            Box(modifier = Modifier.fillMaxSize().background(Color(0xff000000).copy(alpha = 0.7f)))
            // Anchored to the bottom start of the dimmed area, so the button, tip and image stack
            // upward from the bottom bar.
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
                // The two padding calls add up: 75 dp plus 20 dp gives 95 dp at the start and 20
                // dp at the end.
                Text(
                    string(R.string.string_guide_device_tip_5),
                    modifier = Modifier.padding(start = 75.dp, bottom = 10.dp).padding(horizontal = 20.dp), color = Color.White,
                    fontSize = 16.sp, textAlign = TextAlign.Center, )
                // rotationZ flips the guide image upside down through a graphics layer without
                // changing its measured size, so the 30 dp start padding still applies to the
                // unrotated bounds.
                Image(
                    painter = painterResource(R.mipmap.ic_guide),
                    contentDescription = null,
                    Modifier
                        .padding(start = 30.dp)
                        .graphicsLayer { rotationZ = 180.0f }
                )
            }

        }
        // The bar is drawn first, then the Row on top of it. The Row's dashed box has no fill, so
        // the bar stays visible inside it, and the Box after it dims all remaining width.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.BottomStart){
            val currentRoute = bottomBarItem.route
            // Passed positionally as the item list, the current route and true for the on state;
            // both callbacks are handled here only to keep the mock static.
            NewControlBottomBar(
                list,
                currentRoute,
                true,
                switchOnChange = {},
                switchBarChange = {
                    bottomBarItem = BottomBarItem.Palette
                }
            )
            Row(verticalAlignment = Alignment.Top) {
                // A 1 dp dashed outline with 10 dp dashes. The 80 by 67 dp spacer plus the default
                // 15 dp padding on each side makes the window 110 by 97 dp.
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

/**
 * Page 6: the same palette mock as page 5, dimmed as a whole. The tip column fills the right 70%
 * of the bottom of the dimmed area, and at the bottom right a 75 dp dimmed strip sits next to a
 * small dashed outline.
 */
@Composable
fun GuideDevicePanel2(next: () -> Unit, wide: Boolean = false) {
    val colorArray = integerArrayResource(id = R.array.bc_palette_normal_color_block_array)
    val colors = remember {
        mutableStateListOf<Int?>().apply {
            colorArray.forEach {
                add(it)
            }
            repeat(4) {
                add(null)
            }
        }
    }

    // A read-only delegate that is never reassigned, so the bar always reports the Palette route.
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
                            GuidePaletteComponent(isGuideScreen = wide) { }
                            RGBShadow(color = Color.White)
                        }
                        // Passes 10 when wide is set and 5 otherwise.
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
            // The Row has weighted children, so it takes the full width. Weights 3 and 7 keep the
            // left 30% empty and put the button, tip and image in the right 70%.
            Row(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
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
                    // A 180 degree layer rotation turns the guide image upside down, as on the
                    // other bottom-anchored pages.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_guide),
                        contentDescription = null,
                        modifier = Modifier.graphicsLayer {
                            rotationZ = 180f
                        }
                    )
                }
            }

        }
        // Aligned to the bottom end, so the Row below attaches to the right side of the bar area.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.BottomEnd) {
            // The trailing empty lambda fills NewControlBottomBar's last parameter.
            NewControlBottomBar(
                bottomBarList = lampItems,
                route = route.route,
                isOn = true,
                switchOnChange = { }
            ) { }
            // The strip's fillMaxHeight takes the height limit of the bar box. The dashed box has
            // no content, so it is only its 5 dp padding on each side: a 10 dp square outline with
            // a 13 dp corner radius.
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

/**
 * Returns the held item. When it is called during composition, as in GuideDevicePanel3, the read
 * of value still subscribes the caller to changes of the state.
 */
private fun currentPalette(state: MutableState<BottomBarItem.Palette>): BottomBarItem.Palette {
    return state.value
}

/**
 * Page 7: instead of one full overlay, each region gets its own 70% black box. Only the palette
 * ring inside a dashed outline stays bright. The tip, an unrotated guide image and a next button
 * fill the lower 35% of the upper area.
 */
@Composable
fun GuideDevicePanel3(next:() -> Unit,isLandscapeEnter: Boolean = false) {
    val colors = integerArrayResource(R.array.bc_palette_normal_color_block_array)
    val blockColors = remember {
        val list = mutableStateListOf<Int?>()
        colors.forEach {
            list.add(it)
        }
        // Appends four empty slots; this has the same effect as the repeat(4) loops in the other
        // panel pages.
        for (index in 0 until 4) {
            list.add(null)
        }
        list
    }
    // Typed as Palette, so switchBarChange can only write Palette back, and the route shown never
    // changes.
    val paletteState = remember { mutableStateOf<BottomBarItem.Palette>(BottomBarItem.Palette) }
    val bottomBarList = listOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing
    )
    Column(modifier = Modifier.fillMaxSize()) {
        // Inside this 90% box the weights 1.3, 7.2 and 1.5 add up to 10. The top bar gets 13%, the
        // card row 72% and the brightness row 15% of the height.
        Box(modifier = Modifier.weight(9f)) {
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
                    // Drawn over the padded TopBar in the same Box, which dims the title row on
                    // its own.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF000000).copy(alpha = 0.7f)))
                }
                Row(modifier = Modifier.weight(7.2f)) {
                    // The 16 dp dimmed strips on both sides stand in for the horizontal padding
                    // that the other pages apply to the whole column, so the margins are dimmed
                    // too.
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
                        // The card's RGB header takes 1.5 of 10 parts and is dimmed by the Box
                        // drawn over it; the ring and color area takes the other 8.5.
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
                            // Positional arguments: the weight modifier and 13.dp as cornerRadius.
                            // The outline keeps the default 15 dp padding and the 2 dp white
                            // dashed stroke around the ring.
                            DashedRoundedBorderBox(
                                Modifier.weight(4f),
                                13.dp,
                            ) {
                                Box(contentAlignment = Alignment.Center) {
                                    // Positional arguments are the modifier, then isLandscapeEnter
                                    // as isGuideScreen, so that flag picks the 0.35 ring scale
                                    // here.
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
                                // Drawn after the color blocks in the same Box, so they stay
                                // visible under 70% black.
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
            // A plain Column stacked over the mock in the outer Box. The spacer takes 6.5 of 10
            // parts, so the tip column starts 65% down the upper area.
            Column {
                Spacer(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(6.5f)
                )
                Column(modifier = Modifier.fillMaxSize().weight(3.5f),horizontalAlignment = Alignment.CenterHorizontally) {
                    // Unlike pages 5, 6 and 8, the image is not rotated and sits above the tip
                    // text.
                    Image(painter = painterResource(R.mipmap.ic_guide), contentDescription = null)
                    Text(modifier = Modifier.padding(horizontal = 20.dp), text = string(R.string.string_guide_device_tip_7),color = Color.White,fontSize = 16.sp,textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.height(20.dp))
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
        // The bar here is fully covered by the overlay that follows it; nothing in the bottom 10%
        // is highlighted.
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

private fun MutableState<BottomBarItem.Palette>.guideDevicePanel4Palette(): BottomBarItem.Palette = value

private fun MutableIntState.guideDevicePanel4Index(): Int = intValue

@Composable
fun GuideStop() {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color(0xFF000000)),
    )
}

/**
 * The title is centered in the Box, and the icon Row is drawn on top of it across the full width.
 * The settings icon sits at the left, and the weighted spacer pushes the other two icons to the
 * right, 20 dp apart.
 */
@Composable
fun TopBar() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(text = string(R.string.home_my_device), color = Color.White, fontSize = 18.sp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_appbar_setting), contentDescription = null)
            Spacer(Modifier.weight(1f))
            Image(painter = painterResource(id = R.drawable.ic_appbar_linear), contentDescription = null)
            Spacer(Modifier.width(20.dp))
            Image(painter = painterResource(id = R.drawable.ic_appbar_add), contentDescription = null)
        }
    }
}

/**
 * Embeds the view-based RainbowRingPalette in Compose and picks its ring scale from the screen
 * width, the tablet check and the caller's flag.
 */
@Composable
fun GuidePaletteComponent(modifier: Modifier = Modifier, isGuideScreen: Boolean = false, onValueChange: (Int) -> Unit) {
    // Ring scale shrinks on narrow screens and further on tablets or when requested
    var scale = 0.75f
    // Example: a 411 dp wide phone gives 0.65, a 700 dp wide non-tablet stays at 0.75.
    if (checkScreenSize()) scale = 0.65f
    // Checked after the width test, so a tablet or isGuideScreen gives 0.35 whatever the width.
    if (ScreenUtils.isTablet() || isGuideScreen) scale = 0.35f
    // The factory runs only when the view is created, and there is no update block. The scale and
    // the listener are captured then, and later changes to scale or onValueChange do not reach the
    // existing view.
    AndroidView(
        factory = {
            RainbowRingPalette(it, null).apply {
                setMode(RainbowRingPalette.Mode.COLORFUL.value)
                setRingPaletteScale(scale)
                // Wraps the Compose callback in the listener type the view expects, so picked
                // colors reach onValueChange.
                setOnColorfulChangeListener(PaletteComponentColorListener(onValueChange))
            }
        },
        modifier = modifier.fillMaxSize(),
    )
}

/**
 * Reads the current configuration, so it recomposes when the window width changes. 600 dp is the
 * cut-off: 599 counts as small, 600 does not.
 */
@Composable
fun checkScreenSize(): Boolean = LocalConfiguration.current.screenWidthDp < 600

/**
 * Guide overlay for adding a device: the empty home screen dimmed behind a
 * highlighted hint, a guide image, a tip text and a "next step" button.
 */
@Composable
fun GuideDeviceAdd(next: () -> Unit) {
    // The three Boxes are emitted straight into the caller's layout with no container of their
    // own. In GuideScreen that is the full-screen Box, so they stack as mock, dim layer and tip.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar()
            Spacer(modifier = Modifier.height(100.dp))
            Image(
                painter = painterResource(R.drawable.bg_empty),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                text = string(R.string.home_empty_please_turn_on_your_device),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
    // Drawn after the mock, so it dims the top bar, empty-state image and text beneath it.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFF000000).copy(0.7f)))
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content is empty, so the default 15 dp padding on each side gives a 30 dp
            // square. The 1 dp dashes and 1 dp gaps make the 2 dp stroke look dotted.
            DashedRoundedBorderBox(
                dashLength = 1.dp,
                gapLength = 1.dp
            ) {
            }
            Image(
                painter = painterResource(R.mipmap.ic_guide),
                contentDescription = null,
                modifier = Modifier.padding(top = 10.dp, end = 30.dp)
            )
            Text(
                text = string(R.string.string_guide_device_tip_1),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(25.dp))
            // Keyed on next, so the lambda is rebuilt only when the caller passes a new callback.
            // The explicit Unit makes its type () -> Unit for clickable.
            val onClick = remember(next) {
                {
                    next()
                    Unit
                }
            }
            Box(
                modifier = Modifier
                    .border(1.dp, Color.White, RoundedCornerShape(50.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.TopStart,
            ){
                Text(
                    text = string(R.string.add_group_next_step),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
            // The 50 dp bottom spacer lifts the button and tip off the bottom edge.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}

/**
 * Page 8: a palette mock where everything is dimmed except the brightness bar. That bar sits in a
 * dashed outline and is live: dragging it updates a local progress value. The tip includes a
 * second line drawn with a gradient brush.
 */
@Composable
fun GuideDevicePanel4(next: () -> Unit, isC3: Boolean = false) {
    // run only groups the resource read and the remember into one expression. The remembered list
    // is what paletteList holds.
    val paletteList = run {
        val colorArray = integerArrayResource(R.array.bc_palette_normal_color_block_array)
        remember {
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
    // Never reassigned, since switchBarChange below is empty, so the bar always shows the Palette
    // route.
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
    // Starts the bar at 50 and keeps the position the user drags to. The value lives only while
    // this page is shown and is never passed on.
    var progress by remember { mutableIntStateOf(50) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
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
                    // Weights 1.6 and 8.4 split this padded column's height 16% to 84% between the
                    // top bar and the card.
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
                                GuidePaletteComponent(isGuideScreen = isC3, onValueChange = {})
                                RGBShadow(color = Color.White)
                            }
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
                // Covers the mock top bar and card. The tip column declared after it is drawn on
                // top and stays bright.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF000000).copy(alpha = 0.7f)))
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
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
                    // horizontalBrushLight fills the glyphs with a gradient instead of a solid
                    // color, which sets this line apart from the white tip above.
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
                // The dim layer is drawn first and the dashed box after it, so the brightness bar
                // is the only bright part of the lower area.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF000000).copy(alpha = 0.7f)))
                // 11 dp horizontal and 16 dp vertical padding keep the bar clear of the 13 dp
                // rounded dashed outline, which is itself inset 5 dp from the row edges.
                DashedRoundedBorderBox(
                    modifier = Modifier
                        .padding(horizontal = 5.dp),
                    cornerRadius = 13.dp,
                    horizontalPadding = 11.dp,
                    verticalPadding = 16.dp
                ) {
                    // Writing the new value back to progress recomposes the bar at the dragged
                    // position; without it the bar would snap back to 50.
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
            NewControlBottomBar(
                route = selected.route,
                isOn = true,
                bottomBarList = list,
                switchOnChange = {},
                switchBarChange = {}
            )
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF000000).copy(alpha = 0.7f)))
        }
    }
}

/**
 * Used for steps 2 to 4. The overlay is drawn first, then a mock device card 110 dp down, a guide
 * image pushed endPadding dp from the right, the tip and a next button. The elements stack in the
 * caller's Box.
 */
@Composable
fun GuideDeviceControl(tip: String, endPadding: Int, next: () -> Unit) {
    // Dimmed overlay drawn behind the guide content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f))
    )
    Column(
        modifier = Modifier.padding(horizontal = 15.dp)
    ) {
        Spacer(Modifier.height(110.dp))
        Row(
            modifier = Modifier
                .background(color70212B34, shape = RoundedCornerShape(12.dp))
                .border(1.dp, color33FFFFFF, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.ic_symphony5_s),
                modifier = Modifier.size(32.dp),
                contentDescription = null
            )
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_connected),
                modifier = Modifier.size(32.dp),
                contentDescription = null
            )
            Spacer(Modifier.width(24.dp))
            Image(
                painter = painterResource(R.drawable.ic_light_s),
                modifier = Modifier.size(32.dp),
                contentDescription = null
            )
        }
        // align(End) places the image at the column's end. The end padding then moves it left by
        // endPadding dp, which is how each step points at a different icon.
        Image(
            painter = painterResource(id = R.mipmap.ic_guide),
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 5.dp, end = endPadding.dp),
            contentDescription = null
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = tip,
                modifier = Modifier.padding(horizontal = 20.dp),
                color = Color.White, fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(25.dp))
            // next is passed straight as onClick, so each tap advances the guide, once per tap.
            Box(
                modifier = Modifier
                    .border(1.dp, Color.White, RoundedCornerShape(50.dp))
                    .clickable(onClick = next),
            ) {
                Text(
                    text = string(R.string.add_group_next_step),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                    color = Color.White, fontSize = 16.sp,
                )
            }
        }
    }
}

// Box whose padded content is framed by a dashed rounded border drawn behind it.
@Composable
fun DashedRoundedBorderBox(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 7.dp,
    color: Color = Color.White,
    strokeWidth: Dp = 2.dp,
    dashLength: Dp = 8.dp,
    gapLength: Dp = 4.dp,
    horizontalPadding: Dp = 15.dp,
    verticalPadding: Dp = 15.dp,

    content: @Composable BoxScope.() -> Unit
) {
    // drawBehind is placed before padding in the chain, so the outline is drawn over the full box
    // and only the content is inset by the paddings. The box's size is the content plus twice each
    // padding.
    Box(
        modifier = modifier
            .drawBehind {
                // Dp values are turned into pixels for the current density on each draw. At
                // density 3 the default 2 dp stroke is 6 px, and 8 dp dashes with 4 dp gaps are 24
                // px and 12 px.
                val strokePx = strokeWidth.toPx()
                val dash = dashLength.toPx()
                val gap = gapLength.toPx()
                val radius = cornerRadius.toPx()

                drawIntoCanvas { canvas ->
                    val paint = Paint().asFrameworkPaint().apply {
                        isAntiAlias = true
                        style = (android.graphics.Paint.Style.STROKE)
                        this.color = color.toArgb()
                        this.strokeWidth = strokePx
                        // The interval array alternates drawn and skipped lengths along the path;
                        // phase 0 starts the pattern with a dash.
                        pathEffect = DashPathEffect(floatArrayOf(dash, gap), 0f)
                    }

                    // A stroke is centered on its path, so insetting by half the stroke keeps it
                    // inside the box. With a 6 px stroke the rect starts at 3 px and the outer
                    // edge lands on 0.
                    val rect = RectF(
                        strokePx / 2,
                        strokePx / 2,
                        size.width - strokePx / 2,
                        size.height - strokePx / 2
                    )

                    // The same radius is used on both axes, so every corner is a circular arc.
                    canvas.nativeCanvas.drawRoundRect(rect, radius, radius, paint)
                }
            }
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
