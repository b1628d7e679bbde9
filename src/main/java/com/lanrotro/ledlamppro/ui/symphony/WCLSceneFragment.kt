/*
 * Hosts a tab row above a ViewPager2 of scene pages: an optional DIY page followed by cold, warm
 * and cold-and-warm scene fragments. initView reads withDiy from the arguments before getTabTitle
 * and getFragments run. Both lists add their DIY entry under the same flag, so tab index i always
 * matches page i.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentSyScenceBinding
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

class WCLSceneFragment : EngineFragment<FragmentSyScenceBinding>(R.layout.fragment_sy_scence) {

    companion object {
        private const val ARG_WITH_DIY = "withDiy"

        fun newInstance(withDiy: Boolean) = WCLSceneFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_WITH_DIY, withDiy) }
        }
    }

    /**
     * This stays false until initView reads the argument, so the list builders yield only the
     * three light-type entries if they are called earlier.
     */
    private var withDiy: Boolean = false

    internal fun getTabTitle(): List<Int> = buildList {
        if (withDiy) add(R.string.string_common_symphony_tab_diy)
        add(R.string.string_wu_tab_name_cold_light)
        add(R.string.string_wu_tab_name_warm_light)
        add(R.string.string_wu_tab_name_cold_and_warm)
    }

    private fun getFragments(): List<Fragment> = buildList {
        if (withDiy) add(SYDIYFragment.newInstance())
        add(WCLInternalSceneFragment.newInstance(WCLInternalSceneFragment.TYPE_COLD))
        add(WCLInternalSceneFragment.newInstance(WCLInternalSceneFragment.TYPE_WARM))
        add(WCLInternalSceneFragment.newInstance(WCLInternalSceneFragment.TYPE_COLD_WARM))
    }

    override fun initView() {
        withDiy = arguments?.getBoolean(ARG_WITH_DIY) ?: false

        binding.tabRowCompose.setContent {
            ProTheme {
                TextTabRow(
                    modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                    tabList = getTabTitle()
                ) { index -> binding.vpScene.currentItem = index }
            }
        }

        // Setting the offscreen limit to the page count keeps every page alive once it has been
        // created.
        binding.vpScene.offscreenPageLimit = getTabTitle().size
        binding.vpScene.adapter = VpFragmentAdapter(this, getFragments().toMutableList())
        // This stops the pager from saving and restoring its own state.
        binding.vpScene.isSaveEnabled = false
        // With swiping turned off, the tab row is the only way to change pages.
        binding.vpScene.isUserInputEnabled = false
    }

    override fun initData() {}
}
