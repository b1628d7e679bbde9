/*
 * Holds decoded bytes and an optional command byte; data-class equality compares the array by
 * reference.
 */
package com.lanrotro.ledlamppro.ble

data class DecodingResult(
    val result: ByteArray,
    val cmd: Byte?
)
