/*
 * Hosts the Compose palette screen inside the fragment's layout and keeps its view model in step
 * with the shared switch state and the current brightness. initView sets the composable content,
 * then starts a coroutine that forwards each switchOpen value to changeSwitch. Both view models
 * come from the activity, so other fragments of the same activity share their state.
 */
package com.lanrotro.ledlamppro.ui.eave.palette

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentEavePaletteBinding
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.currentBrightness
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EavePaletteFragment :
    EngineFragment<FragmentEavePaletteBinding>(R.layout.fragment_eave_palette) {

    companion object {
        fun newInstance(): EavePaletteFragment {
            return EavePaletteFragment()
        }
    }

    /**
     * Scoped to the activity, so it outlives this fragment; the lazy getter calls requireActivity
     * on first use, which must come after the fragment is attached.
     */
    internal val viewModel: EavePaletteViewModel by lazy {
        ViewModelProvider(requireActivity())[EavePaletteViewModel::class.java]
    }

    private val switchViewModel: SwitchViewModel by lazy {
        ViewModelProvider(requireActivity())[SwitchViewModel::class.java]
    }

    override fun initView() {
        binding.paletteScreen.setContent {
            ProTheme {
                EavePaletteScreen(model = viewModel)
            }
        }
        // collectLatest cancels the handling of an older value when a newer one arrives; the
        // coroutine stops with the fragment's lifecycleScope.
        lifecycleScope.launch {
            switchViewModel.switchOpen.collectLatest { viewModel.changeSwitch(it) }
        }
    }

    override fun initData() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hiding and showing. The brightness is scaled by 100 and truncated toward
        // zero, so 0.756 becomes 75.
        viewModel.showBrightness((currentBrightness() * 100).toInt())
    }
}
