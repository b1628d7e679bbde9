/*
 * Builds a lamp mode page with three tabs of scene items defined in code, a tab row that sends the
 * tapped item's command over BLE, and optional speed and brightness sliders. initView fills
 * modeListWithTab once, and the Compose tree reads it from then on. Selecting tab 1 or 2 sets
 * currentSelectedIndex and calls loadImageDataList, which asks CloudImagesTool for that tab's
 * cloud subcategory and writes the returned image paths into the matching items by serial number.
 * Brightness lives in an activity-scoped BrightnessViewModel, while speed is held only by this
 * fragment.
 */
package com.lanrotro.ledlamppro.ui.xmas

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
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryChristmasTree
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
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Binds to the fire mode layout and uses only its modePageCompose and speedAndBrightnessCompose
 * views.
 */
class XmasModeFragment :
    EngineFragment<FragmentFireModeBinding>(R.layout.fragment_fire_mode) {
    companion object {
        fun newInstance(): XmasModeFragment {
            return XmasModeFragment()
        }
    }

    /**
     * Taken from the activity's ViewModelProvider, so the brightness value is shared with anything
     * else in the same activity that asks for BrightnessViewModel; it must be assigned before the
     * brightness slider composes, because reading an unassigned lateinit throws.
     */
    private lateinit var viewModel: BrightnessViewModel
    /**
     * Compose state, so moving the speed slider recomposes it; it starts at 100 and is not read
     * back from the device.
     */
    private var speed = mutableIntStateOf(100)
    /**
     * Evaluated once when the fragment is constructed, so a change afterwards does not show or
     * hide the sliders.
     */
    private val isTwoInOne = currentIsTwoInOne()

    /**
     * Tab index of the last page whose cloud images were requested; 0 until the user first selects
     * tab 1 or 2, and loadImageDataList subtracts 1 from it, so it must then be 1 or 2.
     */
    internal var currentSelectedIndex = 0
    /**
     * Each pair is a tab title and its items; a changed item is stored by replacing the whole
     * pair, because the snapshot list only notices its own set and add calls, not changes inside
     * the inner lists.
     */
    internal val modeListWithTab =
        mutableStateListOf<Pair<String, MutableList<ModeStringItem>>>()


    /**
     * The position of each title decides which item list initView pairs it with, so there must be
     * exactly as many titles as branches in that when.
     */
    private fun getTabTitle(): MutableList<String> {
        val categoryList: MutableList<String> = mutableListOf(
            string(R.string.string_fires_lamp_effect),
            string(R.string.string_fires_lamp_dynamic),
            string(R.string.common_effect)
        )
        return categoryList
    }


    /**
     * Twenty items with scene commands 0 and 220 to 238, all without a preview image; the names
     * come from a string array.
     */
    private fun getEffect(): List<CommonInternalSceneModel> {
        val list: List<CommonInternalSceneModel> = listOf(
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
            CommonInternalSceneModel("", 232, 0),
            CommonInternalSceneModel("", 233, 0),
            CommonInternalSceneModel("", 234, 0),
            CommonInternalSceneModel("", 235, 0),
            CommonInternalSceneModel("", 236, 0),
            CommonInternalSceneModel("", 237, 0),
            CommonInternalSceneModel("", 238, 0)
        )
        // Names are assigned by position, so the array must not have more entries than the list,
        // or list[index] throws; if it has fewer, the remaining items keep the empty name.
        array(R.array.sy_mode_name_effect_xmas_lamp_array).forEachIndexed { index, s ->
            list[index].warmName = s
        }
        return list
    }

    /**
     * Twenty-nine items in four groups of commands: 1 and 193 to 198, odd 89 to 101, odd 113 to
     * 127, and even 90 to 102; names are again taken by position from a string array.
     */
    private fun getDynamic(): List<CommonInternalSceneModel> {
        val list: List<CommonInternalSceneModel> = listOf(
            CommonInternalSceneModel("", 1, 0),
            CommonInternalSceneModel("", 193, 0),
            CommonInternalSceneModel("", 194, 0),
            CommonInternalSceneModel("", 195, 0),
            CommonInternalSceneModel("", 196, 0),
            CommonInternalSceneModel("", 197, 0),
            CommonInternalSceneModel("", 198, 0),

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
        )
        // Same rule as getEffect: the array may not be longer than the 29 items.
        array(R.array.sy_mode_name_xmas_lamp_array).forEachIndexed { index, s ->
            list[index].warmName = s
        }
        return list
    }

    /**
     * Twenty items with commands 200 to 219, each with its own bundled animated drawable, so this
     * tab needs no cloud images.
     */
    private fun getOther(): List<CommonInternalSceneModel> {
        val list =
            listOf(
                CommonInternalSceneModel(
                    "",
                    200,
                    R.drawable.gif_xmas_other1
                ),
                CommonInternalSceneModel(
                    "",
                    201,
                    R.drawable.gif_xmas_other2
                ),
                CommonInternalSceneModel(
                    "",
                    202,
                    R.drawable.gif_xmas_other3
                ),
                CommonInternalSceneModel(
                    "",
                    203,
                    R.drawable.gif_xmas_other4
                ),
                CommonInternalSceneModel(
                    "",
                    204,
                    R.drawable.gif_xmas_other5
                ),
                CommonInternalSceneModel(
                    "",
                    205,
                    R.drawable.gif_xmas_other6
                ),
                CommonInternalSceneModel(
                    "",
                    206,
                    R.drawable.gif_xmas_other7
                ),
                CommonInternalSceneModel(
                    "",
                    207,
                    R.drawable.gif_xmas_other8
                ),
                CommonInternalSceneModel(
                    "",
                    208,
                    R.drawable.gif_xmas_other9
                ),
                CommonInternalSceneModel(
                    "",
                    209,
                    R.drawable.gif_xmas_other10
                ),
                CommonInternalSceneModel(
                    "",
                    210,
                    R.drawable.gif_xmas_other11
                ),
                CommonInternalSceneModel(
                    "",
                    211,
                    R.drawable.gif_xmas_other12
                ),
                CommonInternalSceneModel(
                    "",
                    212,
                    R.drawable.gif_xmas_other13
                ),
                CommonInternalSceneModel(
                    "",
                    213,
                    R.drawable.gif_xmas_other14
                ),
                CommonInternalSceneModel(
                    "",
                    214,
                    R.drawable.gif_xmas_other15
                ),
                CommonInternalSceneModel(
                    "",
                    215,
                    R.drawable.gif_xmas_other16
                ),
                CommonInternalSceneModel(
                    "",
                    216,
                    R.drawable.gif_xmas_other17
                ),
                CommonInternalSceneModel(
                    "",
                    217,
                    R.drawable.gif_xmas_other18
                ),
                CommonInternalSceneModel(
                    "",
                    218,
                    R.drawable.gif_xmas_other19
                ),
                CommonInternalSceneModel(
                    "",
                    219,
                    R.drawable.gif_xmas_other20
                )
            )
        // Names are generated rather than read from resources; for example, index 0 gets the
        // common effect string plus " 1", and index 19 gets it plus " 20".
        list.forEachIndexed { index, commonInternalSceneModel ->
            commonInternalSceneModel.warmName =
                string(R.string.common_effect) + " ${index + 1}"
        }
        return list
    }

    /**
     * Position 0 of this list serves tab 1 and position 1 serves tab 2, which is why callers
     * subtract or add 1; tab 0 has no cloud subcategory.
     */
    internal fun getTabCategoryList(): MutableList<CGSubcategory> {
        val tabCategoryList = mutableListOf<CGSubcategory>()
        tabCategoryList.add(CGCategoryChristmasTree.CGSubcategorySpecialEffect)//特别效果 -> 1 index
        tabCategoryList.add(CGCategoryChristmasTree.CGSubcategoryDynamic)//动态效果 -> 2 index
        return tabCategoryList
    }

    override fun initData() {
        // Scoped to the activity, so it survives this fragment being recreated and reports the
        // same brightness to other screens of that activity.
        viewModel = requireActivity().let { ViewModelProvider(it).get(BrightnessViewModel::class.java) }

    }

    /**
     * Asks for the images of the currently selected tab and writes each result into that tab's
     * item whose position equals the image's serialNo.
     */
    internal fun loadImageDataList() {
        // With currentSelectedIndex 1 this picks the special effect subcategory, and with 2 the
        // dynamic one; a value of 0 would index -1 and throw.
        val category = getTabCategoryList()[currentSelectedIndex - 1]
        // Captured now because currentSelectedIndex may change before the callback arrives.
        val requestIndex = currentSelectedIndex
        CloudImagesTool.getChristmasTreeLampModeImagesList(
            category,
            object : CloudResultCallback {
                override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                    // A snapshot of the item count at callback time, used only to skip serial
                    // numbers that have no item; for example, serialNo 25 on a tab with 20 items
                    // is ignored.
                    val preList = modeListWithTab[requestIndex].second.toMutableList()
                    infoList.forEach { info ->
                        val index = info.serialNo
                        if (index < preList.size) {
                            // 清除预览插画
                            val preItem = modeListWithTab[requestIndex].second[index].copy(imgPath = "")
                            // Replacing the pair, and not just editing the inner list, is what
                            // makes the snapshot list report the change and the tab redraw.
                            modeListWithTab[requestIndex] = modeListWithTab[requestIndex].copy(
                                second = modeListWithTab[requestIndex].second.toMutableList().apply { set(index, preItem) }
                            )
                            // 延迟一下后，有可能已经切换别的tab，所以使用当次的category获取正在请求Tab的info.category
                            lifecycleScope.launch {
                                delay(20)
                                // Maps the image's subcategory back to a tab by adding 1 to its
                                // position in getTabCategoryList; for example, the dynamic
                                // subcategory at position 1 gives tab 2. The path is written in a
                                // separate step after the clear above, so observers see the empty
                                // path first and then the new one.
                                val tabIndex = getTabCategoryList().indexOfFirst { tab -> tab.value == info.subcategory } + 1
                                if (tabIndex >= 0) {
                                    val item = modeListWithTab[tabIndex].second[index].copy(imgPath = info.image.toString())
                                    modeListWithTab[tabIndex] = modeListWithTab[tabIndex].copy(
                                        second = modeListWithTab[tabIndex].second.toMutableList().apply { set(index, item) }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    override fun initView() {
        // The composable content below runs again on recomposition, so anything it builds must be
        // guarded against repeating.
        binding.modePageCompose.setContent {
            // The isEmpty check keeps the three tabs from being added again when this content
            // recomposes; if the fragment keeps modeListWithTab, the lists and any cloud image
            // paths already written are kept as well.
            if (modeListWithTab.isEmpty()) getTabTitle().forEachIndexed { index, s ->
                when (index) {
                    // Tab 0 gets the items with bundled animations from getOther.
                    0 -> {
                        val other = getOther().map { bean ->
                            ModeStringItem(
                                bean.imgId,
                                bean.warmName,
                                bean.cmd
                            )
                        }.toMutableList()
                        modeListWithTab.add(s to other)
                    }

                    // Tab 1 gets the getEffect items with a placeholder image until
                    // loadImageDataList fills in image paths from the special effect subcategory.
                    1 -> {
                        val effect = getEffect().map { model ->
                            ModeStringItem(
                                R.mipmap.empty_gif,
                                model.warmName,
                                model.cmd
                            )
                        }.toMutableList()
                        modeListWithTab.add(s to effect)
                    }

                    // Tab 2 gets the getDynamic items, also with a placeholder image, and they are
                    // later filled from the dynamic subcategory.
                    2 -> {
                        val dynamic = getDynamic().map { model ->
                            val imgId = R.mipmap.empty_gif
                            ModeStringItem(
                                imgId,
                                model.warmName,
                                model.cmd
                            )
                        }.toMutableList()
                        modeListWithTab.add(s to dynamic)
                    }
                }
            }
            // The component receives the state list itself, so every pair replaced by
            // loadImageDataList redraws it.
            ProTheme {
                ModeStringListWithTabRowComponent(
                    modeListWithTab,
                    sendCmd = { tabIndex, position ->
                        when (tabIndex) {
                            // Tabs 0 and 1 go through the fires-lamp scene command and tab 2
                            // through the symphony command. In both cases the item's scene
                            // command is sent: the component hands it over as position.
                            0, 1 -> {
                                BleTDManager.setFiresLampScene(position)
                            }

                            else -> {
                                // Any tab index other than 0 or 1 ends up here, which with three
                                // tabs means only tab 2.
                                BleTDManager.setSymphonyMode(position)
                            }
                        }
                    },
                    tabPageSelected = { index ->
                        if (index > 0 && currentSelectedIndex != index) {
                            // Tab 0 is excluded because it has no cloud subcategory, and selecting
                            // the same tab again does not repeat the request; currentSelectedIndex
                            // is set first because loadImageDataList reads it.
                            currentSelectedIndex = index
                            loadImageDataList()
                        }
                    },
                )
            }
        }

        // This panel is separate from the mode list, and its visibility is set once from the value
        // captured at construction.
        binding.speedAndBrightnessCompose.run {
            visibility = if (isTwoInOne) View.GONE else View.VISIBLE
            setContent {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(Modifier.height(20.dp))
                    // Each slider move updates the local state and immediately sends the new speed
                    // to the device.
                    SpeedProgressBar(
                        value = speed.intValue,
                        onValueChange = {
                            speed.intValue = it.toInt()
                            BleTDManager.setSpeed(speed.intValue)
                        })

                    Spacer(Modifier.height(20.dp))
                    // The displayed value follows the view model's brightness flow, so a change
                    // made elsewhere in the activity moves this slider too; each move stores the
                    // value in the view model and sends it to the device.
                    BrightnessProgressBar(
                        value = viewModel.brightness.collectAsState().value.toInt(),
                        onValueChange = {
                            viewModel.setBrightness(it.toInt())
                            BleTDManager.setBrightness(it.toInt())
                        })

                    Spacer(Modifier.height(20.dp))
                }
            }
        }
    }
}
