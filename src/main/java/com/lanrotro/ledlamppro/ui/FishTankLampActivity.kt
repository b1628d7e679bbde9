/*
 * Runs the fish tank lamp control screen. A Compose bottom bar switches four tab fragments in one
 * container, and four-way tanks get their own palette and mode fragments. Setting selectedTabIndex
 * saves the tab, shows its fragment and moves the bar highlight, so the fragment list, bar items
 * and click mapping share one index order. A receiver, registered in initView and unregistered in
 * onDestroy, turns BLE readback actions into view model updates. When the device reports ready, it
 * pushes stored colors and requests a sync. Menu type 2 swaps the tabs for an HC fragment, and
 * setOn keeps the on/off cover in step.
 */
package com.lanrotro.ledlamppro.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityCommonControlColorBaseBinding
import com.lanrotro.ledlamppro.databinding.ActivityFishTankBinding
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.FTBottomBar
import com.lanrotro.ledlamppro.ui.compose.components.SLYGDBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.HCFragment
import com.lanrotro.ledlamppro.ui.fishTank.FTMutiTimingFragment
import com.lanrotro.ledlamppro.ui.fishTank.FishTankCarouselFragment
import com.lanrotro.ledlamppro.ui.fishTank.FishTankModeFragment
import com.lanrotro.ledlamppro.ui.fishTank.FishTankPaletteFragment
import com.lanrotro.ledlamppro.ui.fishTank.SLYGDModeFragment
import com.lanrotro.ledlamppro.ui.fishTank.SLYGDPaletteFragment
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankTimingSettingViewModel
import com.lanrotro.ledlamppro.util.FishTankDefaultFavorites
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentIsBackgroundLight
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isFishTank
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Toolbar views come from binding, while the tab container, menus, cover and bottom bar are
 * reached through mSubBinding cast to ActivityFishTankBinding.
 */
class FishTankLampActivity : BaseControlColorActivity<ActivityFishTankBinding>(R.layout.activity_fish_tank) {
    // false until the first on/off state has been applied after entering this activity
    private var initialized = false
    /**
     * Set by the first device-ready broadcast, so the color push and sync run only once per
     * activity instance.
     */
    private var isReady = false
    /**
     * Backing value of selectedTabIndex, written only after the fragment switch has run.
     */
    private var mCurrentTabIndex = 0
    /**
     * One-shot flag read by setOn; when true, the next setOn sends the open or close command to
     * the lamp and clears the flag.
     */
    private var mIsOnFromUser = false

    private val viewModel by viewModels<FishTankCarouselViewModel>()
    private val viewModelTiming by viewModels<FishTankTimingSettingViewModel>()
    /**
     * Recomputed on each read from the stored original name, so it follows whichever device is
     * current at that moment.
     */
    private val isSLYGD: Boolean
        get() = LPHelper.isFourWayFishTank(currentOriginalName())
    /**
     * True for fish tanks that are not four-way; these get default favorites in initData and skip
     * the color push on device ready.
     */
    private val isNormalYgdDevice: Boolean
        get() = LPHelper.isFishTank(currentOriginalName()) && !isSLYGD

