/*
 * Shows the list of fire lamp carousels and lets the user select, add, edit or delete them.
 * FiresCarouselScreen gathers the list from FiresCarouselViewModel and hands CarouselView three
 * callbacks. Add and edit open FiresCarouselEditActivity with an "edit_id" extra, and the list is
 * reloaded each time that activity returns. Delete is done in two steps: setDeleteId records the
 * id and row, then the confirm dialog calls deleteCarousel. The selected row is held in the view
 * model's selectedId, and each row compares its own id against it.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKFiresCarousel
import com.lanrotro.ledlamppro.ui.compose.components.AutoSizeTextView
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.fires.FiresCarouselEditActivity
import com.lanrotro.ledlamppro.ui.viewmodel.FiresCarouselViewModel

/**
 * 火焰灯轮播主页面
 */
@Composable
fun FiresCarouselScreen(
    model: FiresCarouselViewModel = viewModel(), // 注入 ViewModel
) {
    // Both dialog flags use remember, not rememberSaveable, so they survive recomposition but an
    // open dialog is lost when the activity is recreated, for example on rotation.
    val isShowDeleteDialog = remember { mutableStateOf(false) }
    val isShowNumberMaxDialog = remember { mutableStateOf(false) }

    // The context is captured here during composition because the click callbacks below build
    // Intents outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // 注册 ActivityResultLauncher
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        // 当从 FiresCarouselEditActivity 返回时，此回调将被执行。
        // 在这里，我们调用 ViewModel 中的刷新方法。
        model.refreshCarouselList()
    }

    // 收集 ViewModel 中的数据流
    val carouselList by model.carouselList.collectAsState()

    // 核心布局
    Column(modifier = Modifier.fillMaxSize()) {
        // 列表内容视图 (CarouselView)
        CarouselView(
            model = model,
            carouselList = carouselList,
            // 编辑模式
            editMode = { sceneId ->
                val intent = Intent(context, FiresCarouselEditActivity::class.java).apply {
                    // Edit passes the id of the tapped row, while the add paths pass -1, so the
                    // edit activity receives either a real carousel id or -1.
                    putExtra("edit_id", sceneId)
                }
                // 使用 launcher.launch 启动 Activity
                launcher.launch(intent)
            },
            addMode = { sceneId ->
                if (model.carouseSize) {
                    // carouseSize is a Boolean on the view model, and true means the limit has
                    // been reached. In that case only the limit notice is shown and no activity is
                    // launched.
                    isShowNumberMaxDialog.value = true
                } else {
                    // Below the limit, adding uses the same launcher as editing, so the refresh in
                    // the result callback also covers newly created carousels.
                    val intent = Intent(context, FiresCarouselEditActivity::class.java).apply {
                        putExtra("edit_id", sceneId)
                    }
                    // 使用 launcher.launch 启动 Activity
                    launcher.launch(intent)
                }
            },
            // 删除确认对话框
            deleteMode = { carouselId, position ->
                model.setDeleteId(carouselId, position)
                isShowDeleteDialog.value = true
            },
        )
    }

    // 删除确认对话框
    if (isShowDeleteDialog.value) {
        // The dialog only stays open while the flag is true. Its dismiss callback and the cancel
        // and confirm buttons all reset the flag to false.
        ProTheme {
            Dialog(onDismissRequest = { isShowDeleteDialog.value = false }) {
                deleteDialogContent(isShowDeleteDialog, model)
            }
        }
    }

    // This works the same way as the delete dialog, but its only action is closing it.
    if (isShowNumberMaxDialog.value) {
        ProTheme {
            Dialog(onDismissRequest = { isShowNumberMaxDialog.value = false }) {
                numberMaxDialogContent(isShowNumberMaxDialog)
            }
        }
    }
}

/**
 * 轮播列表主视图。
 *
 * @param carouselList 当前轮播列表。
 * @param editMode 编辑回调。
 * @param deleteMode 删除回调。
 */
