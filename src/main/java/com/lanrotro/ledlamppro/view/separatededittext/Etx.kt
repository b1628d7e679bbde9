/*
 * Returns valueTrue only when the receiver is exactly true; false and null both return valueFalse.
 */
package com.lanrotro.ledlamppro.view.separatededittext

fun <T> Boolean?.matchValue(valueTrue: T?, valueFalse: T?): T? =
    if (this == true) {
        valueTrue
    } else {
        valueFalse
    }
