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
    // The selected brush replaces the normal brush only while a key is held down.
    val selectedItemBrush = ProTheme.colors.selectedItemBrush
    
    // The modifier order matters. The outer 15dp is a margin outside the clipped background, and
    // the inner 24dp pads the content inside it.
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
            for (i in 0 until 3) {
                // remember is called once per loop pass, so each of the three keys gets its own
                // pressed state. The loop count is fixed, which keeps that order stable between
                // recompositions.
                val state = remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .height(28.dp)
                        .weight(1f)
                        .clip(CircleShape)
                        .background(brush = if(state.value) selectedItemBrush else brush)
                        .pointerInput(Unit) {
                            // onPress sets the pressed look as soon as a finger goes down. A tap
                            // clears it and sends mode 1, and a long press clears it and sends
                            // mode 2. The key index is 0-based, so F1 is 0 and F3 is 2.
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
            for (i in 0 until 3) {
                val state = remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .height(28.dp)
                        .weight(1f)
                        .clip(CircleShape)
                        .background(brush = if(state.value) selectedItemBrush else brush)
                        .pointerInput(Unit) {
                            // Second-row keys are offset by 3, so F4 sends 3 and F6 sends 5. This
                            // matches the 0-based index used in the first row.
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
                    // The label is 1-based, so it reads one higher than the index passed to
                    // sendCmd (F4 is sent as 3).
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
            // The button only calls onDismiss and never sends a key command.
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
