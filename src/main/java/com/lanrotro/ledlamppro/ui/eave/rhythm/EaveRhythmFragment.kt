/*
 * Hosts a three-page rhythm screen for music, phone mic and mic in a pager that only a Compose tab
 * row can move. Selecting a tab maps its route to an index, turns the pager to that page, records
 * it in curTabIndex and publishes it through an activity-scoped EaveRhythmViewModel. Each child
 * fragment gets a listener through which it can ask for the pager's current page and the pause
 * flag.
 */
package com.lanrotro.ledlamppro.ui.eave.rhythm

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentEaveRhythmBinding
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.compose.components.RhythmTabItemV5
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener

class EaveRhythmFragment : EngineFragment<FragmentEaveRhythmBinding>(R.layout.fragment_eave_rhythm) {

    companion object {
        fun newInstance(): EaveRhythmFragment {
            return EaveRhythmFragment()
        }
    }

    var curTabIndex = 0

    /**
     * Scoped to the activity, so other fragments of that activity obtain the same instance and see
     * the page changes.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity())[EaveRhythmViewModel::class.java] }

    /**
     * Builds fresh fragment instances on every access. Their order must match tabRowList, because
     * a tab's index selects the page here.
     */
    private val fragments: MutableList<Fragment>
        get() {
            return mutableListOf(
                EaveMusicFragment.newInstance().setOnPageTabSelectItemListener(onPageTabSelectItemListener),
                EavePhoneMicFragment.newInstance(true).setOnPageTabSelectItemListener(onPageTabSelectItemListener),
                EaveMicFragment.newInstance().setOnPageTabSelectItemListener(onPageTabSelectItemListener),
            )
        }

    private val onPageTabSelectItemListener: OnPageTabSelectItemListener
        get() = object : OnPageTabSelectItemListener {
            override fun currentItem(): Int {
                // Needs the view to exist, since binding is forced non-null.
                return binding!!.rhythmPager.currentItem
            }

            override fun isPauseMic(): Boolean {
                return isPauseMic
            }
        }

    private var isPauseMic = false

    private val tabRowList: MutableList<RhythmTabItemV5>
        get() {
            return mutableListOf(
                RhythmTabItemV5.Music,
                RhythmTabItemV5.Phone,
                RhythmTabItemV5.Mic,
            )
        }

    override fun initView() {
        binding!!.rhythmPager.adapter = VpFragmentAdapter(this, fragments)
        // Swiping is turned off, so pages change only through the tab row.
        binding!!.rhythmPager.isUserInputEnabled = false
        binding!!.rhythmPager.isSaveEnabled = false

        binding!!.tabRowCompose.setContent {
            ProTheme {
                EaveRhythmTabRow(
                    Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                    tabRowList
                ) {
                    // The route from the tab row is matched against each item. For example, the
                    // Phone item's route yields index 1, which is the phone mic page.
                    tabRowList.forEachIndexed { index, item ->
                        if (item.route == it) {
                            binding!!.rhythmPager.setCurrentItem(index)
                            curTabIndex = index
                            viewModel.changePage(index)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {}

}
