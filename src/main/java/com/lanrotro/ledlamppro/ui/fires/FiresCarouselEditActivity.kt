/*
 * Builds and shows the editable carousel of fire effects for the connected lamp, then fills in
 * effect images and commands that arrive from the cloud gallery. initListener picks the gallery
 * category and subcategory from the device's effect count, builds placeholder items and hands the
 * state lists to the Compose screen. initData and the tab click handler then call the loader that
 * fits the device model (FIREF, EE or other), and its callbacks patch items by serial number.
 * Those callbacks replace list entries rather than changing them in place, so the screen sees each
 * update through the snapshot state lists.
 */
package com.lanrotro.ledlamppro.ui.fires

import android.util.Log
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseComposeActivity
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.ActivityEditFiresCarouselBinding
import com.lanrotro.ledlamppro.model.CommonInternalSceneModel
import com.lanrotro.ledlamppro.ui.compose.screen.CarouselEditItem
import com.lanrotro.ledlamppro.ui.compose.screen.FiresCarouselEditScreen
import com.lanrotro.ledlamppro.ui.viewmodel.FiresEditCarouselViewModel
import com.lanrotro.ledlamppro.util.FireLoadImageUtil
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.getFiresCEffectCount
import com.lanrotro.ledlamppro.util.isFireworksModelEE
import com.lanrotro.ledlamppro.util.isFireworksModelFIREF
import com.lanrotro.ledlamppro.util.isFireworksModelFIREF02
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FiresCarouselEditActivity :
    BaseComposeActivity<ActivityEditFiresCarouselBinding>(R.layout.activity_edit_fires_carousel) {

    /**
     * Keeps the landscape flag in step with rotations that the activity handles itself;
     * initListener sets the first value from the current configuration.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        isLandscapeEnter.value = isLandscape
    }

    /**
     * Read by the Compose screen through collectAsState, so each new value recomposes the layout.
     */
    private val isLandscapeEnter: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Gallery category and subcategory for the device's effects. They are set in initListener and
     * stay null when no entry matches, which makes the loaders skip their requests.
     */
    private var firesMCCategory: CGCategory? = null
    private var firesMCSubCategory: CGSubcategory? = null
    /**
     * Created on first access, so the lookup happens only once the activity is running, not at
     * construction.
     */
    private val viewModel: FiresEditCarouselViewModel by lazy {
        ViewModelProvider(requireActivity())[FiresEditCarouselViewModel::class.java]
    }

    /**
     * Only set on EE devices; used for the second (external) tab.
     */
    private var firesEEExternalCategory: CGCategory? = null
    private var firesEEExternalSubCategory: CGSubcategory? = null
    /**
     * Tab currently shown on EE devices. Starts at 0, which is why initData, not a tab click,
     * loads the first tab.
     */
    private var currentSelectedIndex = 0

    /**
     * These model flags and the count string are evaluated once, when the activity object is
     * constructed.
     */
    private val isFiredEE = isFireworksModelEE()
    private val isFiredFIREF = isFireworksModelFIREF()
    private val isFiredFIREF02 = isFireworksModelFIREF02()

    private val totalCount: String = getFiresCEffectCount()

    /**
     * Items for FIREF and other non-EE devices; position in the list matches the serialNo in cloud
     * image info.
     */
    internal val firesCarouselList = mutableStateListOf<CarouselEditItem>()
    /**
     * One (title, items) pair per EE tab. The inner lists are plain Lists, so updates replace the
     * whole pair to notify the screen.
     */
    internal val firesEEListWithTab = mutableStateListOf<Pair<String, List<CarouselEditItem>>>()

    /**
     * Order matters: index 0 becomes the internal tab and index 1 the external tab in initListener
     * and loadFiredEEImageData.
     */
    private fun getTabTitle(): MutableList<String> {
        var list = mutableListOf<String>()
        list.add(string(R.string.common_effect))
        list.add(string(R.string.string_fires_lamp_dynamic))
        return list

    }

    /**
     * Intermediate models used only when building firesCarouselList for non-EE devices.
     */
    private val other: MutableList<CommonInternalSceneModel> = mutableStateListOf()
    override fun initListener() {
        // A missing "edit_id" extra is passed on as -1.
        viewModel.setCurFiresCarouselId(intent.getLongExtra("edit_id", -1))
        viewModel.initCarouselList()
        // Despite its name, countStr is the Int item count: 120 for FIREF, otherwise the second
        // part of the split count string. The first part selects the category through an offset.
        // For example, parts "3" and "12" give category 1303 (EE) or 1103, external category 1403,
        // subcategory 11 and 12 items. toInt throws if a part is not numeric.
        val countStr = if (isFiredFIREF) 120 else {
            val result = FireLoadImageUtil.splitString(totalCount)
            val countStr = result[0]
            val count = result[1].toInt()
            if (isFiredEE) {
                firesMCCategory =
                    CGCategory.categoryList.firstOrNull { it.value == countStr.toInt() + 1300 }
                firesMCSubCategory =
                    firesMCCategory?.subcategoryList?.firstOrNull { it.value == (count - 1) }

                firesEEExternalCategory =
                    CGCategory.categoryList.firstOrNull { it.value == countStr.toInt() + 1400 }
                firesEEExternalSubCategory =
                    firesEEExternalCategory?.subcategoryList?.firstOrNull { it.value == (count - 1) }
            } else {
                firesMCCategory =
                    CGCategory.categoryList.firstOrNull { it.value == countStr.toInt() + 1100 }
                firesMCSubCategory =
                    firesMCCategory?.subcategoryList?.firstOrNull { it.value == (count - 1) }
            }

            count
        }
        // EE devices get two tabs; the external tab starts empty and is filled when the cloud
        // reports how many images it has.
        if (isFiredEE) {
            val tabTitles = getTabTitle()
            tabTitles.forEachIndexed { index, title ->
                when (index) {
                    0 -> {
                        // Internal List
                        val internalList = mutableListOf<CarouselEditItem>()
                        // Item i gets id and cmd i + 1, so with 12 items the ids run 1..12; item 0
                        // is labelled as the automatic cycle.
                        for (i in 0 until countStr) {
                            val newCmd = i + 1
                            val name = if (i == 0) {
                                string(R.string.string_mode_automatic_cycle)
                            } else {
                                i.toString()
                            }
                            internalList.add(
                                CarouselEditItem(
                                    newCmd,
                                    name,
                                    newCmd,
                                    R.mipmap.empty_gif_no_border
                                )
                            )
                        }
                        firesEEListWithTab.add(title to internalList)
                    }

                    1 -> {
                        val externalList = mutableListOf<CarouselEditItem>()
                        // External List - Will be loaded in loadFiredEEImageData
                        firesEEListWithTab.add(title to externalList)
                    }
                }
            }
        } else {
            // FIREF02 commands start at 0, other models at 1, so for i = 0 the cmd is 0 or 1
            // respectively.
            for (i in 0 until countStr) {
                var newCmd = if (isFiredFIREF02) i else i + 1
                if (i == 0) {
                    other.add(CommonInternalSceneModel(getString(R.string.string_mode_automatic_cycle), newCmd, R.mipmap.empty_gif_no_border))
                } else {
                    other.add(
                        CommonInternalSceneModel(
                            i.toString(),
                            newCmd,
                            R.mipmap.empty_gif_no_border
                        )
                    )
                }
            }

            // Item ids are always index + 1, whatever cmd the model uses.
            other.forEachIndexed { index, model ->
                firesCarouselList.add(
                    CarouselEditItem(
                        index + 1, model.warmName, model.cmd, model.imgId
                    )
                )
            }
        }

        // Sets the first orientation value here, since onConfigurationChanged only runs on later
        // changes.
        val orientation = resources.configuration.orientation
        if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            isLandscapeEnter.value = true
        } else {
            isLandscapeEnter.value = false
        }

        mSubBinding.fireAddCarousel.setContent {
            FiresCarouselEditScreen(
                viewModel = viewModel,
                isLandscapeEnter = isLandscapeEnter.collectAsState().value,
                firesCarouselList = firesCarouselList,
                firesEEListWithTab = firesEEListWithTab,
                isFiredEE = isFiredEE,
                onTabClick = { index ->
                    if (index >= 0 && index != currentSelectedIndex) {
                        currentSelectedIndex = index
                        if (isFiredEE) {
                            loadFiredEEImageData()
                        }
                    }
                },
                onAddAction = { finish() },
                onClose = { finish() }
            )
        }
    }

    /**
     * Back leaves the activity only from the edit screen; from any other screen it first returns
     * to the edit screen.
     */
    override fun onBackPressed() {
        if (viewModel.getIsEditScreen()) {
            super.onBackPressed()
        } else {
            viewModel.setIsEditScreen(true)
        }
    }


    /**
     * Relies on the category fields set in initListener. On non-EE, non-FIREF devices a missing
     * category or subcategory ends the method with no request.
     */
    override fun initData() {
        super.initData()
        val category = firesMCCategory
        val subCategory = firesMCSubCategory
        Log.d("FirescModeFragment", "类型：$category --- 子类型：$subCategory")

        if (isFiredFIREF) {
            loadFiredFIREFImageData()
        } else if (isFiredEE) {
            loadFiredEEImageData()
        } else {
            if (firesMCCategory == null || firesMCSubCategory == null) return
            CloudImagesTool.getELKFIREDImagesList(
                firesMCCategory!!,
                firesMCSubCategory!!,
                object : CloudResultCallback {
                    override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                        infoList.forEach { info ->
                            val index = info.serialNo
                            // Serial numbers at or beyond the list size are skipped, so cloud
                            // entries never add items here.
                            if (index < firesCarouselList.size) {
                                // The path is first cleared and the real one written in a
                                // coroutine 10 ms later, so the list records two separate
                                // replacements for the item.
                                val firePlayItem = firesCarouselList[index].copy(imgPath = "")
                                firesCarouselList[index] = firePlayItem

                                lifecycleScope.launch {
                                    delay(10)
                                    firesCarouselList[index] =
                                        firesCarouselList[index].copy(imgPath = info.image.toString())

                                    // The cmd is replaced only when customInformation parses as an
                                    // integer from 0 to 250; otherwise the built cmd stays.
                                    val customCmd = info.customInformation.toIntOrNull()
                                    if (customCmd != null && customCmd in 0..250) {
                                        firesCarouselList[index] =
                                            firesCarouselList[index].copy(cmd = customCmd)
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Looks up images by the device's Bluetooth name and may resize firesCarouselList to match the
     * cloud, unlike the category-based loaders.
     */
    private fun loadFiredFIREFImageData() {
        CloudImagesTool.getImagesListByBluetoothName(
            currentOriginalName(),
            object : CloudResultCallback {
                override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                    // One past the highest serialNo, or 0 when infoList is empty. Serial numbers
                    // 0..129 give 130, which grows a 120-item list before any items are patched.
                    val maxIndex = (infoList.maxOfOrNull { it.serialNo } ?: -1) + 1
                    if (maxIndex > firesCarouselList.size) {
                        rebuildFiredFIREFList(maxIndex)
                    }

                    infoList.forEach { info ->
                        val index = info.serialNo
                        if (index < firesCarouselList.size) {
                            val firePlayItem = firesCarouselList[index].copy(imgPath = "")
                            firesCarouselList[index] = firePlayItem

                            lifecycleScope.launch {
                                delay(20)
                                // The cmd is read after the delay so it reflects any rebuild; a
                                // non-numeric customInformation keeps it, and there is no range
                                // check here.
                                val tempCmd = firesCarouselList[index].cmd
                                val newImageCmd = info.customInformation.toIntOrNull() ?: tempCmd

                                firesCarouselList[index] = firesCarouselList[index].copy(
                                    cmd = newImageCmd,
                                    imgPath = info.image ?: ""
                                )
                            }
                        }
                    }
                }

                // Resizes the list to the reported id count in either direction; an empty id list
                // leaves it unchanged.
                override fun onImgIdsComplete(idsList: List<CGImageID>) {
                    if (idsList.isNotEmpty() && firesCarouselList.size != idsList.size) {
                        rebuildFiredFIREFList(idsList.size)
                    }
                }
            }
        )
    }

    /**
     * Rebuilds to exactly maxIndex items, keeping the cmd and image of each surviving position.
     * New positions get defaults: growing from 2 to 3 items adds id 3 with cmd 3, or cmd 2 on
     * FIREF02, plus the placeholder image. Names are always regenerated.
     */
    private fun rebuildFiredFIREFList(maxIndex: Int) {
        val oldList = firesCarouselList.toList()
        firesCarouselList.clear()
        for (i in 0 until maxIndex) {
            val index = i + 1
            val oldItem = oldList.getOrNull(i)
            val cmd = oldItem?.cmd ?: if (isFiredFIREF02) i else index
            val name = if (i == 0) string(R.string.string_mode_automatic_cycle) else i.toString()
            firesCarouselList.add(
                CarouselEditItem(
                    index,
                    name,
                    cmd,
                    oldItem?.imgPath ?: R.mipmap.empty_gif_no_border
                )
            )
        }
    }

    /**
     * Loads only the tab in currentSelectedIndex, and only when that tab's category and
     * subcategory were found.
     */
    private fun loadFiredEEImageData() {
        if (currentSelectedIndex == 0 && firesMCCategory != null && firesMCSubCategory != null) {
            // Internal effects tab
            CloudImagesTool.getELKFIREEImagesList(firesMCCategory!!, firesMCSubCategory!!, object : CloudResultCallback {
                override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                    // Taken once, only to bound serialNo against the tab's size at callback time.
                    val currentTabList = firesEEListWithTab[0].second.toMutableList()
                    infoList.forEach { info ->
                        val index = info.serialNo
                        if (index < currentTabList.size) {
                            // Each step copies the tab list and replaces the pair at index 0,
                            // since changing the inner list would not notify the screen.
                            val firePlayItem = firesEEListWithTab[0].second[index].copy(imgPath = "")
                            val newList = firesEEListWithTab[0].second.toMutableList().also { it[index] = firePlayItem }
                            firesEEListWithTab[0] = firesEEListWithTab[0].copy(second = newList)
                            
                            lifecycleScope.launch {
                                delay(20)
                                // Reads the pair again after the delay so earlier updates in the
                                // same batch are kept; a non-numeric customInformation keeps the
                                // existing cmd.
                                val tempCmd = firesEEListWithTab[0].second[index].cmd
                                val newImageCmd = info.customInformation.toIntOrNull() ?: tempCmd
                                val finalItem = firesEEListWithTab[0].second[index].copy(cmd = newImageCmd, imgPath = info.image.toString())
                                val finalListRebuild = firesEEListWithTab[0].second.toMutableList()
                                finalListRebuild[index] = finalItem
                                firesEEListWithTab[0] = firesEEListWithTab[0].copy(second = finalListRebuild)
                            }
                        }
                    }
                }
            })
        } else if (currentSelectedIndex == 1 && firesEEExternalCategory != null && firesEEExternalSubCategory != null) {
            // External effects tab
            CloudImagesTool.getELKFIREEExternalImagesList(
                firesEEExternalCategory!!,
                firesEEExternalSubCategory!!,
                object : CloudResultCallback {
                    override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                        // Until onImgIdsComplete fills this tab its list is empty, so every info
                        // entry is skipped at that point.
                        val currentTabList = firesEEListWithTab[1].second.toMutableList()
                        infoList.forEach { info ->
                            val index = info.serialNo
                            if (index < currentTabList.size) {
                                val firePlayItem = firesEEListWithTab[1].second[index].copy(imgPath = "")
                                val newList = firesEEListWithTab[1].second.toMutableList().also { it[index] = firePlayItem }
                                firesEEListWithTab[1] = firesEEListWithTab[1].copy(second = newList)
                                
                                lifecycleScope.launch {
                                    delay(20)
                                    // External items get only their image path; their cmd stays as
                                    // built in onImgIdsComplete.
                                    val finalItem = firesEEListWithTab[1].second[index].copy(imgPath = info.image.toString())
                                    val rebuiltList = firesEEListWithTab[1].second.toMutableList()
                                    rebuiltList[index] = finalItem
                                    firesEEListWithTab[1] = firesEEListWithTab[1].copy(second = rebuiltList)
                                }
                            }
                        }
                    }

                    override fun onImgIdsComplete(idsList: List<CGImageID>) {
                        // 读取完了 只有他们传过来 我们才知与有多少数量
                        if (idsList.isNotEmpty()) {
                            // Builds one item per id with id and cmd 1001 + position and image id
                            // 0. Three ids give 1001, 1002 and 1003, labelled automatic cycle, "1"
                            // and "2".
                            val localList = mutableStateListOf<CarouselEditItem>()
                            var i = 0
                            val newList = idsList.indices.map {
                                CommonInternalSceneModel(
                                    if (it == 0) {
                                        string(R.string.string_mode_automatic_cycle)
                                    } else {
                                        it.toString()
                                    },
                                    it + 1001,
                                    0
                                )
                            }
                            newList.forEach { item ->
                                val cmd = i + 1001
                                i++
                                localList.add(
                                    CarouselEditItem(
                                        cmd,
                                        item.warmName,
                                        item.cmd,
                                        item.imgId
                                    )
                                )
                            }
                            // Replaces the whole external tab, dropping any images already set on
                            // its old items.
                            firesEEListWithTab[1] = firesEEListWithTab[1].copy(second = localList)
                        }
                        // Also runs the callback's inherited handler after the tab has been
                        // rebuilt.
                        super.onImgIdsComplete(idsList)
                    }
                }
            )
        }
    }

}
