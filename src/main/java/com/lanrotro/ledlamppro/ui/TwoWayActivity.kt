/*
 * Hosts the control screen for a two-way lamp: a Compose bottom bar picks a tab, and each tab
 * shows one fragment in a shared container. The fragment set depends on the persisted two-way type
 * and on mic support, and the tab index and on/off state are also persisted through util helpers.
 * Setting mCurrentTabIndex stores the index and swaps the visible fragment in one step. Setting
 * isOn sends the state over BLE, redraws the cover and broadcasts the change, while isOnState
 * carries it into Compose. onUpdateGroupList re-reads type and mic support and returns to the
 * first tab.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.AppConstant.TwoWayType
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityTwoWayBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.mic.WayMicFragment
import com.lanrotro.ledlamppro.ui.mode.TwoWayModeFragment
import com.lanrotro.ledlamppro.ui.palette.ColdAndWarmFragment
import com.lanrotro.ledlamppro.ui.palette.MultiPaletteFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.currentTwoWayType
import com.lanrotro.ledlamppro.util.isSupportedMic
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.internalStartActivity
import kotlinx.coroutines.flow.MutableStateFlow

class TwoWayActivity : BaseControlColorActivity<ActivityTwoWayBinding>(R.layout.activity_two_way) {

    /**
     * The setter persists the index and shows the matching fragment before storing it, so every
     * tab switch goes through changeIndex under the activity lock.
     */
    private var mCurrentTabIndex: Int = 0
        set(value) {
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }
        }
    /**
     * Feeds the bottom bar's switch, because the isOn getter emits nothing; it must be set
     * wherever isOn changes.
     */
    private val isOnState = MutableStateFlow(currentIsOn())
    /**
     * Reads always come from the persisted value, so the backing field only records the last
     * write.
     */
    private var isOn = true
        get() {
            return currentIsOn()
        }
        set(value) {
            updateCurrentIsOn(value)
            // Sends the new state to the device before updating the cover and broadcasting to
            // other listeners.
            BleTDManager.open(value)
            currentIsOnState()
            sendDatabaseHasChanged()
            sendIsOnChanged()
            field = value
        }

    /**
     * Recomputed on each access, so it follows mCurrentTwoWayType and mCurrentIsSupportMic after
     * onUpdateGroupList changes them. Only NORMAL with mic support gives four fragments; the other
     * cases give three.
     */
    private val mFragmentList: List<Fragment>
        get() {
            return when (mCurrentTwoWayType) {
                TwoWayType.NORMAL -> {
                    if (mCurrentIsSupportMic) mNormalMicTwoWayFragmentList else mNormalTwoWayFragmentList
                }
                TwoWayType.BULB -> mBulbTwoWayFragmentList
                TwoWayType.HIGH_VOLTAGE -> mHighVoltageTwoWayFragmentList
            }
        }

    private var mCurrentTwoWayType = currentTwoWayType()
    private var mCurrentIsSupportMic = isSupportedMic()

    /**
     * Tab order must match the fragment list order, because the route-to-index mapping below
     * relies on it.
     */
    private val bottomBarList = mutableListOf<BottomBarItem>(
        BottomBarItem.Palette,
        BottomBarItem.Mode,
        BottomBarItem.Timing,
    )

    private val mFragmentManager by lazy { supportFragmentManager }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java, emptyArray())
        }
    }

    override fun initData() {
        super.initData()
        mCurrentTabIndex = 0
    }

    override fun initView() {
        super.initView()
        // Runs the isOn setter with the stored value, so the device, cover and listeners match
        // persisted state on start.
        isOn = currentIsOn()

        when (mCurrentTwoWayType) {
            TwoWayType.NORMAL -> {

            }
            TwoWayType.BULB -> {
                bottomBarList.remove(BottomBarItem.Mode)
                // For BULB the order becomes Palette, Scene, Timing.
                bottomBarList.add(1, BottomBarItem.Scene)
            }
            TwoWayType.HIGH_VOLTAGE -> {

            }
        }

        isOnState.value = isOn

        //  if support Mic add Rhythm Tab
        if (mCurrentIsSupportMic) {
            // With mic support the order becomes Palette, Rhythm, Mode, Timing.
            bottomBarList.add(1, BottomBarItem.Rhythm)
        }

        mSubBinding.bottomBarCompose.setContent {
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                isOn = isOnState.collectAsState().value,
                switchBarChange = { route ->

                    when (route) {
                        BottomBarItem.Palette.route -> mCurrentTabIndex = 0
                        BottomBarItem.Rhythm.route -> mCurrentTabIndex = 1
                        BottomBarItem.Mode.route,
                        BottomBarItem.Scene.route,
                        -> mCurrentTabIndex = if (mCurrentIsSupportMic) 2 else 1

                        BottomBarItem.Timing.route -> mCurrentTabIndex =
                            if (mCurrentIsSupportMic) 3 else 2
                    }
                },
                switchOnChange = {
                    val on = currentIsOn()
                    isOn = !on
                    isOnState.value = !on
                }
            )
        }
    }

    private fun currentIsOnState() {
        // The cover is visible only while the lamp is off.
        mSubBinding.ivCover.visibility = if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
        val flags = binding.includeToolbar.ivRight
        flags.visibility = View.VISIBLE
        binding.includeToolbar.ivRight.setImageResource(getResource(R.attr.edit))
    }

    private fun changeIndex(type: Int) {
        // Hides every fragment of the current list first, so only the chosen one is visible
        // afterwards.
        val ft = mFragmentManager.beginTransaction()
        hideFragment(ft)
        val fragment = mFragmentList[type]

        // A fragment is added to the container only once and is shown or hidden after that.
        if (!fragment.isAdded) {
            ft.add(R.id.fl_container, fragment)
        }
        ft.show(fragment)

        // Commits at once, even after state save, so the title set next matches the fragment now
        // shown.
        ft.commitNowAllowingStateLoss()

        binding.includeToolbar.tvTitle.text = navigationTitle()
    }

    override fun navigationTitle(): String {
        if ((!mCurrentIsSupportMic || currentTabIndex() != 3) && !mCurrentIsSupportMic) {
            currentTabIndex()
        }
        return super.navigationTitle()
    }

    override fun onResume() {
        super.onResume()
        // Shows the persisted tab again when the screen returns, without going through the
        // mCurrentTabIndex setter.
        changeIndex(currentTabIndex())
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        for (fragment in mFragmentList) {
            ftn.hide(fragment)
        }
    }

    override fun onUpdateGroupList() {
        super.onUpdateGroupList()

        // Hides fragments while mFragmentList still points to the old list; after the fields below
        // change, it would resolve to a different list.
        val ft = mFragmentManager.beginTransaction()
        hideFragment(ft)
        ft.commitNowAllowingStateLoss()

        mCurrentTwoWayType = currentTwoWayType()
        mCurrentIsSupportMic = isSupportedMic()

        // Shows the first fragment of the newly selected list.
        mCurrentTabIndex = 0
    }

    /**
     * Each list creates its own fragment instances lazily on first use, so one Fragment object
     * never appears in two lists.
     */
    private val mNormalTwoWayFragmentList by lazy {
        mutableListOf(
            MultiPaletteFragment.newInstance(),
            TwoWayModeFragment.newInstance(),
            TimingFragment.newInstance(),
        )
    }

    private val mNormalMicTwoWayFragmentList by lazy {
        mutableListOf(
            MultiPaletteFragment.newInstance(),
            WayMicFragment.newInstance(),
            TwoWayModeFragment.newInstance(),
            TimingFragment.newInstance(),
        )
    }

    private val mBulbTwoWayFragmentList by lazy {
        mutableListOf(
            ColdAndWarmFragment.newInstance(),
            TwoWayModeFragment.newInstance(),
            TimingFragment.newInstance(),
        )
    }

    private val mHighVoltageTwoWayFragmentList by lazy {
        mutableListOf(
            ColdAndWarmFragment.newInstance(),
            TwoWayModeFragment.newInstance(),
            TimingFragment.newInstance(),
        )
    }

}
