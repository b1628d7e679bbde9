/*
 * Shows a lamp control screen with two tabs: mode at index 0 and timing at index 1. The tabs are
 * switched from a Compose bottom bar, which also carries the on/off switch. A tab choice goes
 * through the mCurrentTabIndex setter, which stores the index and swaps the visible fragment in
 * changeIndex. A switch toggle goes through the isOn setter, which stores the state, sends change
 * broadcasts, refreshes the cover layer and passes the state to the view model. A broadcast
 * receiver, registered in initView and unregistered in onDestroy, blocks the switch while a device
 * timing read is running.
 */
package com.lanrotro.ledlamppro.ui.flowing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.databinding.ActivityFlowingLampBinding
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.viewmodel.FlowingViewModel
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class FlowingLampActivity : BaseControlColorActivity<ActivityFlowingLampBinding>(R.layout.activity_flowing_lamp) {

    /**
     * Every assignment, even of the same index, stores the value and runs a full fragment
     * transaction. changeIndex runs before the backing field is written, so anything that reads
     * the field during the swap still sees the old index.
     */
    private var mCurrentTabIndex = 0
        set(value) =
            synchronized(this) {
                // 当存储数据时，修改值
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(FlowingViewModel::class.java)
    }

    /**
     * The timing start broadcast clears this and the stop broadcast sets it again; while it is
     * false, taps on the bottom-bar switch are ignored.
     */
    private var canSettingSwitch = true

    // 底栏状态
    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * Reads always return the stored state, never the backing field. On write, the order is:
     * store, broadcast, refresh the cover, then the view model. currentIsOnState already sees the
     * new value because updateCurrentIsOn ran first. Switching on reaches the view model at once,
     * while switching off reaches it 100 ms later on the main thread.
     */
    private var isOn = true
        get() = currentIsOn()
        set(value) {
            // 当存储数据时，修改值
            updateCurrentIsOn(value)
            sendIsOnChanged(this)
            sendDatabaseHasChanged(this)
            currentIsOnState()
            if (value) {
                viewModel.setSwitch(true)
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.setSwitch(false)
                }, 100)
            }
            field = value
        }

    /**
     * The list position is the tab index and must match the Mode/Timing order in
     * getCurrentBottomBarList and the route mapping in initView. The instances are created once
     * and reused, so changeIndex shows and hides the same fragments.
     */
    private val mFragmentList by lazy {
        mutableListOf(
            FLModeFragment.newInstance(),
            TimingFragment.newInstance()
        )
    }

    private fun getCurrentFragmentList(): List<Fragment> {
        return mFragmentList
    }


    private fun getCurrentBottomBarList(): List<BottomBarItem> {
        return listOf(BottomBarItem.Mode, BottomBarItem.Timing)
    }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java)
        }
    }

    override fun initData() {
        super.initData()
        // Going through the setter adds and shows the mode fragment on first load and stores index
        // 0.
        mCurrentTabIndex = 0
    }

    override fun initView() {
        super.initView()
        registerGetDeviceTimerMessage()
        isOnState.value = currentIsOn()
        // 设置viewmodel初始开关状态
        viewModel.initSwitch(currentIsOn())

        // 底部按钮
        mSubBinding.bottomBarCompose.setContent {
            // This local shadows the activity's flow and triggers a recomposition of the bar
            // whenever the flow's value changes.
            val isOnState = isOnState.collectAsState().value
            val list = getCurrentBottomBarList()

            NewControlBottomBar(bottomBarList = list, isOn = isOnState, switchOnChange = {

                if (canSettingSwitch) {
                    // Reads the stored state, writes its inverse through the setter, then pushes
                    // the stored result into the flow so the bar redraws; for example, stored on
                    // becomes off, and the flow becomes false.
                    isOn = !isOn
                    this@FlowingLampActivity.isOnState.value = isOn
                }
            }, switchBarChange = { route ->
                when (route) {
                    BottomBarItem.Mode.route -> {
                        mCurrentTabIndex = 0
                    }
                    BottomBarItem.Timing.route -> {
                        mCurrentTabIndex = 1
                    }
                }
            })
        }

        currentIsOnState()
    }

    override fun onDestroy() {
        unRegisterGetDeviceTimerMessage()
        super.onDestroy()
    }

    // APP接收闹钟消息
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or any other action leaves canSettingSwitch unchanged.
            intent?.let {
                when (intent.action) {
                    "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing.start" -> {
                        canSettingSwitch = false
                    }

                    "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing.stop" -> {
                        canSettingSwitch = true
                    }
                }
            }
        }
    }

    private fun registerGetDeviceTimerMessage() {
        val filter = IntentFilter()
        filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.timing.start")
        filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.timing.stop")
        // From API 33 an export flag is passed; RECEIVER_NOT_EXPORTED limits this receiver to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mReceiver, filter)
        }
    }

    private fun unRegisterGetDeviceTimerMessage() {
        unregisterReceiver(mReceiver)
    }

    // 启动页面需要修改蒙层显示
    private fun currentIsOnState() {
        // The cover is shown only while the lamp is off.
        mSubBinding.ivCover.visibility = if (isOn) View.GONE else View.VISIBLE
        coverLayer(isOn)
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.edit))
    }

    private val mFragmentManager: FragmentManager by lazy {
        this.supportFragmentManager
    }

    /**
     * type indexes the fragment list, so only 0 or 1 is valid. All fragments are hidden, the
     * target is added only on its first use, then it is shown. The transaction is committed
     * synchronously, and state loss is allowed, so the swap also runs after state has been saved.
     */
    private fun changeIndex(type: Int) {
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)

        val fragment = getCurrentFragmentList()[type]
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
        for (fragment in getCurrentFragmentList()) {
            ftn.hide(fragment)
        }
    }

    /**
     * Hides every fragment in its own committed transaction, then shows the mode tab. Calling
     * changeIndex directly skips the setter, so the stored tab index is not updated.
     */
    override fun onUpdateGroupList() {
        super.onUpdateGroupList()
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)
        ftn.commitNowAllowingStateLoss()

        changeIndex(0)
    }
}
