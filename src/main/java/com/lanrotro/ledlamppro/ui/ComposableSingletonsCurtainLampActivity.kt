/*
 * Holds two composable lambdas, with lambda2 rendering lambda1 inside ProTheme so the loading
 * toast is drawn under that theme.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.Composable
import com.lanrotro.ledlamppro.ui.compose.components.LoadingUtil
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.currentIsLampLS

object ComposableSingletonsCurtainLampActivity {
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
