/*
 * Builds the Compose screens for scheduled timings of a two-light lamp: a timing list with an
 * empty state, a row per timing, an edit screen with hour and minute wheels, a weekday selector
 * and per-light on/off cards, plus generic wheel pickers. Each LEDTiming packs both lights'
 * enabled flags and on/off states into twoLineOrderNum at bits 12, 8, 4 and 0, and
 * parseTwoLineOrderNum decodes them for the row text. The edit screen reads and writes
 * FishTankTimingDataViewModel state directly: the wheels push hour and minute, the selector pushes
 * a weekday bit mask, and the action cards call the view model's toggle and set methods. Weekdays
 * use two encodings, a seven-bit mask with Monday at bit 0 and Sunday at bit 6 for editing, and
 * per-day flags on LEDTiming for display. The wheels are long looping lazy lists that report the
 * centred number only once scrolling has stopped.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.screen.TwoLinePointTimingListItem
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.lanrotro.ledlamppro.ui.compose.screen.Quadruple
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.text.style.TextOverflow
import androidx.annotation.StringRes
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankTimingDataViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.util.getTimeStr
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

// Two-line point timing list screen: a bordered box with a title and a lazy
// list of timing rows followed by an add row.
@Composable
fun TwoLinePointTimingListScreen(
    timingList: SnapshotStateList<LEDTiming>,
    onAddClick: () -> Unit = {},
    onItemToggle: (Int, Boolean) -> Unit = { _, _ -> },
    onItemClick: (Int) -> Unit = { _ -> },
    onItemLongClick: (Int) -> Unit = { _ -> },
    isEditable: Boolean = false,
    isSelectable: Boolean = false
) {
    // Draws the list card: 10dp side margins, a rounded 1.5dp translucent white border and a
    // translucent fill. The list scrolls inside the card, so the card itself stays in place.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp, vertical = 0.dp)
            .border(
                width = 1.5.dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0.4f),
                        Color.White.copy(alpha = 0.4f)
                    )
                ),
                shape = RoundedCornerShape(10.dp)
            )
            .background(
                color = Color(0x60FFFFFF),
                shape = RoundedCornerShape(10.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.common_timing_list),
                modifier = Modifier
                    .padding(16.dp),
                color = Color.Black,
                fontSize = 12.sp
            )

            // The 50dp bottom padding leaves room below the add button when the list is scrolled
            // to its end; rows and the add button are spaced 16dp apart.
            LazyColumn(
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 50.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            )  {
                // Rows are keyed by LEDTiming.id, so Compose keeps each row's remembered state
                // with its timing when items move or are removed. Ids must be unique, because
                // LazyColumn throws on duplicate keys. The row receives the whole list and its
                // index, not the item, and reads its timing itself.
                items(
                    count = timingList.size,
                    key = {
                        timingList[it].id
                    }
                ) { index ->
                    TwoLinePointTimingListItem(
                        timingList,
                        index,
                        onItemLongClick,
                        onItemClick,
                        onItemToggle)
                }

                // The add button always follows the last timing, so it scrolls with the rows
                // instead of staying pinned to the card.
                item {
                    FTAddTimingButton(
                        onClick = onAddClick,
                        enabled = isEditable
                    )
                }
            }
        }
    }
}

/**
 * Shows one LEDTiming through TimingContent, either inside an elevated card or as a bare column.
 * Start and end times are split into hour and minute strings from the packed timerTime and
 * endTimerTime, and the two lights' enabled flags are read from twoLineOrderNum. These values live
 * in local state that remember seeds once and the LaunchedEffect below refreshes. Switch changes
 * are not written back here; they go to onSwitchChange together with the timing and the hood
 * device that was touched.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FTTimingItem(
    ledTiming: LEDTiming,
    modifier: Modifier = Modifier,
    showCardBackground: Boolean = true,
    onSwitchChange: (LEDTiming, DeviceType, Boolean) -> Unit = { _, _, _ -> }
) {
    // The hour sits in bits 16 to 23 of timerTime and the minute in bits 0 to 7; bits 8 to 15 are
    // ignored. For example, 0x00070015 gives hour "7" and minute "21". The strings are not
    // zero-padded.
    var timeHour by remember { mutableStateOf(((ledTiming.timerTime shr 16) and 0xFF).toString()) }
    var timeMinute by remember { mutableStateOf((ledTiming.timerTime and 0xFF).toString()) }

    // For end timer
    var endTimeHour by remember { mutableStateOf(((ledTiming.endTimerTime shr 16) and 0xFF).toString()) }
    // The end time uses the same layout in endTimerTime: hour in bits 16 to 23, minute in bits 0
    // to 7.
    var endTimeMinute by remember { mutableStateOf((ledTiming.endTimerTime and 0xFF).toString()) }

    // Switch states
    var isDevice1Enabled by remember {
        // Bit 12 drives the first device's enabled state and bit 8 the second's, as in
        // parseTwoLineOrderNum.
        val orderNum = ledTiming.twoLineOrderNum
        mutableStateOf(((orderNum shr 12) and 0x01) == 1)
    }
    var isDevice2Enabled by remember {
        val orderNum = ledTiming.twoLineOrderNum
        mutableStateOf(((orderNum shr 8) and 0x01) == 1)
    }

    // Parse and remember the switch states from twoLineOrderNum
    var device1Switch by remember {
        // Switch bits are bit 4 for the first device and bit 0 for the second, each masked to 0 or
        // 1.
        mutableStateOf((ledTiming.twoLineOrderNum shr 4) and 0x01)
    }
    var device2Switch by remember {
        mutableStateOf(ledTiming.twoLineOrderNum and 0x01)
    }

    // Update when ledTiming changes
    LaunchedEffect(ledTiming.timerTime, ledTiming.twoLineOrderNum, ledTiming.endTimerTime) {
        // Update start time
        timeHour = ((ledTiming.timerTime shr 16) and 0xFF).toString()
        timeMinute = (ledTiming.timerTime and 0xFF).toString()

        // Update end time
        endTimeHour = ((ledTiming.endTimerTime shr 16) and 0xFF).toString()
        endTimeMinute = (ledTiming.endTimerTime and 0xFF).toString()

        // Update device switches
        val orderNum = ledTiming.twoLineOrderNum
        // The remember blocks above have no keys, so without this effect a recomposition with a
        // changed LEDTiming would keep the first values. The effect is keyed only on the three
        // packed fields, so a change to any other field, such as type, does not restart it. It
        // re-derives all four flags the same way the initial blocks do.
        isDevice1Enabled = ((orderNum shr 12) and 0x01) == 1
        isDevice2Enabled = ((orderNum shr 8) and 0x01) == 1
        device1Switch = (orderNum shr 4) and 0x01
        device2Switch = orderNum and 0x01
    }

    // Decoded on every composition and used only in the card branch's debug log; the displayed
    // flags come from the state above.
    val (parsedDevice1Enabled, parsedDevice2Enabled, parsedDevice1Switch, parsedDevice2Switch) =
        parseTwoLineOrderNum(ledTiming.twoLineOrderNum)

    // Padding is 12dp only inside the card; the bare variant adds none.
    val contentPadding = if (showCardBackground) 12.dp else 0.dp

    if (showCardBackground) {
        // In the card branch the caller's modifier sizes the Card and the inner column gets a
        // fresh Modifier. In the bare branch the caller's modifier goes on the column itself.
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each device callback forwards the new checked value with the timing and its
                // DeviceType, then logs the raw twoLineOrderNum and its decoded parts.
                TimingContent(
                    startHour = timeHour,
                    startMinute = timeMinute,
                    endHour = endTimeHour,
                    endMinute = endTimeMinute,
                    ledTiming = ledTiming,
                    isDevice1Enabled = isDevice1Enabled,
                    isDevice2Enabled = isDevice2Enabled,
                    onDevice1SwitchChange = { checked ->
                        onSwitchChange(ledTiming, DeviceType.HOOD_DEVICE_1, checked)
                        Log.d(
                            "ooon_lets_test",
                            "FTTimingItem: twoLineOrderNum=${ledTiming.twoLineOrderNum} type=${ledTiming.type}" +
                                " parsed: device1Enabled=$parsedDevice1Enabled, device2Enabled=$parsedDevice2Enabled" +
                                ", device1Switch=$parsedDevice1Switch, device2Switch=$parsedDevice2Switch"
                        )
                    },
                    onDevice2SwitchChange = { checked ->
                        onSwitchChange(ledTiming, DeviceType.HOOD_DEVICE_2, checked)
                        Log.d(
                            "ooon_lets_test",
                            "FTTimingItem: twoLineOrderNum=${ledTiming.twoLineOrderNum} type=${ledTiming.type}" +
                                " parsed: device1Enabled=$parsedDevice1Enabled, device2Enabled=$parsedDevice2Enabled" +
                                ", device1Switch=$parsedDevice1Switch, device2Switch=$parsedDevice2Switch"
                        )
                    }
                )
            }
        }
    } else {
        // Same content and callbacks as the card branch, without the debug logging.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TimingContent(
                startHour = timeHour,
                startMinute = timeMinute,
                endHour = endTimeHour,
                endMinute = endTimeMinute,
                ledTiming = ledTiming,
                isDevice1Enabled = isDevice1Enabled,
                isDevice2Enabled = isDevice2Enabled,
                onDevice1SwitchChange = { checked -> onSwitchChange(ledTiming, DeviceType.HOOD_DEVICE_1, checked) },
                onDevice2SwitchChange = { checked -> onSwitchChange(ledTiming, DeviceType.HOOD_DEVICE_2, checked) }
            )
        }
    }
}

// Bit 12 and bit 8 are the two devices' enabled flags, bit 4 and bit 0 their switch states.
internal fun parseTwoLineOrderNum(orderNum: Int): Quadruple<Boolean, Boolean, Int, Int> {
    // For example, 0x1010 yields (true, false, 1, 0) and 0x0101 yields (false, true, 0, 1). All
    // other bits are ignored, and the mask keeps both switch values at 0 or 1.
    val device1Enabled = ((orderNum shr 12) and 1) == 1
    val device2Enabled = ((orderNum shr 8) and 1) == 1
    val device1Switch = (orderNum shr 4) and 1
    val device2Switch = orderNum and 1
    return Quadruple(device1Enabled, device2Enabled, device1Switch, device2Switch)
}

/**
 * Empty state shown when there are no timings: a centred card with an image, a hint text and the
 * add button. isLight picks the image resource and gives it a fixed 200 by 110dp box; otherwise
 * the image keeps its own size, scaled to fit within the 20dp side padding. isLight is also passed
 * as the add button's enabled argument.
 */
