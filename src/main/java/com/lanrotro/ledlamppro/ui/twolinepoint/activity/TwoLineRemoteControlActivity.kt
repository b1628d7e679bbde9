/*
 * Lets the user pick one of three remote-control modes for a two-line point lamp and sends each
 * choice over BLE through BleTDManager. On start, initView reads the saved mode with
 * currentEffectBleSet(), selects the matching icon, shows the sync-code management views only for
 * mode 1, and sends setTLPBleSetting(false, 0, 0). Tapping a mode row first sets that visibility,
 * then calls setCheckDataValue, which selects the icon, saves the mode and sends
 * setTLPBleSetting(true, mode, 0). A clear action and a FAQ link complete the screen.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityTwoLineRemoteControlBinding
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.currentEffectBleSet
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentEffectBleSet

class TwoLineRemoteControlActivity : BaseToolbarsActivity<ActivityTwoLineRemoteControlBinding>(R.layout.activity_two_line_remote_control) {

    // Remote control mode: 0 = open, 1 = match, 2 = prohibit
    private var checkDataValue = -1
    /**
     * Reads the saved mode, not the checkDataValue field, so initView shows whatever was last
     * stored.
     */
    private fun getCheckDataValue(): Int {
        return currentEffectBleSet()
    }

    /**
     * Keeps the three icons mutually exclusive: for 1 only matchIcon is selected. A value outside
     * 0..2 deselects all three but is still saved and sent.
     */
    private fun setCheckDataValue(value: Int) {
        mSubBinding.openIcon.isSelected = value == 0
        mSubBinding.matchIcon.isSelected = value == 1
        mSubBinding.prohibitIcon.isSelected = value == 2
        updateCurrentEffectBleSet(value)
        BleTDManager.setTLPBleSetting(true, value, 0)
        checkDataValue = value
    }

    private var syncManageGone = true
    /**
     * The sync-code label and its management view are always hidden or shown together.
     */
    private fun setSyncManageGone(goneValue: Boolean) {
        mSubBinding.syncCodeManageTv.visibility = if (goneValue) View.GONE else View.VISIBLE
        mSubBinding.syncCodeManage.visibility = if (goneValue) View.GONE else View.VISIBLE
        syncManageGone = goneValue
    }

    override fun initView() {
        super.initView()
        setSyncManageGone(getCheckDataValue() != 1)
        BleTDManager.setTLPBleSetting(false, 0, 0)
        when (getCheckDataValue()) {
            0 -> {
                mSubBinding.prohibitIcon.isSelected = false
                mSubBinding.openIcon.isSelected = true
                mSubBinding.matchIcon.isSelected = false
            }

            1 -> {
                mSubBinding.prohibitIcon.isSelected = false
                mSubBinding.openIcon.isSelected = false
                mSubBinding.matchIcon.isSelected = true
            }

            2 -> {
                mSubBinding.prohibitIcon.isSelected = true
                mSubBinding.openIcon.isSelected = false
                mSubBinding.matchIcon.isSelected = false
            }

            else -> {
                mSubBinding.prohibitIcon.isSelected = false
                mSubBinding.openIcon.isSelected = false
                mSubBinding.matchIcon.isSelected = false
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        mSubBinding.prohibitLayout.setOnClickListener {
            setSyncManageGone(true)
            setCheckDataValue(2)
        }
        mSubBinding.openLayout.setOnClickListener {
            setSyncManageGone(true)
            setCheckDataValue(0)
        }
        mSubBinding.matchLayout.setOnClickListener {
            setSyncManageGone(false)
            setCheckDataValue(1)
        }

        mSubBinding.clearMatchTv.setOnClickListener {
            // setTLPBleSetting(true, 1, 1) is sent only from the dialog callback, so nothing is
            // sent unless that callback runs.
            DialogUtils.toast(getString(R.string.dialog_clear_the_control)) {
                BleTDManager.setTLPBleSetting(true, 1, 1)
            }
        }
        mSubBinding.faqTv.setOnClickListener {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            // Only language zh with country CN gets the zh page. Every other locale, including zh
            // in other regions, falls back to en.
            val lang = if (MultiLanguages.getAppLanguage().language == "zh" && MultiLanguages.getAppLanguage().country == "CN") {
                "zh"
            } else {
                "en"
            }
            val content_url = "https://lamp-vendor.example/FAQ/faq_lights.html?lang=$lang"
            intent.data = Uri.parse(content_url)
            startActivity(intent)
        }
    }

    override fun navigationTitle(): String = string(R.string.twoline_remote_control_title)
}
