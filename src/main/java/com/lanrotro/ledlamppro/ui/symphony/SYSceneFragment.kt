/*
 * Shows a two-page scene screen, DIY first and a built-in page second, switched only through a
 * Compose text tab row. The fragment is meant to be created through newInstance so the scenesType
 * argument is present; initView reads it before getFragments picks which built-in page to build.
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

class SYSceneFragment : EngineFragment<FragmentSyScenceBinding>(R.layout.fragment_sy_scence) {

    private var scenesType = 1

    fun getTabTitle() : List<Int>{
        return listOf(
            R.string.string_common_symphony_tab_diy,
            R.string.string_common_symphony_tab_built_in,
        )
    }

    /**
     * Page order matches getTabTitle: index 0 is DIY and index 1 is built-in. A scenesType of 1
     * selects SYInternalSceneFragment; any other value selects SYInternalFragment.
     */
    private fun getFragments() : MutableList<Fragment>{
        val fragments = mutableListOf<Fragment>()
        fragments.add(SYDIYFragment.newInstance())
        fragments.add(
            if (scenesType == 1)
                SYInternalSceneFragment.newInstance()
            else
                SYInternalFragment.newInstance()
        )
        return fragments
    }

    override fun initView() {
        // A missing arguments bundle falls back to 1, but a bundle without the key yields 0 from
        // getInt, which selects the other built-in page.
        scenesType = arguments?.getInt("scenesType") ?: 1

        binding.apply {
            binding.tabRowCompose.setContent {
                ProTheme {
                    TextTabRow(
                        modifier = Modifier.padding(16.dp, 10.dp, 16.dp, 0.dp),
                        tabList = getTabTitle(),
                        onClick = { index ->
                            vpScene.currentItem = index
                        },
                    )
                }
            }
            // The limit equals the page count, 2, so both pages stay created while switching tabs.
            vpScene.offscreenPageLimit = getTabTitle().size
            vpScene.adapter = VpFragmentAdapter(this@SYSceneFragment, getFragments())
            vpScene.isSaveEnabled = false
            // Swiping is disabled, so only the tab row changes the page.
            vpScene.isUserInputEnabled = false
        }
    }

    override fun initData() {

    }

    companion object{
        fun newInstance(type: Int): SYSceneFragment {
            val args = Bundle()
            val fragment = SYSceneFragment()
            args.putInt("scenesType", type)
            fragment.arguments = args
            return fragment
        }
    }
}