@Composable
fun FTEmptyTimingScreen(
    onClick: () -> Unit = {},
    isLight:Boolean = false,
) {

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp)
                .background(
                    Color.White.copy(alpha = 0.4f),
                    RoundedCornerShape(10.dp)
                )
                .border(
                    1.5.dp,
                    Brush.linearGradient(
                        listOf(
                            Color.White.copy(alpha = 0.4f),
                            Color.White.copy(alpha = 0.4f),
                        )
                    ),
                    RoundedCornerShape(10.dp)
                )
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            Image(
                painter = painterResource(id = if(isLight)R.mipmap.ic_background_light_timer else R.drawable.ic_fish_tank_timer_empty),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 20.dp).then(
                    if (isLight) Modifier
                        .width(200.dp)
                        .height(110.dp)
                    else Modifier
                ),
                contentScale = ContentScale.Fit
            )

            Text(
                text = stringResource(id = R.string.fish_tank_timing_empty),
                color = Color.Black,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Add timing button
            FTAddTimingButton(
                onClick = onClick,
                enabled = isLight
            )
        }
    }
}

/**
 * A round icon button. Color.Unspecified as the tint draws the drawable in its own colours instead
 * of the content colour, and clipping to CircleShape keeps the press ripple round.
 */
@Composable
fun FTAddTimingButton(
    modifier: Modifier = Modifier,
    buttonSize: Dp = 64.dp,
    iconRes: Int = R.drawable.ic_fish_tank_timing_add,
    onClick: () -> Unit = {},
    enabled: Boolean = false,
) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier
            .size(buttonSize)
            .clip(CircleShape)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            ),
        tint = Color.Unspecified
    )
}

/**
 * Shows a timing's repeat days: the every-day text if isEveryDay is set, else the single-run text
 * if isSingle is set, else a short name for each enabled day. isEveryDay wins when both flags are
 * set. With neither mode set and no day flags on, the row stays empty.
 */
