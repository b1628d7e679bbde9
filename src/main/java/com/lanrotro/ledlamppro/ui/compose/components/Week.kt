/*
 * Lists the seven weekdays, Monday to Sunday, as singleton objects, each carrying the string
 * resource for its label. Being sealed, they let code branch over days exhaustively.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.StringRes
import com.lanrotro.ledlamppro.R

sealed class Week(@StringRes val res: Int) {

    data object Monday : Week(R.string.string_monday)
    data object Tuesday : Week(R.string.string_tuesday)
    data object Wednesday : Week(R.string.string_wednesday)
    data object Thursday : Week(R.string.string_thursday)
    data object Friday : Week(R.string.string_friday)
    data object Saturday : Week(R.string.string_saturday)
    data object Sunday : Week(R.string.string_sunday)
}
