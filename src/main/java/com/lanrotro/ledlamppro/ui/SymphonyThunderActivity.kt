/*
 * Runs the Thunder symphony control screen. A fragment container shows one of three tabs: palette,
 * rhythm or mode. A Compose bottom bar picks the tab, and the stored menu type chooses between a
 * normal menu and an HC menu fragment. Assigning mCurrentTabIndex is the only path for tab
 * changes: it persists the index, swaps the visible fragment, retitles the toolbar and pushes the
 * matching route into curBottomBarRouteState so the bar highlights it. Assigning isOn persists the
 * power state, redraws the off-cover and broadcasts change notices, while onResume reapplies a
 * changed menu type and restores the stored tab.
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
import com.lanrotro.ledlamppro.databinding.ActivitySymphonyThunderBinding
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.ThunderBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.HCFragment
import com.lanrotro.ledlamppro.ui.palette.ThunderSymphonyFragment
import com.lanrotro.ledlamppro.ui.palette.ThunderSymphonyTabSwitchCallback
import com.lanrotro.ledlamppro.ui.symphony.SYModeFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 交响-Thunder
 */
class SymphonyThunderActivity : BaseControlColorActivity<ActivitySymphonyThunderBinding>(R.layout.activity_symphony_thunder),
    ThunderSymphonyTabSwitchCallback {

    /**
     * The setter persists the index before changeIndex runs and stores the backing field last, so
     * during changeIndex the field still holds the old tab. The lock serialises assignments on
     * this activity. Any value, even the current one, reruns the fragment swap, and it must be 0
     * to 2 because changeIndex indexes both three-item lists with it.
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
     * When true, the next isOn assignment also sends the power command over BLE; the setter clears
     * it, so one flag reaches the device once.
     */
    private var mIsOnFromUser = false

    /**
     * Route of the shown tab, written by changeIndex and collected by the Compose bottom bar to
     * mark the selected item.
     */
    private val curBottomBarRouteState = MutableStateFlow("")

    /**
     * Tab fragments in tab order, so position i must match bottomBarList[i] and the index the bar
     * click handler assigns; they are created on first use and reused across switches.
     */
    private val mCurrentFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(ThunderSymphonyFragment.newInstance(),
            SYRhythmFragment.newInstance(), SYModeFragment.newInstance())
    }

    private val isOnState: MutableStateFlow<Boolean> = MutableStateFlow(currentIsOn())

    /**
     * The getter ignores the backing field and reads the stored state through currentIsOn. The
     * setter stores first, so currentIsOnState, which reads isOn, already sees the new value.
     * Assigning currentIsOn() back to itself refreshes the cover and sends notices without a BLE
     * command while mIsOnFromUser is false.
     */
    private var isOn = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            if (mIsOnFromUser){
                mIsOnFromUser = false
                BleTDManager.open(value)
            }
            currentIsOnState() // 设置是否开机状态(背景与开关状态处理)
            sendNotification()
            field = value
        }

    /**
     * Same order and length as mCurrentFragmentList, since changeIndex reads
     * bottomBarList[type].route with the tab index.
     */
    private val bottomBarList = mutableListOf<BottomBarItem>(BottomBarItem.Palette.apply {
    }, BottomBarItem.Rhythm.apply {
    }, BottomBarItem.Mode.apply {
    })
    private val mFragmentManager: FragmentManager by lazy { supportFragmentManager }

    /**
     * Menu type last applied; onResume compares it with the stored value to rebuild the menu only
     * on change.
     */
    private var menuType: Int = currentMenuType()


    override fun initView() {
        super.initView()

        setThunderBgImage()

        // Types 0 and 1 show the normal menu, and 2 shows the HC menu and hides the edit icon; any
        // other value changes neither menu nor power display here.
        when (menuType) {
            0, 1 -> {
                displayMenu(true)
                isOn = currentIsOn()
            }
            2 -> {
                displayMenu(false)
                isOn = currentIsOn()
                binding.includeToolbar.ivRight.visibility = View.GONE
            }
        }

        isOnState.value = currentIsOn()
        // A click maps its route to a tab index and assigns mCurrentTabIndex, whose changeIndex
        // feeds the route back through curBottomBarRouteState.
        mSubBinding.bottomBarCompose.setContent {
            this.let { activity ->
                val selectedRoute = curBottomBarRouteState.collectAsState().value
                ThunderBottomBar(bottomBarList, selectedRoute) { route ->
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

                    }
                }
            }
        }

        // The bar starts hidden; onTabSwitchEvent shows it for index 1 or 2 and hides it for 0.
        mSubBinding.bottomBarCompose.visibility = View.GONE
    }

    override fun applyEffect() {

    }

    override fun onTabSwitchEvent(index: Int) {
        mSubBinding.bottomBarCompose.visibility = if (index > 0) View.VISIBLE else View.GONE
    }

    private fun displayMenu(isShow: Boolean) {
        // isShow true shows the normal menu and hides the HC container, and false does the
        // reverse.
        mSubBinding.rlHcMenu.visibility = if (isShow) View.GONE else View.VISIBLE
        mSubBinding.rlNormalMenu.visibility = if (isShow) View.VISIBLE else View.GONE

        if (!isShow) {
            mFragmentManager.beginTransaction().also { ftn ->
                val fragment = mFragmentManager.findFragmentById(R.id.rl_hc_menu) ?: HCFragment.newInstance()
                if (!fragment.isAdded) {
                    ftn.add(R.id.rl_hc_menu, fragment)
                }
                ftn.show(fragment)
                // Asynchronous commit, unlike the tab swap, and allowed after state is saved.
                ftn.commitAllowingStateLoss()
            }
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()

        // Runs the setter, so the palette tab is shown and stored.
        mCurrentTabIndex = 0
    }

    /**
     * 发送通知
     */
    private fun sendNotification() {
        sendDatabaseHasChanged(this)
        sendIsOnChanged(this)
    }

    /**
     * 初始化所有事件
     */
    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(LampWithDetailActivity::class.java)
        }
    }

    /**
     * 显示对应位置的Fragment
     * @param type Int
     */
    private fun changeIndex(type: Int) {
        mFragmentManager.beginTransaction().also { ftn ->
            hideFragment(ftn)
            val fragment = mCurrentFragmentList[type]
            if (!fragment.isAdded) {
                ftn.add(R.id.fl_container, fragment)
            }
            ftn.show(fragment)
            // Synchronous commit so the fragment is shown before the title and highlighted route
            // are updated below.
            ftn.commitNowAllowingStateLoss()


            binding.includeToolbar.tvTitle.text = navigationTitle()

            curBottomBarRouteState.value = bottomBarList[type].route
        }
    }

    /**
     * 隐藏所有 Fragment
     * @param ftn FragmentTransaction
     */
    private fun hideFragment(ftn: FragmentTransaction) {
        for (fragment in mCurrentFragmentList) {
            ftn.hide(fragment)
        }
    }

    /**
     * 设置是否开机状态(背景与开关状态处理)
     */
    private fun currentIsOnState() {
        // Example: stored power off shows the cover and passes false to coverLayer, while on
        // removes it.
        mSubBinding.ivCover.visibility = if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
        // The edit icon is hidden on every power redraw; its image is still set.
        binding.includeToolbar.ivRight.visibility = View.GONE

        binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.edit))
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu only when the stored menu type differs from the one applied.
        if (menuType != currentMenuType()) {
            menuType = currentMenuType()
            when (menuType) {
                0, 1 -> {
                    displayMenu(true)
                    isOn = currentIsOn()
                }
                2 -> {
                    // Switching to type 2 first removes every added tab fragment.
                    removeAllFragment()
                    displayMenu(false)
                    isOn = currentIsOn()
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }
            }
        }

        isOnState.value = currentIsOn()
        // Restores the stored tab on each resume, rerunning the fragment swap and highlight.
        mCurrentTabIndex = currentTabIndex()
    }

    /**
     * 移除所有 Fragment
     */
    private fun removeAllFragment(){
        mFragmentManager.beginTransaction().also { ftn ->
            for (fragment in mCurrentFragmentList) {
                // Only added fragments are removed, and the list keeps their instances for later
                // tab switches.
                if (fragment.isAdded) {
                    ftn.remove(fragment)
                }
            }
            ftn.commitAllowingStateLoss()
        }
    }
}
