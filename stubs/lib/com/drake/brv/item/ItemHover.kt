// Stand-in for BRV (com.drake.brv): a model whose row sticks at the top of a HoverLinearLayoutManager while hovering.
package com.drake.brv.item

interface ItemHover {
    var itemHover: Boolean
}
