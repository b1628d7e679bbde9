package com.lanrotro.ledlamppro.util

/*
 * The call forms of the current lamp's capability flags (BleExtKt.kt): most screens ask
 * isSupportedMic() rather than read isSupportedMic.
 */

fun isSupportedMic(): Boolean = isSupportedMic

fun isSupportedBuiltInScene(): Boolean = isSupportedBuiltInScene

fun isSupportedSceneDIY(): Boolean = isSupportedSceneDIY

fun isSupportLightStripDIY(): Boolean = isSupportLightStripDIY

fun isSupportedOtherSpecialMode(): Boolean = isSupportedOtherSpecialMode

fun isSupportedCarPartition(): Boolean = isSupportedCarPartition

fun isSupportedDrums(): Boolean = isSupportedDrums

fun isSupportedSetTimer(): Boolean = isSupportedSetTimer

fun isMELKSSGC(): Boolean = isMELKSSGC

fun isTvLight(): Boolean = isTvLight
