/*
 * Carries a single Boolean, allowUpload, with data-class equality and copy.
 */
package com.lanrotro.ledlamppro.util

data class DataDetail(
    val allowUpload: Boolean
)
