/*
 * Bundles the five colors a music controller draws with: container, icon tint, time text and the
 * active and inactive parts of the slider track. Sets compare and hash by their colors, and copy
 * derives a new set with only the given colors changed.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.ui.graphics.Color

/**
 * Music Controller 颜色配置类
 *
 * @param containerColor 整体容器颜色
 * @param tintColor 图标颜色
 * @param timeTextColor 时间文本颜色
 * @param activeTrackColor 滑块激活部分颜色
 * @param inactiveTrackColor 滑块非激活部分颜色
 */
class MusicControllerColors(
    val containerColor: Color,
    val tintColor: Color,
    val timeTextColor: Color,
    val activeTrackColor: Color,
    val inactiveTrackColor: Color
) {
    /**
     * Each parameter defaults to this set's own color, so copy(tintColor = Color.Red) returns a
     * set equal to this one except for the tint, and this instance stays unchanged.
     */
    fun copy(
        containerColor: Color = this.containerColor,
        tintColor: Color = this.tintColor,
        timeTextColor: Color = this.timeTextColor,
        activeTrackColor: Color = this.activeTrackColor,
        inactiveTrackColor: Color = this.inactiveTrackColor
    ): MusicControllerColors = MusicControllerColors(
        containerColor = containerColor,
        tintColor = tintColor,
        timeTextColor = timeTextColor,
        activeTrackColor = activeTrackColor,
        inactiveTrackColor = inactiveTrackColor
    )

    /**
     * Only another MusicControllerColors whose five colors all match is equal; the reference check
     * settles the same-object case first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusicControllerColors) return false
        if (containerColor != other.containerColor) return false
        if (tintColor != other.tintColor) return false
        if (timeTextColor != other.timeTextColor) return false
        if (activeTrackColor != other.activeTrackColor) return false
        if (inactiveTrackColor != other.inactiveTrackColor) return false
        return true
    }

    /**
     * Mixes only colors that equals compares, so equal sets always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + containerColor.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + timeTextColor.hashCode()
        result = 31 * result + activeTrackColor.hashCode()
        result = 31 * result + inactiveTrackColor.hashCode()
        return result
    }
}
