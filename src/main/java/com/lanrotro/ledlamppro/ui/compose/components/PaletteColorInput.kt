/*
 * Handles input for one palette color, where a hex text field and per-channel step and value
 * controls all write the red, green and blue values held in three shared MutableIntState objects.
 * Each handler then reports the resulting triple through onColorChange. The hex field's handler
 * branches on the focus flag, so the first click fills the text from the current channels and the
 * next click parses it back. Channel handlers pick red for 0, green for 1 and blue for any other
 * index.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.text.HexFormat

private fun getRedTemp(state: MutableIntState): Int = state.intValue

private fun getGreenTemp(state: MutableIntState): Int = state.intValue

private fun getBlueTemp(state: MutableIntState): Int = state.intValue

private fun getTextValue(state: MutableState<TextFieldValue>): TextFieldValue = state.value

private fun getHasFocus(state: MutableState<Boolean>): Boolean = state.value

private fun setHasFocus(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getIsEditing(state: MutableState<Boolean>): Boolean = state.value

private fun setIsEditing(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// First tap focuses the hex field and fills it with the current color; the next tap
// applies a six-digit hex value, or restores the current color if the input is incomplete.
private fun onHexFieldClick(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onColorChange: (Triple<Int, Int, Int>) -> Unit,
    hasFocus: MutableState<Boolean>,
    redTemp: MutableIntState,
    greenTemp: MutableIntState,
    blueTemp: MutableIntState,
    text: MutableState<TextFieldValue>
) {
    // The focus flag is only read here, so the caller's focus tracking must keep it current for
    // the two-click flow to alternate.
    if (!getHasFocus(hasFocus)) {
        focusRequester.requestFocus()
        keyboardController?.show()
        setTextValue(
            text,
            TextFieldValue(
                text = getRedTemp(redTemp).toHexString() + getGreenTemp(greenTemp).toHexString() +
                    getBlueTemp(blueTemp).toHexString(),
                selection = TextRange(getTextValue(text).text.length)
            )
        )
    } else {
        // Focus is cleared before the text is checked, so the field loses focus whether or not the
        // input is accepted.
        focusManager.clearFocus()
        val hex = getTextValue(text).text
        // Only exactly six characters are parsed, each pair read as base 16, so "0AFF00" gives red
        // 10, green 255 and blue 0. Any other length leaves the channels as they were and rewrites
        // the field from them with the cursor at the start.
        if (hex.length == 6) {
            setRedTemp(redTemp, hex.substring(0, 2).toInt(16))
            setGreenTemp(greenTemp, hex.substring(2, 4).toInt(16))
            setBlueTemp(blueTemp, hex.substring(4, 6).toInt(16))
        } else {
            setTextValue(
                text,
                TextFieldValue(
                    text = getRedTemp(redTemp).toHexString() + getGreenTemp(greenTemp).toHexString() +
                        getBlueTemp(blueTemp).toHexString(),
                    selection = TextRange(0)
                )
            )
        }
        // Runs in both branches, so the listener is called even when the text was rejected and the
        // channels did not change.
        onColorChange(Triple(getRedTemp(redTemp), getGreenTemp(greenTemp), getBlueTemp(blueTemp)))
    }
}

// Channel index: 0 = red, 1 = green, anything else = blue.
private fun onChannelDecrement(
    channel: Int,
    value: Int,
    onColorChange: (Triple<Int, Int, Int>) -> Unit,
    redTemp: MutableIntState,
    greenTemp: MutableIntState,
    blueTemp: MutableIntState
) {
    when (channel) {
        // Decrements are clamped at 0, so pressing again at zero keeps the channel at zero.
        0 -> setRedTemp(redTemp, (getRedTemp(redTemp) - 1).coerceAtLeast(0))
        1 -> setGreenTemp(greenTemp, (value - 1).coerceAtLeast(0))
        else -> setBlueTemp(blueTemp, (getBlueTemp(blueTemp) - 1).coerceAtLeast(0))
    }
    onColorChange(Triple(getRedTemp(redTemp), getGreenTemp(greenTemp), getBlueTemp(blueTemp)))
}

private fun onChannelIncrement(
    channel: Int,
    onColorChange: (Triple<Int, Int, Int>) -> Unit,
    redTemp: MutableIntState,
    greenTemp: MutableIntState,
    blueTemp: MutableIntState
) {
    when (channel) {
        // Increments are clamped at 255, the largest value two hex digits can show.
        0 -> setRedTemp(redTemp, (getRedTemp(redTemp) + 1).coerceAtMost(255))
        1 -> setGreenTemp(greenTemp, (getGreenTemp(greenTemp) + 1).coerceAtMost(255))
        else -> setBlueTemp(blueTemp, (getBlueTemp(blueTemp) + 1).coerceAtMost(255))
    }
    onColorChange(Triple(getRedTemp(redTemp), getGreenTemp(greenTemp), getBlueTemp(blueTemp)))
}

private fun onChannelValueChange(
    channel: Int,
    onColorChange: (Triple<Int, Int, Int>) -> Unit,
    redTemp: MutableIntState,
    greenTemp: MutableIntState,
    blueTemp: MutableIntState,
    newValue: Int
) {
    when (channel) {
        // newValue is stored without clamping, so callers must keep it within 0 to 255 for the hex
        // text to stay two digits per channel.
        0 -> setRedTemp(redTemp, newValue)
        1 -> setGreenTemp(greenTemp, newValue)
        else -> setBlueTemp(blueTemp, newValue)
    }
    onColorChange(Triple(getRedTemp(redTemp), getGreenTemp(greenTemp), getBlueTemp(blueTemp)))
}

// Upper-case hex without leading zeros, padded to at least two digits.
@OptIn(ExperimentalStdlibApi::class)
private fun Int.toHexString(): String {
    // The format writes upper-case digits and drops leading zeros, so values below 16 come out as
    // a single digit.
    val hex = toHexString(
        HexFormat {
            upperCase = true
            number.removeLeadingZeros = true
        }
    )
    // Pads a single digit back to two, so 10 formats as "A" and becomes "0A", while 255 stays
    // "FF".
    return if (hex.length == 1) "0$hex" else hex
}
