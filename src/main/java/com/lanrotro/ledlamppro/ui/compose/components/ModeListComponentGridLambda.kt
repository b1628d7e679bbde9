/*
 * Adapts grid content into a class implementing Function1 over LazyGridScope: it stores two
 * snapshot lists, a command callback and two int states, and each invoke hands them with the scope
 * to buildGrid.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ModeListComponentGridLambda(
    private val list: SnapshotStateList<Any>,
    private val list1: SnapshotStateList<Any>,
    private val function: (Int) -> Unit,
    private val state: MutableIntState,
    private val state1: MutableIntState
) : Function1<LazyGridScope, Unit> {
  override fun invoke(scope: LazyGridScope) {
    ModeListComponentKt.`buildGrid`(
        list,
        list1,
        function,
        state,
        state1,
        scope,
    )
  }
}
