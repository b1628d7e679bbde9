/*
 * Drives the control screen for a curtain-style lamp. A Compose bottom bar switches among four tab
 * fragments and opens a "More" dialog, and its power toggle writes the stored on/off state and
 * sends it over BLE. Menu type 1 shows the normal menu with the tab fragments, while types 0 and 2
 * show a single CurtainLampHCFragment instead. Tab and power state live in stored values read
 * through currentTabIndex and currentIsOn, and are mirrored into two MutableStateFlows that the
 * bottom bar collects. onResume compares the stored menu type with the cached one, rebuilds the
 * layout when it differs, then re-shows the stored tab.
 */
package com.lanrotro.ledlamppro.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityCommonControlColorBaseBinding
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampBinding
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItem
import com.lanrotro.ledlamppro.ui.compose.components.NewControlBottomBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.diamond.CurtainLampHCFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.symphony.SYInternalFragment
import com.lanrotro.ledlamppro.ui.symphony.SYInternalSceneFragment
import com.lanrotro.ledlamppro.ui.symphony.SYModeFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.ui.symphony.SYSceneFragment
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.isSupportedBuiltInScene
import com.lanrotro.ledlamppro.util.isSupportedSceneDIY
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.withAlphaComponent
import kotlinx.coroutines.flow.MutableStateFlow

