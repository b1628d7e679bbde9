/*
 * Fragment that controls a two-channel car light: the user picks lamp 1, both lamps or lamp 2,
 * browses symphony modes grouped in tabs, and sends mode, speed and brightness commands through
 * BleTDManager. initView builds modeListWithTab from resource arrays and wires the Compose views.
 * Choosing a mode tab sets currentSelectedIndex and calls loadImageData, which patches cloud image
 * info into that tab's items. Speed and brightness are stored per lamp type, and onResume and
 * onHiddenChanged read them back. The four get* list builders must stay parallel: same order, with
 * the "other" tab appended only when isSupportedOtherSpecialMode is true.
 */
package com.lanrotro.ledlamppro.ui.twochcarlight

import android.content.res.Configuration
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMagicMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.FragmentTwoChCarLightModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ModeCollectItem
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TextModeComponent
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.currentModeLayoutType
import com.lanrotro.ledlamppro.util.currentTwoChCarLightBrightness
import com.lanrotro.ledlamppro.util.currentTwoChCarLightSpeed
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.intArray
import com.lanrotro.ledlamppro.util.isSupportedOtherSpecialMode
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentTwoChCarLightBrightness
import com.lanrotro.ledlamppro.util.updateCurrentTwoChCarLightSpeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TwoChCarLightModeFragment: EngineFragment<FragmentTwoChCarLightModeBinding>(R.layout.fragment_two_ch_car_light_mode) {

    companion object {
        fun newInstance() = TwoChCarLightModeFragment()
    }

    /**
     * Set true in initView; onHiddenChanged re-syncs lamp state only after this is set.
     */
    private var isViewInitialized = false

    /**
     * Index into lampTabList, not a lamp type; it starts at 1, the total-control tab, and
     * currentLampType maps it to the type sent to the device.
     */
    private val lampSelectState = MutableStateFlow(1)
    /**
     * Order matters because currentLampType maps positions 0, 1 and 2 to lamp types 1, 3 and 2.
     */
    private val lampTabList = listOf(
        R.string.two_ch_car_light_lamp_1,
        R.string.two_ch_car_light_total_control,
        R.string.two_ch_car_light_lamp_2
    )
    /**
     * Brightness as a percentage for the slider; the stored value is a fraction, so it is scaled
     * by 100 in each direction.
     */
    private val brightnessState = MutableStateFlow(100)
    /**
     * One entry per mode tab, holding its title and items; entries are replaced whole, not
     * mutated, so the snapshot list notifies Compose.
     */
    private val modeListWithTab = mutableStateListOf<Pair<String, MutableList<ModeCollectItem>>>()
    /**
     * 4 columns in landscape, 2 in portrait, set in initView and again in onResume.
     */
    private val curColumnCount = MutableStateFlow(2)
    /**
     * Mode tab now shown; loadImageData uses it to choose the cloud category and to discard
     * answers for a tab that is no longer selected.
     */
    var currentSelectedIndex = 0

    /**
     * One command array per tab, at the same index as the name arrays, titles and categories: 8
     * entries, or 9 with the "other" mode.
     */
    private fun getModeCMDArray(): MutableList<IntArray> {
        val modeCMDArray = mutableListOf(
            intArray(R.array.sy_mode_cmd_basic_array),
            intArray(R.array.sy_mode_cmd_opening_and_closing_array),
            intArray(R.array.sy_mode_cmd_transition_array),
            intArray(R.array.sy_mode_cmd_running_water_array),
            intArray(R.array.sy_mode_cmd_flow_array),
            intArray(R.array.sy_mode_cmd_tailing_array),
            intArray(R.array.sy_mode_cmd_running_array),
            intArray(R.array.sy_mode_cmd_running_back_array)

        )
        if(isSupportedOtherSpecialMode()){
            modeCMDArray.add(intArray(R.array.sy_mode_cmd_other_array))
        }
        return modeCMDArray
    }

    /**
     * Returns array resource IDs, not their contents; initView resolves each entry to drawable IDs
     * through drawables.
     */
    private fun getModeNameArray(): IntArray{
        var modeNameArray = intArrayOf(
            R.array.sy_mode_name_basic_array,
            R.array.sy_mode_name_opening_and_closing_array,
            R.array.sy_mode_name_transition_array,
            R.array.sy_mode_name_running_water_array,
            R.array.sy_mode_name_flow_array,
            R.array.sy_mode_name_tailing_array,
            R.array.sy_mode_name_running_array,
            R.array.sy_mode_name_running_back_array
        )
        if(isSupportedOtherSpecialMode()){
            modeNameArray = modeNameArray.plus(R.array.sy_mode_name_other_array)
        }
        return modeNameArray
    }

    private fun getTabTitle(): MutableList<String> {
        val titleList = mutableListOf(
            string(R.string.string_common_symphony_tab_basic),
            string(R.string.string_common_symphony_tab_opening_and_closing),
            string(R.string.string_common_symphony_tab_transition),
            string(R.string.string_common_symphony_tab_running_water),
            string(R.string.string_common_symphony_tab_flow),
            string(R.string.string_common_symphony_tab_tailing),
            string(R.string.string_common_symphony_tab_running),
            string(R.string.string_common_symphony_tab_running_back)
        )
        if(isSupportedOtherSpecialMode()){
            titleList.add(string(R.string.string_common_symphony_tab_other))
        }
        return titleList
    }

    /**
     * Categories pair with tabs by position, so Streaking, DeadAhead and BackRunning line up with
     * the tailing, running and running-back tabs.
     */
    private fun getTabCategoryList(): MutableList<CGSubcategory> {
        val tabCategoryList = mutableListOf<CGSubcategory>()
        tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryBasic)
        tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryOpeningAndClosing)
        tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryTransition)
        tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryRunningWater)
        tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryFlow)
        tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryStreaking)
        tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryDeadAhead)
        tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryBackRunning)
        if(isSupportedOtherSpecialMode()){
            tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryOther)
        }
        return tabCategoryList
    }

    /**
     * Asks CloudImagesTool for the current tab's images, then sets each item's image path and ID,
     * matched by serialNo as the item's position in its tab.
     */
    private fun loadImageData(){
        // Captured so the callback can tell whether the user switched tabs while the request was
        // pending.
        val requestIndex = currentSelectedIndex
        val category = getTabCategoryList()[requestIndex]
        CloudImagesTool.getSymphonyImagesList(category, object :CloudResultCallback{
            override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                // Drops the answer when the tab changed in the meantime or the index is outside
                // the built list.
                if(currentSelectedIndex>=modeListWithTab.size || requestIndex != currentSelectedIndex){
                    return
                }
                val modeList1 = modeListWithTab[currentSelectedIndex]
                val modeList2 = modeList1.second.toMutableList()
                for(imageInfo in infoList){
                    val seriaNo = imageInfo.serialNo
                    // A serialNo beyond the tab's item count has no item to update and is skipped;
                    // with 6 items, serialNo 6 is ignored.
                    if(seriaNo>=modeList2.size){
                        continue
                    }
                    var modeIndex = currentSelectedIndex
                    // First step: the item's image is cleared and the copied list is stored, so
                    // the item briefly shows no cloud image.
                    val modeCollectItem = modeListWithTab[modeIndex].second[seriaNo].copy(
                        imgPath = "",
                        modeImageID = null
                    )
                    val modeList = modeListWithTab[modeIndex].second.toMutableList()
                    modeList[seriaNo]=modeCollectItem
                    val modeItem = modeListWithTab[modeIndex].copy(second = modeList)
                    modeListWithTab[modeIndex] = modeItem
                    // Second step, 20 ms later: the real path and ID are set, and the tab is found
                    // again from the image's subcategory rather than from currentSelectedIndex.
                    lifecycleScope.launch {
                        delay(20)
                        val modeCategoryList = getTabCategoryList()
                        modeIndex = modeCategoryList.indexOfFirst { it.value==imageInfo.subcategory }
                        // indexOfFirst gives -1 when no tab category has the image's subcategory
                        // value, so the update is skipped.
                        if(modeIndex < 0 || modeIndex >= modeListWithTab.size){
                            return@launch
                        }
                        val modeCollectItem = modeListWithTab[modeIndex].second[seriaNo].copy(
                            imgPath = "${imageInfo.image}",
                            modeImageID = imageInfo.imageID
                        )
                        val modeList = modeListWithTab[modeIndex].second.toMutableList()
                        modeList[seriaNo]=modeCollectItem
                        val modeItem = modeListWithTab[modeIndex].copy(second = modeList)
                        modeListWithTab[modeIndex] = modeItem
                    }
                }
            }
        })
    }

    override fun initView() {
        isViewInitialized = true
        updateBrightnessState()

        // 初始化车灯选择Tab
        binding.lampTabCompose.setContent {
            ProTheme {
                // A lamp tab click sends the new lamp selection first, then loads that lamp's
                // saved speed and brightness into the sliders.
                TextTabRow(modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp), selectedTab = lampSelectState.collectAsState().value, tabList = lampTabList, onClick = { index ->
                    lampSelectState.value = index.toInt()
                    sendLampSelectCommand()
                    updateSpeedState()
                    updateBrightnessState()
                })
            }
        }

        // Counts across all tabs, so every item gets a distinct index starting at 1; if tab 0 has
        // 5 commands they get 1 to 5 and tab 1 starts at 6.
        var optionId = 0
        // The lists belong to the fragment instance, so a recreated view reuses them instead of
        // appending duplicate tabs.
        if (modeListWithTab.isEmpty()) for((index,modeName) in getTabTitle().withIndex()){
            val dataList = mutableStateListOf<ModeCollectItem>()
            // drawableIds is read at each command's position, so each name array must have at
            // least as many entries as its command array.
            val drawableIds = drawables(getModeNameArray()[index])
            val modeCMDArray = getModeCMDArray()[index]
            for((index1,cmd) in modeCMDArray.withIndex()){
                optionId++
                dataList.add(
                    ModeCollectItem(
                    R.mipmap.empty_gif,
                    drawableIds[index1],
                    cmd,
                    index = optionId)
                )
            }
            modeListWithTab.add(Pair(modeName,dataList))
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            curColumnCount.value = 4
        } else {
            curColumnCount.value = 2
        }

        // 初始化模式列表
        binding.modePageCompose.setContent {
            ProTheme {
                TwoChCarLightModeListComponent(
                    modeListWithTab = modeListWithTab,
                    columnCount = curColumnCount.collectAsState().value,
                    sendCmd = {
                        BleTDManager.setSymphonyMode(it.cmd)
                    },
                    tabPageSelected = {
                        val selectedIndex = it.toInt()
                        if(selectedIndex != currentSelectedIndex){
                            currentSelectedIndex = selectedIndex
                            loadImageData()
                        }
                    }
                )
            }
        }

        // 根据模式布局类型设置列表状态
        when(currentModeLayoutType()){
            0, 1->{
                binding.modePageCompose.visibility = View.VISIBLE
                binding.textModePageCompose.visibility = View.GONE
            }
            else->{
                binding.modePageCompose.visibility = View.GONE
                binding.textModePageCompose.visibility = View.VISIBLE
            }
        }

        binding.textModePageCompose.setContent {
            ProTheme {
                TextModeComponent(
                    tabTitle = getTabTitle(),
                    modeNameArray = getModeNameArray(),
                    modeCMDArray = getModeCMDArray(),
                    onSelect = {
                        BleTDManager.setSymphonyMode(it.toInt())
                    }
                )
            }
        }

        // 隐藏圆环模式
        binding.modeCircleCompose.visibility = View.GONE

        // 初始化速度和亮度控制
        binding.speedAndBrightnessCompose.setContent {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                SpeedProgressBar(
                    speed = speed.intValue,
                    onValueChanged = {
                        speed.intValue = it.toInt()
                        BleTDManager.setSpeed(it.toInt())
                        // 保存当前车灯的速度
                        updateCurrentTwoChCarLightSpeed(currentLampType(), it.toInt())
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
                BrightnessProgressBar(
                    brightness = brightnessState.collectAsState().value,
                    onValueChanged = {
                        brightnessState.value = it.toInt()
                        updateCurrentTwoChCarLightBrightness(currentLampType(), it.toInt() / 100f)
                        BleTDManager.setBrightness(it.toInt())
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    override fun initData() {

    }

    /**
     * 发送车灯选择命令
     */
    private fun sendLampSelectCommand() {
        // The same lamp type is sent as both the lamp-select mode and the active lamp type.
        val type = currentLampType()
        BleTDManager.setTwoChCarLightLampSelectMode(type)
        BleTDManager.setTwoChCarLightActiveLampType(type)
    }

    // 将Tab索引转换为车灯类型
    private fun currentLampType(): Int {
        // Tab 0 gives lamp 1, tab 1 (total control) gives 3, tab 2 gives lamp 2, and any other
        // index falls back to 3.
        return when (lampSelectState.value) {
            0 -> 1
            1 -> 3
            2 -> 2
            else -> 3
        }
    }

    /**
     * 恢复当前灯组的亮度
     */
    private fun updateBrightnessState() {
        // A stored fraction of 0.75 becomes 75; toInt truncates, so 0.759 also becomes 75.
        brightnessState.value = (currentTwoChCarLightBrightness(currentLampType()) * 100).toInt()
    }

    private fun updateSpeedState() {
        speed.intValue = currentTwoChCarLightSpeed(currentLampType())
    }

    /**
     * Initialized with the class, after lampSelectState, whose initializer runs first because it
     * is declared earlier; with the initial tab 1 this reads the speed saved for lamp type 3.
     */
    private val speed = mutableIntStateOf(currentTwoChCarLightSpeed(currentLampType()))


    override fun onResume() {
        super.onResume()
        updateSpeedState()
        updateBrightnessState()
        // The active lamp type is sent only while the fragment is visible, since a hidden fragment
        // is not the one in use.
        if (!isHidden) {
            // 通知设备当前选择的车灯
            BleTDManager.setTwoChCarLightActiveLampType(currentLampType())
        }
        // Here only type 2 shows the text list; initView shows it for any type other than 0 and 1.
        when(currentModeLayoutType()){
            2->{
                binding.modePageCompose.visibility = View.GONE
                binding.textModePageCompose.visibility = View.VISIBLE
            }
            else->{
                binding.modePageCompose.visibility = View.VISIBLE
                binding.textModePageCompose.visibility = View.GONE
            }
        }
        // Requests images for the current tab 100 ms after resume, on the main thread.
        GlobalScope.launch(context = Dispatchers.Main) {
            delay(100)
            loadImageData()
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            curColumnCount.value = 4
        } else {
            curColumnCount.value = 2
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again after initView has run, the sliders and the device are
        // re-synced to the selected lamp.
        if (!hidden && isViewInitialized) {
            updateSpeedState()
            updateBrightnessState()
            BleTDManager.setTwoChCarLightActiveLampType(currentLampType())
        }
    }

}
