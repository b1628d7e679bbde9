/*
 * Builds the Compose UI for a TV light strip: a card that switches the light on and off and opens
 * its details, plus a settings dialog for point direction and point counts. TvSettingView holds
 * the direction flag and a snapshot list of five counts, labelled A to E. It derives the
 * unassigned remainder from that list and hands it to each PointTextField, which limits any
 * increase to that remainder. TvDirectionView and TvPointView only display what they are given and
 * report clicks back up. The dialog's preview button and its confirm action both hand the current
 * direction and the state list to the caller.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text2.BasicTextField2
import androidx.compose.foundation.text2.input.InputTransformation
import androidx.compose.foundation.text2.input.delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.CheckBox
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.Switch
import com.lanrotro.ledlamppro.ui.compose.components.SubmitButton
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet

/**
 * Floor for every segment count, so the five segments together can never go below 25 points.
 */
const val DefaultMinPoint = 5

/**
 * Owns the dialog state; callers receive results only through preview and onSubmit, and onDismiss
 * is forwarded to the dialog unchanged.
 */
@Composable
fun TvSettingView(
    modifier: Modifier = Modifier,
    clockwise: Boolean = true,
    totalPoint: Int = 250,
    pointList: List<Int> = listOf(5, 5, 5, 5, 5),
    preview: (Boolean, List<Int>) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {},
    onSubmit: (Boolean, List<Int>) -> Unit = { _, _ -> }
) {
    // Seeded once with no key, so a changed clockwise argument is ignored after the first
    // composition.
    var clockWiseState by remember {
        mutableStateOf(clockwise)
    }
    // Keyed on the pointList instance: passing a new list discards edits and reseeds, while
    // recomposing with the same instance keeps them.
    val points = remember(pointList) {
        mutableStateListOf<Int>().apply {
            addAll(pointList)
        }
    }
    // Recomputed whenever an element of the snapshot list is written. Example: total 250 with five
    // counts of 5 gives 250 - 25 = 225; a sum of 260 would give -10, which is clamped to 0 so
    // fields cannot grow further.
    val availablePoints by remember(points, totalPoint) {
        derivedStateOf {
            (totalPoint - points.sum()).coerceIn(0, totalPoint)
        }
    }
    val textColor = ProTheme.colors.text

    // onConfirm passes the snapshot list itself rather than a copy of its values.
    CustomDialog(
        onDismiss = onDismiss,
        onConfirm = {
            onSubmit(clockWiseState, points)
        }
    ) {
        // Changing direction clears focus so a count still being typed is committed and the
        // keyboard goes away.
        val focusManager = LocalFocusManager.current
        Spacer(Modifier.height(30.dp))

        // 点位方向顺逆
        TvDirectionView(
            clockwise = clockWiseState,
            onChange = {
                clockWiseState = it
                focusManager.clearFocus()
            }
        )
        Spacer(Modifier.height(20.dp))

        // 点位顺序设置
        TvPointView(clockwise = clockWiseState, totalPoint = totalPoint, setPoints = points.sum())
        // The diagram above receives points.sum() on each recomposition, so its 'set' figure
        // follows every edit.
        Spacer(Modifier.height(24.dp))

        // 设置给每个点位分配点数
        Text(text = stringResource(R.string.lamp_light_detail_points_setting), color = textColor)
        Spacer(Modifier.height(16.dp))
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Index 0 to 4 maps to letters A to E; points must hold at least five entries, and
            // only the first five are shown or edited.
            val pointLetters = "ABCDE"
            repeat(5) { index ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = pointLetters[index].toString(), color = textColor)
                    Spacer(Modifier.weight(1f))
                    // All five rows share one availablePoints value; writing points[index] changes
                    // the sum, which updates the limit for every row on the next composition.
                    PointTextField(
                        value = points[index],
                        min = DefaultMinPoint,
                        available = availablePoints,
                        onValueChange = {
                            points[index] = it
                        }
                    )
                }
            }
        }

        // 调整按钮
        SubmitButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 32.dp, bottom = 24.dp),
            onClick = { preview(clockWiseState, points) }
        )
    }
}

/**
 * Two checkboxes act as a radio pair: the left one is checked when anticlockwise. Each reports a
 * fixed value instead of toggling, so clicking the already checked box reports the same direction
 * again.
 */
