/*
 * Empty observable item with no state, so only its type distinguishes it.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

class CommonSceneDIYAddModel : BaseObservable()
