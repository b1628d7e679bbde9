/*
 * Builds the share screen: a toolbar titled from a string resource, a link that opens
 * OtherAppShareActivity, and an llOr row whose visibility depends on the app language. The view,
 * listener and colour setup run through the BaseToolbarsActivity hooks this class overrides.
 */
package com.lanrotro.ledlamppro.ui

import androidx.core.view.isGone
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityShareBinding
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.withGradientDrawableColor

class ShareActivity : BaseToolbarsActivity<ActivityShareBinding>(R.layout.activity_share) {


    override fun navigationTitle(): String = string(R.string.string_setting_share)


    override fun initListener() {
        mSubBinding.tvOtherApp.setOnClickListener {
            internalStartActivity(OtherAppShareActivity::class.java)
        }
    }

    override fun initView() {
        super.initView()
        // Hides llOr only when the app language's country code is exactly "CN"; any other country
        // shows it.
        mSubBinding.llOr.isGone = MultiLanguages.getAppLanguage().country == "CN"
        mSubBinding.llOr.withGradientDrawableColor()
    }

    override fun initControlColor() {
        super.initControlColor()
        // All four labels take the same LPBleHelper.normalColor() value.
        mSubBinding.tvOr.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvIosHint.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvAndroidHint.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvShareHint.setTextColor(LPBleHelper.normalColor())
    }

}
