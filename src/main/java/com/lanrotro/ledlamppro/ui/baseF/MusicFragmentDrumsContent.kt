/*
 * Shows a drums mode selector only when the fragment supports drums. It picks syDrumsModeList or
 * cfDrumsModeList by fragment.isSymphony. A selection writes the chosen index into the matching
 * fragment field, and a 24 dp spacer follows the selector.
 */
package com.lanrotro.ledlamppro.ui.baseF

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.components.SYMicModeButton

internal class MusicFragmentDrumsContent(
    private val fragment: MusicFragment,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // On each recomposition, toMutableStateList copies the current list into a new state
            // list, so the button receives the list as it is at that moment.
            if (fragment.isSupportedDrums()) {
                if (fragment.isSymphony) {
                    SYMicModeButton(
                        modeList = fragment.syDrumsModeList.toMutableStateList(),
                        onSelect = { fragment.curSYDrumsIndex = it })
                } else {
                    SYMicModeButton(
                        modeList = fragment.cfDrumsModeList.toMutableStateList(),
                        onSelect = { fragment.curCFDrumsIndex = it })
                }
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