@Composable
fun WeekDisplayComponent(
    modifier: Modifier = Modifier,
    fontSize: Int = 16,
    ledTiming: LEDTiming,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (ledTiming.isEveryDay) {
            Text(
                text = stringResource(R.string.common_timing_every_day),
                color = Color.Black,
                fontSize = fontSize.sp,
            )
        } else if (ledTiming.isSingle) {
            Text(
                text = stringResource(R.string.common_timing_single),
                color = Color.Black,
                fontSize = fontSize.sp,
            )
        } else {
            // Days are listed from Sunday to Saturday; only the last one has no trailing space
            for (index in 0 until 7) {
                val day =
                    when (index) {
                        0 -> stringResource(R.string.common_timing_short_sunday) + " "
                        1 -> stringResource(R.string.common_timing_short_monday) + " "
                        2 -> stringResource(R.string.common_timing_short_tuesday) + " "
                        3 -> stringResource(R.string.common_timing_short_wednesday) + " "
                        4 -> stringResource(R.string.common_timing_short_thursday) + " "
                        5 -> stringResource(R.string.common_timing_short_friday) + " "
                        else -> stringResource(R.string.common_timing_short_saturday)
                    }
                // Display index 0 is Sunday and reads isWeekOn_7; indexes 1 to 5 read isWeekOn_1
                // to isWeekOn_5, and index 6, Saturday, reads isWeekOn_6. With Monday and Saturday
                // on, the row shows two texts: Monday's with a trailing space and Saturday's
                // without.
                val week =
                    when (index) {
                        0 -> ledTiming.isWeekOn_7
                        1 -> ledTiming.isWeekOn_1
                        2 -> ledTiming.isWeekOn_2
                        3 -> ledTiming.isWeekOn_3
                        4 -> ledTiming.isWeekOn_4
                        5 -> ledTiming.isWeekOn_5
                        else -> ledTiming.isWeekOn_6
                    }
                // Each enabled day is its own Text placed side by side in the row; disabled days
                // leave no gap.
                if (week) {
                    Text(
                        text = day,
                        color = Color.Black,
                        fontSize = fontSize.sp,
                    )
                }
            }
        }
    }
}

/**
 * Seven weekday circles over the bit mask days, with Monday at bit 0 through Sunday at bit 6, laid
 * out Monday first. A tap computes the new mask from the days value of this composition and sends
 * it to onChange from a coroutine, so the call runs after the click handler returns. The circles
 * only mirror days, so a change shows up only once the caller passes the new mask back.
 */
@Composable
fun FTSwitchWeekComponent(
    modifier: Modifier = Modifier,
    days: Int = 0,
    onChange: (day: Int) -> Unit = {},
    enabled: Boolean = false,
) {
    val coroutineScope = rememberCoroutineScope()
    // For example, days = 5 (binary 101) checks Monday and Wednesday. Bits above 6 are not read
    // here, but they survive updates because each update sets or clears only a single bit.
    val monday = (days and 1) != 0 // Monday
    val tuesday = ((days shr 1) and 1) != 0 // Tuesday
    val wednesday = ((days shr 2) and 1) != 0 // Wednesday
    val thursday = ((days shr 3) and 1) != 0 // Thursday
    val friday = ((days shr 4) and 1) != 0 // Friday
    val saturday = ((days shr 5) and 1) != 0 // Saturday
    val sunday = ((days shr 6) and 1) != 0 // Sunday
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FTWeekComponent(
            checked = monday,
            weekDay = Week.Monday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 0) else days and (1 shl 0).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = tuesday,
            weekDay = Week.Tuesday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 1) else days and (1 shl 1).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = wednesday,
            weekDay = Week.Wednesday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 2) else days and (1 shl 2).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = thursday,
            weekDay = Week.Thursday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 3) else days and (1 shl 3).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = friday,
            weekDay = Week.Friday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 4) else days and (1 shl 4).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = saturday,
            weekDay = Week.Saturday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 5) else days and (1 shl 5).inv()) }
            },
            enabled = enabled,
        )
        FTWeekComponent(
            checked = sunday,
            weekDay = Week.Sunday,
            onChange = { checked, _ ->
                coroutineScope.launch { onChange(if (checked) days or (1 shl 6) else days and (1 shl 6).inv()) }
            },
            enabled = enabled,
        )
    }
}

/**
 * Top bar with three slots weighted 0.2, 0.6 and 0.2. The left slot holds a back image, the middle
 * shows leftText centred on one line with an ellipsis, and the right holds a text button, or an
 * edit image when rightText is empty. Both taps pass indication = null, so they show no press
 * ripple.
 */
@Composable
fun FTPointToolBar(onLeftClick: () -> Unit, leftText: String = "", onRightClick: () -> Unit, rightText: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(0.2f), contentAlignment = Alignment.CenterStart) {
            Image(
                painter = painterResource(id = R.mipmap.ic_fish_tank_back),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        role = Role.Button
                    ) { onLeftClick() }
            )

        }
        Box(
            modifier = Modifier
                .weight(0.6f)
                .padding(16.dp), contentAlignment = Alignment.Center
        ) {
            Text(
                text = leftText,
                color = Color.Black,
                fontSize = 15.sp,
                softWrap = false,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        Box(modifier = Modifier.weight(0.2f), contentAlignment = Alignment.CenterEnd) {
            val role = Role.Button
            // The pill gets a translucent background only when it holds text; behind the edit
            // image it stays transparent. The whole pill, including its inner padding, is the tap
            // target for onRightClick.
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .background(
                        if (rightText.isNotEmpty()) {
                            Color(0x60FFFFFF)
                        } else {
                            Color(0x00000000)
                        }, shape = RoundedCornerShape(10.dp)
                    )
                    .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, role = role) { onRightClick() }
                    .padding(horizontal = 10.dp), contentAlignment = Alignment.Center
            ) {
                // Without right text the edit icon is shown instead
                if (rightText.isEmpty()) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_fish_tank_edit),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                    )
                } else {
                    AutoSizeTextView(text = rightText, fontSize = 14, color = Color.Black)
                }
            }
        }
    }

}

// A single selectable weekday circle; a tap reports the toggled state for that day.
@Composable
fun FTWeekComponent(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    weekDay: Week = Week.Sunday,
    onChange: (Boolean, Week) -> Unit,
    enabled: Boolean = true,
    isDark: Boolean = false
) {
    // Three fills: two for checked, chosen by isDark, and one for unchecked. FTSwitchWeekComponent
    // never passes isDark, so its circles always use the first checked fill.
    val backgroundColor = if (checked) {
        if (isDark) Color(4281590015) else Color(4282422271)
    } else {
        Color(1728053247)
    }

    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(enabled) {
                // Reports the opposite of checked. The circle keeps its look until the parent
                // passes the new value back. clickable(enabled) turns off both the tap and its
                // ripple when enabled is false.
                onChange(!checked, weekDay)
            }
        ,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = weekDay.res),
            textAlign = TextAlign.Center,
            color = Color.Black
        )
    }
}

