/*
 * Runs the four-tab CMS control screen with a power toggle for the current device. A tab click
 * goes through selectTab, which saves the tab, restyles the icons and labels, and passes it to
 * updateContentFragments. That method adds each tab's fragment under a fixed tag the first time it
 * is needed and hides the other fragments rather than replacing them. The power button flips the
 * stored on state, broadcasts the change, refreshes the UI through updateDeviceState and then
 * sends the BLE open command; updateDeviceState also runs from initView, onResume and
 * onUpdateGroupList so the cover and icon follow the stored state.
 */
package com.lanrotro.ledlamppro.ui.cms

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityCmsOneWayBinding
import com.lanrotro.ledlamppro.ui.cms.adjust.CMSAdjustFragment
import com.lanrotro.ledlamppro.ui.cms.rhythm.CMSRhythmFragment
import com.lanrotro.ledlamppro.ui.cms.setting.CMSSettingFragment
import com.lanrotro.ledlamppro.ui.cms.timer.CMSTimerFragment
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendIsOnChanged
import com.lanrotro.ledlamppro.util.updateCurrentIsOn

class CMSOneWayActivity : BaseControlColorActivity<ActivityCmsOneWayBinding>(R.layout.activity_cms_one_way) {

    private enum class CMSTab { ADJUST, RHYTHM, TIMER, SETTING }

    /**
     * Holds the last chosen tab; initView passes it to selectTab, so the screen starts on ADJUST.
     */
    private var selectedTab: CMSTab = CMSTab.ADJUST

    override fun initListener() {
        mSubBinding.cmsAdjustTab.setOnClickListener { selectTab(CMSTab.ADJUST) }
        mSubBinding.cmsRhythmTab.setOnClickListener { selectTab(CMSTab.RHYTHM) }
        mSubBinding.cmsTimerTab.setOnClickListener { selectTab(CMSTab.TIMER) }
        mSubBinding.cmsSettingTab.setOnClickListener { selectTab(CMSTab.SETTING) }

        // Power button
        mSubBinding.ivCmsPower.setOnClickListener {
            // The stored state is inverted, saved and broadcast before any BLE command goes out,
            // so other listeners see the new state first.
            val newState = !currentIsOn()
            updateCurrentIsOn(newState)
            sendIsOnChanged(this)
            sendDatabaseHasChanged(this)
            // Update local UI
            updateDeviceState()
            // Switching off is sent with a short delay
            if (newState) {
                BleTDManager.open(true)
            } else {
                // Turning off waits 100 ms on the main looper before calling
                // BleTDManager.open(false); turning on is sent at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    BleTDManager.open(false)
                }, 100)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Resize toolbar left icon
        val density = binding.includeToolbar.ivLeft.resources.displayMetrics.density
        val layoutParams = binding.includeToolbar.ivLeft.layoutParams
        // Sizes are in dp: at density 3.0 the width becomes 40 * 3 = 120 px, with 18 px of padding
        // on each side.
        layoutParams.width = (40 * density).toInt()
        binding.includeToolbar.ivLeft.layoutParams = layoutParams
        binding.includeToolbar.ivLeft.setPadding(
            (6 * density).toInt(), 0, (6 * density).toInt(), 0
        )
        // Set back icon
        binding.includeToolbar.ivLeft.setImageResource(R.mipmap.ic_cms_back)
        // Initial tab selection and state
        selectTab(selectedTab)
        // Sets the cover and power icon from the stored state once the views are ready.
        updateDeviceState()
    }

    override fun applyEffect() {
        // Show CMS background only, transparent layer, no blur
        binding.llCommon.setBackgroundColor(0)
        // Alpha 0 hides the shared background image so only the CMS image given to blurredView
        // shows.
        binding.ivBg.alpha = 0f
        binding.blurredView.setBlurredImg(ContextCompat.getDrawable(this, R.mipmap.cms_bg_image))
        binding.blurredView.disableBlurredView()
    }

    override fun onResume() {
        super.onResume()
        updateNavigationTitle()
        // Reads the state again on return, since it may have changed while this screen was not in
        // front.
        updateDeviceState()
    }

    override fun onUpdateGroupList() {
        super.onUpdateGroupList()
        updateDeviceState()
    }

    private fun updateDeviceState() {
        val isOn = currentIsOn()
        // Cover shown while the device is off
        mSubBinding.ivCover.visibility = if (isOn) View.GONE else View.VISIBLE
        // coverLayer gets the same flag that drives the cover view's visibility.
        coverLayer(isOn)
        // Hide toolbar right icon
        binding.includeToolbar.ivRight.visibility = View.GONE
        // Power icon image by state
        mSubBinding.ivCmsPower.setImageResource(if (isOn) R.mipmap.ic_cms_open else R.mipmap.ic_cms_close)
    }

