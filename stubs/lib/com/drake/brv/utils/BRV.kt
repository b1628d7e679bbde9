// Stand-in for BRV (com.drake.brv): global settings of the binding adapters.
package com.drake.brv.utils

object BRV {
    /** The data binding variable id that BindingAdapter sets to each item's model. */
    var modelId = -1
        private set

    fun setModelId(id: Int) {
        modelId = id
    }
}