/**
 * Days with ids 0 to 6 starting at Sunday, each with a string resource. These ids differ from the
 * bit positions in FTSwitchWeekComponent, where Monday is bit 0 and Sunday bit 6, so an id cannot
 * be used as the shift there.
 */
sealed class Week(val id: Int, @StringRes val res: Int) {
    object Sunday : Week(0, R.string.sunday)
    object Monday : Week(1, R.string.monday)
    object Tuesday : Week(2, R.string.thuesday)
    object Wednesday : Week(3, R.string.wednesday)
    object Thursday : Week(4, R.string.thursday)
    object Friday : Week(5, R.string.friday)
    object Saturday : Week(6, R.string.saturday)

    companion object {
        /**
         * Maps an id back to its object; any value outside 0 to 6, negative values included, gives
         * null.
         */
        fun toWeek(byte: Int) : Week? = when(byte) {
            0 -> Sunday
            1 -> Monday
            2 -> Tuesday
            3 -> Wednesday
            4 -> Thursday
            5 -> Friday
            6 -> Saturday
            else -> null
        }
    }
}

/**
 * A rounded chip with a clock icon and the time text. Only the text is clickable, not the icon,
 * and a null time shows 00:00. The modifier has no default and must always be passed.
 */
@Composable
fun FTTimeComponent(
    modifier: Modifier,
    time: String?,
    onClick: () -> Unit
) {
    Row(
        modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(1728053247))
    ) {
        Icon(
            modifier = Modifier
                .size(42.dp),
            painter = painterResource(id = R.drawable.ic_clock),
            contentDescription = "icon"
        )
        Text(
            modifier = Modifier
                .align(CenterVertically)
                .clickable { onClick() }
                .padding(8.dp),
            text = time ?: "00:00",
            fontSize = 16.sp
        )
    }
}

// Timing settings screen: toolbar, time and week pickers and the action selection.
@Composable
fun FTTimingSettingScreen(
    viewModelTiming: FishTankTimingDataViewModel,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    isBackgroundLight: Boolean = false,
    isSLYGD: Boolean = false
) {
    // Edit screen for one timing. The toolbar shows the timing title and a save text, wired to
    // onLeftClick and onRightClick. The time and week pickers take their start values from the
    // view model's hour, minute and week states and write every change straight back; reading
    // intValue here makes the screen recompose when those states change. isBackgroundLight enables
    // the week selector and selects the compact action cards, and isSLYGD makes a single card
    // drive both lights.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            FTPointToolBar(
                onLeftClick,
                androidx.compose.ui.res.stringResource(R.string.common_timing),
                onRightClick,
                androidx.compose.ui.res.stringResource(R.string.home_input_save)
            )
        },
        containerColor = Color.Transparent
    ) { paddingValue ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValue),
                contentAlignment = Alignment.TopStart
            ) {
                // Only this column scrolls. The wheel pickers' lazy lists can sit inside it
                // because each wheel has a fixed height, which gives them bounded constraints.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = Modifier
                            .background(
                                Color(0x66FFFFFF),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .border(
                                1.5.dp,
                                Brush.linearGradient(
                                    listOf(
                                        Color.White.copy(alpha = 0.4f),
                                        Color.White.copy(alpha = 0.4f)
                                    )
                                ),
                                shape = RoundedCornerShape(10.dp)
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(30.dp))
                        // Each wheel also reports once after its first scroll, so opening the
                        // screen writes the current hour and minute back unchanged when they lie
                        // within the wheels' ranges.
                        FTTimePicker(
                            viewModelTiming.hour.intValue,
                            viewModelTiming.minute.intValue,
                            { hour, minute ->
                                viewModelTiming.hour.intValue = hour
                                viewModelTiming.minute.intValue = minute
                            }
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // Week changes replace the whole mask in the view model, and the selector
                        // is enabled only when isBackgroundLight is true.
                        TwoLinePointWeekPicker(
                            viewModelTiming.week.intValue,
                            { week -> viewModelTiming.week.intValue = week },
                            isBackgroundLight
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    FishTankTimingActionSelect(viewModelTiming, isBackgroundLight, isSLYGD)
                }
            }

    }
}

