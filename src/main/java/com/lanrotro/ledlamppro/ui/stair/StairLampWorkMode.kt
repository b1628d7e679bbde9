/*
 * Pairs each work mode with the Int that the device and screen helpers pass on.
 */
package com.lanrotro.ledlamppro.ui.stair

enum class StairLampWorkMode(val value: Int) {
    AUTO(1),
    ALWAYS(5)
}
