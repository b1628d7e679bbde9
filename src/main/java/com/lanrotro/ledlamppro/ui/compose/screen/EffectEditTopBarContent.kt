/*
 * Draws the effect editor's top bar with a title and a save action. Save is refused while the
 * effect's name is empty, and an error-dialog flag is set instead. Otherwise the edited colors and
 * brightnesses are copied into two parallel arrays on the effect, in list order, and the effect is
 * passed to onRightClick.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointToolBar

class EffectEditTopBarContent(
    private val onLeftClick: () -> Unit,
    private val effectDIY: ELKEffect,
    private val colorList: SnapshotStateList<ColorAndBrightness>,
    private val onRightClick: (ELKEffect) -> Unit,
    private val effectNameEmptyDialog: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        val title = stringResource(R.string.effect_add_title)
        val save = stringResource(R.string.home_input_save)
        TwoLinePointToolBar(
            onLeftClick = onLeftClick,
            title = title,
            onRightClick = {
                if (effectDIY.name.isEmpty()) {
                    effectNameEmptyDialog.value = true
                } else {
                    // Both arrays are filled from the same list, so index i in each describes the
                    // same circle.
                    effectDIY.colorArray = colorList.map {it.color}.toMutableList()
                    effectDIY.brightnessArray = colorList.map {it.brightness}.toMutableList()
                    onRightClick(effectDIY)
                }
            },
            rightText = save
        )
    }
}
