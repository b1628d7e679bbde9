/*
 * Holds eleven composable lambdas, each built once through composableLambdaInstance and kept in a
 * field of a singleton object. The same instance can then be handed to composables on every
 * recomposition instead of a new lambda being allocated each time. Seven of them take only the
 * Composer and change flags, and four also take a leading Int index. All of their bodies are
 * empty, so invoking any of them emits nothing.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$EffectComponentKt` {
  /**
   * The first argument is a fixed key identifying this lambda's group to the runtime, and false
   * marks it as not tracked; every field below follows the same pattern.
   */
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(907732304, false,
      { composer: Composer, changed: Int ->  }) as Function2<Composer, Int, Unit>

  internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(319999512, false,
      { composer: Composer, changed: Int ->  }) as Function2<Composer, Int, Unit>

  /**
   * The Int comes before the Composer, so the lambda fits slots that pass an item index; the body
   * ignores it.
   */
  internal var lambda_3: Function3<Int, Composer, Int, Unit> = composableLambdaInstance(75130356, false,
      { index: Int, composer: Composer, changed: Int ->  }) as Function3<Int, Composer, Int, Unit>

  internal var lambda_4: Function3<Int, Composer, Int, Unit> = composableLambdaInstance(-790901411, false,
      { index: Int, composer: Composer, changed: Int ->  }) as Function3<Int, Composer, Int, Unit>

  internal var lambda_5: Function3<Int, Composer, Int, Unit> = composableLambdaInstance(1093303800, false,
      { index: Int, composer: Composer, changed: Int ->  }) as Function3<Int, Composer, Int, Unit>

  internal var lambda_6: Function3<Int, Composer, Int, Unit> = composableLambdaInstance(538377839, false,
      { index: Int, composer: Composer, changed: Int ->  }) as Function3<Int, Composer, Int, Unit>

  internal var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(-1419513854, false,
      { composer: Composer, changed: Int ->  }) as Function2<Composer, Int, Unit>

  internal var lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(-295465095, false,
      { composer: Composer, changed: Int ->  }) as Function2<Composer, Int, Unit>

  internal var lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(2047132960, false,
      { composer: Composer, changed: Int ->  }) as Function2<Composer, Int, Unit>

  internal var lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(1363909513, false,
      { composer: Composer, changed: Int ->  }) as Function2<Composer, Int, Unit>

  internal var lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(232735072, false,
      { composer: Composer, changed: Int ->  }) as Function2<Composer, Int, Unit>
}