@Composable
fun CarouselView(
    model: FiresCarouselViewModel = viewModel(),
    carouselList: List<ELKFiresCarousel>,
    // 编辑项回调，传入 list id
    editMode: (Long) -> Unit,
    // 添加项回调
    addMode: (Long) -> Unit,
    // 删除项回调，传入 id 和 position
    deleteMode: (Long, Int) -> Unit,
) {
    // An empty list swaps the whole list for the placeholder. Its add button calls editMode(-1)
    // directly, so that path goes straight to the edit screen without the carouseSize check that
    // addMode performs.
    if (carouselList.isEmpty()) {
        EmptyView(
            editMode = { editMode(-1) }
        )
    } else {
        // 使用 Box 作为顶层容器，以支持浮动 ADD 按钮和底部内边距
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // 1. 列表内容
            LazyColumn(
                modifier = Modifier
                    .padding(bottom = 100.dp), // 底部留出空间
                // 使用 contentPadding 实现内容边距
                contentPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 90.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Rows are keyed by carousel id so that Compose keeps each row's remembered state
                // attached to the right carousel when the list changes. LazyColumn throws if two
                // items share a key, so ids in the list must be unique.
                items(
                    count = carouselList.size,
                    key = { index -> carouselList[index].id } // 使用 id 作为稳定的 key
                ) { index ->
                    carouselItemContent(carouselList, model, editMode, deleteMode, index)
                }
            }

            // 2. 浮动 ADD 按钮 (居中位置)
            Box(
                modifier = Modifier
                    // 浮动按钮 UI 保持 padding 和尺寸
                    .padding(bottom = 20.dp)
                    .size(60.dp)
                    .clip(CircleShape)
                    .align(Alignment.BottomCenter), // 确保浮动按钮居中
                contentAlignment = Alignment.Center
            ) {
                // The floating button is 60dp tall and sits 20dp above the bottom, which takes up
                // 80dp. The 100dp outer padding plus the 90dp content padding keeps the last row
                // scrollable clear of it.
                Image(
                    painter = painterResource(getResource(LocalContext.current, R.attr.add)),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = { addMode(-1) })
                )
            }
        }
    }
}

/**
 * 空列表视图占位符。
 */
@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    editMode: () -> Unit
) {
    // The screen is split into two halves of equal weight: the illustration and hint in the top
    // half, and the add button centred in the bottom half.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 上方内容区域
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weighted spacer takes all free space in the top half. It pushes the image and
            // text down so they sit just above the middle of the screen.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.fires_carousel_empty),
                contentDescription = null,
                modifier = Modifier
                    .size(210.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                stringResource(R.string.string_fires_carousel_empty_tip),
                color = Color.White,
                fontSize = 12.sp,
            )
        }

        // 底部添加按钮区域，占据剩余空间
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Clicking this button calls the lambda passed by CarouselView, which is editMode(-1).
            Image(
                painter = painterResource(getResource(LocalContext.current, R.attr.add)),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clickable(onClick = editMode)
            )
        }
    }
}

/**
 * 轮播组列表项内容。
 *
 * @param modifier 修饰符。
 * @param firesCarousel 轮播组数据。
 * @param editMode 编辑回调。
 * @param isSelected 是否选中。
 * @param onSelected 选中回调。
 * @param deleteMode 删除回调。
 */
