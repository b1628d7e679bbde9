/*
 * Shows a tabbed gallery of curtain-lamp image lists. A Compose tab row picks one of four child
 * fragments, which share one container: a single transaction hides them all and then shows the
 * chosen one. Assigning mCurrentTabIndex is the only path to a tab switch, since its setter runs
 * changeIndex. The effect buttons and speed bar appear only on odd tabs, while the brightness bar
 * always shows. Each control updates its Compose state, saves the value through the util helpers
 * and sends it through BleTDManager.
 */
package com.lanrotro.ledlamppro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampsGralleryBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ImageTabBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.curtain.CurtainLampCloudListFragment
import com.lanrotro.ledlamppro.ui.curtain.CurtainLampListFragment
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentSpeed
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentSpeed
import com.lanrotro.ledlamppro.util.LogUtil

class CurtainLampGalleryFragment : Fragment() {

    companion object {
        fun newInstance(): CurtainLampGalleryFragment {
            return CurtainLampGalleryFragment()
        }
    }

    private lateinit var binding: ActivityCurtainLampsGralleryBinding
    /**
     * -1 leaves every effect button unselected until the user taps one.
     */
    internal val sportsModeIndex = mutableIntStateOf(-1)
    /**
     * Speed and brightness are read once, when the fragment is constructed.
     */
    private val speed = mutableIntStateOf(currentSpeed())
    /**
     * Brightness is stored as a fraction and shown as a percent, e.g. 0.75 becomes 75.
     */
    private val brightness = mutableIntStateOf((currentBrightness() * 100).toInt())

    private var mCurrentTabIndex = 0
        set(value) {
            // changeIndex runs before the backing field is stored, so the transaction completes
            // before the new index is recorded. Assigning the same value again still repeats the
            // transaction, so callers filter repeats themselves.
            synchronized(this) {
                changeIndex(value)
                field = value
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.activity_curtain_lamps_grallery, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    internal val tabTitleList: MutableList<Int> by lazy {
        mutableStateListOf(
            R.string.string_curtain_lamp_gallery_dynamic,
            R.string.string_curtain_lamp_gallery_static,
            R.string.string_curtain_lamp_gallery_dynamic_cloud,
            R.string.string_curtain_lamp_gallery_static_cloud
        )
    }

    /**
     * Children that the child FragmentManager restored under their tab tags are reused rather than
     * duplicated, and missing ones are created fresh. The order matches tabTitleList: 0 dynamic, 1
     * static, 2 cloud dynamic, 3 cloud static.
     */
    private val fragmentList: MutableList<Fragment> by lazy {
        mutableStateListOf(
            childFragmentManager.findFragmentByTag(tabTag(0))
                ?: CurtainLampListFragment.newInstance(AppConstant.CurtainLampImageType.DYNAMIC),
            childFragmentManager.findFragmentByTag(tabTag(1))
                ?: CurtainLampListFragment.newInstance(AppConstant.CurtainLampImageType.STATIC),
            childFragmentManager.findFragmentByTag(tabTag(2))
                ?: CurtainLampCloudListFragment.newInstance(AppConstant.CurtainLampImageType.CLOUD_DYNAMIC),
            childFragmentManager.findFragmentByTag(tabTag(3))
                ?: CurtainLampCloudListFragment.newInstance(AppConstant.CurtainLampImageType.CLOUD_STATIC)
        )
    }

    /**
     * For example, tabTag(2) gives "curtain_tab_2", the tag that fragmentList looks up on
     * recreation.
     */
    private fun tabTag(index: Int): String = "curtain_tab_$index"

    private val childFm by lazy {
        childFragmentManager
    }

    private fun initView() {
        binding.curtainLampTabCompose.setContent {
            ProTheme {
                TextTabRow(
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                    tabList = tabTitleList,
                    onClick = {
                        // Cloud tabs are always re-selected so their data reloads
                        if (it > 1) {
                            mCurrentTabIndex = it
                        } else {
                            // On the two local tabs, tapping the tab that is already selected does
                            // nothing.
                            if (mCurrentTabIndex != it) {
                                mCurrentTabIndex = it
                            }
                        }
                    })
            }
        }
        binding.staticImageModeCompose.setContent {
            Column {
                ProTheme {
                    // A tap records the chosen image index and sends it to the lamp via
                    // clAnimationEffect, together with 255.
                    ImageTabBar(
                        images = arrayListOf(
                            R.drawable.fixed,
                            R.drawable.down,
                            R.drawable.up,
                            R.drawable.right,
                            R.drawable.left,
                            R.drawable.flashing
                        ), selectIndex = sportsModeIndex.intValue,
                        onClick = {
                            sportsModeIndex.intValue = it.toInt()
                            BleTDManager.clAnimationEffect(255, it)
                        }
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // Speed is saved and sent unchanged.
                    SpeedProgressBar(currentSpeed = speed.intValue, onClickListener = {
                        speed.intValue = it
                        updateCurrentSpeed(it)
                        BleTDManager.setSpeed(it)
                    })
                }
            }
        }
        binding.speedAndBrightnessCompose.setContent {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // The bar reports a percent, which is saved as a fraction (40 becomes 0.4) while
                // BleTDManager.setBrightness receives the raw 40.
                BrightnessProgressBar(currentBrightness = brightness.intValue,
                    onClickListener = {
                        brightness.intValue = it
                        updateCurrentBrightness(it / 100f)
                        BleTDManager.setBrightness(it)
                    })
            }
        }
    }

    private fun initData() {
        // Selecting tab 0 here shows the dynamic list when the view is first created.
        mCurrentTabIndex = 0
    }

    private fun changeIndex(type: Int) {
        val ftn = childFm.beginTransaction()
        // Every fragment is hidden, including the target; the later show in the same transaction
        // makes the target visible.
        hideFragment(ftn)

        val fragment: Fragment = fragmentList[type]
        if (!fragment.isAdded) {
            // The fragment is added only once, under its tab tag, so a recreated fragment can find
            // it again.
            ftn.add(R.id.curtainContainerLayout, fragment, tabTag(type))
        }

        ftn.show(fragment)

        // The commit runs synchronously, so the fragment is attached before loadImagesCountData is
        // called below.
        ftn.commitNowAllowingStateLoss()
        // Even tabs (0 and 2, the dynamic ones) hide the effect and speed panel, and odd tabs (1
        // and 3) show it.
        binding.staticImageModeCompose.visibility = if (type % 2 == 0) View.GONE else View.VISIBLE
        // The cast holds because indices 2 and 3 of fragmentList are always
        // CurtainLampCloudListFragment instances.
        if (type > 1) {
            (fragmentList[type] as CurtainLampCloudListFragment).loadImagesCountData()
        }
    }

    private fun hideFragment(ftn: FragmentTransaction) {
        fragmentList.forEachIndexed { _, fragment ->
            ftn.hide(fragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.d("", "图库页面释放了")
    }

}
