package com.lanrotro.ledlamppro.data

/**
 * Process-wide selection for two device kinds. Both start selected, and reset restores that.
 */
object TwoInOneSelectedDevice {
    private var colorfulSelected = true
    private var symphonySelected = true
    fun getColorfulSelected(): Boolean {
        return colorfulSelected
    }

    fun setColorfulSelected(isSelected: Boolean) {
        isSelected.also { colorfulSelected = it }
    }

    fun getSymphonySelected(): Boolean {
        return symphonySelected
    }

    fun setSymphonySelected(isSelected: Boolean) {
        isSelected.also { symphonySelected = it }
    }
    fun reset() {
        colorfulSelected = true
        symphonySelected = true
    }
}
