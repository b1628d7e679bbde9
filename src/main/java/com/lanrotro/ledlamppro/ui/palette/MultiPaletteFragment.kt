/*
 * Chooses a set of palette tabs and matching child pages from the current device type, and shows
 * them as a Compose tab row above a ViewPager2 that cannot be swiped, so pages change only through
 * tab taps or the TV preselection in initView. The tab list and the fragment list for a device
 * type are paired by index, so the tab index is used directly as the page index. curTab holds the
 * selected route and is shared by the tab row, which redraws from it, and by the code that moves
 * the pager.
 */
package com.lanrotro.ledlamppro.ui.palette

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentMultiPaletteBinding
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.compose.components.PaletteTabItem
import com.lanrotro.ledlamppro.ui.compose.components.PaletteTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.isELKBLEDCTM
import com.lanrotro.ledlamppro.util.isMELKOA10CT
import com.lanrotro.ledlamppro.util.isMELKSSGC
import com.lanrotro.ledlamppro.util.isTvLight
import kotlinx.coroutines.flow.MutableStateFlow

class MultiPaletteFragment : EngineFragment<FragmentMultiPaletteBinding>(R.layout.fragment_multi_palette) {

    companion object {
        fun newInstance(): MultiPaletteFragment {
            return MultiPaletteFragment()
        }
    }

    /**
     * Four tabs paired by position with wuLuFragments, so both lists must keep the same order and
     * length.
     */
    private val wuLuTabList: List<PaletteTabItem> = listOf(
        PaletteTabItem.Colorful,
        PaletteTabItem.ColdAndWarm,
        PaletteTabItem.Warm,
        PaletteTabItem.Cold
    )

    /**
     * Lazy, so only the fragment list for the current device type is built, when initView first
     * passes it to the adapter.
     */
    private val wuLuFragments by lazy {
        mutableListOf<Fragment>(
            ColorfulLightFragment.newInstance(),
            ColdAndWarmFragment.newInstance(),
            WarmLightFragment.newInstance(),
            ColdLightFragment.newInstance()
        )
    }

    /**
     * The second tab is picked once, at construction, and MELKSSGC is checked before the other
     * models, so a device matching several checks gets NightLight.
     */
    private val siLuTabList: List<PaletteTabItem> =
        listOf(
            PaletteTabItem.Colorful,
            when {
                isMELKSSGC() -> PaletteTabItem.NightLight
                isELKBLEDCTM() || isMELKOA10CT() -> PaletteTabItem.Warm
                isTvLight() -> PaletteTabItem.Tv
                else -> PaletteTabItem.Cold
            }
        )

    /**
     * The second page must match the second tab of siLuTabList: NightLight and Warm both map to
     * WColdLightFragment, Tv to TvLightFragment, and Cold to ColdLightFragment.
     */
    private val siLuFragments by lazy {
        mutableListOf<Fragment>(
            ColorfulLightFragment.newInstance(),
            when {
                isMELKSSGC() || isELKBLEDCTM() || isMELKOA10CT() -> WColdLightFragment.newInstance()
                isTvLight() -> TvLightFragment.newInstance()
                else -> ColdLightFragment.newInstance()
            }
        )
    }

    private val twoWayTabList: List<PaletteTabItem> = listOf(
        PaletteTabItem.ColdAndWarm,
        PaletteTabItem.Warm,
        PaletteTabItem.Cold
    )
    private val twoWayFragments by lazy {
        mutableListOf<Fragment>(
            ColdAndWarmFragment.newInstance(),
            WarmLightFragment.newInstance(),
            ColdLightFragment.newInstance()
        )
    }

    /**
     * Set while properties are initialised, so it must stay below the tab list declarations that
     * getCurrentTabList reads; it starts on the first tab, for example Colorful for COLORFUL_WCT.
     */
    val curTab: MutableStateFlow<String> =
        MutableStateFlow(getCurrentTabList()[0].route)

    /**
     * Any device type not listed falls back to the two-way tabs, in step with getCurrentFragments.
     */
    fun getCurrentTabList(): List<PaletteTabItem> {
        return when (getCurrentDeviceType()) {
            AppConstant.BleDeviceType.WAY2 -> twoWayTabList
            AppConstant.BleDeviceType.COLORFUL_WCT, AppConstant.BleDeviceType.SYMPHONY_WCT -> wuLuTabList
            AppConstant.BleDeviceType.COLORFUL_W, AppConstant.BleDeviceType.SYMPHONY_W, AppConstant.BleDeviceType.TV_LIGHT -> siLuTabList
            else -> twoWayTabList
        }
    }

    /**
     * Must map device types exactly as getCurrentTabList does, or tab indexes would open the wrong
     * page.
     */
    private fun getCurrentFragments(): MutableList<Fragment> {
        return when (getCurrentDeviceType()) {
            AppConstant.BleDeviceType.WAY2 -> twoWayFragments
            AppConstant.BleDeviceType.COLORFUL_WCT, AppConstant.BleDeviceType.SYMPHONY_WCT -> wuLuFragments
            AppConstant.BleDeviceType.COLORFUL_W, AppConstant.BleDeviceType.SYMPHONY_W, AppConstant.BleDeviceType.TV_LIGHT -> siLuFragments
            else -> twoWayFragments
        }
    }

    /**
     * Reads the device type again on every call rather than caching it.
     */
    private fun getCurrentDeviceType(): AppConstant.BleDeviceType {
        return currentDeviceType()
    }

    override fun initView() {
        binding.tabRowCompose.setContent {
            ProTheme {
                PaletteTabRow(
                    modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                    tabList = getCurrentTabList(),
                    route = curTab.collectAsState().value,
                    switchBarChange = { route ->
                        getCurrentTabList().forEachIndexed { index, item ->
                            if (item.route == route) {
                                binding.vpFragment.currentItem = index
                                // Updating curTab after the pager makes the tab row recompose with
                                // the new selection.
                                curTab.value = route
                            }
                        }
                    }
                )
            }
        }

        val vpFragmentAdapter = VpFragmentAdapter(this, getCurrentFragments())
        // Each limit equals the page count of its group (4, 2 or 3), so every page stays alive
        // while tabs switch.
        val offscreenPageLimit =
            when (getCurrentDeviceType()) {
                AppConstant.BleDeviceType.COLORFUL_WCT, AppConstant.BleDeviceType.SYMPHONY_WCT -> 4
                AppConstant.BleDeviceType.COLORFUL_W, AppConstant.BleDeviceType.SYMPHONY_W, AppConstant.BleDeviceType.TV_LIGHT -> 2
                else -> 3
            }
        binding.vpFragment.offscreenPageLimit = offscreenPageLimit
        binding.vpFragment.adapter = vpFragmentAdapter
        // Swiping is off so the pager can never move without curTab being updated too.
        binding.vpFragment.isUserInputEnabled = false
        // The pager does not save or restore its own state, so after recreation it starts from the
        // first page, matching curTab's initial value.
        binding.vpFragment.isSaveEnabled = false
        // For a TV light the Tv tab is preselected: with TV_LIGHT the list is [Colorful, Tv], so
        // the pager jumps to index 1; if the list has no Tv tab, nothing changes.
        if (isTvLight()) {
            getCurrentTabList().forEachIndexed { index, item ->
                if (item.route == PaletteTabItem.Tv.route) {
                    binding.vpFragment.currentItem = index
                    curTab.value = item.route
                }
            }
        }
    }

    override fun initData() {

    }


}
