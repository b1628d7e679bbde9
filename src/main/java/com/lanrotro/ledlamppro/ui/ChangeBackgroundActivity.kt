/*
 * Lets the user set the UI background from a camera shot, a gallery pick, a built-in picture or
 * the system default, and tune its blur and transparency with two seek bars. A camera or gallery
 * result goes through handlerResultImage and uCropImage, which crops it to 9:16 into a fixed cache
 * file. The crop comes back through onActivityResult under CHOOSE_PHOTO_GRAPH, and its path is
 * stored with updateUIBackground and announced with sendGlobalModifyBackgroundImageMessage. The
 * seek bars persist values only on touch. initData fills them from the stored values, and finish
 * sends the background-changed message once more.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import com.drake.logcat.LogCat
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.LanguageConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.MediaUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.databinding.ActivityChangeBackgroundBinding
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.GlideEngine
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LanguageUtil
import com.lanrotro.ledlamppro.util.clickWithTrigger
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.loadingColorSeekBarSetting
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.util.sendGlobalModifyBackgroundImageMessage
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.curUIBackgroundAlpha
import com.lanrotro.ledlamppro.util.sql.curUIBackgroundBlur
import com.lanrotro.ledlamppro.util.sql.updateBuiltInBackgroundIndex
import com.lanrotro.ledlamppro.util.sql.updateUIBackground
import com.lanrotro.ledlamppro.util.sql.updateUIBackgroundAlpha
import com.lanrotro.ledlamppro.util.sql.updateUIBackgroundBlur
import com.yalantis.ucrop.UCrop
import java.io.File

class ChangeBackgroundActivity : BaseToolbarsActivity<ActivityChangeBackgroundBinding>(R.layout.activity_change_background) {
    /**
     * Request code given to UCrop.start; onActivityResult parses a result only when it carries
     * this code and RESULT_OK.
     */
    private val CHOOSE_PHOTO_GRAPH = 0x3e9
    /**
     * Built on first access, which is the first gallery opening; the camera path does not use it.
     */
    private val imageEngine: ImageEngine by lazy { GlideEngine.createGlideEngine() }
    private var imagePath = ""//背景图片路径
    /**
     * Held in the 0..1 range, as produced by the transparency listener dividing progress by 100.
     */
    private var imageAlpha = 0f//透明度
    private var imageBlur = 0//模糊度
    /**
     * Null until initView runs; albumSelection passes it to the selector as it stands.
     */
    private var selectorStyle: PictureSelectorStyle? = null

    /**
     * 设置背景图片的透明度
     * @param alpha: Float 透明度
     */
    private fun setImageAlpha(alpha: Float) {
        // The store is updated before applyEffect runs; the field is assigned last.
        updateUIBackgroundAlpha(alpha)
        applyEffect()
        imageAlpha = alpha
    }

    /**
     * 设置背景图片的模糊度
     */
    private fun setImageBlur(fuzzy: Int) {
        // Same order as setImageAlpha: store, then applyEffect, then the field.
        updateUIBackgroundBlur(fuzzy)
        applyEffect()
        imageBlur = fuzzy
    }

    /**
     * Unlike alpha and blur, a new path is broadcast globally instead of going through
     * applyEffect.
     */
    private fun setImagePath(path: String) {
        updateUIBackground(path)
        sendGlobalModifyBackgroundImageMessage()
        imagePath = path
    }

    /**
     * A null intent is ignored. UCrop.getOutput gives the output Uri, and only its file path is
     * stored, which is cacheDir/cropImage.png for crops started by uCropImage.
     */
    private fun parserActivityData(it: Intent?) {
        if (it == null) return
        val resultUri = UCrop.getOutput(it)
        resultUri?.let { uri ->
            uri.path?.let { path -> setImagePath(path) }
        }
    }

    override fun initListener() {
        // The camera needs the permission check first; the gallery button opens the selector
        // directly.
        mSubBinding.tvPhotograph.clickWithTrigger {
            checkImagePermission { photograph() }
        }
        mSubBinding.tvAlbumSelection.clickWithTrigger {
            albumSelection()
        }
        mSubBinding.tvBuiltInPicture.clickWithTrigger {
            internalStartActivity<BuiltInBackgroundActivity>()
        }
        mSubBinding.tvFollowSystem.clickWithTrigger {//跟随系统
            DialogUtils.showFollowSystem {
                followSystem()
            }
        }

        //事件监听
        mSubBinding.sbAmbiguity.setOnColorChangeListener { fuzzy, _, isTouch ->
            if (isTouch) {
                setImageBlur(fuzzy)
            }
        }

        mSubBinding.sbTransparency.setOnColorChangeListener { alpha, _, isTouch ->
            if (isTouch) {
                // Progress is divided by 100 before storing, e.g. 35 becomes 0.35f; initData
                // applies the inverse when loading.
                setImageAlpha(alpha / 100f)
            }
        }
    }

    //跟随系统
    fun followSystem() {
        // An empty path with built-in index -1 clears both a custom and a built-in background;
        // alpha and blur are zeroed in storage and on the seek bars, then one broadcast follows.
        updateUIBackground("")
        updateBuiltInBackgroundIndex(-1)
        updateUIBackgroundAlpha(0f)
        updateUIBackgroundBlur(0)
        mSubBinding.sbAmbiguity.setProgress(0)
        mSubBinding.sbTransparency.setProgress(0)
        sendGlobalModifyBackgroundImageMessage()
    }


    //拍照
    fun photograph() {
        // Camera capture with no custom style or engine; the result takes the same path as a
        // gallery pick, and a cancel does nothing.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    handlerResultImage(result)
                }

                override fun onCancel() {

                }
            })
    }

    //相册选择
    private fun albumSelection() {
        // Single image selection; GIF and WEBP are passed as types for the selector to skip
        // cropping, and the result goes to MeOnResultCallbackListener.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(selectorStyle)
            .setImageEngine(imageEngine)
            .setLanguage(languageMode())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setSkipCropMimeType(*notSupportCrop)
            .isPreviewImage(true)
            .forResult(MeOnResultCallbackListener())
    }

    //图片处理
    private fun handlerResultImage(envelope: java.util.ArrayList<LocalMedia>) {
        // Only a result with exactly one item is processed; empty or multi-item results are
        // dropped.
        if (envelope.isEmpty()) return
        if (envelope.size == 1) {
            // The built-in index is cleared before cropping starts, so it stays cleared even if
            // the crop is later cancelled.
            updateBuiltInBackgroundIndex(-1)
            for (media in envelope) {
                // Missing dimensions are read from the file for image types; here they only feed
                // the log output in MeOnResultCallbackListener.
                if (media.width == 0 || media.height == 0) {
                    if (PictureMimeType.isHasImage(media.mimeType)) {
                        val imageExtraInfo = MediaUtils.getImageSize(this, media.path)
                        media.width = imageExtraInfo.width
                        media.height = imageExtraInfo.height
                    }
                }
            }
            // realPath of the single item is the crop source.
            val realPath: String = envelope[0].realPath
            uCropImage(realPath)
        }
    }

    private fun uCropImage(realPath: String) {
        // The destination name is fixed, so every crop overwrites the previous file, and the
        // stored background path always points to it.
        val src: Uri = Uri.fromFile(File(realPath))
        val dest: Uri = Uri.fromFile(File(cacheDir, "cropImage.png"))
        // Portrait 9:16 crop capped at the screen size; the result arrives in onActivityResult.
        UCrop.of(src, dest)
            .withAspectRatio(9f, 16f)
            .withMaxResultSize(phoneWidth, phoneHeight)
            .start(this, CHOOSE_PHOTO_GRAPH)
    }

    /**
     * 语言国际化
     *
     * @return 语言标识
     */
    private fun languageMode(): Int {
        // Only EN_MODE and CN_MODE are mapped; every other mode falls back to English.
        val language: Int
        when (LanguageUtil.getMode()) {
            LanguageUtil.EN_MODE -> language = LanguageConfig.ENGLISH
            LanguageUtil.CN_MODE -> language = LanguageConfig.CHINESE
            else -> language = LanguageConfig.ENGLISH
        }
        return language
    }

    /**
     * The getter builds a new array on each access.
     */
    private val notSupportCrop: Array<String>
        get() = arrayOf(
            PictureMimeType.ofGIF(),
            PictureMimeType.ofWEBP()
        )

    /**
     * In dark mode the selector gets only the window animation; in light mode
     * initSelectorWhiteStyle also sets the title bar, bottom bar and list styles.
     */
    override fun initView() {
        super.initView()
        //跳转到选择页面的动画
        val windowAnimationStyle = PictureWindowAnimationStyle()
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in)
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out)
        selectorStyle = PictureSelectorStyle()
        if (LPBleHelper.isDark) {
            selectorStyle?.setWindowAnimationStyle(windowAnimationStyle)
        } else {
            initSelectorWhiteStyle(windowAnimationStyle)
        }
        //------初始化控件颜色--------------------------
        mSubBinding.sbAmbiguity.setColorSeeds(intArrayOf(Color.WHITE, LPBleHelper.systemBlue))
        // Both seek bars use a white-to-systemBlue gradient before the shared seek bar setup is
        // applied.
        mSubBinding.sbAmbiguity.loadingColorSeekBarSetting()
        mSubBinding.sbTransparency.setColorSeeds(intArrayOf(Color.WHITE, LPBleHelper.systemBlue))
        mSubBinding.sbTransparency.loadingColorSeekBarSetting()
    }

    /**
     * 浅色主题下的相册选择器样式
     */
    private fun initSelectorWhiteStyle(windowAnimationStyle: PictureWindowAnimationStyle) {
        // 相册标题栏样式 参数详情查看 PictureSelectorStyle->TitleBarStyle.java
        val numberTitleBarStyle = TitleBarStyle()
        numberTitleBarStyle.titleBackgroundColor = ContextCompat.getColor(this, R.color.ps_color_white)
        numberTitleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
        numberTitleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
        numberTitleBarStyle.titleTextColor = ContextCompat.getColor(this, R.color.ps_color_black)
        numberTitleBarStyle.titleCancelTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        numberTitleBarStyle.isDisplayTitleBarLine = true
        val numberBottomNavBarStyle = BottomNavBarStyle()
        // bottomPreviewSelectTextColor is set twice, so the ps_color_fa632d value below is the one
        // that remains.
        numberBottomNavBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE")
        numberBottomNavBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        numberBottomNavBarStyle.bottomPreviewNormalTextColor = ContextCompat.getColor(this, R.color.ps_color_9b)
        numberBottomNavBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(this, R.color.ps_color_fa632d)
        numberBottomNavBarStyle.setCompleteCountTips(false)
        numberBottomNavBarStyle.bottomEditorTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        numberBottomNavBarStyle.bottomOriginalTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)

        // 相册列表勾选图标样式 参数详情查看 PictureSelectorStyle->SelectMainStyle.java
        val numberSelectMainStyle = SelectMainStyle()
        numberSelectMainStyle.statusBarColor = ContextCompat.getColor(this, R.color.ps_color_white)
        numberSelectMainStyle.isDarkStatusBarBlack = true
        numberSelectMainStyle.selectNormalTextColor = ContextCompat.getColor(this, R.color.ps_color_9b)
        numberSelectMainStyle.selectTextColor = ContextCompat.getColor(this, R.color.ps_color_fa632d)
        numberSelectMainStyle.previewSelectBackground = R.drawable.sl_white_preview_selector
        numberSelectMainStyle.selectBackground = R.drawable.ps_checkbox_selector
        numberSelectMainStyle.selectText = getString(R.string.ps_done_front_num)
        numberSelectMainStyle.mainListBackgroundColor = ContextCompat.getColor(this, R.color.ps_color_white)

        // All four styles are attached to the same selectorStyle that albumSelection later passes
        // to the selector.
        selectorStyle?.apply {
            selectorStyle?.titleBarStyle = numberTitleBarStyle
            selectorStyle?.bottomBarStyle = numberBottomNavBarStyle
            selectorStyle?.selectMainStyle = numberSelectMainStyle
            selectorStyle?.windowAnimationStyle = windowAnimationStyle
        }
    }

    /**
     * Handles the gallery result: it first runs the shared crop flow, then logs the first item's
     * paths and flags.
     */
    private inner class MeOnResultCallbackListener : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
            handlerResultImage(result)
            val media = result[0]
            Log.i("aaaaa", "文件名: " + media.fileName)
            Log.i("aaaaa", "是否压缩:" + media.isCompressed)
            Log.i("aaaaa", "压缩:" + media.compressPath)
            Log.i("aaaaa", "原图:" + media.path)
            Log.i("aaaaa", "绝对路径:" + media.realPath)
            Log.i("aaaaa", "是否裁剪:" + media.isCut)
            Log.i("aaaaa", "裁剪:" + media.cutPath)
            Log.i("aaaaa", "是否开启原图:" + media.isOriginal)
            Log.i("aaaaa", "原图路径:" + media.originalPath)
            Log.i("aaaaa", "沙盒路径:" + media.sandboxPath)
            Log.i("aaaaa", "原始宽高: " + media.width + "x" + media.height)
        }

        override fun onCancel() {
            // A gallery cancel only logs; the stored background is untouched.
            LogCat.d("PictureSelector Cancel", "aaaaa")
        }
    }


    //检查相机权限
    private fun checkImagePermission(complete: () -> Unit) {
        // Requests Permissions.CAMERA_MODE with unchecked(); complete runs only when all are
        // granted, and any denial silently does nothing.
        XXPermissions.with(this).permission(*Permissions.CAMERA_MODE).unchecked()
            .request { permissions: List<String?>?, all: Boolean ->
                if (all) {
                    //获得权限
                    complete()
                }
            }
    }

    override fun navigationTitle(): String {
        return string(R.string.string_change_background)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed crop gives a non-OK result, so the previous background stays
        // stored.
        if (requestCode == CHOOSE_PHOTO_GRAPH && resultCode == RESULT_OK) {
            parserActivityData(data)
        }
    }

    override fun initControlColor() {
        super.initControlColor()
        // Labels use LPBleHelper.normalColor, on top of the base class control coloring.
        mSubBinding.tvAmbiguity.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvTransparency.setTextColor(LPBleHelper.normalColor())
    }

    override fun finish() {
        super.finish()
        // Broadcast on every exit, even if nothing changed, so listeners refresh with the final
        // stored state.
        sendGlobalModifyBackgroundImageMessage()
    }

    override fun initData() {
        super.initData()
        // Stored alpha is 0..1 and scaled to progress, e.g. 0.35 becomes 35; blur is stored as an
        // Int and loaded directly.
        mSubBinding.sbTransparency.setProgress((curUIBackgroundAlpha() * 100).toInt())
        mSubBinding.sbAmbiguity.setProgress(curUIBackgroundBlur())
    }
}
