/*
 * Keeps app-wide flags for the colorful and symphony parts of a two-in-one device, plus the
 * current panel type. reset sets both flags back to true but leaves curPanelType unchanged.
 */
package com.lanrotro.ledlamppro.data

object TwoInOneSelectedDevice {
    /**
     * These are renamed so they do not clash with getColorfulSelected/setColorfulSelected and the
     * symphony pair.
     */
    @get:JvmName("colorfulSelectedValue") @set:JvmName("colorfulSelectedValue") var colorfulSelected = true
    @get:JvmName("symphonySelectedValue") @set:JvmName("symphonySelectedValue") var symphonySelected = true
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
    /** Which panel of the two-in-one lamp the timer screen works on. */
    enum class PanelType { OTHER }

    /**
     * PanelType has only OTHER, so this can hold no other value.
     */
    var curPanelType = PanelType.OTHER

    fun reset() {
        colorfulSelected = true
        symphonySelected = true
    }
}
