/*
 * Waits two seconds in a coroutine, then sets the delete-color tip flag to false, which hides it.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun resetDeleteColorDialogTip(deleteColorDialogTip: MutableState<Boolean>) {
    delay(2000)
    deleteColorDialogTip.value = false
}
