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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R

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
    // The background and the border share this shape so their rounded corners line up.
    val shape = RoundedCornerShape(10.dp)

    // Border: 1.5.dp, semi-transparent white
    val shimmerBrush = Brush.linearGradient(
        listOf(
            Color.White.copy(alpha = 0.4f),
            Color.White.copy(alpha = 0.4f)
        )
    )

    // Background and border come before both paddings, so the fill and outline cover the padded
    // area and the padding only insets the content. The two paddings stack to 24dp on the sides,
    // 24dp on top and 10dp on the bottom. A fill alpha of 0x60 is 96/255, about 38% white.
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

        // An alpha of 0xB3 is 179/255, about 70% white.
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
            // SrcIn tinting turns the icon black but keeps its alpha mask, so only its shape
            // shows. The text beside it labels the row, which is why contentDescription is null.
            Image(
                painter = painterResource(R.mipmap.ic_mirror_tlp_close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.Black, BlendMode.SrcIn)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(text = stringResource(R.string.common_turn_off), color = Color.Black, fontSize = 14.sp)
            // This weighted spacer takes the leftover width and pushes the indicator to the row's
            // end.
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
