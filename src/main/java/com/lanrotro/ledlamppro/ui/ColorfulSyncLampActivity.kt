/*
 * Runs a four-tab lamp control screen (palette, mode, rhythm, timing) whose fragments share one
 * container and are switched by hiding all of them and showing one. The Compose bottom bar drives
 * two properties. Picking a route assigns mCurrentTabIndex, whose setter stores the index and
 * swaps the visible fragment. Flipping the switch assigns isOn, whose setter stores the state,
 * sends it over BLE, redraws the cover and toolbar, and broadcasts the change. isOnState is a
 * separate mirror of the stored on/off value, so every write to isOn must also set it for the bar
 * to recompose.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityColorfulSyncLampBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.colorful.CFRhythmFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.mode.ColorfulSyncLampModeFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class ColorfulSyncLampActivity :
    BaseControlColorActivity<ActivityColorfulSyncLampBinding>(R.layout.activity_colorful_sync_lamp) {

    /**
     * The order here must match mCurrentFragmentList and the indices in switchBarChange: Palette
     * 0, Mode 1, Rhythm 2, Timing 3.
     */
    private val bottomBarList =
        mutableListOf<BottomBarItem>(
            BottomBarItem.Palette,
            BottomBarItem.Mode,
            BottomBarItem.Rhythm,
            BottomBarItem.Timing,
        )

    private val mFragmentManager by lazy { supportFragmentManager }

    /**
     * 记录当前 tab 的下标
     */
    private var mCurrentTabIndex = 0
        set(value) {
            // The shared index is stored before the fragment is swapped. There is no equality
            // check, so assigning the current index again still runs a full hide/show transaction.
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }
        }

    /**
     * 当前灯是否打开
     */
    private var isOn = true
        get() = currentIsOn()
        set(value) {
            // 将更新的开关状态同步到底下
            updateCurrentIsOn(value)
            // The stored value is already updated at this point, so currentIsOnState, which reads
            // isOn through the getter (currentIsOn()), draws the new state rather than the old
            // one.
            BleTDManager.open(value)
            currentIsOnState()
            sendNotification()
            field = value
        }
    /**
     * This starts from the stored state and is not updated by the isOn setter, so callers assign
     * both.
     */
    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * 切换 tab 上的内容
     */
    private val mCurrentFragmentList by lazy {
        // Each fragment is created once on first access and reused. It is added to the container
        // only when its tab is first shown.
        mutableListOf<Fragment>(
            ColorfulLightFragment.newInstance(),
            ColorfulSyncLampModeFragment.newInstance(),
            CFRhythmFragment.newInstance(),
            TimingFragment.newInstance(),
        )
    }

    /**
     * An index outside 0..3 makes mCurrentFragmentList[type] throw. commitNowAllowingStateLoss
     * applies the transaction synchronously, even after state has been saved.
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
    }

    override fun navigationTitle(): String {
        currentTabIndex()
        return super.navigationTitle()
    }

    override fun initView() {
        super.initView()
        // Assigning the stored value back to itself still runs the setter, so opening the screen
        // sends the current on/off state over BLE, draws the cover and sends both broadcasts.
        isOn = currentIsOn()
        isOnState.value = isOn
        mSubBinding.bottomBarCompose.setContent {
            val isOnValue = isOnState.collectAsState().value
            // switchOnChange ignores the value it is given and toggles the stored state instead. A
            // route matching none of the four items leaves the tab unchanged.
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                isOn = isOnValue,
                switchOnChange = { _ ->
                    val currentIsOn = currentIsOn()
                    isOn = !currentIsOn
                    isOnState.value = !currentIsOn
                },
                switchBarChange = { route ->
                    if (route == BottomBarItem.Palette.route) {
                        mCurrentTabIndex = 0
                    } else if (route == BottomBarItem.Mode.route) {
                        mCurrentTabIndex = 1
                    } else if (route == BottomBarItem.Rhythm.route) {
                        mCurrentTabIndex = 2
                    } else if (route == BottomBarItem.Timing.route) {
                        mCurrentTabIndex = 3
                    }
                },
            )
        }
    }

    override fun initData() {
        super.initData()
        // Selecting tab 0 here adds and shows the palette fragment and sets the title.
        mCurrentTabIndex = 0
    }

    private fun sendNotification() {
        sendDatabaseHasChanged() // 发送更新列表的广播
        sendIsOnChanged() // 发送开关状态变化的广播
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        mCurrentFragmentList.forEach { fragment ->
            ftn.hide(fragment)
        }
    }

    /**
     * 根据开灯状态刷新界面
     */
    private fun currentIsOnState() {
        // The cover is visible only while the lamp is off. For example, toggling from on to off
        // stores false, so the cover becomes VISIBLE.
        mSubBinding.ivCover.visibility =
            if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
        // The edit icon is made visible on every state refresh. Its click handler is set in
        // initListener.
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        binding.includeToolbar.ivRight.setImageResource(getResource(R.attr.edit))
    }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            // The detail message is sent before LampWithDetailActivity is started.
            sendLampWithDetailMessage(true)
            internalStartActivity(LampWithDetailActivity::class.java)
        }
    }
}
