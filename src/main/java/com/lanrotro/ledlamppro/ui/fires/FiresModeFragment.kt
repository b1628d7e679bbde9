/*
 * Builds a fire-lamp mode screen with two Compose areas: a tabbed list of lamp modes and, unless
 * the device is two-in-one, speed and brightness sliders. The mode list is filled once from fixed
 * command tables, one entry per tab in tab order. Tapping an item sends its command over BLE, with
 * the call chosen by tab. Switching to a tab after the first asks CloudImagesTool for that tab's
 * cloud category and writes the returned image paths into matching items by serial number.
 * Brightness lives in an activity-scoped view model, so initData must run before the brightness
 * bar composes.
 */
package com.lanrotro.ledlamppro.ui.fires

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryFireworkLight
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.FragmentFireModeBinding
import com.lanrotro.ledlamppro.model.CommonInternalSceneModel
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ModeStringItem
import com.lanrotro.ledlamppro.ui.compose.components.ModeStringListWithTabRowComponent
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen state is held in Compose state objects, so writes from slider callbacks and cloud
 * callbacks recompose the UI.
 */
class FiresModeFragment :
    EngineFragment<FragmentFireModeBinding>(R.layout.fragment_fire_mode) {
    /**
     * Slider speed, starting at 100. It is local to this fragment, unlike brightness, and is sent
     * to the lamp on every change.
     */
    private var speed: MutableIntState = mutableIntStateOf(100)
    private lateinit var viewModel: BrightnessViewModel
    /**
     * Read once when the fragment is constructed; it decides whether the speed and brightness
     * panel is hidden.
     */
    private var isTwoInOne = currentIsTwoInOne()
    /**
     * One pair per tab: its title and its items. The index in this list equals the tab index,
     * which sendCmd and loadImageData rely on. Updates replace whole pairs, which is how the state
     * list sees an item change.
     */
    private val modeListWithTab = mutableStateListOf<Pair<String, List<ModeStringItem>>>()
    /**
     * Tab titles in display order. The third tab appears only when LPHelper reports dynamic
     * support for the current device name, so there are two or three tabs.
     */
    private fun getTabTitle(): List<String> {
        val tagList: MutableList<String> = mutableListOf(
            R.string.common_effect.string(),
            R.string.string_fires_lamp_effect.string(),
        )

        if (LPHelper.isSupportDynamic(currentOriginalName())) {
            tagList.add(R.string.string_fires_lamp_dynamic.string())
        }

        return tagList.toList()
    }

    /**
     * Pairs fixed command values with names from a string array by position: the first name goes
     * to command 0, the second to 220, and so on up to 231. The array must not have more entries
     * than the 13 models, or the index runs past the list.
     */
    private fun getEffect(): List<CommonInternalSceneModel> {
        val modelSort = arrayOf(
            CommonInternalSceneModel("", 0, 0),
            CommonInternalSceneModel("", 220, 0),
            CommonInternalSceneModel("", 221, 0),
            CommonInternalSceneModel("", 222, 0),
            CommonInternalSceneModel("", 223, 0),
            CommonInternalSceneModel("", 224, 0),
            CommonInternalSceneModel("", 225, 0),
            CommonInternalSceneModel("", 226, 0),
            CommonInternalSceneModel("", 227, 0),
            CommonInternalSceneModel("", 228, 0),
            CommonInternalSceneModel("", 229, 0),
            CommonInternalSceneModel("", 230, 0),
            CommonInternalSceneModel("", 231, 0),
        ).toList()

        val nameArray = R.array.sy_mode_name_effect_fires_lamp_array.array()

        var index = 0
        for (n in nameArray) {
            modelSort[index].warmName = n
            index ++
        }

        return modelSort
    }

    /**
     * The 35 commands are, in order: 1, then 193 to 204, then the odd values 89 to 101 and 113 to
     * 127, then the even values 90 to 102. Names are assigned by position as in getEffect.
     */
    private fun getDynamic(): List<CommonInternalSceneModel> {
        val modelSort = arrayOf(
            CommonInternalSceneModel("", 1, 0),
            CommonInternalSceneModel("", 193, 0),
            CommonInternalSceneModel("", 194, 0),
            CommonInternalSceneModel("", 195, 0),
            CommonInternalSceneModel("", 196, 0),
            CommonInternalSceneModel("", 197, 0),
            CommonInternalSceneModel("", 198, 0),
            CommonInternalSceneModel("", 199, 0),
            CommonInternalSceneModel("", 200, 0),
            CommonInternalSceneModel("", 201, 0),
            CommonInternalSceneModel("", 202, 0),
            CommonInternalSceneModel("", 203, 0),
            CommonInternalSceneModel("", 204, 0),
            CommonInternalSceneModel("", 89, 0),
            CommonInternalSceneModel("", 91, 0),
            CommonInternalSceneModel("", 93, 0),
            CommonInternalSceneModel("", 95, 0),
            CommonInternalSceneModel("", 97, 0),
            CommonInternalSceneModel("", 99, 0),
            CommonInternalSceneModel("", 101, 0),
            CommonInternalSceneModel("", 113, 0),
            CommonInternalSceneModel("", 115, 0),
            CommonInternalSceneModel("", 117, 0),
            CommonInternalSceneModel("", 119, 0),
            CommonInternalSceneModel("", 121, 0),
            CommonInternalSceneModel("", 123, 0),
            CommonInternalSceneModel("", 125, 0),
            CommonInternalSceneModel("", 127, 0),
            CommonInternalSceneModel("", 90, 0),
            CommonInternalSceneModel("", 92, 0),
            CommonInternalSceneModel("", 94, 0),
            CommonInternalSceneModel("", 96, 0),
            CommonInternalSceneModel("", 98, 0),
            CommonInternalSceneModel("", 100, 0),
            CommonInternalSceneModel("", 102, 0)
        ).toList()

        val nameArray = R.array.sy_mode_name_dynaimc_fires_lamp_array.array()

        var index = 0
        for (n in nameArray) {
            modelSort[index].warmName = n
            index ++
        }
        return modelSort
    }

    /**
     * Twenty commands, 200 to 219, each with its own preview drawable. Their names are built here
     * rather than read from a resource array. ++index increments before use, so the first item is
     * named with the common-effect string plus " 1" and the last with " 20".
     */
    private fun getOther(): List<CommonInternalSceneModel> {
        val modelIds = arrayOf(
            CommonInternalSceneModel("", 200, R.drawable.gif_fires_lamp_effect1),
            CommonInternalSceneModel("", 201, R.drawable.gif_fires_lamp_effect2),
            CommonInternalSceneModel("", 202, R.drawable.gif_fires_lamp_effect3),
            CommonInternalSceneModel("", 203, R.drawable.gif_fires_lamp_effect4),
            CommonInternalSceneModel("", 204, R.drawable.gif_fires_lamp_effect5),
            CommonInternalSceneModel("", 205, R.drawable.gif_fires_lamp_effect6),
            CommonInternalSceneModel("", 206, R.drawable.gif_fires_lamp_effect7),
            CommonInternalSceneModel("", 207, R.drawable.gif_fires_lamp_effect8),
            CommonInternalSceneModel("", 208, R.drawable.gif_fires_lamp_effect9),
            CommonInternalSceneModel("", 209, R.drawable.gif_fires_lamp_effect10),
            CommonInternalSceneModel("", 210, R.drawable.gif_fires_lamp_effect11),
            CommonInternalSceneModel("", 211, R.drawable.gif_fires_lamp_effect12),
            CommonInternalSceneModel("", 212, R.drawable.gif_fires_lamp_effect13),
            CommonInternalSceneModel("", 213, R.drawable.gif_fires_lamp_effect14),
            CommonInternalSceneModel("", 214, R.drawable.gif_fires_lamp_effect15),
            CommonInternalSceneModel("", 215, R.drawable.gif_fires_lamp_effect16),
            CommonInternalSceneModel("", 216, R.drawable.gif_fires_lamp_effect17),
            CommonInternalSceneModel("", 217, R.drawable.gif_fires_lamp_effect18),
            CommonInternalSceneModel("", 218, R.drawable.gif_fires_lamp_effect19),
            CommonInternalSceneModel("", 219, R.drawable.gif_fires_lamp_effect20)
        ).toList()

        var index = 0

        for (i in modelIds) {
            i.warmName = R.string.common_effect.string() + " " + (++index)
        }

        return modelIds
    }

    /**
     * Scopes BrightnessViewModel to the host activity, so this fragment shares the brightness
     * value with anything else in that activity that asks for the same class.
     */
    override fun initData() {
        viewModel = ViewModelProvider(requireActivity())
            .get(BrightnessViewModel::class.java)
    }

    /**
     * Cloud categories for tabs 1 and 2, in that order. Tab 0 has none, so tab index minus one
     * picks the category, and category index plus one gives back the tab.
     */
    private fun getTabCategoryList(): List<CGSubcategory> {
        val categoryList: MutableList<CGSubcategory> = mutableListOf()
        categoryList.add(CGCategoryFireworkLight.CGSubcategorySpecialEffect)
        categoryList.add(CGCategoryFireworkLight.CGSubcategoryDynamic)
        return categoryList
    }

    /**
     * The last tab for which images were requested. It starts at 0, a value that never triggers a
     * load.
     */
    var currentSelectedIndex = 0

    /**
     * Requests the cloud image list for the selected tab's category. For example, with tab 2
     * selected, categoryList[1] is the dynamic category. loadIndex is copied so results are
     * written to the tab that started the load even if the user has since switched tabs.
     */
    private fun loadImageData () {
        val categoryList: List<CGSubcategory> = getTabCategoryList()
        val category = categoryList[currentSelectedIndex - 1]
        val loadIndex = currentSelectedIndex
        CloudImagesTool.getFiresEffectDynamicImagesList( category, object :
            CloudResultCallback {
            override fun onImgIdsComplete(cgIdList: List<CGImageID>) { super.onImgIdsComplete(cgIdList) }

            // For each result, serialNo is the position of the item within the tab. Results at or
            // past the tab's item count are skipped.
            override fun onImgInfoComplete(cgImageInfoList: List<CGDataImageInfo>) {
                val privatePendingImagePathList =
                    modeListWithTab[loadIndex].second.toMutableList()
                for (i in cgImageInfoList) {
                    val index = i.serialNo
                    if (index < privatePendingImagePathList.size) {
                        // The item's path is first blanked and its pair replaced; after 20 ms the
                        // real path is written. The item therefore holds a different value between
                        // the two writes, even when the new path equals the old one.
                        val nullPath = modeListWithTab[loadIndex].second[index]
                            .copy(imgPath = "")
                        val pendingImagePathList =
                                modeListWithTab[loadIndex].second.toMutableList()
                        pendingImagePathList[index] = nullPath
                        modeListWithTab[loadIndex] = modeListWithTab[loadIndex]
                            .copy(second = pendingImagePathList)
                        lifecycleScope.launch {
                            delay(20)
                            // The target tab is found from the result's own subcategory: its
                            // position in getTabCategoryList plus one. For example, the dynamic
                            // category at position 1 gives tab 2.
                            val currentTabTitle = getTabCategoryList().indexOfFirst {
                                it.value == i.subcategory
                            } + 1
                            if (currentTabTitle >= 0) {
                                // The index was bounds-checked only against the tab the load was
                                // started for.
                                val privatePathItem = modeListWithTab[currentTabTitle]
                                    .second[index].copy(imgPath = i.image.toString())
                                val pathList = modeListWithTab[currentTabTitle]
                                    .second.toMutableList()
                                pathList[index] = privatePathItem
                                modeListWithTab[currentTabTitle] =
                                    modeListWithTab[currentTabTitle].copy(second = pathList)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        // This block runs inside composition, so the code before ProTheme may run again on each
        // recomposition.
        binding.modePageCompose.setContent {
            val tabs = getTabTitle()
            // The isEmpty guard fills the tab list only on the first run, so recompositions do not
            // append duplicate tabs. Tabs are added in index order to keep the list index equal to
            // the tab index.
            if (modeListWithTab.isEmpty()) tabs.forEachIndexed { index, tagTitle ->
                when(index) {
                    // common Effect
                    0 -> {
                        // Tab 0 is never loaded from the cloud, so its items keep the drawables
                        // set in getOther.
                        val mList = ArrayList<ModeStringItem>()
                        getOther().forEach {
                            mList.add(ModeStringItem(it.imgId, it.warmName, it.cmd))
                        }
                        modeListWithTab.add(tagTitle to mList)
                    }
                    // 光效 Effect
                    1 -> {
                        // Items start with the empty_gif placeholder; loadImageData later fills in
                        // imgPath for those that have cloud images.
                        val mList = mutableStateListOf<ModeStringItem>()
                        getEffect().forEach {
                            mList.add(ModeStringItem(R.mipmap.empty_gif, it.warmName, it.cmd))
                        }
                        modeListWithTab.add(tagTitle to mList)
                    }
                    // Dynamic
                    2 -> {
                        val mList = mutableStateListOf<ModeStringItem>()
                        getDynamic().forEach {
                            mList.add(ModeStringItem(R.mipmap.empty_gif, it.warmName, it.cmd))
                        }
                        modeListWithTab.add(tagTitle to mList)
                    }
                }
            }

            ProTheme {
                // sendCmd sends commands from tabs 0 and 1 as fire-lamp scenes and commands from
                // any later tab as symphony modes. For example, tapping command 193 on the dynamic
                // tab calls setSymphonyMode(193).
                ModeStringListWithTabRowComponent(
                    modeListWithTab = modeListWithTab,
                    sendCmd = { index, cmd ->
                        if (index != 0 && index != 1) {
                            BleTDManager.setSymphonyMode(cmd)
                        } else { BleTDManager.setFiresLampScene(cmd) }
                    },
                    tabPageSelected = { index ->
                        if (index > 0 && index != currentSelectedIndex) {
                            // A load happens only when the tab index is above 0 and differs from
                            // the last one loaded. Choosing tab 0 leaves currentSelectedIndex
                            // unchanged.
                            currentSelectedIndex = index
                            loadImageData()
                        }
                    }
                )
            }
        }

        // Hides the whole speed and brightness panel on two-in-one devices.
        binding.speedAndBrightnessCompose.isGone = isTwoInOne
        binding.speedAndBrightnessCompose.setContent {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Updates local state first, then sends the new speed; toInt truncates the slider
                // value.
                SpeedProgressBar(
                    speed = speed.intValue,
                    onValueChange = {
                        speed.intValue = it.toInt()
                        BleTDManager.setSpeed(speed.intValue)
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Brightness is read from the shared view model's flow, and each change goes to
                // both the view model and the lamp.
                BrightnessProgressBar(
                    brightness = viewModel.brightness.collectAsState().value,
                    onValueChange = {
                        viewModel.setBrightness(it.toInt())
                        BleTDManager.setBrightness(it.toInt())
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Plain factory that takes no arguments.
         */
        fun newInstance(): FiresModeFragment= FiresModeFragment()
    }
}
