/*
 * Hosts a lamp control screen whose body is either a tabbed fragment area driven by a Compose
 * bottom bar or, for menu type 2, a single HCFragment panel. Tab changes go through the
 * mCurrentTabIndex setter, which stores the index, swaps the visible fragment and updates the
 * bar's selected route. Power changes go through the isOn setter, which stores the state, sends
 * the BLE command only for user taps, refreshes the cover and broadcasts change notifications.
 * onResume re-reads the stored menu type, power state and tab index, so changes made on other
 * screens are picked up.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityTwoChCarLightBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.diamond.HCFragment
import com.lanrotro.ledlamppro.ui.symphony.SYMultiTimingFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.ui.twochcarlight.TwoChCarLightColorFragment
import com.lanrotro.ledlamppro.ui.twochcarlight.TwoChCarLightModeFragment
import com.lanrotro.ledlamppro.ui.twochcarlight.TwoChCarLightSettingFragment
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentName
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isSupportedSetTimer
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import kotlinx.coroutines.flow.MutableStateFlow

class TwoChCarLightActivity :
    BaseControlColorActivity<ActivityTwoChCarLightBinding>(R.layout.activity_two_ch_car_light) {

    /**
     * The setter runs on every assignment, even one with an unchanged value. It stores the index
     * and rebuilds the fragment transaction before the field is written. For example, tapping Mode
     * assigns 2, which shows TwoChCarLightModeFragment.
     */
    private var mCurrentTabIndex = 0
        @Synchronized
        set(value) {
            updateCurrentTabIndex(value)
            changeIndex(value)
            field = value
        }

    /**
     * Holds the route of the selected bottom-bar item. It stays empty until the first changeIndex
     * call.
     */
    private val curBottomBarRouteState = MutableStateFlow("")

    /**
     * Positions 0 to 4 are the tab indices used by changeIndex. The list is built once, on first
     * access, so the timing fragment type is fixed at that moment.
     */
    private val mCurrentFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(
            TwoChCarLightColorFragment.newInstance(),
            SYRhythmFragment.newInstance(),
            TwoChCarLightModeFragment.newInstance(),
            TwoChCarLightSettingFragment.newInstance(),
            mTimingFragment
        )
    }

    /**
     * Creates a new fragment on every read. The lazy list reads it only once.
     */
    private val mTimingFragment: Fragment
        get() = if (LPHelper.isSupportMultiTiming()) SYMultiTimingFragment.newInstance()
        else TimingFragment.newInstance()

    /**
     * Feeds the Compose switch. Code that changes the power state must also write here, or the
     * switch shows a stale value.
     */
    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * The getter always reads the stored value. The setter stores first, so currentIsOnState sees
     * the new state. BleTDManager.open runs only when mIsOnFromUser is set, and the flag is
     * cleared first, so syncs from initView and onResume never send a command.
     */
    private var isOn = true
        set(value) {
            updateCurrentIsOn(value)
            if (mIsOnFromUser) {
                mIsOnFromUser = false
                BleTDManager.open(value)
            }
            currentIsOnState()
            sendNotification()
            field = value
        }
        get() = currentIsOn()

    /**
     * Trimmed device name, with the not-connected string appended only while offline.
     */
    override fun navigationTitle(): String {
        return "${currentName().trim()}${
            if (currentIsOnline()) "" else string(
                R.string.ble_not_connected
            )
        }"
    }

    /**
     * Order matches mCurrentFragmentList. Timing is dropped in initView for menu types 0 and 1
     * when timers are unsupported.
     */
    private val bottomBarList: MutableList<BottomBarItem> = mutableListOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Setting,
        BottomBarItem.Timing,
    )

    /**
     * One-shot flag, set only by the bottom-bar switch callback just before it assigns isOn.
     */
    private var mIsOnFromUser = false

    private val mFragmentManager by lazy {
        supportFragmentManager
    }

    /**
     * Captured at construction so onResume can detect a change in the stored menu type.
     */
    private var menuType = currentMenuType()

    override fun initView() {
        super.initView()
        // Types 0 and 1 behave the same. Any other value leaves both menus as laid out.
        when (menuType) {
            0 -> {
                displayMenu(true)
                isOn = currentIsOn()
                if (!isSupportedSetTimer()) {
                    bottomBarList.remove(BottomBarItem.Timing)
                }
            }

            1 -> {
                displayMenu(true)
                isOn = currentIsOn()
                if (!isSupportedSetTimer()) {
                    bottomBarList.remove(BottomBarItem.Timing)
                }
            }

            2 -> {
                // Diamond products use the HC menu.
                displayMenu(false)
                isOn = currentIsOn()
                // Must come after the isOn assignment, because currentIsOnState makes this icon
                // visible again.
                binding.includeToolbar.ivRight.visibility = View.GONE
            }
        }
        isOnState.value = currentIsOn()

        // Bottom bar
        mSubBinding.bottomBarCompose.setContent {
            val isOn: Boolean by isOnState.collectAsState()
            val route by curBottomBarRouteState.collectAsState()
            // switchOnChange reads the stored state, marks the change as user-made, then writes
            // the inverse to both isOn and isOnState. switchBarChange maps each route to its
            // index, Palette 0 through Timing 4.
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                route = route,
                isOn = isOn,
                switchOnChange = {
                    val isOn = currentIsOn()
                    mIsOnFromUser = true
                    this@TwoChCarLightActivity.isOn = !isOn
                    isOnState.value = !isOn
                },
                switchBarChange = { route ->
                    when (route) {
                        BottomBarItem.Palette.route -> {
                            mCurrentTabIndex = 0
                        }

                        BottomBarItem.Rhythm.route -> {
                            mCurrentTabIndex = 1
                        }

                        BottomBarItem.Mode.route -> {
                            mCurrentTabIndex = 2
                        }

                        BottomBarItem.Setting.route -> {
                            mCurrentTabIndex = 3
                        }

                        BottomBarItem.Timing.route -> {
                            mCurrentTabIndex = 4
                        }
                    }
                }
            )
        }
    }

    /**
     * Shows exactly one of the two menu containers. For the HC menu it reuses a fragment already
     * attached to rl_hc_menu, for example after recreation, and adds it only if it is not yet
     * added, since adding an added fragment throws.
     */
    private fun displayMenu(isLampMenu: Boolean) {
        mSubBinding.rlHcMenu.isVisible = !isLampMenu
        mSubBinding.rlNormalMenu.isVisible = isLampMenu
        // Diamond products
        if (!isLampMenu) {
            val ft = mFragmentManager.beginTransaction()
            val hcf = mFragmentManager.findFragmentById(R.id.rl_hc_menu) ?: HCFragment.newInstance()
            if (!hcf.isAdded) {
                ft.add(R.id.rl_hc_menu, hcf)
            }
            ft.show(hcf)
            ft.commitAllowingStateLoss()
        }
    }

    override fun initData() {
        super.initData()
        // This assignment runs changeIndex, which builds the fragment list and shows the stored
        // tab.
        mCurrentTabIndex = currentTabIndex()
    }

    private fun sendNotification() {
        this.sendDatabaseHasChanged()
        this.sendIsOnChanged()
    }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(LampWithDetailActivity::class.java)
        }
    }

    /**
     * Hides every fragment, then adds the selected one if needed and shows it. The commit is
     * synchronous. For example, type 1 shows SYRhythmFragment and sets the route to Rhythm's.
     */
    private fun changeIndex(type: Int) {
        val ft = mFragmentManager.beginTransaction()
        hideFragment(ft)
        val currentFragment = mCurrentFragmentList[type]
        if (!currentFragment.isAdded) {
            ft.add(R.id.fl_container, currentFragment)
        }
        ft.show(currentFragment)
        ft.commitNowAllowingStateLoss()
        // Refresh the page title when switching tabs.
        binding.includeToolbar.tvTitle.text = navigationTitle()
        curBottomBarRouteState.value = bottomBarList[type].route
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        for (fragment in mCurrentFragmentList) {
            ftn.hide(fragment)
        }
    }

    /**
     * Shows the cover while the lamp is off and always re-shows the edit icon.
     */
    private fun currentIsOnState() {
        mSubBinding.ivCover.isVisible = !isOn
        coverLayer(isOn)
        binding.includeToolbar.ivRight.isVisible = true
        binding.includeToolbar.ivRight.setImageResource(com.lanrotro.ledlamppro.ui.compose.theme.getResource(this,R.attr.edit))
    }


    override fun onResume() {
        super.onResume()
        // Menus are rebuilt only when the stored type differs from the one last applied.
        if (menuType != currentMenuType()) {
            menuType = currentMenuType()
            when (menuType) {
                0 -> {
                    displayMenu(true)
                    isOn = currentIsOn()
                }

                1 -> {
                    displayMenu(true)
                    isOn = currentIsOn()
                }

                2 -> {
                    // Detaches the tab fragments before switching to the HC panel.
                    removeAllFragment()
                    // Diamond products use the HC menu.
                    displayMenu(false)
                    isOn = currentIsOn()
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }
            }
        }
        // Runs on every resume, so the switch and the visible tab follow state stored elsewhere.
        isOnState.value = currentIsOn()
        mCurrentTabIndex = currentTabIndex()
    }

    /**
     * Removes only attached fragments. The cached instances stay in the list, and a later
     * changeIndex adds them again.
     */
    private fun removeAllFragment() {
        val transaction = mFragmentManager.beginTransaction()
        for (fragment in mCurrentFragmentList) {
            if (fragment.isAdded) {
                transaction.remove(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
    }
}
