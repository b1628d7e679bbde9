package com.lanrotro.ledlamppro.util

/*
 * Wire order of a lamp strip as the line-order command (E1 0x81) carries it: one number a wire,
 * red 1, green 2, blue 3, in the order of the name; "GRB" gives [2, 1, 3].
 */

fun lineSequence(line: String): List<Int> = line.uppercase().mapNotNull {
    when (it) {
        'R' -> 1
        'G' -> 2
        'B' -> 3
        else -> null
    }
}

@JvmName("lineSequenceOf")
fun String.lineSequence(): List<Int> = lineSequence(this)
