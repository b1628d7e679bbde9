/*
 * Shows one timing entry as a time-range line and two device switches, with every value and change
 * handled by the caller.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanrotro.ledlamppro.ble.LEDTiming

// Body of FTTimingItem: the start and end times and one switch for each of the two devices.
@Composable
fun TimingContent(
    startHour: String,
    startMinute: String,
    endHour: String,
    endMinute: String,
    ledTiming: LEDTiming,
    isDevice1Enabled: Boolean,
    isDevice2Enabled: Boolean,
    onDevice1SwitchChange: (Boolean) -> Unit,
    onDevice2SwitchChange: (Boolean) -> Unit
) {
    // The strings are joined as given, with no padding, so "8" and "5" show as "8:5".
    Text(text = "$startHour:$startMinute - $endHour:$endMinute")
    // Both switches are controlled: one moves only after the parent passes a new enabled value
    // back.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        Switch(checked = isDevice1Enabled, onCheckedChange = onDevice1SwitchChange)
        Switch(checked = isDevice2Enabled, onCheckedChange = onDevice2SwitchChange)
    }
}
