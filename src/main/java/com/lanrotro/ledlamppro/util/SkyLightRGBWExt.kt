package com.lanrotro.ledlamppro.util

/** The four custom RGBW blocks of the sky-light palette ("R", "G", "B", "W"), null while a block is empty. */
private fun currentRGBW(slot: Int): Map<String, Int>? {
    val sp = SPUtils.getInstance()
    val map = listOf("R", "G", "B", "W").associateWith { sp.getInt(currentSettingKey("rgbw$slot$it")) }
    return if (map.values.any { it < 0 }) null else map
}

private fun updateCurrentRGBW(slot: Int, rgbw: Map<String, Int>?) =
    listOf("R", "G", "B", "W").forEach { SPUtils.getInstance().put(currentSettingKey("rgbw$slot$it"), rgbw?.get(it) ?: -1) }

fun currentRGBW1() = currentRGBW(1)
fun currentRGBW2() = currentRGBW(2)
fun currentRGBW3() = currentRGBW(3)
fun currentRGBW4() = currentRGBW(4)
fun updateCurrentRGBW1(rgbw: Map<String, Int>?) = updateCurrentRGBW(1, rgbw)
fun updateCurrentRGBW2(rgbw: Map<String, Int>?) = updateCurrentRGBW(2, rgbw)
fun updateCurrentRGBW3(rgbw: Map<String, Int>?) = updateCurrentRGBW(3, rgbw)
fun updateCurrentRGBW4(rgbw: Map<String, Int>?) = updateCurrentRGBW(4, rgbw)
