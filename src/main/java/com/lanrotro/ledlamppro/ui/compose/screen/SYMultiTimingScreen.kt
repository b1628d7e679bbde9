/*
 * Shows a device's scheduled lamp timings with Jetpack Compose. It draws either a list of summary
 * cards or an empty placeholder, together with a floating add button and a delete confirmation.
 * TimingAddScreen picks the view from whether the SnapshotStateList has entries. TimingListScreen
 * draws one TimingItem per entry and passes the item's index upward with every tap, switch change
 * or confirmed delete, so the caller makes all changes to the list. The only local state is each
 * card's flag for showing the delete dialog, which a long press sets. Because the list is snapshot
 * state, adding, removing or replacing an element in the caller recomposes the affected rows.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.components.SwitchComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import com.lanrotro.ledlamppro.ui.compose.theme.color4B5C6C
import com.lanrotro.ledlamppro.ui.compose.theme.color8099AF
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.symphony.timing.MultiTimingUIListUtil
import com.lanrotro.ledlamppro.util.getTimeStr
import kotlin.random.Random

/**
 * Keeps its own remembered list so the add and switch callbacks can change it. Each added entry
 * gets a fresh random id because the LazyColumn keys rows by id.
 */
@Composable
private fun TimingAddScreenPreview() {
    val list = remember {
        mutableStateListOf<LEDTiming>()
    }
    Box(Modifier) {
        // The switch callback assigns a copy back through the list's index setter.
        // SnapshotStateList records that assignment, whereas changing a field inside an existing
        // element would not be seen as a list change.
        TimingAddScreen(
            list,
            onAddClick = {
                val id = Random.nextLong()
                list.add(LEDTiming(hour = 5, minute = 33, isEnabled = true, id = id))
            },
            onSwitchChange = { index, isCh ->
                list[index] = list[index].copy(isEnabled = isCh)
            }
        )
    }
}

/**
 * Sample data: COLOR with and without a lights value, MODE with one, and two entries left at their
 * defaults. All ids are distinct, as the list keys require.
 */
@Composable
private fun TimingListScreenPreview() {
    val list = remember {
        mutableStateListOf<LEDTiming>(
            LEDTiming(hour = 5, minute = 33, isEnabled = true, id = 0L).apply {
                function = LEDTiming.Function.COLOR(Triple(12, 99, 33))
            },
            LEDTiming(hour = 5, minute = 33, isEnabled = true, id = 4L).apply {
                function = LEDTiming.Function.COLOR(Triple(12, 99, 33))
                lights = 30
            },
            LEDTiming(hour = 5, minute = 33, isEnabled = true, id = 1L).apply {
                function = LEDTiming.Function.MODE(1)
                lights = 50
            },
            LEDTiming(hour = 5, minute = 33, isEnabled = true, id = 2L),
            LEDTiming(hour = 5, minute = 33, isEnabled = true, id = 3L),
        )
    }
    Box(Modifier) {
        TimingListScreen(list)
    }
}

/**
 * Wrapped in ProTheme because EmptyTimingScreen reads ProTheme.drawables and ProTheme.colors.
 */
@Composable
private fun EmptyTimingScreenPreview() {
    ProTheme(StylePallet.LIGHT) {
        EmptyTimingScreen()
    }
}

/**
 * 已经添加的列表页面
 */
@Composable
fun TimingAddScreen(
    timingList: SnapshotStateList<LEDTiming>,
    onAddClick: () -> Unit = {},
    onSwitchChange: (Int, Boolean) -> Unit = { _: Int, _: Boolean -> },
    onItemClick: (Int) -> Unit = {},
    onItemDelete: (Int) -> Unit = {},
) {
    // isNotEmpty() is read during composition, so this subscribes to the list. Removing the last
    // entry switches to EmptyTimingScreen, and adding the first switches back.
    Box(modifier = Modifier.fillMaxSize()) {
        if (timingList.isNotEmpty()) {
            TimingListScreen(
                timingList,
                onAddClick, onSwitchChange, onItemClick, onItemDelete,
            )
        } else {
            EmptyTimingScreen(onAddClick)
        }
    }
}

