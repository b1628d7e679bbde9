/*
 * Shows a screen of two text views, each with a label followed by a tappable, colored web link.
 * When the base activity calls initListener, each text is wrapped in a SpannableString. The link's
 * character range is found by searching for the scheme prefix, and a URLSpan and a
 * ForegroundColorSpan are both laid over that range.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.Log
import android.widget.TextView
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityThreeSdkBinding
import com.lanrotro.ledlamppro.util.string

class ThreeSDKActivity : BaseToolbarsActivity<ActivityThreeSdkBinding>(R.layout.activity_three_sdk) {
    override fun navigationTitle() = string(R.string.string_three_sdk)
    override fun initListener() {
        Log.d("ThreeSDKActivity", "initListener: ")
        val textView: TextView = findViewById(R.id.tv_url)

        val fullText = "第三方隐私政策：https://jiagu.360.cn/#/global/help/322"
        val spannableString = SpannableString(fullText)


        // The link range starts at the first occurrence of the scheme prefix in fullText.
        val startIndex = fullText.indexOf("https")

        // The link ends fullText, so endIndex here equals fullText.length.
        val endIndex = startIndex + "https://jiagu.360.cn/#/global/help/322".length

        val urlSpan = URLSpan("https://jiagu.360.cn/#/global/help/322")
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spannableString.setSpan(urlSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // This uses the same start and end as the URLSpan, so only the linked characters are
        // recolored and the label keeps its normal color.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#3478F6")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.apply {
            text = spannableString
            // Without LinkMovementMethod the URLSpan is still drawn, but tapping it does nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The second text view repeats the same steps with its own label and link.
        val textView2: TextView = findViewById(R.id.tv_url2)

        val fullText2 = "第三方官网链接：https://tianyu.360.cn/"
        val spannableString2 = SpannableString(fullText2)


        val startIndex2 = fullText2.indexOf("https")

        val endIndex2 = startIndex2 + "https://tianyu.360.cn/".length

        val urlSpan2 = URLSpan("https://tianyu.360.cn/")
        spannableString2.setSpan(urlSpan2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString2.setSpan(ForegroundColorSpan(Color.parseColor("#3478F6")), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView2.apply {
            text = spannableString2
            movementMethod = LinkMovementMethod.getInstance()
        }

    }


}
