/*
 * Builds a rhythm screen: a three-page pager that only a Compose tab row can switch, and a
 * four-column grid of six built-in effects. Each pager page gets a listener that reads the pager's
 * current item and this fragment's mic-pause flag at call time, so a page can tell whether it is
 * the one on screen. Tapping an effect marks it selected and writes its position to an
 * activity-scoped view model. Any fragment that gets the view model from the same activity sees
 * that value.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.fragment

import android.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointRhythmBinding
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointRhythmTabItem
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointRhythmTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.ui.twolinepoint.adapter.TwoLinePointBuildInEffectAdapter
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointBuildInEffectModel
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.util.string
import com.drake.engine.base.EngineFragment

class TwoLinePointRhythmFragment :
    EngineFragment<FragmentTwoLinePointRhythmBinding>(R.layout.fragment_two_line_point_rhythm) {

    /**
     * Index of the tab last picked in the tab row. It starts at 0 to match the pager's first page,
     * and only switchBarChange updates it.
     */
    var curTabIndex = 0
    /**
     * Starts false. Pages read it through their listener's isPauseMic.
     */
    private var isPauseMic = false

    /**
     * Scoped to the activity, so it can only be read while the fragment is attached. Its first use
     * is in the effect click handler.
     */
    private val viewModel: TwoLinePointEffectDataViewModel by lazy {
        ViewModelProvider(requireActivity())[TwoLinePointEffectDataViewModel::class.java]
    }

    private val effectAdapter = TwoLinePointBuildInEffectAdapter()

    /**
     * The page order must match getTabRowList: 0 is music, 1 is the phone page (true) and 2 is the
     * mic page (false). The tab handler uses a tab's position in that list as the pager index.
     */
    private fun getFragments(): MutableList<Fragment> {
        val tagFragmentArray: MutableList<Fragment> = ArrayList()
        tagFragmentArray.add(
            TwoLinePointMusicFragment.newInstance()
                .setOnPageTabSelectItemListener(object : OnPageTabSelectItemListener {
                    // Reads the pager when called, not when the listener is built, so the answer
                    // follows every tab switch.
                    override fun currentItem(): Int {
                        return binding.rhythmPager.currentItem
                    }

                    override fun isPauseMic(): Boolean {
                        return this@TwoLinePointRhythmFragment.isPauseMic
                    }
                })
        )
        tagFragmentArray.add(
            TwoLinePointPhoneMicFragment.newInstance(true)
                .setOnPageTabSelectItemListener(object : OnPageTabSelectItemListener {
                    override fun currentItem(): Int {
                        return binding.rhythmPager.currentItem
                    }

                    override fun isPauseMic(): Boolean {
                        return this@TwoLinePointRhythmFragment.isPauseMic
                    }
                })
        )
        tagFragmentArray.add(
            TwoLinePointPhoneMicFragment.newInstance(false)
                .setOnPageTabSelectItemListener(object : OnPageTabSelectItemListener {
                    override fun currentItem(): Int {
                        return binding.rhythmPager.currentItem
                    }

                    override fun isPauseMic(): Boolean {
                        return this@TwoLinePointRhythmFragment.isPauseMic
                    }
                })
        )
        return tagFragmentArray
    }

    /**
     * Returns a new list on each call. Its order decides which pager index each tab route maps to.
     */
    fun getTabRowList() = mutableListOf(
        TwoLinePointRhythmTabItem.Music,
        TwoLinePointRhythmTabItem.Phone,
        TwoLinePointRhythmTabItem.Mic,
    )

    /**
     * Six effects at positions 0 to 5. Each position becomes the micModeIndex value, so tapping
     * the flow effect sets 2.
     */
    private fun getEffectData(): MutableList<TwoLinePointBuildInEffectModel> {
        val list: MutableList<TwoLinePointBuildInEffectModel> = ArrayList()
        list.add(
            TwoLinePointBuildInEffectModel(
                string(R.string.twoline_buildin_effect_breath),
                R.mipmap.effect_breath,
                Color.parseColor("#A6D6CA")
            )
        )
        list.add(
            TwoLinePointBuildInEffectModel(
                string(R.string.twoline_buildin_effect_happy),
                R.mipmap.effect_happy,
                Color.parseColor("#CD91CE")
            )
        )
        list.add(
            TwoLinePointBuildInEffectModel(
                string(R.string.twoline_buildin_effect_flow),
                R.mipmap.effect_flow,
                Color.parseColor("#9CB6D6")
            )
        )
        list.add(
            TwoLinePointBuildInEffectModel(
                string(R.string.twoline_buildin_effect_light),
                R.mipmap.effect_light,
                Color.parseColor("#E8CFA3")
            )
        )
        list.add(
            TwoLinePointBuildInEffectModel(
                string(R.string.twoline_buildin_effect_releax),
                R.mipmap.effect_releax,
                Color.parseColor("#BBB08E")
            )
        )
        list.add(
            TwoLinePointBuildInEffectModel(
                string(R.string.twoline_buildin_effect_lively),
                R.mipmap.effect_lively,
                Color.parseColor("#A7C2A1")
            )
        )
        return list
    }

    override fun initView() {
        binding.rhythmPager.adapter = VpFragmentAdapter(this, getFragments())
        // Swiping is off, so pages change only through the tab row. This keeps curTabIndex equal
        // to the pager's page.
        binding.rhythmPager.isUserInputEnabled = false
        // The pager does not restore its last page when recreated. This matches curTabIndex
        // starting again at 0.
        binding.rhythmPager.setSaveEnabled(false)

        binding.tabRowCompose.setContent {
            ProTheme {
                TwoLinePointRhythmTabRow(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 10.dp,
                        end = 16.dp
                    ), tabList = getTabRowList(),
                    switchBarChange = { tabRoute ->
                        getTabRowList().forEachIndexed { index, tab ->
                            if (tab.route == tabRoute) {
                                // The loop scans every tab and takes the index whose route
                                // matches. For example, the Mic route matches at index 2 and shows
                                // the third page.
                                binding.rhythmPager.currentItem = index
                                curTabIndex = index
                            }
                        }
                    }
                )
            }
        }

        // With four columns, the six effects fill one row of four and one row of two.
        binding.effectRv.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.effectRv.adapter = effectAdapter
        effectAdapter.setNewData(getEffectData())
        // Highlights the first effect at start. micModeIndex is only written once the user taps an
        // item.
        effectAdapter.selectedIndex = 0
        effectAdapter.setOnItemClickListener { adapter, view, position ->
            effectAdapter.selectedIndex = position
            viewModel.micModeIndex.value = position
        }
    }

    override fun initData() {

    }

    /**
     * The fragment takes no arguments, so newInstance only calls the constructor.
     */
    companion object {
        fun newInstance(): TwoLinePointRhythmFragment {
            return TwoLinePointRhythmFragment()
        }
    }

}
