/*
 * Supplies the composables of the two-line point effects tab: block headings, effect tiles with an
 * inline speed bar, and the dialogs that edit or delete a DIY effect. Dialog flags and the
 * selected DIY id arrive as Compose state holders, so the writes here recompose whatever reads
 * them. EditDiyDialogContent clears its own flag and then either launches the edit screen with the
 * id or raises the delete flag. DeleteDiyDialogContent then removes the matching effect, reloads
 * the DIY list and clears its flag. Both dialogs build their buttons with DialogChoices, which
 * runs each label's action when tapped.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.fragment

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.ui.compose.components.ProgressBarType
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.twolinepoint.activity.TwoLinePointEditActivity
import com.lanrotro.ledlamppro.util.currentRemoveEffectDIY

/*
 * The pieces of the two-line point effects tab (TwoLinePointModeFragment): list titles, effect
 * tiles, and the DIY edit and delete dialogs.
 */

/** [ifSelected] when the item [id] is the one [selectedId] names, else [ifNot]. */
fun <T> objValueCheck(selectedId: Long, id: Long, ifSelected: T, ifNot: T): T =
    if (selectedId == id) ifSelected else ifNot

/** Heading of a block of effects with its hint line. */
@Composable
fun TwoLinePointEffectListTitle(
    title: String,
    tip: String,
    showEdit: Boolean = true,
    needRefresh: Boolean = false
) {
    // The title is drawn above the smaller tip, both left-aligned in a full-width column.
    Column(Modifier.fillMaxWidth()) {
        Text(title, color = ProTheme.colors.timeTitle, fontSize = 15.sp)
        Text(tip, color = ProTheme.colors.timeDesc, fontSize = 11.sp)
    }
}

/**
 * One effect tile: its name, framed while [selected]; a tap runs [onClick], a long press opens this
 * tile's speed bar ([showSelectSpeed] with [selectSpeedId]), the settings line runs
 * [settingListener]. The speed bar shows while [showSpeedSelectView] is false.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TwoLineEffectItem(
    effects: List<ELKEffect>,
    item: ELKEffect,
    showSpeedSelectView: Boolean,
    speedSelectProgress: Int,
    speedChangeListener: (Int) -> Unit,
    selectSpeedId: Long,
    showSelectSpeed: (Long) -> Unit,
    speedValue: Int,
    selected: Boolean,
    selectId: Long,
    unSelectId: Long,
    settingListener: () -> Unit,
    onClick: () -> Unit
) {
    // Only the border colour depends on selected, and its width stays 2 dp, so selecting a tile
    // does not shift its contents. A long press passes this tile's selectSpeedId to
    // showSelectSpeed, while a plain tap runs onClick.
    Column(
        Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(ProTheme.colors.bottomBarBg)
            .border(2.dp, if (selected) ProTheme.colors.timeTitle else Color.Transparent, RoundedCornerShape(10.dp))
            .combinedClickable(onLongClick = { showSelectSpeed(selectSpeedId) }, onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The name is clipped to one line, so long names cannot make tiles in the same row unequal
        // in height.
        Text(item.name, color = ProTheme.colors.timeTitle, fontSize = 12.sp, textAlign = TextAlign.Center, maxLines = 1)
        // speedValue is shown as a plain number and is separate from speedSelectProgress, which
        // only drives the bar below.
        Text(speedValue.toString(), color = ProTheme.colors.timeDesc, fontSize = 10.sp)
        // The settings line has its own click handler, so a tap there runs settingListener rather
        // than the tile's onClick.
        Text(
            stringResource(R.string.setting),
            color = ProTheme.colors.timeDesc,
            fontSize = 10.sp,
            modifier = Modifier.combinedClickable(onClick = settingListener)
        )
        if (!showSpeedSelectView) {
            // The bar starts at speedSelectProgress and reports each change through
            // speedChangeListener. It has no side padding so it fits the tile's width.
            TwoLinePointProgressBar(
                progressValue = speedSelectProgress,
                type = ProgressBarType.Speed,
                paddingStart = 0.dp,
                paddingEnd = 0.dp,
                progressChangeListener = speedChangeListener
            )
        }
    }
}

/** Choices for a tapped DIY effect: edit it (TwoLinePointEditActivity) or delete it. */
@Composable
fun EditDiyDialogContent(
    fragment: TwoLinePointModeFragment,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    editState: MutableState<Boolean>,
    editId: MutableLongState,
    deleteState: MutableState<Boolean>
) {
    // The choices appear in argument order: edit, delete, cancel. Each one closes this menu.
    DialogChoices(
        stringResource(R.string.tlp_edit_effect) to {
            // The menu flag is cleared before the launch, so the menu is already gone when the
            // edit screen returns.
            editState.value = false
            // The id travels as a Long extra under the key "effect", so the edit screen must read
            // it back as a long.
            launcher.launch(Intent(fragment.requireActivity(), TwoLinePointEditActivity::class.java).putExtra("effect", editId.longValue))
        },
        stringResource(R.string.delete) to {
            // Closing the menu and opening the delete dialog in the same click swaps one dialog
            // for the other. editId is left unchanged, so the delete dialog still names the same
            // effect.
            editState.value = false
            deleteState.value = true
        },
        stringResource(R.string.cancel) to { editState.value = false }
    )
}

/** Confirms deleting the DIY effect [editId] names; the list is then reloaded. */
@Composable
fun DeleteDiyDialogContent(deleteState: MutableState<Boolean>, fragment: TwoLinePointModeFragment, editId: MutableLongState) {
    Column(
        Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(ProTheme.colors.dialogContainer)
            .padding(16.dp)
    ) {
        Text(stringResource(R.string.tlp_delete_effect_confirm), color = ProTheme.colors.dialogText)
        Spacer(Modifier.padding(8.dp))
        Row {
            DialogChoices(
                stringResource(R.string.cancel) to { deleteState.value = false },
                stringResource(R.string.define) to {
                    // The effect is looked up by id in the current DIY list. If none matches,
                    // nothing is removed, but the list is still reloaded and the dialog still
                    // closes.
                    fragment.viewModel.effectDiyList.firstOrNull { it.id == editId.longValue }
                        ?.let { currentRemoveEffectDIY(it) }
                    // The reload runs after the removal, so the grid drops the deleted tile on its
                    // next composition.
                    fragment.viewModel.initEffectDiyList()
                    deleteState.value = false
                }
            )
        }
    }
}

/**
 * Draws one 200 dp wide, tappable text row for each label and action pair, stacked in the order
 * given, on the dialog background.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DialogChoices(vararg choices: Pair<String, () -> Unit>) {
    Column(
        Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(ProTheme.colors.dialogContainer)
    ) {
        // Each pair is split into its label and the action that runs on tap.
        choices.forEach { (text, action) ->
            Text(
                text,
                color = ProTheme.colors.dialogText,
                modifier = Modifier
                    .width(200.dp)
                    .combinedClickable(onClick = action)
                    .padding(14.dp)
            )
        }
    }
}