    /**
     * Route of the highlighted bar item; the Compose bar collects it and changeIndex writes it,
     * and it stays empty until the first tab is chosen.
     */
    private val curBottomBarRouteState = MutableStateFlow("")
    /**
     * Built on first use; positions 0 to 3 must match bottomBarList and the route mapping in
     * initView, since all three share the tab number.
     */
    private val mCurrentFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(
            if (isSLYGD) SLYGDPaletteFragment.newInstance() else FishTankPaletteFragment.newInstance(),
            if (isSLYGD) SLYGDModeFragment.newInstance() else FishTankModeFragment.newInstance(),
            FishTankCarouselFragment.newInstance(),
            FTMutiTimingFragment.newInstance()
        )
    }
    /**
     * Mirrors the stored on/off state; refreshed in initView and onResume.
     */
    private val isOnState = MutableStateFlow(currentIsOn())
    private var isOn = true
    /**
     * The lock keeps the save, switch and store steps together; changeIndex runs before
     * mCurrentTabIndex changes, so the getter returns the old tab during the switch.
     */
    private var selectedTabIndex: Int
        get() = mCurrentTabIndex
        set(value) {
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                mCurrentTabIndex = value
            }
        }

    /**
     * Same order as mCurrentFragmentList; the four-way set labels the third tab as favorites
     * rather than carousel.
     */
    private val bottomBarList: MutableList<BottomBarItem> by lazy {
        if (isSLYGD) {
            mutableListOf(
                BottomBarItem.SLYGDPalette,
                BottomBarItem.SLYGDMode,
                BottomBarItem.SLYGDFavorite,
                BottomBarItem.SLYGDTiming
            )
        } else {
            mutableListOf(
                BottomBarItem.FishTankPalette,
                BottomBarItem.FishTankMode,
                BottomBarItem.FishTankCarousel,
                BottomBarItem.FishTankTiming
            )
        }
    }

    private val mFragmentManager: FragmentManager by lazy {
        supportFragmentManager
    }

    /**
     * Snapshot taken at creation; onResume compares it with the stored value to rebuild the menu
     * if it changed while this screen was hidden.
     */
    private var menuType = currentMenuType()
    /**
     * Handles the five actions added in registerGetDeviceTimerMessage; any other action matches no
     * branch and is ignored.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.timing" ->{
                    // Reloads timing data and clears the reading-back flag that the read.back
                    // action or initData set.
                    viewModelTiming.update()
                    viewModelTiming.isReadingBack.value = false
                }
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.type.two" -> {
                    viewModel.applyDatabaseReadback()
                }
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.carousel" -> {
                    viewModel.refreshCarouselList()
                    viewModel.getCarousel = true
                }
                "com.lanrotro.ledlamppro.action.bluetooth.le.device.ready" -> {
                    // The return leaves only this handler, so repeated ready broadcasts change
                    // nothing.
                    if (isReady) return
                    isReady = true
                    BleTDManager.notifyEnableForFT(true)
                    // Push the stored colors to the lamp, then request its state
                    Log.d("发送", "onReceive: READY Touched")
                    val handler = Handler(Looper.getMainLooper())
                    // Only four-way tanks and devices that are not fish tanks get the color push;
                    // normal fish tanks go straight to the delayed sync.
                    if (!isNormalYgdDevice) {
                        // A four-way tank sends color2 and brightness2 in both channel slots, so
                        // with color2 null both channels become 255,255,255. Others send color1
                        // then color2, each falling back to white when null.
                        val color = (if (isSLYGD) viewModel.color2 else viewModel.color1) ?: Color.WHITE
                        val color2 = viewModel.color2 ?: Color.WHITE
                        BleTDManager.setTotalFishRGBColor(
                            Color.red(color), Color.green(color), Color.blue(color),
                            Color.red(color2),
                            Color.green(color2),
                            Color.blue(color2),
                            if (isSLYGD) viewModel.currentBrightness2 else viewModel.currentBrightness1,
                            viewModel.currentBrightness2
                        )
                    }
                    // The sync is posted on the main looper 500 ms after the color command instead
                    // of running in the same pass.
                    handler.postDelayed({ BleTDManager.syncFTData() }, 500L)
                }
                "com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.read.back" -> {
                    viewModelTiming.isReadingBack.value = true
                }
            }
        }

    }

    override fun onDestroy() {
        // Pairs with the registration done in initView.
        unregisterReceiver(mReceiver)
        super.onDestroy()
        // Turns notifications off on leaving; initView and the ready handler had turned them on
        // through the fish-tank variant.
        BleTDManager.notifyEnable(false)
    }

    override fun initControlColor() {
        super.initControlColor()
        // Black title text for fish tank and background-light devices.
        if (isFishTank() || currentIsBackgroundLight()) {
            binding.includeToolbar.tvTitle.setTextColor(Color.BLACK)
        }
    }

    override fun initView() {
        super.initView()
        if (isSLYGD) {
            setSLYGDBgImage()
        } else if (currentIsBackgroundLight()) {
            setBackgroundLightBgImage()
        } else {
            setFishTankBgImage()
        }
        applyToolbarIcons()
        registerGetDeviceTimerMessage()
        BleTDManager.notifyEnableForFT(true)
        // Menu types 0 and 1 behave the same; type 2 shows the HC menu and hides the edit icon.
        // Any other value changes neither the menu nor the on state here.
        when (menuType) {
            0 -> {
                displayMenu(true)
                // This is the first setOn call, so it only records the state and updates the cover
                // without sending a BLE command.
                setOn(currentIsOn())
            }

            1 -> {
                displayMenu(true)
                setOn(currentIsOn())
            }
            2 -> {
                displayMenu(false)
                setOn(currentIsOn())
                binding.includeToolbar.ivRight.visibility = View.GONE
            }
        }
        isOnState.value = currentIsOn()
        (mSubBinding as ActivityFishTankBinding).bottomBarCompose.setContent {
            // Recomposes whenever changeIndex publishes a new route.
            val currentRoute by curBottomBarRouteState.collectAsState()
            // Only the four fish tank routes map to a tab; any other route leaves the tab
            // unchanged.
            val onItemClick: (String) -> Unit = { route ->
                when (route) {
                    BottomBarItem.FishTankPalette.route -> selectedTabIndex = 0
                    BottomBarItem.FishTankMode.route -> selectedTabIndex = 1
                    BottomBarItem.FishTankCarousel.route -> selectedTabIndex = 2
                    BottomBarItem.FishTankTiming.route -> selectedTabIndex = 3
                }
            }
            if (isSLYGD) {
                SLYGDBottomBar(bottomBarList, currentRoute, onItemClick)
            } else {
                FTBottomBar(bottomBarList, currentRoute, onItemClick, currentIsBackgroundLight())
            }
        }
        (mSubBinding as ActivityFishTankBinding).bottomBarCompose.visibility = View.VISIBLE
        // Requests the lamp's data 500 ms after setup; the ready broadcast later requests it
        // again.
        syncData()

    }

    fun syncData() {
        Handler(Looper.getMainLooper()).postDelayed({ BleTDManager.syncFTData() }, 500L)
    }


    /**
     * true shows the normal tab menu; false shows the HC menu.
     */
    private fun displayMenu(type: Boolean) {
        (mSubBinding as ActivityFishTankBinding).rlHcMenu.visibility = if (type) View.GONE else View.VISIBLE
        (mSubBinding as ActivityFishTankBinding).rlNormalMenu.visibility = if (type) View.VISIBLE else View.GONE
        if (!type) {
            val fTransaction = mFragmentManager.beginTransaction()
            // Reuses an HCFragment already in rl_hc_menu, such as one restored after recreation,
            // so a second one is not added.
            val fragment = mFragmentManager.findFragmentById(R.id.rl_hc_menu) ?: HCFragment.newInstance()
            if (!fragment.isAdded) {
                fTransaction.add(R.id.rl_hc_menu, fragment)
            }
            fTransaction.show(fragment)
            fTransaction.commitAllowingStateLoss()
        }
    }

    override fun initData() {
        super.initData()
        if (isNormalYgdDevice) {
            getCurElkDevice()?.let { FishTankDefaultFavorites.ensureForDevice(it) }
        }
        // The device branch runs whenever the left side yields null, which includes having no
        // current group.
        getCurELKDeviceGroup()?.let(viewModel::setCurrentGroup) ?: getCurElkDevice()?.let(viewModel::setCurrentDevice)
        if (currentIsOnline()) {
            // Marks timing as reading back until the timing broadcast clears the flag.
            viewModelTiming.isReadingBack.value = true
        }
        // Opens the palette tab through the setter, so its fragment is added and the bar is
        // highlighted.
        selectedTabIndex = 0
    }

    private fun registerGetDeviceTimerMessage() {
        Log.d("ooon_debuging", "registerGetDeviceTimerMessage: enter")
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.timing")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.type.two")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.carousel")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.device.ready")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.get.ft.read.back")
        // From API 33 the platform overload with the not-exported flag is used; older versions go
        // through ContextCompat with the same flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        }else {
            ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun sendNotification() {
        sendDatabaseHasChanged(this)
        sendIsOnChanged(this)
    }

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, FishTankLampDetailActivity::class.java, emptyArray())
        }
    }

    /**
     * On a device that is not four-way, index 2 adds FishTankCarouselFragment the first time. It
     * then shows that fragment with the other tabs hidden and highlights the carousel route.
     */
    private fun changeIndex(index: Int) {
        val transaction = mFragmentManager.beginTransaction()
        hideFragment(transaction)
        // index must be 0–3; nothing here checks the bounds.
        val fragment = mCurrentFragmentList[index]
        if (!fragment.isAdded) {
            transaction.add(R.id.fl_container, fragment)
        }
        transaction.show(fragment)
        // Commits synchronously, so the fragment is added and shown before the title and route
        // update, and a later call finds isAdded true.
        transaction.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()

        curBottomBarRouteState.value = bottomBarList[index].route
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        for (f in mCurrentFragmentList) {
            ftn.hide(f)
        }
    }

    /**
     * Every call saves the state, broadcasts the change and refreshes the cover before the
     * first-call check.
     */
    private fun setOn(value: Boolean) {
        updateCurrentIsOn(value)
        sendNotification()
        currentIsOnState()
        // the following code is made in order to set the open or close state after the activity display
        if (!initialized) {
            initialized = true
            return
        }
        // if switch the lamp, send the status to the lamp
        if (mIsOnFromUser) {
            // set it to false wait the next switch event from the user
            mIsOnFromUser = false
            // Opening is sent at once; closing is posted 100 ms later on the main looper.
            if (value) {
                BleTDManager.open(true)
            } else {
                Handler(Looper.getMainLooper()).postDelayed(Runnable { BleTDManager.open(false) }, 100)
            }
        }
        // Skipped on the first call, so this field keeps its initial true until a later call.
        isOn = value
    }

    /**
     * Reads the stored state, not the isOn field.
     */
    private fun isOn(): Boolean {
        return currentIsOn()
    }

    private fun currentIsOnState() {
        (mSubBinding as ActivityFishTankBinding).ivCover.visibility = if (isOn()) View.GONE else View.VISIBLE
        // The cover and layer show only while the lamp is off.
        coverLayer(isOn())
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        applyToolbarIcons()
    }

    /**
     * Reapplies the same icons whatever isEditing is.
     */
    fun updateToolbarEditIcon(isEditing: Boolean) {
        applyToolbarIcons()
    }

    /**
     * Four-way tanks use fixed drawables; other devices resolve icons from theme attributes, which
     * follow the light theme set in setActivityTheme.
     */
    private fun applyToolbarIcons() {
        if (isSLYGD) {
            binding.includeToolbar.ivLeft.setImageResource(R.drawable.ic_slygd_back)
            binding.includeToolbar.ivRight.setImageResource(R.drawable.ic_slygd_device_edit)
        } else {
            binding.includeToolbar.ivLeft.setImageResource(getResource(this, R.attr.ft_back))
            binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.ft_edit))
        }
    }

    override fun applyEffect() {
    }

    override fun onResume() {
        super.onResume()
        if (currentIsBackgroundLight()){
            binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.ft_edit))
        }
        // Rebuilds the menu only when the stored menu type changed; type 2 first removes the tab
        // fragments, then shows the HC menu.
        if (menuType != currentMenuType()) {
            menuType = currentMenuType()
            when (menuType) {
                0 -> {
                    displayMenu(true)
                    setOn(currentIsOn())
                }
                1 -> {
                    displayMenu(true)
                    setOn(currentIsOn())
                }
                2 -> {
                    removeAllFragment()
                    displayMenu(false)
                    setOn(currentIsOn())
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }
            }
        }
        isOnState.value = currentIsOn()
        // Restores the stored tab, which re-adds and shows that tab's fragment through
        // changeIndex.
        selectedTabIndex = currentTabIndex()
        applyToolbarIcons()
    }

    override fun setActivityTheme() {
        Log.d("ooon_debuging", "setActivityTheme: enter")
        // Always forces the light palette and light theme.
        ProTheme.pallet = StylePallet.LIGHT
        setTheme(R.style.LightTheme)
    }

    override fun onPause() {
        super.onPause()
        Log.d("ooon_debuging", "onPause: enter")
        // Saves the carousel view model state on each pause.
        viewModel.saveCurrentStateToDatabaseReadback()
    }

    private fun removeAllFragment() {
        val transaction = mFragmentManager.beginTransaction()
        // Only added fragments are removed; the list keeps the instances, so changeIndex can add
        // them again later.
        for (f in mCurrentFragmentList) {
            if (f.isAdded) {
                transaction.remove(f)
            }
        }

        // Unlike the commit in changeIndex, this one is queued, so the removals apply after the
        // current pass.
        transaction.commitAllowingStateLoss()
    }
}
