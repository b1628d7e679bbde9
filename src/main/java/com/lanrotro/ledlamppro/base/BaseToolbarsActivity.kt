/*
 * Base activity that places a subclass layout inside a shared toolbar shell and draws the page
 * background. initView sets up the transparent immersive status bar and the toolbar, inflates the
 * layout passed to the constructor into flContainer as mSubBinding, then calls initListener.
 * initData and onModifyBackground both go through initControlColor, which reapplies the background
 * through applyEffect and picks the dialog theme from LPBleHelper.isDark(). The background is a
 * built-in asset, a user image file or a solid colour, with stored alpha and blur for the images,
 * and the fixed-image helpers replace it for particular device screens.
 */
package com.lanrotro.ledlamppro.base

import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.drake.engine.utils.FileUtils
import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding
import com.kongzue.dialogx.DialogX
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.ActivityCommonBaseBinding
import com.lanrotro.ledlamppro.rxbus.RxManager
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.loadDrawableFromAsset
import com.lanrotro.ledlamppro.util.sql.curBuiltInBackgroundIndex
import com.lanrotro.ledlamppro.util.sql.curUIBackground
import com.lanrotro.ledlamppro.util.sql.curUIBackgroundAlpha
import com.lanrotro.ledlamppro.util.sql.curUIBackgroundBlur

abstract class BaseToolbarsActivity<VB : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    BaseActivity<ActivityCommonBaseBinding>(R.layout.activity_common_base) {

    /**
     * Cleared in onDestroy before the superclass teardown runs.
     */
    val mRxManager = RxManager()
    /**
     * Set only in initView, so subclasses can use it from initListener onward but not earlier.
     */
    lateinit var mSubBinding: VB

    override fun initView() {
        super.initView()
        immersive(color(android.R.color.transparent), false)
        binding.includeToolbar.llToolbar.statusPadding()
        binding.includeToolbar.tvTitle.text = navigationTitle()
        binding.includeToolbar.ivLeft.visibility = View.VISIBLE
        binding.includeToolbar.ivLeft.setOnClickListener { onBackPressed() }
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Inflated without a parent and attached on the next line with match-parent params, so it
        // fills flContainer.
        mSubBinding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        binding.flContainer.addView(mSubBinding.root, lp)
        // Runs last so listeners can be bound to the views already in mSubBinding.
        initListener()
    }

    abstract fun initListener()

    override fun initData() {
        // The background and dialog theme are applied before the base class initData runs.
        initControlColor()
        super.initData()
    }

    override fun onUpdateGroupList() {
    }

    override fun onNewDevice() {
    }

    override fun onDeviceReady(address: String?) {
    }

    override fun onDeviceOnlineMessage() {
        updateNavigationTitle()
    }

    override fun onSearchChangeMessage() {
    }

    override fun updateNavigationTitle() {
        binding.includeToolbar.tvTitle.text = navigationTitle()
    }

    override fun navigationTitle(): String {
        return ""
    }

    override fun onModifyBackground() {
        initControlColor()
    }

    override fun initControlColor() {
        applyEffect()
        DialogX.globalTheme =
            if (LPBleHelper.isDark()) DialogX.THEME.DARK
            else DialogX.THEME.LIGHT
    }

    private var uiBackground: String = ""
    private fun setUiBackground(value: String) {
        val bitmap = BitmapFactory.decodeFile(value)
        binding.blurredView.setBlurredImg(bitmap)
        this.uiBackground = value
    }

    private fun getUiBackground(): String = curUIBackground()

    private var imageBaseAlpha: Float = 0f
    private fun setImageBaseAlpha(value: Float) {
        binding.ivBg.alpha = value
        this.imageBaseAlpha = value
    }

    private var imageBaseBlur: Int = 0
    private fun setImageBaseBlur(value: Int) {
        binding.blurredView.setBlurredLevel(value)
        this.imageBaseBlur = value
    }

    override fun applyEffect() {
        val currentBgIndex = curBuiltInBackgroundIndex()
        //仅在 内置图片作为背景时 才能设置
        //设置背景图片

        binding.llCommon.setBackgroundColor(0)

        // Index -1 means no built-in image is selected. Choosing a built-in one deletes the user's
        // image file at curUIBackground(), then index 0 loads ic_bg1, index 1 loads ic_bg15 and
        // any other index falls back to ic_bg1.
        if (currentBgIndex != -1) {
            //清理本地背景图片
            FileUtils.deleteFile(getUiBackground())
            //加载 内置背景图片
            val bgName = when (currentBgIndex) {
                0 -> "ic_bg1"
                1 -> "ic_bg15"
                else -> "ic_bg1"
            }

            binding.blurredView.setBlurredImg(
                loadDrawableFromAsset(
                    requireActivity(),
                    "bg/$bgName.png"
                )
            )
            setImageBaseAlpha(curUIBackgroundAlpha())
            setImageBaseBlur(curUIBackgroundBlur())
        } else {
            // With neither a built-in nor a user image, a plain colour from LPBleHelper is shown
            // and alpha and blur are left as they were.
            if (curUIBackground().isEmpty()) {
                binding.llCommon
                    .setBackgroundColor(LPBleHelper.backgroundColor())
            } else {
                // The user's image path is decoded into a bitmap and shown through blurredView
                // with the stored alpha and blur.
                setUiBackground(curUIBackground())
                setImageBaseAlpha(curUIBackgroundAlpha())
                setImageBaseBlur(curUIBackgroundBlur())
            }
        }
    }


    /**
     * 设置二线点
     */
    fun setTwoLinerPointBgImage() = run {
        setImageBaseAlpha(0f)
        setImageBaseBlur(0)

        binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(), "bg/two_line_point_bg.png"))
    }

    /** Fish-tank screens show their own fixed backgrounds, like the two-line point one above. */
    fun setFTBgImage() = setFixedBgImage("bg/fish_tank_bg.png")

    fun setBackgroundLightBgImage() = setFixedBgImage("bg/background_light_bg.png")

    /**
     * ivBg alpha and the blur level are both zeroed first, then the asset replaces whatever
     * applyEffect loaded; a later applyEffect call, such as one from onModifyBackground, replaces
     * it again.
     */
    private fun setFixedBgImage(asset: String) {
        setImageBaseAlpha(0f)
        setImageBaseBlur(0)
        binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(), asset))
    }

    override fun onModifyLanguage() {
        updateNavigationTitle()
    }

    override fun onDestroy() {
        mRxManager.clear()
        super.onDestroy()
    }
}
