/*
 * Builds a Compose list of curtain-lamp image categories, either static or animated, and sends the
 * chosen image to the lamp over BLE. The current device or group decides the setup: whether it is
 * a linked screen of two or three lamps, its orientation, whether it counts as lamp B and whether
 * it supports the Jordan flag. These pick the image count and cloud subcategory for each category
 * and the drawable name patterns. initView prunes the category list, resolves drawable ids by name
 * through reflection and fills dataSourceList, which the Compose list renders and which is
 * replaced item by item so changes show up. Expanding a dynamic category fetches cloud previews
 * into it, and tapping an image converts its command drawable frames to RGB333 pixel arrays for
 * BleTDManager, split per lamp when linked.
 */
package com.lanrotro.ledlamppro.ui.curtain

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryBossenSingle
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCurtainHorizontalDual
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCurtainHorizontalTriple
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCurtainSingle
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCurtainVerticalDual
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCurtainVerticalTriple
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.databinding.FragmentCurtainLampListBinding
import com.lanrotro.ledlamppro.model.CurtainLampCategoryModel
import com.lanrotro.ledlamppro.model.CurtainLampDataListModel
import com.lanrotro.ledlamppro.model.CurtainLampImageInfoModel
import com.lanrotro.ledlamppro.ui.compose.components.CurtainLampList
import com.lanrotro.ledlamppro.ui.compose.components.ImageType
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.LPCurtainLampHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.currentIsSupportJordanFlag
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CurtainLampListFragment :
    EngineFragment<FragmentCurtainLampListBinding>(R.layout.fragment_curtain_lamp_list) {
    companion object {
        /**
         * Stores the enum's value under the key Type; initView later uses that int as an index
         * into CurtainLampImageType.entries, so the value must equal the entry's position there.
         */
        fun newInstance(imgType: AppConstant.CurtainLampImageType) =
            CurtainLampListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("Type", imgType.value)
                arguments = bundle
            }
    }

    /**
     * Defaults to DYNAMIC when no arguments are set; overwritten in initView.
     */
    private var imageType = AppConstant.CurtainLampImageType.DYNAMIC
    /**
     * Set from imageType at the start of initView; the lazy count list below reads it on first
     * access, so that access must come after this is set.
     */
    internal var isStaticImage = false
    /**
     * Computed when the fragment is constructed, not lazily, and the !! means a current group or
     * device must already exist at that point; for a group, one qualifying member is enough to
     * make this true.
     */
    private val isLampB = if (currentIsGroup()) {
        getCurELKDeviceGroup()!!.devices.any { LPHelper.isNotPublicCurtainLights(it.originalName) }
    } else {
        LPHelper.isNotPublicCurtainLights(getCurElkDevice()!!.originalName)
    }
    private var cloudCategory: CGCategory = CGCategoryCurtainSingle
    /**
     * Linked mode needs both a device type that supports joined curtain screens and a group
     * selection.
     */
    private val isLinked by lazy { currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup() }
    /**
     * Number of lamps in the current group, or 1 when there is no group.
     */
    private val linkedSize by lazy {
        getCurELKDeviceGroup()?.devices?.size ?: 1
    }
    /**
     * Groups larger than three are forced to orientation 0, which every linked check below treats
     * as not linked; otherwise 1 selects horizontal names and categories and any other value
     * selects vertical ones.
     */
    private val linkedOrientation by lazy {
        if (linkedSize > 3) 0 else currentGroupLinkedOrientation()
    }
    /**
     * 1 when the device supports the Jordan flag, else 0; used as the flag-category count for
     * horizontal linked layouts.
     */
    private val linkFlagCount by lazy {
        if (currentIsSupportJordanFlag()) 1 else 0
    }

    /**
     * Seven image counts, one per category in the fixed order used by curtainCategoryList, chosen
     * first by static or dynamic mode and then by linked layout, lamp B or the default. For
     * example a dynamic, linked, horizontal pair of lamps gets 1, 8, linkFlagCount, 1, 4, 2, 15. A
     * count of 0 yields no images, since the build loop runs from 1 to count.
     */
    private val imagesCountList by lazy {
        if (isStaticImage) {
            when {
                // Size 3 with orientation 1 is the horizontal triple, size 2 with orientation 1
                // the horizontal pair, size 3 with orientation 2 the vertical triple; the inner
                // else list lines up with the vertical dual subcategories below.
                isLinked && (linkedSize == 2 || linkedSize == 3) && linkedOrientation != 0 -> {
                    when {
                        linkedSize == 3 && linkedOrientation == 1 -> mutableStateListOf(
                            0, 4, linkFlagCount, 8, 0, 1, 18
                        )

                        linkedSize == 2 && linkedOrientation == 1 -> mutableStateListOf(
                            0, 3, linkFlagCount, 4, 2, 2, 20
                        )

                        linkedSize == 3 && linkedOrientation == 2 -> mutableStateListOf(
                            0, 2, 0, 5, 1, 5, 18
                        )

                        else -> mutableStateListOf(
                            0, 3, 0, 4, 1, 13, 10
                        )
                    }
                }

                // Lamp B is only checked after the linked condition fails, so a linked group keeps
                // the linked counts even if it contains such a lamp.
                isLampB -> mutableStateListOf(
                    0,
                    0,
                    0,
                    16,
                    1,
                    8,
                    5
                )

                else ->
                    mutableStateListOf(
                        0,
                        39,
                        if (currentIsSupportJordanFlag()) 1 else 18,
                        34,
                        5,
                        21,
                        36
                    )

            }
        } else {
            // Dynamic counts follow the same branch structure as the static ones; in the default
            // case the flag count drops to 1 with Jordan flag support because every entry of that
            // category is built from image number 19.
            when {
                isLinked && (linkedSize == 2 || linkedSize == 3) && linkedOrientation != 0 -> {
                    when {
                        linkedSize == 3 && linkedOrientation == 1 -> mutableStateListOf(
                            2, 8, linkFlagCount, 1, 4, 0, 17,
                        )

                        linkedSize == 2 && linkedOrientation == 1 -> mutableStateListOf(
                            1, 8, linkFlagCount, 1, 4, 2, 15
                        )

                        linkedSize == 3 && linkedOrientation == 2 -> mutableStateListOf(
                            1, 3, 0, 2, 0, 5, 19
                        )

                        else -> mutableStateListOf(
                            1, 6, 0, 6, 3, 4, 11
                        )
                    }
                }

                isLampB -> mutableStateListOf(
                    0,
                    0,
                    0,
                    26,
                    1,
                    2,
                    3
                )

                else ->
                    mutableStateListOf(
                        17,
                        28,
                        if (currentIsSupportJordanFlag()) 1 else 18,
                        20,
                        15,
                        6,
                        63
                    )
            }
        }
    }

    /**
     * Cloud subcategories for the same seven categories, picked by the same linked, lamp B and
     * default conditions as the counts, so each index lines up with imagesCountList.
     */
    private val gifSubCategory by lazy {
        if (isLinked && (linkedSize == 2 || linkedSize == 3) && linkedOrientation != 0) {
            when {
                linkedSize == 3 && linkedOrientation == 1 -> mutableStateListOf(
                    CGCategoryCurtainHorizontalTriple.CGSubcategoryEmoji,
                    CGCategoryCurtainHorizontalTriple.CGSubcategoryAnimal,
                    CGCategoryCurtainHorizontalTriple.CGSubcategoryFlag,
                    CGCategoryCurtainHorizontalTriple.CGSubcategoryHoliday,
                    CGCategoryCurtainHorizontalTriple.CGSubcategoryChristmas,
                    CGCategoryCurtainHorizontalTriple.CGSubcategoryNaturally,
                    CGCategoryCurtainHorizontalTriple.CGSubcategoryOther,
                )

                linkedSize == 2 && linkedOrientation == 1 -> mutableStateListOf(
                    CGCategoryCurtainHorizontalDual.CGSubcategoryEmoji,
                    CGCategoryCurtainHorizontalDual.CGSubcategoryAnimal,
                    CGCategoryCurtainHorizontalDual.CGSubcategoryFlag,
                    CGCategoryCurtainHorizontalDual.CGSubcategoryHoliday,
                    CGCategoryCurtainHorizontalDual.CGSubcategoryChristmas,
                    CGCategoryCurtainHorizontalDual.CGSubcategoryNaturally,
                    CGCategoryCurtainHorizontalDual.CGSubcategoryOther
                )

                linkedSize == 3 && linkedOrientation == 2 -> mutableStateListOf(
                    CGCategoryCurtainVerticalTriple.CGSubcategoryEmoji,
                    CGCategoryCurtainVerticalTriple.CGSubcategoryAnimal,
                    CGCategoryCurtainVerticalTriple.CGSubcategoryFlag,
                    CGCategoryCurtainVerticalTriple.CGSubcategoryHoliday,
                    CGCategoryCurtainVerticalTriple.CGSubcategoryChristmas,
                    CGCategoryCurtainVerticalTriple.CGSubcategoryNaturally,
                    CGCategoryCurtainVerticalTriple.CGSubcategoryOther
                )

                else -> mutableStateListOf(
                    CGCategoryCurtainVerticalDual.CGSubcategoryEmoji,
                    CGCategoryCurtainVerticalDual.CGSubcategoryAnimal,
                    CGCategoryCurtainVerticalDual.CGSubcategoryFlag,
                    CGCategoryCurtainVerticalDual.CGSubcategoryHoliday,
                    CGCategoryCurtainVerticalDual.CGSubcategoryChristmas,
                    CGCategoryCurtainVerticalDual.CGSubcategoryNaturally,
                    CGCategoryCurtainVerticalDual.CGSubcategoryOther
                )
            }
        } else if (isLampB) {
            mutableStateListOf(
                CGCategoryBossenSingle.CGSubcategoryEmoji,
                CGCategoryBossenSingle.CGSubcategoryAnimal,
                CGCategoryBossenSingle.CGSubcategoryFlag,
                CGCategoryBossenSingle.CGSubcategoryHoliday,
                CGCategoryBossenSingle.CGSubcategoryChristmas,
                CGCategoryBossenSingle.CGSubcategoryNaturally,
                CGCategoryBossenSingle.CGSubcategoryOther
            )
        } else {
            mutableStateListOf(
                CGCategoryCurtainSingle.CGSubcategoryEmoji,
                CGCategoryCurtainSingle.CGSubcategoryAnimal,
                CGCategoryCurtainSingle.CGSubcategoryFlag,
                CGCategoryCurtainSingle.CGSubcategoryHoliday,
                CGCategoryCurtainSingle.CGSubcategoryChristmas,
                CGCategoryCurtainSingle.CGSubcategoryNaturally,
                CGCategoryCurtainSingle.CGSubcategoryOther
            )
        }
    }

    /**
     * Pairs each ImageType with the count and subcategory at the same index; initView removes
     * entries from this list and builds dataSourceList from what remains, so both lists share
     * positions afterwards.
     */
    internal val curtainCategoryList by lazy {
        mutableStateListOf(
            CurtainLampCategoryModel(
                ImageType.EMOJI, imagesCountList[0],
                gifSubCategory[0]
            ),
            CurtainLampCategoryModel(
                ImageType.ANIMAL, imagesCountList[1],
                gifSubCategory[1]
            ),
            CurtainLampCategoryModel(
                ImageType.FLAG, imagesCountList[2],
                gifSubCategory[2]
            ),
            CurtainLampCategoryModel(
                ImageType.FESTIVAL, imagesCountList[3],
                gifSubCategory[3]
            ),
            CurtainLampCategoryModel(
                ImageType.CHRISTMAS, imagesCountList[4],
                gifSubCategory[4]
            ),
            CurtainLampCategoryModel(
                ImageType.NATURE, imagesCountList[5],
                gifSubCategory[5]
            ),
            CurtainLampCategoryModel(
                ImageType.OTHER, imagesCountList[6],
                gifSubCategory[6]
            )
        )
    }

    /**
     * Compose snapshot list rendered by CurtainLampList; entries are replaced with copies rather
     * than mutated, so the list sees each change.
     */
    internal var dataSourceList = mutableStateListOf<CurtainLampDataListModel>()

    /**
     * Reads the image type, picks name patterns and the cloud category, prunes categories,
     * resolves every drawable id and then sets the Compose content; all pruning must finish before
     * the forEach builds dataSourceList.
     */
    override fun initView() {
        arguments?.apply {
            imageType = AppConstant.CurtainLampImageType.entries[getInt("Type")]
        }
        // Must run before the first read of curtainCategoryList, which pulls in the lazy counts
        // that depend on this flag.
        isStaticImage = imageType == AppConstant.CurtainLampImageType.STATIC

        val imageName: String
        val cmdStringFormat: String
        when (imageType) {
            AppConstant.CurtainLampImageType.DYNAMIC -> {
                when {
                    // Linked dynamic mode drops zero-count categories and picks one of four linked
                    // cloud categories; the default dynamic branch keeps the single-curtain
                    // cloudCategory.
                    isLinked && (linkedSize == 2 || linkedSize == 3) && linkedOrientation != 0 -> {
                        curtainCategoryList.removeIf { it.imageCount == 0 }
                        cloudCategory = when (linkedOrientation) {
                            1 -> if (linkedSize == 2) CGCategoryCurtainHorizontalDual
                            else CGCategoryCurtainHorizontalTriple

                            else -> if (linkedSize == 2) CGCategoryCurtainVerticalDual
                            else CGCategoryCurtainVerticalTriple
                        }
                        // For a horizontal pair this yields gif_%s_h2_%d and the command pattern
                        // gif_%s_h2_%d_cmd1; the send methods later swap that trailing 1 for each
                        // lamp's number.
                        imageName = "gif_%s_${if (linkedOrientation == 1) "h" else "v"}${linkedSize}_%d"
                        cmdStringFormat = "${imageName}_cmd1"
                    }

                    isLampB -> {
                        cloudCategory = CGCategoryBossenSingle
                        // Lamp B keeps only categories whose imageType.order is 4 or higher.
                        curtainCategoryList.removeIf {
                            it.imageType.order < 4
                        }
                        imageName = ""
                        cmdStringFormat = "gif_b_%s_cmd%d"
                    }

                    else -> {
                        imageName = "gif_%s_%d"
                        cmdStringFormat = "gif_%s_cmd%d"
                    }
                }
            }

            AppConstant.CurtainLampImageType.STATIC -> {
                when {
                    // Static mode leaves cloudCategory unchanged because loadDynamicImageData is
                    // only called for dynamic lists.
                    isLinked && (linkedSize == 2 || linkedSize == 3) && linkedOrientation != 0 -> {
                        curtainCategoryList.removeIf { it.imageCount == 0 }
                        imageName = "static_%s_${if (linkedOrientation == 1) "h" else "v"}${linkedSize}_%d"
                        cmdStringFormat = "${imageName}_cmd1"
                    }

                    isLampB -> {
                        curtainCategoryList.removeIf {
                            it.imageType.order < 4
                        }
                        imageName = "static_b_%s_%d"
                        cmdStringFormat = "static_b_%s_cmd%d"
                    }

                    else -> {
                        // Default static mode removes the category whose order is 1.
                        curtainCategoryList.removeIf {
                            it.imageType.order == 1
                        }
                        imageName = "static_%s_%d"
                        cmdStringFormat = "static_%s_cmd%d"
                    }
                }
            }

            else -> {
                imageName = ""
                cmdStringFormat = ""
            }
        }

        // The order 3 category is removed unless the device name starts with one of the two
        // prefixes checked in supportFlag or the Jordan flag is supported.
        if (!supportFlag() && !currentIsSupportJordanFlag()) {
            curtainCategoryList.removeIf { it.imageType.order == 3 }
        }

        // Each remaining category becomes one CurtainLampDataListModel whose preview ids, command
        // drawable ids and command names are all indexed by image number minus one.
        curtainCategoryList.forEach { cCategory ->
            val curtainLampData = CurtainLampDataListModel().also {
                it.title = string(cCategory.imageType.title)
                it.type = cCategory.imageType.order
                it.cloudSubCategory = cCategory.cloudSubCategory
                it.count = cCategory.imageCount
            }

            var imageInfoList = ArrayList<CurtainLampImageInfoModel>()
            val cmdImageList = ArrayList<Int>()
            val cmdStringList = ArrayList<String>()

            // With Jordan flag support the order 3 category uses image number 19 for every entry
            // instead of its loop index.
            val isJordanThirdCategory =
                currentIsSupportJordanFlag() && cCategory.imageType.order == 3

            // A count of 0 runs no iterations and leaves all three lists empty.
            for (i in 1..curtainLampData.count) {
                // Example: with the default static pattern static_%s_%d and i = 4, the name is
                // static_, the category's type string and _4; a name with no matching drawable
                // resolves to 0.
                val drawableName = String.format(
                    imageName, cCategory.imageType.type,
                    if (isJordanThirdCategory) 19 else i
                )
                val cmdDrawableName = String.format(
                    cmdStringFormat, cCategory.imageType.type,
                    if (isJordanThirdCategory) 19 else i
                )

                imageInfoList.add(
                    CurtainLampImageInfoModel(
                        data = getDrawableIdByName(drawableName),
                    )
                )

                // Command ids and names are collected in dynamic mode too, where the previews are
                // then replaced by placeholders.
                cmdImageList.add(getDrawableIdByName(cmdDrawableName))
                cmdStringList.add(cmdDrawableName)
            }

            // Kept for both modes because the linked send methods derive each lamp's drawable name
            // from these strings.
            curtainLampData.cmdStringList = cmdStringList

            if (isStaticImage) {
                curtainLampData.staticImgsList = imageInfoList
                curtainLampData.staticCmdImgList = cmdImageList
            } else {
                // Dynamic previews start as placeholders until the cloud images arrive
                if (!isJordanThirdCategory) {
                    imageInfoList = ArrayList(curtainLampData.count)
                    repeat(curtainLampData.count) {
                        imageInfoList.add(
                            CurtainLampImageInfoModel(data = R.mipmap.empty_gif)
                        )
                    }
                }

                // Jordan order 3 entries keep the resolved drawables as previews, since that
                // category never loads cloud images.
                curtainLampData.dynamicImgsList = imageInfoList
                curtainLampData.dynamicCmdImgsList = cmdImageList
            }

            dataSourceList.add(curtainLampData)
        }

        binding.curtainImageListCompose.setContent {
            ProTheme {
                // Tapping a category header stores the new open state; expanding a dynamic
                // category requests its cloud previews, and tapping an image sends the static or
                // dynamic command for that position.
                CurtainLampList(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(MaterialTheme.colorScheme.primary),
                    dataList = dataSourceList, showStatic = isStaticImage,
                    onGroupClick = { position, isExpand ->
                        dataSourceList[position] = dataSourceList[position].copy(isOpen = isExpand)
                        if (isExpand && !isStaticImage) {
                            // Skips the cloud load for the Jordan order 3 category, whose previews
                            // are already local.
                            if (currentIsSupportJordanFlag() && dataSourceList[position].type == 3)
                                return@CurtainLampList
                            // Indexes curtainCategoryList with a dataSourceList position, which
                            // matches because both were built in the same order from the pruned
                            // list.
                            loadDynamicImageData(curtainCategoryList[position].cloudSubCategory)
                        }
                    },
                    onImageClick = { type, categoryPosition, position ->
                        if (type) {
                            sendStaticCmd(
                                imgDrawableId = dataSourceList[categoryPosition].staticCmdImgList[position],
                                cmdString = dataSourceList[categoryPosition].cmdStringList[position]
                            )
                        } else {
                            sendDynamicCmd(
                                imgDrawableId = dataSourceList[categoryPosition].dynamicCmdImgsList[position],
                                cmdString = dataSourceList[categoryPosition].cmdStringList[position]
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * True when the current device's original name starts with either listed DeviceName prefix.
     */
    private fun supportFlag() =
        currentOriginalName().run { startsWith(DeviceName.ELK_LAMPA_1) || startsWith(DeviceName.ELK_LAMPL_1) }

    /**
     * Requests the cloud images for one subcategory of the current cloudCategory and writes each
     * result into the matching category's dynamic preview list; slots with no result keep their
     * placeholder.
     */
    internal fun loadDynamicImageData(subCategory: CGSubcategory) {
        CloudImagesTool.getCurtainSingleImagesList(
            category = cloudCategory,
            subCategory = subCategory,
            resultCallback = object : CloudResultCallback {
                override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                    infoList.forEach { dataResult ->
                        val serialNo = dataResult.serialNo
                        // Results are matched to a category by subcategory value, not by the
                        // position that was expanded; serialNo is used as a zero-based slot index,
                        // and a missing category or an out-of-range serialNo skips the result.
                        val categoryPosition =
                            dataSourceList.indexOfFirst { it.cloudSubCategory.value == dataResult.subcategory }

                        if (categoryPosition >= 0 && serialNo < dataSourceList[categoryPosition].dynamicImgsList.size) {
                            val tempList =
                                dataSourceList[categoryPosition].dynamicImgsList.toMutableList()
                            // The slot is first set to an empty image and, 20 ms later, to the
                            // real one, so the item changes twice and a repeated image string
                            // still differs from the value in between.
                            tempList[serialNo] = CurtainLampImageInfoModel("")
                            dataSourceList[categoryPosition] = dataSourceList[categoryPosition].copy(dynamicImgsList = tempList)

                            // The coroutine runs in the fragment's lifecycleScope, so it is
                            // cancelled if the fragment is destroyed during the delay; it re-reads
                            // the list so updates made meanwhile are kept.
                            lifecycleScope.launch {
                                delay(20)

                                val finalTempList =
                                    dataSourceList[categoryPosition].dynamicImgsList.toMutableList()

                                finalTempList[serialNo] =
                                    CurtainLampImageInfoModel("${dataResult.image}")
                                dataSourceList[categoryPosition] =
                                    dataSourceList[categoryPosition].copy(dynamicImgsList = finalTempList)
                            }
                        }
                    }
                }
            }
        )
    }

    override fun initData() {}

    // Resolves a drawable resource id by its field name, 0 when it does not exist
    private fun getDrawableIdByName(imgName: String): Int {
        return try {
            // Looks up a static field of the generated R.drawable class by name; any failure, such
            // as a missing field, returns 0.
            R.drawable::class.java.getDeclaredField(imgName).get(null) as Int
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Linked mode ignores imgDrawableId and builds one image per lamp from cmdString; otherwise
     * the single drawable is converted and sent.
     */
    internal fun sendStaticCmd(imgDrawableId: Int, cmdString: String) {
        if (isLinked && (linkedSize == 2 || linkedSize == 3) && linkedOrientation != 0) {
            val pixelsList = ArrayList<IntArray>()
            // Example: for cmdString static_t_h3_5_cmd1, dropLast(1) gives static_t_h3_5_cmd, so
            // lamps 1 to 3 read the drawables ending cmd1, cmd2 and cmd3; only one trailing
            // character is replaced.
            repeat(linkedSize) { index ->
                val cmdStaticBitmap = (ContextCompat.getDrawable(
                    requireContext(), getDrawableIdByName("${cmdString.dropLast(1)}${index + 1}")
                ) as BitmapDrawable).bitmap

                // Each bitmap becomes one IntArray of RGB333 pixels, collected in lamp order.
                val pixels = LPCurtainLampHelper.imageToRGB333(cmdStaticBitmap)

                pixelsList.add(pixels)
            }

            // linkedOrientation is passed as the linked position along with the per-lamp pixel
            // arrays.
            BleTDManager.cllsSendStaticImage(
                context = requireActivity(),
                linkedPosition = linkedOrientation,
                imageData = pixelsList,
                type = AppConstant.CLDynamicImageType.LINKED_STATIC_PIC
            )
        } else {
            // The drawable must be a BitmapDrawable for this cast to succeed.
            val cmdStaticBitmap = (ContextCompat.getDrawable(
                requireContext(), imgDrawableId
            ) as BitmapDrawable).bitmap

            val pixels = LPCurtainLampHelper.imageToRGB333(cmdStaticBitmap)
            BleTDManager.clStaticImage(
                imgPixels = pixels,
                type = AppConstant.CLStaticImageType.NORMAL
            )
        }

    }

    /**
     * Uses the same lamp-splitting rule as sendStaticCmd, but each drawable is decoded into frames
     * and frame delays.
     */
    internal fun sendDynamicCmd(imgDrawableId: Int, cmdString: String) {
        if (isLinked && (linkedSize == 2 || linkedSize == 3) && linkedOrientation != 0) {
            val cmdAnyPicList = ArrayList<List<IntArray>>()
            val cmdAnyDelay = ArrayList<IntArray>()
            // The same id is passed twice to anyPictureAndDelay, and the !! requires a result for
            // every lamp.
            repeat(linkedSize) { index ->
                val animation = LPCurtainLampHelper.anyPictureAndDelay(
                    requireContext(), getDrawableIdByName(
                        "${cmdString.dropLast(1)}${index + 1}"
                    ), getDrawableIdByName(
                        "${cmdString.dropLast(1)}${index + 1}"
                    )
                )!!

                cmdAnyPicList.add(animation.frames.map { bitmap ->
                    LPCurtainLampHelper.imageToRGB333(bitmap)
                })

                // Delays are collected for each lamp, but only the first lamp's list is sent
                // below.
                cmdAnyDelay.add(animation.delays.toIntArray())
            }

            BleTDManager.cllsSendDynamicImage(
                context = requireActivity(),
                linkedPosition = linkedOrientation,
                imageDataList = cmdAnyPicList,
                type = AppConstant.CLDynamicImageType.NORMAL,
                delayList = cmdAnyDelay[0]
            )
        } else {

            // Non-linked mode passes the tapped item's dynamic command id for both arguments.
            val cmdAnimationData = LPCurtainLampHelper.anyPictureAndDelay(
                requireContext(), imgDrawableId, imgDrawableId
            )!!

            val framePixels = cmdAnimationData.frames.map { bitmap ->
                LPCurtainLampHelper.imageToRGB333(bitmap)
            }

            BleTDManager.clDynamicImage(
                context = requireActivity(),
                imgPixels = framePixels,
                type = AppConstant.CLDynamicImageType.NORMAL,
                delayList = cmdAnimationData.delays.toIntArray()
            )
        }
    }
}
