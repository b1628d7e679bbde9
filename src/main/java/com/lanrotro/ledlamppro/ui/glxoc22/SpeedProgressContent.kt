package com.lanrotro.ledlamppro.ui.glxoc22

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.util.updateCurrentSpeed

/**
 * Composable wyświetlający suwak do zmiany prędkości efektów świetlnych.
 *
 * @param fragment Referencja do fragmentu `GlxOc22DiyFragment`.
 * Wykorzystywana do zmiany stanu prędkości i współpracy z `BleTDManager`.
 */
class SpeedProgressContent(private val fragment: GlxOc22DiyFragment) {

    @Composable
    operator fun invoke() {
        // Each slider change is stored on the fragment and passed to BleTDManager.setSpeed and
        // updateCurrentSpeed. All three get the same value, with no scaling or range check here.
        SpeedProgressBar(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .padding(top = 10.dp),
            speed = fragment.speed,
            onProgressChanged = { progress ->
                val speedFinal = progress
                fragment.speed = speedFinal
                BleTDManager.setSpeed(speedFinal)
                updateCurrentSpeed(speedFinal)
            }
        )
    }
}
