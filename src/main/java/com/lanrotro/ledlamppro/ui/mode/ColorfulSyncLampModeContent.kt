/*
 * Builds the controls for a lamp mode: two buttons pick a colour type and a slider picks a speed,
 * and each change goes straight to the lamp through BleTDManager.cslFlashAgainst. Both values live
 * in MutableIntState objects handed in by the caller, so the caller owns them and the layout
 * redraws when they change. Each handler writes its state first and then sends both current
 * values, so the lamp always gets the pair that the screen shows.
 */
package com.lanrotro.ledlamppro.ui.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar1
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/**
 * Holds no state of its own; the fragment supplies the ButtonX composable, and the two states are
 * shared with whoever created this object.
 */
internal class ColorfulSyncLampModeContent(
    private val fragment: ColorfulSyncLampModeFragment,
    private val colorTypeState: MutableIntState,
    private val speedState: MutableIntState,
) {

    /**
     * Called like a function with the caller's ColumnScope; the layout is rebuilt whenever either
     * state changes.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 24.dp)
            ) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // Colour type 0 is the two-colour option; it shows as checked only while the
                    // state holds 0, and tapping it resends the current speed with the new type.
                    fragment.ButtonX(
                        text = stringResource(id = R.string.string_common_two_color),
                        isChecked = colorTypeState.intValue == 0,
                        onClick = {
                            colorTypeState.intValue = 0
                            // The value sent runs opposite to the slider's speed
                            BleTDManager.cslFlashAgainst(
                                colorTypeState.intValue,
                                (100 - 45) - speedState.intValue
                            )
                        })

                    fragment.ButtonX(
                        text = stringResource(id = R.string.string_common_tri_color),
                        isChecked = colorTypeState.intValue == 1,
                        onClick = {
                            colorTypeState.intValue = 1
                            BleTDManager.cslFlashAgainst(
                                colorTypeState.intValue,
                                (100 - 45) - speedState.intValue
                            )
                        })

                }

                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(id = R.string.colorful_mode_speed_no_value),
                    fontSize = 10.sp,
                    color = ProTheme.colors.dialogText,
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The slider is limited to 5..50, so the value sent, 55 minus the speed, also
                // stays within 5..50: speed 5 sends 50, and speed 50 sends 5.
                SpeedProgressBar1(
                    progress = speedState.intValue,
                    range = 5..50,
                    onProgressChanged = { progress ->
                        speedState.intValue = progress
                        BleTDManager.cslFlashAgainst(
                            colorTypeState.intValue,
                            (100 - 45) - speedState.intValue
                        )
                    }
                )
            }


        }
    }
}
