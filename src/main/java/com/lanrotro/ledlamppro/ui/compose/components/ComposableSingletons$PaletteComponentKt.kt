/*
 * Caches one composable lambda that renders RebackRgbView with zeros for its first three arguments
 * and null for the next two, skipping when the change flags allow.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$PaletteComponentKt` {
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-896445483, false,
      { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      RebackRgbView(0, 0, 0, null, null, composer, 0, 31)
    }
  }) as Function2<Composer, Int, Unit>
}
