/*
 * Describes one light effect as a type, a source palette and flags for speed, timing offset,
 * random colour, transparency and 64-colour origin. Equality and hashing compare both arrays by
 * content.
 */
package com.lanrotro.ledlamppro.view.copperWire

/**
 * The init block builds colorArray element by element, so it is a separate array from
 * originalArray. Editing or reassigning colorArray leaves the passed palette untouched, and
 * colorArray still takes part in equals and hashCode.
 */
data class LPLightEffectMode(
    // 动画类型
    val type: LPLightEffectType,
    // 原始颜色数组
    val originalArray: IntArray,
    // 是否快速
    val isFast: Boolean = false,
    // 时间偏移
    val timeOffset: Long = 0,
    // 是否随机颜色
    val isRandomColor: Boolean = false,
    // 是否添加透明度
    val isAddTransparent: Boolean = false,
    // 是否慢速
    val isSlow: Boolean = false,
    // Marks modes taken from the 64-colour palette
    val hasShow64: Boolean = false
) {
    // 颜色数组
    var colorArray: IntArray = intArrayOf()

    // 初始化块
    init {
        // 遍历原始颜色数组
        originalArray.forEach {
            // 将颜色值添加到颜色数组中
            colorArray += it
        }
    }

    // 按数组内容比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LPLightEffectMode

        if (type != other.type) return false
        // Arrays compare by content, so modes built from distinct arrays holding equal colours
        // still match.
        if (!originalArray.contentEquals(other.originalArray)) return false
        if (isFast != other.isFast) return false
        if (timeOffset != other.timeOffset) return false
        if (isRandomColor != other.isRandomColor) return false
        if (isAddTransparent != other.isAddTransparent) return false
        if (isSlow != other.isSlow) return false
        if (hasShow64 != other.hasShow64) return false
        if (!colorArray.contentEquals(other.colorArray)) return false

        return true
    }

    /**
     * Combines the same fields as equals with the factor 31, using content hashes for both arrays
     * so that equal modes hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + originalArray.contentHashCode()
        result = 31 * result + isFast.hashCode()
        result = 31 * result + timeOffset.hashCode()
        result = 31 * result + isRandomColor.hashCode()
        result = 31 * result + isAddTransparent.hashCode()
        result = 31 * result + isSlow.hashCode()
        result = 31 * result + hasShow64.hashCode()
        result = 31 * result + colorArray.contentHashCode()
        return result
    }
}
