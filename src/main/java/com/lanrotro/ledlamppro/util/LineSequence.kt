package com.lanrotro.ledlamppro.util

/**
 * A stored line order such as "GBR" as the three bytes of the line-order command
 * (BleTDManager.lineOrder): red 1, green 2, blue 3, in the order of the lamp's lines.
 */
fun lineSequence(line: String): List<Int> = line.map { "RGB".indexOf(it.uppercaseChar()) + 1 }
