/*
 * Middle level of the mode tree: a string resource title over leaf entries.
 */
package com.lanrotro.ledlamppro.ui.eave.mode

import com.lanrotro.ledlamppro.R

class EaveModeItemL2(
    val name: Int = R.string.string_two_in_one_symphony,
    val modeList: List<EaveModeItemL3>
)
