/*
 * Top-level wrapper whose android field holds the per-product version entries.
 */
package com.lanrotro.ledlamppro.util

data class AppVersionResponse(
    val android: AppVersionInfo
)
