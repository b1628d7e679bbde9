/*
 * Returns truly when flag is set, else falsy; e.g. TernaryExpression(false, 1).or(2) gives 2.
 */
package com.lanrotro.ledlamppro.util

class TernaryExpression<T>(val flag: Boolean, private val truly: T) {
    fun <T> or(falsy: T): Any? {
        return if (flag) truly else falsy
    }
}
