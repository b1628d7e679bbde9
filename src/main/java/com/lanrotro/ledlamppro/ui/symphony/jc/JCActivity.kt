/*
 * Shows the controls for one lamp type by hosting a Compose JcLampScreen inside the view-based
 * control-colour base activity, backed by a shared JCLampViewModel. The toolbar's right icon is
 * made visible with the themed edit drawable. Tapping it sends a detail message with a refresh
 * flag and then opens LampWithDetailActivity. Each onStart pushes the current lamp name into the
 * view model, and the toolbar title gets a suffix that reflects the connection state.
 */
package com.lanrotro.ledlamppro.ui.symphony.jc

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.databinding.ActivityCommonControlColorBaseBinding
import com.lanrotro.ledlamppro.databinding.ActivityStairBinding
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.ui.compose.screen.JcLampScreen
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentIsBroadcast
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentName
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage

class JCActivity : BaseControlColorActivity<ActivityStairBinding>(R.layout.activity_stair) {
    /**
     * This is resolved on first use, from the owner returned by requireActivity().
     */
    private val viewModel: JCLampViewModel by lazy {

        ViewModelProvider(requireActivity())[JCLampViewModel::class.java]
    }

    override fun initView() {
        super.initView()

        binding.includeToolbar.run {
            ivRight.visibility = View.VISIBLE
            ivRight.setImageResource(getResource(this@JCActivity, R.attr.edit))
        }

        mSubBinding.run {
            stairScreen.setContent {
                ProTheme {
                    JcLampScreen(model = viewModel)
                }
            }
        }


    }

    override fun initListener() {
        binding.includeToolbar.run {
            ivRight.setOnClickListener {
                sendLampWithDetailMessage(lanNeedRefresh = true)
                internalStartActivity(this@JCActivity, LampWithDetailActivity::class.java, emptyArray())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 同步灯具名称
        viewModel.changeName(name = currentName())
    }

    override fun initControlColor() {
        super.initControlColor()

        // This runs after the base colouring, so the title ends up white whatever colour the base
        // set.
        binding.includeToolbar.tvTitle.setTextColor(Color.WHITE)
    }

    override fun navigationTitle(): String {
        // There is no suffix for a two-broadcast device or an online one. Otherwise, a broadcast
        // device gets the not-found suffix and any other device gets the not-connected suffix.
        val offlineName = if (LPHelper.isTwoBroadcastDevice(currentOriginalName()) || (currentIsOnline())) {
            ""
        } else {
            if (currentIsBroadcast()) {
                "(未发现)"
            } else {
                "(未连接)"
            }
        }
        return "智能底盘氛围灯带$offlineName"
    }


}
