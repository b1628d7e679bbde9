package com.lanrotro.ledlamppro.ui.compose.screen

// Sets or clears bit 0 of the week mask and reports the new value
internal class WeekBitToggle1(
    private val checked: Boolean,
    private val weeksSelected: Int,
    private val onValueChange: (Int) -> Unit,
) {
    suspend fun invokeSuspend() {
        // Bit 0 has value 1.
        val mask = (1 shl 0).toLong()
        // Other bits are kept: 6 becomes 7 when setting and 7 becomes 6 when clearing.
        val newValue = if (checked) weeksSelected or mask.toInt() else weeksSelected and mask.toInt().inv()
        onValueChange(newValue)
    }
}