    private fun selectTab(tab: CMSTab) {
        selectedTab = tab
        // show power button only on Adjust and Rhythm tabs
        mSubBinding.ivCmsPower.visibility = if (tab == CMSTab.ADJUST || tab == CMSTab.RHYTHM) View.VISIBLE else View.GONE
        // The selected tab's icon and label use this color and the rest use white; both are parsed
        // on every call.
        val selectedColor = Color.parseColor("#FABC65")
        val unselectedColor = Color.parseColor("#FFFFFF")
        // icons
        mSubBinding.ivCmsAdjust.setImageResource(if (tab == CMSTab.ADJUST) R.mipmap.ic_cms_adjust_selected else R.mipmap.ic_cms_adjust_unselected)
        mSubBinding.ivCmsRhythm.setImageResource(if (tab == CMSTab.RHYTHM) R.mipmap.ic_cms_rhythm_selected else R.mipmap.ic_cms_rhythm_unselected)
        mSubBinding.ivCmsTimer.setImageResource(if (tab == CMSTab.TIMER) R.mipmap.ic_cms_timer_selected else R.mipmap.ic_cms_timer_unselected)
        mSubBinding.ivCmsSetting.setImageResource(if (tab == CMSTab.SETTING) R.mipmap.ic_cms_setting_selected else R.mipmap.ic_cms_setting_unselected)
        // text colors
        mSubBinding.tvCmsAdjust.setTextColor(if (tab == CMSTab.ADJUST) selectedColor else unselectedColor)
        mSubBinding.tvCmsRhythm.setTextColor(if (tab == CMSTab.RHYTHM) selectedColor else unselectedColor)
        mSubBinding.tvCmsTimer.setTextColor(if (tab == CMSTab.TIMER) selectedColor else unselectedColor)
        mSubBinding.tvCmsSetting.setTextColor(if (tab == CMSTab.SETTING) selectedColor else unselectedColor)
        // content
        updateContentFragments(tab)
    }

    private fun updateContentFragments(tab: CMSTab) {
        val fm = supportFragmentManager
        // One transaction hides every existing tab fragment and shows the target, so each fragment
        // keeps its view and state between switches.
        val tx = fm.beginTransaction()

        // Fetch any existing fragments
        val adjustFragment = fm.findFragmentByTag(ADJUST_FRAGMENT_TAG)
        val rhythmFragment = fm.findFragmentByTag(RHYTHM_FRAGMENT_TAG)
        val timerFragment = fm.findFragmentByTag(TIMER_FRAGMENT_TAG)
        val settingFragment = fm.findFragmentByTag(SETTING_FRAGMENT_TAG)

        // Hide all
        listOfNotNull(adjustFragment, rhythmFragment, timerFragment, settingFragment).forEach { tx.hide(it) }

        // Ensure target fragment exists and is shown
        val targetFragment = when (tab) {
            // Reuses the fragment found by tag; otherwise it creates one and adds it to
            // cms_content under that tag so later lookups find it.
            CMSTab.ADJUST -> adjustFragment ?: CMSAdjustFragment.newInstance().also { tx.add(R.id.cms_content, it, ADJUST_FRAGMENT_TAG) }
            CMSTab.RHYTHM -> rhythmFragment ?: CMSRhythmFragment.newInstance().also { tx.add(R.id.cms_content, it, RHYTHM_FRAGMENT_TAG) }
            CMSTab.TIMER -> timerFragment ?: CMSTimerFragment.newInstance().also { tx.add(R.id.cms_content, it, TIMER_FRAGMENT_TAG) }
            CMSTab.SETTING -> settingFragment ?: CMSSettingFragment.newInstance().also { tx.add(R.id.cms_content, it, SETTING_FRAGMENT_TAG) }
        }
        tx.show(targetFragment)
        // Runs the transaction at once, so the tag lookups in the next selectTab see fragments
        // just added; allowing state loss keeps it from throwing after state was saved.
        tx.commitNowAllowingStateLoss()
    }


    companion object {
        /**
         * Each tag names one tab's fragment; they must stay distinct so findFragmentByTag returns
         * the right one.
         */
        private const val ADJUST_FRAGMENT_TAG = "cms_adjust_fragment"
        private const val RHYTHM_FRAGMENT_TAG = "cms_rhythm_fragment"
        private const val TIMER_FRAGMENT_TAG = "cms_timer_fragment"
        private const val SETTING_FRAGMENT_TAG = "cms_setting_fragment"
    }
}
