/*
 * Compose screens for setting up timings on a two-line point lamp. They cover the timing list or
 * an empty placeholder, a card for each timing, a setting screen for time, repeat days and action,
 * and an action screen for colour, effect and brightness, plus the small widgets these use. Values
 * come in from parameters or from the two view models, and every user change goes back out through
 * callbacks or view-model setters. The only state the composables keep themselves is UI state:
 * dialog visibility, the selected tab and the selected effect index. Repeat days travel as one Int
 * bit mask, which the week components decode into day toggles and re-encode on each tap, so the
 * caller must store the reported value and pass it back before any toggle changes.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.ui.compose.components.Switch_Two
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.lanrotro.ledlamppro.ui.compose.components.ColorPickerCircleWithShadow
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointToolBar
import com.lanrotro.ledlamppro.ui.compose.theme.brush555463
import com.lanrotro.ledlamppro.ui.compose.theme.brushWhite
import com.lanrotro.ledlamppro.ui.compose.theme.color868686
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointTimingDataViewModel
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.lanrotro.ledlamppro.ui.compose.components.Week
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2B30
import com.lanrotro.ledlamppro.ui.compose.theme.color535353
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import com.lanrotro.ledlamppro.util.getTimeStr
import androidx.compose.material3.HorizontalDivider
import com.lanrotro.ledlamppro.ui.compose.components.TimePicker
import com.lanrotro.ledlamppro.ui.compose.components.TimePickerDefaults
import com.lanrotro.ledlamppro.ui.compose.theme.color27262C
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import com.lanrotro.ledlamppro.database.ELKEffect
import kotlinx.coroutines.launch

/* <<< two-line timing: list, or empty placeholder when there is no timing >>> */
@Composable
fun TwoLinePointTimingAddScreen(
    timingList: SnapshotStateList<LEDTiming>,
    /* <<< From add，跳转到 timing 编辑 >>> */
    onAddClick: () -> Unit = {},
    /* <<< 点击 switch control timing 锁定 >>> */
    onToggle: (index: Int, isChecked: Boolean) -> Unit = { _: Int, _: Boolean -> },
    /* <<< 点击 timing，跳转到相应 timing 编辑 >>> */
    onItemClick: (index: Int) -> Unit = {},
    /* <<< 点击 timing 中 remove，dialog consult >>> */
    onItemRemove: (index: Int) -> Unit = {},
) {
    /* <<< 两line >>> */
    Box(modifier = Modifier.fillMaxSize()) {
        // Reading size from the SnapshotStateList during composition subscribes to it, so adding
        // the first timing or removing the last one recomposes this Box and swaps between the list
        // and the placeholder.
        if (timingList.size != 0) {
            // The four callbacks are forwarded unchanged, so the list screen and this wrapper
            // report the same indices.
            TwoLinePointTimingListScreen(
               timingList,
               onAddClick = onAddClick,
               onToggle = onToggle,
               onItemClick = onItemClick,
               onItemRemove = onItemRemove
            )
        } else {
            // Only the add callback is needed here, because an empty list has no item to toggle,
            // open or remove.
            EmptyTimingScreen(onAddClick = onAddClick)
        }
    }
}

