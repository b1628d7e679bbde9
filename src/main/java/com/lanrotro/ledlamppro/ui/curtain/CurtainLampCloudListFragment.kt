/*
 * Lists cloud curtain-lamp images, either static pictures or GIFs, in up to seven subcategory
 * groups, and sends a tapped image to the lamp through BleTDManager. initView picks the cloud
 * category from the image type and the linked-group layout (device count and orientation), then
 * hosts the Compose CurtainLampList bound to dataSourceList. loadImagesCountData fills one
 * placeholder group for each non-empty subcategory. Opening a group calls loadImagesData, whose
 * info callback passes each image to updateImageData to attach device image paths and a preview.
 * sendCmd turns those paths into converted bitmaps or frames and chooses the single-lamp or linked
 * send call.
 */
package com.lanrotro.ledlamppro.ui.curtain

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.drake.engine.utils.ImageUtils
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainHorizontalDualGIF
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainHorizontalDualPicture
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainHorizontalTripleGIF
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainHorizontalTriplePicture
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainSingleGIF
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainSinglePicture
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainVerticalDualGIF
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainVerticalDualPicture
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainVerticalTripleGIF
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainVerticalTriplePicture
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.AppConstant.CLDynamicImageType
import com.lanrotro.ledlamppro.AppConstant.CLStaticImageType
import com.lanrotro.ledlamppro.AppConstant.CurtainLampImageType
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.FragmentCurtainLampCloudListBinding
import com.lanrotro.ledlamppro.model.CurtainLampCategoryModel
import com.lanrotro.ledlamppro.model.CurtainLampDataListModel
import com.lanrotro.ledlamppro.model.CurtainLampImageInfoModel
import com.lanrotro.ledlamppro.ui.compose.components.CurtainLampList
import com.lanrotro.ledlamppro.ui.compose.components.ImageType
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.LPCurtainLampHelper
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the cloud image list for one image type, read from the "Type" argument that newInstance
 * sets. The lazy fields below read isCloudStaticImage on first access, so that access must come
 * after initView has set it. If it comes earlier, the subcategory list stays fixed to the GIF set
 * for the whole life of the fragment.
 */
class CurtainLampCloudListFragment : EngineFragment<FragmentCurtainLampCloudListBinding>(R.layout.fragment_curtain_lamp_cloud_list) {


    /**
     * Set by initView from imageType. True selects the Picture categories and each group's
     * staticImgsList; false selects the GIF categories and dynamicImgsList.
     */
    var isCloudStaticImage: Boolean = false


    /**
     * Stays CLOUD_DYNAMIC when the fragment has no arguments; otherwise initView overwrites it.
     */
    private var imageType = CurtainLampImageType.CLOUD_DYNAMIC
    /**
     * Holds a default until initView derives the real category. Every CloudImagesTool query sends
     * this value together with a subcategory.
     */
    private var cloudCategory: CGCategory = CGCategoryExpandedCurtainSingleGIF

    /**
     * Linked mode needs a device type that supports joint screens and a group selection; a single
     * device never counts as linked.
     */
    private val isLinked: Boolean by lazy { currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup() }

    /**
     * Number of devices in the current group, or 1 when there is no group. The group is fetched
     * twice: once for the null check and once for the size.
     */
    private val linkedSize: Int by lazy { if (getCurELKDeviceGroup() != null) getCurELKDeviceGroup()!!.devices.size else 1 }
    /**
     * Groups with more than three devices are forced to orientation 0, which fails every
     * linked-mode check. For example, a group of 4 devices gets orientation 0 and falls back to
     * the Single sets.
     */
    private val linkedOrientation: Int by lazy { if (linkedSize > 3) 0 else currentGroupLinkedOrientation() }

