/*
 * Provides two Compose dialogs for a device password: a six-digit entry dialog and a reset
 * countdown dialog. In the entry dialog, the typed digits are held in local state and fed by a 1
 * dp text field. The same state is mirrored into six display boxes, and OK passes it to onConfirm
 * only once all six digits are present. The caller controls the error text and which action button
 * appears; the dialog itself never clears what was typed. The countdown dialog lowers a number
 * once per second and calls onCountdownFinish at zero. In both dialogs, Cancel and dismissing the
 * window both call onCancel.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/**
 * Password input dialog for device additions and management
 * Layout:
 *   - Title
 *   - 6 individual password boxes (40x40)
 *   - Error message area (visible when error occurs)
 *   - Bottom button row: [Cancel] plus either [Reset] or [OK]
 *
 * @param title Dialog title
 * @param subtitle Optional subtitle text
 * @param errorMessage If non-empty, shows this message in red (red border around boxes)
 * @param showResetButton If true, shows a "Reset" button instead of "OK"
 * @param onConfirm Called with entered password when OK is pressed
 * @param onCancel Called when Cancel is pressed
 * @param onReset Called when Reset button is pressed (only when showResetButton=true)
 */
@Composable
fun DevicePasswordInputDialog(
    title: String = stringResource(id = R.string.password_input),
    subtitle: String? = null,
    errorMessage: String? = null,
    showResetButton: Boolean = false,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit,
    onReset: (() -> Unit)? = null
) {
    // The typed password lives only inside this composition. A new errorMessage from the caller
    // recomposes the dialog but keeps the digits already entered; they reset only when the dialog
    // leaves composition and is shown again.
    var password by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val proColors = ProTheme.colors

    // A null errorMessage and an empty one are treated the same, so passing "" clears the red
    // styling just as null does.
    val hasError = errorMessage != null && errorMessage.isNotEmpty()

    // Tapping outside the dialog or pressing back dismisses through onCancel, the same callback
    // the Cancel button uses.
    Dialog(onDismissRequest = onCancel) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(proColors.dialogContainer)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                text = title,
                color = proColors.dialogText,
                fontSize = 18.sp,
                modifier = Modifier.padding(bottom = if (subtitle != null) 8.dp else 20.dp)
            )

            // Subtitle (optional)
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = proColors.dialogText.copy(alpha = 0.6f),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 20.dp)
                )
            }

            // 6 password boxes
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Always draws exactly six boxes, whatever the password length. The filter on the
                // text field keeps the length at six or fewer, so index i never passes the last
                // box.
                for (i in 0..5) {
                    // Box i shows the digit at position i, or nothing once the password is
                    // shorter. For example, with "407" entered, boxes 0 to 2 show 4, 0 and 7, and
                    // boxes 3 to 5 stay empty.
                    val char = if (i < password.length) password[i].toString() else ""
                    // Each box's border switches between the error style and the normal style from
                    // hasError alone. All six boxes are therefore marked together, never one box
                    // on its own.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .border(
                                width = if (hasError) 2.dp else 1.dp,
                                color = if (hasError) Color(0xFFF5222D) else proColors.dialogDivider,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .background(proColors.dialogInputContainer, RoundedCornerShape(4.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Empty boxes get no Text child at all, so they show only the filled
                        // background and border.
                        if (char.isNotEmpty()) {
                            Text(
                                text = char,
                                color = proColors.dialogText,
                                fontSize = 18.sp
                            )
                        }
                    }
                }
            }

            // Hidden text field for keyboard input
            OutlinedTextField(
                value = password,
                onValueChange = { newValue ->
                    if (newValue.length <= 6 && newValue.all { it.isDigit() }) {
                        // An edit is accepted whole or not at all. Pasting "1234567", or typing a
                        // letter, leaves the previous value untouched instead of trimming or
                        // filtering the input. An empty string passes both checks, so deleting
                        // every digit is allowed.
                        password = newValue
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent
                )
            )

            // Auto-focus on composition
            LaunchedEffect(Unit) {
                // The focus request runs once, because the effect is keyed on Unit. It comes 100
                // ms after the effect starts, so the number keyboard opens without a tap. Later
                // recompositions, such as a new errorMessage, do not request focus again.
                kotlinx.coroutines.delay(100)
                focusRequester.requestFocus()
            }

            // Error message (visible when there's an error)
            if (!errorMessage.isNullOrEmpty()) {
                // Uses the same red as the box borders, so the message and the marked boxes match.
                Text(
                    text = errorMessage,
                    color = Color(0xFFF5222D),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 12.dp)
                )
            }

            // The 24 dp gap separates the buttons from whatever came last: the error text when
            // there is one, otherwise the hidden field.
            Spacer(modifier = Modifier.height(24.dp))

            // Bottom buttons: [Cancel] [Reset] or [Cancel] [OK]
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel
                Button(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                ) {
                    Text(
                        stringResource(id = R.string.dialog_cancel),
                        color = proColors.text,
                        fontSize = 16.sp
                    )
                }

                // Both buttons have weight 1f, so they split the width left after this 8 dp gap
                // equally.
                Spacer(modifier = Modifier.width(8.dp))

                // OK or Reset
                if (showResetButton && onReset != null) {
                    // Reset replaces OK only when both the flag is set and a callback is given.
                    // With showResetButton true but onReset null, OK is shown instead.
                    Button(
                        onClick = onReset,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                    ) {
                        Text(
                            stringResource(id = R.string.dialog_reset),
                            color = ProTheme.colors.text,
                            fontSize = 16.sp
                        )
                    }
                } else {
                    Button(
                        onClick = {
                            if (password.length == 6) {
                                // A press with fewer than six digits does nothing and gives no
                                // feedback. onConfirm therefore only ever receives a string of
                                // exactly six digits.
                                onConfirm(password)
                            }
                        },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                    ) {
                        Text(
                            stringResource(id = R.string.dialog_ok),
                            color = ProTheme.colors.text,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Password reset countdown dialog
 * Layout:
 *   - Danger icon (40x40, start-aligned)
 *   - Warning text
 *   - Large countdown number (48sp, bold)
 *   - Cancel button only
 */
@Composable
fun PasswordResetCountdownDialog(
    seconds: Int = 30,
    onCancel: () -> Unit,
    onCountdownFinish: () -> Unit
) {
    // seconds is read only on first composition. If the caller later passes a different value, the
    // running count is not restarted.
    var remaining by remember { mutableIntStateOf(seconds) }
    val proColors = ProTheme.colors

    // Keying the effect on remaining makes each decrement cancel this run and start a new one. The
    // count goes down by one per second until it reaches zero. For example, with seconds = 3 the
    // display goes 3, 2, 1, 0 over about three seconds, and then onCountdownFinish runs.
    LaunchedEffect(remaining) {
        if (remaining <= 0) {
            // At zero the effect stops, and remaining no longer changes, so onCountdownFinish runs
            // once for as long as the dialog stays shown. A seconds value of 0 or below calls it
            // at once.
            onCountdownFinish()
        } else {
            kotlinx.coroutines.delay(1000)
            // Cancelling the dialog, or removing it from composition, cancels the pending delay.
            // In that case no further decrement and no finish callback happen.
            remaining--
        }
    }

    // Dismissing the window calls onCancel, which stops the countdown only if the caller removes
    // this dialog in response.
    Dialog(onDismissRequest = onCancel) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(proColors.dialogContainer)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Danger icon
            Image(
                painter = painterResource(id = R.mipmap.ic_danger),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Start)
                    .padding(bottom = 12.dp)
            )

            // Warning text
            Text(
                text = stringResource(id = R.string.password_reset_wait),
                color = proColors.dialogText,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                modifier = Modifier.padding(bottom = 20.dp)
            )

            // Countdown number — large, bold, white
            Text(
                text = remaining.toString(),
                color = Color.White,
                fontSize = 48.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(vertical = 16.dp)
            )

            // Cancel button only
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // This is the only button, so the finish callback or onCancel is the only way the
                // countdown ends.
                Button(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                ) {
                    Text(
                        stringResource(id = R.string.dialog_cancel),
                        color = proColors.text,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}
