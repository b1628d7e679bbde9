/*
 * Settings screen that mirrors the stored ELK setting (the auto-add flag and the connect type)
 * into its views and writes every change straight back through updateIsAutoAdd and
 * updateConnectType. The three connect-type rows behave like radio buttons: changeType marks one
 * selector and clears the other two, both when the stored value is loaded and when a row is
 * tapped. The remaining rows only open other screens. initControlColor tints backgrounds, texts
 * and icons with the LPBleHelper theme colors.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivitySettingBinding
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sql.elkSetting
import com.lanrotro.ledlamppro.util.sql.findELKSetting
import com.lanrotro.ledlamppro.util.sql.updateConnectType
import com.lanrotro.ledlamppro.util.sql.updateIsAutoAdd
import com.lanrotro.ledlamppro.util.string

class SettingActivity : BaseToolbarsActivity<ActivitySettingBinding>(R.layout.activity_setting) {

    override fun navigationTitle(): String {
        return string(R.string.setting)
    }

    override fun initData() {
        super.initData()
        if ("smartled" != "smartled") {
            mSubBinding.rlShare.visibility = View.GONE
            mSubBinding.rlFeedback.visibility = View.GONE
        }
    }

    override fun initView() {
        super.initView()
        // Reuses the cached elkSetting and only queries findELKSetting when it is null, storing
        // the result back into the shared elkSetting. If both are null, the views keep their
        // layout defaults.
        elkSetting = elkSetting ?: findELKSetting()
        val setting = elkSetting
        if (setting != null) {
            // The visibility of ivCheck is the on-screen copy of isAutoAdd, with VISIBLE meaning
            // true. INVISIBLE rather than GONE keeps the view's space in the layout.
            mSubBinding.ivCheck.visibility =
                if (setting.isAutoAdd) View.VISIBLE else View.INVISIBLE
            changeType(setting.connectType)
        }

    }

    override fun initListener() {

        mSubBinding.rlAutoAdd.setOnClickListener {
            // The current state is read from the view, not from the stored setting. If the check
            // is visible, check is true, so the view is hidden and false is saved; tapping again
            // shows it and saves true.
            val check = (mSubBinding.ivCheck.visibility != View.INVISIBLE)
            mSubBinding.ivCheck.visibility = if (check) View.INVISIBLE else View.VISIBLE
            updateIsAutoAdd(!check)
        }

        // The selectors are updated first and the same type is then persisted, so the screen and
        // the stored value always get the same constant.
        mSubBinding.rlAutoConnect.setOnClickListener {
            changeType(AppConstant.ConnectType.AUTO_CONNECT_TYPE.type)
            updateConnectType(AppConstant.ConnectType.AUTO_CONNECT_TYPE.type)

        }

        mSubBinding.rlMemoryConnect.setOnClickListener {
            changeType(AppConstant.ConnectType.MEMORY_CONNECT_TYPE.type)
            updateConnectType(AppConstant.ConnectType.MEMORY_CONNECT_TYPE.type)
        }

        mSubBinding.rlManualConnect.setOnClickListener {
            changeType(AppConstant.ConnectType.MANUAL_CONNECT_TYPE.type)
            updateConnectType(AppConstant.ConnectType.MANUAL_CONNECT_TYPE.type)
        }

        // The navigation rows start their screens with an empty extras array.
        mSubBinding.rlAbout.setOnClickListener {
            internalStartActivity(this, AboutActivity::class.java, arrayOf())
        }

        mSubBinding.rlChangeBg.setOnClickListener {
            internalStartActivity(this, ChangeBackgroundActivity::class.java, arrayOf())
        }

        mSubBinding.rlLanguage.setOnClickListener {
            internalStartActivity(this, LanguageActivity::class.java, arrayOf())
        }

        mSubBinding.rlShare.setOnClickListener {
            internalStartActivity(this, ShareActivity::class.java, arrayOf())
        }

        mSubBinding.rlFeedback.setOnClickListener {
            internalStartActivity(this, FeedbackActivity::class.java, arrayOf())
        }

    }

    /**
     * The three branches cover the three ConnectType constants. Each branch selects exactly one
     * selector and deselects the others. Any other value matches no branch and leaves all three
     * selectors as they were.
     */
    private fun changeType(connectType: Int) {
        if (connectType == AppConstant.ConnectType.AUTO_CONNECT_TYPE.type) {
            mSubBinding.ivAutoConnect.isSelected = true
            mSubBinding.ivAutoMemoryConnect.isSelected = false
            mSubBinding.ivManualConnect.isSelected = false
        } else if (connectType == AppConstant.ConnectType.MEMORY_CONNECT_TYPE.type) {
            mSubBinding.ivAutoConnect.isSelected = false
            mSubBinding.ivAutoMemoryConnect.isSelected = true
            mSubBinding.ivManualConnect.isSelected = false
        } else if (connectType == AppConstant.ConnectType.MANUAL_CONNECT_TYPE.type) {
            mSubBinding.ivAutoConnect.isSelected = false
            mSubBinding.ivAutoMemoryConnect.isSelected = false
            mSubBinding.ivManualConnect.isSelected = true
        }
    }

    /**
     * Section headers get the gray background, hint texts get weakColor and titles get
     * normalColor. Every icon, including the check mark and the three connect selectors, is tinted
     * with navigationCommonImageColor.
     */
    override fun initControlColor() {
        super.initControlColor()
        mSubBinding.llAddDeviceLabel.setBackgroundColor(LPBleHelper.grayBackgroundColor())
        mSubBinding.llConnectLabel.setBackgroundColor(LPBleHelper.grayBackgroundColor())
        mSubBinding.llOtherLabel.setBackgroundColor(LPBleHelper.grayBackgroundColor())
        val weakColor = LPBleHelper.weakColor()
        val normalColor = LPBleHelper.normalColor()
        val navigationIconColor = LPBleHelper.navigationCommonImageColor()
        mSubBinding.tvHint1.setTextColor(weakColor)
        mSubBinding.tvHint2.setTextColor(weakColor)
        mSubBinding.tvHint3.setTextColor(weakColor)
        mSubBinding.tvHint4.setTextColor(weakColor)

        mSubBinding.tvLabel1.setTextColor(normalColor)
        mSubBinding.tvLabel2.setTextColor(normalColor)
        mSubBinding.tvLabel3.setTextColor(normalColor)
        mSubBinding.tvAutoDevice.setTextColor(normalColor)
        mSubBinding.tvAutoConnect.setTextColor(normalColor)
        mSubBinding.tvAutoMemoryConnect.setTextColor(normalColor)
        mSubBinding.tvManualConnect.setTextColor(normalColor)
        mSubBinding.tvChangeBg.setTextColor(normalColor)
        mSubBinding.tvLanguage.setTextColor(normalColor)
        mSubBinding.tvAbout.setTextColor(normalColor)
        mSubBinding.tvShare.setTextColor(normalColor)
        mSubBinding.tvFeedback.setTextColor(normalColor)

        mSubBinding.ivCheck.setColorFilter(navigationIconColor)
        mSubBinding.ivAutoConnect.setColorFilter(navigationIconColor)
        mSubBinding.ivAutoMemoryConnect.setColorFilter(navigationIconColor)
        mSubBinding.ivManualConnect.setColorFilter(navigationIconColor)

        mSubBinding.ivChangeBgLabel.setColorFilter(navigationIconColor)
        mSubBinding.ivLanguageLabel.setColorFilter(navigationIconColor)
        mSubBinding.ivAboutLabel.setColorFilter(navigationIconColor)
        mSubBinding.ivAddDevice.setColorFilter(navigationIconColor)
        mSubBinding.ivConnect.setColorFilter(navigationIconColor)
        mSubBinding.ivShareLabel.setColorFilter(navigationIconColor)
        mSubBinding.ivFeedbackLabel.setColorFilter(navigationIconColor)
    }

}
