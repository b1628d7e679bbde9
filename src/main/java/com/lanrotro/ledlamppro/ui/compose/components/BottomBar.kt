/*
 * Compose bottom bars for a lamp control screen, each drawing one tab per list entry and reporting
 * tab taps through switchBarChange. Every bar keeps the selected route in local state that is
 * reset whenever the caller passes a different route. The power-aware bars take isOn, disable tab
 * clicks while it is false and draw a dark overlay over the tabs. Their power button only reports
 * the toggled value, so the caller must feed the new isOn back in. HXControlBottomBar adds a motor
 * button, and ThunderBottomBar has no power state at all.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.isAppDarkMode

/**
 * Places a 46dp power image at the start and splits the remaining width evenly between the tabs.
 * The default route reads bottomBarList[0], so calling it with an empty list and no route throws.
 * Tab taps are compared with BottomBarItem.More's route even though the items here are
 * BottomBarItemV5.
 */
@Composable
fun ControlBottomBarV5(
    bottomBarList: List<BottomBarItemV5>,
    route: String = bottomBarList[0].route,
    isOn: Boolean,
    switchOnChange: (Boolean) -> Unit,
    switchBarChange: (String) -> Unit
) {
    // Keying remember on route resets the selection only when the caller passes a different route.
    // For example, with route "palette", tapping another tab moves currentBar to that tab, and it
    // stays there while the caller keeps passing "palette".
    val currentBar = remember(route) { mutableStateOf(route) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the top corners are rounded, so the bar sits flush against the bottom edge.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    ProTheme.colors.bottomBarBg,
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the tabs, this image stays clickable while the light is off, so the light can
            // always be switched back on.
            Image(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .clickable {
                        // The image does not change here; it flips only after the caller updates
                        // isOn and recomposes this bar.
                        switchOnChange(!isOn)
                    },
                painter = painterResource(id = if (isOn) ProTheme.drawables.bottomBarSwitchOpen else ProTheme.drawables.bottomBarSwitchClose),
                contentDescription = null
            )
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp, end = 5.dp),
            ) {
                for (item in bottomBarList) {
                    // Each tab has weight 1f, so four items each get a quarter of the space left
                    // after the power image and padding.
                    BottomBarItemV5(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clip(RoundedCornerShape(14.dp))
                            .clickable(isOn) {
                                when (item.route) {
                                    BottomBarItem.More.route -> {
                                        // "More" is reported on every tap, other tabs only when they change
                                        currentBar.value = item.route
                                        switchBarChange(item.route)
                                    }

                                    else -> {
                                        // This guard stops a tap on the tab that is already
                                        // selected from firing switchBarChange again.
                                        if (currentBar.value != item.route) {
                                            currentBar.value = item.route
                                            switchBarChange(item.route)
                                        }
                                    }
                                }
                            },
                        item = item,
                        selected = item.route == currentBar.value
                    )
                }
            }
        }
        // Dims the bar while the light is off
        if (!isOn) {
            // The overlay is the Box's last child, so it draws over the whole bar. It only paints
            // colour; tabs are locked by clickable(isOn), not by the overlay.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(0xB3000000))
            )
        }
    }
}

/**
 * Fills whatever size the parent modifier gives it and centres a 32dp icon chosen by selected.
 */
@Composable
private fun BottomBarItemV5(
    modifier: Modifier = Modifier,
    item: BottomBarItemV5 = BottomBarItemV5.Palette,
    selected: Boolean = false
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            modifier = Modifier.size(32.dp),
            painter = painterResource(id = if (selected) item.getSelectedImage() else item.getUnSelectedImage()),
            contentDescription = null
        )
    }
}

@Composable
@Preview
private fun ControlBottomBarV5Preview() {
    // The preview starts with the light off, so the overlay is shown and the tabs ignore taps
    // until the power image is tapped.
    val isOn = remember {
        mutableStateOf(false)
    }
    // Wiring switchOnChange back into isOn lets the interactive preview toggle the bar.
    ProTheme(style = StylePallet.DARK) {
        val bottomBarList = listOf(
            BottomBarItemV5.Palette,
            BottomBarItemV5.Rhythm,
            BottomBarItemV5.Scene,
            BottomBarItemV5.Timing
        )
        ControlBottomBarV5(
            bottomBarList = bottomBarList,
            isOn = isOn.value,
            switchOnChange = {
                isOn.value = it
            },
            switchBarChange = {
            }
        )
    }
}

