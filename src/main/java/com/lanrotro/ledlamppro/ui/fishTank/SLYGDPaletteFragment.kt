/*
 * Hosts a two-page palette screen: a Compose tab row on top drives a ViewPager2 that holds the RGB
 * palette page and the cold-light page. Selecting a tab updates the shared currentTab flow, which
 * re-highlights the row, and moves the pager to the matching index. Each time the view is created
 * or the fragment is shown again, a delayed send asks the visible page to push its current state.
 * The cold-light page also pushes its toggle state at once.
 */
package com.lanrotro.ledlamppro.ui.fishTank

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentSlygdPaletteBinding
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.compose.components.PaletteTabItem
import com.lanrotro.ledlamppro.ui.compose.components.SLYGDPaletteTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SLYGDPaletteFragment : EngineFragment<FragmentSlygdPaletteBinding>(R.layout.fragment_slygd_palette) {

    companion object {
        private const val COLD_TAB_INDEX = 1
        private const val PALETTE_SEND_DELAY_MS = 200L

        fun newInstance(): SLYGDPaletteFragment = SLYGDPaletteFragment()
    }

    /**
     * Set on the first tap of the cold tab and never reset here, so only that first tap sends the
     * toggle state from the tab handler.
     */
    private var hasEnteredColdTab = false
    /**
     * Holds at most one pending send, and each new schedule cancels the last one, so quick
     * show/hide toggles don't stack sends.
     */
    private var paletteSendJob: Job? = null
    private val tabs = listOf<PaletteTabItem>(
        PaletteTabItem.Adjust,
        PaletteTabItem.Cold,
    )
    private val currentTab = MutableStateFlow(tabs.first().route)

    /**
     * The order must match tabs, because a tab's index is used directly as the pager position and
     * as the index into this list.
     */
    private val fragments: MutableList<Fragment> by lazy {
        mutableListOf(
            SLYGDRgbPaletteFragment.newInstance(),
            SLYGDColdLightFragment.newInstance(),
        )
    }

    override fun initView() {
        binding.tabRowCompose.setContent {
            ProTheme {
                SLYGDPaletteTabRow(
                    modifier = Modifier.padding(horizontal = 96.dp, vertical = 8.dp),
                    tabs = this@SLYGDPaletteFragment.tabs,
                    currentRoute = currentTab.collectAsState().value,
                    onTabSelected = { route ->
                        val tabIndex = tabs.indexOfFirst { it.route == route }
                        if (tabIndex >= 0) {
                            currentTab.value = route
                            binding.vpFragment.setCurrentItem(tabIndex)
                            // The cast relies on index 1 being the cold-light fragment, matching
                            // the Cold entry in tabs.
                            if (tabIndex == COLD_TAB_INDEX && !hasEnteredColdTab) {
                                hasEnteredColdTab = true
                                (fragments[tabIndex] as SLYGDColdLightFragment).sendCurrentToggleState()
                            }
                        }
                    },
                )
            }
        }
        binding.vpFragment.apply {
            adapter = VpFragmentAdapter(this@SLYGDPaletteFragment, fragments)
            // With the limit equal to the page count (2), both pages stay created while
            // off-screen.
            offscreenPageLimit = fragments.size
            isUserInputEnabled = false // 禁止左右滑动切换
            isSaveEnabled = false // 禁止保存当前页面状态
        }
        scheduleCurrentPaletteSend()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) scheduleCurrentPaletteSend()
    }

    override fun initData() {
    }

    private fun scheduleCurrentPaletteSend() {
        // viewLifecycleOwner throws without a view, and onHiddenChanged can arrive before or after
        // the view exists.
        if (view == null) return
        paletteSendJob?.cancel()
        paletteSendJob = viewLifecycleOwner.lifecycleScope.launch {
            val currentFragment = fragments.getOrNull(binding.vpFragment.currentItem)
            if (currentFragment is SLYGDColdLightFragment) {
                currentFragment.sendCurrentToggleState()
            }
            // If the user switches page within these 200 ms, the comparison below fails and the
            // old page sends nothing.
            delay(PALETTE_SEND_DELAY_MS)
            // Only send if the same page is still visible after the delay
            if (!isHidden && currentFragment == fragments.getOrNull(binding.vpFragment.currentItem)) {
                sendCurrentPaletteState(currentFragment)
            }
        }
    }

    private fun sendCurrentPaletteState(currentFragment: Fragment?) {
        // A null or any other fragment type matches no branch, so nothing is sent.
        when (currentFragment) {
            is SLYGDRgbPaletteFragment -> currentFragment.sendCurrentState()
            is SLYGDColdLightFragment -> currentFragment.sendCurrentState()
        }
    }

}
