/*
 * Caches two identical composable lambdas that each show a MusicControllerComponent driven by
 * local state. Each keeps a progress value in a remembered MutableFloatState and a remembered
 * callback that writes to it. The current value is read during composition and handed to the
 * controller along with the callback, so changing the progress triggers a recomposition that
 * passes the new value back in. The MusicModel and the SHUFFLE play mode are fixed.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableFloatStateOf
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.model.MusicModel

object `ComposableSingletons$MusicComponentKt` {
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(780231957, false,
      { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      composer.startReplaceableGroup(-157148460)
      // The Empty sentinel means this slot has no stored value yet, which happens only on the
      // group's first composition; later passes get back the same state object.
      val remembered = composer.rememberedValue()
      val state: MutableFloatState
      if (remembered === Composer.Companion.Empty) {
        val created = mutableFloatStateOf(0.0f)
        composer.updateRememberedValue(created)
        state = created
      } else {
        state = remembered as MutableFloatState
      }
      composer.endReplaceableGroup()
      // Reading floatValue here subscribes this lambda to the state, so a write through the
      // callback schedules recomposition; for example, calling it with 0.4f makes progress 0.4f on
      // the next pass.
      val progress = state.floatValue
      val model = MusicModel(null, null, null, 100L, null, null, null, null, false, 0, 1015, null)
      val playMode = AppConstant.PlayModeEnum.SHUFFLE
      composer.startReplaceableGroup(-157140703)
      var rememberedCallback = composer.rememberedValue()
      if (rememberedCallback === Composer.Companion.Empty) {
        // Created only once, the callback closes over the state from the first composition, which
        // is the same remembered object returned later, so it keeps writing to the value read
        // above.
        rememberedCallback = { value: Float ->
          state.floatValue = value
        }
        composer.updateRememberedValue(rememberedCallback)
      }
      val onProgressChange = rememberedCallback as Function1<Float, Unit>
      composer.endReplaceableGroup()
      MusicControllerComponent(null, playMode, false, false, progress, onProgressChange, model,
          null, null, null, null, null, null, composer, 2293808, 0, 8077)
    }
  }) as Function2<Composer, Int, Unit>

  internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1248082986, false,
      { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      composer.startReplaceableGroup(1350423317)
      // Same remember pattern as the first lambda, under its own group keys, so the two lambdas
      // keep separate progress states.
      val remembered = composer.rememberedValue()
      val state: MutableFloatState
      if (remembered === Composer.Companion.Empty) {
        val created = mutableFloatStateOf(0.0f)
        composer.updateRememberedValue(created)
        state = created
      } else {
        state = remembered as MutableFloatState
      }
      composer.endReplaceableGroup()
      val progress = state.floatValue
      val model = MusicModel(null, null, null, 100L, null, null, null, null, false, 0, 1015, null)
      val playMode = AppConstant.PlayModeEnum.SHUFFLE
      composer.startReplaceableGroup(1350431074)
      var rememberedCallback = composer.rememberedValue()
      if (rememberedCallback === Composer.Companion.Empty) {
        rememberedCallback = { value: Float ->
          state.floatValue = value
        }
        composer.updateRememberedValue(rememberedCallback)
      }
      val onProgressChange = rememberedCallback as Function1<Float, Unit>
      composer.endReplaceableGroup()
      MusicControllerComponent(null, playMode, false, false, progress, onProgressChange, model,
          null, null, null, null, null, null, composer, 2293808, 0, 8077)
    }
  }) as Function2<Composer, Int, Unit>
}