/* <<< two線火花灯，timing list >>> */
@Composable
fun TwoLinePointTimingListScreen(
    timingList: SnapshotStateList<LEDTiming>,
    /* <<< From add，跳转到 timing 编辑 >>> */
    onAddClick: () -> Unit = {},
    /* <<< 点击 switch control timing 锁定 >>> */
    onToggle: (index: Int, isChecked: Boolean) -> Unit = { _: Int, _: Boolean -> },
    /* <<< 点击 timing，跳转到相应 timing 编辑 >>> */
    onItemClick: (index: Int) -> Unit = {},
    /* <<< 点击 timing 中 remove，dialog consult >>> */
    onItemRemove: (index: Int) -> Unit = {},
) {
    // The Box lets the add button float over the list at the bottom centre instead of following
    // the last item.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.common_timing_list),
                modifier = Modifier.padding(16.dp),
                color = colorD7DEE8,
                fontSize = 12.sp
            )
            // The 90 dp bottom padding is more than the floating button takes up (20 dp offset
            // plus 56 dp size, 76 dp in all), so the last card can scroll fully above the button.
            LazyColumn(
                /* <<< left right 16, top 0, bottom 90 >>> */
                contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 90.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Items are keyed by timing id, so Compose keeps each item's remembered state,
                // such as an open dialog, attached to its timing when others are inserted or
                // removed. LazyColumn throws on duplicate keys, so ids must be unique within the
                // list.
                items(
                    count = timingList.size,
                    key = { index -> timingList[index].id }
                ) { index ->
                    /* <<< 两线timing，timing 列item >>> */
                    TwoLinePointTimingListItem(
                        timingList,
                        index,
                        onItemRemove,
                        onItemClick,
                        onToggle
                    )
                }
            }
        }
        /* <<< add button >>> */
        AddTimingButton(
            Modifier.padding(bottom = 20.dp).align(Alignment.BottomCenter),
            56.dp,
            R.drawable.ic_t_add,
            onAddClick
        )
    }
}

// Draws the two-line week picker: a repeat-timing row with its switch, and the
// week selector that appears while the switch is on.
@Composable
fun TwoLinePointWeekPicker(
    checked: Boolean = false,
    week: Int = 0,
    onSwitchClick: (Boolean) -> Unit,
    onWeekChange: (Int) -> Unit
) {
    // The switch row is always shown, and the day row below it is added only while repeat is on.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.warm_timing_repeat),
                color = Color.White,
                fontSize = 16.sp
            )
            // The switch does not flip itself; it reports the requested value and relies on the
            // caller to pass the new checked value back.
            Switch_Two(
                modifier = Modifier,
                checked = checked,
                onCheckedChange = {
                    onSwitchClick(it)
                }
            )
        }
        // Turning repeat off only hides the day row. The week mask passed in is not cleared here,
        // and any reset is left to onSwitchClick.
        if (checked) {
            // The mask is forwarded unchanged, and each day tap reports a whole new mask through
            // onWeekChange.
            TwoLinePointSwitchWeekComponent(
                onChange = {
                    onWeekChange(it)
                },
                selectedDays = week
            )
        }
    }
}

