/*
 * Hosts the control screen for one lamp. A Compose bottom bar switches five fragments (palette,
 * rhythm, mode, scene, timing) inside one container, and a power switch turns the lamp on or off.
 * A tab choice goes through the mCurrentTabIndex setter, which calls updateCurrentTabIndex, swaps
 * fragments in changeIndex and sends the matching route back to the bar through
 * curBottomBarRouteState. The power state is read and written through the currentIsOn helpers.
 * Menu type picks either the tabbed layout or a single HCFragment menu, and onResume checks it
 * again.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivitySymphonyBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.HCFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.palette.MultiPaletteFragment
import com.lanrotro.ledlamppro.ui.symphony.SYInternalFragment
import com.lanrotro.ledlamppro.ui.symphony.SYInternalSceneFragment
import com.lanrotro.ledlamppro.ui.symphony.SYModeFragment
import com.lanrotro.ledlamppro.ui.symphony.SYMultiTimingFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.ui.symphony.SYSceneFragment
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isSupportedBuiltInScene
import com.lanrotro.ledlamppro.util.isSupportedSceneDIY
import com.lanrotro.ledlamppro.util.isSupportedSetTimer
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class SymphonyActivity : BaseControlColorActivity<ActivitySymphonyBinding>(R.layout.activity_symphony) {

    /**
     * Values 0 to 4 are positions in mCurrentFragmentList and bottomBarList. Every assignment runs
     * the whole fragment transaction, even when the value has not changed.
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
     * Route the bottom bar draws as selected. It stays empty until the first changeIndex call.
     */
    private val curBottomBarRouteState = MutableStateFlow("")

    // fragment
    private val mCurrentFragmentList: MutableList<Fragment> by lazy {
        // The order must match bottomBarList and the route-to-index mapping in switchBarChange.
        // The list is built once, on first access, so the device-type, scene and timing choices
        // hold for the whole activity. The same instances are reused by changeIndex, hideFragment
        // and removeAllFragment.
        mutableListOf(
            if (mCurrentDeviceType) MultiPaletteFragment.newInstance() else ColorfulLightFragment.newInstance(),
            SYRhythmFragment.newInstance(),
            SYModeFragment.newInstance(),
            mSceneFragment,
            mTimingFragment
        )
    }

    // is on
    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * The getter always reads currentIsOn(), so the backing field is never read. The setter stores
     * the value first, so that currentIsOnState and the notifications see the new state.
     */
    private var isOn: Boolean = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            // This is a one-shot flag, cleared before sending. Only an assignment made right after
            // the switch sets it sends BleTDManager.open. Assignments from initView and onResume
            // only refresh the UI.
            if (this.mIsOnFromUser) {
                this.mIsOnFromUser = false
                BleTDManager.open(value)
            }
            this.currentIsOnState()
            sendNotification()

            field = value
        }
    private var mIsOnFromUser = false

    /**
     * In initView, Timing may be removed from this list before setContent reads it, so the bar
     * never shows that tab.
     */
    private val bottomBarList: MutableList<BottomBarItem> = mutableListOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing
    )

    private val mFragmentManager: FragmentManager by lazy {
        supportFragmentManager
    }

    /**
     * The result of isContainWCTorW on the current device type decides whether the first tab is
     * MultiPaletteFragment or ColorfulLightFragment.
     */
    private val mCurrentDeviceType
        get() = currentDeviceType().isContainWCTorW()

    /**
     * Kept as a copy so that onResume can tell when currentMenuType() has changed elsewhere.
     */
    private var menuType = currentMenuType()

    /**
     * Each read builds a new fragment. Example: DIY and built-in both supported gives
     * SYSceneFragment(1); DIY only gives SYSceneFragment(2); built-in only gives
     * SYInternalSceneFragment; neither gives SYInternalFragment.
     */
    private val mSceneFragment: Fragment
        get() = if (isSupportedSceneDIY()) {
            if (isSupportedBuiltInScene()) SYSceneFragment.newInstance(1) else SYSceneFragment.newInstance(2)
        } else {
            if (isSupportedBuiltInScene()) SYInternalSceneFragment.newInstance() else SYInternalFragment.newInstance()
        }

    private val mTimingFragment: Fragment
        get() = if (LPHelper.isSupportMultiTiming()) SYMultiTimingFragment.newInstance() else TimingFragment.newInstance()

    override fun initView() {
        super.initView()
        // Menu types 0 and 1 show the tabbed menu. Type 2 shows the HC menu and hides the edit
        // icon. Any other value takes neither branch.
        when (menuType) {
            0, 1 -> {
                displayMenu(true)
                // mIsOnFromUser is false here, so this assignment sends no BLE command. It only
                // refreshes the cover and sends the change notifications.
                isOn = currentIsOn()
                if (!isSupportedSetTimer()) {
                    bottomBarList.remove(BottomBarItem.Timing)
                }
            }
            2 -> {
                displayMenu(false)
                isOn = currentIsOn()
                binding.includeToolbar.ivRight.visibility = View.GONE
            }
        }

        isOnState.value = currentIsOn()

        mSubBinding.bottomBarCompose.setContent {
            val isOn by isOnState.collectAsState()
            val route by curBottomBarRouteState.collectAsState()
            // switchOnChange reads the stored state and sets mIsOnFromUser before assigning the
            // opposite value, so that this one assignment sends BleTDManager.open. isOnState is
            // then updated so the switch redraws.
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                route = route,
                isOn = isOn,
                switchOnChange = {
                    val curIsOn = currentIsOn()
                    mIsOnFromUser = true
                    this@SymphonyActivity.isOn = !curIsOn
                    isOnState.value = !curIsOn
                },
                switchBarChange = { route ->
                    when (route) {
                        // Each route maps to its fixed position in mCurrentFragmentList.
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
     * When isShow is true, the normal menu is visible; when false, the HC container is. An
     * HCFragment already in the container is reused instead of added again. This commit runs
     * asynchronously, unlike the one in changeIndex.
     */
    private fun displayMenu(isShow: Boolean) {
        mSubBinding.rlHcMenu.visibility = if (isShow) View.GONE else View.VISIBLE
        mSubBinding.rlNormalMenu.visibility = if (isShow) View.VISIBLE else View.GONE
        if (!isShow) {
            val transaction = mFragmentManager.beginTransaction()
            val fragment = mFragmentManager.findFragmentById(R.id.rl_hc_menu) ?: HCFragment.newInstance()
            if (!fragment.isAdded) {
                transaction.add(R.id.rl_hc_menu, fragment)
            }
            transaction.show(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun initData() {
        super.initData()
        // The palette tab is shown at start. onResume then replaces it with the stored index from
        // currentTabIndex().
        mCurrentTabIndex = 0
    }

    private fun sendNotification() {
        sendDatabaseHasChanged(this)
        sendIsOnChanged(this)
    }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java, arrayOf())
        }
    }

    /**
     * Hides every list fragment, adds the target the first time it is used, then shows it.
     * commitNow applies the switch before the title and route update. Example: type 2 shows
     * SYModeFragment and highlights the Mode route.
     */
    private fun changeIndex(type: Int) {
        val transaction = mFragmentManager.beginTransaction()
        hideFragment(transaction)
        val fragment = mCurrentFragmentList[type]
        if (!fragment.isAdded) {
            transaction.add(R.id.fl_container, fragment)
        }
        transaction.show(fragment)
        transaction.commitNowAllowingStateLoss()

        binding.includeToolbar.tvTitle.text = navigationTitle()

        curBottomBarRouteState.value = bottomBarList[type].route
    }

    override fun navigationTitle(): String {
        currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        mCurrentFragmentList.forEach {
            ftn.hide(it)
        }
    }

    /**
     * 根据当前开关状态更新遮罩层和右上角图标
     */
    private fun currentIsOnState() {
        // The cover is shown only while the lamp is off.
        mSubBinding.ivCover.visibility = if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)

        // This always makes the edit icon visible again, so both menu type 2 branches hide it
        // after assigning isOn.
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.edit))
    }

    override fun onResume() {
        super.onResume()

        // Runs only when the menu type changed while this screen was in the background.
        if (this.menuType != currentMenuType()) {
            this.menuType = currentMenuType()
            when (this.menuType) {
                0, 1 -> {
                    displayMenu(true)
                    isOn = currentIsOn()
                }
                2 -> {
                    // Clears the tab fragments from the container before switching to the HC menu.
                    removeAllFragment()
                    displayMenu(false)
                    isOn = currentIsOn()
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }
            }
        }

        isOnState.value = currentIsOn()
        // Shows the stored tab again, which runs changeIndex through the setter.
        mCurrentTabIndex = currentTabIndex()
    }

    /**
     * Removes only the list fragments that are currently added. Because the list is lazy, this
     * forces it to be built if it has not been built yet.
     */
    private fun removeAllFragment() {
        val ftn = mFragmentManager.beginTransaction()
        mCurrentFragmentList.forEach {
            if (it.isAdded) {
                ftn.remove(it)
            }
        }
        ftn.commitAllowingStateLoss()
    }
}