// Lays out the light-selection actions for the fish tank timing screen, wiring
// the first and, when present, the second device to the view model.
@Composable
fun FishTankTimingActionSelect(
    viewModel: FishTankTimingDataViewModel,
    compact: Boolean = false,
    singleDevice: Boolean = false,
) {
    // Each card reads enabled from the view model's enabled state for that light. It checks the
    // turn-on row only when the light's switch value equals 1; any other value checks the turn-off
    // row.
    Column(
        modifier = Modifier.background(Color(0)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a single device, the first control drives both devices at once.
        DeviceActionSelect(
            label = stringResource(R.string.common_light) + if (singleDevice) "" else " 1",
            enabled = viewModel.device1Enabled.value,
            switchOn = viewModel.device1Switch.intValue == 1,
            onToggle = { checked ->
                viewModel.toggleDevice1Enabled(checked)
                if (singleDevice) viewModel.toggleDevice2Enabled(checked)
            },
            onOff = {
                viewModel.setDevice1Switch(false)
                if (singleDevice) viewModel.setDevice2Switch(false)
            },
            onOn = {
                viewModel.setDevice1Switch(true)
                if (singleDevice) viewModel.setDevice2Switch(true)
            },
            compact = compact,
        )

        // Without singleDevice, a second card 15dp below drives light 2 alone, with no link to
        // light 1.
        if (!singleDevice) {
            Spacer(modifier = Modifier.height(15.dp))

            DeviceActionSelect(
                label = stringResource(R.string.common_light) + " 2",
                enabled = viewModel.device2Enabled.value,
                switchOn = viewModel.device2Switch.intValue == 1,
                onToggle = { checked ->
                    viewModel.toggleDevice2Enabled(checked)
                },
                onOff = {
                    viewModel.setDevice2Switch(false)
                },
                onOn = {
                    viewModel.setDevice2Switch(true)
                },
                compact = compact,
            )
        }
    }
}

// One timing row: action labels, time, week days and the enable switch.
// A long press opens a dialog.
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FTTimingItem(
    modifier: Modifier = Modifier,
    timing: LEDTiming,
    onEdit: () -> Unit = {},
    onClick: () -> Unit = {},
    onSwitchChange: (Boolean) -> Unit = {},
    isActive: Boolean = false,
    compact: Boolean = false,
) {
    // Row for one timing: a plain tap goes to onClick and a long press opens the delete
    // confirmation. The action text comes from parseTwoLineOrderNum: the enabled bits mark whether
    // each light has an action, and the switch bits choose on or off.
    val timeSize = 24.sp
    val smallIconSize = 12.dp

    val (hasAction1, hasAction2, line1Value, line2Value) = parseTwoLineOrderNum(timing.twoLineOrderNum)

    // Compact mode shows only light 1's turn-on or turn-off text and ignores light 2 and both
    // enabled flags. Otherwise the text lists both lights with on or off, plus a no-action note
    // after any light whose enabled bit is clear. For 0x1010, light 1 reads on with no note, and
    // light 2 reads off followed by the note.
    val actionText = if (compact) {
        stringResource(
            id = if (line1Value == 1) R.string.slygd_timing_turn_on else R.string.slygd_timing_turn_off
        )
    } else {
        buildString {
            append(stringResource(id = R.string.common_light))
            append(" 1: ")
            append(if (line1Value == 1) stringResource(id = R.string.common_turn_on) else stringResource(id = R.string.common_turn_off))
            append(" ")
            append(if (!hasAction1) stringResource(id = R.string.fish_tank_no_action) else "")
            append("/")
            append(stringResource(id = R.string.common_light))
            append(" 2: ")
            append(if (line2Value == 1) stringResource(id = R.string.common_turn_on) else stringResource(id = R.string.common_turn_off))
            append(" ")
            append(if (!hasAction2) stringResource(id = R.string.fish_tank_no_action) else "")
        }
    }

    // Whether the dialog is shown
    val showDialog = remember { mutableStateOf(false) }

    // The clip comes before the background and the click handling, so both the fill and the press
    // ripple follow the rounded corners. The 16dp padding lies inside the clickable area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0x66FFFFFF))
            .combinedClickable(
                onLongClick = { showDialog.value = true },
                onClick = onClick,
            )
            .padding(all = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The caller's modifier is applied to this inner row, not to the outer box. In compact
        // mode the switch aligns with the bottom of the text column instead of its centre.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = if (compact) Alignment.Bottom else Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(0.85f)) {
                Column {
                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        AutoSizeTextView(
                            actionText,
                            14,
                            Color.Black,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(height = 8.dp))

                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Uses the timing's hour and minute fields, not the packed timerTime that the
                    // public FTTimingItem decodes.
                    Text(
                        text = getTimeStr(timing.hour, timing.minute),
                        color = Color.Black,
                        fontSize = timeSize
                    )
                    Spacer(modifier = Modifier.width(20.dp))
                    WeekDisplayComponent(Modifier, 14, timing)
                }
            }

            // --- Switch ---
            val thumbColor = Color(if (isActive) 0xFF33E0FF else 0xFF5EA2FA)
            val trackColor = Color(0xFF7E8692)

            // isActive changes only the checked track colour. The switch position comes from
            // timing.isEnabled, and a flip is only reported through onSwitchChange, not stored
            // here.
            Switch_Two(
                Modifier.weight(0.2f),
                timing.isEnabled,
                onCheckedChange = { checked ->
                    onSwitchChange(checked)
                },
                checkedTrackColor = thumbColor,
                uncheckedTrackColor = trackColor
            )
        }
    }

    // Dialog opened by a long press
    if (showDialog.value) {
        // Dismissing with back or an outside tap, Cancel and Confirm all reset showDialog. Confirm
        // clears it before calling onEdit, so the dialog is gone on the next composition whatever
        // onEdit does.
        Dialog(onDismissRequest = { showDialog.value = false }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(androidx.compose.ui.graphics.RectangleShape)
                    .background(Color.White)
                    .padding(20.dp)
            ) {
                // 1. BODY TEXT (Centered)
                Text(
                    text = stringResource(id = R.string.fish_tank_timing_delete_confirm),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp), // Gap between text and buttons
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )

                // 2. ACTION BUTTONS ("Cancel" then "Confirm")
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel Button (Left)
                    Button(
                        onClick = { showDialog.value = false },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF5F5F5),
                            contentColor = Color.Black
                        ),
                        contentPadding = PaddingValues(vertical = 16.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.common_cancel),
                            color = Color.Black
                        )
                    }

                    Spacer(modifier = Modifier.width(16.dp)) // Gap between buttons

                    // Confirm Button (Right)
                    Button(
                        onClick = {
                            showDialog.value = false
                            onEdit()
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(4.dp),
                        // Red confirmation button
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE63C3C), contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(vertical = 16.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.common_confirm)
                        )
                    }
                }
            }
        }
    }
}

// Device card: a header with the device name and an enable switch, followed by
// turn-off and turn-on options with a checked indicator.
@Composable
fun DeviceActionSelect(
    label: String,
    enabled: Boolean,
    switchOn: Boolean,
    onToggle: (Boolean) -> Unit,
    onOff: () -> Unit,
    onOn: () -> Unit,
    compact: Boolean = false
) {
    // A card for one light. The header switch reports the enabled flag through onToggle, and two
    // fixed 50dp rows call onOff and onOn. The rows change nothing locally; the checked marks
    // follow the switchOn value passed in, so the caller must update it for the mark to move.
    val shape = RoundedCornerShape(10.dp)

    // Border: 1.5.dp, semi-transparent white
    val shimmerBrush = Brush.linearGradient(
        listOf(
            Color.White.copy(alpha = 0.4f),
            Color.White.copy(alpha = 0.4f)
        )
    )

    // The padding comes after the background and the border, so it insets the content without
    // shrinking the card's fill or outline.
    Column(
        modifier = Modifier
            .background(Color(0x60FFFFFF), shape)
            .border(1.5.dp, shimmerBrush, shape)
            .padding(horizontal = 24.dp)
            .padding(
                top = 24.dp,
                bottom = 10.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header Row: device name + Switch
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = label,
                color = Color.Black,
                fontSize = 14.sp
            )

            BlueSwitchComponent(
                checked = enabled,
                onClick = onToggle,
                themeColor = if (compact) {
                    // The compact flag changes only the switch colour, not the card.
                    com.lanrotro.ledlamppro.R.color.colorLightBlue
                } else {
                    com.lanrotro.ledlamppro.R.color.color1296db
                }
            )
        }

        // Content (Divider + Options)
        Spacer(modifier = Modifier.height(16.dp))

        HorizontalDivider(
            color = Color(0xB3FFFFFF)
        )

        // Turn Off Option
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable(role = Role.Button, onClick = onOff),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close and open icons are tinted black with SrcIn, which keeps each icon's shape
            // and replaces its colours.
            Image(
                painter = painterResource(R.mipmap.ic_mirror_tlp_close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.Black, BlendMode.SrcIn)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(text = stringResource(R.string.common_turn_off), color = Color.Black, fontSize = 14.sp)
            Spacer(modifier = Modifier.weight(1f))
            // Checked indicator if off
            if (!switchOn) {
                // Both rows read the same switchOn, so exactly one row shows the checked mark. The
                // option rows stay clickable whatever enabled is.
                Image(
                    painter = painterResource(R.mipmap.ic_ft_timing_checked),
                    contentDescription = null
                )
            } else {
                Image(
                    painter = painterResource(R.mipmap.ic_ft_timing_uncheck),
                    contentDescription = null
                )
            }
        }

        // Turn On Option
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable(role = Role.Button, onClick = onOn),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_mirror_open),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.Black, BlendMode.SrcIn)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(text = stringResource(R.string.common_turn_on), color = Color.Black, fontSize = 14.sp)
            Spacer(modifier = Modifier.weight(1f))
            // Checked indicator if on
            if (switchOn) {
                Image(
                    painter = painterResource(R.mipmap.ic_ft_timing_checked),
                    contentDescription = null
                )
            } else {
                Image(
                    painter = painterResource(R.mipmap.ic_ft_timing_uncheck),
                    contentDescription = null
                )
            }
        }
    }
}

