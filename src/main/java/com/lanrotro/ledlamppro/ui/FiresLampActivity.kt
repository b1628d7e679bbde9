/*
 * Hosts the lamp control screen: a Compose bottom bar picks a tab, the mCurrentTabIndex setter
 * stores that index and swaps the visible fragment in fl_container, and changeIndex pushes the
 * matching route back so the bar highlights it. The power switch goes through the isOn setter,
 * which stores the state, sends a BLE open command only for user taps, updates the cover overlay
 * and broadcasts the change. menuType chooses between the tabbed normal menu and a single fragment
 * in rl_hc_menu. onResume re-reads the menu type, on state and tab index from the shared helpers,
 * so changes made on other screens show up here.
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
import com.lanrotro.ledlamppro.databinding.ActivityFiresBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.FiresHCFragment
import com.lanrotro.ledlamppro.ui.fan.FanHCFragment
import com.lanrotro.ledlamppro.ui.fires.FiresModeFragment
import com.lanrotro.ledlamppro.ui.fires.FiresSceneFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isSupportedSetTimer
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.startActivity
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.LPHelper
import kotlinx.coroutines.flow.MutableStateFlow

class FiresLampActivity :
    BaseControlColorActivity<ActivityFiresBinding>(R.layout.activity_fires) {

    // Setting the tab index stores it and switches the shown fragment
    private var mCurrentTabIndex = 0
        set(value) {
            // The store, the fragment switch and the backing-field write all happen under the
            // activity's lock. The field is written last, so during changeIndex it still holds the
            // previous index.
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }
        }
    /**
     * Route string the bar highlights. It starts empty, so no item is selected until the first
     * changeIndex.
     */
    private val curBottomBarRouteState = MutableStateFlow<String>("")
    /**
     * Positions 0 to 4 must match the tab indices used in switchBarChange and changeIndex. Items
     * removed from bottomBarList keep their fragments here, so the indices never shift.
     */
    private val mCurrentFragmentList by lazy {
        mutableListOf<Fragment>(
            ColorfulLightFragment.newInstance(), SYRhythmFragment.newInstance(),
            FiresModeFragment.newInstance(), FiresSceneFragment.newInstance(), TimingFragment.newInstance()
        )
    }
    /**
     * Set by the switch lambda just before it assigns isOn, so only user toggles reach
     * BleTDManager. The setter clears it again.
     */
    private var mIsOnFromUser = false

    private val isOnState = MutableStateFlow(currentIsOn())
    /**
     * The getter always reads currentIsOn(), so the backing field is only ever written.
     */
    private var isOn: Boolean = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            if (mIsOnFromUser) {
                mIsOnFromUser = false
                BleTDManager.open(value)
            }
            // updateCurrentIsOn ran first, so the isOn getter read inside currentIsOnState already
            // sees the new value.
            currentIsOnState()
            sendNotification()
            field = value
        }

    /**
     * Built in a fixed order. initView may later remove Timing, Scene or Rhythm, so the bar can
     * show fewer than five items while routes still map to fixed indices.
     */
    private val bottomBarList = mutableListOf<BottomBarItem>().apply {
        add(BottomBarItem.Palette)
        add(BottomBarItem.Rhythm)
        add(BottomBarItem.Mode)
        add(BottomBarItem.Scene)
        add(BottomBarItem.Timing)
    }

    private val mFragmentManager by lazy {
        supportFragmentManager
    }

    /**
     * Snapshot compared in onResume to detect a menu type changed elsewhere.
     */
    private var menuType: Int = currentMenuType()

    override fun initView() {
        super.initView()
        // Types 0 and 1 behave the same. Type 2 shows the HC menu and keeps Timing in the list.
        // Any other value changes nothing here.
        when (menuType) {
            0 -> {
                displayMenu(true)
                currentIsOnState()
                if (!isSupportedSetTimer()) {
                    bottomBarList.remove(BottomBarItem.Timing)
                }
            }
            1 -> {
                displayMenu(true)
                currentIsOnState()
                if (!isSupportedSetTimer()) {
                    bottomBarList.remove(BottomBarItem.Timing)
                }
            }
            2 -> {
                displayMenu(false)
                currentIsOnState()
                // Runs after currentIsOnState, because that call makes the icon visible again.
                binding.includeToolbar.ivRight.visibility = View.GONE
            }
        }
        isOnState.value = currentIsOn()

        // Scene and Rhythm are dropped per device name, before setContent captures the list.
        if (!LPHelper.isSupportScene(currentOriginalName())) bottomBarList.remove(BottomBarItem.Scene)
        if (!LPHelper.isSupportRhythm(currentOriginalName())) bottomBarList.remove(BottomBarItem.Rhythm)

        // The bar recomposes whenever isOnState or curBottomBarRouteState emits. Example: tapping
        // the switch while on sets the flag, the isOn setter sends open(false) and shows the
        // cover, then isOnState becomes false.
        mSubBinding.bottomBarCompose.setContent {
            val value by isOnState.collectAsState()
            val tabCurItem by curBottomBarRouteState.collectAsState()
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                route = tabCurItem,
                isOn = value,
                switchOnChange = {
                    val valueOn = currentIsOn()
                    mIsOnFromUser = true
                    isOn = !valueOn
                    isOnState.value = !valueOn
                },
                switchBarChange = {
                    when (it) {
                        // Each route maps to a fixed fragment index. An unmatched route leaves the
                        // tab unchanged.
                        BottomBarItem.Palette.route -> {
                            mCurrentTabIndex = 0
                        }

                        BottomBarItem.Rhythm.route -> {
                            mCurrentTabIndex = 1
                        }

                        BottomBarItem.Mode.route -> {
                            mCurrentTabIndex = 2
                        }

                        BottomBarItem.Scene.route -> {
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
     * The two menus are always toggled opposite to each other.
     */
    private fun displayMenu(isShow: Boolean) {
        mSubBinding.rlHcMenu.isVisible = !isShow
        mSubBinding.rlNormalMenu.isVisible = isShow
        if (!isShow) {
            val transaction = mFragmentManager.beginTransaction()
            // A fragment already in rl_hc_menu is reused. Otherwise FiresHCFragment is chosen when
            // scenes are supported, and FanHCFragment when they are not.
            val fragment = mFragmentManager.findFragmentById(R.id.rl_hc_menu) ?:
                if (LPHelper.isSupportScene(currentOriginalName()))
                    FiresHCFragment.newInstance()
                else
                    FanHCFragment.newInstance()
            // The isAdded check stops the same fragment from being added twice on repeated calls.
            if (!fragment.isAdded) {
                transaction.add(R.id.rl_hc_menu, fragment)
            }
            transaction.show(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun initData() {
        super.initData()
        // Going through the setter stores 0 and shows the palette fragment.
        mCurrentTabIndex = 0
    }

    private fun sendNotification() {
        // Both broadcasts go out on every isOn assignment, whether or not it came from the user.
        sendDatabaseHasChanged()
        sendIsOnChanged()
    }

    override fun initListener() {
        // The detail message is sent before the new activity starts.
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            startActivity<LampWithDetailActivity>()
        }
    }

    private fun changeIndex(type: Int) {
        val transaction = mFragmentManager.beginTransaction()
        // Every tab fragment is hidden first, so only the target fragment ends up visible.
        hideFragment(transaction)
        val fragment: Fragment = mCurrentFragmentList[type]
        if (!fragment.isAdded) {
            transaction.add(R.id.fl_container, fragment)
        }
        transaction.show(fragment)
        // Committed synchronously, so the fragment is shown before the title and route update.
        transaction.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()
        // Example: type 2 shows FiresModeFragment and selects the Mode route. Any other index
        // falls back to the Palette route.
        curBottomBarRouteState.value = when (type) {
            0 -> BottomBarItem.Palette.route
            1 -> BottomBarItem.Rhythm.route
            2 -> BottomBarItem.Mode.route
            3 -> BottomBarItem.Scene.route
            4 -> BottomBarItem.Timing.route
            else -> BottomBarItem.Palette.route
        }
    }

    override fun navigationTitle(): String {
        currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        for (fragment in mCurrentFragmentList) {
            ftn.hide(fragment)
        }
    }

    private fun currentIsOnState() {
        // The cover is visible only while the lamp is off.
        mSubBinding.ivCover.isVisible = !isOn
        coverLayer(isOn)
        binding.includeToolbar.ivRight.isVisible = true
        // The icon comes from the theme's edit attribute.
        binding.includeToolbar.ivRight.setImageResource(getResource(R.attr.edit))
    }

    override fun onResume() {
        super.onResume()
        // Only a changed menu type rebuilds the menus.
        if (menuType != currentMenuType()) {
            menuType = currentMenuType()
            when (menuType) {
                0 -> {
                    displayMenu(true)
                    currentIsOnState()
                }
                1 -> {
                    displayMenu(true)
                    currentIsOnState()
                }
                2 -> {
                    // Tab fragments are removed before the HC menu is shown.
                    removeAllFragment()
                    displayMenu(false)
                    currentIsOnState()
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }
            }
        }
        isOnState.value = currentIsOn()
        // Calls changeIndex directly, bypassing the setter, so the stored index is shown without
        // being written again.
        changeIndex(currentTabIndex())
    }

    private fun removeAllFragment() {
        val transaction = mFragmentManager.beginTransaction()
        for (fragment in mCurrentFragmentList) {
            // Only added fragments are removed. The instances stay in the list, so changeIndex can
            // add them back later.
            if (fragment.isAdded) {
                transaction.remove(fragment)
            }
        }
        // This commit is asynchronous, unlike the one in changeIndex.
        transaction.commitAllowingStateLoss()
    }


}
