/*
 * Suspends for two seconds, then clears the add-color tip flag so the tip hides.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun resetAddColorDialogTip(addColorDialogTip: MutableState<Boolean>) {
    delay(2000)
    addColorDialogTip.value = false
}
