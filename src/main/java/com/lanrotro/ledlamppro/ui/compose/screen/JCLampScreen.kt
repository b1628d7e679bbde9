/*
 * Builds the control screen for a lamp driven by JCLampViewModel: a scrolling column shows a power
 * switch, a ring color palette, a brightness bar and three scene cards. Each control reads one of
 * the model's state flows through collectAsState, so the screen recomposes when the model changes.
 * User input goes straight back to the model's change methods. The breathing card and the static
 * color picker both read the same gifIndex to choose an entry. Both gif lists and the color list
 * are ordered to match that index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.Gif
import com.lanrotro.ledlamppro.ui.compose.components.RGBShadow
import com.lanrotro.ledlamppro.ui.compose.components.StaticColorSelect
import com.lanrotro.ledlamppro.ui.compose.components.Switch
import com.lanrotro.ledlamppro.ui.compose.components.palette.RingPalette
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.symphony.jc.JCLampViewModel

@Composable
fun JcLampScreen(model: JCLampViewModel = viewModel()) {
    // Horizontal padding sits on the outer Box, so the scrolling column and every card inside
    // share the same 16dp side margins.
    Box(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The name is centered across the full width while the switch is pinned to the
            // top-right corner of the same Box, so a long name can run under the switch.
            Box(Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(
                    text = model.deviceName.collectAsState().value,
                    Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp
                )
                Switch(
                    Modifier.align(Alignment.TopEnd),
                    model.open.collectAsState().value,
                    model::changeOpen
                )
            }

            // RGBShadow is declared after RingPalette, so it is drawn on top of the palette at the
            // Box center; it reads the model's paletteColor state.
            Box(contentAlignment = Alignment.Center) {
                RingPalette(
                    Modifier.padding(horizontal = 50.dp, vertical = 16.dp).fillMaxWidth().aspectRatio(1f),
                    model::changePaletteColor,
                    0.4f
                )
                RGBShadow(Modifier, model.paletteColor.collectAsState().value)
            }

            BrightnessProgressBar(Modifier, model.brightness.collectAsState().value, model::changeBri)

            TitleCard(title = "单色情景模式") {
                // A null gifIndex falls back to the first entry; the value indexes
                // DefaultColorList directly, with no clamping here.
                val selected = model.gifIndex.collectAsState().value ?: 0

                // The color of the selected pair is passed as the current selection; the callback
                // ignores its second argument and forwards only the index.
                StaticColorSelect(Modifier, DefaultColorList[selected].first, DefaultColorList) { index, _ ->
                    model.changeColorIndex(index)
                }
            }

            TitleCard(title = "呼吸灯情景模式") {
                BreathingLampView(
                    open = model.breathOpen.collectAsState().value,
                    gifIndex = model.gifIndex.collectAsState().value,
                    onSwitchChange = model::changeBreathOpen
                )
            }

            val runOpen = model.runOpen.collectAsState().value
            // When the marquee mode is off, a fully transparent gradient is used, so the same
            // border modifier stays in place but draws nothing visible.
            val border = if (runOpen){
                ProTheme.colors.selectedItemBrush
            }else {
                Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent))
            }

            TitleCard(
                Modifier
                    .border(1.dp, border, RoundedCornerShape(16.dp))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        model.changeRunOpen(true)
                    },
                "跑马灯情景模式"
            ) {
                RunLampView()
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * The caller's modifier comes first, so a border added by the caller wraps the clipped card. Clip
 * is applied before background so the fill gets the rounded corners. Padding comes after
 * background so the fill also covers the padded area.
 */
@Composable
fun TitleCard(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ProTheme.colors.cardContainer)
            .padding(16.dp)
    ) {
        Text(title, color = ProTheme.colors.text, fontSize = 12.sp)
        Spacer(Modifier.height(16.dp))
        content()
    }
}

@Composable
fun BreathingLampView(modifier: Modifier = Modifier, open: Boolean = true, gifIndex: Int? = null, onSwitchChange: (Boolean) -> Unit) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painterResource(if (open) R.mipmap.ic_bottom_on else R.mipmap.ic_bottom_off),
            null,
            Modifier.padding(18.dp).size(48.dp).clip(CircleShape).clickable { onSwitchChange(!open) }
        )
        // Despite its name, resId holds a whole list of drawables, chosen to match the current
        // theme pallet.
        val resId = if (ProTheme.pallet == StylePallet.DARK) DefaultDarkGifList else DefaultLightGifList
        // gifIndex is clamped into the list's range, and null maps to 0. With eight entries, 9
        // becomes 7 and -1 becomes 0.
        val gifId = resId[gifIndex?.coerceIn(0, resId.size - 1) ?: 0]
        Gif(Modifier.fillMaxWidth().aspectRatio(3.75f), gifId)
    }
}

@Composable
fun RunLampView(modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The empty 48dp circle with 18dp padding takes up the same space as the switch image in
        // BreathingLampView, so the two gifs line up.
        Box(Modifier.padding(18.dp).size(48.dp).clip(CircleShape))
        val painter = if (ProTheme.pallet == StylePallet.DARK) R.drawable.gif_run_dark else R.drawable.gif_run_light
        Gif(Modifier.fillMaxWidth().aspectRatio(3.75f), painter)
    }

}

@Preview()
@Composable
private fun JcLampScreenPreview() {
    ProTheme(StylePallet.DARK) {
    }
}

/**
 * Order matters: a single index picks the matching entry here, in DefaultLightGifList and in
 * DefaultColorList, so all three lists must keep the same length and order.
 */
val DefaultDarkGifList = listOf(
    R.drawable.gif_snow_fleece_white_dark_1,            // 雪绒白
    R.drawable.gif_fog_shadow_blue_dark_2,              // 雾隐蓝
    R.drawable.gif_ocean_ripple_blue_dark_3,            // 海漾蓝
    R.drawable.gif_dream_violet_dark_4,                 // 梦境紫
    R.drawable.gif_emerald_green_dark_5,                // 翠山绿
    R.drawable.gif_vibrant_orange_dark_6,               // 活力橙
    R.drawable.gif_ambrosol_gold_dark_7,                // 砂烁金
    R.drawable.gif_rose_powder_dark_8                   // 玫瑰粉
)

val DefaultLightGifList = listOf(
    R.drawable.gif_snow_fleece_white_light_1,            // 雪绒白
    R.drawable.gif_fog_shadow_blue_light_2,              // 雾隐蓝
    R.drawable.gif_ocean_ripple_blue_light_3,            // 海漾蓝
    R.drawable.gif_dream_violet_light_4,                 // 梦境紫
    R.drawable.gif_emerald_green_light_5,                // 翠山绿
    R.drawable.git_vibrant_orange_light_6,               // 活力橙
    R.drawable.gif_ambrosol_gold_light_7,                // 砂烁金
    R.drawable.gif_rose_powder_light_8                   // 玫瑰粉
)
/**
 * Each pair holds a swatch color and its label. JcLampScreen uses the color of the entry at
 * gifIndex as the selected one.
 */
val DefaultColorList = listOf(
    Color(0xFFC0CEE4) to "雪绒白",
    Color(0xFF5A84C2) to "雾隐蓝",
    Color(0xFF549EF8) to "海漾蓝",
    Color(0xFF7A67EC) to "梦境紫",
    Color(0xFF6CBD96) to "翠山绿",
    Color(0xFFD07754) to "活力橙",
    Color(0xFFE9D045) to "砂烁金",
    Color(0xFFEB4ABC) to "玫瑰粉"
)