// Tappable row that shows the action chosen for a timing point; tapping it opens a
// dialog that lets the user pick a bottom-menu action.
@Composable
fun TwoLinePointActionSelect(
    integer: Int? = null,
    function: LEDTiming.Function,
    onBottomMenuItemClick: (Int) -> Unit
) {

    // Controls whether the action-choice dialog is shown; it is opened by a tap on the row and
    // closed on dismiss or after a choice.
    var showBottomSheet by remember {
        mutableStateOf(
            false
        )
    }
    if (showBottomSheet) {
        // The remember sits inside the if, so the menu list is built each time the dialog opens
        // and dropped when it closes. Each pair holds an icon resource and a label resource.
        val mirrorMenu = remember {
            listOf(
                Pair(
                    R.mipmap.ic_mirror_tlp_close,
                    R.string.common_turn_off
                ),
                Pair(
                    R.mipmap.ic_mirror_open,
                    R.string.common_turn_on
                ),
                Pair(
                    R.mipmap.ic_open_action,
                    R.string.common_turn_on_and_action
                )
            )
        }
        // Dismissing, for example by tapping outside, hides the dialog without calling
        // onBottomMenuItemClick.
        Dialog(onDismissRequest = { showBottomSheet = false }) {
            // The Int given to onBottomMenuItemClick is whatever SelectDialogView reports for the
            // tapped entry. The dialog is hidden after the callback runs, so the callback sees the
            // dialog still marked as open.
            SelectDialogView(
                itemList = mirrorMenu,
                containerColor = color1D1C21,
                textColor = Color.White,
                onItemClick = {
                    onBottomMenuItemClick(it)
                    showBottomSheet = false
                }
            )
        }

    }
    // The interaction source is remembered so it survives recomposition. With indication = null,
    // taps on the row show no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(
                IntrinsicSize.Min
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    showBottomSheet = true
                }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes weight 1, and the branches below fill the rest of the row depending on
        // which Function subtype is set.
        Text(
            text = stringResource(R.string.common_select_action),
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 16.sp
        )
        // For any subtype except MODE, a 0.1 weight spacer divides the free space with the label.
        // The value texts that follow have no weight, so they sit at their natural width after the
        // spacer.
        if (function !is LEDTiming.Function.MODE) {
            Spacer(modifier = Modifier.weight(0.1f))
        }
        // For MODE, the effect label gets the same weight as the left label and is end-aligned,
        // which pushes it to the right edge.
        if (function is LEDTiming.Function.MODE)
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.common_effect),
                textAlign = TextAlign.End,
                color = Color.White,
            )
        // A COLOR action shows its label, a rounded swatch built from the three colour components,
        // and the optional percentage.
        if (function is LEDTiming.Function.COLOR) {
            Text(
                text = stringResource(R.string.string_wu_tab_name_colored_light), color = Color.White
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .width(50.dp)
                    .height(30.dp)
                    .padding(vertical = 2.dp)
                    .background(
                        color = Color(
                            function.color.first, function.color.second, function.color.third
                        ), shape = RoundedCornerShape(25.dp)
                    )
            )
            // integer is shown only for COLOR, as a percent; for example 40 is shown as "40%".
            // When it is null, neither the spacer nor the text is added.
            integer?.run {
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "${this}%",
                    color = Color.White
                )
            }
        }
        // A SWITCH action reads as off only when the second value of the switch pair is 0; any
        // other value, such as 1 or 255, reads as on.
        if (function is LEDTiming.Function.SWITCH) {
            Text(
                text = if (function.switch.second == 0) {
                    stringResource(R.string.common_turn_off)
                } else {
                    stringResource(R.string.common_turn_on)
                }, color = Color.White
            )
        }
        // The NO subtype shows the close label from the lamp detail strings.
        if (function is LEDTiming.Function.NO) Text(
            stringResource(R.string.lamp_light_detail_collapse_mode_close),
            color = Color.White
        )
        // A LIGHT action shows the brightness label followed by the raw light value, separated by
        // a space.
        if (function is LEDTiming.Function.LIGHT)
            Text(
                text = "${stringResource(R.string.colorful_mode_speed_no_brightness)} ${function.light}",
                color = Color.White
            )
    }
}

