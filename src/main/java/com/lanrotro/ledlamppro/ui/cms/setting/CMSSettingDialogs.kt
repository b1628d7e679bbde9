/*
 * Dialog contents for the CMS setting screen: an icon-source picker and the DIY function panel,
 * both in the fragment's dark colours. Each is given the MutableState that shows it and closes
 * itself by setting that state to false. The icon picker closes after any row is tapped; the DIY
 * panel closes only through its own dismiss. The icon list is built anew on each composition.
 */
package com.lanrotro.ledlamppro.ui.cms.setting

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.IconActivity
import com.lanrotro.ledlamppro.ui.compose.components.DIYFunctionView
import com.lanrotro.ledlamppro.ui.compose.screen.SelectDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/** The CMS lamp's icon sources: built-in icons, the album or the camera. */
@Composable
fun IconDialogContent(fragment: CMSSettingFragment, showDialog: MutableState<Boolean>) = SelectDialogView(
    itemList = listOf(
        ProTheme.drawables.iconLibrary to R.string.icon,
        ProTheme.drawables.albumSelection to R.string.img_detail_dialog_photo_album_choose,
        ProTheme.drawables.photograph to R.string.img_detail_dialog_taking_pictures
    ),
    containerColor = CMSSettingFragment.DARK_DIALOG_COLOR,
    textColor = Color.White,
    onItemClick = { index ->
        when (index) {
            // Row 0 opens IconActivity through the fragment's result launcher, which handles the
            // returned icon. Rows 1 and 2 hand over to the fragment's album and camera methods.
            // Whichever row is tapped, the dialog closes afterwards.
            0 -> fragment.iconLauncher.launch(Intent(fragment.requireContext(), IconActivity::class.java))
            1 -> fragment.choosePhoto()
            2 -> fragment.takePicture()
        }
        showDialog.value = false
    }
)

/** The DIY functions of the CMS lamp, in its dark colours; a pick sends function key + 1. */
@Composable
fun DiyDialogContent(showDialog: MutableState<Boolean>) = DIYFunctionView(
    containerColor = CMSSettingFragment.DARK_DIALOG_COLOR,
    dividerColor = CMSSettingFragment.DARK_DIVIDER_COLOR,
    brush = CMSSettingFragment.DARK_SELECTED_BRUSH,
    sendCmd = { key, value -> BleTDManager.setDIYFunction(key + 1, value) },
    onDismiss = { showDialog.value = false }
)
