/*
 * Wraps the tabbed mode list in ProTheme so it draws with this app's theme values, passing the
 * list and both callbacks straight through, with tabPageChanged handed on under the name
 * tabPageSelected.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.ModeListWithTabRowComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

@Composable
fun SYModeScreen(
    modeListWithTab: SnapshotStateList<Pair<String, List<ModeItem>>>,
    sendCmd: (Int) -> Unit = {},
    tabPageChanged: (Int) -> Unit = {},
) {
    ProTheme {
        ModeListWithTabRowComponent(
            modeListWithTab = modeListWithTab,
            sendCmd = sendCmd,
            tabPageSelected = tabPageChanged,
        )
    }
}
