/*
 * Lays out a fixed column: a header row with the mode title, favourite text and power switch, then
 * a four-column mode grid taking the remaining height, then brightness and speed controls. The
 * page keeps no state of its own. The selected frame, the switch and both sliders are drawn from
 * parameters, and each interaction only calls back. The caller must therefore pass updated values
 * for anything on screen to change.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import kotlin.math.roundToInt

/**
 * Four-way fish-tank mode page: power switch, a grid of [modeItems] (the selected one framed),
 * brightness, a 0..9 speed slider enabled by [enableSpeed], and the favourite button.
 */
@Composable
fun SLYGDModePage(
    modifier: Modifier = Modifier,
    toggleOn: Boolean,
    selectedModeIndex: Int,
    brightness: Int,
    speed: Int,
    enableSpeed: Boolean,
    modeItems: List<SLYGDModeItem>,
    onToggle: (Boolean) -> Unit,
    onModeSelected: (Int) -> Unit,
    onBrightnessChanged: (Int) -> Unit,
    onSpeedChanged: (Int) -> Unit,
    onAddFavorite: () -> Unit,
) {
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.common_mode), Modifier.weight(1f))
            Text(
                stringResource(R.string.string_common_symphony_favorite_function),
                Modifier.clickable(onClick = onAddFavorite).padding(8.dp)
            )
            // onToggle is passed straight in, so the switch moves only once the caller supplies a
            // new toggleOn.
            Switch(toggleOn, onToggle, Modifier.testTag("toggle"))
        }
        // weight(1f) gives the grid the height left after the header and the sliders; the column
        // itself does not scroll.
        LazyVerticalGrid(GridCells.Fixed(4), Modifier.weight(1f)) {
            itemsIndexed(modeItems) { index, item ->
                val name = stringResource(item.nameRes) + (item.suffixRes?.let { stringResource(it) } ?: "")
                // Every tile gets a one-dp border, transparent unless its position equals
                // selectedModeIndex, so tiles keep the same size when the frame moves. An index
                // outside the list frames none.
                Column(
                    Modifier.padding(4.dp)
                        .border(1.dp, if (index == selectedModeIndex) Color.Black else Color.Transparent)
                        .clickable { onModeSelected(index) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painterResource(item.iconRes), null, Modifier.size(48.dp))
                    Text(name, maxLines = 1)
                }
            }
        }
        BrightnessProgressBar(value = brightness, onValueChange = onBrightnessChanged)
        // Eight steps on 0..9 give ten stops, the two ends plus eight between, so each stop is a
        // whole number; roundToInt absorbs float error, e.g. 3.9999 becomes 4. The slider is
        // disabled while enableSpeed is false.
        Slider(speed.toFloat(), { onSpeedChanged(it.roundToInt()) }, Modifier.testTag("speed"), enableSpeed, 0f..9f, 8)
    }
}