// Hour and minute pickers; every change reports the full chosen time.
@Composable
fun FTTimePicker(hour: Int = 0, minute: Int = 0, onTimeChange: (hour: Int, minute: Int) -> Unit = { _, _ -> }) {
    // The current hour and minute are kept locally, so a change on one wheel is reported together
    // with the other wheel's latest value. Keying remember on hour and minute resets them whenever
    // the caller passes new values.
    var curHour by remember(hour) { mutableIntStateOf(hour) }
    var curMinute by remember(minute) { mutableIntStateOf(minute) }

    Box(Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The hour wheel covers 0 to 23 and the minute wheel 0 to 59. Each starts at the
            // passed value and also reports once after its first scroll, so onTimeChange fires at
            // start-up as well as on user scrolls.
            TimePickerItem(Modifier, 0..23, hour) {
                curHour = it
                onTimeChange(curHour, curMinute)
            }
            Spacer(Modifier.width(4.dp))
            Text(text = stringResource(R.string.dialog_time_pick_hour), color = Color.Black, fontSize = 16.sp)
            Spacer(Modifier.width(16.dp))
            TimePickerItem(Modifier, 0..59, minute) {
                curMinute = it
                onTimeChange(curHour, curMinute)
            }
            Spacer(Modifier.width(4.dp))
            Text(text = stringResource(R.string.dialog_time_pick_minute), color = Color.Black, fontSize = 16.sp)
        }
    }
}

// Minute and second wheels, each reporting its own value.
@Composable
fun EffectTimePicker2(minute: Int = 0, second: Int = 0, onMinuteChange: (Int) -> Unit = {}, onSecondChange: (Int) -> Unit = {}) {
    // Unlike FTTimePicker, each wheel reports through its own callback, so no combined state is
    // kept. Both wheels run 0 to 59, including their initial report, and the labels are white.
    Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
        TimePickerItem(Modifier, 0..59, minute, onMinuteChange)
        Spacer(Modifier.width(4.dp))
        Text(text = stringResource(R.string.dialog_time_pick_minute), color = Color.White, fontSize = 16.sp)
        Spacer(Modifier.width(16.dp))
        TimePickerItem(Modifier, 0..59, second, onSecondChange)
        Spacer(Modifier.width(4.dp))
        // string_second is formatted with an empty argument, and leading and trailing whitespace
        // is trimmed before display.
        Text(text = stringResource(R.string.string_second, "").trim(), color = Color.White, fontSize = 16.sp)
    }
}

// One wheel of 60 entries; the value shown is one less than the time it reports back through its index.
@Composable
fun OneTimePicker(
    time: Int = 1, pickerIndex: Int = time, onTimeChanged: (Int) -> Unit = {}, indexChange: (Int) -> Unit = onTimeChanged,
) {
    // The wheel starts at pickerIndex minus one, floored at 0. pickerIndex defaults to time, so
    // time 5 starts the wheel at 4, and 0 or 1 both start it at 0. indexChange receives the
    // centred number of the 0 to 59 wheel and defaults to onTimeChanged.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        TimePickerItem(Modifier, 0..59, (pickerIndex - 1).coerceAtLeast(0), indexChange)
    }
}

// Looping, snapping list of numbers that reports the centred one once scrolling stops.
@ExperimentalFoundationApi
@Composable
fun TimePickerItem(
    modifier: Modifier = Modifier,
    range: IntRange = 0..59,
    defaultValue: Int = 1,
    onNumberSelected: (Int) -> Unit
) {
    // The list repeats the range 100 times, so it can be scrolled far in either direction and
    // appears endless. Each entry is its index modulo count, so values run from 0 to count minus 1
    // whatever range.first is.
    val listState = rememberLazyListState()
    val count = range.count()
    val list = List(count * 100) { index:Int -> index % count }
    // Read through derivedStateOf, so item colours and the reported selection update only when the
    // first visible index changes, not on every scrolled pixel.
    val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }

    var scrolledToDefault by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // Scrolls once, on first composition, to the middle copy of the range, one item above the
        // default, so the default lands in the second visible row. With 60 values the list holds
        // 6000 entries: defaultValue 15 scrolls to 3014, and entry 3015 holds 15. The middle index
        // is a multiple of count, so the modulo lines up for any range. The effect is keyed on
        // Unit, so it does not rerun when defaultValue changes later.
        listState.scrollToItem((list.size / 2) + defaultValue - 1)
        // Flipping this flag also restarts the reporting effect below, which then reports
        // defaultValue once as the initial selection.
        scrolledToDefault = true
    }

    // The fixed 115dp height and the text size decide how many rows are visible; the selection
    // logic treats the second visible row as the centre.
    Box(
        modifier = modifier
            .height(115.dp)
            .width(86.dp)
            .background(
                color = Color(0xAAFFFFFF),
                shape = RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.TopStart
    )
    {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
        ) {
            // isSelected compares the global list index, so only one copy of a repeated number is
            // drawn black and all others grey.
            itemsIndexed(list) { index, item ->
                // The item after the first visible one sits in the centre of the picker
                val isSelected = index == firstVisibleItemIndex + 1
                BasicText(
                    text = item.toString(),
                    modifier = modifier,
                    style = TextStyle(color = if (isSelected) Color.Black else Color.Gray)
                )
            }

        }

        // This restarts whenever scrolling starts or stops. It reports only when scrolling has
        // stopped, after the snap settles, and not before the wheel has moved to defaultValue.
        LaunchedEffect(listState.isScrollInProgress, scrolledToDefault) {
            if (scrolledToDefault && !listState.isScrollInProgress) {
                // The reported number is the list value at the centre index, so it is already
                // wrapped into 0 to count minus 1.
                onNumberSelected(list[firstVisibleItemIndex + 1])
            }
        }
    }
}

