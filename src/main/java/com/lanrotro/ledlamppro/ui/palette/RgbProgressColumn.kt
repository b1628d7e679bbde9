/*
 * Lays out RGBProgressView between two 20 dp spacers and binds it both ways to three caller-owned
 * MutableIntState holders: their values feed the sliders, and each change writes back into them,
 * so recomposition shows the new values.
 */
package com.lanrotro.ledlamppro.ui.palette

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.components.RGBProgressView

@Composable
fun RgbProgressColumn(
    redTemp: MutableIntState, greenTemp: MutableIntState, blueTemp: MutableIntState
) {

    Spacer(modifier = Modifier.height(20.dp))

    RGBProgressView(
        Modifier.padding(horizontal = 5.dp),
        redTemp.intValue,
        greenTemp.intValue,
        blueTemp.intValue,
        onColorChange = remember(redTemp, greenTemp, blueTemp) {
            {
                // The callback is remembered for each set of holders and receives a Triple in red,
                // green, blue order.
                redTemp.value = it.first
                greenTemp.value = it.second
                blueTemp.value = it.third
            }
        }
    )

    Spacer(modifier = Modifier.height(20.dp))

}
