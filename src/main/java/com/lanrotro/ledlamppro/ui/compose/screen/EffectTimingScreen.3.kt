package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21

// Tappable row that shows the action chosen for a timing point; tapping it opens a
// dialog that lets the user pick a bottom-menu action.
@Composable
fun TwoLinePointActionSelect(
    integer: Int? = null,
    function: LEDTiming.Function,
    onBottomMenuItemClick: (Int) -> Unit
) {

    // Controls whether the dialog is shown. It is kept across recompositions but not across
    // configuration changes.
    var showBottomSheet by remember {
        mutableStateOf(
            false
        )
    }
    if (showBottomSheet) {
        // The menu list is built only while the dialog is open and is reused across recompositions
        // of that dialog.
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
        // Dismissing the dialog clears the flag; confirming calls the callback first and then
        // closes it.
        Dialog(onDismissRequest = { showBottomSheet = false }) {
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
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // IntrinsicSize.Min makes the row exactly as tall as its tallest child, such as the 30dp color
    // swatch.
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
        Text(
            text = stringResource(R.string.common_select_action),
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 16.sp
        )
        // Only MODE puts a weighted text after the label, so the two texts split the row width
        // equally. Other functions get a small weighted gap, which pushes their content to the
        // right end.
        if (function !is LEDTiming.Function.MODE) {
            Spacer(modifier = Modifier.weight(0.1f))
        }
        if (function is LEDTiming.Function.MODE)
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.common_effect),
                textAlign = TextAlign.End,
                color = Color.White,
            )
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
            // The percentage shows only when integer is not null; 80 is shown as "80%".
            integer?.run {
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "${this}%",
                    color = Color.White
                )
            }
        }
        if (function is LEDTiming.Function.SWITCH) {
            Text(
                text = if (function.switch.second == 0) {
                    stringResource(R.string.common_turn_off)
                } else {
                    stringResource(R.string.common_turn_on)
                }, color = Color.White
            )
        }
        if (function is LEDTiming.Function.NO) Text(
            stringResource(R.string.lamp_light_detail_collapse_mode_close),
            color = Color.White
        )
        if (function is LEDTiming.Function.LIGHT)
            Text(
                text = "${stringResource(R.string.colorful_mode_speed_no_brightness)} ${function.light}",
                color = Color.White
            )
    }
}
