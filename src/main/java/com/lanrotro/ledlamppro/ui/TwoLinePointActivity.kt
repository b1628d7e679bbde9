/*
 * Runs a five-tab control screen (palette, mode, carousel, rhythm, timing) for a two-line point
 * lamp, with the tabs chosen from a Compose bottom bar. Setting mCurrentTabIndex stores the index,
 * then hides every tab fragment in fl_container and shows the one at that position. Setting isOn
 * stores the power state, sends it through BleTDManager.setTLPOpen and refreshes the cover and
 * toolbar icons. isOnState is a separate flow that the bar observes, so the switch handler writes
 * both. initData selects tab 0 and then asks the shared view model to build its effect data list.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointBinding
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointBottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointControlBottomBar
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointCarouselFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointModeFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointPaletteFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointRhythmFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.fragment.TwoLinePointTimingFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import kotlinx.coroutines.flow.MutableStateFlow

class TwoLinePointActivity : BaseControlColorActivity<ActivityTwoLinePointBinding>(R.layout.activity_two_line_point) {

    /**
     * Created on first access, which happens in initData after tab 0 is already selected.
     */
    private val viewModel: TwoLinePointEffectDataViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            TwoLinePointEffectDataViewModel::class.java)
    }

    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * Created once and reused, so list positions 0..4 match the indexes set by the bottom bar
     * handler, and each fragment keeps its instance.
     */
    private val mTwoLinePointFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(
            TwoLinePointPaletteFragment.newInstance(),
            TwoLinePointModeFragment.newInstance(),
            TwoLinePointCarouselFragment.newInstance(),
            TwoLinePointRhythmFragment.newInstance(),
            TwoLinePointTimingFragment.newInstance()
        )
    }

    private val mCurrentFragmentList: List<Fragment>
        get() = mTwoLinePointFragmentList

    private val mFragmentManager: FragmentManager by lazy { supportFragmentManager }
    private val mCurrentBottomBarList: List<TwoLinePointBottomBarItem>
        get() = listOf(TwoLinePointBottomBarItem.Palette, TwoLinePointBottomBarItem.Mode, TwoLinePointBottomBarItem.Carousel, TwoLinePointBottomBarItem.Rhythm, TwoLinePointBottomBarItem.Timing)

    /**
     * Assignment drives the tab switch: the stored index is updated, the fragment is swapped and
     * the title refreshed, and only then is the field set.
     */
    private var mCurrentTabIndex = 0
        set(value) {
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }
        }

    /**
     * The getter ignores the backing field and always returns currentIsOn().
     */
    private var isOn = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            // The power command goes through setTLPOpen rather than open.
            BleTDManager.setTLPOpen(value)
            currentIsOnState()
            sendDatabaseHasChanged(this)
            field = value
        }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this@TwoLinePointActivity, LampWithDetailActivity::class.java, emptyArray())
        }
    }

    override fun initData() {
        super.initData()
        mCurrentTabIndex = 0
        viewModel.initEffectDataList()
    }

    override fun initView() {
        super.initView()
        setTwoLinerPointBgImage()

        isOnState.value = currentIsOn()
        mSubBinding.bottomBarCompose.setContent {
            TwoLinePointControlBottomBar(
                bottomBarList = mCurrentBottomBarList,
                switchOn = isOnState.collectAsState().value,
                switchOnChange = {
                    val currentIsOn = currentIsOn()
                    isOn = !currentIsOn
                    isOnState.value = !currentIsOn
                },
            ) { item ->
                when (item) {
                    TwoLinePointBottomBarItem.Palette.route -> mCurrentTabIndex = 0
                    TwoLinePointBottomBarItem.Mode.route -> mCurrentTabIndex = 1
                    TwoLinePointBottomBarItem.Carousel.route -> mCurrentTabIndex = 2
                    TwoLinePointBottomBarItem.Rhythm.route -> mCurrentTabIndex = 3
                    // Example: tapping Timing sets index 4, which shows
                    // TwoLinePointTimingFragment.
                    TwoLinePointBottomBarItem.Timing.route -> mCurrentTabIndex = 4
                }
            }
        }
        currentIsOnState()
    }

    private fun currentIsOnState() {
        // The cover becomes visible only when the lamp is off; otherwise it is removed from
        // layout.
        mSubBinding.ivCover.visibility = if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        // Both toolbar icons are fixed drawables and are set again on every power change.
        binding.includeToolbar.ivLeft.setImageResource(R.drawable.ic_t_back)
        binding.includeToolbar.ivRight.setImageResource(R.drawable.ic_t_edit)
    }

    private fun changeIndex(type: Int) {
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)
        // Any type outside 0..4 makes this lookup throw.
        val foregroundFragment = mCurrentFragmentList[type]
        // Adds on first display only; later calls just show the existing fragment.
        if (!foregroundFragment.isAdded) {
            ftn.add(R.id.fl_container, foregroundFragment)
        }
        ftn.show(foregroundFragment)
        // Runs the transaction immediately, tolerating a state that has already been saved.
        ftn.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()
    }

    override fun navigationTitle(): String {
        currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        mCurrentFragmentList.forEach { ftn.hide(it) }
    }

    override fun onUpdateGroupList() {
        super.onUpdateGroupList()
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)
        ftn.commitNowAllowingStateLoss()
        // Returns to tab 0 without the mCurrentTabIndex setter, so the stored tab index keeps its
        // previous value.
        changeIndex(0)
    }

    override fun applyEffect() {
    }
}
