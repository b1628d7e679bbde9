/*
 * Hosts a Compose carousel inside a view-binding fragment. Its view model is scoped to the host
 * activity and is shared with other users of that scope, and the carousel list is refreshed on
 * every resume.
 */
package com.lanrotro.ledlamppro.ui.fires

import android.util.Log

import androidx.lifecycle.ViewModelProvider

import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentFireCarouselBinding
import com.lanrotro.ledlamppro.ui.compose.screen.FiresCarouselScreen
import com.lanrotro.ledlamppro.ui.viewmodel.FiresCarouselViewModel

class FiresCarouselFragment : EngineFragment<FragmentFireCarouselBinding>(R.layout.fragment_fire_carousel) {

    /**
     * The lazy lookup needs the fragment to be attached on first access, because requireActivity
     * throws otherwise.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[FiresCarouselViewModel::class.java]
    }

    companion object {
        fun newInstance(): FiresCarouselFragment {
            return FiresCarouselFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("FiresCarouselFragment", "onResume: ")
        // This runs on every resume, including the first one, so returning to the screen reloads
        // the list.
        viewModel.refreshCarouselList()
    }

    override fun initView() {
        // The Compose screen gets the same activity-scoped view model that onResume refreshes.
        binding.fireCarousel.setContent {
            FiresCarouselScreen(viewModel)
        }
    }

    override fun initData() {
        Log.d("FiresCarouselFragment", "initData: ")
    }
}
