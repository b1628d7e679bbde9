/*
 * Hosts two mode pages in a pager that changes page only through a composed tab row, with shared
 * speed and brightness sliders below it. Slider moves update local Compose state and are sent
 * straight to BleTDManager. When the partition check passes, a two-area group selector is shown.
 * Its checked state is read from GroupNumberManager when the view is set up and each time the
 * fragment is shown again, and written back to GroupNumberManager on every tap.
 */
package com.lanrotro.ledlamppro.ui.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.data.GroupNumberManager
import com.lanrotro.ledlamppro.databinding.FragmentTwoInOneModeBinding
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.colorful.CFModeFragment
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.symphony.SYModeFragment
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.isSupportedCarPartition

class TwoInOneModeFragment :
    EngineFragment<FragmentTwoInOneModeBinding>(R.layout.fragment_two_in_one_mode) {

    override fun initView() {
        val fragmentAdapter = VpFragmentAdapter(this, fragments)
        binding.vpFragment.apply {
            // A limit of 4 is more than the two pages, so once a page has been created it is kept
            // while the user switches tabs.
            offscreenPageLimit = 4
            adapter = fragmentAdapter
            // Swiping is turned off, so the tab callback below is the only way the page changes.
            isUserInputEnabled = false
            isSaveEnabled = false
        }
        binding.tabRowCompose.setContent {
            ProTheme {
                TextTabRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    tabList = tabTextArray.toList()
                ) {
                    // The tab index is used directly as the page index, so tab 0 shows the first
                    // fragment in the list and tab 1 shows the second.
                    binding.vpFragment.currentItem = it
                    if (isTwoInOnePartition) {
                        // The group selector only applies to the first tab; keep its space reserved otherwise
                        binding.llGroupNumber.isInvisible = it != 0
                    }
                }
            }
        }
        binding.speedAndBrightnessCompose.setContent {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // Each bar reads its value from a MutableIntState, so setting the state recomposes
                // the bar. The float progress is truncated by toInt before it is stored and sent,
                // so 57.9 becomes 57.
                SpeedProgressBar(currentProgress = speed.intValue) {
                    speed.intValue = it.toInt()
                    BleTDManager.setSpeed(speed.intValue)
                }
                Spacer(modifier = Modifier.height(20.dp))
                BrightnessProgressBar(currentProgress = brightness.intValue) {
                    brightness.intValue = it.toInt()
                    BleTDManager.setBrightness(brightness.intValue)
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        // If the partition is not supported, the selector is never shown, and the tab callback
        // leaves it alone.
        binding.llGroupNumber.isVisible = isTwoInOnePartition
        // The icon and the label of each area always share one selected state, taken from
        // GroupNumberManager.
        binding.ivOneArea.isSelected = GroupNumberManager.isCentralSelected()
        binding.tvOneArea.isSelected = GroupNumberManager.isCentralSelected()
        binding.ivTwoArea.isSelected = GroupNumberManager.isDoorsSelected()
        binding.tvTwoArea.isSelected = GroupNumberManager.isDoorsSelected()

        initListener()
    }

    override fun initData() {

    }

    private fun initListener() {
        binding.llOneArea.setOnClickListener {
            // The icon's current state is what gets flipped. For example, if it is selected, the
            // icon and label become unselected and setCentralSelected(false) is called.
            val isOneAreaSelected = binding.ivOneArea.isSelected
            binding.ivOneArea.isSelected = !isOneAreaSelected
            binding.tvOneArea.isSelected = !isOneAreaSelected
            GroupNumberManager.setCentralSelected(!isOneAreaSelected)
        }
        binding.llTwoArea.setOnClickListener {
            val isTwoAreaSelected = binding.ivTwoArea.isSelected
            binding.ivTwoArea.isSelected = !isTwoAreaSelected
            binding.tvTwoArea.isSelected = !isTwoAreaSelected
            GroupNumberManager.setDoorsSelected(!isTwoAreaSelected)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-reads GroupNumberManager when the fragment is shown again, so the selector picks up
        // any change made while it was hidden.
        if (!hidden && isTwoInOnePartition) {
            binding.ivOneArea.isSelected = GroupNumberManager.isCentralSelected()
            binding.tvOneArea.isSelected = GroupNumberManager.isCentralSelected()
            binding.ivTwoArea.isSelected = GroupNumberManager.isDoorsSelected()
            binding.tvTwoArea.isSelected = GroupNumberManager.isDoorsSelected()
        }
    }

    /**
     * The order of this list must match the order of the tab labels, because tab indices map
     * directly to page indices.
     */
    private val fragments by lazy {
        mutableListOf<Fragment>(
            CFModeFragment.newInstance(),
            SYModeFragment.newInstance()
        )
    }

    /**
     * Speed and brightness both start at 100 for each new fragment instance; they are not read
     * back from the device.
     */
    private val speed: MutableIntState = mutableIntStateOf(100)

    private val brightness: MutableIntState = mutableIntStateOf(100)

    private val tabTextArray by lazy {
        drawables(R.array.two_in_one_mode_tab_array)
    }

    /**
     * The partition check runs once, when the fragment is constructed.
     */
    private val isTwoInOnePartition = isSupportedCarPartition()

    companion object {
        fun newInstance(): TwoInOneModeFragment {
            return TwoInOneModeFragment()
        }
    }
}