/**
 * Thin wrapper that passes the week mask, its callback and enabled to FTSwitchWeekComponent with a
 * default modifier.
 */
@ExperimentalFoundationApi
@Composable
fun TwoLinePointWeekPicker(week: Int = 0, onWeekChange: (Int) -> Unit, enabled: Boolean = false) {
    FTSwitchWeekComponent(Modifier, week, onWeekChange, enabled)
}

// Action selector with two blocks, each made of a header switch and
// a "turn off" and a "turn on" row.
@Composable
public fun TimingActionSelect(
    color: Int? = null,
    isShowNum: Boolean = true,
    isShowEffectByNum: Boolean = true,
    colorListener: (Boolean) -> Unit = { p: Boolean -> },
    defaultColorListener: (Boolean) -> Unit = { p: Boolean -> },
    function: LEDTiming.Function,
    onBottomMenuItemClick: (Int) -> Unit,
) {
    // Shows two identical action cards, each with a header switch, and marks off or on from
    // function. Only a SWITCH function checks a row; MODE, NO and LIGHT leave every row unchecked.
    // Every off row reports 0 and every on row reports 1 to onBottomMenuItemClick, so the caller
    // cannot tell which card was tapped. lightAction is a fresh IntRef set to 3 on each
    // composition and shared by both switch handlers.
    val lightAction = Ref.IntRef()
    lightAction.element = 3
    // 1 = switch off, 2 = switch on, 0 = any other action
    var selectedAction = 0
    if (function is LEDTiming.Function.MODE) {
        selectedAction = 0
        stringResource(R.string.common_effect)
    } else if (function is LEDTiming.Function.NO) {
        selectedAction = 0
        stringResource(R.string.lamp_light_detail_collapse_mode_close)
    } else if (function is LEDTiming.Function.LIGHT) {
        selectedAction = 0
        "${stringResource(R.string.colorful_mode_speed_no_brightness)} ${function.light}"
    } else if (function is LEDTiming.Function.SWITCH) {
        // The switch pair's second part holds the requested state: zero checks turn off in both
        // cards, and any other value checks turn on in both.
        if (function.switch.second.toInt() == 0) {
            selectedAction = 1
        } else {
            selectedAction = 2
        }
    }
    val rootModifier = Modifier
        .background(color = Color(0X00000000))
    Column(
        modifier = rootModifier
    ) { 
        Column(
            modifier = Modifier
                .background(Color(0X60FFFFFF), RoundedCornerShape(10.0.dp))
                .border(
                    1.5.dp,
                    Brush.linearGradient(listOf(Color.White.copy(alpha = 0.4f), Color.White.copy(alpha = 0.4f))),
                    RoundedCornerShape(10.0.dp)
                )
                .padding(horizontal = 24.0.dp)
                .padding(top = 24.0.dp, bottom = 10.0.dp)
        ) { 
            val firstHeaderModifier = Modifier
                .fillMaxWidth()
            Row(
                modifier = firstHeaderModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) { 
                Text(
                    text = stringResource(R.string.common_select_action),
                    color = Color(-0X1000000),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                // The header switch shows isShowNum and passes each flip through
                // onFirstSwitchChanged to colorListener; the second card does the same with
                // isShowEffectByNum and defaultColorListener.
                BlueSwitchComponent(
                    checked = isShowNum,
                    onCheckedChange = {checked -> onFirstSwitchChanged(
                        colorListener = colorListener, 
                        lightAction = lightAction, 
                        switchOn = checked
                    )}
                )
            }
            Spacer(
                modifier = Modifier.height(16.0.dp)
            )
            HorizontalDivider(
                color = Color(0XB3FFFFFF.toInt())
            )
            // The whole 50dp row is the tap target, with the default ripple and no role, unlike
            // DeviceActionSelect's rows, which set Role.Button.
            val firstTurnOffModifier = Modifier
                .fillMaxWidth()
                .height(50.0.dp)
                .clickable { onBottomMenuItemClick(0) }
            Row(
                modifier = firstTurnOffModifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) { 
                Image(
                    painter = painterResource(R.mipmap.ic_mirror_tlp_close),
                    contentDescription = null,
                    modifier = Modifier.size(25.0.dp),
                    colorFilter = ColorFilter.tint(Color(-0X1000000), BlendMode.SrcIn)
                )
                Spacer(
                    modifier = Modifier.width(16.0.dp)
                )
                Text(
                    text = stringResource(R.string.common_turn_off),
                    color = Color(-0X1000000),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                Spacer(
                    modifier = Modifier.weight(1.0f)
                )
                // Both cards read the same selectedAction, so their checked marks always match.
                Image(
                    painter = painterResource(if (selectedAction == 1) R.mipmap.ic_ft_timing_checked else R.mipmap.ic_ft_timing_uncheck),
                    contentDescription = null,
                    modifier = Modifier.size(25.0.dp)
                )
            }
            val firstTurnOnModifier = Modifier
                .fillMaxWidth()
                .height(50.0.dp)
                .clickable { onBottomMenuItemClick(1) }
            Row(
                modifier = firstTurnOnModifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) { 
                Image(
                    painter = painterResource(R.mipmap.ic_mirror_open),
                    contentDescription = null,
                    modifier = Modifier.size(25.0.dp),
                    colorFilter = ColorFilter.tint(Color(-0X1000000), BlendMode.SrcIn)
                )
                Spacer(
                    modifier = Modifier.width(16.0.dp)
                )
                Text(
                    text = stringResource(R.string.common_turn_on),
                    color = Color(-0X1000000),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                Spacer(
                    modifier = Modifier.weight(1.0f)
                )
                Image(
                    painter = painterResource(if (selectedAction == 2) R.mipmap.ic_ft_timing_checked else R.mipmap.ic_ft_timing_uncheck),
                    contentDescription = null,
                    modifier = Modifier.size(25.0.dp)
                )
            }
        }
        Spacer(
            modifier = Modifier.height(15.0.dp)
        )
        Column(
            modifier = Modifier
                .background(Color(0X60FFFFFF), RoundedCornerShape(10.0.dp))
                .border(
                    1.5.dp,
                    Brush.linearGradient(listOf(Color.White.copy(alpha = 0.4f), Color.White.copy(alpha = 0.4f))),
                    RoundedCornerShape(10.0.dp)
                )
                .padding(horizontal = 24.0.dp)
                .padding(top = 24.0.dp, bottom = 10.0.dp)
        ) { 
            val secondHeaderModifier = Modifier
                .fillMaxWidth()
            Row(
                modifier = secondHeaderModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) { 
                Text(
                    text = stringResource(R.string.common_select_action),
                    color = Color(-0X1000000),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                BlueSwitchComponent(
                    checked = isShowEffectByNum,
                    onCheckedChange = {checked -> onSecondSwitchChanged(
                        colorListener = defaultColorListener, 
                        lightAction = lightAction, 
                        switchOn2 = checked
                    )}
                )
            }
            Spacer(
                modifier = Modifier.height(16.0.dp)
            )
            HorizontalDivider(
                color = Color(0XB3FFFFFF.toInt())
            )
            val secondTurnOffModifier = Modifier
                .fillMaxWidth()
                .height(50.0.dp)
                .clickable { onBottomMenuItemClick(0) }
            Row(
                modifier = secondTurnOffModifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) { 
                Image(
                    painter = painterResource(R.mipmap.ic_mirror_tlp_close),
                    contentDescription = null,
                    modifier = Modifier.size(25.0.dp),
                    colorFilter = ColorFilter.tint(Color(-0X1000000), BlendMode.SrcIn)
                )
                Spacer(
                    modifier = Modifier.width(16.0.dp)
                )
                Text(
                    text = stringResource(R.string.common_turn_off),
                    color = Color(-0X1000000),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                Spacer(
                    modifier = Modifier.weight(1.0f)
                )
                Image(
                    painter = painterResource(if (selectedAction == 1) R.mipmap.ic_ft_timing_checked else R.mipmap.ic_ft_timing_uncheck),
                    contentDescription = null,
                    modifier = Modifier.size(25.0.dp)
                )
            }
            val secondTurnOnModifier = Modifier
                .fillMaxWidth()
                .height(50.0.dp)
                .clickable { onBottomMenuItemClick(1) }
            Row(
                modifier = secondTurnOnModifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) { 
                Image(
                    painter = painterResource(R.mipmap.ic_mirror_open),
                    contentDescription = null,
                    modifier = Modifier.size(25.0.dp),
                    colorFilter = ColorFilter.tint(Color(-0X1000000), BlendMode.SrcIn)
                )
                Spacer(
                    modifier = Modifier.width(16.0.dp)
                )
                Text(
                    text = stringResource(R.string.common_turn_on),
                    color = Color(-0X1000000),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                Spacer(
                    modifier = Modifier.weight(1.0f)
                )
                Image(
                    painter = painterResource(if (selectedAction == 2) R.mipmap.ic_ft_timing_checked else R.mipmap.ic_ft_timing_uncheck),
                    contentDescription = null,
                    modifier = Modifier.size(25.0.dp)
                )
            }
        }
    }
}

/**
 * Switching on always reports true. Switching off reports false only while lightAction is below 3:
 * with element 2 the listener gets false, and with 3 or more it is not called at all.
 */
private fun onFirstSwitchChanged(
    switchOn: Boolean,
    lightAction: Ref.IntRef,
    colorListener: (Boolean) -> Unit,
) {
    if (switchOn) {
        colorListener(true)
    } else if (lightAction.element < 3) {
        colorListener(false)
    }
}

/**
 * Same rule as onFirstSwitchChanged, applied to the second card's listener.
 */
private fun onSecondSwitchChanged(
    switchOn2: Boolean,
    lightAction: Ref.IntRef,
    colorListener: (Boolean) -> Unit,
) {
    if (switchOn2) {
        colorListener(true)
    } else if (lightAction.element < 3) {
        colorListener(false)
    }
}

// Small callback helpers for the timing action selector and the time picker.
private fun adjustLightActionByOne(
        lightAction: Ref.IntRef,
        onToggle: (Boolean) -> Unit,
        increase: Boolean,
): Unit {
    // Calls onToggle before moving element, so the listener runs while the old count is still
    // stored. From 3, increase gives 4 and decrease gives 2, and at 2 a switch-off then reports
    // false.
    onToggle(increase)
    lightAction.element += if (increase) 1 else -1
    return
}

private fun adjustLightActionByTwo(
        lightAction: Ref.IntRef,
        onToggle: (Boolean) -> Unit,
        increase: Boolean,
): Unit {
    // Same as adjustLightActionByOne with a step of two: from 3, increase gives 5 and decrease
    // gives 1.
    onToggle(increase)
    lightAction.element += if (increase) 2 else -2
    return
}

/**
 * Writes the value into the snapshot state, so every composable that reads intValue recomposes
 * with it.
 */
private fun setFirstPickerValue(state: MutableIntState, value: Int): Unit {
    state.intValue = value
    return
}

private fun setSecondPickerValue(state: MutableIntState, value: Int): Unit {
    state.intValue = value
    return
}

/**
 * Reads value, so calling this inside a composable subscribes that composable to the state.
 */
fun readPickerValue(state: State<Int>): Int {
    return state.value
}

// Shows the timing list when it has entries and an empty state otherwise.
@Composable
fun FTTimingAddScreen(
    timingList: SnapshotStateList<LEDTiming>,
    onAddClick: () -> Unit = {},
    onToggle: (Int, Boolean) -> Unit = { _, _ -> },
    onEdit: (Int) -> Unit = {},
    onDelete: (Int) -> Unit = {},
    enabled: Boolean = false,
    showHeader: Boolean = false
) {
    // Arguments go to TwoLinePointTimingListScreen by position: onToggle becomes onItemToggle,
    // onEdit becomes onItemClick, onDelete becomes onItemLongClick, enabled becomes isEditable and
    // showHeader becomes isSelectable. enabled also reaches FTEmptyTimingScreen as isLight, where
    // it picks the empty-state image.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The choice reads timingList.size, so adding the first timing or removing the last one
        // switches screens on the next recomposition.
        if (timingList.size == 0) {
            FTEmptyTimingScreen(onAddClick, enabled)
        } else {
            TwoLinePointTimingListScreen(
                timingList,
                onAddClick,
                onToggle,
                onEdit,
                onDelete,
                enabled,
                showHeader
            )
        }
    }
}
