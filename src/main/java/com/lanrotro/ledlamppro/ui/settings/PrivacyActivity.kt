/*
 * Displays the privacy policy page in a WebView with the toolbar hidden, JavaScript enabled and
 * zoom controls available.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.view.View
import android.webkit.WebViewClient
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityUserAgBinding
import com.lanrotro.ledlamppro.util.string

class PrivacyActivity : BaseToolbarsActivity<ActivityUserAgBinding>(R.layout.activity_user_ag) {

    override fun initView() {
        super.initView()
        binding.includeToolbar.root.visibility = View.GONE
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        mSubBinding.webview.webViewClient = WebViewClient()
        mSubBinding.webview.settings.javaScriptEnabled = true
        mSubBinding.webview.settings.setSupportZoom(true)
        mSubBinding.webview.settings.builtInZoomControls = true
        mSubBinding.webview.loadUrl("http://www.vendor.example/download_pro/PrivacyPolicy")
    }

    override fun navigationTitle(): String = string(R.string.setting_privacy_policy)

    override fun initListener() {}


}
