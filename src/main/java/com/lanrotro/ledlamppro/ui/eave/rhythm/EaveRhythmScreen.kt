/*
 * Builds the Compose pieces of a music rhythm screen: a tab row, a mic switch with a sensitivity
 * slider, and a mode picker with a lamp preview pager. The tab row and the mode picker keep their
 * selection in local remembered state and report every change through a callback. The mic panel
 * holds no state of its own, so its toggle and slider only show a new value once the caller passes
 * it back in. In the mode picker, the button list and the pager both write the same index, and a
 * keyed effect forwards that index to onModeChange.
 */
package com.lanrotro.ledlamppro.ui.eave.rhythm

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.EaveHomeAnimation
import com.lanrotro.ledlamppro.ui.compose.components.EaveHomeLampComponent
import com.lanrotro.ledlamppro.ui.compose.components.MicModeButtonV5
import com.lanrotro.ledlamppro.ui.compose.components.MicModeHorizontalPager
import com.lanrotro.ledlamppro.ui.compose.components.ProgressBarType
import com.lanrotro.ledlamppro.ui.compose.components.RhythmTabItemV5
import com.lanrotro.ledlamppro.ui.compose.components.seekbar.BrightnessSeekBar
import com.lanrotro.ledlamppro.ui.compose.components.seekbar.SeekBarDefaults
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.colorFF5E5E5E
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.ui.compose.theme.purple
import com.lanrotro.ledlamppro.ui.eave.mode.EaveModeUtils
import kotlinx.coroutines.flow.collectLatest

/**
 * 顶部Tab部分
 */

@Composable
fun EaveRhythmTabRow(
    modifier: Modifier = Modifier,
    tabList: List<RhythmTabItemV5>, // 需要展示的tab列表
    switchBarChange: (String) -> Unit
) {
    // The first tab's route is the starting selection, so tabList must hold at least one item, and
    // an empty list throws here. Remember has no key, so a later tabList does not reset the
    // selection. The starting tab is not reported through switchBarChange.
    var curTabItem by remember { mutableStateOf(tabList[0].route) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(10.dp * 2))
            .background(ProTheme.colors.rectanglePaletteBg),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Each tab gets weight 1F, so three tabs each take one third of the row. Clicking stores
        // the route locally before reporting it, which makes the highlight move even if the caller
        // does nothing.
        tabList.forEach { itemTab ->
            val selected = (curTabItem == itemTab.route)
            EaveRhythmTabRowItem(
                Modifier.weight(1F),
                tab = itemTab,
                selected = selected,
                selectedColor = ProTheme.colors.selectedTabItemColorV5,
                onClick = {
                    curTabItem = itemTab.route
                    switchBarChange(itemTab.route)
                }
            )
        }
    }
}

@Composable
fun EaveRhythmTabRowItem(
    modifier: Modifier = Modifier,
    tab: RhythmTabItemV5 = RhythmTabItemV5.Mic,
    selected: Boolean = false,
    selectedColor: Color = ProTheme.colors.selectedTabItemColorV5,
    onClick: () -> Unit = {},
) {
    // The clip comes before background and clickable, so the selected fill and the touch ripple
    // both stay inside the 25.dp rounded shape of the weighted cell.
    Row(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(25.dp))
            .background(if (selected) selectedColor else Color.Transparent)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tab item supplies both icons, and the selection state chooses which one is drawn.
        val selectedImageResId = if (selected) tab.getSelectedImage() else tab.getUnSelectedImage()
        Image(
            painter = painterResource(selectedImageResId),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        // Selected text is drawn with the horizontalBrushLight gradient and unselected text with a
        // solid grey brush. Long titles stay on one line and end in an ellipsis.
        Text(
            text = tab.title.let { stringResource(it) },
            style = TextStyle(
                brush = if (selected) horizontalBrushLight else SolidColor(colorFF5E5E5E)
            ),
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis, // 超过可用宽度时显示省略号
            maxLines = 1,
        )
    }
}

/**
 * Mic开启和亮度调节部分
 */
@Composable
fun MicOpenView(
    modifier: Modifier = Modifier,
    micOpen: Boolean = true,
    sensitivity: Int = 100,
    onMicOpenChange: (Boolean) -> Unit = {},
    onSensitivityChange: (Int) -> Unit = {},
) {
    // Both micOpen and sensitivity come from the caller. A tap sends the inverted value, for
    // example true becomes onMicOpenChange(false), and the icon only changes after the caller
    // recomposes this view with the new value.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(ProTheme.colors.bottomBarBg)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With indication set to null, the toggle row responds to taps without drawing a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            Modifier.clickable(
                interactionSource = interactionSource, indication = null,
                onClick = { onMicOpenChange(!micOpen) }
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon follows the micOpen passed in, not any local state.
            val icon = if (micOpen) ProTheme.drawables.openMic else ProTheme.drawables.closeMic
            Image(
                painter = painterResource(id = icon),
                modifier = Modifier.size(32.dp),
                contentDescription = null
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.mic_switch_open),
                color = ProTheme.colors.timeTitle,
                fontSize = 11.sp
            )
        }

        Spacer(Modifier.height(16.dp))

        // The slider is shown inactive while the mic is off. It keeps the value passed in as
        // sensitivity.
        BrightnessSeekBar(
            progress = sensitivity,
            enabled = micOpen,
            onValueChange = onSensitivityChange,
            type = ProgressBarType.Sensitivity,
            colors = SeekBarDefaults.colors(Color.Transparent)
        )
    }
}

