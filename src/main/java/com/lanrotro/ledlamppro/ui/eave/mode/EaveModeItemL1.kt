/*
 * Top level of the mode tree: a string resource title over second-level groups.
 */
package com.lanrotro.ledlamppro.ui.eave.mode

import com.lanrotro.ledlamppro.R

class EaveModeItemL1(
    val name: Int = R.string.string_common_symphony_tab_basic,
    val modeList: List<EaveModeItemL2>
)
