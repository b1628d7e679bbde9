package com.lanrotro.ledlamppro.ui.compose.screen

// Sets or clears bit 1 of the week mask and reports the new value
internal class WeekBitToggle2(
    private val checked: Boolean,
    private val weeksSelected: Int,
    private val onValueChange: (Int) -> Unit,
) {
    suspend fun invokeSuspend() {
        // Bit 1 has value 2.
        val mask = (1 shl 1).toLong()
        // Other bits are kept: 5 becomes 7 when setting and 7 becomes 5 when clearing.
        val newValue = if (checked) weeksSelected or mask.toInt() else weeksSelected and mask.toInt().inv()
        onValueChange(newValue)
    }
}
