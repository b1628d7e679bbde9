/*
 * Runs the colorful-lamp control screen. A Compose bottom bar swaps five tab fragments in one
 * container, and its power switch stores the on/off state and passes it to BleTDManager.open. The
 * stored menu type picks either the normal menu or an HCFragment menu, and onResume redoes that
 * choice when the stored type has changed. Tab changes go through the mCurrentTabIndex setter,
 * which stores the index and calls changeIndex. isOnState and curBottomBarRouteState are
 * StateFlows that the bar collects, so setting them recomposes it.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityColorfulBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.colorful.CFModeFragment
import com.lanrotro.ledlamppro.ui.colorful.CFRhythmFragment
import com.lanrotro.ledlamppro.ui.colorful.CFSceneFragment
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.HCFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.palette.MultiPaletteFragment
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isSupportedSetTimer
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow

class ColorfulActivity : BaseControlColorActivity<ActivityColorfulBinding>(R.layout.activity_colorful) {

    /**
     * Holds the route of the selected tab and stays empty until the first changeIndex. The bar
     * highlights whichever route this holds.
     */
    private val curBottomBarRouteState = MutableStateFlow("")
    /**
     * Positions 0 to 4 must match the route-to-index mapping in initListener and the order of
     * bottomBarList. The first entry is chosen by device type once, on first access.
     */
    private val mCurrentFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(
            if (mCurrentDeviceType) {
                MultiPaletteFragment.newInstance()
            } else {
                ColorfulLightFragment.newInstance()
            }, CFRhythmFragment.newInstance(), CFModeFragment.newInstance(),
            CFSceneFragment.newInstance(), TimingFragment.newInstance()
        )
    }

    /**
     * Seeded from the stored state, then refreshed in initView, in onResume and on every toggle.
     */
    private val isOnState: MutableStateFlow<Boolean> = MutableStateFlow(currentIsOn())


    /**
     * The setter runs under a lock on the activity, so two index changes cannot interleave their
     * storage and fragment transactions.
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
     * Recomputed on every read, but read only when the lazy fragment list is first built.
     */
    private val mCurrentDeviceType: Boolean
        get() {
            return currentDeviceType().isContainWCTorW()
        }

    // Reads the stored state; the setter persists it and switches the lamp
    private var isOn = true
        get() = currentIsOn()
        /**
         * Storage is updated first because the getter reads currentIsOn(). This way
         * currentIsOnState sees the new value when it sets the cover.
         */
        private set(value) {
            updateCurrentIsOn(value)

            BleTDManager.open(value)
            currentIsOnState()
            sendNotification()

            field = value
        }


    private val bottomBarList: MutableList<BottomBarItem> =
        mutableListOf(
            BottomBarItem.Palette,
            BottomBarItem.Rhythm,
            BottomBarItem.Mode,
            BottomBarItem.Scene,
            BottomBarItem.Timing
        )

    private val mFragmentManager by lazy {
        supportFragmentManager
    }

    override fun initView() {
        super.initView()
        // Types 0 and 1 are handled the same way. Type 2 shows the HC menu and hides the toolbar's
        // right icon, and any other value leaves the layout as inflated.
        when (menuType) {
            0 -> {
                displayMenu(true)
                // Assigning runs the setter even when the value is unchanged, so the lamp is sent
                // the state and both notifications go out.
                isOn = currentIsOn()
                if (!isSupportedSetTimer()) {
                    bottomBarList.remove(BottomBarItem.Timing)
                }
            }

            1 -> {
                displayMenu(true)
                isOn = currentIsOn()
                if (!isSupportedSetTimer()) {
                    bottomBarList.remove(BottomBarItem.Timing)
                }
            }

            2 -> {
                displayMenu(false)
                binding.includeToolbar.ivRight.visibility = View.GONE
            }


        }

        isOnState.value = currentIsOn()
    }

    /**
     * Captured when the activity is constructed. onResume compares it with the stored value to
     * detect a menu change.
     */
    private var menuType = currentMenuType()

    private fun displayMenu(isShowNormal: Boolean) {
        mSubBinding.rlHcMenu.visibility =
            if (isShowNormal) View.GONE else View.VISIBLE
        mSubBinding.rlNormalMenu.visibility =
            if (isShowNormal) View.VISIBLE else View.GONE
        if (!isShowNormal) {
            val fTransaction = mFragmentManager.beginTransaction()
            // Reuses a fragment already attached to the HC container and creates one otherwise.
            // The isAdded check prevents a second copy.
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
        // Goes through the setter, so the first tab (palette) is stored and shown.
        mCurrentTabIndex = 0
    }

    private fun sendNotification() {
        sendDatabaseHasChanged(this)
        sendIsOnChanged(this)
    }


    override fun initListener() {
        mSubBinding.bottomBarCompose.setContent {

            val isOn by isOnState.collectAsState()
            val currentRoute by curBottomBarRouteState.collectAsState()
            // The switch reads the stored state, not isOnState. For example, if storage holds
            // true, the setter receives false, stores it, sends it, and shows the cover, and then
            // the bar recomposes as off.
            NewControlBottomBar(bottomBarList, currentRoute, isOn = isOn, switchOnChange = {
                val wasOn = currentIsOn()
                this@ColorfulActivity.isOn = !wasOn
                isOnState.value = !wasOn
            }) {
                // Maps the clicked route to a fragment position, and any unknown route falls back
                // to 0.
                mCurrentTabIndex = when (it) {
                    "palette" -> 0
                    "rhythm" -> 1
                    "mode" -> 2
                    BottomBarItem.Scene.route -> 3
                    "timing" -> 4
                    else -> 0
                }
            }
        }
        // Marks the detail message as true before opening LampWithDetailActivity.
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java, emptyArray())
        }

    }

    /**
     * Every fragment is hidden before the chosen one is shown, so only one stays visible.
     * commitNow applies the change synchronously, before the title and the selected route are
     * updated.
     */
    private fun changeIndex(type: Int) {
        val fTransaction = mFragmentManager.beginTransaction()
        hideFragment(fTransaction)
        val fragment = mCurrentFragmentList[type]
        if (!fragment.isAdded) {
            fTransaction.add(R.id.fl_container, fragment)
        }

        fTransaction.show(fragment)
        fTransaction.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()
        curBottomBarRouteState.value = bottomBarList[type].route

    }

    override fun navigationTitle(): String {
        // The returned index is discarded, and the title comes from the superclass.
        currentTabIndex()
        return super.navigationTitle()
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        for (item in mCurrentFragmentList) {
            ftn.hide(item)
        }
    }


    /**
     * The cover is visible only while the lamp is off, and the same state is passed to coverLayer.
     * The right icon is always made visible with the edit attribute's drawable.
     */
    private fun currentIsOnState() {
        mSubBinding.ivCover.visibility =
            if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
        binding.includeToolbar.ivRight.visibility = View.VISIBLE
        binding.includeToolbar.ivRight.setImageResource(getResource(this, R.attr.edit))


    }

    override fun onResume() {
        super.onResume()
        // The menu is rebuilt only when the stored menu type differs from the cached one.
        if (menuType != currentMenuType()) {
            menuType = currentMenuType()
            when (menuType) {
                0 -> {
                    displayMenu(true)
                    isOn = currentIsOn()
                    if (!isSupportedSetTimer()) {
                        bottomBarList.remove(BottomBarItem.Timing)
                    }
                }

                1 -> {
                    displayMenu(true)
                    isOn = currentIsOn()
                    if (!isSupportedSetTimer()) {
                        bottomBarList.remove(BottomBarItem.Timing)
                    }
                }

                2 -> {
                    // Switching to type 2 first detaches the tab fragments, then shows the HC
                    // menu.
                    removeAllFragment()
                    displayMenu(false)
                    isOn = currentIsOn()
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }

            }
        }

        isOnState.value = currentIsOn()
        // Restores the stored tab by calling changeIndex directly, which skips the setter and so
        // does not store the index again.
        changeIndex(currentTabIndex())
    }

    /**
     * Removes only fragments that are added. The commit is asynchronous, unlike the one in
     * changeIndex.
     */
    private fun removeAllFragment() {
        val fTransaction = mFragmentManager.beginTransaction()
        for (item in mCurrentFragmentList) {
            if (item.isAdded) {
                fTransaction.remove(item)
            }
        }
        fTransaction.commitAllowingStateLoss()
    }


}
