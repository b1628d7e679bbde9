/*
 * Holds a mutable list of counts that starts as four entries, each 1.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import java.io.Serializable

data class ColorfulDIYCountLampMode(
    var count: MutableList<Int> = mutableListOf<Int>(1, 1, 1, 1)
) : BaseObservable(), Serializable {

}
