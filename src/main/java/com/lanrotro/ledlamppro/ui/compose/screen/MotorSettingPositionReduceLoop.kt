/*
 * Steps the motor position down by 10 roughly every 100 ms until the coroutine running it is
 * cancelled.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import com.lanrotro.ledlamppro.ui.viewmodel.MotorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.motorSettingPositionReduceLoop(viewModel: MotorViewModel) {
    while (isActive) {
        viewModel.setPositionReduceMany(10)
        delay(100)
    }
}
