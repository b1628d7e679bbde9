/*
 * Shows one tab page, selected by the "fragmentType" intent extra, inside a container. The page
 * comes from a fragment list that is chosen by the current device type. Each list getter builds
 * new fragment instances on every access, so the fragment shown here is always freshly created and
 * is the only one ever added. navigationTitle maps the same index to a title. Fires C/M devices
 * use a three-entry list and three titles, and the other types use five entries.
 */
package com.lanrotro.ledlamppro.ui

import androidx.fragment.app.Fragment
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityCommonVesselBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.colorful.CFDIYFragment
import com.lanrotro.ledlamppro.ui.colorful.CFModeFragment
import com.lanrotro.ledlamppro.ui.colorful.CFRhythmFragment
import com.lanrotro.ledlamppro.ui.colorful.CFSceneFragment
import com.lanrotro.ledlamppro.ui.fan.CSFanModeFragment
import com.lanrotro.ledlamppro.ui.fires.FiresModeFragment
import com.lanrotro.ledlamppro.ui.fires.FiresSceneFragment
import com.lanrotro.ledlamppro.ui.fires.FirescModeFragment
import com.lanrotro.ledlamppro.ui.palette.ColorfulLightFragment
import com.lanrotro.ledlamppro.ui.palette.MultiPaletteFragment
import com.lanrotro.ledlamppro.ui.symphony.SYInternalFragment
import com.lanrotro.ledlamppro.ui.symphony.SYInternalSceneFragment
import com.lanrotro.ledlamppro.ui.symphony.SYModeFragment
import com.lanrotro.ledlamppro.ui.symphony.SYMultiTimingFragment
import com.lanrotro.ledlamppro.ui.symphony.SYRhythmFragment
import com.lanrotro.ledlamppro.ui.symphony.SYSceneFragment
import com.lanrotro.ledlamppro.ui.xmas.XmasModeFragment
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.isFiresCX
import com.lanrotro.ledlamppro.util.isFiresMX
import com.lanrotro.ledlamppro.util.isSupportedBuiltInScene
import com.lanrotro.ledlamppro.util.isSupportedCFDIY
import com.lanrotro.ledlamppro.util.isSupportedSceneDIY
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex

/**
 * 按设备类型加载对应 tab 页面的容器
 */
class CommonVesselActivity : BaseToolbarsActivity<ActivityCommonVesselBinding>(R.layout.activity_common_vessel) {
    private val mFragmentManager by lazy { supportFragmentManager }
    private var fragmentType = 0 // 操作的类型，Intent 传递
    /**
     * This is evaluated once when the activity is constructed, while deviceType re-reads
     * currentDeviceType() on every access.
     */
    private val isFiresC = isFiresCX() || isFiresMX()
    private val deviceType get() = currentDeviceType()

    /**
     * Any index not listed falls back to the palette title, as in both else branches.
     */
    override fun navigationTitle(): String {
        if (isFiresC) {
            return when (fragmentType) {
                0 -> string(R.string.common_palette)
                1 -> string(R.string.common_effect)
                2 -> string(R.string.common_timing)
                else -> string(R.string.common_palette)
            }
        } else {
            return when (fragmentType) {
                0 -> string(R.string.common_palette)
                1 -> string(R.string.common_mic)
                // For index 2, FIRES_LAMP and XMAS_LAMP show the effect title and all other types
                // show the mode title.
                2 ->
                    if (deviceType == AppConstant.BleDeviceType.FIRES_LAMP ||
                        deviceType == AppConstant.BleDeviceType.XMAS_LAMP
                    ) {
                        string(R.string.common_effect)
                    } else {
                        string(R.string.common_mode)
                    }

                // This depends only on isSupportedCFDIY, not on which scene fragment the chosen
                // list holds at index 3.
                3 ->
                    if (isSupportedCFDIY()) {
                        string(R.string.common_diy)
                    } else {
                        string(R.string.common_scene)
                    }

                4 -> string(R.string.common_timing)
                else -> string(R.string.common_palette)
            }
        }
    }

    /*
     * 显示当前的窗口
     */
    override fun initView() {
        // The extra is read before super.initView so fragmentType already holds the requested
        // index during the base setup. It defaults to 0 (palette).
        fragmentType = intent.getIntExtra("fragmentType", 0)
        super.initView()
        updateCurrentTabIndex(fragmentType)
        showFragment(fragmentType)
    }

    /**
     * 更改 Fragment
     */
    private fun showFragment(fragmentType: Int) {
        // An index past the end of the list does nothing. For example, a Fires C device has 3
        // entries, so fragmentType 4 returns without showing a page.
        if (fragmentType > (currentLoadFragmentList.count() - 1)) {
            return
        }
        // currentLoadFragmentList is rebuilt on each access, so the list used here is a different
        // instance from the one counted above. Its fragment is new, so isAdded is false.
        val transaction = mFragmentManager.beginTransaction()
        val fragment = currentLoadFragmentList[fragmentType]
        if (!fragment.isAdded) { // 如果此fragment未被添加，则添加
            transaction.add(R.id.fl_container, fragment)
        }
        transaction.show(fragment)
        // commitAllowingStateLoss schedules the transaction asynchronously and does not fail if
        // state has already been saved.
        transaction.commitAllowingStateLoss()
    }

