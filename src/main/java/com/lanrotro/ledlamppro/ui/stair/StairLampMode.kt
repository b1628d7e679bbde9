package com.lanrotro.ledlamppro.ui.stair

/**
 * Maps each stair lamp mode to a distinct Int code, held in value.
 */
enum class StairLampMode(val value: Int) {
    WATER(0x73), LIGHT(0x6d), FOLLOW(0x70), INTERVAL(0x71),
    STEP(0x6e), RIPPLE(0x6f), METEOR(0x74), LINKAGE(0x72)
}
