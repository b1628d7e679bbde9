package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

private suspend fun PressGestureScope.motorSettingPositionReleaseJob1(job1: MutableState<Job?>) {
    // A release and a cancelled press are handled alike: cancel, then clear.
    if (tryAwaitRelease()) {
        job1.value?.cancel()
        job1.value = null
    } else {
        job1.value?.cancel()
        job1.value = null
    }
}
