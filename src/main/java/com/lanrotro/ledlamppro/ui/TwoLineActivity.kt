/*
 * Runs a lamp control screen with three tabs (palette or illumination, mode or string lights,
 * timing), driven by a Compose bottom bar. Setting mCurrentTabIndex stores the index and swaps the
 * fragment shown in fl_container. Setting isOn stores the power state, sends it through
 * BleTDManager.open and redraws the cover. isOnState mirrors that state for the bar, so writers
 * update both.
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
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.databinding.ActivityTwoLineBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.mode.TwoLineModeFragment
import com.lanrotro.ledlamppro.ui.palette.AlphaFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import kotlinx.coroutines.flow.MutableStateFlow

class TwoLineActivity : BaseControlColorActivity<ActivityTwoLineBinding>(R.layout.activity_two_line) {

    /**
     * The isOn setter does not touch this flow, so the switch handler writes it separately to keep
     * the bar in step.
     */
    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * Built once, so every tab keeps its fragment instance; positions 0..2 are the tab indexes
     * used by changeIndex.
     */
    private val mTwoLineEightFeatureFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(
            AlphaFragment.newInstance(),
            TwoLineModeFragment.newInstance(),
            TimingFragment.newInstance()
        )
    }

    private val mCurrentFragmentList: List<Fragment>
        get() = mTwoLineEightFeatureFragmentList

    private val mFragmentManager: FragmentManager by lazy { supportFragmentManager }
    /**
     * A name starting with DeviceName.ELK_CSZG08_1 gets Illumination/StringLights/Timing and any
     * other name gets Palette/Mode/Timing, but both sets map to the same three fragments.
     */
    private val mCurrentBottomBarList: List<BottomBarItem>
        get() = if (currentOriginalName().startsWith(DeviceName.ELK_CSZG08_1)) {
            listOf(BottomBarItem.Illumination, BottomBarItem.StringLights, BottomBarItem.Timing)
        } else {
            listOf(BottomBarItem.Palette, BottomBarItem.Mode, BottomBarItem.Timing)
        }
    /**
     * Assigning this switches tabs: the stored index is written first, then the fragment swap and
     * title refresh run, then the backing field is set.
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
     * Reads always go to currentIsOn(), so the backing field is written but never read.
     */
    private var isOn = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            BleTDManager.open(value)
            currentIsOnState()
            sendDatabaseHasChanged(this)
            field = value
        }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this@TwoLineActivity, LampWithDetailActivity::class.java, emptyArray())
        }
    }

    override fun initData() {
        super.initData()
        mCurrentTabIndex = 0
    }

    override fun initView() {
        super.initView()
        isOnState.value = currentIsOn()
        mSubBinding.bottomBarCompose.setContent {
            // The switch reads the stored state once and writes its negation to both isOn and
            // isOnState; with the lamp on, both become false and the cover appears.
            NewControlBottomBar(
                bottomBarList = mCurrentBottomBarList,
                isOn = isOnState.collectAsState().value,
                switchOnChange = {
                    val currentIsOn = currentIsOn()
                    isOn = !currentIsOn
                    isOnState.value = !currentIsOn
                },
            ) { item ->
                when (item) {
                    // Example: tapping Illumination sets index 0, which shows AlphaFragment.
                    BottomBarItem.Palette.route, BottomBarItem.Illumination.route -> mCurrentTabIndex = 0
                    BottomBarItem.Mode.route, BottomBarItem.StringLights.route -> mCurrentTabIndex = 1
                    BottomBarItem.Timing.route -> mCurrentTabIndex = 2
                }
            }
        }
        currentIsOnState()
    }

    private fun currentIsOnState() {
        // The cover is shown only while the lamp is off.
        mSubBinding.ivCover.visibility = if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        binding.includeToolbar.ivRight.setImageResource(
            getResource(this, R.attr.edit)
        )
    }

    private fun changeIndex(type: Int) {
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)
        // type must be 0..2, or the lookup throws.
        val foregroundFragment = mCurrentFragmentList[type]
        // A fragment is added only the first time it is shown; later visits only show it, so its
        // view state survives tab switches.
        if (!foregroundFragment.isAdded) {
            ftn.add(R.id.fl_container, foregroundFragment)
        }
        ftn.show(foregroundFragment)
        // Commits synchronously and does not throw if the activity state was already saved.
        ftn.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()
    }

    override fun navigationTitle(): String {
        currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        mCurrentFragmentList.forEach { ftn.hide(it) }
    }

    override fun onUpdateGroupList() {
        super.onUpdateGroupList()
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)
        ftn.commitNowAllowingStateLoss()
        // Shows tab 0 without the mCurrentTabIndex setter, so neither the stored index nor the
        // field is reset.
        changeIndex(0)
    }
}
