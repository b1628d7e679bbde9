/*
 * Hosts a subclass's data-binding layout inside a fixed container and paints the shared background
 * behind it. applyEffect picks a built-in asset image, a stored custom image file or a plain
 * color, then pushes the stored alpha and blur onto the background views. initControlColor runs
 * applyEffect and matches the DialogX theme to the app's dark state. The fixed-asset setters
 * replace that background with zero alpha and zero blur. Most Bluetooth hooks are left empty for
 * subclasses to override.
 */
package com.lanrotro.ledlamppro.base

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.drake.engine.utils.FileUtils
import com.drake.statusbar.immersive
import com.kongzue.dialogx.DialogX
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.ActivityComposeBaseBinding
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.loadDrawableFromAsset
import com.lanrotro.ledlamppro.util.sql.curBuiltInBackgroundIndex
import com.lanrotro.ledlamppro.util.sql.curUIBackground
import com.lanrotro.ledlamppro.util.sql.curUIBackgroundAlpha
import com.lanrotro.ledlamppro.util.sql.curUIBackgroundBlur

abstract class BaseComposeActivity<VB : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    BaseActivity<ActivityComposeBaseBinding>(R.layout.activity_compose_base) {

    /**
     * This is assigned in initView before initListener runs; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var mSubBinding: VB

    private var uiBackground = ""
        /**
         * Reads never see the backing field: every get returns the currently stored custom
         * background path.
         */
        private get() = curUIBackground()
        /**
         * Assigning a path decodes the file at that path and hands the bitmap to the blurred view.
         */
        private set(value) {
            val bitmap = BitmapFactory.decodeFile(value)
            binding.blurredView.setBlurredImg(bitmap)
            field = value
        }

    private var imageBaseAlpha = 0f

    private var imageBaseBlur = 0

    private fun setImageBaseAlpha(value: Float) {
        // The alpha goes to ivBg; the field only mirrors it.
        binding.ivBg.alpha = value
        imageBaseAlpha = value
    }

    private fun setImageBaseBlur(value: Int) {
        binding.blurredView.setBlurredLevel(value)
        imageBaseBlur = value
    }

    override fun initView() {
        super.initView()
        immersive(color(android.R.color.transparent), false)

        val subParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The layout is inflated without a parent, so its root takes the match-parent params
        // supplied when it is added to flContainer.
        mSubBinding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        binding.flContainer.addView(mSubBinding.root, subParams)

        initListener()
    }

    override fun initData() {
        // Backgrounds and the dialog theme are applied before the base class schedules the send
        // flag.
        initControlColor()
        super.initData()
    }

    override fun onModifyBackground() {
        initControlColor()
    }

    override fun navigationTitle(): String {
        TODO("Not yet implemented")
    }

    override fun initControlColor() {
        applyEffect()

        // dialogx 主题跟随
        DialogX.globalTheme = if (LPBleHelper.isDark()) DialogX.THEME.DARK else DialogX.THEME.LIGHT
    }

    override fun applyEffect() {
        val builtInBackgroundIndex = curBuiltInBackgroundIndex()
        binding.llCommon.setBackgroundColor(Color.TRANSPARENT)
        // -1 means a custom background. Index 0 maps to ic_bg1, 1 maps to ic_bg15, and any other
        // index falls back to ic_bg1; for example, index 1 loads bg/ic_bg15.png.
        if (builtInBackgroundIndex != -1) {
            // 内置背景，删除自定义背景文件
            FileUtils.deleteFile(uiBackground)
            val builtInBackgroundName: String = if (builtInBackgroundIndex == 0) {
                "ic_bg1"
            } else if (builtInBackgroundIndex == 1) {
                "ic_bg15"
            } else {
                "ic_bg1"
            }
            binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(), "bg/$builtInBackgroundName.png"))
            setImageBaseAlpha(curUIBackgroundAlpha()); setImageBaseBlur(curUIBackgroundBlur())
        } else {
            // With no stored path the layout gets a solid color instead of an image. The reset to
            // transparent above is what clears that color when an image is chosen later.
            if (curUIBackground().isEmpty()) {
                binding.llCommon.setBackgroundColor(LPBleHelper.backgroundColor())
            } else {
                uiBackground = curUIBackground()
                setImageBaseAlpha(curUIBackgroundAlpha())
                setImageBaseBlur(curUIBackgroundBlur())
            }
        }
    }

    fun setTwoLinerPointBgImage() {
        setImageBaseAlpha(0f); setImageBaseBlur(0)
        binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(), "bg/two_line_point_bg.png"))
    }

    /** Fish-tank screens show their own fixed backgrounds, like the two-line point one above. */
    fun setFishTankBgImage() = setFixedBgImage("bg/fish_tank_bg.png")

    fun setSLYGDBgImage() = setFixedBgImage("bg/slygd_background.png")

    fun setBackgroundLightBgImage() = setFixedBgImage("bg/background_light_bg.png")

    private fun setFixedBgImage(asset: String) {
        // Alpha and blur are forced to zero before the asset loads, whatever the stored background
        // settings are.
        setImageBaseAlpha(0f); setImageBaseBlur(0)
        binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(), asset))
    }

    abstract fun initListener()

    override fun onModifyLanguage() {
        // The updateNavigationTitle below is empty, so a language change shows nothing unless a
        // subclass overrides it.
        updateNavigationTitle()
    }

    override fun updateNavigationTitle() {

    }

    override fun onDeviceOnlineMessage() {

    }

    override fun onSearchChangeMessage() {

    }

    override fun onNewDevice() {

    }

    override fun onUpdateGroupList() {

    }

    override fun onDeviceReady(address: String?) {

    }
}
