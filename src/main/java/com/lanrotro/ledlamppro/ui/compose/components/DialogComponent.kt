/*
 * Provides Compose dialog bodies: function keys, a scrolling mode-name picker, line-order, weekday
 * and time pickers, a colour picker, effect settings, message dialogs and a popup notice. Most
 * two-button dialogs delegate their frame to CustomDialog, which draws the rounded card, an
 * optional title, the caller's content slot and a cancel/confirm row. Pending choices live in
 * remembered Compose state inside each composable. Pickers with a confirm button report the value
 * only when it is pressed, while the function keys, mode chips and effect controls report each
 * change at once. Closing is left to the caller: the composables only invoke their dismiss,
 * cancel, retract or confirm callbacks.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.LocalDensity
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2B30
import com.lanrotro.ledlamppro.ui.compose.theme.color868686
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.lanrotro.ledlamppro.ui.stair.LineOrderMode
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.VerticalDivider
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.lanrotro.ledlamppro.ui.compose.theme.brushB
import com.lanrotro.ledlamppro.ui.compose.theme.brushG
import com.lanrotro.ledlamppro.ui.compose.theme.brushR

// The DIYFunctionView dialog: a column with a description, two rows of three
// function keys (F1-F6), a divider and a button.
@Composable
fun DIYFunctionView(
    modifier: Modifier = Modifier,
    containerColor: Color = ProTheme.colors.dialogContainer,
    descriptionColor: Color = ProTheme.colors.dialogText,
    brush: Brush = Brush.verticalGradient(
        listOf(
            ProTheme.colors.dialogInputContainer, ProTheme.colors.dialogInputContainer
        )
    ),
    itemTextColor: Color = ProTheme.colors.dialogText,
    dividerColor: Color = ProTheme.colors.dialogDivider,
    buttonColor: Color = Color(0xFF889BAD),
    sendCmd: ((Int, Int) -> Unit) = { _, _ -> },
    onDismiss: () -> Unit = {}
) {
    // Brush painted behind a function key while it is pressed. Unpressed keys use the brush
    // parameter, whose default is a vertical gradient between two equal colours, in effect a flat
    // fill.
    val selectedItemBrush = ProTheme.colors.selectedItemBrush
    
    // The outer 15dp padding comes before clip and background, so it acts as a margin outside the
    // rounded card. The 24dp padding after them insets the content inside the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(containerColor)
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(24.dp))

        // Top icon
        Image(
            painter = painterResource(id = R.mipmap.ic_danger),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Description text
        Text(
            text = stringResource(R.string.div_function_description),
            color = descriptionColor,
            fontSize = 12.sp
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Grid of 6 items (2 rows of 3)
        // Row 1: F1, F2, F3
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Calling remember inside the loop gives each key its own pressed flag. The flags stay
            // matched to their keys across recompositions because the loop always runs exactly
            // three times, keeping the call order stable.
            for (i in 0 until 3) {
                val state = remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .height(28.dp)
                        .weight(1f)
                        .clip(CircleShape)
                        .background(brush = if(state.value) selectedItemBrush else brush)
                        .pointerInput(Unit) {
                            // A press turns the highlight on. A completed tap sends code 1 and a
                            // long press sends code 2 for the key's index, and both clear the
                            // highlight first. Keys count from zero, so tapping F1 calls
                            // sendCmd(0, 1).
                            detectTapGestures(
                                onTap = {
                                    state.value = false
                                    sendCmd(i, 1)
                                },
                                onLongPress = {
                                    state.value = false
                                    sendCmd(i, 2)
                                },
                                onPress = {
                                    state.value = true
                                }
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label is one above the index that is sent; for example i = 2 shows F3
                    // and sends index 2.
                    Text(
                        text = "F${i + 1}",
                        color = itemTextColor,
                        fontSize = 12.sp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Row 2: F4, F5, F6
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The second row repeats the first with its index offset by three, so F5 (i = 1) calls
            // sendCmd(4, 1) on tap and sendCmd(4, 2) on long press.
            for (i in 0 until 3) {
                val state = remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .height(28.dp)
                        .weight(1f)
                        .clip(CircleShape)
                        .background(brush = if(state.value) selectedItemBrush else brush)
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = {
                                    state.value = false
                                    sendCmd(i + 3, 1)
                                },
                                onLongPress = {
                                    state.value = false
                                    sendCmd(i + 3, 2)
                                },
                                onPress = {
                                    state.value = true
                                }
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Labels run from F4 to F6 here, again one above the index sent, which is i +
                    // 3.
                    Text(
                        text = "F${i + 4}",
                        color = itemTextColor,
                        fontSize = 12.sp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(32.dp))

        // Bottom divider
        HorizontalDivider(color = dividerColor)

        // Dismiss button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The OK button only calls onDismiss; it sends no command and does not hide anything
            // itself.
            TextButton(onClick = { onDismiss() }) {
                Text(
                    text = stringResource(R.string.ok),
                    color = buttonColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// Draws the flex-box dialog with a selectable list of mode names and a retract button.
@Composable
fun FlexBoxDialog(
    modeNameList: List<String>,
    selectIndex: Int = 0,
    onSelect: ((selectIndex: Int) -> Unit) = {},
    onRetract: (() -> Unit),
) {
    val density = LocalDensity.current
    // Highlighted index, reset to selectIndex whenever the caller passes a new value. Clicks
    // change it locally, so the highlight moves without waiting for the caller.
    val state = remember(selectIndex) { mutableIntStateOf(selectIndex) }
    val scrollState = rememberScrollState()
    // Reruns only when selectIndex changes, so picking a chip inside the dialog highlights it but
    // does not scroll the list.
    LaunchedEffect(selectIndex) {
        // Each step counts as 40dp converted to pixels at the current density; at density 2.5 that
        // is 100px.
        val itemHeight = with(density) { 40.dp.toPx() }
        // Scroll towards the selected item; the divisor depends on the app language.
        val offset = when (MultiLanguages.getAppLanguage().language) {
            "zh" -> ((selectIndex / 3) * itemHeight).toInt()
            "ko" -> ((selectIndex / 2) * itemHeight).toInt()
            "de" -> (selectIndex / 1.2 * itemHeight).toInt()
            else -> (selectIndex * itemHeight).toInt()
        }
        // Worked example for selectIndex 7 and 100px steps: the offset is 200 for zh (7 / 3 = 2 in
        // integer division), 300 for ko (7 / 2 = 3), 583 for de (7 / 1.2 is about 5.83, times 100,
        // truncated by toInt) and 700 for every other language.
        scrollState.animateScrollTo(offset)
    }
    Column(
        modifier = Modifier
            .background(color1D1C21, RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The height is fixed at 450dp, and the padding is applied before verticalScroll, so the
        // padding stays in place and only the inner area scrolls. With maxItemsInEachRow set to
        // Int.MAX_VALUE, wrapping depends on the available width alone.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(450.dp)
                .padding(24.dp)
                .verticalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            maxItemsInEachRow = Int.MAX_VALUE,

            ) {
            // Each name becomes a chip. A click sets the local highlight first and then calls
            // onSelect with the chip's position in modeNameList.
            modeNameList.forEachIndexed { index, s ->
                Box(
                    modifier = Modifier
                        .background(if (index == state.intValue) color868686 else color2C2B30, RoundedCornerShape(8.dp))
                        .padding(12.dp)
                        .clickable {
                            state.intValue = index
                            onSelect(index)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = s,
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                }
            }
        }
        // The retract image sits below the fixed-height scroll area, so it stays in view however
        // long the list is. A click calls onRetract.
        Image(
            painter = painterResource(id = R.drawable.ic_t_retract),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable { onRetract() }
        )
        Spacer(Modifier.size(24.dp))
    }
}

/**
 * Line-order picker inside a CustomDialog. Each LineOrderMode entry gets one check row, the rows
 * act as a radio group, and confirm reports the checked mode.
 */
