/*
 * Hosts two rhythm pages, the music page and the phone-microphone page, in a ViewPager2 with a tab
 * strip above it. initView builds the page list and the title list in the same order, then wires
 * the tab strip to the pager. Tapping a title moves the pager, and each page change is passed to a
 * helper that animates the indicator line. Show and hide events from the parent go on to whichever
 * child page is current.
 */
package com.lanrotro.ledlamppro.ui.bulb

import android.content.Context
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentRhythmBinding
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.string
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class BCRhythmFragment : EngineFragment<FragmentRhythmBinding>(R.layout.fragment_rhythm) {
    companion object {
        fun newInstance() = BCRhythmFragment()
    }

    private var tabTitles: List<String> = arrayListOf()
    private lateinit var fragments: MutableList<Fragment>

    override fun initView() {
        fragments = mutableListOf(
            BCMusicFragment.newInstance(),
            BCMicFragment.newInstance()
        )

        val vpFragmentAdapter = VpFragmentAdapter(this, fragments)
        binding.run {
            // With the limit equal to the page count (2), both pages stay alive while the other
            // one is shown, so neither is torn down on a swipe.
            vpFragment.offscreenPageLimit = fragments.size // 设置缓存
            vpFragment.adapter = vpFragmentAdapter
        }

        // Title order must match the fragments list, since the tab at position i selects page i.
        // The list is filled before initMagicIndicator runs because the navigator adapter reads it
        // for its count and texts.
        tabTitles = mutableListOf(
            string(R.string.common_rhythm_tab_music),
            string(R.string.common_rhythm_tab_phone_mic)
        )

        initMagicIndicator()
    }

    /**
     * 初始化菜单指示类
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        // Adjust mode together with the weight of 1 from getTitleWeight splits the strip width
        // equally between the two titles.
        commonNavigator.isAdjustMode = true // 令每个标题所占空间一样
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context).apply {
                    normalColor = color(context, R.color.colorAAAAAA)
                    selectedColor = color(context, R.color.colorFFD306)
                    text = tabTitles[index]
                    setOnClickListener {
                        // Changing the current item fires onPageSelected below, which then moves
                        // the indicator, so a tap and a swipe take the same path.
                        binding.vpFragment.currentItem = index
                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed 15 dp width set next, rather than
                    // sizing it to the title text.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setLineWidth(getDp(15f))

                    setColors(color(context, R.color.colorFFD306))
                }
            }

            override fun getTitleWeight(context: Context?, index: Int): Float {
                return 1f
            }
        }

        binding.magic.navigator = commonNavigator
        // 设置指示相关监听器及抖动效果
        val helper = FragmentContainerHelper(binding.magic)
        helper.setInterpolator(OvershootInterpolator(2.0f)) // 抖动效果
        helper.setDuration(300)
        // Only page selection is passed on. The indicator therefore jumps to the new tab with the
        // 300 ms overshoot animation once a page is selected, instead of following the swipe
        // offset.
        binding.vpFragment.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                helper.handlePageSelected(position)
            }
        })
    }

    /**
     * 传递隐藏显示事件
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        currentFragment()?.onHiddenChanged(hidden)
    }

    /**
     * 获取当前fragment
     */
    private fun currentFragment(): Fragment? {
        val fm: FragmentManager = childFragmentManager
        // The lookup depends on children being tagged "f" plus their position, which is the naming
        // ViewPager2's FragmentStateAdapter uses when item ids equal positions. It returns null
        // when that page has not been created yet, and the hidden event is then dropped.
        return fm.findFragmentByTag("f" + binding.vpFragment.currentItem)
    }

    override fun initData() {
    }

}
