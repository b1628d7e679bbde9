package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushB
import com.lanrotro.ledlamppro.ui.compose.theme.brushG
import com.lanrotro.ledlamppro.ui.compose.theme.brushR

/**
 * RGB colour picker: a colour swatch, a hex entry field with an edit button,
 * and a row with step buttons and a progress bar for each of red, green and blue.
 */
@Composable
fun RGBProgressView(
    modifier: Modifier = Modifier,
    initialRed: Int = 255,
    initialGreen: Int = 0,
    initialBlue: Int = 99,
    containerColor: Color = ProTheme.colors.iconContainer,
    onColorChange: (Triple<Int, Int, Int>) -> Unit
) {
    // Seeded once per composition. `remember` has no keys here, so later changes to initialRed do
    // not reset a channel the user has already moved.
    val redState = remember { mutableIntStateOf(initialRed) }
    val greenState = remember { mutableIntStateOf(initialGreen) }
    val blueState = remember { mutableIntStateOf(initialBlue) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Swatch for the current colour; `Color(red, green, blue)` takes each channel as an
            // Int in 0..255.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        Color(
                            red = redState.intValue,
                            green = greenState.intValue,
                            blue = blueState.intValue
                        )
                    )
            )
            Spacer(Modifier.width(12.dp))
            // These reads are the keys for the hex text below, so any change to a channel rebuilds
            // the field text.
            val red = redState.intValue
            val green = greenState.intValue
            val blue = blueState.intValue

            // Keyed on all three channels, so a step button, a bar drag or a committed entry
            // replaces whatever is typed. The cursor is placed at the end of the new text.
            val hexTextState = remember(red, green, blue) {
                val hex = red.toHexString() + green.toHexString() + blue.toHexString()
                mutableStateOf(TextFieldValue(hex, TextRange(hex.length)))
            }
            // Tracks whether the hex field holds focus; the edit button uses it to choose between
            // opening and committing the entry.
            val isFocused = remember { mutableStateOf(false) }
            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current
            val enable = remember { mutableStateOf(false) }
            Text(
                text = "HEX:",
                color = ProTheme.colors.dialogText,
                fontSize = 14.sp
            )
            // The field only accepts text; the colour changes only on Done or the edit button.
            BasicTextField(
                value = hexTextState.value,
                onValueChange = { value ->
                    // Accept at most six characters, either blank or hex digits only
                    if (value.text.length < 7) {
                        // Blank is allowed so the user can clear the field before typing a new
                        // value.
                        if (value.text.isBlank()) hexTextState.value = value
                        // Only hex digits get through, so a six-character entry always parses to
                        // three values in 0..255.
                        if (Regex("^[0-9a-fA-F]+$").matches(value.text)) hexTextState.value = value
                    }
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        isFocused.value = it.isFocused
                    },
                textStyle = TextStyle(
                    color = ProTheme.colors.dialogText,
                    fontSize = 14.sp
                ),
                keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (hexTextState.value.text.length == 6) {
                            // The six digits are read as three pairs: "FF0063" gives red 255,
                            // green 0, blue 99.
                            redState.intValue = hexTextState.value.text.subSequence(
                                startIndex = 0,
                                endIndex = 2
                            ).toString().toInt(16)
                            greenState.intValue = hexTextState.value.text.subSequence(
                                startIndex = 2,
                                endIndex = 4
                            ).toString().toInt(16)
                            blueState.intValue = hexTextState.value.text.subSequence(
                                startIndex = 4,
                                endIndex = 6
                            ).toString().toInt(16)
                        } else {
                            // Any other length is not applied. The field goes back to the current
                            // colour with the cursor at the start.
                            val current = redState.intValue.toHexString() + greenState.intValue.toHexString() + blueState.intValue.toHexString()
                            hexTextState.value = TextFieldValue(
                                text = current,
                                selection = TextRange(0)
                            )
                        }
                        onColorChange(
                            Triple(
                                redState.intValue,
                                greenState.intValue,
                                blueState.intValue
                            ))
                        focusManager.clearFocus()
                    }
                )
            )
            // Pushes the edit button to the far end of the row.
            Spacer(modifier = Modifier.weight(1.0f))
            Image(
                painter = painterResource(R.mipmap.ic_edit_transparent),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(containerColor)
                    .clickable(
                        onClick = {
                            if (isFocused.value) {
                                // The edit button toggles. When the field is focused, it commits
                                // the entry the same way Done does and also hides the keyboard.
                                focusManager.clearFocus()
                                keyboardController?.hide()
                                // Same rule as Done: exactly six digits are split into pairs, and
                                // any other length reverts to the current colour.
                                if (hexTextState.value.text.length == 6) {
                                    redState.intValue = hexTextState.value.text.subSequence(
                                        startIndex = 0,
                                        endIndex = 2
                                    ).toString().toInt(16)
                                    greenState.intValue = hexTextState.value.text.subSequence(
                                        startIndex = 2,
                                        endIndex = 4
                                    ).toString().toInt(16)
                                    blueState.intValue = hexTextState.value.text.subSequence(
                                        startIndex = 4,
                                        endIndex = 6
                                    ).toString().toInt(16)
                                } else {
                                    val cur =
                                        redState.intValue.toHexString() + greenState.intValue.toHexString() + blueState.intValue.toHexString()
                                    hexTextState.value = TextFieldValue(
                                        text = cur,
                                        selection = TextRange(0)
                                    )
                                }
                                // Fires even when the entry was reverted, so the listener may get
                                // the unchanged colour.
                                onColorChange(
                                    Triple(
                                        redState.intValue,
                                        greenState.intValue,
                                        blueState.intValue
                                    )
                                )
                            } else {
                                // When the field is not focused, the button moves focus into it
                                // and opens the keyboard.
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            }
                        })
                    .padding(6.dp),
                colorFilter = ColorFilter.tint(ProTheme.colors.icon)
            )
        }
        // One block per channel: index 0 is red, 1 is green and 2 is blue. The `else` branches
        // below cannot be reached.
        repeat(3) { index ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Vertical spacing sets the gap between the channel blocks.
                Spacer(Modifier.height(24.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = when (index) {
                            0 -> "R"
                            1 -> "G"
                            2 -> "B"
                            else -> ""
                        },
                        color = ProTheme.colors.dialogText
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(containerColor)
                            .clickable(onClick = {
                                when (index) {
                                    // Stops at 0. The early return also skips onColorChange, so
                                    // pressing at the lower bound reports nothing.
                                    0 -> if (redState.intValue < 1) return@clickable else redState.intValue =
                                        redState.intValue - 1

                                    // Same lower bound of 0 for green.
                                    1 -> if (greenState.intValue < 1) return@clickable else greenState.intValue =
                                        greenState.intValue - 1

                                    // Same lower bound of 0 for blue.
                                    2 -> if (blueState.intValue < 1) return@clickable else blueState.intValue =
                                        blueState.intValue - 1
                                }
                                onColorChange(
                                    Triple(
                                        redState.intValue,
                                        greenState.intValue,
                                        blueState.intValue
                                    )
                                )
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "-",
                            color = ProTheme.colors.icon,
                            fontSize = 18.sp
                        )
                    }
                    Spacer(Modifier.width(16.dp))
                    // Fixed width keeps the minus and plus buttons in place as the value goes from
                    // one to three digits.
                    Text(
                        text = when (index) {
                            0 -> redState.intValue.toString()
                            1 -> greenState.intValue.toString()
                            2 -> blueState.intValue.toString()
                            else -> ""
                        },
                        modifier = Modifier.width(35.dp),
                        color = ProTheme.colors.dialogText,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.width(16.dp))
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(containerColor)
                            .clickable(onClick = {
                                when (index) {
                                    // Stops at 255, since only values up to 254 are incremented.
                                    // The early return skips the callback at the bound.
                                    0 -> if (redState.intValue > 254) return@clickable else redState.intValue =
                                        redState.intValue + 1

                                    // Same upper bound of 255 for green.
                                    1 -> if (greenState.intValue > 254) return@clickable else greenState.intValue =
                                        greenState.intValue + 1

                                    // Same upper bound of 255 for blue.
                                    2 -> if (blueState.intValue > 254) return@clickable else blueState.intValue =
                                        blueState.intValue + 1
                                }
                                onColorChange(
                                    Triple(
                                        redState.intValue,
                                        greenState.intValue,
                                        blueState.intValue
                                    )
                                )
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "+",
                            color = ProTheme.colors.icon,
                            fontSize = 18.sp
                        )
                    }
                }
                Spacer(Modifier.height(17.dp))
                // The bar shows one channel, but it also gets the combined colour of all three.
                NewBaseRgbProgressBar(
                    progress = when (index) {
                        0 -> redState.intValue
                        1 -> greenState.intValue
                        2 -> blueState.intValue
                        else -> 0
                    },
                    brush = when (index) {
                        0 -> brushR
                        1 -> brushG
                        2 -> brushB
                        else -> brushR
                    },
                    color = Color(
                        red = redState.intValue,
                        green = greenState.intValue,
                        blue = blueState.intValue
                    ),
                    onProgress = {
                        when (index) {
                            // The bar's value is stored as given and then reported with the other
                            // two channels.
                            0 -> redState.intValue = it
                            1 -> greenState.intValue = it
                            2 -> blueState.intValue = it
                        }
                        onColorChange(
                            Triple(
                                redState.intValue,
                                greenState.intValue,
                                blueState.intValue
                            )
                        )
                    }
                )
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}
