/*
 * Draws a 68dp dark rounded bar with a power toggle image on the left and a row of equally
 * weighted tab icons, followed by a preview. The caller owns the on/off state: tapping the toggle
 * reports the flipped value through switchOnChange, and the bar only redraws once the caller
 * passes the new switchOn back. The tab selection is held in local state seeded from the route
 * parameter and is reported through switchBarChange. While switchOn is false the tabs ignore taps
 * and a translucent black layer dims the whole bar.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21

/**
 * Centres one 32dp icon in whatever space the modifier gives it, showing the item's selected or
 * unselected drawable.
 */
@Composable
private fun TwoLinePointControlBottomBarItem(modifier: Modifier =  Modifier,
                                             item: TwoLinePointBottomBarItem = TwoLinePointBottomBarItem.Palette,
                                             selected:Boolean = false){
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center){
        Image(painter = painterResource(id = if(selected) item.selectedImage else item.unSelectedImage), contentDescription = null, modifier = Modifier.size(32.dp))
    }
}

@Composable
fun TwoLinePointControlBottomBar(bottomBarList: List<TwoLinePointBottomBarItem>, route: String = bottomBarList[0].route, switchOn: Boolean, switchOnChange:(Boolean) -> Unit, switchBarChange: (String) -> Unit){

    // Keyed on the route argument, so a different route from the caller resets the selection,
    // while taps change it only locally until then.
    val route = remember(route) {
        mutableStateOf(route)
    }

    Box(modifier = Modifier
        .fillMaxWidth()
        .height(68.dp), contentAlignment = Alignment.TopStart){
        Row(modifier = Modifier
            .fillMaxSize()
            .background(color = color1D1C21, shape = RoundedCornerShape(16.dp))
            .padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically){
            Image(painter = painterResource(if (switchOn) R.mipmap.ic_bottom_on else R.mipmap.ic_bottom_two_line_point_off) ,contentDescription = null, modifier = Modifier
                .size(46.dp)
                .clip(CircleShape)
                .clickable {
                    // Sends the opposite of the current switchOn and does not change the image
                    // itself.
                    switchOnChange(!switchOn)
                })

            Row(modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = 5.dp), verticalAlignment = Alignment.Top){
                // Each tab gets weight 1f, so five items each take a fifth of the space left after
                // the toggle and the padding.
                for(item in bottomBarList){
                    TwoLinePointControlBottomBarItem(
                        modifier =  Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clip(RoundedCornerShape(14.dp))
                            .clickable(
                                enabled = switchOn,
                                onClick = {
                                    if (item.route == BottomBarItem.More.route) {
                                        // A tab whose route matches the More route always reports,
                                        // even when it is already selected, so repeated taps can
                                        // reopen it.
                                        route.value = item.route
                                        switchBarChange(item.route)
                                    } else if (route.value != item.route) {
                                        route.value = item.route
                                        switchBarChange(item.route)
                                    }
                                }),
                        item = item,
                        selected = item.route == route.value)
                }
            }
        }
        // The dimming layer has no click handler of its own and is drawn above the Row, including
        // over the toggle image.
        if(!switchOn){
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color(0xB3000000)))
        }
    }

}


@Composable
@Preview(widthDp = 360, heightDp = 760)
private fun TwoLinePointControlBottomBarPreview(){

    // The preview keeps switchOn in its own state so the toggle can be tried there, and the tab
    // callback does nothing.
    var switchOn by remember { mutableStateOf(false) }

    TwoLinePointControlBottomBar(bottomBarList = listOf(TwoLinePointBottomBarItem.Palette, TwoLinePointBottomBarItem.Mode,TwoLinePointBottomBarItem.Carousel, TwoLinePointBottomBarItem.Rhythm, TwoLinePointBottomBarItem.Timing), TwoLinePointBottomBarItem.Palette.route, switchOn, {switchOn = it},{})
}