@Composable
fun TimingListScreen(
    timingList: SnapshotStateList<LEDTiming>,
    onAddClick: () -> Unit = {},
    onSwitchChange: (Int, Boolean) -> Unit = { _: Int, _: Boolean -> },
    onItemClick: (Int) -> Unit = {},
    onItemDelete: (Int) -> Unit = {},
) {
    // The Box stacks the add button over the title and list, so the button stays at the bottom
    // however far the list scrolls.
    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            Text(
                text = stringResource(id = R.string.common_timing_list),
                modifier = Modifier.padding(16.dp),
                color = colorD7DEE8,
                fontSize = 14.sp,
            )
            // The large bottom content padding lets the last card scroll up from under the add
            // button, which is drawn over the list's bottom edge.
            LazyColumn(
                contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 90.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Row keys come from LEDTiming.id, so ids must be unique within the list, because
                // LazyColumn rejects duplicate keys at runtime. Keying by id also keeps each row's
                // remembered state, such as the delete flag, with its timing rather than its
                // position.
                items(
                    count = timingList.size,
                    key = { timingList[it].id },
                ) {
                    // it is the row's index at composition time, and every forwarded callback
                    // reports that index. For example, tapping the third card calls
                    // onItemClick(2).
                    TimingItem(
                        timing = timingList[it],
                        onDelete = {
                            onItemDelete.invoke(it)
                        },
                        onClick = {
                            onItemClick.invoke(it)
                        },
                        onSwitchChange = { isCheck ->
                            onSwitchChange.invoke(it, isCheck)
                        }
                    )
                }
            }
        }
        // Declared after the Column, so it draws on top of the list.
        AddTimingButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .align(Alignment.BottomCenter),
            onClick = onAddClick,
        )
    }
}

/**
 * A card showing the time, the active weekdays, a summary of the action, an optional percentage
 * and an enable switch. A tap calls onClick, and a long press opens the delete confirmation.
 */
