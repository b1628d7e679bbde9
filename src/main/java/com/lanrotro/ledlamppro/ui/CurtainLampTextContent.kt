/*
 * Renders an image tab bar from a CurtainLampTextFragment's mode list and selected index, writing
 * each tap back to the fragment.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.lanrotro.ledlamppro.ui.compose.components.ImageTabBar
import com.lanrotro.ledlamppro.ui.compose.components.LoadingUtil

@Composable
fun CurtainLampTextContent(fragment: CurtainLampTextFragment) {
    // Mapped once per composition, so later changes to sportsMoveList won't refresh the tabs.
    val list = remember { fragment.sportsMoveList.map { it.first.toInt() } }
    val sportsModeIndex by fragment.sportsModeIndex
    ImageTabBar(list, sportsModeIndex) {
        // Writing intValue recomposes this content, because sportsModeIndex is read above as
        // state.
        fragment.sportsModeIndex.intValue = it
        fragment.setModeIndex()
    }
    LoadingUtil.LoadToast()
}