@Composable
fun LinesView(
    modifier: Modifier = Modifier,
    mode: LineOrderMode = LineOrderMode.RGB,
    desc:String = stringResource(id = R.string.line_function_description),
    cancelText:String =stringResource(id = R.string.cancel),
    defineText:String =stringResource(id = R.string.define),
    isHiddenFAQ: Boolean = false,
    onLineSelected: (LineOrderMode) -> Unit = {},
    onCancel: () -> Unit = {},
    onFaqClick: () -> Unit = {},
) {
    // The pending choice starts at mode. remember has no key, so a different mode passed while the
    // dialog stays composed does not replace it.
    var curline by remember { mutableStateOf<LineOrderMode?>(mode) }
    CustomDialog(modifier = modifier, cancelText = cancelText, okText = defineText, onDismiss = onCancel, onConfirm = {
        if (curline != null) {
            onLineSelected(curline!!)
        }
    }) {
        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_danger),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
            )

            // The FAQ icon is left out when isHiddenFAQ is true. Its click shows no ripple because
            // indication is null, and it uses its own remembered interaction source.
            if (!isHiddenFAQ) {
                Image(
                    painter = painterResource(id = ProTheme.drawables.faqIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onFaqClick() }
                        )
                        .padding(start = 20.dp)
                        .size(30.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = desc,

            color = ProTheme.colors.dialogText,
            fontSize = 12.sp
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Entries are collected once. Rows follow the declaration order of LineOrderMode and show
        // each entry's name exactly as it is declared, for example RGB.
        val modes = remember { LineOrderMode.entries.toTypedArray() }
        for (line in modes){
            Spacer(modifier = Modifier.height(20.dp))

            // Only a change to checked is acted on. Unchecking the current row leaves curline as
            // it is, so one row always stays checked.
            TextCheckItem(text = line.name, checked = curline==line,
                onCheckedChange = {
                    if (it) curline = line
                })
        }


        Spacer(modifier = Modifier.height(20.dp))
    }
}

