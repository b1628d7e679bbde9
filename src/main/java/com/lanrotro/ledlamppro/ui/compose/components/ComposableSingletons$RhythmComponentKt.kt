/*
 * Caches one composable lambda that takes an Int index, ignores it, and only checks whether it may
 * skip, emitting nothing either way.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$RhythmComponentKt` {
  internal var lambda_1: Function3<Int, Composer, Int, Unit> = composableLambdaInstance(-198783367,
      false, { index: Int, composer: Composer, changed: Int ->
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }) as Function3<Int, Composer, Int, Unit>
}
