/*
 * Hosts the Compose eave mode screen inside a view-binding layout and links it to two view models
 * taken from the activity, so other fragments of that activity share their state. Each switch
 * state emitted by the switch view model is forwarded to the mode view model, and the current
 * brightness is sent again whenever the fragment is shown.
 */
package com.lanrotro.ledlamppro.ui.eave.mode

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

class EaveModeFragment :
    EngineFragment<FragmentEavePaletteBinding>(R.layout.fragment_eave_palette) {

    override fun initView() {
        binding.paletteScreen.setContent {
            ProTheme {
                EaveModeScreen(viewModel)
            }
        }
        lifecycleScope.launch {
            // collectLatest drops work on an older switch value once a newer one arrives, and
            // lifecycleScope cancels the collection when the fragment is destroyed.
            switchViewModel.switchOpen.collectLatest {
                viewModel.changeSwitch(it)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The brightness is scaled by 100 and truncated toward zero by toInt.
            viewModel.showBrightness((currentBrightness() * 100).toInt())
        }
    }

    override fun initData() {

    }

    companion object {

        fun newInstance(): EaveModeFragment {
            return EaveModeFragment()
        }
    }

    /**
     * Eave模式视图模型
     */
    private val viewModel: EaveModeViewModel by lazy {
        // Resolved on first use, which must come after attach because requireActivity throws
        // otherwise.
        ViewModelProvider(requireActivity())[EaveModeViewModel::class.java]
    }

     /**
          * 开关控制视图模型
          */
          private val switchViewModel: SwitchViewModel by lazy {
              ViewModelProvider(requireActivity())[SwitchViewModel::class.java]
          }

}
