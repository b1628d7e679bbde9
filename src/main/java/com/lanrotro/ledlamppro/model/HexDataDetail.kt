/*
 * Holds a length, a type and a string value, compared by value as a data class.
 */
package com.lanrotro.ledlamppro.model

data class HexDataDetail(val len: Int, val type: Int, val value: String)
