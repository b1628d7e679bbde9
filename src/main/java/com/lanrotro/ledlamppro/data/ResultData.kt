package com.lanrotro.ledlamppro.data

/**
 * Carries four untyped mutable values together; equality compares all four.
 */
data class ResultData(var param1: Any, var param2: Any, var param3: Any, var param4: Any) {
}
