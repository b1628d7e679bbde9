/*
 * Zero-pads an integer to two digits for clock display: 7 gives "07", 12 stays "12".
 */
package com.lanrotro.ledlamppro.util.ext

fun Int.tom2Time(): String {
    return String.format("%02d", this)
}
