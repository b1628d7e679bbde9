/*
 * Hosts a WaveLineView inside Compose so that a volume-driven wave line can sit in a composable
 * layout. The view is built once in factory, and update pushes the current volume and visibility
 * to it on recomposition.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.graphics.Color
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import jaygoo.widget.wlv.WaveLineView

@Composable
fun WaveComponent(
    modifier: Modifier = Modifier,
    volume: Int = 0,
    hidden: Boolean = true
) {
    AndroidView(
        factory = { context ->
            WaveLineView(context).apply {
                // Colour, speed and sensibility are set only here, at creation, so later
                // recompositions do not change them.
                setLineColor(Color.parseColor("#ff00ddff"))
                setMoveSpeed(200F)
                setSensibility(9)
            }
        },
        modifier = modifier.fillMaxSize(),
        update = { view ->
            view.setVolume(volume)
            view.setVisibility(if (hidden) View.GONE else View.VISIBLE)
        },
    )

}
