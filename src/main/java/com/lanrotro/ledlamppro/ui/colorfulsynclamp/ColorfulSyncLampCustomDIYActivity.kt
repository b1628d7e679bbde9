/*
 * Shows one custom mode editor chosen by the caller. The "index" extra picks both the fragment
 * placed in the container and the toolbar title at the same position in a string array, so the
 * fragment list and the title array must keep the same order. Every finish of this screen reports
 * a result code to the caller, including the finish that a hosted fragment triggers after saving.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp

import androidx.fragment.app.Fragment

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityColorfulSyncLampCustomDiyBinding
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.AsynchronousJumpFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.AsynchronousSlowFlashFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.AutoFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.FlashAgainstFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.MoveColorFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.SetMultiColorFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.StrobeFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.SyncColorfulFadingAndFadingFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.SyncColorfulFlashingFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.SyncColorfulJumpFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.SyncColorfulSlowFlashFragment
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment.WavesFragment
import com.lanrotro.ledlamppro.util.array

/**
 * description: 彩灯自定义Activity
 */
class ColorfulSyncLampCustomDIYActivity : BaseToolbarsActivity<ActivityColorfulSyncLampCustomDiyBinding>(
    R.layout.activity_colorful_sync_lamp_custom_diy) {

    companion object {
        /**
         * Passed to setResult on every finish, so the caller always sees -99 as the result code.
         */
        const val RESULT_OK = -99
    }

    /**
     * Shared position into fragmentList and fragmentTitleList. It stays 0 until initView reads the
     * extra.
     */
    private var index: Int = 0

    /**
     * The list is lazy, so all twelve fragments are built on its first access in initView, even
     * though only the one at index is shown.
     */
    private val fragmentList by lazy {
        mutableListOf<Fragment>(
            AsynchronousJumpFragment.newInstance(),
            AsynchronousSlowFlashFragment.newInstance(),
            SyncColorfulSlowFlashFragment.newInstance(),
            SyncColorfulJumpFragment.newInstance(),
            SyncColorfulFlashingFragment.newInstance(),
            SyncColorfulFadingAndFadingFragment.newInstance(),
            AutoFragment.newInstance(),
            WavesFragment.newInstance(),
            StrobeFragment.newInstance(),
            FlashAgainstFragment.newInstance(),
            SetMultiColorFragment.newInstance(),
            MoveColorFragment.newInstance()
        )
    }

    private val fragmentTitleList by lazy {
        R.array.common_colorful_sync_lamp_mode_custom_diy_title_array.array()
    }

    override fun initView() {
        super.initView()
        // This must run before updateNavigationTitle, which reads navigationTitle and therefore
        // index. A missing extra gives 0, and a value outside 0..11 throws when fragmentList is
        // read.
        index = intent.getIntExtra("index", 0)
        supportFragmentManager.apply {
            beginTransaction().run {
                // replace puts the chosen fragment into fl_container, removing any fragment
                // already there.
                replace(R.id.fl_container, fragmentList[index])
                commit()
            }
        }
        updateNavigationTitle()
    }

    override fun initListener() {

    }

    /**
     * Example: index 1 places AsynchronousSlowFlashFragment and shows the title array's entry at
     * position 1.
     */
    override fun navigationTitle(): String = fragmentTitleList[index]

    override fun finish() {
        // The result is set before super.finish so that it is attached however the screen is
        // closed, including through the fragment's save.
        setResult(RESULT_OK)
        super.finish()
    }
}
