/*
 * Wraps the cloud gallery manager for the app, covering setup, server choice, a cache wipe and
 * many loaders for lamp image sets. Call initCloud first so the manager has a context and app key,
 * then pick a host with switchServerHost. Most public loaders only fix or forward a category and
 * subcategory to loadImageAllInfo, which asks with the fixed dark theme for every request. Results
 * come back through CloudResultCallback as an ID list and as image info for those IDs. Only the
 * raw ID lookup and the Bluetooth name lookup skip loadImageAllInfo.
 */
package com.lanrotro.ledlamppro.cloud

import android.content.Context
import android.widget.Toast

import com.hjq.language.MultiLanguages
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryChristmasTree
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCombinedScreenDescription
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCustomFanLight
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCustomFireworkLight
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpanded
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedBackground
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryFanlight
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryFireworkLight
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryFireworkLight19
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMagicMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMulticolorMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryTwoWireEightFunctionMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme
import com.lanrotro.elcloudgallery.CGImageManager.CGImageManager
import com.lanrotro.elcloudgallery.CGSession.CGAppKey
import com.lanrotro.elcloudgallery.CGSession.CGServerHost

import java.io.File

import tech.oom.idealrecorder.utils.Log

/* * 云图加载工具 */
object CloudImagesTool {
    
    /* * 云图主题 */
    private val themeCategory = CGTheme.dark
    
    /* * 初始化云图数据 */
    fun initCloud(context: Context) {
        // The manager gets its context first and the app key second, both before any host or
        // loader call made through this object.
        CGImageManager.init(context)
        CGImageManager.setAppKey(CGAppKey.lotusLampX)
    }
    /* * 设置服务器 */
    fun switchServerHost(useTest: Boolean = false) {

        // The flag only chooses between test and production hosts. Within each, the app language
        // chooses domestic or foreign.
        if (useTest) {
            // Only language zh together with country CN counts as domestic. For example, zh-TW or
            // en-CN both fall to the foreign host. The app language is read once for each part.
            if (MultiLanguages.getAppLanguage().language == "zh" &&
                MultiLanguages.getAppLanguage().country == "CN"
            ) {
                // 国内服务器 -- 测试服务器
                Log.w("CloudImagesTool", "使用的是国内--测试--服务器")
                CGImageManager.setServerHost(CGServerHost.testDomesticAliYun)
            } else {
                // 国外服务器 -- 测试服务器
                Log.w("CloudImagesTool", "使用的是国外--测试--服务器")
                CGImageManager.setServerHost(CGServerHost.testForeignAliYun)
            }
        } else {
            // This is the same domestic check as above, here choosing among the production hosts.
            if (MultiLanguages.getAppLanguage().language == "zh" &&
                MultiLanguages.getAppLanguage().country == "CN"
            ) {
                // 国内服务器 -- 正式服务器
                Log.w("CloudImagesTool", "使用的是国内--正式--服务器")
                CGImageManager.setServerHost(CGServerHost.formalDomesticAliYun)
            } else {
                // 国外服务器 -- 正式服务器
                Log.w("CloudImagesTool", "使用的是国外--正式--服务器")
                CGImageManager.setServerHost(CGServerHost.formalForeignAliYun)
            }
        }
    }
    
    /* *
     * 清理本地下载的图片
     * @param showToast 是否显示 Toast
     */
    fun clearAllCache(context: Context, showToast: Boolean = true) {
        // The gallery folder is named CloudGallery and sits under the app's private files
        // directory.
        val galleryFolder = File(context.filesDir.path + File.separator + "CloudGallery")
        galleryFolder.deleteRecursively()    // 删除文件夹及其下所有文件
        // Recreating the folder right after deleting it leaves it present but empty after the
        // wipe, rather than missing.
        galleryFolder.mkdirs()    // 创建文件夹
        // Pass showToast as false for a silent wipe. The message text is fixed and not localized.
        if (showToast)
            Toast.makeText(context, "清理成功", Toast.LENGTH_SHORT).show()
    }
    