@Composable
fun TvDirectionView(
    modifier: Modifier = Modifier,
    clockwise: Boolean = true,
    onChange: (Boolean) -> Unit = {}
) {
    val textColor = ProTheme.colors.text
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.anticlockwise_point_setting),
                modifier = Modifier.padding(end = 10.dp),
                color = textColor,
                fontSize = 11.sp,
                lineHeight = 11.sp,
                textAlign = TextAlign.Center
            )
            CheckBox(checked = !clockwise) {
                onChange(false)
            }
        }

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.clockwise_point_setting),
                modifier = Modifier.padding(end = 10.dp),
                color = textColor,
                fontSize = 11.sp,
                lineHeight = 11.sp,
                textAlign = TextAlign.Center
            )
            CheckBox(checked = clockwise) {
                onChange(true)
            }
        }
    }
}

/**
 * Display only: it draws the lamp outline with segment letters, a direction arrow and the
 * set/total counts, and has no state or callbacks.
 */
@Composable
fun TvPointView(
    modifier: Modifier = Modifier,
    clockwise: Boolean = true,
    setPoints: Int = 5,
    totalPoint: Int = 150
) {
    // The fixed aspect ratio keeps the letter rows lined up with the background drawing at any
    // width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.92f)
    ) {
        // 底图
        Image(
            painter = painterResource(id = R.drawable.tv_bg_points),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // 点位
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxHeight(0.77f)
                .fillMaxWidth(0.9f)
        ) {
            val textColor = ProTheme.colors.text

            // 上层
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Clockwise places E top-left, A top-right, B right, C bottom and D left, so A to
                // E run clockwise from the top right. Anticlockwise mirrors the left and right
                // positions and leaves C at the bottom.
                Text(
                    text = if (clockwise) "E" else "A",
                    color = textColor,
                    fontSize = 10.sp,
                    lineHeight = 10.sp
                )
                Text(
                    text = if (clockwise) "A" else "E",
                    color = textColor,
                    fontSize = 10.sp,
                    lineHeight = 10.sp
                )
            }

            // 中层
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = if (clockwise) "D" else "B",
                    color = textColor,
                    fontSize = 10.sp
                )
                Text(
                    text = if (clockwise) "B" else "D",
                    color = textColor,
                    fontSize = 10.sp
                )
            }

            // 底层
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "C",
                    color = textColor,
                    fontSize = 10.sp,
                    lineHeight = 10.sp
                )
            }
        }

        // 箭头
        Image(
            painter = painterResource(
                id = if (clockwise) R.drawable.tv_arrow_clockwise
                else R.drawable.tv_arrow_anticlockwise
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // 设置中点位情况
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shown as label, colon, number, for example the label followed by ":25" for five
            // segments at 5.
            Text(
                text = stringResource(id = R.string.already_set_point) + ":" + setPoints,
                color = ProTheme.colors.text,
                fontSize = 10.sp,
                lineHeight = 10.sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.total_point) + ":" + totalPoint,
                color = ProTheme.colors.text,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Controlled field: it keeps no value of its own. Buttons and typing only propose a clamped value
 * through onValueChange, and the text shown changes only when the parent writes that value back.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PointTextField(
    modifier: Modifier = Modifier,
    value: Int = 5,
    min: Int = 5,
    available: Int = 250,
    onValueChange: (Int) -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    // Wrapped so the click and text lambdas read the latest remainder rather than the one present
    // when they were created.
    val availableOfCurrent by rememberUpdatedState(available)
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember {
        FocusRequester()
    }
    val textColor = ProTheme.colors.text
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(ProTheme.colors.iconContainer)
                .clickable {
                    // Allowed range is min up to value plus the remainder. Example: at value 5
                    // with min 5, minus gives 4, which is raised back to 5. value must already be
                    // at least min, otherwise the range is empty and coerceIn throws.
                    onValueChange((value - 1).coerceIn(min, value + availableOfCurrent))
                    focusManager.clearFocus()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "-",
                color = ProTheme.colors.icon,
                fontSize = 18.sp
            )
        }

        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(
                    width = 46.dp,
                    height = 26.dp
                )
                .clip(RoundedCornerShape(4.dp))
                .background(ProTheme.colors.textFieldBg),
            contentAlignment = Alignment.Center
        ) {
            // Any edit that leaves a non-digit is reverted whole. Deleting everything turns the
            // text into "0", and one leading zero is dropped, so typing 7 after 0 yields "7".
            val inputTransformation = InputTransformation { _, valueWithChanges ->
                if (TextUtils.isDigitsOnly(valueWithChanges.asCharSequence()).not()) {
                    valueWithChanges.revertAllChanges()
                    return@InputTransformation
                }
                if (valueWithChanges.length == 0) {
                    valueWithChanges.append('0')
                } else if (valueWithChanges.charAt(0) == '0') {
                    valueWithChanges.delete(0, 1)
                }
            }
            val keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
            // Done hides the keyboard and clears focus, ending the edit.
            val keyboardAction = KeyboardActions(onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            })
            val textStyle = TextStyle(
                color = textColor,
                textAlign = TextAlign.Center
            )
            BasicTextField2(
                value = value.toString(),
                onValueChange = { text ->
                    if (text.isNotEmpty()) {
                        // Digits too long for an Int parse to null, are treated as Int.MAX_VALUE
                        // and then capped. Example: value 5 with 225 available caps at 230, so
                        // "999" becomes 230 and "0" becomes 5.
                        val newValue = (text.toIntOrNull() ?: Int.MAX_VALUE).coerceIn(min, value + availableOfCurrent)
                        onValueChange(newValue)
                    }
                },
                modifier = Modifier.focusRequester(focusRequester),
                inputTransformation = inputTransformation,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardAction
            )
        }

        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(ProTheme.colors.iconContainer)
                .clickable {
                    // With nothing left to assign, the upper bound equals value, so plus leaves
                    // the count unchanged.
                    onValueChange((value + 1).coerceIn(min, value + availableOfCurrent))
                    focusManager.clearFocus()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "+",
                color = ProTheme.colors.icon,
                fontSize = 18.sp
            )
        }
    }
}

