/*
 * Holds app-wide loading state in a shared flow and shows a modal spinner during loading phases. A
 * collector started on the main scope at first use watches every emission. It cancels any pending
 * timer, and for LoadReady, LoadStart or Loading it starts a three-second timer that emits
 * TimeOut. LoadToast reads the same flow and shows the dialog only in those three phases, so any
 * other state hides it.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.lanrotro.ledlamppro.util.LogUtil

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object LoadingUtil {

    /**
     * With replay = 1, a collector that starts later, such as LoadToast, gets the latest state at
     * once.
     */
    val loadState: MutableSharedFlow<LoadState> = MutableSharedFlow(replay = 1)

    init {
        MainScope().launch {
            var timeOutJob: Job? = null
            loadState.collect { res ->
                LogUtil.d("TAG_TEMP/", "load:$res")
                run {
                    // Cancelling first makes each new emission reset the timer, so three loading
                    // emissions one second apart time out three seconds after the last one.
                    timeOutJob?.cancel()
                    when (res) {
                        LoadState.LoadReady,
                        LoadState.LoadStart,
                        LoadState.Loading -> {
                            // Report a timeout if loading has not moved on within 3 seconds
                            timeOutJob = launch(start = CoroutineStart.LAZY) {
                                delay(3000)
                                // TimeOut comes back through this collector and hits the else
                                // branch, so no new timer starts.
                                loadState.emit(LoadState.TimeOut)
                            }
                            timeOutJob?.start()
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun LoadToast() {
        // The initial value UnLoaded keeps the dialog hidden until the flow delivers a state.
        val loadStateData = loadState.collectAsState(initial = LoadState.UnLoaded)
        val load = loadStateData.value
        if (load == LoadState.LoadReady ||
            load == LoadState.LoadStart ||
            load == LoadState.Loading
        ) {
            // onDismissRequest does nothing, so the dialog stays up until the state leaves the
            // loading phases.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(),
                content = {
                    LoadingToast()
                }
            )
        }
    }
}

// The spinner card the loading dialog shows.
@Composable
private fun LoadingToast() {
    Box(Modifier.size(96.dp).background(Color(0xCC000000), RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Color.White)
    }
}
