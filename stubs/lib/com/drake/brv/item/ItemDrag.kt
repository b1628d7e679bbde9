// Stand-in for BRV (com.drake.brv): a model whose row may be dragged in the ItemTouchHelper directions it names.
package com.drake.brv.item

interface ItemDrag {
    var itemOrientationDrag: Int
}
