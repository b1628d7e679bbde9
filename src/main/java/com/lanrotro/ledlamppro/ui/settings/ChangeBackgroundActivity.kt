/*
 * Lets the user choose the app's interface background: a dark, light or system-following theme, a
 * custom photo from the camera or gallery, and blur and transparency for that background. The
 * theme rows write themeIndex and themeMode to elkSetting, reset the built-in background and
 * restart the app. A picked image goes through handlerResultImage to a 9:16 UCrop screen. The crop
 * result comes back in onActivityResult and is stored through the imagePath setter, which persists
 * and broadcasts the change. The Compose sliders persist blur and alpha while they move;
 * selectorStyle is built in initView and read only by albumSelection.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.language.LanguageConfig
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.MediaUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.port.MediaPermission
import com.lanrotro.ledlamppro.databinding.ActivityChangeBackgroundBinding
import com.lanrotro.ledlamppro.ui.compose.components.AmbiguityProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TransparencyProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.util.GlideEngine
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LanguageUtil
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.SettingUtil
import com.lanrotro.ledlamppro.util.clickWithTrigger
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isSystemDarkMode
import com.lanrotro.ledlamppro.util.phoneHeight
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.util.reStartApp
import com.lanrotro.ledlamppro.util.sendGlobalModifyBackgroundImageMessage
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.elkSetting
import com.lanrotro.ledlamppro.util.sql.updateBuiltInBackgroundIndex
import com.lanrotro.ledlamppro.util.sql.updateUIBackground
import com.lanrotro.ledlamppro.util.sql.updateUIBackgroundAlpha
import com.lanrotro.ledlamppro.util.sql.updateUIBackgroundBlur
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList

/**
 * 修改界面背景
 *
 */
class ChangeBackgroundActivity : BaseToolbarsActivity<ActivityChangeBackgroundBinding>(R.layout.activity_change_background) {

    companion object {
        /**
         * Request code passed to UCrop's start and matched in onActivityResult; any other code is
         * ignored there.
         */
        private const val CHOOSE_PHOTO_GRAPH = 1001
    }

    /**
     * Stays null until initView runs; albumSelection passes whatever it holds to the picker.
     */
    private var selectorStyle: PictureSelectorStyle? = null
    /**
     * Created on first access, which happens only when the gallery picker opens.
     */
    private val imageEngine: ImageEngine by lazy { GlideEngine.createGlideEngine() }

    /**
     * Both states are seeded from the stored settings when the activity is constructed, so
     * elkSetting and these values must already be non-null or the !! throws. They are Compose
     * states, so the slider defaults read them in setContent.
     */
    private var imageAlpha: MutableFloatState = mutableFloatStateOf(elkSetting?.uiBackgroundAlpha!!)
    private var imageBlur: MutableIntState = mutableIntStateOf(elkSetting?.uiBackgroundBlur!!)

    // Setting a custom image clears the built-in background selection
    private var imagePath: String? = ""
        set(value) {
            // Runs on every assignment, even with an unchanged path. The setting is written and
            // the broadcast sent before the field changes, and the initial empty value never
            // passes through here.
            updateBuiltInBackgroundIndex(-1)
            updateUIBackground(value)
            sendGlobalModifyBackgroundImageMessage()
            field = value
        }

    /**
     * Extracts the cropped image from a successful UCrop result. A null intent or a missing output
     * uri leaves the background untouched.
     */
    private fun parserActivityData(intent: Intent?) {
        if (intent != null) {
            val uri = UCrop.getOutput(intent)
            if (uri != null) {
                // Assigning goes through the setter, so this single line persists the path, clears
                // the built-in index and broadcasts.
                imagePath = uri.path
            }
        }
    }

    /**
     * Highlights one of the three theme rows and saves the choice. All six selected flags are
     * cleared first, so exactly one row and icon pair ends up selected.
     */
    private fun changeType(type: Int) {
        mSubBinding.rlDark.isSelected = false
        mSubBinding.ivDark.isSelected = false
        mSubBinding.rlLight.isSelected = false
        mSubBinding.ivLight.isSelected = false
        mSubBinding.rlSystem.isSelected = false
        mSubBinding.ivSystem.isSelected = false
        // themeMode is written only for 0 and 1. For example, choosing type 2 after light keeps
        // themeMode at 1 and changes only themeIndex, before saveOrUpdate persists both.
        elkSetting!!.apply {
            themeIndex = type
            if (type == 0) {
                themeMode = 0
            } else if (type == 1) {
                themeMode = 1
            }
            saveOrUpdate()
        }
        // A type other than 0, 1 or 2 is still saved as themeIndex but leaves every row
        // unselected.
        when (type) {
            0 -> {
                mSubBinding.rlDark.isSelected = true
                mSubBinding.ivDark.isSelected = true
            }

            1 -> {
                mSubBinding.rlLight.isSelected = true
                mSubBinding.ivLight.isSelected = true
            }

            2 -> {
                mSubBinding.rlSystem.isSelected = true
                mSubBinding.ivSystem.isSelected = true
            }

            else -> {}
        }
    }

