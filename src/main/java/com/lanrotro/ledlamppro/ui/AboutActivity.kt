/*
 * Shows the app's about screen: a version line filled from a format string and the installed
 * version name, the logo drawn with rounded corners, the name and version tinted with the helper's
 * normal color, and a privacy-policy link. The link opens a web page chosen by build flavor.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

import com.lanrotro.ledlamppro.BuildConfig
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityAboutBinding
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.versionName

class AboutActivity : BaseToolbarsActivity<ActivityAboutBinding>(R.layout.activity_about) {

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        // The app_about_version string supplies the format and versionName() fills its
        // placeholder; if the string has no placeholder, the extra argument is ignored.
        mSubBinding.tvVersion.text = String.format(string(R.string.app_about_version), this.versionName())
        // getDrawable may return null, so the rounded logo load only runs when the mipmap
        // resolves; 16 is passed unchanged to loadRoundImage.
        ContextCompat.getDrawable(this, R.mipmap.ic_logo)?.let {
            ImageUtils.loadRoundImage(this, it, mSubBinding.ivImg, 16)
        }
        mSubBinding.tvAppName.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvVersion.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvPrivacyPolicy.setOnClickListener {
            jumpWeb()
        }
    }

    override fun initListener() {
    }

    override fun navigationTitle(): String = string(R.string.app_about)

    /**
     * Builds an implicit VIEW intent whose URI is picked by BuildConfig.FLAVOR: each named flavor
     * maps to its own page, and any other flavor falls to the else branch, so a new flavor gets
     * that page until a branch is added for it.
     */
    private fun jumpWeb() {
        Intent().apply {
            action = "android.intent.action.VIEW"
            //最后一个参数根据不同app修改
            data = Uri.parse(
                when (BuildConfig.FLAVOR) {
                    "cyzm" -> {
                        "http://www.vendor.example/download_pro/241CLIENT/LightsSmart/PrivacyPolicy/"
                    }
                    "smartled" -> {
                        "http://www.vendor.example/download_pro/PrivacyPolicy"
                    }
                    "lightplay" -> {
                        "http://www.vendor.example/download_LightsPlay/PrivacyPolicy/"
                    }
                    "duoCoStrip" -> {
                        "http://www.vendor.example/download_pro/111CLIENT/StripPro/PrivacyPolicy/"
                    }
                    "ldzm" -> {
                        "http://www.vendor.example/download_Custom/255CLIENT/PrivacyPolicy/"
                    }
                    else -> {
                        "http://www.vendor.example/download_pro/PrivacyPolicy"
                    }
                }
            )
            // The system picks an installed app that handles VIEW for this URI to show the page.
            startActivity(this)
        }
    }
}
