package com.lanrotro.ledlamppro.ui.mic

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.components.ScrollableMicModeButton
import com.lanrotro.ledlamppro.ui.compose.components.SYMicModeButton

/**
 * The two-in-one microphone modes: values 0-3 are the colourful modes, 4-11 the symphony modes
 * (as the fragment's name lists give them); the preview follows the value.
 */
@Composable
internal fun ColorfulModeList(fragment: TwoInOneMicFragment) = SYMicModeButton(
    modifier = Modifier.padding(top = 20.dp),
    selectedIndex = fragment.curNameIndex.collectAsState().value,
    modeList = fragment.curModeNameListState,
) { value ->
    if (value < 4) fragment.setMicModelColorfulIndex(value) else fragment.setMicModelIndex(value - 4)
    fragment.curGifIndex.value = value
}

/** The firesc-lamp microphone modes: (name, mode index) pairs; the preview follows the index. */
@Composable
internal fun SyModeList(pairs: SnapshotStateList<Pair<String, Int>>, fragment: FirescMicFragment) =
    ScrollableMicModeButton(modifier = Modifier.padding(top = 20.dp), modeList = pairs) {
        fragment.setMicModelIndex(it)
        fragment.curGifIndex.value = it
    }
