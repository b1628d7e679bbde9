package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R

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
    // The first padding sits outside the background, leaving a 15dp margin around the card. The
    // second sits inside it, insetting the content by horizontalPadding.
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .background(colors.containerColor, RoundedCornerShape(15.dp))
            .padding(horizontal = horizontalPadding)
    ) {
        // With no title there is no top spacer, so the content starts at the card's top edge.
        if (title != null) {
            Spacer(Modifier.height(24.dp))
            Text(
                title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colors.titleColor,
                fontSize = 16.sp
            )
        }
        content()
        HorizontalDivider(color = colors.dividerColor)
        Row(
            Modifier
                .fillMaxWidth()
                .height(46.dp),
            Arrangement.Center,
            Alignment.Top
        ) {
            // Equal weights give each button half of the width that remains after the divider.
            TextButton(onDismiss, modifier = Modifier.weight(1f)) {
                Text(cancelText, color = colors.leftTextColor)
            }
            // The divider sits between the two buttons and is bounded by the row's fixed 46dp
            // height.
            VerticalDivider(color = colors.dividerColor)
            TextButton(onConfirm, modifier = Modifier.weight(1f)) {
                // The ok label is painted with a brush rather than a single colour.
                Text(okText, style = TextStyle(brush = colors.rightTextBrush))
            }
        }
    }
}
