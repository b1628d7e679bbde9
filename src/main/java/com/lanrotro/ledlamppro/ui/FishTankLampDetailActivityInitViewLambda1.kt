/*
 * Shows a three-option picker for the lamp image source and sends the chosen index to the
 * activity. The list pairs each theme drawable with a string resource, and its order fixes which
 * of the indices 0 to 2 maps to which action in the click callback.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.screen.SelectDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

internal class FishTankLampDetailActivityInitViewLambda1(
    private val activity: FishTankLampDetailActivity,
    private val selectIconDialog: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.skipping) {
            val iconLibrary = ProTheme.drawables.iconLibrary
            val albumSelection = ProTheme.drawables.albumSelection
            val photograph = ProTheme.drawables.photograph
            // The list is remembered without keys, so it is built once, and later changes to the
            // ProTheme drawables read above do not rebuild it.
            SelectDialogView(null, remember {
                listOf(
                    Pair(iconLibrary, R.string.icon),
                    Pair(albumSelection, R.string.img_detail_dialog_photo_album_choose),
                    Pair(photograph, R.string.img_detail_dialog_taking_pictures)
                )
            }, 0L, 0L, { index ->
                when (index) {
                    // Index 0 starts IconActivity through the activity's mIcons launcher. Indices
                    // 1 and 2 hand off to choose and takePictures.
                    0 -> activity.mIcons.launch(Intent(activity.requireActivity(), IconActivity::class.java))

                    1 -> activity.choose()
                    2 -> activity.takePictures()
                }
                // The dialog closes after every click, including any index outside 0 to 2, which
                // launches nothing.
                selectIconDialog.value = false
            }, composer, 64, 13)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
