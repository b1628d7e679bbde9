package com.lanrotro.ledlamppro.ui.symphony

import androidx.compose.runtime.Composable
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.ModeListWithTabRowComponent
import com.lanrotro.ledlamppro.ui.compose.components.TextModeComponent

/**
 * The symphony mode grid: one page of previews per tab; a tap sends the mode, a page change
 * loads that tab's previews.
 */
@Composable
fun ModePageContent(fragment: SYModeFragment) = ModeListWithTabRowComponent(
    modeListWithTab = fragment.modeListWithTab,
    sendCmd = { if (fragment.isSend()) BleTDManager.setSymphonyMode(it) },
    tabPageSelected = {
        fragment.currentSelectedIndex = it
        fragment.loadImageData()
    },
)

/** The symphony modes as a text list (the other mode layout). */
@Composable
fun TextModePageContent(fragment: SYModeFragment) = TextModeComponent(
    tabTitle = fragment.tabTitle,
    modeNameArray = fragment.modeNameArray,
    modeCMDArray = fragment.modeCMDArray,
    onSelect = { if (fragment.isSend()) BleTDManager.setSymphonyMode(it) },
)
