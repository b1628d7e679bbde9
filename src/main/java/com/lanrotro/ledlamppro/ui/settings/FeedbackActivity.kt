/*
 * Builds a feedback email and hands it to the system chooser. The body lists the stored device
 * names, the app name with its version, and the phone's maker, model and Android release, each
 * wrapped in angle brackets.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityFeedbackBinding
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.findAllDevice

class FeedbackActivity : BaseToolbarsActivity<ActivityFeedbackBinding>(R.layout.activity_feedback) {

    override fun initListener() {
        mSubBinding.submitButtonTv.setOnClickListener { sendEmail() }
    }

    private fun sendEmail() {

        var deviceName =""
        val devices = findAllDevice()
        // With devices named A and B this gives "<A,B>"; with none, deviceName stays empty and its
        // line is blank.
        devices.takeIf { it.isNotEmpty() }?.let{
            deviceName = "<"+it.joinToString(","){ it.originalName}+">"
        }

        val packageInfo: PackageInfo = this@FeedbackActivity.packageManager.getPackageInfo(this@FeedbackActivity.packageName, 0)
        val version = packageInfo.versionName
        val appName = "<"+ getString(R.string.app_name) +" "+ version + ">"

        val phone = "<" + Build.MANUFACTURER + " " + Build.MODEL + " Android" + Build.VERSION.RELEASE+">"

        val sendIntent = Intent(Intent.ACTION_SEND)
        val email = "support@feedback.example"
        val title = string(R.string.string_feedback)
        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title)

        // The body opens with blank lines placed ahead of the diagnostic lines.
        sendIntent.putExtra(Intent.EXTRA_TEXT,"\n\n\n\n\n$deviceName\n" + "${appName}\n$phone")
        // A wildcard MIME type lets any app that accepts ACTION_SEND show up in the chooser, not
        // only mail apps.
        sendIntent.type="*/*"
        startActivity(Intent.createChooser(sendIntent, getString(R.string.string_feedback_please_select_email_to_send_feedback)))
    }

    override fun navigationTitle(): String {
        return string(R.string.string_feedback)
    }
}
