/*
 * Builds a drawer that slides in from the right and lists mesh devices. The drawer has a
 * select-all toggle, selection of single devices, and dialogs for device actions, all driven by
 * MeshDrawerViewModel. DrawerWithMesh animates the panel's horizontal offset from the view model's
 * openDrawer flow. It closes the panel on a tap outside it or a rightward swipe, and hosts
 * DrawerContent. DrawerContent reads expandDeviceList, checkIndex and deviceList from the view
 * model and writes selection changes back through the matching setters. Dialog visibility and the
 * chosen row live in local remembered state. SelectDialogView draws the action menu and maps each
 * of its rows to a fixed action index.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.dialog.EditDialogView
import com.lanrotro.ledlamppro.ui.compose.screen.DialogItem
import com.lanrotro.ledlamppro.ui.compose.screen.corner
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.color00000060
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushTransparent
import com.lanrotro.ledlamppro.ui.viewmodel.MeshDrawerViewModel
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.string

@Composable
fun DrawerWithMesh(viewModel: MeshDrawerViewModel) {
        val drawerWidth = 240.dp
        // Converted to pixels because both the animated offset and IntOffset work in pixels; at a
        // density of 3, for example, 240.dp becomes 720f.
        val drawerWidthPx = with(LocalDensity.current) { drawerWidth.toPx() }

        // Open animates to 0, which puts the panel flush with the right edge because it is aligned
        // TopEnd. Closed animates to the full width, which pushes the panel entirely past the
        // right edge while it stays composed.
        val targetOffsetX by animateFloatAsState(
            targetValue = if (viewModel.openDrawer.collectAsState().value) 0f else drawerWidthPx,
            label = "drawer-slide"
        )

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The tap-to-close layer exists only while the drawer is open. It is emitted before
            // the drawer Column, so the drawer draws on top of it.
            if (viewModel.openDrawer.collectAsState().value) {
                // Remembered so the same interaction source survives recomposition. Passing a null
                // indication below gives the full-screen tap area no visual feedback.
                val interaction = remember {
                    MutableInteractionSource()
                }
                // 点击区域
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(interaction, null) {
                            viewModel.setOpenDrawer(false)
                        }
                )
            }
            // 抽屉内容
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(drawerWidth)
                    .align(Alignment.TopEnd)
                    .offset { IntOffset(targetOffsetX.toInt(), 0) }
                    .background(color00000060).pointerInput(viewModel.openDrawer.collectAsState().value) {
                        // pointerInput is keyed on the collected open state, so this block
                        // restarts whenever the drawer opens or closes. While the drawer is
                        // closed, the block returns at once and no drag detection runs.
                        if (viewModel.openDrawer.value) {
                            // dragAmount is the horizontal change of a single drag event and is
                            // positive toward the right. Only one event larger than 20px closes
                            // the drawer: a 25px step closes it, but a slow drag made of 5px steps
                            // does not.
                            detectHorizontalDragGestures { _, dragAmount ->
                                if (dragAmount > 20f) {
                                    viewModel.setOpenDrawer(false)
                                }
                            }
                        }
                    },
            ) {
                DrawerContent(viewModel)
            }
        }
}

@Composable
fun DrawerContent(viewModel: MeshDrawerViewModel) {
    // dialogShow is set by the edit icon on a device row. The other dialog flags each gate one of
    // the dialogs composed after the main column.
    var dialogShow by remember {
        mutableStateOf(false)
    }
    var editNameDialog by remember {
        mutableStateOf(false)
    }
    var deleteDeviceDialog by remember {
        mutableStateOf(false)
    }
    var deleteGroupDialog by remember {
        mutableStateOf(false)
    }
    var changeGroupDialog by remember {
        mutableStateOf(false)
    }
    // Index of the device row whose edit icon was tapped last. Each dialog looks its device up
    // through getDevice with this index.
    var selectIndex by remember {
        mutableIntStateOf(0)
    }

    Column(
        Modifier
            .padding(16.dp)
            .wrapContentHeight()) {
        Row(Modifier.background(ProTheme.colors.drawerAll, shape = RoundedCornerShape(7.dp))
            .padding(start = 15.dp, end = 15.dp, top = 8.dp, bottom = 8.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

            // The icon follows the collected expand state. The click flips the state using the
            // flow's current value rather than the collected snapshot.
            Image(painterResource(if (viewModel.expandDeviceList.collectAsState().value) ProTheme.drawables.expand else ProTheme.drawables.unExpand), null, Modifier.clickable {
                viewModel.setExpandDeviceList(!viewModel.expandDeviceList.value)
            })
            Spacer(Modifier.width(15.dp))
            Text(string(R.string.string_drawer_all__device), fontSize = 14.sp, color = ProTheme.colors.descText)
            Spacer(Modifier.weight(1f))
            // checkIndex -1 means every device is selected. Tapping while all are selected narrows
            // the selection to device 0, and tapping while any single index is selected switches
            // back to all (-1).
            Image(painterResource(if (viewModel.checkIndex.collectAsState().value == -1) R.drawable.ic_common_checked_selector else ProTheme.drawables.unCheck), null, Modifier.clickable {
                if (viewModel.checkIndex.value == -1) {
                    viewModel.setCheckIndex(0)
                } else {
                    viewModel.setCheckIndex(-1)
                }
            })
        }
        Spacer(Modifier.height(12.dp))

        // The whole device list is shown and hidden with the default enter and exit animation,
        // driven by expandDeviceList.
        AnimatedVisibility(viewModel.expandDeviceList.collectAsState().value) {
            Column(Modifier) {
                viewModel.deviceList.forEachIndexed { index, item ->
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                        Spacer(Modifier.width(20.dp))
                        // A row gets the light border when it is the selected index or when all
                        // devices are selected. With checkIndex 2 only row 2 is highlighted; with
                        // -1 every row is.
                        Box(
                            Modifier.background(ProTheme.colors.drawerOther, shape = RoundedCornerShape(8.dp))
                                .border(1.dp, if (viewModel.checkIndex.collectAsState().value == index || viewModel.checkIndex.collectAsState().value == -1) {
                                    horizontalBrushLight
                                } else {
                                    horizontalBrushTransparent
                                }, shape = RoundedCornerShape(8.dp))
                                .padding(start = 15.dp, end = 15.dp, top = 8.dp, bottom = 8.dp)
                                .fillMaxWidth().clickable {
                                    // Tapping a row selects just that device, which also ends the
                                    // select-all state.
                                    viewModel.setCheckIndex(index)
                                }
                        ) {
                            Image(painterResource(R.drawable.ic_mesh_lamp_s), null, Modifier.size(24.dp).align(Alignment.CenterStart))
                            // The 35.dp side padding keeps the auto-sized name clear of the 24dp
                            // icons aligned at the start and end of the row.
                            Box(Modifier.padding(horizontal = 35.dp).align(Alignment.Center)) {
                                AutoSizeTextView(text = item.name, size = 12, color = ProTheme.colors.descText)
                            }
                            // Records which row was chosen before opening the dialog, so later
                            // lookups through getDevice(selectIndex) target this device.
                            Image(painterResource(R.mipmap.ic_drawer_edit), null, Modifier.size(24.dp).align(Alignment.CenterEnd).clickable {
                                dialogShow = true
                                selectIndex = index
                            })
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                }
            }
        }

    }
    if (dialogShow) {
        Dialog(
            onDismissRequest = {dialogShow = false}
        ) {
            Column() {

            }
        }
    }
    if (editNameDialog) {
        Dialog(
            onDismissRequest = {editNameDialog = false}
        ) {
            // If getDevice returns null, the dialog opens with no content, and dismissing it still
            // clears the flag.
            viewModel.getDevice(selectIndex)?.let {
                EditDialogView(title = stringResource(R.string.home_dialog_rename), content = it.name,
                    colors = DialogDefaults.colors(ProTheme.colors.dialogContainer),
                    okText = stringResource(R.string.dialog_define), cancelText = stringResource(R.string.home_dialog_cancel), cancel = {
                        editNameDialog = false
                } ) { name ->
                    viewModel.getDevice(selectIndex)?.let {
                        // The device is fetched again at confirm time rather than reusing the
                        // outer value. It is renamed and saved with update(it.id), then
                        // sendDatabaseHasChanged is sent with the application context and the
                        // dialog closes.
                        it.name = name
                        it.update(it.id)
                    }
                    sendDatabaseHasChanged(MyApp.getInstance().applicationContext)
                    editNameDialog = false
                }
            }
        }
    }
    if (deleteDeviceDialog) {
        Dialog(
            onDismissRequest = {deleteDeviceDialog = false}
        ) {
            // Confirming passes the looked-up device to deleteCurDevice and then hides the dialog.
            // Cancel only hides it.
            viewModel.getDevice(selectIndex)?.let {
                MessageDialog(title = string(R.string.string_drawer_delete_device_content), content = string(R.string.string_drawer_delete_device_tip), description = string(R.string.dialog_cancel), okText = string(R.string.dialog_define), colors = DialogDefaults.colors(ProTheme.colors.dialogContainer), cancel = {
                    deleteDeviceDialog = false
                }) {
                    viewModel.deleteCurDevice(it)
                    deleteDeviceDialog = false
                }
            }
        }
    }
    if (deleteGroupDialog) {
        // Unlike the other dialogs, the null check wraps the Dialog itself, so a null device shows
        // no dialog at all.
        viewModel.getDevice(selectIndex)?.let {
            Dialog(onDismissRequest = {deleteGroupDialog = false}) {
                MessageDialog(title = string(R.string.string_drawer_delete_device), content = string(R.string.string_drawer_delete_group_device_tip), description = string(R.string.dialog_cancel),
                    okText = string(R.string.dialog_define), colors = DialogDefaults.colors(ProTheme.colors.dialogContainer), cancel = {
                        deleteGroupDialog = false
                    }) {
                    viewModel.deleteCurDeviceOnGroup(it)
                    deleteGroupDialog = false
                }
            }
        }
    }
    if (changeGroupDialog) {
        Dialog(onDismissRequest = {changeGroupDialog = false}) {
            viewModel.getDevice(selectIndex)?.let {
                // The chosen group from ChangeGroupView is sent together with the selected device
                // through sendChangeDeviceGroup, and then the dialog closes.
                val groups = viewModel.meshGroupList
                ChangeGroupView(meshGroups = groups, cancel = {
                    changeGroupDialog = false
                },
                ) { group ->
                    viewModel.sendChangeDeviceGroup(group, it)
                    changeGroupDialog = false
                }

            }
        }
    }
}



@Composable
fun SelectDialogView(modifier: Modifier = Modifier, background: Color = ProTheme.colors.dialogContainer, contentColor: Color = ProTheme.colors.dialogText, enable: Boolean = true, select: (which: Int) -> Unit = {}) {
    // Each entry pairs an icon with a label. enable true yields two rows (edit, delete); enable
    // false yields three (edit, change group, delete).
    val items = if (enable) arrayOf(R.mipmap.ic_drawer_edit_device to R.string.string_drawer_edit_device,
        R.mipmap.ic_drawer_delete to R.string.string_drawer_delete_device) else arrayOf(
        R.mipmap.ic_drawer_edit_device to R.string.string_drawer_edit_device,
        R.mipmap.ic_drawer_change_group to R.string.string_drawer_change_group,
        R.mipmap.ic_drawer_delete to R.string.string_drawer_delete_device)
    Column(modifier.padding(horizontal = 15.dp).clip(RoundedCornerShape(corner)).background(background).padding(vertical = 8.dp)) {
        // The wrapper lambda is remembered per enable, index and select, so it is rebuilt only
        // when one of these changes. Callers always receive 0 for edit, 1 for change group and 2
        // for delete; with enable true the rows report 0 and 2.
        items.forEachIndexed { index, item ->
            val select1 = remember(enable, index, select) {
                return@remember {
                    // Without the change-group entry, the second item is delete and reports as index 2
                    if (index == 1 && enable) {
                        select(2)
                    } else {
                        select(index)
                    }
                }
            }
            DialogItem (image = item.first, text = stringResource(item.second), background = background, contentColor = contentColor, select = select1,)
        }
        // The tip line appears only under the two-row menu.
        if (enable) {
            Text(text = string(R.string.string_drawer_delete_tip), Modifier.padding(start = 49.dp + 6.dp, bottom =  8.dp), fontSize = 11.sp, color = ProTheme.colors.syncCodeTipColor)
        }
    }
}
