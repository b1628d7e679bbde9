/*
 * Hosts a two-page pager, with built-in scenes at index 0 and DIY at index 1, under a Compose text
 * tab row whose taps set the page. Swiping is turned off, so only the tabs change pages, and both
 * the tab row and the pager start on page 1.
 */
package com.lanrotro.ledlamppro.ui.glxoc22

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentGlxOc22SceneBinding
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

class GlxOc22SceneFragment : EngineFragment<FragmentGlxOc22SceneBinding>(R.layout.fragment_glx_oc22_scene) {

    companion object {
        fun newInstance(): GlxOc22SceneFragment {
            return GlxOc22SceneFragment()
        }
    }

    /**
     * The order must match fragments, because the tab index is used directly as the pager index.
     */
    private val tabTitle: List<Int>
        get() = listOf(
            R.string.tab_scene, R.string.string_common_symphony_tab_diy
        )

    /**
     * Each read builds new fragment instances, so it is read only once, when the adapter is
     * created.
     */
    private val fragments: MutableList<Fragment>
        get() = mutableListOf(
            GlxOc22InternalSceneFragment.newInstance(),
            GlxOc22DiyFragment.newInstance()
        )

    override fun initView() {
        binding.tabRowCompose.setContent {
            ProTheme {
                TextTabRow(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp),
                    selectedTab = 1,
                    tabList = tabTitle
                ) { index ->
                    // 切换到选中的分页
                    binding.vpScene.setCurrentItem(index)

                }
            }
        }

        binding.vpScene.apply {
            // 设置缓存数量：与Tabs数相同
            offscreenPageLimit = tabTitle.size
            adapter = VpFragmentAdapter(this@GlxOc22SceneFragment, fragments)
            // The pager does not save or restore its own state, so after recreation it starts
            // again from the page set below.
            isSaveEnabled = false

            // 禁止滑动切换页面
            isUserInputEnabled = false
            setCurrentItem(1, false)
        }

    }


    override fun initData() {

    }

}