@Preview
@Composable
private fun HXControlBottomBarPreview() {
    // motorOn stays true and motorSwitchChange does nothing, so the motor icon never changes in
    // this preview.
    val isOn = remember {
        mutableStateOf(false)
    }
    ProTheme(style = StylePallet.DARK) {
        val bottomBarList = listOf(
            BottomBarItem.Palette,
            BottomBarItem.Rhythm,
            BottomBarItem.Scene,
            BottomBarItem.Timing
        )
        HXControlBottomBar(
            bottomBarList = bottomBarList,
            isOn = isOn.value,
            motorOn = true,
            motorSwitchChange = {

            },
            switchOnChange = {
                isOn.value = it
            },
            switchBarChange = {
            }
        )
    }
}

/**
 * A selected tab gets the theme's tabBarSelectColor as its background and selectedImage as its
 * icon. An unselected tab stays transparent and uses unSelectedImage in dark mode or
 * unLightSelectedImage otherwise.
 */
@Composable
private fun NewControlBottomBarItem(
    modifier: Modifier = Modifier,
    item: BottomBarItem = BottomBarItem.Palette,
    isSelected: Boolean = false,
) {
    val context = LocalContext.current
    // The colour is read from the theme attribute on every composition of each item.
    val selectedColor = Color(getResourceData(context, R.attr.tabBarSelectColor))
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(if (!isSelected) Color.Transparent else selectedColor),
        contentAlignment = Alignment.Center
    ) {
        // This value holds whichever icon applies, selected or not.
        val selectedImage = if (isSelected) item.selectedImage else {
            val isDarkMode = isAppDarkMode(context)
            if (isDarkMode) item.unSelectedImage else item.unLightSelectedImage
        }
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = selectedImage),
            contentDescription = null
        )
    }
}


/**
 * The tab pill starts after a fixed spacer, and the 68dp power button is drawn last in a separate
 * Row. This leaves the power button outside the dimming overlay.
 */
@Composable
fun NewControlBottomBar(
    bottomBarList: List<BottomBarItem>,
    route: String = bottomBarList[0].route,
    isOn: Boolean,
    switchOnChange: (Boolean) -> Unit,
    switchBarChange: (String) -> Unit
) {
    val currentBar = remember(route) { mutableStateOf(route) }
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color(getResourceData(context, R.attr.tabBarColor)),
                    RoundedCornerShape(
                        topStart = 15.dp,
                        topEnd = 15.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 91dp matches the power button row below: 10dp spacer plus 68dp image plus 13dp
            // spacer. The tabs therefore begin just past the button.
            Spacer(modifier = Modifier.width(91.dp))
            Box(
                Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // With 12dp vertical padding inside the 68dp bar, the pill is 44dp tall. Its
                // background is applied after the padding, so the colour is inset as well.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .padding(end = 10.dp)
                        .background(
                            Color(getResourceData(context, R.attr.primaryColor)),
                            RoundedCornerShape(14.dp)
                        ),
                    verticalAlignment = Alignment.Top
                ) {
                    for (item in bottomBarList) {
                        NewControlBottomBarItem(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .clip(RoundedCornerShape(14.dp))
                                .clickable(isOn) {
                                    when (item.route) {
                                        BottomBarItem.More.route -> {
                                            // "More" is reported on every tap, other tabs only when they change
                                            currentBar.value = item.route
                                            switchBarChange(item.route)
                                        }

                                        else -> {
                                            if (currentBar.value != item.route) {
                                                currentBar.value = item.route
                                                switchBarChange(item.route)
                                            }
                                        }
                                    }
                                },
                            item = item,
                            isSelected = item.route == currentBar.value
                        )
                    }
                }

            }

        }

        // Dims the bar while the light is off
        if (!isOn) {
            // This overlay is drawn before the power button Row, so it dims the tabs and
            // background but not the button.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(0xB3000000))
            )
        }


        // CenterStart centres the 68dp image vertically, which fills the bar's full 68dp height.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                modifier = Modifier
                    .size(68.dp)
                    .clip(CircleShape)
                    .clickable {
                        // This reports the inverted isOn; the image switches between ic_bottom_on
                        // and ic_bottom_off only after the caller passes the new state back.
                        switchOnChange(!isOn)
                    },
                painter = painterResource(
                    id = if (isOn) R.mipmap.ic_bottom_on else R.mipmap.ic_bottom_off
                ), contentDescription = null
            )
            Spacer(modifier = Modifier.width(13.dp))
        }
    }
}


/**
 * Uses the same layout as NewControlBottomBar plus a motor button. The layers are drawn in this
 * order: tabs, motor button, overlay, power button. The motor button is therefore dimmed while the
 * light is off, and the power button is not.
 */
