/*
 * Pairs a stored ELKSceneDIY with a selection flag for list display.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import com.lanrotro.ledlamppro.database.ELKSceneDIY

data class CommonSceneDIYModel(
    var select: Boolean,
    var sceneDIY: ELKSceneDIY
) : BaseObservable() {

}
