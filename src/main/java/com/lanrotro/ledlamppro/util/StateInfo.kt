/*
 * Data holder pairing a message and numeric code with a DataDetail payload.
 */
package com.lanrotro.ledlamppro.util

data class StateInfo(val msg: String, val code: Int, val data: DataDetail)
