/*
 * Builds the share settings screen. After the base toolbar setup, it reads the app's locale to
 * decide whether the llOr section is shown. It then fills a Compose host with a centred button
 * that opens OtherAppShareActivity. The toolbar title comes from navigationTitle(), and
 * initListener() adds nothing.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityShareBinding
import com.lanrotro.ledlamppro.ui.compose.screen.DeleteDeviceButton
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.string

class ShareActivity : BaseToolbarsActivity<ActivityShareBinding>(R.layout.activity_share) {

    override fun initView() {
        super.initView()
        // The check is on the locale's country, not its language, so a Chinese locale with another
        // country code still shows the section.
        val language = MultiLanguages.getAppLanguage()
        // The alternative share option is hidden for the CN region
        mSubBinding.llOr.visibility = if (language.country == "CN") {
            View.GONE
        } else {
            View.VISIBLE
        }
        mSubBinding.tvOtherAppCompose.setContent {
            // The box spans the full width with 40dp of bottom padding, so the button sits
            // horizontally centred above the bottom edge.
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp), contentAlignment = Alignment.Center) {
                // The button title's colour is resolved from the theme attribute primaryTextColor,
                // so it follows the active theme. The trailing lambda is the click action.
                DeleteDeviceButton(
                    title = stringResource(id = R.string.string_share_other_app),
                    titleColor = Color(getResourceData(LocalContext.current, R.attr.primaryTextColor)),
                ) {
                    // Inside the Box content, plain this is the BoxScope, so the activity has to
                    // be named explicitly.
                    internalStartActivity(this@ShareActivity, OtherAppShareActivity::class.java)
                }
            }
        }
    }

    override fun navigationTitle(): String {
        return string(R.string.string_setting_share)
    }

    /**
     * The only click handler on this screen is the Compose button's, which initView() wires up.
     */
    override fun initListener() {
    }

}