    // Cloud subcategories matching the linked screen layout (orientation 1 = horizontal, 2 = vertical)
    private val gifSubCategory: List<CGSubcategory> by lazy {
        // This is the same linked-mode test used in initView and sendCmd: linked, two or three
        // devices, and a nonzero orientation. All three copies must stay in step, or the
        // subcategories, the category and the send path will disagree. Every branch yields seven
        // entries in one fixed order, and curtainCategoryList reads them by position.
        if (this.isLinked && (this.linkedSize == 2 || this.linkedSize == 3) && this.linkedOrientation != 0) {
            // With three devices, orientation 1 gives the HorizontalTriple sets and orientation 2
            // gives the VerticalTriple sets.
            if (this.linkedSize == 3) {
                if (this.linkedOrientation == 1) {
                    if (this.isCloudStaticImage) {
                        // Picture variants serve static images and GIF variants serve dynamic
                        // ones. The order Emoji, Animal, Flag, Holiday, Christmas, Naturally,
                        // Other must match the ImageType order in curtainCategoryList.
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainHorizontalTriplePicture.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainHorizontalTriplePicture.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainHorizontalTriplePicture.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainHorizontalTriplePicture.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainHorizontalTriplePicture.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainHorizontalTriplePicture.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainHorizontalTriplePicture.CGSubcategoryOther,
                        )
                    } else {
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainHorizontalTripleGIF.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainHorizontalTripleGIF.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainHorizontalTripleGIF.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainHorizontalTripleGIF.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainHorizontalTripleGIF.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainHorizontalTripleGIF.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainHorizontalTripleGIF.CGSubcategoryOther,
                        )
                    }
                } else if (this.linkedOrientation == 2) {
                    if(this.isCloudStaticImage) {
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainVerticalTriplePicture.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainVerticalTriplePicture.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainVerticalTriplePicture.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainVerticalTriplePicture.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainVerticalTriplePicture.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainVerticalTriplePicture.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainVerticalTriplePicture.CGSubcategoryOther,
                        )
                    }else {
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainVerticalTripleGIF.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainVerticalTripleGIF.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainVerticalTripleGIF.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainVerticalTripleGIF.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainVerticalTripleGIF.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainVerticalTripleGIF.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainVerticalTripleGIF.CGSubcategoryOther,
                        )
                    }
                } else {
                    if (this.isCloudStaticImage) {
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryOther,
                        )
                    } else {
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryOther,
                        )
                    }
                }
            } else {
                // With two devices, orientation 1 gives the HorizontalDual sets; any other nonzero
                // orientation goes to the VerticalDual sets in the else branch.
                if (this.linkedOrientation == 1) {
                    if (this.isCloudStaticImage) {
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainHorizontalDualPicture.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainHorizontalDualPicture.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainHorizontalDualPicture.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainHorizontalDualPicture.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainHorizontalDualPicture.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainHorizontalDualPicture.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainHorizontalDualPicture.CGSubcategoryOther,
                        )
                    } else {
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryOther,
                        )
                    }
                } else {
                    if (this.isCloudStaticImage) {
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainVerticalDualPicture.CGSubcategoryOther,
                        )
                    } else {
                        mutableStateListOf<CGSubcategory>(
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryEmoji,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryAnimal,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryFlag,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryHoliday,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryChristmas,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryNaturally,
                            CGCategoryExpandedCurtainVerticalDualGIF.CGSubcategoryOther,
                        )
                    }
                }
            }
        } else {
            // Not linked, or a group size or orientation outside the linked cases, gives the
            // Single sets. Examples are a single lamp or a group of four.
            if (this.isCloudStaticImage) {
                mutableStateListOf<CGSubcategory>(
                    CGCategoryExpandedCurtainSinglePicture.CGSubcategoryEmoji,
                    CGCategoryExpandedCurtainSinglePicture.CGSubcategoryAnimal,
                    CGCategoryExpandedCurtainSinglePicture.CGSubcategoryFlag,
                    CGCategoryExpandedCurtainSinglePicture.CGSubcategoryHoliday,
                    CGCategoryExpandedCurtainSinglePicture.CGSubcategoryChristmas,
                    CGCategoryExpandedCurtainSinglePicture.CGSubcategoryNaturally,
                    CGCategoryExpandedCurtainSinglePicture.CGSubcategoryOther,
                )
            } else {
                mutableStateListOf<CGSubcategory>(
                    CGCategoryExpandedCurtainSingleGIF.CGSubcategoryEmoji,
                    CGCategoryExpandedCurtainSingleGIF.CGSubcategoryAnimal,
                    CGCategoryExpandedCurtainSingleGIF.CGSubcategoryFlag,
                    CGCategoryExpandedCurtainSingleGIF.CGSubcategoryHoliday,
                    CGCategoryExpandedCurtainSingleGIF.CGSubcategoryChristmas,
                    CGCategoryExpandedCurtainSingleGIF.CGSubcategoryNaturally,
                    CGCategoryExpandedCurtainSingleGIF.CGSubcategoryOther,
                )
            }
        }
    }

    /**
     * Pairs each ImageType with the subcategory at the same index of gifSubCategory, with every
     * count starting at 0. The order groups are shown in is set later by ImageType.order, not by
     * the order of this list.
     */
    private val curtainCategoryList: List<CurtainLampCategoryModel> by lazy {
        mutableStateListOf(
            CurtainLampCategoryModel(ImageType.EMOJI, 0, gifSubCategory[0]),
            CurtainLampCategoryModel(ImageType.ANIMAL, 0, gifSubCategory[1]),
            CurtainLampCategoryModel(ImageType.FLAG, 0, gifSubCategory[2]),
            CurtainLampCategoryModel(ImageType.FESTIVAL, 0, gifSubCategory[3]),
            CurtainLampCategoryModel(ImageType.CHRISTMAS, 0, gifSubCategory[4]),
            CurtainLampCategoryModel(ImageType.NATURE, 0, gifSubCategory[5]),
            CurtainLampCategoryModel(ImageType.OTHER, 0, gifSubCategory[6]),
        )
    }

    /**
     * Backing list for the Compose list. As a snapshot state list it tracks add, set, remove and
     * clear, but not changes to fields inside an element. That is why every update below replaces
     * the element with a copy() result.
     */
    var dataSourceList: MutableList<CurtainLampDataListModel> = mutableStateListOf()

    /**
     * The order of steps matters: imageType first, then isCloudStaticImage, then cloudCategory,
     * and only then the Compose content that reads them.
     */
    override fun initView() {
        // The stored int is used as an index into CurtainLampImageType.entries.
        arguments?.let { args ->
            imageType = CurtainLampImageType.entries[args.getInt("Type")]
        }

        // Only CLOUD_STATIC counts as static; every other type uses the GIF categories.
        isCloudStaticImage = imageType == CurtainLampImageType.CLOUD_STATIC

        // Same branching as gifSubCategory, reduced to a single category. Static with a linked
        // group of 3 in orientation 2 gives VerticalTriplePicture. Dynamic with 2 devices in
        // orientation 1 gives HorizontalDualGIF. Anything not linked gives a Single category.
        cloudCategory =
            if (isCloudStaticImage) {
                if (isLinked && (linkedSize == 2 || linkedSize == 3) && linkedOrientation != 0) {
                    if (linkedOrientation == 1) {
                        if (linkedSize == 2) CGCategoryExpandedCurtainHorizontalDualPicture
                        else CGCategoryExpandedCurtainHorizontalTriplePicture
                    } else {
                        // Any nonzero orientation other than 1 is treated as vertical here, as it
                        // is in the GIF branch below.
                        if (linkedSize == 2) CGCategoryExpandedCurtainVerticalDualPicture
                        else CGCategoryExpandedCurtainVerticalTriplePicture
                    }
                } else {
                    CGCategoryExpandedCurtainSinglePicture
                }

            } else {
                if (isLinked && (linkedSize == 2 || linkedSize == 3) && linkedOrientation != 0) {
                    if (linkedOrientation == 1) {
                        if (linkedSize == 2) CGCategoryExpandedCurtainHorizontalDualGIF
                        else CGCategoryExpandedCurtainHorizontalTripleGIF
                    } else {
                        if (linkedSize == 2) CGCategoryExpandedCurtainVerticalDualGIF
                        else CGCategoryExpandedCurtainVerticalTripleGIF
                    }
                } else {
                    CGCategoryExpandedCurtainSingleGIF
                }

            }

        // The list draws from dataSourceList directly, so setting an element recomposes that
        // group. For this reason the group click replaces the element with a copy carrying the new
        // isOpen flag instead of changing the flag in place. isCloudStaticImage is passed for two
        // parameters of CurtainLampList.
        binding.curtainImageCloudListCompose.setContent {
            ProTheme {
                CurtainLampList(modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.primary),
                    dataSourceList,
                    isCloudStaticImage,
                    isCloudStaticImage,
                    onGroupClick = {pos , open ->
                        dataSourceList[pos] =
                            dataSourceList[pos].copy(isOpen = open)
                        if (open) {
                            // Only opening a group fetches data, and every open queries the
                            // subcategory again. loadImagesData keeps the existing items when the
                            // count has not changed, so reopening does not wipe previews.
                            loadImagesData(dataSourceList[pos].cloudSubCategory)
                        }
                    },
                    onImageClick = {isShowStatic, groupPos, itemPos ->
                        sendCmd(groupPos, itemPos, isShowStatic)
                    }
                )
            }

        }
    }

    /**
     * Nothing is loaded here; the list stays empty until loadImagesCountData adds groups.
     */
    override fun initData() {
    }


    /**
     * Rebuilds the group list from scratch: it clears dataSourceList, then asks CloudImagesTool
     * for the ids in each of the seven subcategories under cloudCategory. Each non-empty answer
     * becomes one group of placeholder items. Only ids are used here and image info is ignored, so
     * items have no paths or preview until their group is opened.
     */
    fun loadImagesCountData() {
        // Clearing first keeps a repeated call from duplicating groups already in the list.
        dataSourceList.clear()
        curtainCategoryList.forEachIndexed { index, categoryModel ->
            CloudImagesTool.getExpandedCloudGifOrStaticImagesList(
                this.cloudCategory,
                categoryModel.cloudSubCategory,
                object : CloudResultCallback {
                    override fun onImgIdsComplete(idsList: List<CGImageID>) {
                        // Subcategories with no images get no group. The list can therefore hold
                        // fewer than seven groups, and group positions need not match
                        // curtainCategoryList indexes.
                        if (idsList.isNotEmpty()) {
                            val categoryListModel = CurtainLampDataListModel()
                            categoryListModel.title = categoryModel.imageType.title.string()
                            // type stores ImageType.order and serves as the sort key for the group
                            // list.
                            categoryListModel.type = categoryModel.imageType.order
                            categoryListModel.cloudSubCategory = categoryModel.cloudSubCategory
                            // count keeps the number of ids so loadImagesData can later tell
                            // whether the subcategory changed.
                            categoryListModel.count = idsList.size
                            if (isCloudStaticImage) {
                                // Each id becomes a placeholder with R.mipmap.empty_gif, the id's
                                // serialNo and an empty path list. sendCmd ignores such items
                                // until updateImageData fills in their paths.
                                categoryListModel.staticImgsList = idsList.map {
                                    CurtainLampImageInfoModel(
                                        R.mipmap.empty_gif,
                                        it.serialNo,
                                        mutableListOf()
                                    )
                                }.toMutableList()

                                // Sorting by serialNo gives a stable item order. Later lookups
                                // find items by serialNo, not by their position in idsList.
                                if (categoryListModel.staticImgsList.size > 1) {
                                    categoryListModel.staticImgsList.sortBy { it.serialNo }
                                }

                            } else {
                                categoryListModel.dynamicImgsList = idsList.map {
                                    CurtainLampImageInfoModel(
                                        R.mipmap.empty_gif,
                                        it.serialNo,
                                        mutableListOf()
                                    )
                                }.toMutableList()

                                if (categoryListModel.dynamicImgsList.size > 1) {
                                    categoryListModel.dynamicImgsList.sortBy { it.serialNo }
                                }

                            }
                            // The model is fully filled before this add, so the add is the only
                            // state change it causes.
                            this@CurtainLampCloudListFragment.dataSourceList.add(categoryListModel)

                            // Sorting again after every add keeps groups ordered by type whatever
                            // order the seven callbacks fire in. For example, if FLAG arrives
                            // before EMOJI, EMOJI still ends up first.
                            if (this@CurtainLampCloudListFragment.dataSourceList.size > 1) {
                                this@CurtainLampCloudListFragment.dataSourceList.sortBy { it.type }
                            }
                        }
                    }

                    // Image details are not needed to build the groups; loadImagesData handles
                    // them.
                    override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                    }
                })
        }
    }


    /**
     * Refreshes one group. The id callback rebuilds the placeholder list only when the count has
     * changed, and removes the group when the subcategory is now empty. The info callback then
     * fills in items one at a time through updateImageData.
     */
    fun loadImagesData(subCategory: CGSubcategory) {
        CloudImagesTool.getExpandedCloudGifOrStaticImagesList(
            this.cloudCategory,
            subCategory,
            object : CloudResultCallback {

                override fun onImgIdsComplete(idsList: List<CGImageID>) {
                    if (idsList.isNotEmpty()) {
                        // The group is found by the subcategory value on the first id, not by the
                        // parameter, which this local name shadows. Positions are looked up fresh
                        // because groups may have been sorted or removed since the click.
                        val subCategory = idsList.first().subcategory.value
                        val groupIndex =
                            this@CurtainLampCloudListFragment.dataSourceList.indexOfFirst { it.cloudSubCategory.value == subCategory }

                        // When the count is unchanged, the existing items stay as they are, so
                        // items already holding paths and previews are not reset. A changed count,
                        // for example 12 stored and 15 returned, replaces the count and then the
                        // whole item list with 15 sorted placeholders.
                        if (idsList.size != this@CurtainLampCloudListFragment.dataSourceList[groupIndex].count) {
                            this@CurtainLampCloudListFragment.dataSourceList[groupIndex] =
                                this@CurtainLampCloudListFragment.dataSourceList[groupIndex].copy(
                                    count = idsList.size
                                )

                            var imagesList = idsList.map {
                                CurtainLampImageInfoModel(
                                    R.mipmap.empty_gif,
                                    it.serialNo,
                                    mutableListOf()
                                )
                            }.toMutableList()

                            if (imagesList.size > 1) {
                                imagesList.sortBy { it.serialNo }
                            }
                            // Only the list for the current mode is replaced; the group's other
                            // list is left untouched.
                            this@CurtainLampCloudListFragment.dataSourceList[groupIndex] =
                                if (this@CurtainLampCloudListFragment.isCloudStaticImage) {
                                    this@CurtainLampCloudListFragment.dataSourceList[groupIndex].copy(
                                        staticImgsList = imagesList
                                    )
                                } else {
                                    this@CurtainLampCloudListFragment.dataSourceList[groupIndex].copy(
                                        dynamicImgsList = imagesList
                                    )
                                }


                        }
                    } else {
                        // An empty answer has no id to read a subcategory from, so the parameter
                        // is used instead. Removing the group drops it from the UI; a group that
                        // is already gone is ignored.
                        val groupIndex =
                            this@CurtainLampCloudListFragment.dataSourceList.indexOfFirst { it.cloudSubCategory.value == subCategory.value }
                        if (groupIndex >= 0) {
                            this@CurtainLampCloudListFragment.dataSourceList.removeAt(groupIndex)
                        }
                    }
                }

                override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                    // Each info is matched to its group by subcategory and to its item by
                    // serialNo. Infos with no matching group or item are skipped, for example when
                    // the item list was rebuilt in the meantime.
                    infoList.forEach { img ->
                        val subCategoryIndex = this@CurtainLampCloudListFragment.dataSourceList.indexOfFirst { it.cloudSubCategory.value == img.subcategory }
                        if (subCategoryIndex >= 0) {
                            // Picks the list for the current mode, which is the same list the id
                            // callback filled.
                            val imgList =
                                if (this@CurtainLampCloudListFragment.isCloudStaticImage) this@CurtainLampCloudListFragment.dataSourceList[subCategoryIndex].staticImgsList
                                else this@CurtainLampCloudListFragment.dataSourceList[subCategoryIndex].dynamicImgsList

                            val imageIndex =
                                imgList.indexOfFirst { it.serialNo == img.serialNo }
                            if (imageIndex >= 0 && imageIndex < imgList.size) this@CurtainLampCloudListFragment.updateImageData(
                                imgList,
                                subCategoryIndex,
                                imageIndex,
                                img
                            )
                        }
                    }
                }
            })
    }

    /**
     * Updates one item in two steps. First it stores the device image paths and clears data; after
     * a short delay it writes the preview from info.image. Both steps replace the group with a
     * copy holding a new item list and leave the previous list object unchanged, so the state list
     * sees a set and Compose redraws the group.
     */
    private fun updateImageData(
        modelList: List<CurtainLampImageInfoModel>,
        groupIndex: Int,
        updateIndex: Int, info: CGDataImageInfo
    ) {
        // modelList is the group's list as the caller read it; updateIndex must be a valid index
        // into both it and the group's current list for the same mode.
        var imgModel = modelList[updateIndex]
        // A missing expandedCurtainLightImages or device list gives an empty path list, and
        // sendCmd then does nothing for this item.
        imgModel = imgModel.copy(cloudCmdPathList = info.expandedCurtainLightImages?.devcieImageList?.toMutableList() ?: mutableListOf(), data = "")

        // The static list is edited in static mode and the dynamic list otherwise, matching where
        // the info callback found the item.
        if (this.isCloudStaticImage) {
            this.dataSourceList[groupIndex] =
                this.dataSourceList[groupIndex].copy(
                    staticImgsList = this.dataSourceList[groupIndex].staticImgsList.toMutableList().apply {
                        set(updateIndex, imgModel)
                    }
                )

        } else {
            this.dataSourceList[groupIndex] =
                this.dataSourceList[groupIndex].copy(
                    dynamicImgsList = this.dataSourceList[groupIndex].dynamicImgsList.toMutableList().apply {
                        set(updateIndex, imgModel)
                    }
                )
        }

        // Set the preview image a moment after the item was reset
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so the second step is cancelled if the
            // fragment's lifecycle ends during the 20 ms wait.
            delay(20)
            // The group and image are looked up again by subcategory and serialNo after the delay,
            // since the list may have been re-sorted or replaced meanwhile.
            val groupIndex = this@CurtainLampCloudListFragment.dataSourceList.indexOfFirst { it.cloudSubCategory.value == info.subcategory }
            // The group may have been removed by an empty refresh during the wait; in that case
            // the preview is dropped.
            if (groupIndex < 0) return@launch
            val currentList =
                if (this@CurtainLampCloudListFragment.isCloudStaticImage) this@CurtainLampCloudListFragment.dataSourceList[groupIndex].staticImgsList
                else this@CurtainLampCloudListFragment.dataSourceList[groupIndex].dynamicImgsList
            val updateIndex = currentList.indexOfFirst { it.serialNo == info.serialNo }
            // If no item with that serialNo is left, for example after a count change with
            // different ids, the preview is dropped.
            if (updateIndex < 0) return@launch
            var imgModel = currentList[updateIndex]
            // Paths are written again together with the preview. The final item then holds both,
            // even if it was rebuilt as a placeholder during the wait.
            imgModel = imgModel.copy(data = "${info.image}", cloudCmdPathList = info.expandedCurtainLightImages?.devcieImageList?.toMutableList() ?: mutableListOf())

            if (this@CurtainLampCloudListFragment.isCloudStaticImage) {

                this@CurtainLampCloudListFragment.dataSourceList[groupIndex] =
                    this@CurtainLampCloudListFragment.dataSourceList[groupIndex].copy(
                        staticImgsList = this@CurtainLampCloudListFragment.dataSourceList[groupIndex].staticImgsList.toMutableList()
                            .apply {
                                set(updateIndex, imgModel)
                            }
                    )

            } else {

                this@CurtainLampCloudListFragment.dataSourceList[groupIndex] =
                    this@CurtainLampCloudListFragment.dataSourceList[groupIndex].copy(
                        dynamicImgsList = this@CurtainLampCloudListFragment.dataSourceList[groupIndex].dynamicImgsList.toMutableList()
                            .apply {
                                set(updateIndex, imgModel)
                            }
                    )
            }
        }

    }

    /**
     * Sends the tapped item to the lamp. groupIndex and itemIndex are positions in dataSourceList
     * and in the item list chosen by isShowStatic, while isCloudStaticImage decides how the paths
     * are sent. The item's path list must have been filled by updateImageData; items still showing
     * placeholders send nothing.
     */
    fun sendCmd(groupIndex: Int, itemIndex: Int, isShowStatic: Boolean) {
        val cloudCmdPathList =
            if (isShowStatic) this.dataSourceList[groupIndex].staticImgsList[itemIndex].cloudCmdPathList
            else this.dataSourceList[groupIndex].dynamicImgsList[itemIndex].cloudCmdPathList


        if (cloudCmdPathList.isNotEmpty()) {


            // For static pictures, each path is loaded as a bitmap and passed through
            // LPCurtainLampHelper.imageToRGB333 before sending.
            if (this.isCloudStaticImage) {
                if (this.isLinked && (this.linkedSize == 2 || this.linkedSize == 3) && this.linkedOrientation != 0) {
                    // In linked mode, there is one converted bitmap per path, in the order of
                    // cloudCmdPathList. It is sent with linkedOrientation and LINKED_STATIC_PIC.
                    val bitmaps = buildList {
                        cloudCmdPathList.forEach {
                            add(LPCurtainLampHelper.imageToRGB333(ImageUtils.getBitmap(it)))
                        }
                    }
                    BleTDManager.cllsSendStaticImage(
                        this.requireActivity(),
                        this.linkedOrientation,
                        bitmaps,
                        CLDynamicImageType.LINKED_STATIC_PIC
                    )
                } else {


                    // On a single lamp, only the first path is used, even when the cloud returned
                    // more.
                    val bitmap = ImageUtils.getBitmap(cloudCmdPathList.first())
                    val bytes = LPCurtainLampHelper.imageToRGB333(bitmap)

                    BleTDManager.clStaticImage(bytes, CLStaticImageType.NORMAL)
                }
            } else {
                if (this.isLinked && (this.linkedSize == 2 || this.linkedSize == 3) && this.linkedOrientation != 0) {
                    // In linked GIF mode, the frames of each path are converted one by one and its
                    // delays collected, giving one frame list per path, in path order.
                    val imgWithFrames = mutableListOf<List<IntArray>>()
                    val delays = mutableListOf<IntArray>()
                    cloudCmdPathList.forEach { imagePath ->
                        val imageModel =
                            LPCurtainLampHelper.getImageInfoModelWithPath(imagePath)!!
                        val frames = imageModel.frames
                        imgWithFrames.add(buildList {
                            frames.forEach {
                                add(LPCurtainLampHelper.imageToRGB333(it))
                            }
                        })
                        delays.add(imageModel.delays.toIntArray())
                    }

                    // Frames from every path are passed, but only the first path's delays.
                    BleTDManager.cllsSendDynamicImage(
                        this.requireActivity(),
                        this.linkedOrientation,
                        imgWithFrames,
                        CLDynamicImageType.NORMAL,
                        delays[0]
                    )

                } else {
                    // On a single lamp in GIF mode, the first path is decoded into frames and
                    // delays, each frame is converted, and the result is sent with
                    // CLDynamicImageType.NORMAL.
                    val imageModel =
                        LPCurtainLampHelper.getImageInfoModelWithPath(cloudCmdPathList.first())!!

                    imageModel.let {
                        BleTDManager.clDynamicImage(
                            this.requireActivity(),
                            it.frames.map { frame ->
                                LPCurtainLampHelper.imageToRGB333(frame)
                            },
                            CLDynamicImageType.NORMAL,
                            it.delays.toIntArray()
                        )
                    }
                }
            }
        }
    }


    companion object {


        /**
         * Builds the fragment with imgType.value stored under "Type". initView reads it back to
         * choose between static and dynamic mode.
         */
        fun newInstance(imgType: CurtainLampImageType): CurtainLampCloudListFragment {
            val fragment = CurtainLampCloudListFragment()
            val args = Bundle()
            args.putInt("Type", imgType.value)
            fragment.arguments = args
            return fragment
        }
    }
}