@Composable
internal fun TimingItem(
    modifier: Modifier = Modifier,
    timing: LEDTiming,
    onDelete: () -> Unit = {},
    onClick: () -> Unit = {},
    onSwitchChange: (Boolean) -> Unit = {},
) {
    val fontSize = 16

    val context = LocalContext.current
    // Text and card colours are read from theme attributes of the current context and turned into
    // Compose colours from their packed ARGB values.
    val mContentColor = getResourceData(context, R.attr.primaryTextColor)
    val textColor = Color(mContentColor)
    val primaryColor = getResourceData(context, R.attr.primaryColor)

    // The clip comes before the background and the click handler, so both the fill and the press
    // ripple follow the rounded corners.
    val contentModifier = Modifier
        .clip(RoundedCornerShape(10.dp))
        .background(Color(primaryColor))

    // The delete-dialog flag is per card and survives recomposition. Other cards are unaffected.
    var showDelete by remember {
        mutableStateOf(false)
    }
    val setDeleteStatus: (Boolean) -> Unit = { status ->
        showDelete = status
    }

    // The padding is applied after combinedClickable, so the whole padded card responds to taps
    // and long presses.
    Box(modifier = contentModifier
        .combinedClickable(onLongClick = { setDeleteStatus.invoke(true) },
            onClick = { onClick.invoke() })
        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // The caller's modifier is applied to the inner Row, not to the outer card. The 0.8 and
        // 0.2 weights split the width between the text column and the switch.
        Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(0.8f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = getTimeStr(timing.hour, timing.minute),
                        color = textColor,
                        fontSize = fontSize.sp)
                    Spacer(modifier = Modifier.width(24.dp))
                    WeekDisplayComponent(ledTiming = timing)
                }
                Spacer(modifier = Modifier.height(8.dp))
                // IntrinsicSize.Min fixes the row's height to its tallest child's minimum, so the
                // colour swatch's fillMaxHeight matches the text line instead of stretching.
                Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
                    // Each Function subtype is tested in its own if, and the casts are repeated
                    // because Kotlin cannot smart-cast a mutable property like function.
                    if (timing.function is LEDTiming.Function.MODE) {
                        // The name lookup is remembered and keyed on the mode number, so it reruns
                        // only when the mode changes.
                        val mName =
                            remember(key1 = (timing.function as LEDTiming.Function.MODE).mode) {
                                MultiTimingUIListUtil.getModeName((timing.function as LEDTiming.Function.MODE).mode)
                            }
                        Text(text = stringResource(id = R.string.common_mode) + " $mName",
                            color = textColor,
                            fontSize = fontSize.sp)
                    }
                    if (timing.function is LEDTiming.Function.COLOR) {
                        Text(text = stringResource(id = R.string.string_wu_tab_name_colored_light),
                            color = textColor,
                            fontSize = fontSize.sp)
                        Spacer(modifier = Modifier.width(12.dp))
                        // A pill-shaped swatch filled from the Triple as red, green and blue. For
                        // example, Triple(12, 99, 33) becomes red 12, green 99, blue 33.
                        Box(
                            modifier = Modifier
                                .width(40.dp)
                                .fillMaxHeight()
                                .padding(vertical = 2.dp)
                                .background(color = Color((timing.function as LEDTiming.Function.COLOR).color.first.toInt(),
                                    (timing.function as LEDTiming.Function.COLOR).color.second.toInt(),
                                    (timing.function as LEDTiming.Function.COLOR).color.third.toInt()),
                                    shape = CircleShape))
                    }
                    if (timing.function is LEDTiming.Function.SWITCH) {
                        // Only the second element of the switch pair is checked: 0 shows the off
                        // text, and any other value shows the on text.
                        Text(text = if (((timing.function) as LEDTiming.Function.SWITCH).switch.second.toInt() == 0) {
                            stringResource(id = R.string.common_turn_off)
                        } else {
                            stringResource(id = R.string.common_turn_on)
                        },
                            color = textColor,
                            fontSize = fontSize.sp)
                    }
                    if (timing.function is LEDTiming.Function.NO) {
                        Text(text = stringResource(id = R.string.lamp_light_detail_collapse_mode_close),
                            color = textColor,
                            fontSize = fontSize.sp)
                    }
                    if (timing.function is LEDTiming.Function.MIC) {
                        val mName = remember(key1 = (timing.function as LEDTiming.Function.MIC).mic) {
                            MultiTimingUIListUtil.getMicName((timing.function as LEDTiming.Function.MIC).mic)
                        }
                        Text(text = stringResource(id = R.string.common_mic) + " $mName",
                            color = textColor,
                            fontSize = fontSize.sp)
                    }
                    if (timing.function is LEDTiming.Function.SCENE) {
                        val mName =
                            remember(key1 = (timing.function as LEDTiming.Function.SCENE).scene) {
                                MultiTimingUIListUtil.getSceneName((timing.function as LEDTiming.Function.SCENE).scene)
                            }
                        Text(text = stringResource(id = R.string.common_scene) + " $mName",
                            color = textColor,
                            fontSize = fontSize.sp)
                    }
                    if (timing.function is LEDTiming.Function.LIGHT) {
                        // The light value is appended as a raw number after a space, with no
                        // percent sign.
                        Text(text = stringResource(R.string.colorful_mode_speed_no_brightness) + " " + ((timing.function as LEDTiming.Function.LIGHT).light),
                            color = textColor,
                            fontSize = fontSize.sp)
                    }
                    // This spacer is emitted even when lights is null.
                    Spacer(modifier = Modifier.width(12.dp))
                    // A non-null lights value is shown as a percentage, so 30 becomes "30%". A
                    // null value shows nothing.
                    if (timing.lights != null) {
                        Text(text = "${timing.lights}%", color = textColor, fontSize = fontSize.sp)
                    }
                }
            }
            // The switch only mirrors isEnabled. A toggle goes to onSwitchChange, and the
            // displayed state changes only after the caller replaces the element.
            SwitchComponent(modifier = Modifier.weight(0.2f),
                checked = timing.isEnabled,
                onCheckedChange = onSwitchChange)
        }
    }

    // Dismissing the dialog or pressing cancel clears the flag. Confirm only forwards to onDelete
    // and leaves the flag as it is.
    if (showDelete) {
        Dialog(onDismissRequest = { setDeleteStatus(false) }) {
            DeleteDialog(onCancel = { setDeleteStatus(false) }, onConfirm = onDelete)
        }
    }
}

/**
 * An illustration, a hint text and an add button, centred with fixed 100dp gaps above and below
 * the text.
 */
@Composable
fun EmptyTimingScreen(onAddClick: () -> Unit = {}) {
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(100.dp))
            Image(
                painter = painterResource(ProTheme.drawables.emptyTimeBg), contentDescription = null,
                modifier = Modifier.padding(horizontal = 40.dp)
            )
            Text(
                text = stringResource(R.string.add_time),
                color = ProTheme.colors.descText,
            )
            Spacer(modifier = Modifier.height(100.dp))
            AddTimingButton(onClick = onAddClick)
        }
    }
}

