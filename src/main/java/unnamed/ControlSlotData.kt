package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One light of a fish-tank page: its index (0 or 1), title, switch and slider positions. */
data class ControlSlotData(
    val index: Int,
    val title: String,
    val toggleOn: Boolean,
    val mode: Float = 0f,
    val speed: Float = 0f,
    val brightness: Int = 100,
)

/** A stop of a snapping slider: the value [index] reported at slider [position] (0..1). */
data class SnapSegment(val index: Int, val position: Float, val label: String)

/** A tile of the four-way fish-tank mode grid; [suffixRes] is appended to the name. */
data class SLYGDModeItem(@DrawableRes val iconRes: Int, @StringRes val nameRes: Int, @StringRes val suffixRes: Int? = null)
