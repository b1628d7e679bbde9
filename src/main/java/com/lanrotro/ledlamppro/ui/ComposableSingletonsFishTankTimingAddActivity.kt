/*
 * Shares one composable typed as a navigation destination body, taking an AnimatedContentScope
 * receiver and the back-stack entry.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ComposableSingletonsFishTankTimingAddActivity {
    // Navigation destination that renders nothing
    val emptyDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    }
}
