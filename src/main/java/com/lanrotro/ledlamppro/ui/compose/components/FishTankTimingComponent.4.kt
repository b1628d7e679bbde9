package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R

/**
 * leftText is shown as the centred title, not in the left slot. Both click handlers are required,
 * but rightText only decides what the right slot shows.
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
        // The 0.2 / 0.6 / 0.2 weights give both side slots equal width, so the title stays centred
        // whatever the sides contain.
        Box(modifier = Modifier.weight(0.2f), contentAlignment = Alignment.CenterStart) {
            // Clicks give no ripple because indication is null. Role.Button still exposes the icon
            // as a button to accessibility services.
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
            // Kept to one line with an ellipsis. A long title is cut within its 60% slot, less
            // 16dp padding per side.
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
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .background(
                        if (rightText.isNotEmpty()) {
                            // ARGB 0x60 alpha gives about 38% white behind text.
                            Color(0x60FFFFFF)
                        } else {
                            // Fully transparent, so the edit icon gets no background.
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
