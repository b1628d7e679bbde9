/*
 * Drives a fan LED lamp control screen whose bottom bar switches among fixed tab fragments shown
 * in fl_container, or, for menu type 2, an HC fragment in rl_hc_menu. Tab changes go through the
 * mCurrentTabIndex setter, which persists the index and calls changeIndex to hide every tab
 * fragment and show the chosen one. Power changes go through isOn: the switch handler raises
 * mIsOnFromUser first so the setter sends the BLE command, then the setter refreshes the cover and
 * broadcasts the change. onResume rebuilds the menu only if the stored menu type differs from the
 * cached one, then resyncs the power state and the stored tab.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityFiresBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.FiresHCFragment
import com.lanrotro.ledlamppro.ui.fan.CSFanModeFragment
import com.lanrotro.ledlamppro.ui.fan.FanHCFragment
import com.lanrotro.ledlamppro.ui.fan.FanModeFragment
import com.lanrotro.ledlamppro.ui.fires.FiresSceneFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isSupportedSetTimer
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class FanLEDLampActivity : BaseControlColorActivity<ActivityFiresBinding>(R.layout.activity_fires) {
    /**
     * Positions 0–4 must match the indices set in switchBarChange, not positions in bottomBarList;
     * items are removed from the bar but never from this list. The Mode slot uses the CS variant
     * when the original name starts with "CS-FanLED".
     */
    private val mCurrentFragmentList: List<Fragment> by lazy {
        mutableListOf(
            ColorfulLightFragment.newInstance(),
            SYRhythmFragment.newInstance(),
            if (currentOriginalName().startsWith("CS-FanLED")) CSFanModeFragment.newInstance() else FanModeFragment.newInstance(),
            FiresSceneFragment.newInstance(),
            TimingFragment.newInstance()
        )
    }

    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * The getter always reads the stored value. The setter sends BLE only when mIsOnFromUser is
     * set and clears it, so a later assignment not made by the user sends nothing. It still
     * refreshes the cover and broadcasts the change.
     */
    private var isOn: Boolean = true
        get() = currentIsOn()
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

    /**
     * Mutable so initView can drop Timing, Scene and Rhythm before setContent builds the bar.
     */
    private val bottomBarList = mutableListOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing
    )

    private val mFragmentManager by lazy {
        supportFragmentManager
    }
    /**
     * Cached so onResume can detect that another screen changed the menu type.
     */
    private var menuType: Int = currentMenuType()


    /**
     * true shows the normal menu; false shows rl_hc_menu and attaches the HC fragment there.
     */
    private fun displayMenu(isShow: Boolean) {
        mSubBinding.rlHcMenu.isVisible = !isShow
        mSubBinding.rlNormalMenu.isVisible = isShow
        if (!isShow) {

            val transaction: FragmentTransaction = mFragmentManager.beginTransaction()

            // Reuses a fragment already in rl_hc_menu so a second one is not added; otherwise
            // scene-capable names get FiresHCFragment and the rest get FanHCFragment.
            val mFiresHCFragment: EngineFragment<*> =
                (mFragmentManager.findFragmentById(R.id.rl_hc_menu) as? EngineFragment<*>)
                    ?: if (LPHelper.isSupportScene(currentOriginalName())) {
                    FiresHCFragment.newInstance()
                } else {
                    FanHCFragment.newInstance()
                }
            if (!mFiresHCFragment.isAdded) {
                transaction.add(R.id.rl_hc_menu, mFiresHCFragment)
            }

            transaction.show(mFiresHCFragment)
            // Asynchronous, and does not throw if state was already saved.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun initView() {
        super.initView()
        // Types 0 and 1 behave the same. For any other value, neither menu visibility is changed
        // here.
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
                // Must follow currentIsOnState, which makes this button visible again.
                binding.includeToolbar.ivRight.visibility = View.GONE
            }
        }

        isOnState.value = currentIsOn()


        // Support is decided by the original device name; only the bar entry is removed.
        if (!LPHelper.isSupportScene(currentOriginalName())) {
            bottomBarList.remove(BottomBarItem.Scene)
        }

        if (!LPHelper.isSupportRhythm(currentOriginalName())) {
            bottomBarList.remove(BottomBarItem.Rhythm)
        }

        mSubBinding.bottomBarCompose.setContent {
            // switchOnChange raises mIsOnFromUser before assigning isOn so the setter sends the
            // BLE command; it reads currentIsOn() once, so isOn and isOnState get the same negated
            // value.
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                isOn = isOnState.collectAsState().value,
                switchOnChange = {
                    val wasOn = currentIsOn()
                    mIsOnFromUser = true
                    isOn = !wasOn
                    isOnState.value = !wasOn
                },
                switchBarChange = { navigation ->
                    when (navigation) {
                        // Routes map to fixed fragment indices, so a trimmed bar still opens the
                        // right fragment.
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
                })
        }

    }


    override fun initData() {
        super.initData()
        // Assigning goes through the setter, which persists tab 0 and shows the palette fragment.
        mCurrentTabIndex = 0
    }


    /**
     * The setter persists the index and then swaps the fragment under the activity lock. A value
     * outside 0–4 makes changeIndex throw IndexOutOfBoundsException.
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
     * Set by switchOnChange and consumed by the isOn setter.
     */
    private var mIsOnFromUser: Boolean = false
    /**
     * 发送通知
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
     * Hides every tab fragment, adds the target if needed and shows it. The commit is synchronous
     * so the fragment is in place before the title updates.
     */
    private fun changeIndex(type: Int) {
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)  // 隐藏所有在显示的碎片

        val fragment = mCurrentFragmentList[type]
        if (!fragment.isAdded) {
            ftn.add(R.id.fl_container, fragment)
        }
        ftn.show(fragment)
        ftn.commitNowAllowingStateLoss()


        binding.includeToolbar.tvTitle.text = navigationTitle()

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


    /**
     * The cover shows while the lamp is off. This also re-shows the edit button, so callers that
     * hide it must do so afterwards.
     */
    private fun currentIsOnState() {
        mSubBinding.ivCover.isVisible = !currentIsOn()
        coverLayer(currentIsOn())

        binding.includeToolbar.ivRight.apply {
            visibility = View.VISIBLE
            setImageResource(getResource(this@FanLEDLampActivity, R.attr.edit))
        }

    }


    override fun onResume() {
        super.onResume()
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
                    // Tab fragments are removed but stay in mCurrentFragmentList, so changeIndex
                    // can re-add them later.
                    removeAllFragment()
                    displayMenu(false)
                    currentIsOnState()
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }
            }
        }
        // Resyncs the switch icon with a state that another screen may have changed.
        isOnState.value = currentIsOn()
        // Bypasses the mCurrentTabIndex setter, so the stored index is shown but not written
        // again.
        changeIndex(currentTabIndex())
    }

    private fun removeAllFragment() {
        val ftn = mFragmentManager.beginTransaction()
        mCurrentFragmentList.forEach { fragment ->
            if (fragment.isAdded) {
                ftn.remove(fragment)
            }
        }
        ftn.commitAllowingStateLoss()

    }


}
