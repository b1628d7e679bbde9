/*
 * Compose controls for the GlxOc22 DIY screen that read and write state kept on the fragment: a
 * flow/strobe tab row resends the current colour in the picked mode, and a brightness bar sends
 * each new level to the lamp and keeps it for later colour commands.
 */
package com.lanrotro.ledlamppro.ui.glxoc22

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.util.updateCurrentBrightness

/** The two DIY modes, flow and strobe; a pick resends the current colour in that mode. */
class ModeSwitchContent(private val fragment: GlxOc22DiyFragment) {

    @Composable
    operator fun invoke() {
        // Seeded from the fragment only on first composition; remember keeps it across
        // recompositions, and each tap updates both copies.
        var strobe by remember { mutableStateOf(fragment.isStrobeMode) }
        // Tab 1 means strobe and tab 0 flow; the fragment flag is set before sendColorCommand
        // runs, so that call sees the new mode.
        TextTabRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            selectedTab = if (strobe) 1 else 0,
            tabList = listOf(R.string.string_common_symphony_tab_flow, R.string.copper_wire_tab_strobe),
            onClick = { index ->
                strobe = index == 1
                fragment.isStrobeMode = strobe
                fragment.sendColorCommand()
            }
        )
    }
}

/** Brightness of the DIY colour: stored, sent, and kept for the next colour command. */
class BrightnessProgressContent(private val fragment: GlxOc22DiyFragment) {

    @Composable
    operator fun invoke() {
        // The raw progress goes to the fragment and to BleTDManager, but is divided by 100 for
        // updateCurrentBrightness, so 40 becomes 0.4.
        BrightnessProgressBar(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 10.dp),
            brightness = fragment.brightness,
            onValueChange = { progress ->
                fragment.brightness = progress
                BleTDManager.setBrightness(progress)
                updateCurrentBrightness(progress / 100f)
            }
        )
    }
}
