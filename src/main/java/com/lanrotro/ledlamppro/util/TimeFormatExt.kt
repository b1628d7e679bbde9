package com.lanrotro.ledlamppro.util

/**
 * A timer's time as "HH:MM" from the part just set ([value]) and the part kept ([other]): the
 * minute when [valueIsMinute], else the hour. toFormatCovering(7, 5, false) gives "07:05".
 */
fun toFormatCovering(value: Int, other: Int, valueIsMinute: Boolean): String =
    if (valueIsMinute) "%02d:%02d".format(other, value) else "%02d:%02d".format(value, other)
