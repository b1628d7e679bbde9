/*
 * Builds a text-entry dialog. EditDialogView keeps the typed text in its own state and passes it
 * to ok when confirm fires, while EditTextField draws a rounded, filled input that focuses itself
 * and raises the soft keyboard shortly after it appears. Text flows from BasicTextField through
 * EditTextField's onValueChange into editText, then comes back down as value, which decides
 * whether the placeholder is drawn. Both levels seed their state only from the value they first
 * receive.
 */
package com.lanrotro.ledlamppro.ui.compose.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import kotlinx.coroutines.delay

/**
 * Dismiss goes to cancel, while ok receives the current edited text rather than the original
 * value.
 */
@Composable
fun EditDialogView(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.home_input_rename),
    desc: String? = null,
    placeString: String? = null,
    value: String,
    cancelText: String = stringResource(R.string.cancel),
    okText: String = stringResource(R.string.define),
    cancel: () -> Unit,
    ok: (text: String) -> Unit
) {
    // Seeded once from value, so a different value passed later does not reset what the user has
    // typed.
    var editText by remember { mutableStateOf(value) }
    // Keyed on ok so that a new callback gets a new lambda. The lambda reads editText at click
    // time, so it sends the latest text: typing "Lamp" over "123" sends "Lamp".
    val onOkClick = remember(ok) { { ok.invoke(editText) } }

    CustomDialog(
        modifier = modifier,
        title = title,
        cancelText = cancelText,
        okText = okText,
        onDismiss = cancel,
        onConfirm = onOkClick
    ) {
        Spacer(Modifier.height(16.dp))

        // Without desc the two 16 dp spacers still stack, leaving 32 dp above the field.
        if (desc != null) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                color = ProTheme.colors.text,
                text = desc,
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.height(16.dp))

        EditTextField(
            modifier = Modifier.height(36.dp),
            value = editText,
            style = LocalTextStyle.current.copy(color = ProTheme.colors.text, fontSize = 14.sp),
            onValueChange = {
                editText = it
            },
            placeholder = {
                if (placeString != null) Text(
                    text = placeString,
                    color = ProTheme.colors.text,
                    fontSize = 14.sp
                )
            }
        )

        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Wraps BasicTextField with a clipped background, horizontal padding, auto-focus and a placeholder
 * slot. The caller's value only seeds the local state and drives the placeholder check.
 */
@Composable
fun EditTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (value: String) -> Unit,

    style: TextStyle = LocalTextStyle.current,
    transformation: VisualTransformation = VisualTransformation.None,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,

    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,

    containerColor: Color = ProTheme.colors.dialogInputContainer,
    placeholder: @Composable () -> Unit = {}
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(containerColor)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.CenterStart
    ) {


        val focusRequester = remember { FocusRequester() }
        val softKeyboard = LocalSoftwareKeyboardController.current

        // Short pause before focusing so the field is attached, then raise the keyboard.
        LaunchedEffect(Unit) {
            delay(100)
            focusRequester.requestFocus()
            softKeyboard?.show()
        }


        // The cursor starts after the last character, so "123" gives selection 3. The value is
        // held locally so the selection survives recomposition, and later values from the caller
        // are not copied in.
        var textFieldValue by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
        // Drawn before the field inside the Box, so the text field overlays it. It disappears once
        // the parent passes back non-blank text, and text made only of whitespace still shows it.
        if (value.isBlank()) placeholder()

        // Local state is updated first so cursor and selection are kept, then only the plain
        // string is passed up.
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
            ,
            value = textFieldValue,
            onValueChange = {
                textFieldValue = it
                onValueChange.invoke(it.text)
            },

            textStyle = style,
            keyboardOptions = options,
            keyboardActions = actions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = transformation,
            cursorBrush = SolidColor(ProTheme.colors.text)
        )
    }
}

/**
 * Shows the dialog seeded with "123", with no-op callbacks and the default title and button
 * strings.
 */
@Composable
private fun EditTextFieldPreview() {
    EditDialogView(value = "123", cancel = {}, ok = {}, )
}