@Composable
fun CarouselItem(
    modifier: Modifier = Modifier,
    firesCarousel: ELKFiresCarousel,
    editMode: (Long) -> Unit,
    isSelected: Boolean = false,
    onSelected: () -> Unit,
    deleteMode: (Long) -> Unit
) {
    // Each row wraps itself in ProTheme so that ProTheme.colors can be read for the selection
    // border and the icon background.
    ProTheme {
        val selectedItemBrush = ProTheme.colors.selectedItemBrush

        // The background, border and click area share the same 10dp rounded shape. Because
        // clickable is applied last, the whole rounded card selects the row. The indication is
        // null, so a tap shows no ripple, and the selection is visible only through the border.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = Color(getResourceData(LocalContext.current, R.attr.primaryColor)),
                    shape = RoundedCornerShape(10.dp)
                )
                .border(
                    width = 2.dp,
                    brush = if (!isSelected) brushTransparent else selectedItemBrush,
                    shape = RoundedCornerShape(10.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSelected
                )
        ) {
            // The inner children are stacked in a Box rather than a Row. Each one positions itself
            // with align, so the name area must reserve space for the icons itself through
            // padding.
            Box(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .padding(start = 20.dp, end = 16.dp)
            ) {
                // 1. 左侧图标 (保持在左侧，垂直居中)
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.CenterStart)
                        .background(
                            color = ProTheme.colors.addButtonBgColor,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The group icon is drawn at its intrinsic size, centred in the 36dp circle,
                    // and is not scaled to fit.
                    Image(
                        painter = painterResource(R.mipmap.ic_fires_carousel_group),
                        contentDescription = null,
                    )
                }


                // The icon row on the right needs 32 + 16 + 32 = 80dp. The 87dp end padding leaves
                // a little more than that, so a long name never runs under the edit or delete
                // buttons.
                Box(
                    modifier = Modifier
                        // 左侧：给图标留出空间 (图标 36dp + 间距 16dp = 52dp)
                        .padding(start = 52.dp)
                        // 右侧：给编辑/删除图标预留空间，防止文字被遮挡
                        .padding(end = 87.dp)
                        .fillMaxWidth() // 关键：占据中间所有可用空间
                        .align(Alignment.CenterStart), // 垂直居中
                    contentAlignment = Alignment.CenterStart
                ) {
                    // AutoSizeTextView receives the name at a base size of 14 within the width
                    // left between the icon and the buttons.
                    AutoSizeTextView(
                        text = firesCarousel.name,
                        fontSize = 14,
                        color = Color.White,
                    )
                }

                // 3. 右侧图标区域 (垂直居中)
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.Top
                ) {
                    // Edit Button
                    Image(
                        painter = painterResource(getResource(LocalContext.current, R.attr.edit)),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp) // 统一图标尺寸
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { editMode(firesCarousel.id) }) // 传递当前组的 ID
                    )

                    // Each icon has its own MutableInteractionSource and no ripple indication. A
                    // tap on edit or delete is handled by that icon and does not change which row
                    // is selected.
                    Spacer(modifier = Modifier.width(16.dp)) // 图标之间的间距

                    // Delete Button
                    Image(
                        painter = painterResource(getResource(LocalContext.current, R.attr.delete)),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp) // 统一图标尺寸
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { deleteMode(firesCarousel.id) })
                    )
                }
            }
        }
    }
}

// One row of the carousel list; a tap marks the carousel as the chosen one.
@Composable
private fun carouselItemContent(
    carouselList: List<ELKFiresCarousel>,
    model: FiresCarouselViewModel,
    editMode: (Long) -> Unit,
    deleteMode: (Long, Int) -> Unit,
    index: Int
) {
    // index comes from LazyColumn's items block, so it is always inside the bounds of the list
    // passed to the same call.
    val carousel = carouselList[index]
    // selectedId holds a single id, so at most one row is highlighted. Reading longValue during
    // composition makes every visible row recompose when the selection changes. For example,
    // tapping the row with id 7 sets 7, and only that row draws the selected brush.
    CarouselItem(
        firesCarousel = carousel,
        editMode = editMode,
        isSelected = model.selectedId.longValue == carousel.id,
        onSelected = { model.selectedId.longValue = carousel.id },
        deleteMode = { deleteMode(it, index) }
    )
}

// Asks before the carousel chosen by setDeleteId is removed.
@Composable
private fun deleteDialogContent(isShowDeleteDialog: MutableState<Boolean>, model: FiresCarouselViewModel) {
    // Confirm deletes first and then closes. deleteCarousel acts on whatever id and position were
    // last passed to setDeleteId, which the row's delete callback sets just before this dialog
    // opens.
    MessageDialog(
        title = stringResource(R.string.ps_prompt),
        content = stringResource(R.string.dialog_remove_the_carousel),
        cancel = { isShowDeleteDialog.value = false },
        onConfirm = {
            model.deleteCarousel()
            isShowDeleteDialog.value = false
        }
    )
}

// Tells that no more carousels can be added.
@Composable
private fun numberMaxDialogContent(isShowNumberMaxDialog: MutableState<Boolean>) {
    // This dialog has one button and performs no action beyond clearing the flag, so the list and
    // the view model stay unchanged.
    MessageDialog(
        message = stringResource(R.string.lamp_light_add_carousel_number_tip),
        onClick = { isShowNumberMaxDialog.value = false }
    )
}
