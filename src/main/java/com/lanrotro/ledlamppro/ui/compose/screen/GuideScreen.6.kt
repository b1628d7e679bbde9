package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.drake.engine.utils.ScreenUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.PaletteComponentColorListener
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.view.RainbowRingPalette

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

@Composable
fun TopBar() {
    // The title is centred across the full width and the icon Row is drawn over it, so the icons
    // never push the title off centre.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(text = string(R.string.home_my_device), color = Color.White, fontSize = 18.sp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_appbar_setting), contentDescription = null)
            // The weighted spacer keeps the settings icon at the start and pushes the other two
            // icons to the end, 20dp apart.
            Spacer(Modifier.weight(1f))
            Image(painter = painterResource(id = R.drawable.ic_appbar_linear), contentDescription = null)
            Spacer(Modifier.width(20.dp))
            Image(painter = painterResource(id = R.drawable.ic_appbar_add), contentDescription = null)
        }
    }
}

@Composable
fun GuidePaletteComponent(modifier: Modifier = Modifier, isGuideScreen: Boolean = false, onValueChange: (Int) -> Unit) {
    // Ring scale shrinks on narrow screens and further on tablets or when requested
    var scale = 0.75f
    if (checkScreenSize()) scale = 0.65f
    // This check runs after the narrow-screen one, so 0.35 wins: a 360dp-wide phone in guide mode
    // gets 0.35, not 0.65.
    if (ScreenUtils.isTablet() || isGuideScreen) scale = 0.35f
    // The factory runs once per view instance, so the scale and onValueChange captured here stay
    // fixed even if later recompositions pass different values.
    AndroidView(
        factory = {
            RainbowRingPalette(it, null).apply {
                setMode(RainbowRingPalette.Mode.COLORFUL.value)
                setRingPaletteScale(scale)
                setOnColorfulChangeListener(PaletteComponentColorListener(onValueChange))
            }
        },
        modifier = modifier.fillMaxSize(),
    )
}

/**
 * screenWidthDp is the current width in dp, so rotating a 400x800dp phone to landscape makes this
 * false.
 */
@Composable
fun checkScreenSize(): Boolean = LocalConfiguration.current.screenWidthDp < 600
