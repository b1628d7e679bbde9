/*
 * Checks for a newer app version and shows either an update panel or an "already latest" panel.
 * checkVersion runs in the lifecycle scope: it hides both panels, shows a wait dialog, fetches the
 * version JSON and compares its version with the hard-coded 5.19.14. A newer result stores the
 * download URL in haveNewVersion, and a network failure or no newer version goes through
 * defaultVersion. The Compose button's label comes from updateButtonText, and its click either
 * opens the stored URL or runs the check again.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.utils.ToastUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityCheckVersionBinding
import com.lanrotro.ledlamppro.ui.compose.screen.DeleteDeviceButton
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.isVersionGreater
import com.lanrotro.ledlamppro.util.LanguageUtil
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.VersionFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CheckVersionActivity : BaseToolbarsActivity<ActivityCheckVersionBinding>(R.layout.activity_check_version) {

    /**
     * Starts empty, so the button has no title until the first check finishes and emits a label.
     */
    private val updateButtonText = MutableStateFlow("")

    companion object {
        private const val TAG = "CheckVersionActivity"
    }
    /**
     * The download URL of a newer version; a non-empty value makes the button open it instead of
     * checking again.
     */
    private var haveNewVersion = "";
    override fun initListener() {

        mSubBinding.submitButtonCompose.setContent {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                DeleteDeviceButton(
                    title=updateButtonText.collectAsState().value,
                    containerColor= ProTheme.colors.dialogText
                ) {
                    if (haveNewVersion.isNotEmpty()) {
                        jumpHelpCenterWeb();
                    } else {
                        checkVersion();
                    }
                }
            }
        }
        // The first check is not run inside initListener but posted to the main thread 300 ms
        // later.
        Handler(Looper.getMainLooper()).postDelayed({
            checkVersion();
        }, 300)
    }

    private fun checkVersion(){
        lifecycleScope.launch {
            // Hiding both panels first keeps a previous result from showing while the new request
            // is in flight.
            mSubBinding.llHaveNewVersion.visibility = View.GONE
            mSubBinding.llAlreadyLatestVersion.visibility = View.GONE
            WaitDialog.show("")
            // The system property "elcloudgallery.host" (e.g. a local server) overrides the host, as for the gallery.
            val versionUrl = (System.getProperty("elcloudgallery.host") ?: "https://updates.example") + "/AppVersion/AppVersion.json"
            val versionInfo = VersionFetcher.fetchAndroidVersions(versionUrl)

            // 1秒后自动关闭对话框
            Handler(Looper.getMainLooper()).postDelayed({
                WaitDialog.dismiss()
            }, 1000)

            versionInfo?.let { info ->
                val forcedUpdateDisplay = if (info.pro.hasForcedUpdateField) {
                    info.pro.forcedUpdate.toString()
                } else {
                    "${info.pro.forcedUpdate}（无返回字段）"
                }
                LogUtil.d(TAG, "版本接口返回: version=${info.pro.version}, des=${info.pro.des}, des_en=${info.pro.des_en}, url=${info.pro.url}, forcedUpdate=$forcedUpdateDisplay")
                // Only a version that isVersionGreater ranks above 5.19.14 counts as an update;
                // anything else shows the current-version panel.
                if (isVersionGreater(info.pro.version, "5.19.14")) {
                    haveNewVersion = info.pro.url
                    mSubBinding.llHaveNewVersion.visibility = View.VISIBLE
                    mSubBinding.llAlreadyLatestVersion.visibility = View.GONE
                    updateButtonText.emit((getText(R.string.string_update_now).toString()))
                    mSubBinding.tvVersionNumber.text = getString(R.string.string_update_version, "V"+info.pro.version)
                    // The description language follows LanguageUtil's mode, and an empty
                    // description hides the update-point marker while leaving the old content text
                    // in place.
                    if(LanguageUtil.isChnMode()){
                        if(info.pro.des.isNotEmpty()){
                            mSubBinding.tvUpdatePoint.visibility = View.VISIBLE
                            mSubBinding.tvUpdateContent.text = info.pro.des
                        }else{
                            mSubBinding.tvUpdatePoint.visibility = View.GONE
                        }
                    }else{
                        if(info.pro.des_en.isNotEmpty()){
                            mSubBinding.tvUpdatePoint.visibility = View.VISIBLE
                            mSubBinding.tvUpdateContent.text = info.pro.des_en
                        }else{
                            mSubBinding.tvUpdatePoint.visibility = View.GONE
                        }
                    }
                }else{
                    defaultVersion();
                }
            } ?: run {
                haveNewVersion = ""
                ToastUtils.showToast(applicationContext,getString(R.string.string_net_work_err))
                defaultVersion()
            }

        }
    }

    /**
     * Suspending because emit is a suspend call; both callers run inside checkVersion's coroutine.
     */
    private suspend fun defaultVersion(){
        mSubBinding.llHaveNewVersion.visibility = View.GONE
        mSubBinding.llAlreadyLatestVersion.visibility = View.VISIBLE
        updateButtonText.emit((getText(R.string.string_check_version).toString()))
        // The displayed current version is a fixed string, separate from the 5.19.14 used in the
        // comparison.
        mSubBinding.tvVersionNumberNow.text = "V5.19.14"
    }

    // 打开新版本下载链接
    private fun jumpHelpCenterWeb() {
        val action = Intent()
        action.action =  Intent.ACTION_VIEW
        action.data = Uri.parse(haveNewVersion)
        startActivity(action)
    }


}
