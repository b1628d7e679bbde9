/*
 * Keeps a pair of reusable composables: lambda1 conditionally shows the loading toast, and lambda2
 * hosts lambda1 as ProTheme content.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.Composable
import com.lanrotro.ledlamppro.ui.compose.components.LoadingUtil
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.currentIsLampLS

object ComposableSingletonsCurtainLampJointScreenActivity {
    val lambda1: @Composable () -> Unit = {
        if (currentIsLampLS()) {
            LoadingUtil.LoadToast()
        }
    }

    val lambda2: @Composable () -> Unit = {
        ProTheme(
            content = lambda1
        )
    }
}
