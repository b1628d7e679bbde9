package com.lanrotro.ledlamppro.ui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.DIYFunctionView
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.screen.SelectDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.currentIsHXDevice
import com.lanrotro.ledlamppro.util.updateCurrentCollapseMode
import com.lanrotro.ledlamppro.util.updateCurrentMenuType
import com.lanrotro.ledlamppro.util.updateCurrentModeType
import com.lanrotro.ledlamppro.util.updateMotorSwitch

/*
 * The dialogs of the lamp detail screen (LampWithDetailContent). Each closes itself through the
 * state it is given.
 */

/** Icon source: built-in icon library (IconActivity), photo album or camera. */
@Composable
fun IconDialogContent(activity: LampWithDetailActivity, selectIconDialog: MutableState<Boolean>) {
    val iconLibrary = ProTheme.drawables.iconLibrary
    val albumSelection = ProTheme.drawables.albumSelection
    val photograph = ProTheme.drawables.photograph
    val list = remember {
        listOf(
            iconLibrary to R.string.icon,
            albumSelection to R.string.img_detail_dialog_photo_album_choose,
            photograph to R.string.img_detail_dialog_taking_pictures
        )
    }
    SelectDialogView(itemList = list) { index ->
        when (index) {
            0 -> activity.mIcons.launch(Intent(activity, IconActivity::class.java))
            1 -> activity.choose()
            2 -> activity.takePictures()
        }
        selectIconDialog.value = false
    }
}

/** Menu style: the bottom tab bar (menu type 0) or the diamond menu (menu type 2). */
@Composable
fun MenuStyleDialogContent(activity: LampWithDetailActivity, menuStyleDialog: MutableState<Boolean>) {
    val menuTabBar = ProTheme.drawables.menuTabBar
    val menuBeehive = ProTheme.drawables.menuBeehive
    val list = remember {
        listOf(menuTabBar to R.string.string_menu_style_tab_bar, menuBeehive to R.string.string_menu_style_diamond)
    }
    SelectDialogView(itemList = list) {
        menuStyleDialog.value = false
        val type = if (it == 0) 0 else 2
        updateCurrentMenuType(type)
        activity.curMenuStyle.value = activity.menuStyleArray[type]
    }
}

/** Mode list style: the picture grid (layout type 1) or the text list (layout type 2). */
@Composable
fun ModeStyleDialogContent(activity: LampWithDetailActivity, modeStyleDialog: MutableState<Boolean>) {
    val modeGif = ProTheme.drawables.modeGif
    val modeText = ProTheme.drawables.modeText
    val list = remember {
        listOf(modeGif to R.string.string_mode_style_grid, modeText to R.string.string_mode_style_text)
    }
    SelectDialogView(itemList = list) {
        modeStyleDialog.value = false
        updateCurrentModeType(it + 1)
        activity.curModeStyle.value = activity.modeStyleArray[it + 1]
    }
}

/** Collapse (folding) mode of a symphony strip: row 0 opens it (stored 1), row 1 closes it (stored 0). */
@Composable
fun CollapseDialogContent(activity: LampWithDetailActivity, collapseDialog: MutableState<Boolean>) {
    val openMenu = ProTheme.drawables.openMenu
    val closeMenu = ProTheme.drawables.closeMenu
    val list = remember {
        listOf(
            openMenu to R.string.lamp_light_detail_collapse_mode_open,
            closeMenu to R.string.lamp_light_detail_collapse_mode_close
        )
    }
    SelectDialogView(itemList = list) {
        collapseDialog.value = false
        activity.curCollapseMode.value = activity.collapseModeMenuArray[it]
        updateCurrentCollapseMode(if (it == 0) 1 else 0)
        BleTDManager.setSymphonyCollapseMode(it == 0)
    }
}

/** Shown when the entered point count is outside 10..1000. */
@Composable
fun PointDialogContent(pointDialog: MutableState<Boolean>) {
    MessageDialog(
        message = stringResource(R.string.lamp_light_detail_points_input_error),
        onClick = { pointDialog.value = false }
    )
}

/**
 * DIY function panel. Picking a function sends it (key + 1) and leaves the panel open; an HX lamp
 * also records its motor switch (key 0 on, key 1 off) when the value is 1.
 */
@Composable
fun DiyDialogContent(showDialog: MutableState<Boolean>) {
    DIYFunctionView(
        sendCmd = { key, value ->
            BleTDManager.setDIYFunction(key + 1, value)
            if (currentIsHXDevice() && value == 1) {
                if (key == 0) updateMotorSwitch(true)
                if (key == 1) updateMotorSwitch(false)
            }
        },
        onDismiss = { showDialog.value = false }
    )
}