// Two-line point timing screen with its toolbar, palette, effect and brightness controls.
@Composable
fun TwoLinePointTimingActionScreen(
    viewModelTiming: TwoLinePointTimingDataViewModel,
    viewModelEffect: TwoLinePointEffectDataViewModel,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
) {
    // Status and navigation bar padding keep the toolbar and content out of the system bars, and
    // the transparent container lets the background behind show through.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            TwoLinePointToolBar(
                onLeftClick,
                stringResource(id = R.string.common_select_effect),
                { onRightClick() },
                stringResource(id = R.string.dialog_define)
            )
        },
        containerColor = Color.Transparent,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Selected tab: 0 = palette, 1 = effect
                val state = remember {
                    // The tab index starts at 0, so the screen always opens on the palette, and it
                    // is remembered only while the screen stays in composition.
                    mutableIntStateOf(0)
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(18.dp))
                    // Two pill buttons share one rounded background. The selected one is drawn
                    // with a lighter fill and a white text brush, and the other with a fill that
                    // matches the background.
                    Row(
                        modifier = Modifier
                            .height(36.dp)
                            .wrapContentWidth()
                            .background(
                                color1D1C21,
                                RoundedCornerShape(24.dp)
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // padding is applied before clickable, so the 36 dp horizontal padding
                        // lies outside the clickable area and only the inner part reacts to taps.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .fillMaxHeight()
                                .background(
                                    if (state.intValue == 0) color868686 else color1D1C21,
                                    RoundedCornerShape(24.dp)
                                )
                                .padding(horizontal = 36.dp)
                                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                    // Selecting the palette tab brings back the colour picker and
                                    // the brightness bar.
                                    state.intValue = 0
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.common_palette),
                                fontSize = 11.sp,
                                style = TextStyle(
                                    brush = if (state.intValue == 0) brushWhite else brush555463
                                )
                            )
                        }
                        // The effect pill mirrors the palette pill: its fill and brush are chosen
                        // by the same tab index.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .fillMaxHeight()
                                .background(
                                    if (state.intValue == 1) color868686 else color1D1C21,
                                    RoundedCornerShape(24.dp)
                                )
                                .padding(horizontal = 36.dp)
                                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                    // Selecting the effect tab replaces the picker with the effect
                                    // grid and hides the brightness bar.
                                    state.intValue = 1
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.common_effect),
                                fontSize = 11.sp,
                                style = TextStyle(
                                    brush = if (state.intValue == 1) brushWhite else brush555463
                                )
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The icon reflects isPreview on the timing view model, and each tap flips
                    // that value. What preview does with the lamp is left to the view model.
                    Image(
                        painter = painterResource(id = if (viewModelTiming.isPreview.value) R.drawable.ic_tlp_eyes else R.drawable.ic_tlp_noeyes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clickable {
                                viewModelTiming
                                    .isPreview
                                    .value = !viewModelTiming.isPreview.value
                            }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                Spacer(modifier = Modifier.height(15.dp))
                // With the bar shown, the picker area (weight 1) and the bar (weight 0.2) share
                // the column's height about 83 to 17 percent. On the effect tab only the grid
                // remains, so it takes all the height.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        if (state.intValue == 0) {
                            // Every colour change goes straight to the view model's setRGBColor;
                            // this screen keeps no copy of the colour.
                            ColorPickerCircleWithShadow(
                                onColorChanged = viewModelTiming::setRGBColor
                            )
                        } else {
                            // The grid gets the custom and built-in effect lists from the effect
                            // view model, and the chosen effect is forwarded to the timing view
                            // model.
                            EffectModeScreen(
                                viewModelEffect.effectDiyList,
                                viewModelEffect.effectInternalList
                            ) {
                                viewModelTiming
                                    .setEffect(it)
                            }
                        }
                    }
                    // The tab index is only ever set to 0 or 1, so this is the palette tab, the
                    // same case as the colour picker branch above.
                    if (state.intValue != 1) {
                        Box(
                            modifier = Modifier
                                .weight(0.2f),
                            contentAlignment = Alignment.Center
                        ) {
                            // The bar shows brightnessState from the view model and reports
                            // changes to setRGBBrightness. Because the value is read during
                            // composition, the bar follows the view model's state instead of
                            // keeping its own.
                            TwoLinePointProgressBar(
                                modifier = Modifier
                                    .fillMaxWidth().padding(horizontal = 24.dp),
                                value = viewModelTiming.brightnessState.intValue,
                                listener = viewModelTiming::setRGBBrightness
                            )
                        }
                    }
                }
            }
        }
    }
}

// Round day-of-week toggle; clicking reports the inverted state together with the day.
@Composable
fun TwoLinePointWeekComponent(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    week: Week = Week.Sunday,
    onValueChange: (Boolean, Week) -> Unit
) {
    // clip comes before background and clickable, so both the fill and the click area are cut to
    // the 32 dp circle.
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(if (selected) color535353 else color2C2B30)
            .clickable {
                // The box keeps no state of its own. The caller must store the inverted value and
                // pass it back as selected, or the highlight never changes.
                onValueChange(!selected, week)
            },
        contentAlignment = Alignment.Center
    ) {
        // The text color follows the same selected flag as the fill: white when selected, grey otherwise.
        Text(
            text = stringResource(week.res),
            color = if (selected) Color.White else Color(0xFFA6A6A6),
            textAlign = TextAlign.Center
        )
    }
}

@Preview()
@Composable
private fun TwoLinePointTimingActionScreenPreview() {
    // Builds both view models with their no-argument constructors, so the preview shows whatever
    // initial state they start with.
    TwoLinePointTimingActionScreen(
        viewModelTiming = TwoLinePointTimingDataViewModel(),
        viewModelEffect = TwoLinePointEffectDataViewModel()
    )
}

@Preview()
@Composable
private fun TwoLinePointTimingSettingScreenPreview() {

    // Picks the dark or light palette from the system setting.
    ProTheme(
        style = if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT
    ) {
    }
}

