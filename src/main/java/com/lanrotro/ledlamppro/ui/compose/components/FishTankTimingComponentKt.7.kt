package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

// Small callback helpers for the timing action selector and the time picker.
private fun adjustLightActionByOne(
        lightAction: Ref.IntRef,
        onToggle: (Boolean) -> Unit,
        increase: Boolean,
): Unit {
    // The callback runs before the counter moves, so anything it reads from lightAction still sees
    // the old value.
    onToggle(increase)
    lightAction.element += if (increase) 1 else -1
    return
}

private fun adjustLightActionByTwo(
        lightAction: Ref.IntRef,
        onToggle: (Boolean) -> Unit,
        increase: Boolean,
): Unit {
    onToggle(increase)
    // Steps by two with no range check, e.g. 5 becomes 7 or 3.
    lightAction.element += if (increase) 2 else -2
    return
}

private fun setFirstPickerValue(state: MutableIntState, value: Int): Unit {
    state.intValue = value
    return
}

private fun setSecondPickerValue(state: MutableIntState, value: Int): Unit {
    state.intValue = value
    return
}

fun readPickerValue(state: State<Int>): Int {
    return state.value
}
