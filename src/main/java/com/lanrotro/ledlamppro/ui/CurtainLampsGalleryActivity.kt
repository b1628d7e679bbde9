/*
 * Runs a curtain lamp gallery screen with four tabs that swap fragments in one container, and
 * sends animation, speed and brightness values through BleTDManager. Every tab change goes through
 * the mCurrentTabIndex setter, which calls changeIndex under a lock. changeIndex hides all
 * fragments, adds the chosen one if it is missing, shows it and commits at once. initData selects
 * tab 0, so the first list is shown before any tap. The Compose panels keep speed, brightness and
 * animation choice in state and forward each change to the device.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampsGralleryBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ImageTabBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.curtain.CurtainLampCloudListFragment
import com.lanrotro.ledlamppro.ui.curtain.CurtainLampListFragment
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.string

class CurtainLampsGalleryActivity : BaseToolbarsActivity<ActivityCurtainLampsGralleryBinding>(R.layout.activity_curtain_lamps_grallery) {
    val tabTitleList by lazy {
        mutableStateListOf(
            R.string.string_curtain_lamp_gallery_dynamic,
            R.string.string_curtain_lamp_gallery_static,
            R.string.string_curtain_lamp_gallery_dynamic_cloud,
            R.string.string_curtain_lamp_gallery_static_cloud
        )
    }

    /**
     * Each entry reuses the fragment already held under the tag "curtainTabN" (for example after
     * recreation), or else creates a new one. The index here must match the tag built in
     * changeIndex and the order of tabTitleList. Indices 0–1 are local lists and 2–3 are cloud
     * lists.
     */
    private val fragmentList by lazy {
        mutableStateListOf<Fragment>(
            supportFragmentManager.findFragmentByTag("curtainTab0") ?: CurtainLampListFragment.newInstance(AppConstant.CurtainLampImageType.DYNAMIC),
            supportFragmentManager.findFragmentByTag("curtainTab1") ?: CurtainLampListFragment.newInstance(AppConstant.CurtainLampImageType.STATIC),
            supportFragmentManager.findFragmentByTag("curtainTab2") ?: CurtainLampCloudListFragment.newInstance(AppConstant.CurtainLampImageType.CLOUD_DYNAMIC),
            supportFragmentManager.findFragmentByTag("curtainTab3") ?: CurtainLampCloudListFragment.newInstance(AppConstant.CurtainLampImageType.CLOUD_STATIC),
        )
    }

    /**
     * Starts at -1, outside the six image indices 0–5, so no image tab matches until the user
     * picks one.
     */
    val sportsModeIndex = mutableIntStateOf(-1)

    private val mFragmentManager by lazy { supportFragmentManager }

    private var mCurrentTabIndex = 0
        set(value) {
            // changeIndex runs before the field is written, so while the transaction runs the
            // field still holds the previous index.
            synchronized(this@CurtainLampsGalleryActivity) {
                changeIndex(value)
                field = value
            }
        }

    private fun changeIndex(type: Int) {
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)
        val fragment = fragmentList[type]
        if (!fragment.isAdded) {
            ftn.add(R.id.curtainContainerLayout, fragment, "curtainTab$type")
        }
        ftn.show(fragment)
        // Applies the transaction right away instead of queuing it, and does not throw if the
        // activity state was already saved.
        ftn.commitNowAllowingStateLoss()
        // The panel shows only for odd tabs. For example, tabs 1 and 3 (static) show it, while
        // tabs 0 and 2 hide it.
        mSubBinding.staticImageModeCompose.visibility = if (type % 2 == 0) View.GONE else View.VISIBLE

        // Indices 2 and 3 hold CurtainLampCloudListFragment in fragmentList, so this cast matches.
        // The count reloads each time a cloud tab is selected.
        if (type>1){
            (fragmentList[type] as CurtainLampCloudListFragment).loadImagesCountData()
        }
    }

    /**
     * 隐藏Fragment
     *
     * @param ftn FragmentTransaction
     */
    private fun hideFragment(ftn: FragmentTransaction) {
        // All four fragments are hidden, so only the one shown afterwards stays visible.
        fragmentList.forEach {
            ftn.hide(it)
        }
    }

    /**
     * Both values start at 100 and change only through their progress bars, which also send the
     * new value to the device.
     */
    private val speed = mutableIntStateOf(100)
    private val brightness = mutableIntStateOf(100)

    override fun navigationTitle(): String {
        return string(R.string.common_gallery)
    }

    override fun initData() {
        super.initData()
        mCurrentTabIndex = 0
    }

    override fun initView() {
        super.initView()
        mSubBinding.curtainLampTabCompose.setContent {
            ProTheme {
                TextTabRow(Modifier.padding(start = 15.dp, end = 15.dp), tabList = tabTitleList, onClick = {
                    if (it > 1) {
                        mCurrentTabIndex = it
                    } else if (mCurrentTabIndex != it) {
                        mCurrentTabIndex = it
                    }
                })
            }
        }

        mSubBinding.staticImageModeCompose.setContent {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ProTheme {
                    val tempList = arrayListOf(
                        R.drawable.fixed, R.drawable.down, R.drawable.up, R.drawable.right, R.drawable.left, R.drawable.flashing
                    )
                    ImageTabBar(tempList, sportsModeIndex.intValue) {
                        // The index is stored so the bar redraws its selection, then the same
                        // index is sent as the animation effect.
                        sportsModeIndex.intValue = it
                        BleTDManager.clAnimationEffect(it)
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Speed Adjustment Section
                Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
                    SpeedProgressBar(currentValue = speed.intValue, onValueChanged = { speed.intValue = it;BleTDManager.setSpeed(it) })
                }
            }
        }

        mSubBinding.speedAndBrightnessCompose.setContent {
            Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                BrightnessProgressBar(currentValue = brightness.intValue, onValueChanged = { brightness.intValue = it;BleTDManager.setBrightness(it) })
            }
        }

    }

    override fun initListener() {
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d("", "图库页面释放了")
    }

}
