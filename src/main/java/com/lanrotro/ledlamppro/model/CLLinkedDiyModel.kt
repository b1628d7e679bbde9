/*
 * Bundles a linked type with separate mutable lists of dynamic and static entries.
 */
package com.lanrotro.ledlamppro.model

import com.lanrotro.ledlamppro.AppConstant

data class CLLinkedDiyModel(
    var type: AppConstant.CurtainLampLinkedType,
    var dynamicDataList: MutableList<DiyDynamicModel2>,
    var staticDataList: MutableList<CLLinkedStaticModel>
) {
    /**
     * Each static entry holds a list of strings to show.
     */
    data class CLLinkedStaticModel(
        var staticShowData: MutableList<String>
    )
}
