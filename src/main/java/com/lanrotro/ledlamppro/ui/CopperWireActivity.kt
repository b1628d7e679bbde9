/*
 * Hosts the control screen for a copper wire lamp, with a Compose bottom bar that switches between
 * palette, rhythm, mode and timing fragments and toggles the lamp on or off. A tab choice sets
 * mCurrentTabIndex, whose setter stores the index and swaps the visible fragment in one
 * synchronous transaction. The on/off state lives in currentIsOn(). The isOn property writes it
 * and refreshes the cover UI, and isOnState mirrors it for the Compose switch. A Bluetooth command
 * is sent only when the switch callback sets mIsOnFromUser just before it assigns isOn.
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
import com.lanrotro.ledlamppro.databinding.ActivityCommonControlColorBaseBinding
import com.lanrotro.ledlamppro.databinding.ActivityCopperWireBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.copperWire.CopperWireMicFragment
import com.lanrotro.ledlamppro.ui.copperWire.CopperWireModeFragment
import com.lanrotro.ledlamppro.ui.copperWire.CopperWirePaletteFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isSupportedMic
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.internalStartActivity
import kotlinx.coroutines.flow.MutableStateFlow

class CopperWireActivity : BaseControlColorActivity<ActivityCopperWireBinding>(R.layout.activity_copper_wire) {
    /**
     * Assigning this always runs changeIndex, even for the current index, and the backing field is
     * only written after the fragment swap has been committed.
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
     * Each fragment is created on first use and then kept, so switching tabs hides and shows it
     * rather than rebuilding it.
     */
    private var mPaletteFragment: Fragment? = null
    private var mRhythmFragment: Fragment? = null
    private var mModeFragment: Fragment? = null
    private var mTimingFragment: Fragment? = null

    /**
     * One-shot flag: the isOn setter clears it, so only the next assignment after a user tap sends
     * a Bluetooth command.
     */
    private var mIsOnFromUser = false

    // compose bottom bar
    private val bottomBarList = mutableListOf(
        BottomBarItem.Palette, BottomBarItem.Rhythm,
        BottomBarItem.Mode, BottomBarItem.Timing
    )

    /**
     * Drives the Compose switch and must be updated alongside isOn, because the bottom bar only
     * observes this flow.
     */
    private val isOnState = MutableStateFlow(currentIsOn())

    /**
     * The getter always reads currentIsOn(), so the backing field never feeds a read; the setter
     * exists for its side effects.
     */
    private var isOn: Boolean = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            // Assignments from initView leave the flag false, so restoring the state on screen
            // start refreshes the UI without commanding the lamp.
            if (mIsOnFromUser) {
                mIsOnFromUser = false
                BleTDManager.open(value)
            }
            currentIsOnState()
            sendDatabaseHasChanged(this)
            field = value
        }


    private val mFragmentManager: FragmentManager by lazy { supportFragmentManager }

    private fun changeIndex(type: Int) {
        val ftn = mFragmentManager.beginTransaction()
        // Every existing fragment is hidden first, so exactly one is left visible after the
        // switch.
        hideFragment(ftn)
        when (type) {
            0 -> {
                if (mPaletteFragment == null) {
                    mPaletteFragment = CopperWirePaletteFragment.newInstance()
                }
                // Adding only when not yet added keeps the container from holding two copies of
                // the same fragment.
                if (!mPaletteFragment!!.isAdded) {
                    ftn.add(R.id.fl_container, mPaletteFragment!!)
                }
                ftn.show(mPaletteFragment!!)
            }

            1 -> {
                if (mRhythmFragment == null) {
                    mRhythmFragment = CopperWireMicFragment.newInstance()
                }
                if (!mRhythmFragment!!.isAdded) {
                    ftn.add(R.id.fl_container, mRhythmFragment!!)
                }
                ftn.show(mRhythmFragment!!)
            }

            2 -> {
                if (mModeFragment == null) {
                    mModeFragment = CopperWireModeFragment.newInstance()
                }
                if (!mModeFragment!!.isAdded) {
                    ftn.add(R.id.fl_container, mModeFragment!!)
                }
                ftn.show(mModeFragment!!)
            }

            3 -> {
                if (mTimingFragment == null) {
                    mTimingFragment = TimingFragment.newInstance()
                }
                if (!mTimingFragment!!.isAdded) {
                    ftn.add(R.id.fl_container, mTimingFragment!!)
                }
                ftn.show(mTimingFragment!!)
            }
        }
        // The commit runs immediately, so the fragment is visible before the title is refreshed
        // and before the tab setter stores the new index.
        ftn.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.setText(navigationTitle())
    }

    override fun navigationTitle(): String {
        currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        if (mPaletteFragment != null) {
            ftn.hide(mPaletteFragment!!)
        }
        if (mRhythmFragment != null) {
            ftn.hide(mRhythmFragment!!)
        }
        if (mModeFragment != null) {
            ftn.hide(mModeFragment!!)
        }
        if (mTimingFragment != null) {
            ftn.hide(mTimingFragment!!)
        }
    }

    private fun currentIsOnState() {
        // The cover is shown while the lamp is off, for example when isOn is false the cover
        // becomes VISIBLE.
        mSubBinding.ivCover.visibility = if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.edit))
    }

    override fun initView() {
        super.initView()
        isOn = currentIsOn()
        // Removing Rhythm hides only its tab; the index mapping below is by route, so Mode still
        // selects index 2.
        if (!isSupportedMic()) {
            bottomBarList.remove(BottomBarItem.Rhythm)
        }
        isOnState.value = currentIsOn()

        // switchOnChange reads the stored state, raises the user flag and writes the inverse. For
        // example, stored true becomes false and sends BleTDManager.open(false).
        mSubBinding.bottomBarCompose.setContent {
            val isOn = isOnState.collectAsState()
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                isOn = isOn.value,
                switchOnChange = {
                    val isOn = currentIsOn()
                    mIsOnFromUser = true
                    this.isOn = !isOn
                    isOnState.value = !isOn
                },
                switchBarChange = {
                    when {
                        // Each route maps to a fixed fragment index, and a route that matches none
                        // is ignored.
                        it == BottomBarItem.Palette.route -> {
                            mCurrentTabIndex = 0
                        }

                        it == BottomBarItem.Rhythm.route -> {
                            mCurrentTabIndex = 1
                        }

                        it == BottomBarItem.Mode.route -> {
                            mCurrentTabIndex = 2
                        }

                        it == BottomBarItem.Timing.route -> {
                            mCurrentTabIndex = 3
                        }
                    }
                }
            )
        }
    }

    override fun initData() {
        super.initData()
        // Setting index 0 here builds and shows the palette fragment as the starting tab.
        mCurrentTabIndex = 0
    }

    override fun initListener() {
        // The toolbar edit icon, made visible by currentIsOnState, sends the detail message before
        // opening LampWithDetailActivity.
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(LampWithDetailActivity::class.java)
        }
    }
}