/**
 * 星期显示组件
 */
@Composable
fun WeekDisplayComponent(
    modifier: Modifier = Modifier,
    fontSize: Int = 16,
    ledTiming: LEDTiming,
) {
    val fontSizeView = fontSize.sp

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The checks run in order: an every-day schedule shows one label, then a non-repeating
        // timing shows the single label, and only otherwise are individual days listed.
        if (ledTiming.isEveryDay) {
            Text(text = stringResource(id = R.string.common_timing_every_day),
                color = colorD7DEE8,
                fontSize = fontSizeView)
        } else if (!ledTiming.repeatSeted) {
            Text(text = stringResource(id = R.string.common_timing_single),
                color = colorD7DEE8,
                fontSize = fontSizeView)
        } else {
            // 创建星期显示文本
            (0..6).forEach {
                // Index 0 is Sunday, then Monday through Saturday. Every label except Saturday's
                // gets a trailing space to separate it from the next.
                val day = when (it) {
                    0 -> stringResource(id = R.string.common_timing_short_sunday) + " "
                    1 -> stringResource(id = R.string.common_timing_short_monday) + " "
                    2 -> stringResource(id = R.string.common_timing_short_tuesday) + " "
                    3 -> stringResource(id = R.string.common_timing_short_wednesday) + " "
                    4 -> stringResource(id = R.string.common_timing_short_thursday) + " "
                    5 -> stringResource(id = R.string.common_timing_short_friday) + " "
                    else -> stringResource(id = R.string.common_timing_short_saturday)
                }
                // Sunday (index 0) reads isWeekOn_7, while indices 1 to 6 read isWeekOn_1 to
                // isWeekOn_6 for Monday to Saturday.
                val isWeekOn = when (it) {
                    0 -> ledTiming.isWeekOn_7
                    1 -> ledTiming.isWeekOn_1
                    2 -> ledTiming.isWeekOn_2
                    3 -> ledTiming.isWeekOn_3
                    4 -> ledTiming.isWeekOn_4
                    5 -> ledTiming.isWeekOn_5
                    else -> ledTiming.isWeekOn_6
                }
                // Inactive days are skipped. With only Monday and Friday on, the row shows just
                // those two short labels, in week order starting from Sunday.
                if (isWeekOn) {
                    Text(text = day,
                        color = colorD7DEE8,
                        fontSize = fontSizeView)
                }
            }
        }
    }
}

@Composable
fun AddTimingButton(
    modifier: Modifier = Modifier,
    size: Dp = 78.dp,
    @DrawableRes icon: Int = ProTheme.drawables.addTime,
    onClick: () -> Unit = {},
) {
    // Tint Unspecified draws the drawable in its own colours. The clip comes before clickable, so
    // the touch ripple is circular.
    Icon(
        painter = painterResource(id = icon), contentDescription = null,
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .clickable(onClick = onClick), tint = Color.Unspecified
    )
}

@Preview
@Composable
private fun DeleteDialogPreview() {
    // Uses the default no-op callbacks, so neither button does anything here.
    DeleteDialog()
}

@Composable
internal fun DeleteDialog(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    // A white rounded panel with a title, a question and two equal-width buttons. It never closes
    // itself, so the caller decides what cancel and confirm do.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(25.dp))
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.delete),
            color = color4B5C6C,
            fontSize = 24.sp,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.dialog_do_you_want_to_delete),
            color = color4B5C6C,
            fontSize = 18.sp,
        )
        Spacer(modifier = Modifier.height(32.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier.weight(1f),
                border = BorderStroke(1.dp, color8099AF)
            ) {
                Text(text = stringResource(id = R.string.cancel), fontSize = 17.sp)
            }
            Spacer(modifier = Modifier.width(15.dp))
            // The first argument of outlinedButtonColors is the container colour, so the delete
            // button is filled, unlike the cancel button.
            OutlinedButton(
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.outlinedButtonColors(color4B5C6C),
                border = BorderStroke(1.dp, color8099AF)
            ) {
                Text(text = stringResource(id = R.string.delete), fontSize = 17.sp)
            }
        }
    }
}
