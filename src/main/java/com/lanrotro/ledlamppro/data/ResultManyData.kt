package com.lanrotro.ledlamppro.data

/**
 * Carries six untyped read-only values together, with data-class equality and copy.
 */
data class ResultManyData(val param1: Any, val param2: Any, val param3: Any,
                          val param4: Any, val param5: Any, val param6: Any) {
}
