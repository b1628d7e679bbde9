/*
 * Data-binding observable item holding a line string and whether it is checked.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

data class LineSequenceModel(var line: String, var isCheck: Boolean) : BaseObservable()