// 点击执行 onLongClick，长按弹出对话框
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun TwoLinePointTimingItem(
    modifier: Modifier = Modifier,
    timing: LEDTiming,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // One text size is shared by every text in the card, so the time and action lines stay the
    // same size.
    val textSize = 16.sp
    val spacerWidth = 12.dp
    // Controls the delete confirmation, which opens on a long press.
    var showDialog by remember { mutableStateOf(false) }
    // The outer Box uses a fresh Modifier, and the caller's modifier is applied to the inner Row.
    // A normal tap calls the onLongClick parameter, and a long press only opens the dialog.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(color1D1C21)
            .combinedClickable(
                onLongClick = { showDialog = true },
                onClick = onLongClick
            )
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The text column (weight 0.85) and the switch (weight 0.2) split the row width about 81
        // to 19 percent.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(0.85f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 时间和星期显示
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The time text comes from getTimeStr, given the timing's hour and minute.
                    Text(
                        text = getTimeStr(hour = timing.hour, minute = timing.minute),
                        color = Color.White,
                        fontSize = textSize
                    )

                    Spacer(modifier = Modifier.width(24.dp))

                    // 星期显示
                    WeekDisplayComponent(Modifier, 14, timing)
                }

                Spacer(modifier = Modifier.height(8.dp))

                // IntrinsicSize.Min gives the row a fixed height, so the colour swatch, which uses
                // fillMaxHeight, matches the height of the text beside it.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (timing.function is LEDTiming.Function.MODE) {
                        Text(
                            text = stringResource(id = R.string.common_effect),
                            color = Color.White,
                            fontSize = textSize
                        )
                    }

                    // A COLOR timing shows the label, a round swatch and the lights percentage,
                    // like the COLOR branch in TwoLinePointActionSelect.
                    if (timing.function is LEDTiming.Function.COLOR) {
                        Text(
                            text = stringResource(id = R.string.string_wu_tab_name_colored_light),
                            color = Color.White,
                            fontSize = textSize
                        )

                        Spacer(modifier = Modifier.width(spacerWidth))

                        // Each explicit cast sits inside an is-check on the same property, so the
                        // casts run only when the function is a COLOR. The three components are
                        // converted with toInt before they are passed to Color.
                        Box(
                            modifier = Modifier
                                .width(40.dp)
                                .fillMaxHeight()
                                .padding(vertical = 2.dp)
                                .background(
                                    color = Color(
                                        (timing.function as LEDTiming.Function.COLOR).color.first.toInt() ,
                                        (timing.function  as LEDTiming.Function.COLOR).color.second.toInt(),
                                        (timing.function as LEDTiming.Function.COLOR).color.third.toInt()
                                    ),
                                    shape = CircleShape
                                )
                        )

                        Spacer(modifier = Modifier.width(spacerWidth))

                        // The percentage appears only when lights is not null; for example lights
                        // = 75 is shown as "75%".
                        if (timing.lights != null) {
                            Text(
                                text = "${timing.lights}%",
                                color = Color.White,
                                fontSize = textSize
                            )
                        }
                    }

                    if (timing.function is LEDTiming.Function.SWITCH) {
                        // As in the action selector, only a second value of 0 means off, and every
                        // other value reads as on.
                        val text = if ((timing.function as LEDTiming.Function.SWITCH).switch.second.toInt() == 0) {
                            stringResource(id = R.string.common_turn_off)
                        } else {
                            stringResource(id = R.string.common_turn_on)
                        }
                        Text(
                            text = text,
                            color = Color.White,
                            fontSize = textSize
                        )
                    }

                    // A NO timing shows the close label, as in TwoLinePointActionSelect.
                    if (timing.function is LEDTiming.Function.NO) {
                        Text(
                            text = stringResource(R.string.lamp_light_detail_collapse_mode_close),
                            color = Color.White,
                            fontSize = textSize
                        )
                    }

                    // A LIGHT timing shows the brightness label and the light value, joined by a
                    // space.
                    if (timing.function is LEDTiming.Function.LIGHT) {
                        Text(
                            text = stringResource(R.string.colorful_mode_speed_no_brightness) + " ${(timing.function as LEDTiming.Function.LIGHT).light}",
                            color = Color.White,
                            fontSize = textSize
                        )
                    }
                }
            }

            // The switch shows isEnabled and hands each toggle to onCheckedChange. It does not
            // change the timing itself, so the new value shows only once the caller updates the
            // timing.
            Switch_Two(
                modifier = Modifier.weight(0.2f),
                checked = timing.isEnabled,
                onCheckedChange = onCheckedChange
            )
        }
    }

    // The dialog is composed outside the card Box but in the same composable, so it belongs to
    // this item and is tied to its key in the list.
    if (showDialog) {
        Dialog(onDismissRequest = { showDialog = false }) {
            // Cancel only hides the dialog, while confirm calls the onClick parameter. Whatever
            // follows, such as removing the timing and with it this dialog, is left to the caller.
            DeleteDialog(onCancel = { showDialog = false }, onConfirm = { onClick.invoke() })
        }
    }
}


