/*
 * Hosts a lamp control screen whose tabs (palette, rhythm, mode, scene, timing) are fragments
 * swapped inside one container, with a Compose bottom bar for tab choice and power switching.
 * mCurrentFragmentList and bottomBarList share index order, so a tab index picks both the fragment
 * and the highlighted route. The menu type read from currentMenuType() decides whether the normal
 * tab menu or a FiresHCFragment panel is shown; initView applies it once and onResume reapplies it
 * when it has changed. Power state lives behind currentIsOn(), and isOnState mirrors it for the
 * Compose bar.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityXmasBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.FiresHCFragment
import com.lanrotro.ledlamppro.ui.fires.FiresSceneFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.ui.xmas.XmasModeFragment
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

class XmasLampActivity : BaseControlColorActivity<ActivityXmasBinding>(R.layout.activity_xmas) {

    private var mCurrentTabIndex = 0
    private val mCurrentFragmentList by lazy {
        mutableListOf(
            ColorfulLightFragment.newInstance(),
            SYRhythmFragment.newInstance(),
            XmasModeFragment.newInstance(),
            FiresSceneFragment.newInstance(),
            TimingFragment.newInstance()
        )
    }
    /**
     * Set only by the bottom bar switch just before assigning isOn; the setter clears it, so only
     * user toggles send a BLE open command, while other assignments just refresh the UI.
     */
    private var mIsOnFromUser = false

    private val curBottomBarRouteState = MutableStateFlow(String())
    private var isOn = true
        get() = currentIsOn()
        set(value) {
            // Must run before currentIsOnState, which reads isOn through the getter backed by
            // currentIsOn().
            updateCurrentIsOn(value)
            if (mIsOnFromUser) {
                mIsOnFromUser = false
                BleTDManager.open(value)
            }
            currentIsOnState()
            sendNotification()
            field = value
        }
    /**
     * The isOn setter never writes this flow, so each code path that changes power must also set
     * it for the bottom bar to recompose.
     */
    private val isOnState = MutableStateFlow(currentIsOn())
    /**
     * Timing is the last entry, so removing it when timers are unsupported keeps indices 0 to 3
     * aligned with mCurrentFragmentList.
     */
    private val bottomBarList = mutableListOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing
    )

    override fun initView() {
        super.initView()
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
            // Hiding the right toolbar icon must come after currentIsOnState, which always makes
            // it visible again.
            2 -> {
                displayMenu(false)
                currentIsOnState()
                binding.includeToolbar.ivRight.visibility = View.GONE
            }
        }
        isOnState.value = currentIsOn()
        // The bar recomposes from two flows: isOnState for the switch and curBottomBarRouteState,
        // which changeIndex sets to mark the selected tab.
        mSubBinding.bottomBarCompose.setContent {
            val isOn by isOnState.collectAsState()
            val curBottomBarRoute by curBottomBarRouteState.collectAsState()
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                route = curBottomBarRoute,
                isOn = isOn,
                switchOnChange = {
                    val currentIsOn = currentIsOn()
                    mIsOnFromUser = true
                    this@XmasLampActivity.isOn = !currentIsOn
                    isOnState.value = !currentIsOn
                }
            ) {
                // Maps each route to its fixed index, for example the Mode route gives
                // selectTab(2), which shows XmasModeFragment and marks Mode selected.
                when (it) {
                    BottomBarItem.Palette.route -> {
                        selectTab(0)
                    }
                    BottomBarItem.Rhythm.route -> {
                        selectTab(1)
                    }
                    BottomBarItem.Mode.route -> {
                        selectTab(2)
                    }
                    BottomBarItem.Scene.route -> {
                        selectTab(3)
                    }
                    BottomBarItem.Timing.route -> {
                        selectTab(4)
                    }
                }
            }
        }
    }

    /**
     * true shows the normal menu; false shows the rl_hc_menu panel instead.
     */
    private fun displayMenu(isShow: Boolean) {
        mSubBinding.rlHcMenu.visibility = if (isShow) View.GONE else View.VISIBLE
        mSubBinding.rlNormalMenu.visibility = if (isShow) View.VISIBLE else View.GONE
        if (!isShow) {
            val ft = mFragmentManager.beginTransaction()
            // Reuses a fragment already attached to the container, so repeated calls with false do
            // not add a second FiresHCFragment.
            val firesHCFragment =
                mFragmentManager.findFragmentById(R.id.rl_hc_menu) ?: FiresHCFragment.newInstance()
            if (!firesHCFragment.isAdded) {
                ft.add(R.id.rl_hc_menu, firesHCFragment)
            }
            ft.show(firesHCFragment)
            ft.commitAllowingStateLoss()
        }
    }

    override fun initData() {
        super.initData()
        selectTab(0)
    }

    /**
     * Sent after every power change so other listeners learn of both the stored data change and
     * the on/off change.
     */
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
     * Stores the index through updateCurrentTabIndex, so onResume can restore the same tab via
     * currentTabIndex().
     */
    private fun selectTab(value: Int) {
        synchronized(this) {
            updateCurrentTabIndex(value)
            changeIndex(value)
            mCurrentTabIndex = value
        }
    }

    private val mFragmentManager by lazy {
        supportFragmentManager
    }

    /**
     * Hides every tab, then adds the chosen fragment on first use only and shows it.
     */
    private fun changeIndex(type: Int) {
        val ft = mFragmentManager.beginTransaction()
        hideFragment(ft)
        val fragment = mCurrentFragmentList[type]
        if (!fragment.isAdded) {
            ft.add(R.id.fl_container, fragment)
        }
        ft.show(fragment)
        // Applies the transaction before returning, so a following call sees isAdded as true and
        // does not add the same fragment twice.
        ft.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()
        curBottomBarRouteState.value = bottomBarList[type].route
    }

    override fun navigationTitle(): String {
        currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        mCurrentFragmentList.forEach { ftn.hide(it) }
    }

    /**
     * The cover view is shown while the lamp is off, and coverLayer receives the same state.
     */
    private fun currentIsOnState() {
        mSubBinding.ivCover.visibility = if (isOn) View.GONE else View.VISIBLE
        coverLayer(isOn)
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        // The edit icon is resolved from a theme attribute, so it follows the active theme.
        binding.includeToolbar.ivRight.setImageResource(this.getResource(R.attr.edit))
    }

    /**
     * Initialized at construction, so initView sees the menu type current at that moment.
     */
    private var menuType = currentMenuType()

    override fun onResume() {
        super.onResume()
        // Menu layout is rebuilt only when the type differs from the last one applied, but the
        // power state and the tab are refreshed on every resume.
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
                    // Tab fragments are removed before the panel is shown; changeIndex later
                    // re-adds the chosen one because its isAdded is false.
                    removeAllFragment()
                    displayMenu(false)
                    currentIsOnState()
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }
            }
        }
        isOnState.value = currentIsOn()
        // Reshows the tab saved by selectTab, adding it again if it was removed.
        changeIndex(currentTabIndex())
    }

    private fun removeAllFragment() {
        val ft = mFragmentManager.beginTransaction()
        mCurrentFragmentList.forEach {
            if (it.isAdded) {
                ft.remove(it)
            }
        }
        ft.commitAllowingStateLoss()
    }

}
