/*
 * Groups one AppVersionDetail per product, each filled from its own named field.
 */
package com.lanrotro.ledlamppro.util

data class AppVersionInfo(
    val pro: AppVersionDetail,
    val lotus_collection: AppVersionDetail,
    val magin_lantern: AppVersionDetail,
    val pump_lights: AppVersionDetail,
    val light_play: AppVersionDetail,
    val lotus_pixel: AppVersionDetail
)
