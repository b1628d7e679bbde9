// Stand-in for BRV (com.drake.brv): a model told its position among the adapter's models on each bind.
package com.drake.brv.item

interface ItemPosition {
    var itemPosition: Int
}
