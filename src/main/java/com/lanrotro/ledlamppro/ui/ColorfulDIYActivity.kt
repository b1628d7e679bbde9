/*
 * Runs a colorful-light control screen: a Compose bottom bar picks one of five tab fragments,
 * which are swapped inside fl_container, or, for menu type 2, a single fragment is shown in
 * rl_hc_menu instead. Assigning mCurrentTabIndex records the index, swaps the fragment, sets the
 * title and highlights the bar item. Assigning isOn stores the power state, sends it over BLE,
 * updates the cover layer and broadcasts the change. onResume reapplies the layout if the menu
 * type has changed, then reshows the stored tab.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.collectAsState
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityColorfulDiyBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.colorful.CFDIYFragment
import com.lanrotro.ledlamppro.ui.colorful.CFModeFragment
import com.lanrotro.ledlamppro.ui.colorful.CFRhythmFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.ColorfulDIYHCFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.palette.MultiPaletteFragment
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isSupportedSetTimer
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.internalStartActivity
import kotlinx.coroutines.flow.MutableStateFlow

class ColorfulDIYActivity : BaseControlColorActivity<ActivityColorfulDiyBinding>(R.layout.activity_colorful_diy) {
    /**
     * The setter locks on the activity and stores the backing field last, so the field still holds
     * the old index while changeIndex runs. updateCurrentTabIndex is called before changeIndex,
     * and navigationTitle reads currentTabIndex().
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
     * This is recomputed on every read, but only the lazy fragment list reads it, so the palette
     * fragment is chosen once.
     */
    private val mCurrentDeviceType: Boolean
        get() = currentDeviceType().isContainWCTorW()
    /**
     * This holds the route of the highlighted bar item. It stays empty, with no item highlighted,
     * until changeIndex first runs.
     */
    private val curBottomBarRouteState: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * List positions 0 to 4 match the indices set by the route handler and the order of
     * bottomBarList. For example, index 3 selects CFDIYFragment and the Diy route.
     */
    private val mCurrentFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(
            if (mCurrentDeviceType) {
                MultiPaletteFragment.newInstance()
            } else {
                ColorfulLightFragment.newInstance()
            }
            ,
            CFRhythmFragment.newInstance(),
            CFModeFragment.newInstance(),
            CFDIYFragment.newInstance(), TimingFragment.newInstance()
        )
    }


    /**
     * This mirrors isOn for Compose, which cannot observe the property itself. It must be set by
     * hand after each change.
     */
    private val isOnState: MutableStateFlow<Boolean> = MutableStateFlow(currentIsOn())

    /**
     * The getter ignores the backing field and returns currentIsOn(). currentIsOnState reads that
     * getter, so it runs after updateCurrentIsOn in the setter.
     */
    private var isOn = true
        get() = currentIsOn()
        private set(value) {
            updateCurrentIsOn(value)
            BleTDManager.open(value)
            currentIsOnState()
            sendNotification()
            field = value
        }

    /**
     * Timing is removed from this list when timers are not supported.
     */
    private val bottomBarList = mutableListOf<BottomBarItem>(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Diy,
        BottomBarItem.Timing,
    )

    private val mFragmentManager: FragmentManager by lazy {
        supportFragmentManager
    }

    /**
     * This is captured when the activity is created, so onResume can detect a change made
     * elsewhere.
     */
    private var menuType = currentMenuType()

    override fun initView() {
        super.initView()
        // Menu types 0 and 1 take identical steps. Type 2 shows the rl_hc_menu fragment and hides
        // the toolbar's right icon. Any other value changes nothing here.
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
                displayMenu(false)
                binding.includeToolbar.ivRight.isGone = true
            }
        }
        // This syncs the Compose state with the stored power state before the first composition.
        isOnState.value = isOn
        mSubBinding.bottomBarCompose.setContent {
            NewControlBottomBar(
                bottomBarList,
                curBottomBarRouteState.collectAsState().value,
                isOnState.collectAsState().value,
                {
                    // The toggle goes through the setter and its side effects, then copies the
                    // result into isOnState so the bar recomposes.
                    isOn = !isOn
                    isOnState.value = isOn
                },
                { route ->
                    when (route) {
                        // Each route maps to its list index. Unknown routes are ignored.
                        BottomBarItem.Palette.route -> {
                            mCurrentTabIndex = 0
                        }

                        BottomBarItem.Rhythm.route -> {
                            mCurrentTabIndex = 1
                        }

                        BottomBarItem.Mode.route -> {
                            mCurrentTabIndex = 2
                        }

                        BottomBarItem.Diy.route -> {
                            mCurrentTabIndex = 3
                        }

                        BottomBarItem.Timing.route -> {
                            mCurrentTabIndex = 4
                        }

                        else -> {

                        }
                    }
                }
            )
        }
    }

    /**
     * This shows exactly one of the two menu containers. In HC mode it reuses a fragment already
     * attached to rl_hc_menu, for example after recreation, and adds a new one only if it is not
     * yet added. That avoids adding the same fragment twice. The commit is asynchronous.
     */
    private fun displayMenu(isNormal: Boolean) {
        mSubBinding.rlHcMenu.isVisible = !isNormal
        mSubBinding.rlNormalMenu.isVisible = isNormal

        if (!isNormal) {
            val ftnH = mFragmentManager.beginTransaction()
            val colorfulDiyHcFragment: Fragment =
                mFragmentManager.findFragmentById(R.id.rl_hc_menu) ?: ColorfulDIYHCFragment.newInstance()
            if (!colorfulDiyHcFragment.isAdded) {
                ftnH.add(R.id.rl_hc_menu, colorfulDiyHcFragment)
            }
            ftnH.show(colorfulDiyHcFragment)
            ftnH.commitAllowingStateLoss()
        }
    }

    override fun initData() {
        super.initData()
        // Selecting index 0 through the setter shows the first fragment and highlights the Palette
        // route.
        mCurrentTabIndex = 0
    }

    private fun sendNotification() {
        sendDatabaseHasChanged(this)
        sendIsOnChanged(this)
    }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java, emptyArray())
        }
    }

    /**
     * This hides every tab fragment and adds the chosen one on first use. The commit is
     * synchronous, so the fragment is shown before the title and route are updated.
     */
    private fun changeIndex(currentTabIndex: Int) {
        val newFtn = mFragmentManager.beginTransaction()
        hideFragment(newFtn)
        val showFragment = mCurrentFragmentList[currentTabIndex]
        if (!showFragment.isAdded) {
            newFtn.add(R.id.fl_container, showFragment)
        }
        newFtn.show(showFragment)
        newFtn.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()
        curBottomBarRouteState.value = bottomBarList[currentTabIndex].route
    }

    override fun navigationTitle(): String {
        // Every branch returns the parent's title.
        return when (currentTabIndex()) {
            0,
            1,
            2,
            3,
            -> super.navigationTitle()

            else -> super.navigationTitle()
        }
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        mCurrentFragmentList.forEach { fragment -> ftn.hide(fragment) }
    }

    private fun currentIsOnState() {
        mSubBinding.ivCover.isVisible = !isOn
        coverLayer(isOn)
        binding.includeToolbar.ivRight.isVisible = true
        binding.includeToolbar.ivRight.setImageResource(getResource(R.attr.edit))
    }

    /**
     * The layout is rebuilt only when the menu type has changed. Type 2 first removes the tab
     * fragments. The stored tab is then reshown by calling changeIndex directly, bypassing the
     * mCurrentTabIndex setter.
     */
    override fun onResume() {
        super.onResume()
        if (menuType != currentMenuType()) {
            menuType = currentMenuType()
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
                    removeAllFragment()
                    displayMenu(false)
                    isOn = currentIsOn()
                    binding.includeToolbar.ivRight.isGone = true
                }
            }
        }
        isOnState.value = isOn
        changeIndex(currentTabIndex())
    }

    /**
     * Only fragments that are currently added are removed, in a single transaction committed
     * asynchronously.
     */
    private fun removeAllFragment() {
        val ftnRe = mFragmentManager.beginTransaction()
        mCurrentFragmentList.forEach { fragment ->
            if (fragment.isAdded) {
                ftnRe.remove(fragment)
            }
        }
        ftnRe.commitAllowingStateLoss()
    }
}