/**
 * Draws the Bluetooth image above a 64 dp circle made of two stacked layers, a 2 dp ring and a
 * filled disc of the same colour. Both layers fill the same Box, so the disc is drawn over the
 * ring.
 */
@Composable
fun BleConnectingAnim() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {

        Image(
            painterResource(R.mipmap.icon_bluetooth),
            contentDescription = null,
            modifier = Modifier
                .size(110.dp)
                .align(Alignment.CenterHorizontally)

        )

        Box(modifier = Modifier.size(64.dp)) {
            // 圆环边框
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .border(2.dp, color = Color(0xFF6CF5FF), shape = CircleShape)

            )

            // 实心圆
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .background(color = Color(0xFF6CF5FF), shape = CircleShape)
            )


        }

    }
}

/**
 * 定时任务设置界面
 */
@Composable
fun TwoLinePointTimingSettingScreen(
    viewModelTiming: TwoLinePointTimingDataViewModel,
    onBottomMenuItemClick: (Int) -> Unit,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {}
) {

        // The toolbar's right button is labelled with the save string and calls onRightClick. This
        // screen itself does not write the timing anywhere.
        Scaffold(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                TwoLinePointToolBar(
                    onLeftClick = onLeftClick,
                    title = stringResource(R.string.common_timing),

                    onRightClick = onRightClick,
                    rightText =  stringResource(R.string.home_input_save),

                )
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
            ) {
                // The first rounded card groups the time picker and the repeat controls; the
                // action row has its own card below.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(color1D1C21)
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                ) {
                    // The picker shows hour and minute from the view model and reports each change
                    // through setTime. Reading intValue here recomposes the picker whenever the
                    // view model changes the time.
                    TimePicker(
                        hour = viewModelTiming.hour.intValue,
                        minute = viewModelTiming.minute.intValue,
                        colors = TimePickerDefaults.colors(
                            textColor = Color(0xFFFFFFFF),
                            curtainColor = color2C2B30
                        ),
                        onTimeChange = { hour, minute ->
                            viewModelTiming.setTime(hour, minute)
                        }
                    )
                    HorizontalDivider(
                        color = color27262C
                    )
                    // Repeat on or off and the week mask both come from the view model, and
                    // changes go back through setRepeatWeek and setWeek. The picker only shows
                    // what the view model holds.
                    TwoLinePointWeekPicker(
                        checked = viewModelTiming.repeatSeted.value,
                        week = viewModelTiming.week.intValue,
                        onSwitchClick = { repeat ->
                            viewModelTiming.setRepeatWeek(repeat)
                        },
                        onWeekChange = { flags ->
                            viewModelTiming.setWeek(flags)
                        },

                        )
                    // Adds space below the day row so it does not touch the bottom edge of the
                    // card.
                    Spacer(modifier = Modifier.Companion.height(10.dp))
                }
                // Separate the two groups with a vertical space
                Spacer(modifier = Modifier.Companion.height(10.dp))
                // The 56 dp card with centred content puts the single action row in the middle
                // vertically.
                Column(
                    modifier = Modifier.Companion
                        .height(56.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(color1D1C21)
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Companion.Start
                ) {
                    // The action row shows the view model's oldFunction and the value from
                    // getLight, and a menu choice goes to onBottomMenuItemClick. How a choice
                    // changes the function is handled by the caller.
                    TwoLinePointActionSelect(
                        integer = viewModelTiming.getLight(),
                        function = viewModelTiming.oldFunction.value,
                        onBottomMenuItemClick = onBottomMenuItemClick
                    )
                }
            }
        }
    }
}