// Week selection: each checked entry stores the index of its WeekMode.
@Composable
fun WeekDialogView(
    modifier: Modifier = Modifier,
    weekList: List<Int>,
    onConfirm: (List<Int>) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Seeded once from weekList into a snapshot list, so each toggle recomposes the rows. remember
    // has no key, so a new weekList passed while the dialog stays composed is not picked up.
    val checkedList = remember { mutableStateListOf<Int>().apply { addAll(weekList) } }

    // Confirm passes the snapshot list itself rather than a copy.
    CustomDialog(
        modifier = modifier,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(checkedList) }
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        val modes = remember { WeekMode.entries.toTypedArray() }
        // Days are stored by their position in WeekMode.entries, not as enum values, so the
        // caller's list must use the same positions; for example, the first entry is 0.
        modes.forEachIndexed { index, weekMode ->
            Spacer(modifier = Modifier.height(20.dp))
            TextCheckItem(
                text = stringResource(weekMode.res),
                checked = checkedList.contains(index),
                onCheckedChange = {
                    if (it) {
                        // add appends the position without checking whether it is already present.
                        checkedList.add(index)
                    } else {
                        // On a MutableList<Int>, Kotlin's remove takes an element, not a position
                        // (removeAt takes a position), so this removes the value index wherever it
                        // sits in the list.
                        checkedList.remove(index)
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Behaves exactly like WeekDialogView. The only difference is the DialogDefaults colours passed to
 * CustomDialog for the container, divider and title.
 */
@Composable
fun WeekDialogViewV5(
    modifier: Modifier = Modifier,
    weekList: List<Int>,
    onConfirm: (List<Int>) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // As in WeekDialogView, this is seeded once and is not reset by a later weekList.
    val checkedList = remember { mutableStateListOf<Int>().apply { addAll(weekList) } }

    CustomDialog(
        modifier = modifier,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(checkedList) },
        colors = DialogDefaults.colors(
            containerColor = ProTheme.colors.bottomBarBg,
            dividerColor = ProTheme.colors.iconContainerV5,
            titleColor = ProTheme.colors.dialogTitleV5
        )
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        val modes = remember { WeekMode.entries.toTypedArray() }
        // As above, each checked day is stored as its position in WeekMode.entries.
        modes.forEachIndexed { index, weekMode ->
            Spacer(modifier = Modifier.height(20.dp))
            TextCheckItem(
                text = stringResource(weekMode.res),
                checked = checkedList.contains(index),
                onCheckedChange = {
                    if (it) {
                        checkedList.add(index)
                    } else {
                        // Removes the value, not the element at that position, because remove on a
                        // MutableList<Int> takes an element.
                        checkedList.remove(index)
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}


/**
 * One row with the label on the left and a CheckBox pushed to the right edge by SpaceBetween. It
 * holds no state: checked must come from the caller, and onCheckedChange goes straight to
 * CheckBox.
 */
@Composable
fun TextCheckItem(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.common_timing_monday),
    checked: Boolean = false,
    color: Color = ProTheme.colors.dialogText,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = color)
        CheckBox(checked = checked, onCheckedChange = onCheckedChange)
    }
}

private fun MutableState<Triple<Int, Int, Int>>.getColorTriple(): Triple<Int, Int, Int> {
    return this.value
}

private fun setColorTriple(state: MutableState<Triple<Int, Int, Int>>, value: Triple<Int, Int, Int>) {
    state.value = value
}

/** Pobiera wartość MutableIntState */
private fun MutableIntState.getIntValue(): Int {
    return this.intValue
}

private fun setColorFromList(colorList: List<String>, x: Int, y:Int, color: MutableState<Triple<Int, Int, Int>>) {

    // The palette holds five colours per row.
    val newValue = android.graphics.Color.parseColor(colorList[x + y * 5])
    setColorTriple(
        color,
        newValue.let {
            // Split the colour into its red, green and blue parts.
            Triple(it shr 16 and 0xFF, it shr 8 and 0xFF, it and 0xFF)
        }
    )
}

private fun MutableState<Triple<Int, Int, Int>>.invokeWithColor(
    value: (Triple<Int, Int, Int>) -> Unit
) {
    value(this.getColorTriple())
}

/**
 * A single-button notice drawn as its own card rather than through CustomDialog, using the same
 * margin, clip and inner padding as DIYFunctionView. The button only calls onClick.
 */
@Composable
fun MessageDialog(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.string_dialog_reminder),
    message: String = stringResource(R.string.add_please_restart_the_device),
    buttonText: String = stringResource(R.string.define),
    containerColor: Color = ProTheme.colors.dialogContainer,
    dividerColor: Color = ProTheme.colors.dialogDivider,
    textColor: Color = ProTheme.colors.dialogText,
    buttonBrush: Brush = horizontalBrushLight,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(containerColor)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            color = textColor,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = message,
            color = textColor,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(40.dp))
        HorizontalDivider(color = dividerColor)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The label is painted with buttonBrush through TextStyle, so a gradient brush colours
            // the glyphs themselves.
            TextButton(onClick = { onClick() }) {
                Text(text = buttonText, style = TextStyle(brush = buttonBrush))
            }
        }
    }
}

// Dialog card with an optional title, slotted content, a divider and two text buttons.
@Composable
fun CustomDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    colors: DialogColors = DialogDefaults.colors(),
    horizontalPadding: Dp = 16.dp,
    cancelText: String = stringResource(R.string.cancel),
    okText: String = stringResource(R.string.define),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // background takes the shape directly instead of following a clip, so only the fill is rounded
    // and the content is not clipped to the corners. There is a 15dp margin outside the card and
    // horizontalPadding inside it.
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .background(colors.containerColor, RoundedCornerShape(15.dp))
            .padding(horizontal = horizontalPadding)
    ) {
        // The title and its 24dp top spacer appear only when title is non-null. An empty string
        // still takes up that space.
        if (title != null) {
            Spacer(Modifier.height(24.dp))
            Text(
                title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colors.titleColor,
                fontSize = 16.sp
            )
        }
        // content runs in this Column's scope, so callers can use ColumnScope modifiers such as
        // align and weight. It sits directly above the divider with no spacing added here.
        content()
        HorizontalDivider(color = colors.dividerColor)
        // Each button has weight 1f, so the two split the row's width evenly on either side of the
        // divider. The right label is drawn with a brush so it can be a gradient.
        Row(
            Modifier
                .fillMaxWidth()
                .height(46.dp),
            Arrangement.Center,
            Alignment.Top
        ) {
            TextButton(onDismiss, modifier = Modifier.weight(1f)) {
                Text(cancelText, color = colors.leftTextColor)
            }
            VerticalDivider(color = colors.dividerColor)
            TextButton(onConfirm, modifier = Modifier.weight(1f)) {
                Text(okText, style = TextStyle(brush = colors.rightTextBrush))
            }
        }
    }
}

