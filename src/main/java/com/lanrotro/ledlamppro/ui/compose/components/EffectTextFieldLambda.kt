/*
 * Captures all arguments of one EffectTextField call so that the call can be run later as a
 * (Composer?, Int) function. The text, its style, transformation, keyboard settings, line limits,
 * label, size and flags are fixed when the object is built. Each run replays these values. User
 * edits leave only through onValueChange, and the text this object shows does not change until a
 * new object is built with the new value.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

class EffectTextFieldLambda(
    private val modifier: Modifier,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val textStyle: TextStyle,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val minLines: Int,
    private val maxLines: Int,
    private val label: @Composable () -> Unit,
    private val width: Int,
    private val height: Int,
    private val flags: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * composer and changed are taken from the caller each time and passed through untouched. All
     * fourteen captured values go to EffectTextField by name, so their order here does not need to
     * match the declaration order.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        EffectTextField(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            textStyle = textStyle,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            minLines = minLines,
            maxLines = maxLines,
            label = label,
            width = width,
            height = height,
            flags = flags,
            composer = composer,
            changed = changed
        )
    }
}
