/*
 * Shows the copper wire light modes on five pages of a ViewPager2, with a Compose tab row to
 * switch between them. initView first sorts the LPCopperWireMode entries by position into the
 * modes map, keyed 0 to 4. Only then does it pass that map to CopperWireViewPage2Adapter. Pages
 * change only when a tab is clicked, because swiping is turned off.
 */
package com.lanrotro.ledlamppro.ui.copperWire

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentCopperWireModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.ScrollableTextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.copperWire.adapter.CopperWireViewPage2Adapter
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.view.copperWire.LPCopperWireMode

class CopperWireModeFragment : EngineFragment<FragmentCopperWireModeBinding>(R.layout.fragment_copper_wire_mode) {

    /**
     * Maps a page index from 0 to 4 to that page's modes; each call to lpCopperWireModeData writes
     * over the same five keys.
     */
    private val modes: MutableMap<Int, Array<LPCopperWireMode>> = mutableMapOf()

    companion object {
        fun newInstance(): CopperWireModeFragment = CopperWireModeFragment()
    }

    /**
     * Builds a new list from the tab name array resource on every call; its size sets the page
     * limit and its items become the tab labels.
     */
    private fun getTabTitle(): List<Int> {
        return R.array.copper_wire_mode_tab_name_array.drawables().toMutableList()
    }

    override fun initView() {
        lpCopperWireModeData()

        // Setting the limit to the tab count keeps every page alive once it is created, so
        // switching tabs does not rebuild pages.
        binding.vpFragment.offscreenPageLimit = getTabTitle().size
        binding.vpFragment.adapter = CopperWireViewPage2Adapter(modes)
        // Swiping is turned off, so the shown page is always the one whose tab was last clicked.
        binding.vpFragment.isUserInputEnabled = false

        binding.tabRowCompose.setContent {

            ProTheme {
                ScrollableTextTabRow(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    tabList = getTabTitle(),
                    onClick = {
                        binding.vpFragment.setCurrentItem(it)
                    }
                )
            }
        }
    }

    // Splits all modes into the five tab groups (mode 0 plus 12..39, 40..65, 66..78, 79..104, 105..117)
    private fun lpCopperWireModeData() {
        // Entries are picked by ordinal, so the enum needs at least 118 entries or an
        // out-of-bounds error is thrown; entries 1 to 11 and any past 117 go on no page.
        val mode = LPCopperWireMode.entries.toTypedArray()

        val modeSection1: MutableList<LPCopperWireMode> = mutableListOf()
        val modeSection2: MutableList<LPCopperWireMode> = mutableListOf()
        val modeSection3: MutableList<LPCopperWireMode> = mutableListOf()
        val modeSection4: MutableList<LPCopperWireMode> = mutableListOf()
        val modeSection5: MutableList<LPCopperWireMode> = mutableListOf()

        modeSection1.add(mode[0])
        for (i in 12..39) {
            modeSection1.add(mode[i])
        }
        for (i in 40..65) {
            modeSection2.add(mode[i])
        }
        for (i in 66..78) {
            modeSection3.add(mode[i])
        }
        for (i in 79..104) {
            modeSection4.add(mode[i])
        }
        for (i in 105..117) {
            modeSection5.add(mode[i])
        }

        modes[0] = modeSection1.toTypedArray()
        modes[1] = modeSection2.toTypedArray()
        modes[2] = modeSection3.toTypedArray()
        modes[3] = modeSection4.toTypedArray()
        modes[4] = modeSection5.toTypedArray()
    }

    override fun initData() {

    }
}