/**
 * Two-button overload, picked by its cancel and onConfirm parameters. The title and message are
 * centred inside the content slot, so CustomDialog's own title row stays off because its title
 * defaults to null.
 */
@Composable
fun MessageDialog(
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.string_dialog_reminder),
    content: String = stringResource(id = R.string.add_please_restart_the_device),
    cancelText:String = stringResource(id = R.string.cancel),
    okText:String = stringResource(id = R.string.define),
    cancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Only the button texts and callbacks are passed on, so the card uses DialogDefaults.colors()
    // and the 16dp inner padding.
    CustomDialog(
        cancelText = cancelText,
        okText = okText,
        onDismiss = cancel,
        onConfirm = onConfirm,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = title,
                    color = ProTheme.colors.dialogText,
                    fontSize = 16.sp,
                )
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text = content,
                    color = ProTheme.colors.dialogText,
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        },
    )
}

// Lays out the direction, speed and density sections of the dialog and wires their clicks and progress bars.
@Composable
fun EffectSettingDialog(
    modifier: Modifier = Modifier,
    visibility: Triple<Boolean, Boolean, Boolean> = Triple(true, true, true),
    direction: Int = 1,
    speed: Int = 50,
    density: Int = 50,
    onDirectionChange: (Int) -> Unit = {},
    onSpeedChange: (Int) -> Unit = {},
    onDensityChange: (Int) -> Unit = {},
) {
    // Highlighted direction, reset when the caller passes a new direction. Value 1 marks the up
    // arrow and 2 the down arrow; any other value leaves both boxes unhighlighted.
    val directionState = remember(direction) { mutableIntStateOf(direction) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color1D1C21, RoundedCornerShape(10.dp))
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        // visibility switches the sections on in order: first is direction, second is speed, third
        // is density. A hidden section takes no space, including its trailing spacer.
        if (visibility.first) {
            Text(
                stringResource(R.string.string_common_colorful_sync_lamp_mode_direction),
                color = Color.White,
                fontSize = 12.sp
            )
            Spacer(Modifier.size(16.dp))
            Row(verticalAlignment = Alignment.Top) {
                Box(
                    Modifier
                        .height(32.dp)
                        .weight(1f)
                        .background(
                            if (directionState.intValue == 1) color868686 else color2C2B30,
                            RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            // The local state changes before the callback, so the highlight moves
                            // at once even if the caller never passes the new direction back.
                            directionState.intValue = 1
                            onDirectionChange(1)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(painterResource(R.mipmap.ic_t_up), null, Modifier.size(16.dp))
                }
                Spacer(Modifier.size(24.dp))
                Box(
                    Modifier
                        .height(32.dp)
                        .weight(1f)
                        .background(
                            if (directionState.intValue == 2) color868686 else color2C2B30,
                            RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            directionState.intValue = 2
                            onDirectionChange(2)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(painterResource(R.mipmap.ic_t_down), null, Modifier.size(16.dp))
                }
            }
            Spacer(Modifier.size(32.dp))
        }
        if (visibility.second) {
            Text(
                stringResource(R.string.colorful_mode_speed_no_value),
                color = Color.White,
                fontSize = 12.sp
            )
            // The bar starts from the speed passed in and forwards each change to onSpeedChange.
            // No local copy is kept here, so any later value must come from the caller.
            TwoLinePointProgressBar(
                progress = speed,
                paddingStart = 0.dp,
                paddingEnd = 0.dp,
                type = ProgressBarType.TwoLinePointSpeed,
                onProgressChange = { onSpeedChange(it) }
            )
        }
        if (visibility.third) {
            Text(
                stringResource(R.string.effect_diy_density),
                color = Color.White,
                fontSize = 12.sp
            )
            // Same arrangement as the speed bar, using the density value, the density type and
            // onDensityChange.
            TwoLinePointProgressBar(
                progress = density,
                paddingStart = 0.dp,
                paddingEnd = 0.dp,
                type = ProgressBarType.TwoLinePointDensity,
                onProgressChange = { onDensityChange(it) }
            )
        }
    }
}

// Speed, brightness and density bars of a built-in two-line-point effect.
@Composable
fun EffectSettingView(
    modifier: Modifier = Modifier,
    speedValue: Int = 50,
    brightnessValue: Int = 100,
    densityValue: Int = 50,
    speedChangeListener: (Int) -> Unit = {},
    brightnessChangeListener: (Int) -> Unit = {},
    densityChangeListener: (Int) -> Unit = {},
) {
    // Three bars separated by 12dp gaps. The brightness bar uses TwoLinePointProgressBar's default
    // type, while the speed and density bars set theirs.
    Column(modifier.fillMaxWidth()) {
        TwoLinePointProgressBar(progress = speedValue, type = ProgressBarType.TwoLinePointSpeed, onProgressChange = speedChangeListener)
        Spacer(Modifier.size(12.dp))
        TwoLinePointProgressBar(progress = brightnessValue, onProgressChange = brightnessChangeListener)
        Spacer(Modifier.size(12.dp))
        TwoLinePointProgressBar(progress = densityValue, type = ProgressBarType.TwoLinePointDensity, onProgressChange = densityChangeListener)
    }
}

/**
 * Corner radius and height of the message box drawn by PopupDialog.
 */
private val DialogComponentMessageCornerRadius = 10.dp

private val DialogComponentMessageHeight = 56.dp

private fun MutableIntState.effectDirection() = intValue

private fun setEffectDirection(state: MutableIntState, value: Int) {
    state.intValue = value
}

// Stores the chosen direction before notifying the listener.
private fun directionOneSelected(
    onEffectDirectionChange: (Int) -> Unit,
    effectDirection: MutableIntState
) {
    setEffectDirection(effectDirection, 1)
    onEffectDirectionChange(1)
}

private fun directionTwoSelected(
    onEffectDirectionChange: (Int) -> Unit,
    effectDirection: MutableIntState
) {
    setEffectDirection(effectDirection, 2)
    onEffectDirectionChange(2)
}

@Composable
fun PopupDialog(
    message: String = stringResource(R.string.effect_name_empty),
    onDismiss: () -> Unit = {}
){

    // The popup is anchored at the top centre of its parent. Being focusable lets it take focus,
    // so a back press or a touch outside reaches onDismissRequest, which forwards to onDismiss.
    Popup(
        alignment = Alignment.TopCenter,
        onDismissRequest = { onDismiss() },
        properties = PopupProperties(
            focusable = true
        )
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(30.dp))
            // The paddings come before background, so the grey box is inset 16dp on the left and
            // 21dp on the right within 90% of the width. The 30dp spacer above moves it down from
            // the top edge.
            Box(
                modifier = Modifier
                    .height(DialogComponentMessageHeight)
                    .fillMaxWidth(0.9f)
                    .padding(horizontal = 16.dp)
                    .padding(end = 5.dp)
                    .background(
                        color2C2B30,
                        RoundedCornerShape(DialogComponentMessageCornerRadius)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = message,
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }

    }
}

/**
 * The dark or light palette is chosen from the system setting.
 */
@Preview
@Composable
fun MessageDialogPreview1(modifier: Modifier = Modifier){

    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
        PopupDialog("text")
    }
}

