// Stand-in for BRV (com.drake.brv): a model that holds a sublist of further models and whether it is expanded.
package com.drake.brv.item

interface ItemExpand : ItemSublist {
    var itemExpand: Boolean
    var itemGroupPosition: Int
}
