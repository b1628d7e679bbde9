/*
 * Runs the two-in-one control screen. A fragment container holds five tabs: palette, rhythm, mode,
 * scene and timing. They are switched from a Compose bottom bar that also holds a power switch.
 * Assigning mCurrentTabIndex persists the index, swaps the visible fragment, sets group selection
 * for that tab and retitles the toolbar. The power switch flags the change as user-made before
 * assigning isOn, so the setter sends the BLE power command, and then updates isOnState so the
 * switch redraws.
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
import com.lanrotro.ledlamppro.data.GroupNumberManager
import com.lanrotro.ledlamppro.data.TwoInOneSelectedDevice
import com.lanrotro.ledlamppro.databinding.ActivityTwoInOneBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.mode.TwoInOneModeFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.symphony.SYInternalSceneFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class TwoInOneActivity : BaseControlColorActivity<ActivityTwoInOneBinding>(R.layout.activity_two_in_one) {

    /**
     * Persists the index, then changeIndex swaps fragments, then the field is stored, all under
     * this activity's lock. Any value, repeats included, reruns the swap and must be 0 to 4.
     */
    private var mCurrentTabIndex = 0
        set(value) {
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }
        }
    private var mIsOnFromUser = false

    /**
     * Five tab fragments, where position i matches bottomBarList[i] and the index the bottom bar
     * handler assigns; they are created on first use and reused.
     */
    private val mCurrentFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(ColorfulLightFragment.newInstance(),
            SYRhythmFragment.newInstance(),
            TwoInOneModeFragment.newInstance(),
            SYInternalSceneFragment.newInstance(),
            TimingFragment.newInstance()
        )
    }

    /**
     * Feeds the bottom bar switch and must be set by hand after each power change, because isOn
     * itself is not observable.
     */
    private val isOnState: MutableStateFlow<Boolean> = MutableStateFlow(currentIsOn())

    /**
     * The getter always reads the stored state. The setter stores first, sends BLE open and clears
     * the flag only when mIsOnFromUser is set, then redraws the cover and notifies database and
     * power listeners.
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
            sendDatabaseHasChanged(this)
            sendIsOnChanged(this)
            field = value
        }

    private val bottomBarList = mutableListOf<BottomBarItem>(BottomBarItem.Palette.apply {
    }, BottomBarItem.Rhythm.apply {
    }, BottomBarItem.Mode.apply {
    }, BottomBarItem.Scene.apply {
    }, BottomBarItem.Timing)
    private val mFragmentManager: FragmentManager by lazy { supportFragmentManager }

    override fun initView() {
        super.initView()

        // Rewrites the stored value to itself with the flag false, so the cover is redrawn and
        // notices are sent without a BLE command.
        isOn = currentIsOn()

        isOnState.value = currentIsOn()
        mSubBinding.bottomBarCompose.setContent {
            val switchOn by isOnState.collectAsState()
            // The switch handler reads the stored state, flags the change, then assigns its
            // inverse. For example, stored on gives isOn = false, BLE open(false) and the cover
            // shown, and isOnState is set last so the switch shows off. Route clicks map to tabs 0
            // to 4.
            NewControlBottomBar(bottomBarList,
                isOn = switchOn,
                switchOnChange = {
                    val wasOn = currentIsOn()
                    mIsOnFromUser = true
                    isOn = !wasOn
                    isOnState.value = !wasOn
                }) { route ->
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

                    BottomBarItem.Scene.route -> {
                        mCurrentTabIndex = 3
                    }

                    BottomBarItem.Timing.route -> {
                        mCurrentTabIndex = 4
                    }

                }
            }
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()

        // Shows the palette tab, whose changeIndex calls setAllSelected(false) before the resets
        // below run.
        mCurrentTabIndex = 0
        GroupNumberManager.reset()
        TwoInOneSelectedDevice.reset()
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
            // Synchronous commit so the fragment is shown before group selection and title change.
            ftn.commitNowAllowingStateLoss()

            // Palette (0) and mode (2) clear group selection, while rhythm, scene and timing (1,
            // 3, 4) select every group.
            if (type == 0 || type == 2) GroupNumberManager.setAllSelected(false)
            else GroupNumberManager.setAllSelected(true)

            binding.includeToolbar.tvTitle.text = navigationTitle()
        }
    }

    /**
     * Returns the base class title unchanged.
     */
    override fun navigationTitle(): String {
        val index = currentTabIndex()
        return super.navigationTitle()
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
        mSubBinding.ivCover.visibility = if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
        // The edit icon is made visible on every power redraw, whether on or off.
        binding.includeToolbar.ivRight.visibility = View.VISIBLE

        binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.edit))
    }

    /**
     * 初始化所有事件
     */
    override fun initListener() {
        // Tapping the edit icon sends the lamp detail message, then opens LampWithDetailActivity.
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(LampWithDetailActivity::class.java)
        }
    }
}