    /* *
     * 加载云图全部数据
     * @param category           一级分类
     * @param subCategory       二级分类
     */
    private fun loadImageAllInfo(
        category: CGCategory,
        subCategory: CGSubcategory,
        resultCallback: CloudResultCallback?
    ) {
        // Expanded categories go to the manager with two callbacks, one for the ID list and one
        // for the info list. Every other category gets its ID list back as a return value below.
        if (category is CGCategoryExpanded) {
            // 状态更替--图片 ids
            CGImageManager.getExtendedImageInfoList(
                themeCategory,
                category,
                subCategory,
                { result ->
                    resultCallback?.onImgIdsComplete(result)
                },
                { imgsInfoList ->
                    resultCallback?.onImgInfoComplete(imgsInfoList)
                }
            )
            
        } else {
            // The returned list may be null. In that case neither callback runs, so the caller
            // gets no result at all for this request.
            val imgsIDList = CGImageManager.getImageIDList(
                themeCategory, category, subCategory
            )
            
            // 加载数据
            imgsIDList?.let {
                // On this path the IDs always reach the callback before the info request starts,
                // so onImgIdsComplete comes before onImgInfoComplete.
                resultCallback?.onImgIdsComplete(it)
                
                // 状态更替--图片 信息
                CGImageManager.getImageInfoList(it) { imgsInfoList ->
                    resultCallback?.onImgInfoComplete(imgsInfoList)
                }
            }
        }
    }
    
    /* * 多彩模式 */
    fun getColorFulImagesList(resultCallback: CloudResultCallback?) {
        // The category and its basic subcategory are fixed here, so the caller only supplies the
        // callback.
        loadImageAllInfo(
            CGCategoryMulticolorMode,
            CGCategoryMulticolorMode.CGSubcategoryBasic,
            resultCallback
        )
    }
    
    /* * 魔法模式 */
    fun getSymphonyImagesList(
        subCategory: CGSubcategory,
        resultCallback: CloudResultCallback?
    ) {
        // The caller chooses which magic mode subcategory to load.
        loadImageAllInfo(
            CGCategoryMagicMode,
            subCategory,
            resultCallback
        )
    }

    /* * 烟花灯 - 特效 */
    fun getFiresEffectDynamicImagesList(
        subCategory: CGSubcategory,
        resultCallback: CloudResultCallback?
    ) {
        loadImageAllInfo(
            CGCategoryFireworkLight,
            subCategory,
            resultCallback
        )
    }
    /* * 烟花灯19 - 特效 */
    fun getFiresNinetyEffectImagesList(
        resultCallback: CloudResultCallback?
    ) {
        // This uses the firework light 19 category with its special effect subcategory, which is
        // separate from the firework light category above.
        loadImageAllInfo(
            CGCategoryFireworkLight19,
            CGCategoryFireworkLight19.CGSubcategorySpecialEffect,
            resultCallback
        )
    }
    /* * 自定义烟花灯 - 特效 */
    fun getFireDEffectDynamicImagesList(
        resultCallback: CloudResultCallback?
    ) {
        loadImageAllInfo(
            CGCategoryCustomFireworkLight,
            CGCategoryCustomFireworkLight.CGSubcategorySpecialEffect,
            resultCallback
        )
    }