@Preview(showBackground = true)
@Composable
private fun CustomDialogPreview(){
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview(showBackground = true)
@Composable
private fun MessageDialogPreview(){
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview
@Composable
private fun DIYRGBViewPreview() {
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview
@Composable
private fun LinesViewPreview(){
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview
@Composable
private fun WeekViewPreview() {
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview
@Composable
private fun TimerViewPreview() {
    ProTheme(style = if(isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}

@Preview(showBackground = true)
@Composable
private fun DIYFunctionViewPreview() {
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}
@Preview(showBackground = true)
@Composable
private fun FlexBoxDialogViewPreview() {
    // The trailing lambda binds to onRetract, the last parameter, while selectIndex and onSelect
    // keep their defaults.
    FlexBoxDialog(
        stringArrayResource(R.array.effect_diy_strings_array).toMutableList()
    ) {

    }
}
@Preview(showBackground = true)
@Composable
private fun EffectSettingDialogPreview() {
    EffectSettingDialog()
}

/**
 * Shows PopupDialog with the empty-name message and a dismiss handler that does nothing.
 */
@Composable
fun PopupDialogPreview(){
    PopupDialog(stringResource(R.string.effect_name_empty)){

    }
}

/**
 * Dialog content for picking a custom colour, either with a colour seek bar and a
 * swatch grid or with separate R, G and B bars.
 */
@Composable
fun DIYRGBView(
    modifier: Modifier = Modifier,
    red: Int,
    green: Int,
    blue: Int,
    onConfirm: (Triple<Int, Int, Int>) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Working colour as three channels. The seek bar and swatches write values masked to 0–255. It
    // is seeded once from red, green and blue, and later arguments are not applied while the
    // dialog stays composed.
    var colorTriple by remember { mutableStateOf(Triple(red, green, blue)) }
    // 0 shows the seek bar and swatches, and 1 shows the R, G and B bars. Only TextTabRow clicks
    // change this value.
    var selectedTab by remember { mutableIntStateOf(0) }
    val tabs = remember { listOf(R.string.string_dialog_choose_custom_hsb, R.string.string_dialog_choose_custom_rgb) }
    val barHeight = 24.dp
    val barSpacing = 32.dp

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(ProTheme.colors.dialogContainer)
    ) {
        // The 80dp box previews the working colour. The mask image, tinted with the container
        // colour, sits along its bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    Color(
                        colorTriple.first,
                        colorTriple.second,
                        colorTriple.third
                    ), RoundedCornerShape(12.dp)
                ), contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painterResource(id = R.drawable.iv_dialog_mask),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(ProTheme.colors.dialogContainer)
            )
        }

        TextTabRow(
            modifier = Modifier.padding(horizontal = 14.dp),
            tabList = tabs,
            onClick = { selectedTab = it }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Both tabs share a fixed 180dp box, so switching tabs does not change the dialog's
        // height.
        Box(modifier = Modifier.height(180.dp), contentAlignment = Alignment.Center) {
            if (selectedTab == 0) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    ColorSeekBar(
                        onColorChange = { color, _, fromUser ->
                            // Only user-driven changes update the chosen colour
                            if (fromUser) {
                                // Each channel is taken by shifting and masking the ARGB int, and
                                // alpha is dropped. For example, 0xFFFF7878 gives red 255, green
                                // 0x78 = 120 and blue 120.
                                colorTriple = colorTriple.copy(color shr 16 and 255, color shr 8 and 255, color and 255)
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(14.dp))

                    // Ten colour strings laid out five per row over two rows. The list is
                    // remembered, so it is built only once.
                    val colorList = remember {
                        listOf(
                            "#FF0000",
                            "#00FF00",
                            "#0000FF",
                            "#FFFF00",
                            "#00FFFF",
                            "#FF00FF",
                            "#FFFFFF",
                            "#FF7878",
                            "#FFF7B3",
                            "#FF7CCF"
                        )
                    }
                    // Two rows of five weighted square swatches. Each swatch's index is row * 5 +
                    // column, which walks the list row by row.
                    repeat(2) { row ->
                        Row(
                            modifier = Modifier.padding(horizontal = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            repeat(5) { column ->
                                Box(
                                    modifier = Modifier
                                        .padding(vertical = 10.dp)
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .clip(RoundedCornerShape(40.dp))
                                        .background(Color(android.graphics.Color.parseColor(colorList[row * 5 + column])))
                                        .clickable {
                                            // The string is parsed again on click, just as it is
                                            // for the background. For example, row 1, column 2 is
                                            // index 7, "#FF7878", which sets the triple to (255,
                                            // 120, 120).
                                            val parsedColor = android.graphics.Color.parseColor(colorList[row * 5 + column])
                                            colorTriple = colorTriple.copy(
                                                parsedColor shr 16 and 255,
                                                parsedColor shr 8 and 255,
                                                parsedColor and 255
                                            )
                                        }
                                )
                            }
                        }
                    }
                }
            } else {
                Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                    // Each bar edits one channel through copy and leaves the other two unchanged.
                    // All three thumbs show the full working colour, so they update together
                    // whenever any bar moves.
                    BaseRgbProgressBar(
                        value = colorTriple.first,
                        brush = brushR,
                        barHeight = barHeight,
                        color = Color.Red,
                        label = "R",
                        thumbColor = Color(colorTriple.first, colorTriple.second, colorTriple.third),
                        onValueChange = { colorTriple = colorTriple.copy(first = it) })
                    Spacer(modifier = Modifier.height(barSpacing))
                    BaseRgbProgressBar(
                        value = colorTriple.second,
                        brush = brushG,
                        barHeight = barHeight,
                        color = Color.Green,
                        label = "G",
                        thumbColor = Color(colorTriple.first, colorTriple.second, colorTriple.third),
                        onValueChange = { colorTriple = colorTriple.copy(second = it) })
                    Spacer(modifier = Modifier.height(barSpacing))
                    BaseRgbProgressBar(
                        value = colorTriple.third,
                        brush = brushB,
                        barHeight = barHeight,
                        color = Color.Blue,
                        label = "B",
                        thumbColor = Color(colorTriple.first, colorTriple.second, colorTriple.third),
                        onValueChange = { colorTriple = colorTriple.copy(third = it) })
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))
        HorizontalDivider(color = ProTheme.colors.dialogDivider)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Cancel reports nothing. Confirm passes the working triple, whichever tab last set
            // it.
            TextButton(
                onClick = { onCancel() },
                modifier = Modifier.weight(1f),
                content = { Text(text = stringResource(id = R.string.app_cancel)) })
            VerticalDivider(color = ProTheme.colors.dialogDivider)
            TextButton(
                onClick = { onConfirm(colorTriple) },
                modifier = Modifier.weight(1f),
                content = { Text(text = stringResource(id = R.string.app_confirm)) })
        }
    }
}

/**
 * Two-button message: a title, the tip and an optional smaller sub-tip.
 */
@Composable
fun MessageForTwoTipDialog(
    title: String,
    strTip: String,
    strSubTip: String = "",
    strCancel: String = stringResource(R.string.cancel),
    strDefine: String = stringResource(R.string.define),
    onCancel: () -> Unit = {},
    onDefine: () -> Unit = {},
) = CustomDialog(title = title, cancelText = strCancel, okText = strDefine, onDismiss = onCancel, onConfirm = onDefine) {
    // Positional arguments are text, modifier, color and fontSize. The tip gets 24dp of space
    // above and below.
    Text(strTip, Modifier.padding(vertical = 24.dp), ProTheme.colors.dialogText, 14.sp)
    // The sub-tip is skipped for an empty string, and then no bottom space is added after the tip.
    if (strSubTip.isNotEmpty()) Text(strSubTip, Modifier.padding(bottom = 16.dp), ProTheme.colors.descText, 12.sp)
}

@Composable
fun TimerDialogView(
    modifier: Modifier = Modifier,
    hour: Int = 0,
    minute: Int = 0,
    onConfirm: (Int, Int) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {}
) {
    // Pending time, reset whenever the caller passes a different hour or minute. The picker writes
    // into these states, and confirm reads them when pressed.
    val hourState = remember(hour) { mutableIntStateOf(hour) }
    val minuteState = remember(minute) { mutableIntStateOf(minute) }

    CustomDialog(
        modifier = modifier,
        onConfirm = { onConfirm(hourState.intValue, minuteState.intValue) },
        onDismiss = onDismiss,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 4.dp)
            ) {
                Spacer(modifier = Modifier.height(14.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.select_timing),
                        color = ProTheme.colors.dialogText,
                        fontSize = 14.sp
                    )
                }
                // Only the curtain colour is set here, taken from the dialog input container
                // colour.
                val pickerColors = TimePickerDefaults.colors(
                    curtainColor = ProTheme.colors.dialogInputContainer
                )
                // The callback is remembered against the two state objects, so the picker receives
                // the same lambda instance across recompositions until either state is recreated
                // by a new hour or minute.
                val onTimeChange = remember(hourState, minuteState) {
                    { h: Int, m: Int ->
                        hourState.intValue = h
                        minuteState.intValue = m
                    }
                }
                TimePicker(hour = hourState.intValue, minute = minuteState.intValue, colors = pickerColors, onTimeChange = onTimeChange)
                Spacer(modifier = Modifier.height(20.dp))
            }
        })
}

