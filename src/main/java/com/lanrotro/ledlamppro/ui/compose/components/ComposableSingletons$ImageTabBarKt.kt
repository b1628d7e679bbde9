/*
 * Caches three composable lambdas for tab-bar use: one taking the list of TabPosition values, one
 * that only performs the skip check, and one that renders ImageTabBar with a fixed list of six
 * drawable resources.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.lanrotro.ledlamppro.R

object `ComposableSingletons$ImageTabBarKt` {
  /**
   * Receives the tab positions but ignores them, so this slot draws nothing.
   */
  internal var lambda_1: Function3<List<TabPosition>, Composer, Int, Unit> = composableLambdaInstance(-1999528990,
      false, { positions: List<TabPosition>, composer: Composer, changed: Int ->  })
      as Function3<List<TabPosition>, Composer, Int, Unit>

  internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1009480643, false,
      { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }) as Function2<Composer, Int, Unit>

  internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(147651807, false,
      { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // A new ArrayList of the six drawables is built each time this branch runs, and 0 is passed
      // as the second argument.
      ImageTabBar(arrayListOf(R.drawable.left, R.drawable.right,
          R.drawable.fixed, R.drawable.down, R.drawable.up, R.drawable.flashing), 0, null,
          composer, 8, 6)
    }
  }) as Function2<Composer, Int, Unit>
}
