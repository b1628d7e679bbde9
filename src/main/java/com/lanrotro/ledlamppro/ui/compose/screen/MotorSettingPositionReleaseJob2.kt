/*
 * Waits for the press to end, then cancels the stored long-press job and clears it to null, the
 * same way whether released or cancelled.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

private suspend fun PressGestureScope.motorSettingPositionReleaseAddJob(longPressJob: MutableState<Job?>) {
    if (tryAwaitRelease()) {
        longPressJob.value?.cancel()
        longPressJob.value = null
    } else {
        longPressJob.value?.cancel()
        longPressJob.value = null
    }
}
