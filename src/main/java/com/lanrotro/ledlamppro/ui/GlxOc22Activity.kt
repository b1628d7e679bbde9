/*
 * Runs a lamp control screen in which a Compose bottom bar picks which of five tab fragments
 * appears in fl_container, and a power switch turns the lamp on or off over BLE. Choosing a tab
 * goes through the mCurrentTabIndex setter, which saves the index, swaps fragments and highlights
 * the matching route. Power changes go through the isOn setter, which saves the state, sends the
 * BLE command only for user clicks, refreshes the cover overlay and sends change notifications.
 * The value of currentMenuType() decides between the tabbed menu and an HCFragment in rl_hc_menu,
 * and onResume checks it again and re-syncs power and tab.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityGlxOc22Binding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.HCFragment
import com.lanrotro.ledlamppro.ui.glxoc22.GlxOc22SceneFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.palette.MultiPaletteFragment
import com.lanrotro.ledlamppro.ui.symphony.SYModeFragment
import com.lanrotro.ledlamppro.ui.symphony.SYMultiTimingFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isSupportedSetTimer
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class GlxOc22Activity : BaseControlColorActivity<ActivityGlxOc22Binding>(R.layout.activity_glx_oc22) {

    /**
     * The setter saves the index and swaps fragments inside a lock on the activity, and assigns
     * the field last; the value must be a valid index into mCurrentFragmentList.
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
     * Starts empty, so no bottom bar item is highlighted until changeIndex runs for the first
     * time.
     */
    private val curBottomBarRouteState = MutableStateFlow("")

    /**
     * Decides which fragment fills slot 0: MultiPaletteFragment when true, ColorfulLightFragment
     * otherwise.
     */
    private val mCurrentDeviceType: Boolean
        get() = currentDeviceType().isContainWCTorW()

    /**
     * Built once, on first use; its order (palette, rhythm, mode, scene, timing) must match the
     * route-to-index mapping in initView, where Palette is 0 and Timing is 4.
     */
    private val mCurrentFragmentList: List<Fragment> by lazy {
        mutableListOf(
            if (mCurrentDeviceType) MultiPaletteFragment.newInstance() else ColorfulLightFragment.newInstance(),
            SYRhythmFragment.newInstance(),
            SYModeFragment.newInstance(),
            GlxOc22SceneFragment.newInstance(),
            mTimingFragment
        )
    }

    /**
     * Each read creates a new fragment, so only the single read in the lazy list keeps the
     * instance that gets shown.
     */
    private val mTimingFragment: Fragment
        get() = if (LPHelper.isSupportMultiTiming()) SYMultiTimingFragment.newInstance() else TimingFragment.newInstance()

    /**
     * Compose state for the switch; it is set apart from isOn, so each path that changes power
     * also writes it.
     */
    private val isOnState = MutableStateFlow(currentIsOn())
    /**
     * The getter always reads currentIsOn(), so the backing field never supplies the value that is
     * read.
     */
    private var isOn: Boolean = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            // The flag is cleared before the BLE call, so the programmatic assignments in initView
            // and onResume save state without sending a command.
            if (mIsOnFromUser) {
                mIsOnFromUser = false
                BleTDManager.open(value)
            }
            currentIsOnState()
            sendNotification()
            field = value
        }

    /**
     * Kept mutable because initView removes Timing when isSupportedSetTimer() is false.
     */
    private val bottomBarList = mutableListOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing,
    )

    /**
     * 是否由用户主动点击命令
     */
    private var mIsOnFromUser: Boolean = false

    private val mFragmentManager: FragmentManager by lazy {
        supportFragmentManager
    }

    private var menuType = currentMenuType()

    override fun initView() {
        super.initView()
        // Menu types 0 and 1 do the same thing here.
        if (menuType == 0) {
            displayMenu(true)
            isOn = currentIsOn()
            if (!isSupportedSetTimer()) bottomBarList.remove(BottomBarItem.Timing)
        } else if (menuType == 1) {
            displayMenu(true)
            isOn = currentIsOn()
            if (!isSupportedSetTimer()) bottomBarList.remove(BottomBarItem.Timing)
        } else if (menuType == 2) {
            displayMenu(false)
            isOn = currentIsOn()
            // Must follow the isOn assignment, because currentIsOnState() makes ivRight visible
            // again.
            binding.includeToolbar.ivRight.visibility = View.GONE
        }
        isOnState.value = currentIsOn()
        mSubBinding.bottomBarCompose.setContent {
            val isOn = isOnState.collectAsState()
            val curBottomBarRoute = curBottomBarRouteState.collectAsState()
            // switchOnChange ignores its argument and flips the saved state; for example, if the
            // lamp is on, it sets the flag, sets isOn to false (which sends the BLE off command),
            // then updates the switch state.
            NewControlBottomBar(
                bottomBarList,
                curBottomBarRoute.value,
                isOn.value,
                switchOnChange = { b: Boolean ->
                    val curIsOn = currentIsOn()
                    mIsOnFromUser = true
                    this@GlxOc22Activity.isOn = !curIsOn
                    isOnState.value = !curIsOn
                }) { route ->
                if (route == BottomBarItem.Palette.route) {
                    // Each route sets its tab index, which triggers the fragment swap through the
                    // setter.
                    mCurrentTabIndex = 0
                } else if (route == BottomBarItem.Rhythm.route) {
                    mCurrentTabIndex = 1
                } else if (route == BottomBarItem.Mode.route) {
                    mCurrentTabIndex = 2
                } else if (route == BottomBarItem.Scene.route) {
                    mCurrentTabIndex = 3
                } else if (route == BottomBarItem.Timing.route) {
                    mCurrentTabIndex = 4
                }
            }
        }
    }

    /**
     * True shows the normal menu; false shows the HC container and adds HCFragment if needed,
     * reusing one already found in rl_hc_menu.
     */
    private fun displayMenu(isShow: Boolean) {
        mSubBinding.rlHcMenu.visibility = if (isShow) View.GONE else View.VISIBLE
        mSubBinding.rlNormalMenu.visibility = if (isShow) View.VISIBLE else View.GONE
        if (!isShow) {
            mFragmentManager.beginTransaction().apply {
                val hcFragment = mFragmentManager.findFragmentById(R.id.rl_hc_menu) ?: HCFragment.newInstance()
                if (!hcFragment.isAdded) add(R.id.rl_hc_menu, hcFragment)
                show(hcFragment)
                // This commit is asynchronous, unlike the one in changeIndex.
                commitAllowingStateLoss()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Restores the saved tab, which shows its fragment and highlights its route.
        mCurrentTabIndex = currentTabIndex()
    }

    override fun onDeviceOnlineMessage() {
        super.onDeviceOnlineMessage()
    }

    private fun sendNotification() {
        // Both notifications go out on every isOn assignment, whether the change came from the
        // user or from code.
        sendDatabaseHasChanged()
        sendIsOnChanged()
    }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java, arrayOf())
        }
    }

    /**
     * 切换fragment
     */
    private fun changeIndex(type: Int) {
        mFragmentManager.beginTransaction().apply {
            // Hides every tab before showing the chosen one, so only one tab is visible at a time.
            hideFragment(this)
            val currentFragment = mCurrentFragmentList[type]
            if (!currentFragment.isAdded) add(R.id.fl_container, currentFragment)
            show(currentFragment)
            // Commits synchronously, so the fragment is in place before the title and route are
            // updated.
            commitNowAllowingStateLoss()
        }
        binding.includeToolbar.tvTitle.text = navigationTitle()
        curBottomBarRouteState.value = bottomBarList[type].route
    }

    override fun navigationTitle(): String {
        // The returned index is discarded; the title comes from the superclass.
        currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction?) {
        mCurrentFragmentList.forEach {
            ftn?.hide(it)
        }
    }

    private fun currentIsOnState() {
        // The cover is visible only while the lamp is off.
        mSubBinding.ivCover.visibility = if (isOn) View.GONE else View.VISIBLE
        coverLayer(isOn)
        binding.includeToolbar.ivRight.apply {
            setVisibility(View.VISIBLE)
            setImageResource(getResource(this@GlxOc22Activity, com.lanrotro.ledlamppro.R.attr.edit))
        }
    }

    override fun onResume() {
        super.onResume()
        // The menu is rebuilt only when the saved menu type has changed since the last check.
        if (menuType != currentMenuType()) {
            menuType = currentMenuType()
            if (menuType == 0) {
                displayMenu(true)
                isOn = currentIsOn()
            } else if (menuType == 1) {
                displayMenu(true)
                isOn = currentIsOn()
            } else if (menuType == 2) {
                // Removes the tab fragments before the HC menu is shown.
                removeAllFragment()
                displayMenu(false)
                isOn = currentIsOn()
                binding.includeToolbar.ivRight.visibility = View.GONE
            }
        }
        isOnState.value = currentIsOn()
        // Assigning the tab again re-runs changeIndex, which adds the tab's fragment back if it is
        // not already attached.
        mCurrentTabIndex = currentTabIndex()
    }

    private fun removeAllFragment() {
        mFragmentManager.beginTransaction().apply {
            mCurrentFragmentList.forEach {
                // Only fragments already attached are removed; removing an unattached fragment
                // would have no target.
                if (it.isAdded) {
                    remove(it)
                }
            }
            commitAllowingStateLoss()
        }
    }
}
