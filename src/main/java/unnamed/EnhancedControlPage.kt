/*
 * Composes a scrolling column holding one block per light, from slot1 and slot2, followed by the
 * add-preset text. Every callback is given slot.index, not the block's position on screen, so the
 * caller maps events back by the index in the data. SnapSlider keeps its own position state and
 * resets it when the incoming position changes. It moves each drag value to the nearest stop
 * before reporting.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import kotlin.math.abs

/**
 * Two-light fish-tank mode page: per light a switch, a mode slider snapping to [snaps1], a speed
 * slider snapping to [snaps2] and a brightness bar; each callback gets the light (block) first.
 */
@Composable
fun EnhancedControlPage(
    modifier: Modifier = Modifier,
    title1: String,
    title2: String,
    slot1: ControlSlotData,
    slot2: ControlSlotData,
    onAddPresetClicked: () -> Unit,
    onLightToggled: (Int, Boolean) -> Unit,
    onSnap1Changed: (Int, Int) -> Unit,
    onSnap2Changed: (Int, Int) -> Unit,
    onNormal1Changed: (Int, Int) -> Unit,
    snaps1: List<SnapSegment>,
    snaps2: List<SnapSegment>,
    isConnected: Boolean = false,
) {
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Pairs each slot with its section title: slot.title heads the switch row, and the paired
        // title labels the mode slider.
        listOf(slot1 to title1, slot2 to title2).forEach { (slot, title) ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(slot.title, Modifier.weight(1f))
                // The test tag carries the slot index, for example toggle0 and toggle1, so UI
                // tests can tell the two lights' controls apart.
                Switch(slot.toggleOn, { onLightToggled(slot.index, it) }, Modifier.testTag("toggle${slot.index}"))
            }
            Text(title)
            // Mode and speed sliders share the same snap lists for both lights; only the index
            // passed to the callback differs.
            SnapSlider(slot.mode, snaps1, Modifier.testTag("mode${slot.index}")) { onSnap1Changed(slot.index, it) }
            Text(stringResource(R.string.colorful_mode_speed_no_value))
            SnapSlider(slot.speed, snaps2, Modifier.testTag("speed${slot.index}")) { onSnap2Changed(slot.index, it) }
            // Brightness is not snapped and goes to onNormal1Changed with the slot index.
            BrightnessProgressBar(value = slot.brightness, onValueChange = { onNormal1Changed(slot.index, it) })
        }
        Text(
            stringResource(R.string.string_common_symphony_favorite_function),
            Modifier.clickable(onClick = onAddPresetClicked).padding(8.dp)
        )
    }
}

/** A slider that rests only on the positions of [snaps] and reports the index of the stop reached. */
@Composable
internal fun SnapSlider(position: Float, snaps: List<SnapSegment>, modifier: Modifier = Modifier, onSnap: (Int) -> Unit) {
    // Keyed on position, so a new value from the caller replaces one left by dragging; between
    // such changes the slider keeps its last snapped value.
    var value by remember(position) { mutableFloatStateOf(position) }
    Slider(value, { v ->
        val snap = snaps.minByOrNull { abs(it.position - v) } ?: return@Slider
        // Reports only when the stop changes, so dragging within one stop's range does not fire
        // onSnap again and again.
        if (snap.position != value) onSnap(snap.index)
        value = snap.position
    }, modifier.fillMaxWidth())
}
