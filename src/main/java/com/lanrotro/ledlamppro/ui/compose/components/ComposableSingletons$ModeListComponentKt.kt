/*
 * Caches one composable lambda whose body only checks whether it may skip; in both branches it
 * emits nothing.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$ModeListComponentKt` {
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1263943933, false,
      { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }) as Function2<Composer, Int, Unit>
}