/**
 * Shows custom and built-in effects in one three-column grid, each list under a heading that spans
 * the full width. Tapping an unselected effect selects it, clears any selection in the other list
 * and reports it through onClick. Tapping the selected effect clears the highlight without calling
 * onClick. The selection is stored by position in each list, not by effect, and starts empty on
 * every new composition.
 */
@Composable
fun EffectModeScreen(
            effectDiyList: List<ELKEffect>,
            effectInternalList: List<ELKEffect>,
            onClick: (ELKEffect) -> Unit,
        ) {
    // Only one effect of both lists can be selected at a time; -1 means none.
    var effectDiyModeIndex by remember { mutableIntStateOf(-1) }
    // The built-in list's index follows the same rule as the custom index: -1 means nothing in
    // this list is highlighted.
    var effectInternalModeIndex by remember { mutableIntStateOf(-1) }

    // Three columns; the headings use maxLineSpan, so each takes a full row no matter the column
    // count.
    val gridCellsNumber = 3
    LazyVerticalGrid(
        modifier = Modifier.fillMaxSize(),
        columns = GridCells.Fixed(gridCellsNumber),
        contentPadding = PaddingValues(10.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            BasicText(
                text = stringResource(id = R.string.SystemTag_ClientDiy),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                style = TextStyle(
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    fontSize = 18.sp,
                    color = colorResource(id = R.color.black)))
        }

        // Custom effects come first and are matched to effectDiyModeIndex by position; for
        // example, tapping the third tile sets the index to 2.
        itemsIndexed(effectDiyList) { index, effect ->
            Image(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickable {
                        // A second tap on the highlighted tile only removes the highlight. onClick
                        // is not called, so whatever the caller stored from the last selection
                        // stays.
                        if (index == effectDiyModeIndex) {
                            effectDiyModeIndex = -1
                        } else {
                            effectDiyModeIndex = index
                            // Clearing the other list's index keeps a single highlight across both
                            // lists.
                            effectInternalModeIndex = -1
                            onClick(effect)
                        }
                    },
                imageVector = ImageVector.vectorResource(id = R.drawable.select_circle_icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (index == effectDiyModeIndex) {
                        // The highlighted tile gets a blue tint, and every other tile stays grey.
                        colorResource(id = R.color.blue_600)
                    } else {
                        colorResource(id = R.color.grey_400)
                    }
                ),
            )
        }

        item(span = { GridItemSpan(maxLineSpan) }) {
            BasicText(
                text = stringResource(id = R.string.SystemTag_FunName),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                style = TextStyle(
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    fontSize = 18.sp,
                    color = colorResource(id = R.color.black)))
        }

        // Built-in effects follow the same rules as the custom list, using
        // effectInternalModeIndex.
        itemsIndexed(effectInternalList) { index, effect ->
            Image(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickable {
                        // Deselecting here, too, gives no callback.
                        if (index == effectInternalModeIndex) {
                            effectInternalModeIndex = -1
                        } else {
                            effectInternalModeIndex = index
                            // Selecting a built-in effect clears the custom selection, the mirror
                            // of the custom branch above.
                            effectDiyModeIndex = -1
                            onClick(effect)
                        }
                    },
                imageVector = ImageVector.vectorResource(id = R.drawable.select_circle_icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (index == effectInternalModeIndex) {
                        colorResource(id = R.color.blue_600)
                    } else {
                        colorResource(id = R.color.grey_400)
                    }
                ),
            )
        }

    }
}


/**
 * Shows seven round day toggles, Sunday first, from a repeat-day bit mask, and reports a new mask
 * each time a day is tapped. Each lambda sets or clears only its own day's bit in the selectedDays
 * value from the last composition, so all other bits, including any above bit 6, are kept as they
 * are. The caller has to pass the reported mask back as selectedDays before the toggles show the
 * change.
 */
