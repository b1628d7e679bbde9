package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import kotlin.jvm.internal.Ref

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
    // This holder is created with 3 on every composition and nothing shown here changes it. Both
    // switch handlers read the same holder, so a switch-off reaches a listener only if the value
    // is below 3.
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
        // A zero second element marks the "turn off" row as checked. Any nonzero value marks "turn
        // on".
        if (function.switch.second.toInt() == 0) {
            selectedAction = 1
        } else {
            selectedAction = 2
        }
    }
    val rootModifier = Modifier
        .background(color = Color(0X00000000.toInt()))
    Column(
        modifier = rootModifier
    ) { 
        // 0x60FFFFFF is white at alpha 0x60 (96/255, about 38%). Padding comes after the
        // background and border, so the content is inset 24 dp on each side and 24 dp at the top
        // within the rounded frame.
        Column(
            modifier = Modifier
                .background(Color(0X60FFFFFF.toInt()), RoundedCornerShape(10.0.dp))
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
                    color = Color(-0X1000000.toInt()),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                // The checked state comes only from isShowNum. The switch stays where it is until
                // the caller recomposes with a new value.
                BlueSwitchComponent(
                    checked = isShowNum,
                    onCheckedChange = {it2 -> onFirstSwitchChanged(
                        colorListener = colorListener, 
                        lightAction = lightAction, 
                        switchOn = it2
                    )}
                )
            }
            Spacer(
                modifier = Modifier.height(16.0.dp)
            )
            HorizontalDivider(
                color = Color(0XB3FFFFFF.toInt())
            )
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
                    colorFilter = ColorFilter.tint(Color(-0X1000000.toInt()), BlendMode.SrcIn)
                )
                Spacer(
                    modifier = Modifier.width(16.0.dp)
                )
                Text(
                    text = stringResource(R.string.common_turn_off),
                    color = Color(-0X1000000.toInt()),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                // The weighted spacer takes all remaining width, which pushes the checkmark to the
                // row's right edge.
                Spacer(
                    modifier = Modifier.weight(1.0f)
                )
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
                    colorFilter = ColorFilter.tint(Color(-0X1000000.toInt()), BlendMode.SrcIn)
                )
                Spacer(
                    modifier = Modifier.width(16.0.dp)
                )
                Text(
                    text = stringResource(R.string.common_turn_on),
                    color = Color(-0X1000000.toInt()),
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
        // This 15 dp gap separates the two framed blocks, and neither block's frame has outer
        // margins of its own.
        Spacer(
            modifier = Modifier.height(15.0.dp)
        )
        Column(
            modifier = Modifier
                .background(Color(0X60FFFFFF.toInt()), RoundedCornerShape(10.0.dp))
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
                    color = Color(-0X1000000.toInt()),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                // This switch reports to defaultColorListener, not colorListener. Its checked
                // state comes only from isShowEffectByNum, so the caller must pass a new value for
                // the switch to move.
                BlueSwitchComponent(
                    checked = isShowEffectByNum,
                    onCheckedChange = {it2 -> onSecondSwitchChanged(
                        colorListener = defaultColorListener, 
                        lightAction = lightAction, 
                        switchOn2 = it2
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
                    colorFilter = ColorFilter.tint(Color(-0X1000000.toInt()), BlendMode.SrcIn)
                )
                Spacer(
                    modifier = Modifier.width(16.0.dp)
                )
                Text(
                    text = stringResource(R.string.common_turn_off),
                    color = Color(-0X1000000.toInt()),
                    modifier = Modifier,
                    fontSize = 14.0.sp
                )
                Spacer(
                    modifier = Modifier.weight(1.0f)
                )
                // Both blocks read the same selectedAction, so their checkmarks always match.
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
                    colorFilter = ColorFilter.tint(Color(-0X1000000.toInt()), BlendMode.SrcIn)
                )
                Spacer(
                    modifier = Modifier.width(16.0.dp)
                )
                Text(
                    text = stringResource(R.string.common_turn_on),
                    color = Color(-0X1000000.toInt()),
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

private fun onFirstSwitchChanged(
    switchOn: Boolean,
    lightAction: Ref.IntRef,
    colorListener: (Boolean) -> Unit,
) {
    // Turning the switch on always notifies the listener with true. Turning it off notifies with
    // false only while lightAction is below 3; with the 3 set by TimingActionSelect, nothing is
    // called.
    if (switchOn) {
        colorListener(true)
    } else if (lightAction.element < 3) {
        colorListener(false)
    }
}

private fun onSecondSwitchChanged(
    switchOn2: Boolean,
    lightAction: Ref.IntRef,
    colorListener: (Boolean) -> Unit,
) {
    // The rule matches onFirstSwitchChanged: on always reports true, and off reports false only
    // while lightAction is below 3.
    if (switchOn2) {
        colorListener(true)
    } else if (lightAction.element < 3) {
        colorListener(false)
    }
}