    /**
     * Maps the dark flag to a palette and a built-in background index (dark 0, light 1), then
     * restarts the app so the new palette takes effect.
     */
    private fun switchTheme(isDark: Boolean) {
        if (isDark) {
            ProTheme.pallet = StylePallet.DARK
            updateBuiltInBackgroundIndex(0)
        } else {
            ProTheme.pallet = StylePallet.LIGHT
            updateBuiltInBackgroundIndex(1)
        }
        // Calls updateUIBackground directly rather than the imagePath setter, because the setter
        // would reset the built-in index just chosen to -1.
        updateUIBackground("")
        reStartApp(this)
    }

    override fun initListener() {
        // Restores the highlight from the stored index on entry; changeType also saves it again.
        val type = elkSetting?.themeIndex!!
        changeType(type)
        mSubBinding.rlDark.setOnClickListener {
            // Tapping the row that is already active does nothing, which avoids a needless
            // restart.
            if (elkSetting?.themeIndex != 0) {
                changeType(0)
                switchTheme(true)
            }
        }
        mSubBinding.rlLight.setOnClickListener {
            if (elkSetting?.themeIndex != 1) {
                changeType(1)
                switchTheme(false)
            }
        }
        mSubBinding.rlSystem.setOnClickListener {
            if (elkSetting?.themeIndex != 2) {
                // The system dark mode is read when the row is tapped and stored with
                // autoChangeBg. Unlike the other two rows, switchTheme runs here before
                // changeType(2) saves the index.
                SettingUtil.appDarkMode = isSystemDarkMode(requireActivity())
                SettingUtil.autoChangeBg = true
                switchTheme(isSystemDarkMode(requireActivity()))
                changeType(2)
            }
        }
        mSubBinding.rlCamera.clickWithTrigger {
            // photograph runs only from the callback passed to the permission helper; the gallery
            // row below works the same way with the images permission.
            PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_CAMERA) {
                photograph()
            }
        }
        mSubBinding.rlPhoto.clickWithTrigger {
            PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_IMAGES) {
                albumSelection()
            }
        }
        mSubBinding.rlInBg.clickWithTrigger {
            // Opens the built-in background list with no extras.
            internalStartActivity(this, BuiltInBackgroundActivity::class.java, emptyArray())
        }
        mSubBinding.blurCompose.setContent {
            Column(
                modifier = Modifier.padding(top = 25.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each blur change is persisted and applyEffect runs before the local state is
                // updated to the new value.
                AmbiguityProgressBar(defaultValue = imageBlur.intValue, onProgressChanged = {
                    val progress = it
                    updateUIBackgroundBlur(it)
                    applyEffect()
                    this@ChangeBackgroundActivity.imageBlur.intValue = progress
                })
                Box(
                    Modifier.padding(bottom = 20.dp)
                )
                // The bar works in whole percent, while alpha is stored as a 0–1 float. For
                // example, a stored 0.75 shows as 75, and moving the bar to 40 stores 0.4; any
                // fraction below one percent is truncated by toInt.
                TransparencyProgressBar(
                    defaultValue = (imageAlpha.floatValue * 100).toInt(), onProgressChanged = {
                        imageAlpha.floatValue = it / 100f
                        updateUIBackgroundAlpha(imageAlpha.floatValue)
                        applyEffect()
                    })
            }
        }
    }


    /**
     * The camera path uses no custom style, image engine or language, but sends its result to the
     * same handler as the gallery.
     */
    private fun photograph() {
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    handlerResultImage(result)
                }

                override fun onCancel() {}
            })
    }

    /**
     * 相册选择
     */
    private fun albumSelection() {
        // Single-choice image gallery that uses the prepared style, the Glide engine and the app
        // language. GIF and WEBP files skip the picker's crop step, and the chosen result goes to
        // MeOnResultCallbackListener.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(selectorStyle)
            .setImageEngine(imageEngine)
            .setLanguage(languageMode())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setSkipCropMimeType(*notSupportCrop)
            .isPreviewImage(true)
            .forResult(MeOnResultCallbackListener())
    }

    /**
     * 处理结果
     */
    private fun handlerResultImage(result: java.util.ArrayList<LocalMedia>) {
        // Only a result of exactly one item is handled. For example, an empty list or two items
        // returns without cropping.
        if (result.isNotEmpty() && result.size == 1) {

            for (media in result) {
                // When the picker reports a zero width or height for an image, the real size is
                // read from the file and written back into the item.
                if (media.width == 0 || media.height == 0) {
                    if (PictureMimeType.isHasImage(media.mimeType)) {
                        val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(
                            this@ChangeBackgroundActivity, media.path
                        )
                        media.width = imageExtraInfo.width
                        media.height = imageExtraInfo.height
                    }
                }
            }
            // Crops the first item's realPath; a null realPath throws here.
            val cutPath: String = result[0].realPath!!

            uCropImage(cutPath)
        }
    }

    /**
     * ucrop
     */

    private fun uCropImage(cutPath: String) {
        val sourceUri = Uri.fromFile(File(cutPath))
        // The crop always writes to the same file in cacheDir, so each new crop overwrites the
        // previous one.
        val destinationUri = Uri.fromFile(File(cacheDir, "cropImage.png"))
        // The crop is locked to a 9:16 ratio and capped at the phone's width and height. The
        // result returns through onActivityResult with CHOOSE_PHOTO_GRAPH.
        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(9f, 16f)
            .withMaxResultSize(phoneWidth, phoneHeight)
            .start(this@ChangeBackgroundActivity, CHOOSE_PHOTO_GRAPH)

    }

    /**
     * 得到国际化模式
     *
     * @return 两种模式
     */
    private fun languageMode(): Int {
        // English and Chinese map directly; any other app language falls back to the picker's
        // English.
        return when (LanguageUtil.mode) {
            LanguageUtil.EN_MODE -> LanguageConfig.ENGLISH
            LanguageUtil.CN_MODE -> LanguageConfig.CHINESE
            else -> LanguageConfig.ENGLISH
        }
    }

    /**
     * 不支持裁切得类型
     */
    private val notSupportCrop: Array<String?>
        get() {
            // A new array is built on each access and spread into setSkipCropMimeType.
            return arrayOf(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
        }


    override fun initView() {
        super.initView()
        // The same up and down window animations are used in both branches; only the light branch
        // also replaces the title bar, bottom bar and main list styles.
        val animationStyle = PictureWindowAnimationStyle()
        animationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in)
        animationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out)
        selectorStyle = PictureSelectorStyle()
        // In dark mode the picker keeps its default colours, and only the animation is set.
        if (LPBleHelper.isDark()) {
            selectorStyle?.windowAnimationStyle = animationStyle
        } else {
            initSelectorWhiteStyle(animationStyle)
        }
    }

    /**
     * 白色模式
     */
    @Suppress("DEPRECATION")
    private fun initSelectorWhiteStyle(animationStyle: PictureWindowAnimationStyle) {
        //标题栏对象样式
        val titleBarStyle = TitleBarStyle()
        // Light style: the title bar, bottom bar and main list colours are all assigned before
        // being attached to selectorStyle at the end.
        titleBarStyle.titleBackgroundColor = ContextCompat.getColor(this, R.color.ps_color_white)
        titleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
        titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
        titleBarStyle.titleTextColor = ContextCompat.getColor(this, R.color.ps_color_black)
        titleBarStyle.titleCancelTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        titleBarStyle.isDisplayTitleBarLine = true
        //底部容器导航对象样式
        val bottomBarStyle = BottomNavBarStyle()
        bottomBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE")
        bottomBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        bottomBarStyle.bottomPreviewNormalTextColor = ContextCompat.getColor(this, R.color.ps_color_9b)
        bottomBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(this, R.color.ps_color_fa632d)
        bottomBarStyle.isCompleteCountTips = false
        bottomBarStyle.bottomEditorTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        bottomBarStyle.bottomOriginalTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        // 相册主界面样式
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(this, R.color.ps_color_white)
        selectMainStyle.isDarkStatusBarBlack = true
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(this, R.color.ps_color_9b)
        selectMainStyle.selectTextColor = ContextCompat.getColor(this, R.color.ps_color_fa632d)
        selectMainStyle.previewSelectBackground = R.drawable.sl_white_preview_selector
        selectMainStyle.selectBackground = R.drawable.ps_checkbox_selector
        selectMainStyle.setSelectText(getString(R.string.ps_done_front_num))
        selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(this, R.color.ps_color_white)
        selectorStyle?.titleBarStyle = titleBarStyle
        selectorStyle?.bottomBarStyle = bottomBarStyle
        selectorStyle?.selectMainStyle = selectMainStyle
        selectorStyle?.windowAnimationStyle = animationStyle
    }

    override fun navigationTitle(): String {
        return string(R.string.setting_material)
    }

    /**
     * Only a successful crop with CHOOSE_PHOTO_GRAPH reaches parserActivityData; cancelled crops
     * and other request codes change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CHOOSE_PHOTO_GRAPH -> if (resultCode == RESULT_OK) {
                parserActivityData(data)
            }

            else -> {}
        }
    }

    /**
     * Inner class so it can call handlerResultImage on this activity; cancelling the picker is a
     * no-op.
     */
    private inner class MeOnResultCallbackListener : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            handlerResultImage(result)
        }

        override fun onCancel() {}
    }


    /**
     * Broadcasts the background message once more on leaving, after super.finish.
     */
    override fun finish() {
        super.finish()
        sendGlobalModifyBackgroundImageMessage()
    }
}
