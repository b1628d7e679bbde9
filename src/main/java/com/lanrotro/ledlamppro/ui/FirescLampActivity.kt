/*
 * Runs a lamp control screen: a Compose bottom bar switches four tab fragments in one container
 * and toggles the lamp on or off. Writing mCurrentTabIndex passes the value to
 * updateCurrentTabIndex, then changeIndex hides every tab fragment and shows the chosen one. The
 * isOn property always reads currentIsOn(). Its setter stores the new value, sends
 * BleTDManager.open only for user toggles, redraws the cover and broadcasts the change. menuType
 * picks either the normal tab menu or an HC menu hosting FirescHCFragment, and onResume rechecks
 * it before restoring the saved tab.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.databinding.ActivityFiresBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.FirescHCFragment
import com.lanrotro.ledlamppro.ui.fires.FirescModeFragment
import com.lanrotro.ledlamppro.ui.mic.FirescMicFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.getFiresCEffectCount
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isFiresCX
import com.lanrotro.ledlamppro.util.isSupportedSetTimer
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class FirescLampActivity : BaseControlColorActivity<ActivityFiresBinding>(R.layout.activity_fires) {

    /**
     * The value indexes mCurrentFragmentList, so it must be 0 to 3. The backing field is assigned
     * last, after updateCurrentTabIndex and after the fragment transaction has committed.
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
     * One-shot flag. The switch callback sets it just before writing isOn, and the setter clears
     * it. Only user toggles reach the Bluetooth call; resume syncs do not.
     */
    private var mIsOnFromUser = false

    /**
     * True only when isFiresCX() holds and the device reports exactly 19 effects. It then swaps
     * slot 1 to SYRhythmFragment and adds the Rhythm tab.
     */
    private val isFiresc19 = isFiresCX() && getFiresCEffectCount().toInt() == 19

    /**
     * List positions match the route mapping in switchBarChange: 0 Palette, 1 Rhythm, 2 Mode, 3
     * Timing. Slot 1 keeps index 1 whether or not the Rhythm tab is shown.
     */
    private val mCurrentFragmentList by lazy {
        mutableListOf(
            ColorfulLightFragment.newInstance(),
            if (isFiresc19) SYRhythmFragment.newInstance() else FirescMicFragment.newInstance(),
            FirescModeFragment.newInstance(),
            TimingFragment.newInstance()
        )
    }
    /**
     * Compose observes this copy of the on state. It is re-synced in initView, in the switch
     * callback and in onResume.
     */
    private val isOnState = MutableStateFlow(currentIsOn())
    /**
     * The getter never returns the backing field, so the field assigned at the end of the setter
     * is not read back.
     */
    private var isOn = true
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
     * Starts with three items, and initView edits it. For example, an ELK_FIREMC_1 device without
     * timer support ends with Palette, Rhythm, Mode.
     */
    private val bottomBarList = mutableListOf(
        BottomBarItem.Palette,
        BottomBarItem.Mode,
        BottomBarItem.Timing
    )

    private var menuType = currentMenuType()


    override fun initView() {
        super.initView()

        // Rhythm is inserted at position 1 so it sits between Palette and Mode.
        if (currentOriginalName().startsWith(DeviceName.ELK_FIREMC_1) || currentOriginalName().startsWith(
                DeviceName.ELK_FIREMD_1
            ) || currentOriginalName().startsWith("BYC-FIREMC") ||
            isFiresc19
        ) {
            bottomBarList.add(1, BottomBarItem.Rhythm)
        }




        // Types 0 and 1 are handled the same way. Type 2 shows the HC menu, and any other value
        // changes nothing here.
        when (menuType) {
            0 -> {
                displayMenu(true)
                currentIsOnState()
                if (!isSupportedSetTimer()) bottomBarList.remove(BottomBarItem.Timing)
            }

            1 -> {
                displayMenu(true)
                currentIsOnState()
                if (!isSupportedSetTimer()) bottomBarList.remove(BottomBarItem.Timing)
            }

            2 -> {
                displayMenu(false)
                currentIsOnState()
                // Must follow currentIsOnState(), which makes this icon visible again.
                binding.includeToolbar.ivRight.isVisible = false
            }
        }
        // Seeds the Compose state, which changes again in the switch callback and in onResume.
        isOnState.value = isOn

        //compose
        mSubBinding.bottomBarCompose.setContent {
            // Reading state through collectAsState recomposes the bar whenever isOnState changes.
            val isOn by isOnState.collectAsState()
            NewControlBottomBar(
                bottomBarList = bottomBarList,
                isOn = isOn,
                switchOnChange = {
                    val isOn = currentIsOn().not()
                    mIsOnFromUser = true
                    this@FirescLampActivity.isOn = isOn
                    isOnState.value = isOn
                },
                switchBarChange = {
                    when (it) {
                        BottomBarItem.Palette.route -> mCurrentTabIndex = 0
                        BottomBarItem.Rhythm.route -> mCurrentTabIndex = 1
                        BottomBarItem.Mode.route -> mCurrentTabIndex = 2
                        BottomBarItem.Timing.route -> mCurrentTabIndex = 3
                    }
                }
            )
        }
    }

    /**
     * When isNormal is true, only the visibility of the two containers changes. The HC fragment
     * stays attached if it was added earlier.
     */
    private fun displayMenu(isNormal: Boolean) {
        mSubBinding.rlHcMenu.isVisible = isNormal.not()
        mSubBinding.rlNormalMenu.isVisible = isNormal

        if (!isNormal) {
            //getSupportFragmentManager()，这个用来管理所有存放的fragment
            val ftm = mFragmentManager.beginTransaction()
            val firescHCFragment = mFragmentManager.findFragmentById(R.id.rl_hc_menu) ?: FirescHCFragment.newInstance()
            // An HC fragment already in the container is reused; a new one is added only once.
            if (!firescHCFragment.isAdded) ftm.add(R.id.rl_hc_menu, firescHCFragment)
            ftm.show(firescHCFragment)
            ftm.commitAllowingStateLoss()
        }
    }

    private val mFragmentManager by lazy { supportFragmentManager }

    override fun initData() {
        super.initData()
        // Assigning through the setter shows the Palette fragment and stores index 0.
        mCurrentTabIndex = 0
    }

    /**
     * Both broadcasts go out on every isOn write, including writes that send no Bluetooth command.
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
     * Hides all four fragments first so that only the chosen one stays visible. Each fragment is
     * added at most once and later reused.
     */
    private fun changeIndex(type: Int) {
        val ftm = mFragmentManager.beginTransaction()
        hideFragment(ftm)
        val currentFragment = mCurrentFragmentList[type]
        if (currentFragment.isAdded.not()) {
            ftm.add(R.id.fl_container, currentFragment)
        }
        ftm.show(currentFragment)
        // The commit is synchronous, so the fragment is shown before the title is refreshed on the
        // next line.
        ftm.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()

    }

    override fun navigationTitle(): String {
        currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        mCurrentFragmentList.forEach { fragment ->
            ftn.hide(fragment)
        }
    }


    /**
     * The cover layer is visible only while the lamp is off. The edit icon is reset to visible
     * with its themed drawable.
     */
    private fun currentIsOnState() {
        mSubBinding.ivCover.isVisible = isOn.not()
        coverLayer(isOn)
        binding.includeToolbar.ivRight.isVisible = true
        binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.edit))
    }

    override fun onResume() {
        super.onResume()
        // Menu widgets are rebuilt only when the stored menu type differs from the one last
        // applied.
        if (menuType != currentMenuType()) {
            val currentMenuType = currentMenuType()
            menuType = currentMenuType
            when (menuType) {
                0 -> {
                    displayMenu(true)
                    currentIsOnState()
                    if (!isSupportedSetTimer()) bottomBarList.remove(BottomBarItem.Timing)
                }

                1 -> {
                    displayMenu(true)
                    currentIsOnState()
                    if (!isSupportedSetTimer()) bottomBarList.remove(BottomBarItem.Timing)
                }

                2 -> {
                    // Leaving the normal menu detaches every added tab fragment before the HC menu
                    // is displayed.
                    removeAllFragment()
                    displayMenu(false)
                    currentIsOnState()
                    binding.includeToolbar.ivRight.isVisible = false
                }
            }
        }
        isOnState.value = isOn
        // Restores the tab from the stored index without assigning mCurrentTabIndex, so
        // updateCurrentTabIndex is not called again.
        changeIndex(currentTabIndex())
    }

    private fun removeAllFragment() {
        val transaction = mFragmentManager.beginTransaction()
        mCurrentFragmentList.forEach { fragment ->
            if (fragment.isAdded) {
                transaction.remove(fragment)
            }
        }
        // This commit is asynchronous, unlike the one in changeIndex.
        transaction.commitAllowingStateLoss()
    }
}