@Composable
fun TwoLinePointSwitchWeekComponent(
    modifier: Modifier = Modifier,
    selectedDays: Int = 0,
    onChange: (Int) -> Unit = {},
) {
    // Bit 0 is Monday up to bit 5 for Saturday; bit 6 is Sunday.
    val sundaySelected = (selectedDays shr 6 and 1) != 0
    // Monday is bit 0, so no shift is needed; with selectedDays = 5 (binary 101) Monday and
    // Wednesday are selected.
    val mondaySelected = selectedDays and 1 != 0
    val tuesdaySelected = (selectedDays shr 1 and 1) != 0
    val wednesdaySelected = (selectedDays shr 2 and 1) != 0
    val thursdaySelected = (selectedDays shr 3 and 1) != 0
    val fridaySelected = (selectedDays shr 4 and 1) != 0
    val saturdaySelected = (selectedDays shr 5 and 1) != 0
    // The scope is tied to this component in the composition, so coroutines still pending are
    // cancelled when it leaves.
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The day toggles are laid out in this order from Sunday to Saturday, while the bits run
        // from Monday at bit 0 to Sunday at bit 6.
        TwoLinePointWeekComponent(
            Modifier,
            sundaySelected,
            Week.Sunday,
            { selected, _ ->
                coroutineScope.launch {
                    // Starts from the mask as given at composition; the onChange value is this
                    // mask with one bit changed.
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        // Sets bit 6 (value 64); for example 5 becomes 69, so Sunday is added to
                        // Monday and Wednesday.
                        daysVal or  (0x01 shl 6)
                    } else {
                        // Clears bit 6 with an inverted mask; for example 69 becomes 5, and the
                        // other days stay set.
                        daysVal and (0x01 shl 6).inv()
                    }

                    // onChange runs inside the launched coroutine, so the new mask is reported
                    // after the click handler has returned, not during it.
                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            mondaySelected,
            Week.Monday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        // Monday uses bit 0 (value 1); for example 4 becomes 5.
                        daysVal or  (0x01 shl 0)
                    } else {
                        // Clearing bit 0 turns 5 back into 4 and leaves Wednesday set.
                        daysVal and (0x01 shl 0).inv()
                    }

                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            tuesdaySelected,
            Week.Tuesday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        // Tuesday uses bit 1 (value 2); for example 5 becomes 7.
                        daysVal or  (0x01 shl 1)
                    } else {
                        daysVal and (0x01 shl 1).inv()
                    }

                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            wednesdaySelected,
            Week.Wednesday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        // Wednesday uses bit 2 (value 4); for example 1 becomes 5.
                        daysVal or  (0x01 shl 2)
                    } else {
                        // Clearing bit 2 turns 7 into 3 and keeps Monday and Tuesday.
                        daysVal and (0x01 shl 2).inv()
                    }

                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            thursdaySelected,
            Week.Thursday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        // Thursday uses bit 3 (value 8); for example 0 becomes 8.
                        daysVal or  (0x01 shl 3)
                    } else {
                        daysVal and (0x01 shl 3).inv()
                    }

                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            fridaySelected,
            Week.Friday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        // Friday uses bit 4 (value 16); for example 8 becomes 24.
                        daysVal or  (0x01 shl 4)
                    } else {
                        daysVal and (0x01 shl 4).inv()
                    }
                    onChange(daysVal)
                }

            })
        TwoLinePointWeekComponent(
            Modifier,
            saturdaySelected,
            Week.Saturday,
            { selected, _ ->
                coroutineScope.launch {
                    var daysVal = selectedDays
                    daysVal = if (selected) {
                        // Saturday uses bit 5 (value 32), the last weekday bit before Sunday's bit
                        // 6; for example 64 becomes 96.
                        daysVal or  (0x01 shl 5)
                    } else {
                        // Clearing bit 5 turns 96 back into 64 and keeps Sunday selected.
                        daysVal and (0x01 shl 5).inv()
                    }

                    // As with the other days, the caller has to store this mask and pass it back
                    // before the Saturday toggle changes.
                    onChange(daysVal)
                }

            })
    }
}