/**
 * Mic模式选择和预览部分
 */
@Composable
fun MicModeView(
    modifier: Modifier = Modifier,
    micOpen: Boolean = true,
    switchOpen: Boolean = true,
    initialIndex: Int = 0,
    onModeChange: (Int) -> Unit = {},
) {
    // Only the first composition reads initialIndex into modeIndex, so later initialIndex values
    // are ignored while this view stays in the composition.
    val context = LocalContext.current
    val modeIndex = remember { mutableIntStateOf(initialIndex) }
    // The list holds eight label and index pairs, 0 to 7, built once from string resources. It
    // also fixes the pager's pageCount at 8.
    val list = remember {
        mutableStateListOf(
            Pair(context.getString(R.string.string_mode_energy_one), 0),
            Pair(context.getString(R.string.string_mode_rhythm_one), 1),
            Pair(context.getString(R.string.string_mode_spectrum_one), 2),
            Pair(context.getString(R.string.string_mode_scroll_one), 3),

            Pair(context.getString(R.string.string_mode_energy_two), 4),
            Pair(context.getString(R.string.string_mode_rhythm_two), 5),
            Pair(context.getString(R.string.string_mode_spectrum_two), 6),
            Pair(context.getString(R.string.string_mode_scroll_two), 7),
        )
    }

    // Because the effect is keyed on the index, it restarts on every change, and snapshotFlow
    // emits the current value on each start. So onModeChange also receives initialIndex on the
    // first composition. For example, tapping mode 3 sets modeIndex to 3, the effect restarts, and
    // onModeChange(3) runs.
    LaunchedEffect(modeIndex.intValue) {
        snapshotFlow { modeIndex.intValue }.collectLatest {
            onModeChange(it); // 同步状态
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 音乐律动模式列表
        MicModeButtonV5(
            enabled = micOpen,
            selectedIndex = modeIndex.intValue,
            modeList = list,
            onSelect = { modeIndex.intValue = it })

        // This spacer separates the mode buttons from the preview pager below.
        Spacer(Modifier.height(40.dp))

        // The pager takes the column's remaining height through weight. It reads modeIndex only as
        // its initial page, and its swipes write back to the same modeIndex that the buttons set.
        // Swiping is disabled while the mic is off.
        MicModeHorizontalPager(
            modifier = Modifier.weight(weight = 1F),
            userScrollEnabled = micOpen,
            initialPage = modeIndex.intValue,
            pageCount = list.size,
            onPageChange = { modeIndex.intValue = it }
        ) { page ->
            val itemAnimation = when (page) {
                // For the page-0 colours, List.minus removes the first White entry from
                // colorfulList. Pages 0 to 7 match the eight list entries, so the Static red
                // fallback is only reached if pageCount grows past 7.
                0 -> EaveHomeAnimation.Rhythm1(EaveModeUtils.colorfulList.minus(Color.White))
                1 -> EaveHomeAnimation.Rhythm2(
                    EaveModeUtils.colorfulList.minus(Color.White),
                    centerColorList = listOf(Color.Red, Color.Green, purple)
                )

                2 -> EaveHomeAnimation.Rhythm3
                3 -> EaveHomeAnimation.Rhythm4(EaveModeUtils.colorfulList.minus(Color.White), forward = true)
                4 -> EaveHomeAnimation.Rhythm5()
                5 -> EaveHomeAnimation.Rhythm6(EaveModeUtils.colorfulList.minus(Color.White))
                6 -> EaveHomeAnimation.Rhythm7()
                // Page 7 is the one case that keeps the full colorfulList, including White, with a
                // transparent background colour.
                7 -> EaveHomeAnimation.TransitionFlow(
                    EaveModeUtils.colorfulList,
                    Color.Transparent,
                    forward = true
                )
                else -> EaveHomeAnimation.Static(Color.Red)
            }

            // The animation for the page is always built, but when switchOpen is false the lamp
            // shows Static(Color.Transparent) instead, whatever the page. switchOpen controls only
            // this preview, while micOpen controls the buttons and swiping.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                EaveHomeLampComponent(
                    modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 20.dp),
                    if (switchOpen.not())
                        EaveHomeAnimation.Static(Color.Transparent)
                    else itemAnimation
                )
            }
        }
        // This spacer keeps 36dp below the weighted pager, so the pager cannot reach the bottom
        // edge of the column.
        Spacer(Modifier.height(36.dp))
    }
}
