/*
 * Built-in scene entry with a display name, command code and image id.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

data class CommonInternalSceneModel(

    var warmName: String,
    var cmd: Int,
    var imgId: Int,

    ) : BaseObservable() {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    @Bindable
    var checked = false
}
