/*
 * Caches two item-content lambdas for lazy lists that each render one ImageComponent, differing
 * only in the boolean second argument, which is false in the first and true in the second.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$ImageComponentKt` {
  internal var lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(835038153, false,
      { item: LazyItemScope, composer: Composer, changed: Int ->
    if ((changed and 0x51) == 16 && composer.skipping) {
      // Reached only when the change flags report no relevant change and the composer allows
      // skipping; the group's previous output is kept.
      composer.skipToGroupEnd()
    } else {
      ImageComponent(null, false, 0, 0, null, 0.0f, null, 0L, null, composer, 3120, 501)
    }
  }) as Function3<LazyItemScope, Composer, Int, Unit>

  internal var lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(2120536754, false,
      { item: LazyItemScope, composer: Composer, changed: Int ->
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      ImageComponent(null, true, 0, 0, null, 0.0f, null, 0L, null, composer, 3120, 501)
    }
  }) as Function3<LazyItemScope, Composer, Int, Unit>
}
