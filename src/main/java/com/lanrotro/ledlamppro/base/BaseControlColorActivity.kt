/*
 * Serves as the base for device control screens. It wraps the subclass layout in a shared frame
 * with a status-bar-padded toolbar, a back arrow and a title built from the current device's name
 * and connection state. The background is chosen from a built-in asset, a custom image file or a
 * solid color. The stored alpha and blur are pushed through property setters onto ivBg and the
 * blurred view. Online and search broadcasts refresh the title, background broadcasts rerun
 * initControlColor, and instance state is not saved.
 */
package com.lanrotro.ledlamppro.base

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.drake.engine.utils.FileUtils
import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding
import com.kongzue.dialogx.DialogX
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.ActivityCommonControlColorBaseBinding
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.currentIsBroadcast
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentName
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.loadDrawableFromAsset
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.curBuiltInBackgroundIndex
import com.lanrotro.ledlamppro.util.sql.curUIBackground
import com.lanrotro.ledlamppro.util.sql.curUIBackgroundAlpha
import com.lanrotro.ledlamppro.util.sql.curUIBackgroundBlur
import com.lanrotro.ledlamppro.util.sql.updateCurrentOPID

/**
 * 有操作区功能的基类
 */
abstract class BaseControlColorActivity<VB : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) :
    BaseActivity<ActivityCommonControlColorBaseBinding>(R.layout.activity_common_control_color_base) {

    /**
     * This is set in initView before initListener, so listeners may use it; accessing it before
     * then throws.
     */
    lateinit var mSubBinding: VB

    /**
     * There is no custom getter, so reads return the last path assigned in applyEffect, not the
     * stored setting.
     */
    private var uiBackground = ""
        private set(value) {
            val bitmap = BitmapFactory.decodeFile(value)
            binding.blurredView.setBlurredImg(bitmap)
            field = value
        }

    private var imageBaseAlpha = 0f
        /**
         * The setter writes straight to ivBg's alpha, so every assignment below changes the view
         * at once.
         */
        private set(value) {
            binding.ivBg.alpha = value
            field = value
        }

    private var imageBaseBlur = 0
        /**
         * This likewise pushes the level to the blurred view on each assignment.
         */
        private set(value) {
            binding.blurredView.setBlurredLevel(value)
            field = value
        }

    override fun initView() {
        super.initView()
        immersive(color(android.R.color.transparent), false)
        // Pads the toolbar by the status bar height, since the bar was made transparent on the
        // line above.
        binding.flToolbar.statusPadding()
        binding.includeToolbar.tvTitle.text = navigationTitle()
        binding.includeToolbar.ivLeft.visibility = View.VISIBLE
        binding.includeToolbar.ivLeft.setOnClickListener {
            // The back arrow behaves like the system back action.
            onBackPressed()
        }

        val subParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mSubBinding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        binding.flContainer.addView(mSubBinding.root, subParams)

        initListener()

        updateCurrentOPID()
    }

    override fun initData() {
        // Here the base class schedules the send flag first, and the colors are applied
        // afterwards.
        super.initData()
        initControlColor()
    }

    fun coverLayer(isCover: Boolean) {
        // A covered toolbar becomes transparent; otherwise it uses the sp_common_light_close_bg
        // drawable.
        binding.flToolbar.setBackgroundResource(if (isCover) android.R.color.transparent else R.drawable.sp_common_light_close_bg)
    }

    override fun updateNavigationTitle() {
        binding.includeToolbar.tvTitle.text = navigationTitle()
    }

    override fun navigationTitle(): String {
        // The suffix is empty for two-broadcast devices and for online ones. Otherwise it is
        // ble_not_find for broadcast devices and ble_not_connected for others. For example, the
        // name " Lamp ", offline and not broadcast, gives "Lamp" followed by the not-connected
        // text.
        return "${currentName().trim()}${
            if (LPHelper.isTwoBroadcastDevice(currentOriginalName()) || currentIsOnline()) "" else {
                if (currentIsBroadcast()) string(R.string.ble_not_find) else string(R.string.ble_not_connected)
            }
        }"
    }

    override fun onDeviceOnlineMessage() {
        // Connection changes alter the suffix, so the title is rebuilt.
        updateNavigationTitle()
    }

    override fun onSearchChangeMessage() {
        updateNavigationTitle()
    }

    override fun onNewDevice() {

    }

    override fun onUpdateGroupList() {

    }

    override fun onModifyBackground() {
        initControlColor()
    }

    override fun onModifyLanguage() {

    }

    override fun onDeviceReady(address: String?) {

    }

    override fun initControlColor() {
        applyEffect()
        // The toolbar text is recolored after the background, so the title and right label match
        // the current palette.
        resetNavToolbarImageViewColor()

        // dialogx 主题跟随
        DialogX.globalTheme = if (LPBleHelper.isDark()) DialogX.THEME.DARK else DialogX.THEME.LIGHT
    }

    private fun resetNavToolbarImageViewColor() {
        binding.includeToolbar.tvTitle.setTextColor(LPBleHelper.navigationTitleColor())
        binding.includeToolbar.tvRight.setTextColor(LPBleHelper.highlightedColorNavNormal())
    }

    override fun applyEffect() {
        val builtInBackgroundIndex = curBuiltInBackgroundIndex()
        binding.llCommon.setBackgroundColor(Color.TRANSPARENT)
        if (builtInBackgroundIndex != -1) {
            // 内置背景，删除自定义背景文件
            FileUtils.deleteFile(uiBackground)
            // Index 0 maps to ic_bg1, 1 maps to ic_bg15 and other indices map to ic_bg1; only -1
            // selects a custom background.
            val builtInBackgroundName: String = if (builtInBackgroundIndex == 0) {
                "ic_bg1"
            } else if (builtInBackgroundIndex == 1) {
                "ic_bg15"
            } else {
                "ic_bg1"
            }
            binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(), "bg/$builtInBackgroundName.png"))
            imageBaseAlpha = curUIBackgroundAlpha(); imageBaseBlur = curUIBackgroundBlur()
        } else {
            if (curUIBackground().isEmpty()) {
                binding.llCommon.setBackgroundColor(LPBleHelper.backgroundColor())
            } else {
                // Assigning decodes this file into the blurred view; the alpha and blur set next
                // come from the stored values.
                uiBackground = curUIBackground()
                imageBaseAlpha = curUIBackgroundAlpha()
                imageBaseBlur = curUIBackgroundBlur()
            }
        }
    }

    fun setThunderBgImage() {
        // Alpha and blur are zeroed before a fixed panel asset loads, the same as in
        // setFixedBgImage.
        imageBaseAlpha = 0f; imageBaseBlur = 0
        binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(), "bg/thunder_panel_bg.png"))
    }

    fun setTwoLinerPointBgImage() {
        imageBaseAlpha = 0f; imageBaseBlur = 0
        binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(), "bg/two_line_point_bg.png"))
    }

    /** Fish-tank screens show their own fixed backgrounds, like the two-line point one above. */
    fun setFishTankBgImage() = setFixedBgImage("bg/fish_tank_bg.png")

    fun setSLYGDBgImage() = setFixedBgImage("bg/slygd_background.png")

    fun setBackgroundLightBgImage() = setFixedBgImage("bg/background_light_bg.png")

    private fun setFixedBgImage(asset: String) {
        imageBaseAlpha = 0f; imageBaseBlur = 0
        binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(), asset))
    }

    /**
     * Because super is not called, nothing is written to the bundle, including view hierarchy
     * state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存实例状态
    }

    /**
     * This is called from initView after mSubBinding is ready.
     */
    abstract fun initListener()

}