@Composable
fun HXControlBottomBar(
    bottomBarList: List<BottomBarItem>,
    route: String = bottomBarList[0].route,
    isOn: Boolean,
    motorOn: Boolean,
    motorSwitchChange: (Boolean) -> Unit,
    switchOnChange: (Boolean) -> Unit,
    switchBarChange: (String) -> Unit
) {
    val currentBar = remember(route) { mutableStateOf(route) }
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color(getResourceData(context, R.attr.tabBarColor)),
                    RoundedCornerShape(
                        topStart = 15.dp,
                        topEnd = 15.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(91.dp))
            Box(
                Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .padding(end = 10.dp)
                        .background(
                            Color(getResourceData(context, R.attr.primaryColor)),
                            RoundedCornerShape(14.dp)
                        ),
                    verticalAlignment = Alignment.Top
                ) {
                    for (item in bottomBarList) {
                        NewControlBottomBarItem(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .clip(RoundedCornerShape(14.dp))
                                .clickable(isOn) {
                                    when (item.route) {
                                        BottomBarItem.More.route -> {
                                            // "More" is reported on every tap, other tabs only when they change
                                            currentBar.value = item.route
                                            switchBarChange(item.route)
                                        }

                                        else -> {
                                            if (currentBar.value != item.route) {
                                                currentBar.value = item.route
                                                switchBarChange(item.route)
                                            }
                                        }
                                    }
                                },
                            item = item,
                            isSelected = item.route == currentBar.value
                        )
                    }
                }
            }
        }

        // With no align modifier, this Row takes the Box's TopStart alignment.
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .clickable {
                        // The motor can only be toggled while the light is on
                        if (isOn) {
                            // Like the power button, this only reports the inverted motorOn; the
                            // icon changes once the caller supplies the new value.
                            motorSwitchChange(!motorOn)
                        }
                    },
                painter = painterResource(
                    id = if (motorOn) R.mipmap.motor_switch_open else R.mipmap.motor_switch_close
                ),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(13.dp))
        }
        // Dims the bar while the light is off
        if (!isOn) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(0xB3000000))
            )
        }
        // Drawn after the overlay so the power button stays undimmed and tappable while the light
        // is off.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                modifier = Modifier
                    .size(68.dp)
                    .clip(CircleShape)
                    .clickable {
                        switchOnChange(!isOn)
                    },
                painter = painterResource(
                    id = if (isOn) R.mipmap.ic_bottom_on else R.mipmap.ic_bottom_off
                ), contentDescription = null
            )
            Spacer(modifier = Modifier.width(13.dp))
        }
    }
}


/**
 * Has no isOn, so its tabs are always clickable and there is no overlay or power button. The pill
 * is padded 10dp on both sides instead of leaving room for a button.
 */
@Composable
fun ThunderBottomBar(
    bottomBarList: List<BottomBarItem>,
    route: String = bottomBarList[0].route,
    switchBarChange: (String) -> Unit
) {
    // As in the other bars, a new route argument resets the selection, and local taps move it in
    // between.
    val currentBar = remember(route) { mutableStateOf(route) }
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color(getResourceData(context, R.attr.tabBarColor)),
                    RoundedCornerShape(
                        topStart = 15.dp,
                        topEnd = 15.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .padding(start = 10.dp)
                        .padding(end = 10.dp)
                        .background(
                            Color(getResourceData(context, R.attr.primaryColor)),
                            RoundedCornerShape(14.dp)
                        ),
                    verticalAlignment = Alignment.Top
                ) {
                    for (item in bottomBarList) {
                        NewControlBottomBarItem(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .clip(RoundedCornerShape(14.dp))
                                .clickable {
                                    when (item.route) {
                                        BottomBarItem.More.route -> {
                                            // "More" is reported on every tap, other tabs only when they change
                                            currentBar.value = item.route
                                            switchBarChange(item.route)
                                        }

                                        else -> {
                                            // A repeat tap on the current tab is ignored, but a
                                            // tap on More is always reported.
                                            if (currentBar.value != item.route) {
                                                currentBar.value = item.route
                                                switchBarChange(item.route)
                                            }
                                        }
                                    }
                                },
                            item = item,
                            isSelected = item.route == currentBar.value
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun NewControlBottomBarPreview() {
    // Starts with the light off, so the preview opens dimmed, and the power button toggles it
    // through switchOnChange.
    val isOn = remember {
        mutableStateOf(false)
    }
    val bottomBarList = listOf(
        BottomBarItem.Palette, BottomBarItem.Mode,
        BottomBarItem.Timing
    )
    // This preview is not wrapped in ProTheme. Its colours come only from the context's theme
    // attributes through getResourceData.
    NewControlBottomBar(
        bottomBarList = bottomBarList,
        route = BottomBarItem.Palette.route,
        isOn = isOn.value,
        switchOnChange = {
            isOn.value = it
        },
        switchBarChange = {
        }
    )
}
