package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

private suspend fun PressGestureScope.motorSettingPositionReleaseJob2(job2: MutableState<Job?>) {
    // A release and a cancelled press are handled alike: cancel, then clear.
    if (tryAwaitRelease()) {
        job2.value?.cancel()
        job2.value = null
    } else {
        job2.value?.cancel()
        job2.value = null
    }
}
