/*
 * Hosts the stair-lamp control screen. The base colour-control activity sets up first, then a
 * Compose StairLampScreen is given the activity-scoped StairLampViewModel. The toolbar's right
 * icon is shown with the theme's edit drawable. Tapping it sends a lamp-detail message and then
 * opens LampWithDetailActivity.
 */
package com.lanrotro.ledlamppro.ui.stair

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.databinding.ActivityStairBinding
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.ui.compose.screen.StairLampScreen
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage

class StairLampActivity : BaseControlColorActivity<ActivityStairBinding>(R.layout.activity_stair) {

    /**
     * Owned by the activity from ViewModelProvider(this), so anything using that owner shares this
     * instance. It is created on first access in initView().
     */
    internal val viewModel: StairLampViewModel by lazy {
        ViewModelProvider(this)[StairLampViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        // The right toolbar icon is made visible here and gets its click handler in
        // initListener().
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        // getResource turns the R.attr.edit theme attribute into a drawable id, so the icon
        // matches the current theme.
        binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.edit))
        mSubBinding.stairScreen.setContent {
            ProTheme {
                // The screen gets the same ViewModel instance the activity holds, so state set
                // through either one is shared.
                StairLampScreen(
                    viewModel = viewModel
                )
            }
        }
    }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            // The message is sent before the activity is started, so it goes out ahead of the
            // detail screen opening.
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java)
        }
    }
}
