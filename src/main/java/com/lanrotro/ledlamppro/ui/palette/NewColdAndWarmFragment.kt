/*
 * Hosts a Compose screen inside a view-binding fragment and feeds it the activity's
 * NewColdAndWarmViewModel. During initView it records whether the device is in landscape into a
 * state flow, and the composable reads that flag as its flash argument.
 */
package com.lanrotro.ledlamppro.ui.palette

import android.content.res.Configuration
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentNewColdAndWarmLightBinding
import com.lanrotro.ledlamppro.ui.compose.screen.NewColdAndWarmScreen
import kotlinx.coroutines.flow.MutableStateFlow

class NewColdAndWarmFragment :
    EngineFragment<FragmentNewColdAndWarmLightBinding>(R.layout.fragment_new_cold_and_warm_light) {

    /**
     * Scoped to the hosting activity, so anything else using that activity's ViewModelProvider
     * gets this same instance; it is created on first access.
     */
    private val viewModel: NewColdAndWarmViewModel by lazy {
       requireActivity().let { ViewModelProvider(it)[NewColdAndWarmViewModel::class.java] }
    }

    private var isLandscapeEnter = MutableStateFlow(false)

    companion object {
        fun newInstance(): NewColdAndWarmFragment {
            return NewColdAndWarmFragment()
        }
    }

    override fun initData() {
    }

    override fun initView() {

        // Orientation is read once per initView, so the flag reflects the orientation in effect
        // when the view was built.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscapeEnter.value = true
        } else {
            isLandscapeEnter.value = false;
        }

        // Collecting the flow inside setContent means any later change to isLandscapeEnter would
        // recompose the screen with the new flash value.
        binding.contentCompose.setContent {
            NewColdAndWarmScreen(
                viewModel=viewModel,
                flash = isLandscapeEnter.collectAsState().value,
            )
        }
    }

}
