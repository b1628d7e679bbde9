@file:JvmName("EffectTimingScreenKt")

package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.components.Switch_Two
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.util.getTimeStr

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
    val textSize = 16.sp
    val spacerWidth = 12.dp
    var showDialog by remember { mutableStateOf(false) }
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
        // The caller's modifier is applied to this inner Row, not the outer Box, so the rounded
        // clip, background, padding and click handling always wrap it and a caller cannot resize
        // the card from outside.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.85 and 0.2 add up to 1.05, so the text column gets about 0.85 / 1.05 ≈
            // 81% of the row width and the switch about 19%.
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
                    Text(
                        text = getTimeStr(hour = timing.hour, minute = timing.minute),
                        color = Color.White,
                        fontSize = textSize
                    )

                    // A fixed 24dp gap separates the time from the weekday row at any text width.
                    Spacer(modifier = Modifier.width(24.dp))

                    // 星期显示
                    WeekDisplayComponent(Modifier, 14, timing)
                }

                Spacer(modifier = Modifier.height(8.dp))

                // IntrinsicSize.Min gives this row the height of its tallest text. That lets the
                // colour swatch's fillMaxHeight match the text height instead of stretching
                // without bound.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each branch is a separate check on the function type, so exactly one label
                    // shows for each kind. The casts inside a branch run only after its matching
                    // is-check.
                    if (timing.function is LEDTiming.Function.MODE) {
                        Text(
                            text = stringResource(id = R.string.common_effect),
                            color = Color.White,
                            fontSize = textSize
                        )
                    }

                    if (timing.function is LEDTiming.Function.COLOR) {
                        Text(
                            text = stringResource(id = R.string.string_wu_tab_name_colored_light),
                            color = Color.White,
                            fontSize = textSize
                        )

                        Spacer(modifier = Modifier.width(spacerWidth))

                        // Color(Int, Int, Int) reads first, second and third as red, green and
                        // blue on a 0–255 scale, so (255, 0, 0) paints a red swatch 40dp wide.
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

                        // The brightness percentage is shown only when lights is set. A colour
                        // timing without it shows just the label and the swatch.
                        if (timing.lights != null) {
                            Text(
                                text = "${timing.lights}%",
                                color = Color.White,
                                fontSize = textSize
                            )
                        }
                    }

                    if (timing.function is LEDTiming.Function.SWITCH) {
                        // A second switch byte of 0 means off, and any other value means on.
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

                    if (timing.function is LEDTiming.Function.NO) {
                        Text(
                            text = stringResource(R.string.lamp_light_detail_collapse_mode_close),
                            color = Color.White,
                            fontSize = textSize
                        )
                    }

                    // The brightness value is added after a single space with no unit, unlike the
                    // colour branch, which appends %.
                    if (timing.function is LEDTiming.Function.LIGHT) {
                        Text(
                            text = stringResource(R.string.colorful_mode_speed_no_brightness) + " ${(timing.function as LEDTiming.Function.LIGHT).light}",
                            color = Color.White,
                            fontSize = textSize
                        )
                    }
                }
            }

            Switch_Two(
                modifier = Modifier.weight(0.2f),
                checked = timing.isEnabled,
                onCheckedChange = onCheckedChange
            )
        }
    }

    // The dialog is declared outside the Box. onClick reaches the caller only through the dialog
    // content's first callback. The second callback writes straight into showDialog, so the
    // content can close the dialog itself.
    if (showDialog) {
        Dialog(onDismissRequest = { showDialog = false }) {
            DeleteDialog(onCancel = { showDialog = false }, onConfirm = { onClick.invoke() })
        }
    }
}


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