    /**
     * @return MutableList<Fragment> 加载的 fragment 列表
     */
    private val currentLoadFragmentList
        get() = when {
            // The first matching predicate wins, so this order decides the list for a type that
            // supports more than one menu. A type that matches none gets the colorful list.
            deviceType.isSupportColorfulDiamondMenu() -> colorfulFragmentList
            deviceType.isSupportSymphonyDiamondMenu() -> symphonyFragmentList
            deviceType.isSupportCurtainLampDiamondMenu() -> curtainLampFragmentList
            deviceType.isSupportFiresLampDiamondMenu() -> firesLampFragmentList
            deviceType.isSupportXmasLampDiamondMenu() -> xmasLampFragmentList
            deviceType.isSupportFanLampDiamondMenu() -> fanLampFragmentList
            else -> colorfulFragmentList
        }

    /**
     * Indices 0 to 4 are palette, rhythm, mode, DIY or scene, and timing, which line up with the
     * non-fires titles. The WCT or W types get MultiPaletteFragment as the palette page.
     */
    private val colorfulFragmentList
        get() =
            mutableListOf<Fragment>(
                if (deviceType.isContainWCTorW()) {
                    MultiPaletteFragment.newInstance()
                } else {
                    ColorfulLightFragment.newInstance()
                },
                CFRhythmFragment.newInstance(),
                CFModeFragment.newInstance(),
                if (isSupportedCFDIY()) {
                    CFDIYFragment.newInstance()
                } else if (deviceType == AppConstant.BleDeviceType.XMAS_LAMP) {
                    FiresSceneFragment.newInstance()
                } else {
                    CFSceneFragment.newInstance()
                },
                TimingFragment.newInstance(),
            )

    /**
     * Only symphonyFragmentList uses this. The other lists always use TimingFragment.
     */
    private val mTimingFragment get() = if (LPHelper.isSupportMultiTiming()) SYMultiTimingFragment.newInstance() else TimingFragment.newInstance()

    private val symphonyFragmentList
        get() =
            mutableListOf<Fragment>(
                if (deviceType.isContainWCTorW()) {
                    MultiPaletteFragment.newInstance()
                } else {
                    ColorfulLightFragment.newInstance()
                },
                SYRhythmFragment.newInstance(),
                SYModeFragment.newInstance(),
                sceneFragment,
                mTimingFragment,
            )

    /**
     * 窗帘灯的主页
     */
    private val curtainLampFragmentList
        get() =
            mutableListOf<Fragment>(
                if (deviceType.isContainWCTorW()) {
                    MultiPaletteFragment.newInstance()
                } else {
                    ColorfulLightFragment.newInstance()
                },
                SYRhythmFragment.newInstance(),
                SYModeFragment.newInstance(),
                sceneFragment,
                TimingFragment.newInstance(),
            )

    /**
     * 火焰灯的 tab
     */
    private val firesLampFragmentList
        get() =
            if (isFiresC) {
                // The three entries match the three-title branch of navigationTitle: palette,
                // effect and timing.
                mutableListOf<Fragment>(
                    if (deviceType.isContainWCTorW()) {
                        MultiPaletteFragment.newInstance()
                    } else {
                        ColorfulLightFragment.newInstance()
                    },
                    FirescModeFragment.newInstance(),
                    TimingFragment.newInstance(),
                )
            } else {
                mutableListOf<Fragment>(
                    if (deviceType.isContainWCTorW()) {
                        MultiPaletteFragment.newInstance()
                    } else {
                        ColorfulLightFragment.newInstance()
                    },
                    SYRhythmFragment.newInstance(),
                    FiresModeFragment.newInstance(),
                    FiresSceneFragment.newInstance(),
                    TimingFragment.newInstance(),
                )
            }

    private val fanLampFragmentList
        get() =
            mutableListOf<Fragment>(
                if (deviceType.isContainWCTorW()) {
                    MultiPaletteFragment.newInstance()
                } else {
                    ColorfulLightFragment.newInstance()
                },
                SYRhythmFragment.newInstance(),
                if (currentOriginalName().startsWith("CS-FanLED")) {
                    CSFanModeFragment.newInstance()
                } else {
                    FiresModeFragment.newInstance()
                },
                FiresSceneFragment.newInstance(),
                TimingFragment.newInstance(),
            )

    private val xmasLampFragmentList
        get() =
            mutableListOf<Fragment>(
                if (deviceType.isContainWCTorW()) {
                    MultiPaletteFragment.newInstance()
                } else {
                    ColorfulLightFragment.newInstance()
                },
                SYRhythmFragment.newInstance(),
                XmasModeFragment.newInstance(),
                FiresSceneFragment.newInstance(),
                TimingFragment.newInstance(),
            )

    /**
     * The two flags give four cases. Both set gives SYSceneFragment(1), scene DIY only gives
     * SYSceneFragment(2), built-in scene only gives SYInternalSceneFragment, and neither gives
     * SYInternalFragment.
     */
    private val sceneFragment get() = if (isSupportedSceneDIY) {
        if (isSupportedBuiltInScene) {
            SYSceneFragment.newInstance(1)
        } else {
            SYSceneFragment.newInstance(2)
        }
    } else if (isSupportedBuiltInScene) {
        SYInternalSceneFragment.newInstance()
    } else {
        SYInternalFragment.newInstance()
    }

    /**
     * This screen registers no listeners of its own.
     */
    override fun initListener() {}
}
