/*
 * Builds the timing-action page: a toolbar with a save button, a tab row above a horizontal pager
 * for palette, mode, mic and scene, and a brightness bar. The screen keeps a local brightness
 * state seeded from the view model. The bar writes both that state and the view model, and save
 * sends the value again when isSetBrightness is set. loadModeGifData fetches cloud images for one
 * mode subcategory and writes each image path into the matching entry of that tab's mode list.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMagicMode
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.symphony.timing.TimingDataViewModel
import com.lanrotro.ledlamppro.util.currentDeviceType
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ToolBar
import kotlinx.coroutines.CoroutineScope

/**
 * 定时动作页面，展示定时的动作详情
 */
@Composable
fun TimingActionScreen(
    viewModel: TimingDataViewModel,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {}
) = ProTheme {

    val coroutineScope = rememberCoroutineScope()
    //选中项的画刷
    val primarySelectedBrush = ProTheme.colors.selectedItemBrush
    val startBrightness = viewModel.brightnessState.intValue
    // The state is keyed on startBrightness, so a brightness change in the view model rebuilds it
    // from the new value. Between such changes, edits made with the bar live only here.
    val brightness = remember(startBrightness) { mutableIntStateOf(viewModel.brightnessState.intValue) }

    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            TimingActionTopBar(onLeftClick, viewModel, onRightClick, brightness)
        },
        containerColor = Color.Transparent
    ) {
        TimingActionContent(brightness, primarySelectedBrush, coroutineScope, viewModel)
    }

}

//------------------------------------------------------------------------------------//
@Composable
private fun TimingActionScreenPreview() {
    TimingActionScreen(viewModel = TimingDataViewModel())
}

//------------------------------------------------------------------------------------//
// 加载模式GIF数据
//------------------------------------------------------------------------------------//
internal fun loadModeGifData(index: Int, viewModel: TimingDataViewModel) {
    // Device support is read once, before the request, and the callback captures it.
    val isSupportCurtainLampDiamondMenu =
        currentDeviceType().isSupportCurtainLampDiamondMenu()
    // index must be within the subcategory list, and the same index picks the target tab in
    // modeListWithTab when the results arrive.
    val subcategory = viewModel.getModeSubCategory()[index]
    CloudImagesTool.getSymphonyImagesList(
        subcategory,
        object : CloudResultCallback {
            // Results go into the tab at index, whichever tab is selected when the callback runs.
            override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                // This copy is used only to bound serial numbers by the tab's size at the time the
                // callback runs.
                val list = viewModel.modeListWithTab[index].second.toMutableList()
                for (item in infoList) {
                    var serialNumber = item.serialNo
                    // On devices with the diamond menu, Basic serials 10 to 15 are dropped and
                    // later serials shift down by 6. So serial 16 fills slot 10, serial 21 fills
                    // slot 15, and serials below 10 keep their slot.
                    if (isSupportCurtainLampDiamondMenu) {
                        if (subcategory == CGCategoryMagicMode.CGSubcategoryBasic) {
                            if (serialNumber>=10&&serialNumber<=15) continue
                            if (serialNumber>15){
                                serialNumber-=6
                            }
                        }
                    }
                    // Serials at or past the end of the tab's list are ignored.
                    if (serialNumber < list.size) {
                        val currentSelectedIndex = index
                        // For each image, the tab is read again and one entry is replaced by a
                        // copy carrying the image path. A new pair is then written back at the
                        // same index, so the tab's list is replaced rather than changed in place.
                        val current = viewModel.modeListWithTab[currentSelectedIndex].second[serialNumber]
                        val newList = viewModel.modeListWithTab[currentSelectedIndex].second.toMutableList()
                        newList[serialNumber] = current.copy(imgPath = item.image.toString())
                        viewModel.modeListWithTab[currentSelectedIndex] =
                            viewModel.modeListWithTab[currentSelectedIndex].copy(second = newList)
                    }
                }
            }
        }
    )
}

// Title bar of the action page; save hands the chosen action back to the host.
@Composable
private fun TimingActionTopBar(
    onLeftClick: () -> Unit,
    viewModel: TimingDataViewModel,
    onRightClick: () -> Unit,
    brightness: MutableIntState
) = ToolBar(
    onLeftClick = onLeftClick,
    title = stringResource(R.string.common_select_action),
    onRightClick = {
        if (viewModel.isSetBrightness.value) viewModel.setRGBBrightness(brightness.intValue)
        onRightClick()
    },
    rightText = stringResource(R.string.home_input_save)
)

// Palette, mode, mic and scene pages under a tab row, with the brightness bar below.
@Composable
private fun TimingActionContent(
    brightness: MutableIntState,
    primarySelectedBrush: Brush,
    coroutineScope: CoroutineScope,
    viewModel: TimingDataViewModel
) {
    // The order of these titles must match the page order handled by PagerPageContent, since the
    // pager has exactly one page per title.
    val tabs = listOf(
        stringResource(R.string.common_palette), stringResource(R.string.common_mode),
        stringResource(R.string.common_mic), stringResource(R.string.common_scene)
    )
    val pagerState = rememberPagerState { tabs.size }
    // A fixed 56 dp top padding keeps the tabs below the toolbar, because the scaffold's content
    // padding is not used.
    Column(Modifier.fillMaxSize().padding(top = 56.dp)) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = Color.Transparent,
            indicator = { TabRowIndicator(pagerState, primarySelectedBrush)(it) },
            divider = {}
        ) { TabsContent(tabs, pagerState, coroutineScope, primarySelectedBrush)() }
        // Weight 1 gives the pager the height left between the tab row and the brightness bar.
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            with(PagerPageContent(viewModel)) { invoke(page) }
        }
        BrightnessProgressBar(Modifier.padding(16.dp), brightness.intValue) {
            // Each bar change updates the local state, which save reads later, and also sends the
            // value to the view model right away.
            brightness.intValue = it
            viewModel.setRGBBrightness(it)
        }
    }
}
