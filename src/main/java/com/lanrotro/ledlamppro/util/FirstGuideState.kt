package com.lanrotro.ledlamppro.util

/*
 * How often the first-run guide was shown (3 once it was completed), kept beside LPBleHelper's
 * other first-start flags.
 */
private const val SHARED_FIRST_GUIDE_STATE = "shared_first_guide_state"

/** Reads 0 until saveFirstGuideState has stored a value. */
val LPBleHelper.firstGuideState: Int
    get() = SPUtils.getInstance("SmartLed_pro", 0).getInt(SHARED_FIRST_GUIDE_STATE, 0)

fun LPBleHelper.saveFirstGuideState(state: Int) {
    SPUtils.getInstance("SmartLed_pro", 0).put(SHARED_FIRST_GUIDE_STATE, state)
}