class CurtainLampActivity : BaseControlColorActivity<ActivityCurtainLampBinding>(
    R.layout.activity_curtain_lamp,
) {

    /**
     * Writing this stores the index, swaps the visible fragment and only then keeps the value.
     * Values 0 to 3 index mCurrentFragmentList and bottomBarList; 4 stands for More, is stored
     * too, and leaves the shown fragment unchanged.
     */
    private var mCurrentTabIndex = 0
        set(value) {
            // Holds the activity's monitor so concurrent writes run their store and fragment swap
            // one after another.
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }
        }

    /**
     * Route of the selected bottom bar item, read by the Compose bar; changeIndex sets it after
     * each swap.
     */
    private val curBottomBarRouteState = MutableStateFlow("")
    /**
     * Built on first use, so mSceneFragment is evaluated once here; positions match tab indices 0
     * to 3 and the first four bottomBarList entries.
     */
    private val mCurrentFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(
            ColorfulLightFragment.newInstance(),
            SYRhythmFragment.newInstance(),
            SYModeFragment.newInstance(),
            mSceneFragment,
        )
    }
    /**
     * One-shot flag that the bottom bar toggle sets just before writing isOn; the setter clears it
     * after sending, so writes from initView and onResume only refresh the UI and notifications.
     */
    private var mIsOnFromUser = false
    /**
     * Compose-facing copy of the power state. The isOn setter does not update it, so every writer
     * sets it separately.
     */
    private val isOnState: MutableStateFlow<Boolean> = MutableStateFlow(currentIsOn())

    // Always reads the stored state; the device is only switched when the user toggled it.
    private var isOn = true
        get() = currentIsOn()
        set(value) {
            updateCurrentIsOn(value)
            if (mIsOnFromUser) {
                mIsOnFromUser = false
                BleTDManager.open(value)
            }
            // Runs after storing, so currentIsOnState reads the new value through the getter when
            // updating the cover.
            currentIsOnState()
            sendNotification()
            field = value
        }

    /**
     * Getter builds a new fragment on every access. DIY plus built-in scenes gives
     * SYSceneFragment(1), DIY only gives SYSceneFragment(2), built-in only gives
     * SYInternalSceneFragment, and neither gives SYInternalFragment.
     */
    private val mSceneFragment: Fragment
        get() = if (isSupportedSceneDIY) {
            if (isSupportedBuiltInScene) {
                SYSceneFragment.newInstance(1)
            } else {
                SYSceneFragment.newInstance(2)
            }
        }else{
            if (isSupportedBuiltInScene) {
                SYInternalSceneFragment.newInstance()
            } else {
                SYInternalFragment.newInstance()
            }
        }

    /**
     * This order fixes the mapping used by changeIndex, for example index 2 is Mode; More at index
     * 4 has no fragment.
     */
    private val bottomBarList = mutableListOf(
        BottomBarItem.Palette,
        BottomBarItem.Rhythm,
        BottomBarItem.Mode,
        BottomBarItem.Scene,
        BottomBarItem.More
    )

    private val mFragmentManager by lazy {
        supportFragmentManager
    }
    /**
     * Cached at construction; onResume compares it with the stored value to detect a change since
     * it was last read.
     */
    private var menuType: Int = currentMenuType()

    override fun initListener() {
        // The toolbar right icon sends the detail message before opening LampWithDetailActivity.
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java)

        }
    }

    /**
     * Wires the More dialog view. It tints four icons, sets the joint-screen row visible for the
     * four curtain device types, and makes each row open its screen and dismiss the dialog.
     */
    private fun onMoreBind(baseDialog: CustomDialog, v: View) {
        val ivText: ImageView = v.findViewById(R.id.iv_text)
        val ivGallery: ImageView = v.findViewById(R.id.iv_gallery)
        val ivTiming: ImageView = v.findViewById(R.id.iv_timing)
        val ivJointScreen: ImageView = v.findViewById(R.id.iv_jointScreen)

        ivText.setColorFilter(this.color(R.color.colorFFD306))
        ivGallery.setColorFilter(this.color(R.color.colorFFD306))
        ivTiming.setColorFilter(this.color(R.color.colorFFD306))
        ivJointScreen.setColorFilter(this.color(R.color.colorFFD306))

        val llEffect: LinearLayout = v.findViewById(R.id.ll_effect)
        val llText: LinearLayout = v.findViewById(R.id.ll_text)
        val llGallery: LinearLayout = v.findViewById(R.id.ll_gallery)
        val llDiy: LinearLayout = v.findViewById(R.id.ll_diy)
        val llTiming: LinearLayout = v.findViewById(R.id.ll_timing)
        val llJointScreen: LinearLayout = v.findViewById(R.id.ll_jointScreen)
        val rlMore: RelativeLayout = v.findViewById(R.id.rl_more)

        if (currentDeviceType() == AppConstant.BleDeviceType.CURTAIN_LAMPL || currentDeviceType() == AppConstant.BleDeviceType.CURTAIN_LAMPY || currentDeviceType() == AppConstant.BleDeviceType.CURTAIN_FAST_LAMPL || currentDeviceType() == AppConstant.BleDeviceType.CURTAIN_FAST_LAMPY) {
            llJointScreen.visibility = View.VISIBLE
        }
        llEffect.setOnClickListener {
            internalStartActivity(this, CurtainLampEffectActivity::class.java)
            baseDialog.dismiss()
        }
        llText.setOnClickListener {
            internalStartActivity(this, CurtainLampTextActivity::class.java)
            baseDialog.dismiss()
        }
        llGallery.setOnClickListener {
            internalStartActivity(this, CurtainLampsGalleryActivity::class.java)
            baseDialog.dismiss()
        }
        llDiy.setOnClickListener {
            internalStartActivity(this, CurtainLampDIYActivity::class.java)
            baseDialog.dismiss()
        }
        llTiming.setOnClickListener {
            // Timing reuses CommonVesselActivity and selects its content with fragmentType 4.
            internalStartActivity(
                this, CommonVesselActivity::class.java,
                arrayOf<Pair<String, Any?>>("fragmentType" to 4)
            )
            baseDialog.dismiss()
        }
        llJointScreen.setOnClickListener {
            internalStartActivity(
                this,
                CurtainLampJointScreenActivity::class.java
            )
            baseDialog.dismiss()
        }
        // Tapping the dialog's outer layout only closes it.
        rlMore.setOnClickListener {
            baseDialog.dismiss()
        }
    }

    /**
     * Picks the layout for the cached menu type, then hosts the Compose bottom bar, which reads
     * isOnState and curBottomBarRouteState.
     */
    override fun initView() {
        super.initView()
        mSubBinding.apply {
            when (menuType) {
                1 -> {
                    displayMenu(true)
                    // Writing back the stored value refreshes the cover, toolbar icon and
                    // notifications without a BLE command, because mIsOnFromUser is false here.
                    isOn = currentIsOn()
                }

                // For any other menu type, neither menu is changed here.
                0, 2 -> {
                    displayMenu(false)
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }
            }
            isOnState.value = currentIsOn()
            bottomBarCompose.setContent {
                val isOnCompose = isOnState.collectAsState().value
                val curSelectedNavRoute = curBottomBarRouteState.collectAsState().value
                NewControlBottomBar(
                    bottomBarList,
                    curSelectedNavRoute,
                    isOnCompose,
                    {
                        // Power toggle: it sets the flag first so the setter sends
                        // BleTDManager.open with the flipped value, then pushes that value into
                        // isOnState so the bar redraws.
                        val current = currentIsOn()
                        mIsOnFromUser = true
                        isOn = !current
                        isOnState.value = !current
                    }
                ) {
                    // Maps the tapped route to a tab index. Selecting More stores 4 and opens the
                    // dialog above the bar with a white mask at 0.4 alpha and fade animations.
                    when (it) {
                        BottomBarItem.Palette.route -> mCurrentTabIndex = 0
                        BottomBarItem.Rhythm.route -> mCurrentTabIndex = 1
                        BottomBarItem.Mode.route -> mCurrentTabIndex = 2
                        BottomBarItem.Scene.route -> mCurrentTabIndex = 3
                        BottomBarItem.More.route -> {
                            mCurrentTabIndex = 4
                            CustomDialog.build(object : OnBindView<CustomDialog>(R.layout.dialog_custom_more) {
                                override fun onBind(dialog: CustomDialog, v: View) {
                                    onMoreBind(dialog, v)
                                }
                            })
                                .setAlignBaseViewGravity(bottomBarCompose, Gravity.TOP)
                                .setMaskColor(
                                    Color.WHITE.withAlphaComponent(0.4f)
                                )
                                .setEnterAnimResId(R.anim.dialog_alpha_in)
                                .setExitAnimResId(R.anim.dialog_alpha_out)
                                .show()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Starts on the Palette tab, which also overwrites the stored tab index with 0.
        mCurrentTabIndex = 0
    }

    /**
     * When isShow is true, the normal menu is shown and the HC container hidden. When false, the
     * reverse happens and a CurtainLampHCFragment is placed in rl_hc_menu.
     */
    private fun displayMenu(isShow: Boolean) {
        mSubBinding.apply {
            rlHcMenu.visibility = when (isShow) {
                true -> View.GONE
                false -> View.VISIBLE
            }
            rlNormalMenu.visibility = when (isShow) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            if (!isShow) {
                val ftn = mFragmentManager.beginTransaction()
                // Reuses a fragment already in the container, so repeated calls don't stack
                // copies.
                val fragment = mFragmentManager.findFragmentById(R.id.rl_hc_menu)
                    ?: CurtainLampHCFragment.newInstance()
                if (!fragment.isAdded) {
                    ftn.add(
                        R.id.rl_hc_menu,
                        fragment
                    )
                }
                ftn.show(fragment)
                // Queued and allowed after state save, so it doesn't throw once the state is
                // saved, though the change may be lost on restore.
                ftn.commitAllowingStateLoss()
            }
        }
    }

    private fun sendNotification() {
        // Broadcasts that the stored data and the power state changed, using this activity as the
        // context.
        sendDatabaseHasChanged(this)
        sendIsOnChanged(this)
    }

    private fun changeIndex(type: Int) {
        // The "More" tab opens a dialog and has no fragment of its own
        if (type == 4)
            return
        // Hides every tab fragment, adds the chosen one to fl_container on first use, then shows
        // it.
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)
        val fragment = mCurrentFragmentList[type]
        if (!fragment.isAdded) {
            ftn.add(
                R.id.fl_container,
                fragment
            )
        }
        ftn.show(fragment)
        // Runs at once rather than being queued, so the fragment is visible before the route state
        // below is updated.
        ftn.commitNowAllowingStateLoss()
        // For example, type 1 shows SYRhythmFragment and marks the Rhythm route as selected.
        curBottomBarRouteState.value = bottomBarList[type].route
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        for (item in mCurrentFragmentList) {
            ftn.hide(item)
        }
    }

    /**
     * The cover image is shown while the lamp is off and hidden while it is on, and coverLayer
     * gets the same flag. The toolbar right icon is made visible with the themed edit image.
     */
    private fun currentIsOnState() {
        mSubBinding.apply {
            ivCover.visibility = if (isOn) View.GONE else View.VISIBLE
            coverLayer(isOn)
            binding.includeToolbar.ivRight.visibility = View.VISIBLE
            binding.includeToolbar.ivRight.setImageResource(
                this@CurtainLampActivity.getResource(
                    R.attr.edit
                )
            )
        }
    }

    /**
     * If the stored menu type changed, rebuilds for the new type; otherwise refreshes the power UI
     * and re-shows the stored tab.
     */
    override fun onResume() {
        super.onResume()
        if (menuType != currentMenuType()) {
            menuType = currentMenuType()
            when (menuType) {
                1 -> {
                    // Switching to the normal menu restores the power UI and the stored tab, then
                    // returns early to skip the shared tail.
                    displayMenu(true)
                    isOn = currentIsOn()
                    isOnState.value = currentIsOn()
                    changeIndex(currentTabIndex())
                    return
                }

                0, 2 -> {
                    // Switching to the HC menu first removes the tab fragments, then falls through
                    // to the tail below, which shows the stored tab again.
                    removeAllFragment()
                    displayMenu(false)
                    binding.includeToolbar.ivRight.visibility = View.GONE
                }

                else -> {
                    // Menu types other than 0, 1 and 2 only refresh isOnState and the tab.
                    isOnState.value = currentIsOn()
                    changeIndex(currentTabIndex())
                    return
                }
            }
        }
        isOnState.value = currentIsOn()
        // The cover belongs to the normal menu (type 1); the HC menu keeps its own.
        if (menuType == 1) mSubBinding.apply {
            ivCover.visibility = if (isOn) View.GONE else View.VISIBLE
            coverLayer(isOn)
        }
        // A stored index of 4 (More) returns early in changeIndex, so whatever fragment was shown
        // stays.
        changeIndex(currentTabIndex())
    }

    /**
     * Removes only the tab fragments already added; the removal is queued rather than run at once.
     */
    private fun removeAllFragment() {
        val ftn = mFragmentManager.beginTransaction()
        for (fragment in mCurrentFragmentList) {
            if (fragment.isAdded) {
                ftn.remove(fragment)
            }
        }
        ftn.commitAllowingStateLoss()
    }
}
