/*
 * Shows the fan-light modes in tabs, sends the chosen scene over BLE, and offers speed and
 * brightness sliders. initView fills modeListWithTab once: tab 0 comes from getOther, tab 1 from
 * getEffect, and tab 2 from getDynamic, which is added only when the device supports dynamic
 * modes. Choosing tab 1 or 2 runs loadFansLightImageData, which asks CloudImagesTool for that
 * tab's images and writes their paths into modeListWithTab. Because that list is Compose snapshot
 * state, each write redraws the tabs. Speed is kept in this fragment, while brightness is shared
 * through the activity-scoped BrightnessViewModel, which initData must set before the slider
 * content composes.
 */
package com.lanrotro.ledlamppro.ui.fan

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryFanlight
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.FragmentFanModeBinding
import com.lanrotro.ledlamppro.model.CommonInternalSceneModel
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ModeStringListWithTabRowComponent
import com.lanrotro.ledlamppro.ui.compose.components.ModeStringItem
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FanModeFragment : EngineFragment<FragmentFanModeBinding>(R.layout.fragment_fan_mode) {

    /**
     * Tab last chosen by the user, starting at 0. loadFansLightImageData subtracts one from it, so
     * it must be 1 or more when that runs; tabPageSelected ensures this.
     */
    private var currentSelectedIndex = 0
    private lateinit var viewModel: BrightnessViewModel
    /**
     * Starts at 100 for every new fragment and is never read back from the device; only the speed
     * slider changes it.
     */
    private var speed = mutableIntStateOf(100)
    /**
     * Read once when the fragment is constructed, so a later change of device is not seen by this
     * instance.
     */
    private val isTwoInOne = currentIsTwoInOne()

    companion object {
        fun newInstance() = FanModeFragment()
    }
    /**
     * Gives two or three titles. Their order must match the index branches in initView and the
     * command routing in sendCmd.
     */
    private fun getTabTitle(): List<String> {
        val tabList = mutableListOf(
            string(R.string.common_effect),
            string(R.string.string_fires_lamp_effect),
        )
        // Uses the same check as getTabCategoryList, which keeps cloud category i lined up with
        // tab i + 1.
        if (LPHelper.isSupportDynamic(currentOriginalName())) {
            tabList.add(string(R.string.string_fires_lamp_dynamic))
        }
        return tabList
    }
    /**
     * Each pair is a tab title with its items. Entries are replaced as whole pairs, so the
     * snapshot list registers each change and recomposes.
     */
    private val modeListWithTab = mutableStateListOf<Pair<String, List<ModeStringItem>>>()
    /**
     * Builds 13 scene models with no image and fills their names from a string array by position.
     * Entries the array does not reach keep an empty name. An array longer than 13 makes
     * list[index] throw.
     */
    private fun getEffect(): List<CommonInternalSceneModel> {
        val list = listOf(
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
            CommonInternalSceneModel("", 231, 0)
        )
        val array = array(R.array.sy_mode_name_effect_fires_lamp_array)
        array.forEachIndexed { index, name ->
            list[index].warmName = name
        }
        return list
    }
    /**
     * Builds 35 dynamic scene models, all with imgId 0, and names them by position like getEffect.
     * The string array must not hold more than 35 names.
     */
    private fun getDynamic(): List<CommonInternalSceneModel> {
        val list = listOf(CommonInternalSceneModel("", 1 ,0 ),
            CommonInternalSceneModel("", 193,0 ),
            CommonInternalSceneModel("", 194,0 ),
            CommonInternalSceneModel("", 195,0 ),
            CommonInternalSceneModel("", 196,0 ),
            CommonInternalSceneModel("", 197,0 ),
            CommonInternalSceneModel("", 198,0 ),
            CommonInternalSceneModel("", 199,0 ),
            CommonInternalSceneModel("", 200,0 ),
            CommonInternalSceneModel("", 201,0 ),
            CommonInternalSceneModel("", 202,0 ),
            CommonInternalSceneModel("", 203,0 ),
            CommonInternalSceneModel("", 204,0 ),
            CommonInternalSceneModel("", 89,0 ),
            CommonInternalSceneModel("", 91,0 ),
            CommonInternalSceneModel("", 93,0 ),
            CommonInternalSceneModel("", 95,0 ),
            CommonInternalSceneModel("", 97,0 ),
            CommonInternalSceneModel("", 99,0 ),
            CommonInternalSceneModel("", 101,0 ),
            CommonInternalSceneModel("", 113,0 ),
            CommonInternalSceneModel("", 115,0 ),
            CommonInternalSceneModel("", 117,0 ),
            CommonInternalSceneModel("", 119,0 ),
            CommonInternalSceneModel("", 121,0 ),
            CommonInternalSceneModel("", 123,0 ),
            CommonInternalSceneModel("", 125,0 ),
            CommonInternalSceneModel("", 127,0 ),
            CommonInternalSceneModel("", 90,0 ),
            CommonInternalSceneModel("", 92,0 ),
            CommonInternalSceneModel("", 94,0 ),
            CommonInternalSceneModel("", 96,0 ),
            CommonInternalSceneModel("", 98,0 ),
            CommonInternalSceneModel("", 100,0 ),
            CommonInternalSceneModel("", 102,0 ))
        val array = array(R.array.sy_mode_name_dynaimc_fires_lamp_array)
        array.forEachIndexed { index, name ->
            list[index].warmName = name
        }
        return list
    }
    /**
     * Builds 20 models, each with a bundled gif. Their names are the common effect label plus a
     * 1-based number, so index 0 becomes "<label> 1" and index 19 becomes "<label> 20".
     */
    private fun getOther(): List<CommonInternalSceneModel> {
        val list = listOf(CommonInternalSceneModel("", 200 ,R.drawable.gif_fires_lamp_effect1 ),
            CommonInternalSceneModel("", 201 ,R.drawable.gif_fires_lamp_effect2 ),
            CommonInternalSceneModel("", 202 ,R.drawable.gif_fires_lamp_effect3 ),
            CommonInternalSceneModel("", 203 ,R.drawable.gif_fires_lamp_effect4 ),
            CommonInternalSceneModel("", 204 ,R.drawable.gif_fires_lamp_effect5 ),
            CommonInternalSceneModel("", 205 ,R.drawable.gif_fires_lamp_effect6 ),
            CommonInternalSceneModel("", 206 ,R.drawable.gif_fires_lamp_effect7 ),
            CommonInternalSceneModel("", 207 ,R.drawable.gif_fires_lamp_effect8 ),
            CommonInternalSceneModel("", 208 ,R.drawable.gif_fires_lamp_effect9 ),
            CommonInternalSceneModel("", 209 ,R.drawable.gif_fires_lamp_effect10 ),
            CommonInternalSceneModel("", 210 ,R.drawable.gif_fires_lamp_effect11 ),
            CommonInternalSceneModel("", 211 ,R.drawable.gif_fires_lamp_effect12 ),
            CommonInternalSceneModel("", 212 ,R.drawable.gif_fires_lamp_effect13 ),
            CommonInternalSceneModel("", 213 ,R.drawable.gif_fires_lamp_effect14 ),
            CommonInternalSceneModel("", 214 ,R.drawable.gif_fires_lamp_effect15 ),
            CommonInternalSceneModel("", 215 ,R.drawable.gif_fires_lamp_effect16 ),
            CommonInternalSceneModel("", 216 ,R.drawable.gif_fires_lamp_effect17 ),
            CommonInternalSceneModel("", 217 ,R.drawable.gif_fires_lamp_effect18 ),
            CommonInternalSceneModel("", 218 ,R.drawable.gif_fires_lamp_effect19 ),
            CommonInternalSceneModel("", 219 ,R.drawable.gif_fires_lamp_effect20 ),
            )
        // Numbers come from the position in the list, not from the cmd value.
        list.forEachIndexed { index, it ->
            it.warmName = string(R.string.common_effect) + " ${index + 1}"
        }
        return list
    }
    /**
     * Category index 0 is the special-effect set, which belongs to tab 1. Index 1 is the dynamic
     * set, present only when supported, which belongs to tab 2.
     */
    private fun getTabCategoryList(): List<CGSubcategory> {
        val tabCategoryList = mutableListOf<CGSubcategory>()
        tabCategoryList.add(CGCategoryFanlight.CGSubcategorySpecialEffect)
        if (LPHelper.isSupportDynamic(currentOriginalName())) {
            tabCategoryList.add(CGCategoryFanlight.CGSubcategoryDynamic)
        }
        return tabCategoryList
    }

    override fun initData() {
        // Scoped to the activity, so brightness is shared with anything else in the same activity
        // that uses this view model.
        viewModel = ViewModelProvider(requireActivity())[BrightnessViewModel::class.java]
    }

    /**
     * Requests cloud images for the subcategory of the current tab. For each result, it first
     * blanks that item's image path, and 20 ms later sets the path from the cloud data.
     */
    private fun loadFansLightImageData() {

        // Tab 0 has no cloud category, so category index i belongs to tab i + 1
        val subcategory = getTabCategoryList()[currentSelectedIndex - 1]
        // Captured now so the blanking step writes to the tab that was current at request time,
        // even if the user switches tabs before the callback arrives.
        val tabIndex = currentSelectedIndex
        CloudImagesTool.getFansLightEffectDynamicImagesList(subcategory,object : CloudResultCallback{
            override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                // Used only for its size, to skip results whose serialNo falls outside the tab's
                // items.
                val modeStringItemListTemp = modeListWithTab[tabIndex].second.toMutableList()
                infoList.forEach { data ->
                    if (data.serialNo < modeStringItemListTemp.size) {
                        // The copy replaces the whole item list and then the whole pair. Changing
                        // an item in place would not mark this pair as changed.
                        val item = modeListWithTab[tabIndex].second[data.serialNo].copy(
                            imgPath = ""
                        )
                        val modeStringItemList = modeListWithTab[tabIndex].second.toMutableList()
                        modeStringItemList[data.serialNo] = item
                        modeListWithTab[tabIndex] = modeListWithTab[tabIndex].copy(second = modeStringItemList)
                        // The delay runs on the fragment's lifecycle scope, so it is cancelled
                        // when the fragment is destroyed.
                        lifecycleScope.launch {
                            delay(20)
                            // The target tab is found from the category in the result data rather
                            // than from tabIndex. The +1 skips tab 0, which has no cloud category.
                            val index = getTabCategoryList().indexOfFirst { it.value == data.subcategory }

                            // When no category matches, indexOfFirst gives -1, so index + 1 is 0
                            // and the path is written to tab 0.
                            if (index + 1 >= 0) {
                                val modeStringItemListItem = modeListWithTab[index + 1].second[data.serialNo].copy(
                                    imgPath = data.image.toString()
                                )
                                val modeStringItemListTemp1 = modeListWithTab[index + 1].second.toMutableList()
                                modeStringItemListTemp1[data.serialNo] = modeStringItemListItem
                                modeListWithTab[index + 1] = modeListWithTab[index + 1].copy(second = modeStringItemListTemp1)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        binding.modePageCompose.setContent {
            // Runs inside the composable content, so without the isEmpty guard every recomposition
            // would append the tabs again.
            if (modeListWithTab.isEmpty()) getTabTitle().forEachIndexed { index, tab ->
                if (index == 2) {
                    // Tab 2: because every dynamic model has imgId 0, each item shows the empty
                    // placeholder until a cloud image path arrives.
                    val modeStringItemList = mutableStateListOf<ModeStringItem>()
                    getDynamic().forEach {
                        modeStringItemList.add(
                            ModeStringItem(
                                if (it.imgId == 0) R.mipmap.empty_gif else it.imgId,
                                name = it.warmName,
                                cmd = it.cmd
                            )
                        )
                    }
                    modeListWithTab.add(Pair(tab, modeStringItemList))
                } else if (index == 1) {
                    // Tab 1: these models also have imgId 0, so they start with the placeholder
                    // too.
                    val modeStringItemList = mutableStateListOf<ModeStringItem>()
                    getEffect().forEach {
                        modeStringItemList.add(
                            ModeStringItem(
                                if (it.imgId == 0) R.mipmap.empty_gif else it.imgId,
                                name = it.warmName,
                                cmd = it.cmd
                            )
                        )
                    }
                    modeListWithTab.add(Pair(tab, modeStringItemList))
                }else if (index == 0) {
                    // Tab 0 uses its bundled gifs as they are and never receives cloud paths, so a
                    // plain list is enough.
                    val modeStringItemList = mutableListOf<ModeStringItem>()
                    getOther().forEach {
                        modeStringItemList.add(ModeStringItem(it.imgId, name = it.warmName, cmd = it.cmd))
                    }
                    modeListWithTab.add(Pair(tab, modeStringItemList))
                }
            }
            ProTheme {
                ModeStringListWithTabRowComponent(
                    modeListWithTab = modeListWithTab,
                    sendCmd = { index, cmdIndex->
                        if (index == 0 || index == 1) {
                            BleTDManager.setFiresLampScene(cmdIndex)
                        } else {
                            BleTDManager.setSymphonyMode(cmdIndex)
                        }
                    },
                    tabPageSelected = {index ->
                        if (index > 0 && index != currentSelectedIndex) {
                            currentSelectedIndex = index
                            loadFansLightImageData()
                        }
                    }
                )
            }
        }

        // On two-in-one devices the sliders are hidden, but their content is still set below.
        binding.speedAndBrightnessCompose.visibility = if (isTwoInOne) View.GONE else View.VISIBLE

        binding.speedAndBrightnessCompose.setContent {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each change updates the local state, so the slider redraws, and sends the new
                // speed to the device right away.
                SpeedProgressBar(speedLevel = speed.intValue, onSpeedChanged = {
                    speed.intValue = it
                    BleTDManager.setSpeed(it)
                })
                Spacer(modifier = Modifier.height(20.dp))
                BrightnessProgressBar(
                    brightness = viewModel.brightness.collectAsState().value.toInt(),
                    onBrightnessChanged = {
                        viewModel.setBrightness(it)
                        BleTDManager.setBrightness(it)
                    })
            }
        }
    }
}
