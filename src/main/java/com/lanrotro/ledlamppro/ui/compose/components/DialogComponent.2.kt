package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.stair.LineOrderMode

/**
 * Lets the user pick a LineOrderMode; onLineSelected fires only on confirm, and cancel reports
 * nothing.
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
    // Seeded from mode only on first composition; a later change to mode is ignored while this
    // dialog stays composed. The nullable type is never used: no shown path sets curline to null.
    var curline by remember { mutableStateOf<LineOrderMode?>(mode) }
    CustomDialog(modifier = modifier, cancelText = cancelText, okText = defineText, onDismiss = onCancel, onConfirm = {
        if (curline != null) {
            // A delegated var cannot be smart-cast, so the null check above does not carry over
            // and !! is needed.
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

        // Rows follow the enum's declaration order, and each title is the raw constant name.
        val modes = remember { LineOrderMode.entries.toTypedArray() }
        for (line in modes){
            Spacer(modifier = Modifier.height(20.dp))

            // Only a check selects; an uncheck is ignored, so the list acts like radio buttons and
            // one mode always stays selected.
            TextCheckItem(text = line.name, checked = curline==line,
                onCheckedChange = {
                    if (it) curline = line
                })
        }


        Spacer(modifier = Modifier.height(20.dp))
    }
}
