/*
 * Hosts five control fragments for a colorful headlight and switches between them from a Compose
 * bottom bar, alongside a row of four light-group labels and a power switch. A bar tap maps the
 * route to `currentTabIndex`, whose setter saves the index, swaps fragments in `fl_container`,
 * pushes the route back to the bar, and sets group-row visibility and
 * `LPCarLightsGroup.needUseAllGroupNo`. The power switch writes `isOn`, whose setter saves the
 * state, calls `BleTDManager.open`, refreshes the cover and broadcasts the change. Group taps pass
 * through `isOptional`, so at least one group stays selected. Each tap's selection is then
 * mirrored into the shared `groupSelectedArray`.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LPCarLightsGroup
import com.lanrotro.ledlamppro.databinding.ActivityColorfulHeadlightBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.colorful.CFModeFragment
import com.lanrotro.ledlamppro.ui.colorful.CFRhythmFragment
import com.lanrotro.ledlamppro.ui.colorful.CFSceneFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.select
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class ColorfulHeadlightActivity : BaseControlColorActivity<ActivityColorfulHeadlightBinding>(R.layout.activity_colorful_headlight) {

    private val mFragmentManager: FragmentManager by lazy { supportFragmentManager }

    /**
     * Order must match `bottomBarList` and the indices set in the route handler: 0 palette, 1
     * rhythm, 2 mode, 3 scene, 4 timing. `changeIndex` uses the same index for both lists.
     */
    private val currentFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(
            ColorfulLightFragment.newInstance(),
            CFRhythmFragment.newInstance(),
            CFModeFragment.newInstance(),
            CFSceneFragment.newInstance(),
            TimingFragment.newInstance()
        )
    }

    /**
     * `changeIndex` reads `bottomBarList[index].route` to tell the Compose bar which tab is now
     * shown.
     */
    private val bottomBarList: MutableList<BottomBarItem> = mutableListOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.Timing
    )

    /**
     * The side effects run even when the same index is assigned again, so the fragment transaction
     * repeats. Tab 1 hides the group row and sets `needUseAllGroupNo` to true. Every other tab
     * shows the row and clears the flag.
     */
    private var currentTabIndex = 0
        set(value) {
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                mSubBinding.includeColorfulCar.llGroupLayout.visibility = if (value == 1) View.GONE else View.VISIBLE
                LPCarLightsGroup.getInstance().needUseAllGroupNo = value == 1
                // The backing field is written only after the shared index is saved and the
                // fragments are swapped.
                field = value
            }
        }

    /**
     * Holds the route of the shown tab. It stays empty until the first `changeIndex` call.
     */
    private val curBottomBarRouteState = MutableStateFlow("")

    /**
     * This is the Compose-observed copy of the power state, and nothing syncs it automatically.
     * Code that assigns `isOn` must also set this value, as the switch callback does.
     */
    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * The getter ignores the backing field and always returns `currentIsOn()`, so the stored value
     * is never read back.
     */
    private var isOn: Boolean = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            BleTDManager.open(value)
            currentIsOnState()
            sendDatabaseHasChanged()
            sendIsOnChanged()
            field = value
        }

    /**
     * `selected` records the label's state before it is flipped, so `!selected` is the new state
     * written to the array. Example: tapping a selected `tvTwo` deselects it and stores false at
     * index 1. A value outside 0..3 flips no label and stores true.
     */
    private var groupIndex = 0
        set(value) {
            var selected = false
            when (value) {
                0 -> {
                    selected = mSubBinding.includeColorfulCar.tvOne.isSelected
                    select(!selected, mSubBinding.includeColorfulCar.tvOne)
                }
                1 -> {
                    selected = mSubBinding.includeColorfulCar.tvTwo.isSelected
                    select(!selected, mSubBinding.includeColorfulCar.tvTwo)
                }
                2 -> {
                    selected = mSubBinding.includeColorfulCar.tvThree.isSelected
                    select(!selected, mSubBinding.includeColorfulCar.tvThree)
                }
                3 -> {
                    selected = mSubBinding.includeColorfulCar.tvFour.isSelected
                    select(!selected, mSubBinding.includeColorfulCar.tvFour)
                }
            }
            changeCarLightGroup(value, !selected)
            field = value
        }

    private fun changeCarLightGroup(groupIndex: Int, status: Boolean) {
        // An index past the array's end is ignored without error.
        if (LPCarLightsGroup.getInstance().groupSelectedArray.size > groupIndex) {
            LPCarLightsGroup.getInstance().groupSelectedArray[groupIndex] = status
        }
    }


    override fun initListener() {
        mSubBinding.includeColorfulCar.tvOne.setOnClickListener {
            // The tap is dropped only when it would deselect the last selected group.
            if (isOptional(mSubBinding.includeColorfulCar.tvOne.isSelected)) {
                groupIndex = 0
            }
        }
        mSubBinding.includeColorfulCar.tvTwo.setOnClickListener {
            if (isOptional(mSubBinding.includeColorfulCar.tvTwo.isSelected)) {
                groupIndex = 1
            }
        }
        mSubBinding.includeColorfulCar.tvThree.setOnClickListener {
            if (isOptional(mSubBinding.includeColorfulCar.tvThree.isSelected)) {
                groupIndex = 2
            }
        }
        mSubBinding.includeColorfulCar.tvFour.setOnClickListener {
            if (isOptional(mSubBinding.includeColorfulCar.tvFour.isSelected)) {
                groupIndex = 3
            }
        }
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java, arrayOf())
        }
    }

    override fun initView() {
        super.initView()
        initAttr()
        // Assigning runs the full setter with the saved state: BLE open, cover refresh and both
        // broadcasts.
        isOn = currentIsOn()
        isOnState.value = currentIsOn()
        mSubBinding.bottomBarCompose.setContent {
            val isOn by isOnState.collectAsState()
            val currentRoute by curBottomBarRouteState.collectAsState()
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                route = currentRoute,
                isOn = isOn,
                switchOnChange = { _ ->
                    val newOn = currentIsOn().not()
                    this@ColorfulHeadlightActivity.isOn = newOn
                    isOnState.value = newOn
                }
            ) {
                // Each known route sets its tab index. Any other route changes nothing.
                when (it) {
                    BottomBarItem.Palette.route -> {
                        currentTabIndex = 0
                    }

                    BottomBarItem.Rhythm.route -> {
                        currentTabIndex = 1
                    }

                    BottomBarItem.Mode.route -> {
                        currentTabIndex =  2
                    }

                    BottomBarItem.Scene.route -> {
                        currentTabIndex = 3
                    }

                    BottomBarItem.Timing.route -> {
                        currentTabIndex = 4
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Runs the full tab setter, which shows the palette fragment and makes the group row
        // visible.
        currentTabIndex = 0
    }

    private fun initAttr() {
        // All four groups start selected, and the shared group singleton is reset to match.
        mSubBinding.includeColorfulCar.tvOne.isSelected = true
        mSubBinding.includeColorfulCar.tvTwo.isSelected = true
        mSubBinding.includeColorfulCar.tvThree.isSelected = true
        mSubBinding.includeColorfulCar.tvFour.isSelected = true
        LPCarLightsGroup.getInstance().resetState()
    }

    private fun changeIndex(index: Int) {
        // Hides every fragment, adds the target on first use, then shows it.
        // `commitNowAllowingStateLoss` applies the change synchronously, even after the state has
        // been saved.
        val transaction = mFragmentManager.beginTransaction()
        hideFragment(transaction)
        val targetFragment = currentFragmentList[index]
        if (!targetFragment.isAdded) {
            transaction.add(R.id.fl_container, targetFragment)
        }
        transaction.show(targetFragment)
        transaction.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()
        curBottomBarRouteState.value = bottomBarList[index].route
    }

    override fun navigationTitle(): String {
        // The result of this call is discarded, and the title comes from the base class.
        com.lanrotro.ledlamppro.util.currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        currentFragmentList.forEach {
            ftn.hide(it)
        }
    }


    private fun currentIsOnState() {
        // The cover is visible while the light is off. The toolbar edit button is shown whatever
        // the power state.
        mSubBinding.ivCover.isVisible = isOn.not()
        coverLayer(isOn)
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        binding.includeToolbar.ivRight.setImageResource(getResource(R.attr.edit))
    }

    override fun initControlColor() {
        super.initControlColor()
        mSubBinding.includeColorfulCar.tvOne.setTextColor(LPBleHelper.normalColor())
        mSubBinding.includeColorfulCar.tvTwo.setTextColor(LPBleHelper.normalColor())
        mSubBinding.includeColorfulCar.tvThree.setTextColor(LPBleHelper.normalColor())
        mSubBinding.includeColorfulCar.tvFour.setTextColor(LPBleHelper.normalColor())
    }


    /**
     * Returns true when the tap would select the label, or when more than one label is selected.
     * Example: if only `tvThree` is selected, tapping it gives `status` true and `isLastGroup`
     * true, so the result is false.
     */
    private fun isOptional(status: Boolean): Boolean {
        return !status || !isLastGroup()
    }

    /**
     * Counts the selected labels and returns true only when exactly one is selected.
     */
    private fun isLastGroup(): Boolean {
        var count = 0
        if (mSubBinding.includeColorfulCar.tvOne.isSelected) {
            ++count
        }
        if (mSubBinding.includeColorfulCar.tvTwo.isSelected) {
            ++count
        }
        if (mSubBinding.includeColorfulCar.tvThree.isSelected) {
            ++count
        }
        if (mSubBinding.includeColorfulCar.tvFour.isSelected) {
            ++count
        }
        return count == 1
    }

}
