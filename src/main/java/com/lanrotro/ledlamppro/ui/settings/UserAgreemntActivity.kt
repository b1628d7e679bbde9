/*
 * Displays the user agreement as a web page in a WebView and hides the shared toolbar.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.view.View
import android.webkit.WebViewClient
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityUserAgBinding
import com.lanrotro.ledlamppro.util.string

class UserAgreemntActivity : BaseToolbarsActivity<ActivityUserAgBinding>(R.layout.activity_user_ag) {

    override fun initView() {
        super.initView()
        // With the toolbar hidden, the text from navigationTitle() is not visible on this screen.
        binding.includeToolbar.root.visibility = View.GONE
        mSubBinding.webview.let {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            it.webViewClient = WebViewClient()
            it.settings.javaScriptEnabled = true
            // Pinch zoom is allowed, and the WebView's built-in zoom controls are turned on as
            // well.
            it.settings.setSupportZoom(true)
            it.settings.builtInZoomControls = true
            it.loadUrl("https://www.ledlamp.example/download_pro/UserAgreement/")
        }
    }

    override fun navigationTitle(): String {
        return string(R.string.string_user_ag)
    }

    override fun initListener() {
    }
}
