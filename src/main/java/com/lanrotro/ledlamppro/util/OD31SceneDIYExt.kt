package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice

/** The current lamp (or every lamp of the current group) is an OD31 bead-editor strip (`…OD31…`). */
fun isOD31(): Boolean =
    curELKDeviceGroup?.devices?.let { list -> list.isNotEmpty() && list.all { it.originalName.contains("OD31") } }
        ?: (curElkDevice?.originalName?.contains("OD31") == true)

/** Enhanced scene DIY (black nodes, chasing-light modes) is the OD31 lamps' scene editor. */
fun isEnhancedSceneDIY(): Boolean = isOD31()
