package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankTimingDataViewModel

// Lays out the light-selection actions for the fish tank timing screen, wiring
// the first and, when present, the second device to the view model.
@Composable
fun FishTankTimingActionSelect(
    viewModel: FishTankTimingDataViewModel,
    compact: Boolean = false,
    singleDevice: Boolean = false,
) {
    // Color(0) is the ARGB value zero, so the background is fully transparent.
    Column(
        modifier = Modifier.background(Color(0)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a single device, the first control drives both devices at once.
        DeviceActionSelect(
            label = stringResource(R.string.common_light) + if (singleDevice) "" else " 1",
            enabled = viewModel.device1Enabled.value,
            switchOn = viewModel.device1Switch.intValue == 1,
            onToggle = { checked ->
                viewModel.toggleDevice1Enabled(checked)
                if (singleDevice) viewModel.toggleDevice2Enabled(checked)
            },
            onOff = {
                viewModel.setDevice1Switch(false)
                if (singleDevice) viewModel.setDevice2Switch(false)
            },
            onOn = {
                viewModel.setDevice1Switch(true)
                if (singleDevice) viewModel.setDevice2Switch(true)
            },
            compact = compact,
        )

        // The second row exists only with two devices. In single-device mode, device 2 state still
        // changes, but only through the first row's callbacks.
        if (!singleDevice) {
            Spacer(modifier = Modifier.height(15.dp))

            // This row touches only device 2 state. The switch shows on only when device2Switch
            // holds exactly 1; any other value reads as off.
            DeviceActionSelect(
                label = stringResource(R.string.common_light) + " 2",
                enabled = viewModel.device2Enabled.value,
                switchOn = viewModel.device2Switch.intValue == 1,
                onToggle = { checked ->
                    viewModel.toggleDevice2Enabled(checked)
                },
                onOff = {
                    viewModel.setDevice2Switch(false)
                },
                onOn = {
                    viewModel.setDevice2Switch(true)
                },
                compact = compact,
            )
        }
    }
}