// ═══════════════════════════════════════════════════════════════
//  TIMER DIALOG V5
// ═══════════════════════════════════════════════════════════════

@Composable
fun TimerDialogViewV5(
    modifier: Modifier = Modifier,
    hour: Int = 0,
    minute: Int = 0,
    onConfirm: (Int, Int) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {}
) {
    val hourState = remember(hour) { mutableIntStateOf(hour) }
    val minuteState = remember(minute) { mutableIntStateOf(minute) }
    // Same flow as TimerDialogView, with V5 theme colours for the card, title and divider. Here
    // the picker keeps its default colours and receives a new lambda on each recomposition.
    val colors = DialogDefaults.colors(
        containerColor = ProTheme.colors.bottomBarBg,
        titleColor = ProTheme.colors.dialogTitleV5,
        dividerColor = ProTheme.colors.iconContainerV5,
    )
    CustomDialog(
        modifier = modifier,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(hourState.intValue, minuteState.intValue) },
        colors = colors,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(14.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.select_timing),
                        color = ProTheme.colors.dialogText,
                        fontSize = 14.sp
                    )
                }
                // Picker changes update both pending states together. Confirm reports them as
                // (hour, minute).
                TimePicker(
                    hour = hourState.intValue,
                    minute = minuteState.intValue,
                    onTimeChange = { h, m ->
                        hourState.intValue = h
                        minuteState.intValue = m
                    }
                )
                Spacer(Modifier.height(20.dp))
            }
        }
    )
}