    /* * 两线八模式 */
    fun getTwoLinkEightModeImagesList(
        resultCallback: CloudResultCallback?
    ) {
        loadImageAllInfo(
            CGCategoryTwoWireEightFunctionMode,
            CGCategoryTwoWireEightFunctionMode.CGSubcategoryBasic,
            resultCallback
        )
    }
    /* * 圣诞树灯 */
    fun getChristmasTreeLampModeImagesList(
        subCategory: CGSubcategory,
        resultCallback: CloudResultCallback?
    ) {
        loadImageAllInfo(
            CGCategoryChristmasTree,
            subCategory,
            resultCallback
        )
    }
    /* * 风扇灯 - 特效 */
    fun getFansLightEffectDynamicImagesList(
        subCategory: CGSubcategory,
        resultCallback: CloudResultCallback?
    ) {
        loadImageAllInfo(
            CGCategoryFanlight,
            subCategory,
            resultCallback
        )
    }
    /* * 自定义风扇灯 - 特效 */
    fun getCSLightFansLightImagesList(
        resultCallback: CloudResultCallback?
    ) {
        loadImageAllInfo(
            CGCategoryCustomFanLight,
            CGCategoryCustomFanLight.CGSubcategoryEffect,
            resultCallback
        )
    }
    /* * APP主题 - 背景 */
    fun getAppThemeBackgroundImagesList(
        resultCallback: CloudResultCallback?
    ) {
        // Whether this takes the two-callback branch depends on the category's type, checked in
        // loadImageAllInfo.
        loadImageAllInfo(
            CGCategoryExpandedBackground,
            CGCategoryExpandedBackground.CGSubcategoryBasic,
            resultCallback
        )
    }
    /* * 组合屏说明页 或 连接方式 */
    fun getCombinedScreenDesOrWaysImagesList(
        subCategory: CGSubcategory,
        resultCallback: CloudResultCallback?
    ) {
        loadImageAllInfo(
            CGCategoryCombinedScreenDescription,
            subCategory,
            resultCallback
        )
    }
    /* * 幕布 - 单色 */
    fun getCurtainSingleImagesList(
        category: CGCategory,
        subCategory: CGSubcategory,
        resultCallback: CloudResultCallback?
    ) {
        // Any category may be passed here; nothing limits it to curtain images.
        loadImageAllInfo(
            category,
            subCategory,
            resultCallback
        )
    }
    /* * 拓展图库<静态图/gif> */
    fun getExpandedCloudGifOrStaticImagesList(
        category: CGCategory,
        subCategory: CGSubcategory,
        resultCallback: CloudResultCallback?
    ) {
        // Passing a CGCategoryExpanded instance routes the request through the two-callback
        // branch.
        loadImageAllInfo(
            category,
            subCategory,
            resultCallback
        )
    }
    /* * 按图片 ID 获取图片信息 */
    fun getImageInfoList(imageIDList: List<CGImageID>, gotImageList: (List<CGDataImageInfo>) -> Unit) {
        // Forwards straight to the manager, with no CloudResultCallback and no ID step.
        CGImageManager.getImageInfoList(imageIDList, gotImageList)
    }
    /* * 按蓝牙名称获取图片 */
    fun getImagesListByBluetoothName(bluetoothName: String, resultCallback: CloudResultCallback?) {
        // The server gives the IDs for the name; their images then load like any ID list.
        CGImageManager.getImageIDList(bluetoothName) { imgsIDList ->
            resultCallback?.onImgIdsComplete(imgsIDList)
            // This call is nested inside the ID callback, so the info request only starts once the
            // IDs have arrived and onImgIdsComplete has run.
            CGImageManager.getImageInfoList(imgsIDList) { imgsInfoList ->
                resultCallback?.onImgInfoComplete(imgsInfoList)
            }
        }
    }
    /* * 烟花灯 ELKFIRED */
    fun getELKFIREDImagesList(category: CGCategory, subCategory: CGSubcategory, resultCallback: CloudResultCallback?) {
        // This loader and the three below it pass their arguments through to loadImageAllInfo
        // unchanged.
        loadImageAllInfo(category, subCategory, resultCallback)
    }
    /* * 烟花灯 ELKFIREE - 内部 */
    fun getELKFIREEImagesList(category: CGCategory, subCategory: CGSubcategory, resultCallback: CloudResultCallback?) {
        loadImageAllInfo(category, subCategory, resultCallback)
    }
    /* * 烟花灯 ELKFIREE - 外部 */
    fun getELKFIREEExternalImagesList(category: CGCategory, subCategory: CGSubcategory, resultCallback: CloudResultCallback?) {
        loadImageAllInfo(category, subCategory, resultCallback)
    }
    /* *
     * 烽火MC控制器
     */
    fun getBYCFireMCImagesList(
        category: CGCategory,
        subCategory: CGSubcategory,
        resultCallback: CloudResultCallback?
    ) {
        loadImageAllInfo(
            category,
            subCategory,
            resultCallback
        )
    }
}
