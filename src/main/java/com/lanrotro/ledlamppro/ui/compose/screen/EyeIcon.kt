/*
 * Shows a 24 dp white icon that switches between the eyes and noeyes drawables according to the
 * view model's preview flag.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.symphony.timing.TimingDataViewModel

/**
 * EyeIcon，用于显示眼睛图标
 */
internal class EyeIcon(private val viewModel: TimingDataViewModel) {
    @Composable
    operator fun invoke() {
        // Reading isPreview.value here subscribes this composable to that state, so changing the
        // flag recomposes it and swaps the drawable.
        val icon = if (viewModel.isPreview.value) R.drawable.eyes else R.drawable.noeyes
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
