/*
 * Data-binding observable item holding two language strings and a checked flag.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

data class LanguageModel(
    var languageName: String,
    var language: String,
    var isCheck: Boolean
) : BaseObservable()
