package com.lanrotro.ledlamppro.ui.compose.screen

// Sets or clears bit 6 of the week mask and reports the new value
internal class WeekBitToggle64(
    private val checked: Boolean,
    private val weeksSelected: Int,
    private val onValueChange: (Int) -> Unit,
) {
    suspend fun invokeSuspend() {
        // Bit 6 has value 64; the small mask loses nothing in toInt().
        val mask = (1 shl 6).toLong()
        // Other bits are kept: 5 becomes 69 when setting and 69 becomes 5 when clearing.
        val newValue = if (checked) weeksSelected or mask.toInt() else weeksSelected and mask.toInt().inv()
        onValueChange(newValue)
    }
}
