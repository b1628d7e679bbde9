package com.lanrotro.ledlamppro.model

/**
 * 冷暖值
 */
data class Warm(val warmValue: Double = 0.0, val coldValue: Double = 0.0)