/**
 * Renders the field with its defaults: value 5, minimum 5 and 250 available.
 */
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFF1D1D1D)
@Composable
private fun PointTextFieldPreview() {
    ProTheme(style = StylePallet.LIGHT) {
        PointTextField()
    }
}

/**
 * Shows the dialog with defaults: total 250, clockwise, five segments at 5.
 */
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFF1D1D1D)
@Composable
private fun TvSettingViewPreview() {
    ProTheme(style = StylePallet.LIGHT) {
        TvSettingView()
    }
}

/**
 * Stateless card: isOpen picks the background image and whether the title shows, the switch
 * reports the requested state through onOpenChange, and the caller must feed that back as isOpen.
 */
@Composable
fun TvPaletteComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isOpen: Boolean = false,
    onOpenChange: (Boolean) -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.6f)
    ) {
        Image(
            painter = painterResource(
                id = if (isOpen) R.drawable.image_tv_bg_open else R.drawable.image_tv_bg_close
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The title appears only while the light is off.
        if (isOpen.not()) {
            Text(
                text = "TV Light",
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF262626),
                fontSize = 24.sp
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(0.8f)
                .fillMaxHeight(0.3f)
                .padding(horizontal = 24.dp)
        ) {
            // Places the details button at the bottom-right of a band covering 80% of the width
            // and the top 30% of the card; it calls onClick.
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.BottomEnd)
            ) {
                // Color.Unspecified draws the drawable in its own colours instead of tinting it.
                Icon(
                    painter = painterResource(id = R.drawable.tv_light_detail),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        // Bottom band of the same size as the top one; the switch row takes its upper half.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(0.8f)
                .fillMaxHeight(0.3f),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .padding(
                        horizontal = 24.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.tv_light_open_text),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 12.sp
                )

                Switch(
                    checked = isOpen,
                    onCheckedChange = onOpenChange
                )
            }
        }
    }
}

@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFF1D1D1D)
@Composable
private fun TvPaletteComponentPreview() {
    // The preview keeps its own state so the switch can be toggled in interactive mode.
    var isOpen by remember {
        mutableStateOf(false)
    }
    TvPaletteComponent(
        isOpen = isOpen,
        onOpenChange = { isOpen = it }
    )
}
