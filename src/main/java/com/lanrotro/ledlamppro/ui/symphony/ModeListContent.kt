package com.lanrotro.ledlamppro.ui.symphony

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.components.ScrollableMicModeButton
import com.lanrotro.ledlamppro.ui.compose.components.SYMicModeButton

/**
 * The mode buttons of the rhythm pages: one button per (name, mode value) pair; a tap reports the
 * value.
 */
@Composable
fun ModeListContent(modeList: SnapshotStateList<Pair<Int, Int>>, onSelectIndex: (Int) -> Unit) =
    SYMicModeButton(modifier = Modifier.padding(top = 20.dp), modeList = modeList, onSelect = onSelectIndex)

/** The lamp-microphone symphony modes: the lamp's mode and the preview follow the tap. */
@Composable
internal fun syModeContent(list: SnapshotStateList<Pair<Int, Int>>, fragment: SYMicFragment) =
    ModeListContent(list) {
        fragment.setMicModelIndex(it)
        fragment.curGifIndex.value = it
    }

/** The lamp-microphone colourful modes. */
@Composable
internal fun colorfulModeContent(list: SnapshotStateList<Pair<Int, Int>>, fragment: SYMicFragment) =
    ModeListContent(list) { fragment.setMicModelColorfulIndex(it) }

/** The curtain-lamp rhythm styles ("style 1" ...): a tap reports the style index. */
@Composable
fun CurtainStyleContent(styleList: SnapshotStateList<Pair<String, Int>>, onSelectIndex: (Int) -> Unit = {}) =
    ScrollableMicModeButton(modifier = Modifier.padding(top = 20.dp), modeList = styleList, onSelect = onSelectIndex)
