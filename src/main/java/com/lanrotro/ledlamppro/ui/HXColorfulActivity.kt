/*
 * Hosts the colour-control screen: a Compose bottom bar picks one of four fragments shown in
 * fl_container, or, for menu type 2, an HCFragment in rl_hc_menu replaces the normal menu. Tab
 * changes go through the mCurrentTabIndex setter, which persists the index and runs changeIndex to
 * swap fragments and move the bar's highlighted route. The on/off state lives in storage: the isOn
 * property reads currentIsOn(), and its setter persists the value, sends it over BLE, redraws the
 * cover and broadcasts the change. Three MutableStateFlows feed the Compose bar, so each state
 * change must also be written to them. initView sets up the menu, initData opens tab 0, and
 * onResume resyncs the menu, switches and tab from storage.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.collectAsState
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityColorfulBinding
import com.lanrotro.ledlamppro.databinding.ActivityCommonControlColorBaseBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.colorful.CFModeFragment
import com.lanrotro.ledlamppro.ui.colorful.CFRhythmFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.HXControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.HCFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.palette.MultiPaletteFragment
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentMotorIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isSupportedSetTimer
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.updateMotorSwitch
import kotlinx.coroutines.flow.MutableStateFlow

class HXColorfulActivity : BaseControlColorActivity<ActivityColorfulBinding>(R.layout.activity_colorful) {

    /**
     * Writing this persists the index first and then swaps fragments through changeIndex, so the
     * stored tab index is already updated while changeIndex runs; the whole sequence is
     * synchronized on the activity.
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
     * Route of the highlighted bottom-bar item; it starts empty and is set only by changeIndex
     * from bottomBarList.
     */
    private val curBottomBarRouteState = MutableStateFlow("")
    /**
     * changeIndex reads this list and bottomBarList with the same index, so their orders are
     * matched: 0 palette, 1 rhythm, 2 mode, 3 timing. The first entry is MultiPaletteFragment when
     * mCurrentDeviceType is true, otherwise ColorfulLightFragment.
     */
    private val mCurrentFragmentList by lazy {
        mutableListOf(
            if (mCurrentDeviceType) {
                MultiPaletteFragment.newInstance()
            } else {
                ColorfulLightFragment.newInstance()
            },
            CFRhythmFragment.newInstance(),
            CFModeFragment.newInstance(),
            TimingFragment.newInstance(),
        )

    }
    /**
     * Seeded from storage at construction and refreshed in initView and onResume, so the bottom
     * bar shows the stored state.
     */
    private val isOnState = MutableStateFlow(currentIsOn())
    private val motorSwitch = MutableStateFlow(currentMotorIsOn())



    private val mCurrentDeviceType: Boolean
        get() = currentDeviceType().isContainWCTorW()

    /**
     * The getter ignores the backing field and always returns currentIsOn(); the setter writes
     * storage, sends the state over BLE, redraws the cover and notifies listeners, so assigning
     * the same value again still resends it.
     */
    private var isOn = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            BleTDManager.open(value)
            currentIsOnState()
            sendNotification()
            field = value
        }
    private val bottomBarList = mutableListOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Timing
    )


    private val mFragmentManager by lazy {
        supportFragmentManager
    }

    /**
     * Read once at construction; onResume compares it with currentMenuType() and rebuilds the menu
     * only when the stored type has changed.
     */
    private var menuType = currentMenuType()

    override fun initView() {
        super.initView()
        // Types 0 and 1 show the normal menu and drop the Timing tab when timers aren't supported;
        // type 2 shows the HC menu and hides the toolbar's right button. Assigning isOn here runs
        // all of the setter's side effects.
        when (menuType) {
            0 -> {
                displayMenu(true)
                isOn = currentIsOn()
                if (!isSupportedSetTimer()){
                    bottomBarList.remove(BottomBarItem.Timing)
                }
            }

            1 -> {
                displayMenu(true)
                isOn = currentIsOn()
                if (!isSupportedSetTimer()){
                    bottomBarList.remove(BottomBarItem.Timing)
                }
            }

            2 -> {
                displayMenu(false)
                binding.includeToolbar.ivRight.isVisible =
                    false
            }
        }
        isOnState.value = currentIsOn()
    }

    /**
     * true shows rl_normal_menu and hides rl_hc_menu; false does the opposite and makes sure an
     * HCFragment is added and shown there.
     */
    private fun displayMenu(isShow: Boolean) {
        mSubBinding.rlHcMenu.isVisible = !isShow
        mSubBinding.rlNormalMenu.isVisible = isShow
        if (!isShow) {
            mFragmentManager.beginTransaction().apply {
                // The fragment already in rl_hc_menu is reused, so only one HCFragment is added
                // there.
                var fragment: Fragment = mFragmentManager.findFragmentById(R.id.rl_hc_menu)
                    ?: HCFragment.newInstance()
                if (!fragment.isAdded) {
                    add(R.id.rl_hc_menu, fragment)
                }
                show(fragment)
            }.commitAllowingStateLoss()
        }
    }

    override fun initData() {
        super.initData()
        // Goes through the setter, so the palette tab is persisted and displayed on first load.
        mCurrentTabIndex = 0
    }

    private fun sendNotification() {
        sendDatabaseHasChanged(this)
        sendIsOnChanged(this)
    }

    override fun initListener() {

        mSubBinding.bottomBarCompose.setContent {
            val isOn = isOnState.collectAsState().value
            val route = curBottomBarRouteState.collectAsState().value
            // Motor changes are stored, mirrored into motorSwitch and sent as setDIYFunction 1 for
            // on or 2 for off. The power switch flips the stored state through the isOn setter and
            // copies it into isOnState so the bar recomposes. Routes map to tab indices, and any
            // unknown route falls back to tab 0.
            HXControlBottomBar(
                bottomBarList = bottomBarList,
                route = route,
                isOn = isOn,
                motorOn = motorSwitch.collectAsState().value,
                motorSwitchChange = { it ->
                    updateMotorSwitch(it)
                    motorSwitch.value = it
                    BleTDManager.setDIYFunction(if (it) 1 else 2,1)
                },
                switchOnChange = {
                    var isOn = currentIsOn()
                    isOn = !isOn
                    this@HXColorfulActivity.isOn = isOn
                    isOnState.value = isOn
                    updateMotorSwitch(it)
                    motorSwitch.value = it
                },
                switchBarChange = { route ->
                    when(route){
                        "rhythm" -> {
                            mCurrentTabIndex = 1
                        }
                        "timing" -> {
                            mCurrentTabIndex = 3
                        }
                        "palette" -> {
                            mCurrentTabIndex = 0
                        }
                        "mode" -> {
                            mCurrentTabIndex = 2
                        }
                        else -> {
                            mCurrentTabIndex = 0
                        }
                    }
                }
            )
        }

        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java, emptyArray())
        }
    }

    private fun changeIndex(type: Int) {
        // Hides every listed fragment, adds the target to fl_container on first use and shows it;
        // commitNow applies this synchronously before the title and route are updated. For
        // example, type 2 shows CFModeFragment and sets the route of bottomBarList[2].
        mFragmentManager.beginTransaction()
            .apply {
                hideFragment(this)
                var fragment = mCurrentFragmentList[type]
                if (!fragment.isAdded) {
                    add(R.id.fl_container, fragment)
                }
                show(fragment)
            }
            .commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()
        curBottomBarRouteState.value = bottomBarList[type].route
    }

    /**
     * The when has only an else branch, so the title is always the base class's.
     */
    override fun navigationTitle(): String {
        return when (currentTabIndex()) {
            else -> super.navigationTitle()
        }
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        mCurrentFragmentList.forEach {
            ftn.hide(it)
        }
    }

    /**
     * The cover is visible only while the lamp is off. The right toolbar button is forced visible
     * here, which is why menu type 2 in onResume hides it again after assigning isOn.
     */
    private fun currentIsOnState() {
        mSubBinding.ivCover.isVisible = !isOn
        coverLayer(isOn)
        binding.includeToolbar.ivRight.isVisible = true
        binding.includeToolbar.ivRight.setImageResource(
            this.getResource(R.attr.edit)
        )
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu only when the stored menu type changed while paused; type 2 also
        // removes the tab fragments before showing the HC menu.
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
                    binding.includeToolbar.ivRight.isVisible =
                        false
                }
            }
        }
        // Runs on every resume, so the bar's flows and the shown tab match the stored values even
        // if they changed while paused.
        isOnState.value = currentIsOn()
        motorSwitch.value = currentMotorIsOn()
        changeIndex(currentTabIndex())
    }


    /**
     * Removes only fragments that are already added; this commit is asynchronous, unlike the one
     * in changeIndex.
     */
    private fun removeAllFragment() {
        var ftn = mFragmentManager.beginTransaction()
        mCurrentFragmentList.forEach {
            if (it.isAdded)
                ftn.remove(it)
        }
        ftn.commitAllowingStateLoss()
    }
}
