/*
 * Runs the one-way lamp control screen: a Compose bottom bar picks a tab, and each tab shows one
 * fragment in fl_container from a list chosen by the stored one-way type and mic support. Setting
 * mCurrentTabIndex saves the index, hides the current list's fragments and adds or shows the
 * chosen one in one synchronous transaction, then refreshes the toolbar title. The power flag
 * lives in shared storage; each write also sends it over BLE, redraws the cover layer and
 * broadcasts a database change, while isOnState mirrors it so the Compose switch recomposes.
 * onUpdateGroupList and onResume rebuild the shown fragment from stored state.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityCommonControlColorBaseBinding
import com.lanrotro.ledlamppro.databinding.ActivityOneWayBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.mic.WayMicFragment
import com.lanrotro.ledlamppro.ui.mode.OneWayModeFragment
import com.lanrotro.ledlamppro.ui.palette.ColdLightFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentOneWayType
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isSupportedMic
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class OneWayActivity :
    BaseControlColorActivity<ActivityOneWayBinding>(R.layout.activity_one_way) {

    /**
     * The setter holds the activity's lock so two tab taps cannot interleave their fragment
     * transactions, and it persists the index before changeIndex shows the fragment.
     */
    private var mCurrentTabIndex: Int = 0
        set(value) {
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }
        }

    /** 开关状态，供底部Bar使用 */
    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * Reads always go to stored state through currentIsOn(), so the setter stores first and
     * currentIsOnState, which reads isOn, then sees the new value.
     */
    private var isOn: Boolean = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            BleTDManager.open(value)
            currentIsOnState()
            sendDatabaseHasChanged(this)
            field = value
        }

    /** 正常IC的单向灯Fragment列表 */
    private val mNormalOneWayFragmentList by lazy {
        // Order must match the route mapping in initView: Palette 0, Mode 1, Timing 2.
        mutableListOf<Fragment>(
            ColdLightFragment.newInstance(),
            OneWayModeFragment.newInstance(),
            TimingFragment.newInstance()
        )
    }

    /** 支持音乐的单向灯Fragment列表 */
    private val mNormalMicOneWayFragmentList by lazy {
        // Rhythm at index 1 shifts Mode to 2 and Timing to 3, matching where initView inserts
        // Rhythm into bottomBarList.
        mutableListOf<Fragment>(
            ColdLightFragment.newInstance(),
            WayMicFragment.newInstance(),
            OneWayModeFragment.newInstance(),
            TimingFragment.newInstance()
        )
    }

    /** 普通灯 */
    private val mBulbOneWayFragmentList by lazy {
        // Same order as the non-mic list, so the same indexes 0 to 2 apply to this list and the
        // high-voltage one.
        mutableListOf<Fragment>(
            ColdLightFragment.newInstance(),
            OneWayModeFragment.newInstance(),
            TimingFragment.newInstance(),
        )
    }

    /** 高压灯 */
    private val mHighVoltageOneWayFragmentList by lazy {
        mutableListOf<Fragment>(
            ColdLightFragment.newInstance(),
            OneWayModeFragment.newInstance(),
            TimingFragment.newInstance(),
        )
    }

    /**
     * Cached at construction and refreshed only in onUpdateGroupList; mCurrentFragmentList chooses
     * its list from these two values.
     */
    private var mCurrentOneWayType: AppConstant.OneWayType = currentOneWayType()
    private var mCurrentIsSupportMic: Boolean = isSupportedMic()

    /** 底部Bar的文案 */
    private val bottomBarList: MutableList<BottomBarItem> =
        mutableListOf(BottomBarItem.Palette, BottomBarItem.Mode, BottomBarItem.Timing)

    private val mFragmentManager: FragmentManager by lazy { supportFragmentManager }

    /**
     * Fragments are hidden while the old type and mic flag are still set, so the old list gets
     * hidden. The setter stores index 0, so onResume never reads an index of the old list.
     */
    override fun onUpdateGroupList() {
        super.onUpdateGroupList()
        mFragmentManager.beginTransaction().let {
            hideFragment(it)
            it.commitNowAllowingStateLoss()
        }
        mCurrentOneWayType = currentOneWayType()
        mCurrentIsSupportMic = isSupportedMic()
        mCurrentTabIndex = 0
    }

    /**
     * Inserting Rhythm at position 1 gives Palette, Rhythm, Mode, Timing, the same order as
     * mNormalMicOneWayFragmentList.
     */
    override fun initView() {
        // 支持音乐时在底部Bar中添加"节律"
        if (mCurrentIsSupportMic) bottomBarList.add(1, BottomBarItem.Rhythm)
        super.initView()
        // Assigning through the setter sends the stored state over BLE and draws the cover before
        // the bar is composed.
        isOn = currentIsOn()
        isOnState.value = currentIsOn()
        /** 设置底部Bar为Compose的 */
        (mSubBinding as ActivityOneWayBinding).bottomBarCompose.setContent {
            // collectAsState makes the bar recompose whenever isOnState changes; the switch
            // callback flips the stored value, not this composed one.
            val isOnValue = isOnState.collectAsState().value
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                isOn = isOnValue,
                switchOnChange = {
                    val wasOn = currentIsOn()
                    isOn = !wasOn
                    isOnState.value = !wasOn
                },) { route ->
                when (route) {
                    BottomBarItem.Palette.route -> mCurrentTabIndex = 0
                    BottomBarItem.Rhythm.route -> mCurrentTabIndex = 1
                    // Example: with mic, Mode maps to 1 + 1 = 2 and Timing to 2 + 1 = 3; without
                    // mic they map to 1 and 2.
                    BottomBarItem.Mode.route -> mCurrentTabIndex = 1 + if (mCurrentIsSupportMic) 1 else 0
                    // 定时
                    BottomBarItem.Timing.route -> mCurrentTabIndex = 2 + if (mCurrentIsSupportMic) 1 else 0
                }
            }
        }
    }

    /**
     * The cover image shows only while the lamp is off, and the toolbar edit icon is made visible
     * on every call.
     */
    private fun currentIsOnState() {
        (mSubBinding as ActivityOneWayBinding).ivCover.visibility = if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
        (binding as ActivityCommonControlColorBaseBinding).includeToolbar.ivRight.visibility = View.VISIBLE
        (binding as ActivityCommonControlColorBaseBinding).includeToolbar.ivRight.setImageResource(
            getResource(
                this,
                R.attr.edit
            )
        )
    }

    override fun initData() {
        super.initData()
        // Goes through the setter, so the tab 0 fragment is added and shown when the screen
        // starts.
        mCurrentTabIndex = 0
    }

    override fun initListener() {
        (binding as ActivityCommonControlColorBaseBinding).includeToolbar.ivRight.setOnClickListener {
            //编辑
            sendLampWithDetailMessage(true)
            // The detail message is sent before the detail screen is started.
            internalStartActivity(this, LampWithDetailActivity::class.java, emptyArray())
        }
    }

    /**
     * NORMAL is the only type whose list depends on the mic flag; the others have one fixed list
     * each.
     */
    private val mCurrentFragmentList: List<Fragment>
        get() = when (mCurrentOneWayType) {
            AppConstant.OneWayType.NORMAL -> {
                if (mCurrentIsSupportMic) {
                    mNormalMicOneWayFragmentList
                } else {
                    mNormalOneWayFragmentList
                }
            }

            AppConstant.OneWayType.BULB -> mBulbOneWayFragmentList
            AppConstant.OneWayType.HIGH_VOLTAGE -> mHighVoltageOneWayFragmentList
        }

    /**
     * Precondition: type must be a valid index of the current list, for example 3 exists only in
     * the mic list. Fragments are added once, guarded by isAdded, so revisiting a tab reuses the
     * same instance.
     */
    private fun changeIndex(type: Int) {
        mFragmentManager.beginTransaction().let {
            hideFragment(it)
            val fragment = mCurrentFragmentList[type]
            if (!fragment.isAdded) {
                //没有被添加到 fragmentManager中
                it.add(R.id.fl_container, fragment)
            }
            it.show(fragment)
            //这个方法是同步执行,而commit是异步执行。
            it.commitNowAllowingStateLoss()
        }
        (binding as ActivityCommonControlColorBaseBinding).includeToolbar.tvTitle.text = navigationTitle()
    }

    /**
     * Hides only the fragments of the list chosen by the current type and mic flag.
     */
    private fun hideFragment(ftn: FragmentTransaction) {
        for (fragment in mCurrentFragmentList) {
            ftn.hide(fragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the tab saved in storage, for example after returning from the detail screen.
        changeIndex(currentTabIndex())
    }

    override fun navigationTitle(): String {
        return when {
            (!mCurrentIsSupportMic || currentTabIndex() != 3) && !mCurrentIsSupportMic -> {
                currentTabIndex()
                super.navigationTitle()
            }

            else -> {
                super.navigationTitle()
            }

        }
    }
}
