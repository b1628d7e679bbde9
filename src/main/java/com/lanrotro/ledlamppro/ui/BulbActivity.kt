/*
 * Drives the bulb control screen, which has four tabs, a power button and a toolbar link to
 * LampWithDetailActivity. Each tab is backed by a fragment that is created on first use in
 * fl_container and afterwards only shown or hidden. Every tab change goes through the
 * mCurrentTabIndex setter, which saves the index, runs changeIndex to swap fragments and highlight
 * the tab, and then stores the value. The power button flips the saved on state, sends it through
 * BleTDManager.open and redraws the screen via currentIsOnState.
 */
package com.lanrotro.ledlamppro.ui

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityBulbBinding
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.bulb.BCPaletteFragment
import com.lanrotro.ledlamppro.ui.bulb.BCRhythmFragment
import com.lanrotro.ledlamppro.ui.bulb.BCSceneFragment
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentTabIndex
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.select
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex

class BulbActivity : BaseControlColorActivity<ActivityBulbBinding>(R.layout.activity_bulb) {
    // Setting the tab index persists it and switches the shown fragment
    private var mCurrentTabIndex = 0
        set(value) {
            // The setter runs on every assignment, even of the same value, so a tap on the tab
            // already shown repeats the whole transaction. The field is written last, so it still
            // holds the old index while changeIndex runs.
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }
        }

    private val mFragmentManager by lazy { supportFragmentManager }
    private var mPaletteFragment: Fragment? = null
    private var mRhythmFragment: Fragment? = null
    private var mSceneFragment: Fragment? = null
    private var mTimingFragment: Fragment? = null

    override fun initView() {
        super.initView()
        currentIsOnState()
    }

    override fun initData() {
        // Restores the saved tab at startup; going through the setter creates and shows that tab's
        // fragment.
        mCurrentTabIndex = currentTabIndex()
    }

    override fun initListener() {
        mSubBinding.include.llPalette.setOnClickListener { mCurrentTabIndex = 0 }
        mSubBinding.include.llRhythm.setOnClickListener { mCurrentTabIndex = 1 }
        mSubBinding.include.llScene.setOnClickListener { mCurrentTabIndex = 2 }
        mSubBinding.include.llTiming.setOnClickListener { mCurrentTabIndex = 3 }
        // Reads the saved state, sends and saves its opposite, then redraws. The save must come
        // before currentIsOnState because that method reads currentIsOn again. Example: a saved
        // true sends open(false), saves false and shows the cover.
        mSubBinding.llBtn.setOnClickListener {
            val currentIsOn = currentIsOn()
            BleTDManager.open(!currentIsOn)
            updateCurrentIsOn(!currentIsOn)
            currentIsOnState()
        }
        binding.includeToolbar.ivRight.setOnClickListener {
            internalStartActivity(LampWithDetailActivity::class.java)
        }
    }

    /**
     * Uses one transaction: it clears all tab highlights, hides every fragment created so far,
     * then shows the chosen fragment or creates and adds it. Example: the first move from tab 0 to
     * tab 2 hides the palette fragment and adds a scene fragment. An index outside 0..3 leaves
     * every fragment hidden and no tab highlighted.
     */
    private fun changeIndex(type: Int) {
        val ftn = mFragmentManager.beginTransaction()
        clearState()
        hideFragment(ftn)
        when (type) {
            0 -> {
                if (mPaletteFragment != null) {
                    ftn.show(mPaletteFragment!!)
                } else {
                    mPaletteFragment = BCPaletteFragment.newInstance()
                    ftn.add(R.id.fl_container, mPaletteFragment!!)
                }
            }

            1 -> {
                if (mRhythmFragment != null) {
                    ftn.show(mRhythmFragment!!)
                } else {
                    mRhythmFragment = BCRhythmFragment.newInstance()
                    ftn.add(R.id.fl_container, mRhythmFragment!!)
                }
            }

            2 -> {
                if (mSceneFragment != null) {
                    ftn.show(mSceneFragment!!)
                } else {
                    mSceneFragment = BCSceneFragment.newInstance()
                    ftn.add(R.id.fl_container, mSceneFragment!!)
                }
            }

            3 -> {
                if (mTimingFragment != null) {
                    ftn.show(mTimingFragment!!)
                } else {
                    mTimingFragment = TimingFragment.newInstance()
                    ftn.add(R.id.fl_container, mTimingFragment!!)
                }
            }
        }
        // Runs the transaction synchronously, so the fragment is in place before the highlight and
        // title change; state loss is allowed instead of throwing.
        ftn.commitNowAllowingStateLoss()
        changeState(type)
        binding.includeToolbar.tvTitle.text = navigationTitle()
    }

    override fun navigationTitle(): String {
        currentTabIndex()
        return super.navigationTitle()
    }

    /**
     * Only fragments already created are hidden; tabs never opened still hold null and are
     * skipped.
     */
    private fun hideFragment(ftn: FragmentTransaction) {
        if (mPaletteFragment != null) {
            ftn.hide(mPaletteFragment!!)
        }
        if (mRhythmFragment != null) {
            ftn.hide(mRhythmFragment!!)
        }
        if (mSceneFragment != null) {
            ftn.hide(mSceneFragment!!)
        }
        if (mTimingFragment != null) {
            ftn.hide(mTimingFragment!!)
        }
    }

    private fun clearState() {
        select(
            false,
            mSubBinding.include.ivPalette,
            mSubBinding.include.tvPalette,
            mSubBinding.include.ivRhythm,
            mSubBinding.include.tvRhythm,
            mSubBinding.include.ivScene,
            mSubBinding.include.tvScene,
            mSubBinding.include.ivTiming,
            mSubBinding.include.tvTiming
        )
    }

    /**
     * 关闭后 ... 覆盖一层
     */
    private fun currentIsOnState() {
        mSubBinding.sdlClose.shadowColor =
            this.color(R.color.color_common_warm_shadow_color)

        // When the bulb is off, the cover is shown, the button gets its close background, the
        // light icon is tinted gray and the toolbar left icon uses its white variant. When it is
        // on, the normal background, the yellow tint and the default left icon are used.
        val currentIsOn = currentIsOn()
        mSubBinding.ivCover.isVisible = !currentIsOn
        mSubBinding.llBtn.setBackgroundResource(
            if (!currentIsOn) {
                R.drawable.sp_warm_color_tab_circle_close_bg
            } else {
                R.drawable.sp_warm_color_tab_circle_bg
            }
        )


        mSubBinding.ivLight.setColorFilter(
            this.color(
                if (!currentIsOn) {
                    R.color.color_common_s_gray
                } else {
                    R.color.color_common_s_yellow
                }
            )
        )
        coverLayer(currentIsOn)
        //title部分
        binding.includeToolbar.ivLeft.setImageResource(
            if (!currentIsOn) {
                R.drawable.ic_appbar_white_left
            } else {
                R.drawable.ic_appbar_left
            }
        )
        // The right toolbar icon is shown with the edit image whatever the on state is.
        binding.includeToolbar.ivRight.isVisible = true
        binding.includeToolbar.ivRight.setImageResource(this.getResource(R.attr.edit))
    }

    /**
     * Only sets selection to true. It relies on clearState having run earlier in the same
     * changeIndex call, and does nothing for an index outside 0..3.
     */
    private fun changeState(index: Int) {
        when (index) {
            0 -> {
                mSubBinding.include.ivPalette.isSelected = true
                mSubBinding.include.tvPalette.isSelected = true
            }

            1 -> {
                mSubBinding.include.ivRhythm.isSelected = true
                mSubBinding.include.tvRhythm.isSelected = true
            }

            2 -> {
                mSubBinding.include.ivScene.isSelected = true
                mSubBinding.include.tvScene.isSelected = true
            }

            3 -> {
                mSubBinding.include.ivTiming.isSelected = true
                mSubBinding.include.tvTiming.isSelected = true
            }

        }
    }

}
