/*
 * Shows a two-tab row over a ViewPager2 with two child pages paired by index, and reports each tab
 * tap to the hosting activity. Swiping is disabled, so pages change only through the tab row. The
 * callback is taken from the activity in onAttach and cleared in onDetach, so it is only set while
 * the fragment is attached.
 */
package com.lanrotro.ledlamppro.ui.palette

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentThunderSymphonyBinding
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.compose.components.PaletteTabItem
import com.lanrotro.ledlamppro.ui.compose.components.PaletteTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

//雷霆交响：头灯和尾灯两个页签
class ThunderSymphonyFragment :
    EngineFragment<FragmentThunderSymphonyBinding>(R.layout.fragment_thunder_symphony) {

    companion object {
        fun newInstance(): ThunderSymphonyFragment {
            return ThunderSymphonyFragment()
        }
    }

    /**
     * Non-null only between onAttach and onDetach, which is why it is called with ?.
     */
    var tabSwitchCallback: ThunderSymphonyTabSwitchCallback? = null

    /**
     * Paired by index with wuLuFragments: HeadLight opens ColdAndWarmFragment and TailLight opens
     * ColorfulLightFragment.
     */
    val wuLuTabList: List<PaletteTabItem> = listOf(
        PaletteTabItem.HeadLight,
        PaletteTabItem.TailLight
    )
    private val wuLuFragments by lazy {
        mutableListOf<Fragment>(
            ColdAndWarmFragment.newInstance(),
            ColorfulLightFragment.newInstance()
        )
    }

    override fun initView() {
        binding.tabRowCompose.setContent {
            ProTheme {
                PaletteTabRow(
                    modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                    tabList = wuLuTabList,
                    switchBarChange = { route ->
                        wuLuTabList.forEachIndexed { index, item ->
                            if (item.route == route) {
                                binding.vpFragment.currentItem = index
                                // The host receives the tab index, 0 for HeadLight and 1 for
                                // TailLight, after the pager has moved.
                                tabSwitchCallback?.onTabSwitchEvent(index)
                            }
                        }
                    }
                )
            }
        }

        val vpFragmentAdapter = VpFragmentAdapter(this, wuLuFragments)
        // Both pages are kept alive, so switching between them does not recreate them.
        binding.vpFragment.offscreenPageLimit = 2
        binding.vpFragment.adapter = vpFragmentAdapter
        binding.vpFragment.isUserInputEnabled = false
        binding.vpFragment.isSaveEnabled = false
    }

    override fun initData() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context passed to onAttach is the host activity, so the fragment can only be
        // attached to an activity that implements the interface.
        tabSwitchCallback = if (context is ThunderSymphonyTabSwitchCallback) {
            context
        } else {
            // 抛出运行时异常，以确保宿主 Activity 正确实现回调接口
            throw ClassCastException("Hosting Activity must implement ThunderSymphonyTabSwitchCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops the detached fragment from holding on to the activity.
        tabSwitchCallback = null
    }

}
