/*
 * Hosts the rhythm screen: a ViewPager2 of mic, phone-mic and music pages driven by a Compose tab
 * row, plus, for two-in-one devices, a pair of toggle buttons for the colorful and symphony
 * groups. Page order and tab order both depend on isSupportedMic() in the same way, so a tab's
 * index in getTabRowList() is the page index in getFragments(). Each child page gets a listener
 * that reads the pager's current item and the shared isPauseMic flag, which a broadcast receiver
 * registered in initView updates. The group selection lives in TwoInOneSelectedDevice and is
 * re-applied to the buttons and re-sent whenever the fragment is shown again.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.data.TwoInOneSelectedDevice
import com.lanrotro.ledlamppro.databinding.FragmentSyRhythmBinding
import com.lanrotro.ledlamppro.service.BaseMicService
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.baseF.MusicFragment
import com.lanrotro.ledlamppro.ui.compose.components.RhythmTabItem
import com.lanrotro.ledlamppro.ui.compose.components.RhythmTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.ui.mic.TwoInOneMicFragment
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.isSupportedMic
import com.lanrotro.ledlamppro.util.sendUpdateTwoInOneMessage

class SYRhythmFragment : EngineFragment<FragmentSyRhythmBinding>(R.layout.fragment_sy_rhythm) {

    /**
     * Read once when the fragment is constructed; it decides both which mic page variant is built
     * and whether the group toggles are visible.
     */
    private val isTwoInOne = currentDeviceType().isTwoInOne()

    /**
     * Shared pause flag returned by every child page's listener; it is written only by
     * handlerMicOrMusic when the broadcast arrives.
     */
    private var isPauseMic: Boolean = false
    private lateinit var switchViewModel: SwitchViewModel

    /**
     * Order must match getTabRowList: with mic support the result is [mic, phone mic, music],
     * otherwise [phone mic, music].
     */
    private fun getFragments(): MutableList<Fragment> {
        val fragments = mutableListOf<Fragment>()
        val phoneMicFragment = SYPhoneMicFragment.newInstance().setOnPageTabSelectItemListener(object : OnPageTabSelectItemListener{
            override fun currentItem(): Int{
                return binding.vpRhythm.currentItem
            }

            override fun isPauseMic(): Boolean {
                return isPauseMic
            }
        })
        val musicFragment = MusicFragment.newInstance().setOnPageTabSelectItemListener(object : OnPageTabSelectItemListener{
            override fun currentItem(): Int{
                return binding.vpRhythm.currentItem
            }

            override fun isPauseMic(): Boolean {
                return isPauseMic
            }
        })


        // The mic page is inserted at index 0, ahead of the other two pages appended below, so it
        // takes the first tab slot.
        if (isSupportedMic()){
            fragments.add(0, if (isTwoInOne) TwoInOneMicFragment.newInstance().setOnPageTabSelectItemListener(object : OnPageTabSelectItemListener{
                override fun currentItem(): Int{
                    return binding.vpRhythm.currentItem
                }

                override fun isPauseMic(): Boolean {
                    return isPauseMic
                }
            }) else SYMicFragment.newInstance().setOnPageTabSelectItemListener(object : OnPageTabSelectItemListener{
                override fun currentItem(): Int{
                    return binding.vpRhythm.currentItem
                }

                override fun isPauseMic(): Boolean {
                    return isPauseMic
                }
            }))
        }
        fragments.add(phoneMicFragment)
        fragments.add(musicFragment)
        return fragments
    }

    fun getTabRowList(): List<RhythmTabItem>{
        val tabItem = mutableListOf(
            RhythmTabItem.Phone,
            RhythmTabItem.Music,
        )
        // Example: with mic support the list is [Mic, Phone, Music], so the Music route maps to
        // page 2; without mic support it is [Phone, Music] and Music maps to page 1.
        if (isSupportedMic()) tabItem.add(0, RhythmTabItem.Mic)
        return tabItem
    }

    override fun initView() {
        binding.apply {
            vpRhythm.adapter = VpFragmentAdapter(this@SYRhythmFragment, getFragments())
            // Swiping is off, so pages change only through the tab row callback.
            vpRhythm.isUserInputEnabled = false
            vpRhythm.isSaveEnabled = false
            binding.tabRowCompose.setContent {
                ProTheme {
                    // The click callback finds the tapped route's index in a freshly built tab
                    // list and moves the pager there; a route not in the list leaves the page
                    // unchanged.
                    RhythmTabRow(
                        modifier = Modifier.padding(16.dp, 10.dp, 16.dp, 0.dp),
                        tabList = getTabRowList()
                    ) { route ->
                        getTabRowList().forEachIndexed { index, tabItem ->
                            if (tabItem.route == route) {
                                vpRhythm.currentItem = index
                            }
                        }
                    }
                }
            }
        }

        initAttr()
        initListener()
        registerLampWithDetailMessage()
    }

    override fun initData() {

    }

    private fun initListener(){
        switchViewModel = ViewModelProvider(requireActivity())[SwitchViewModel::class.java]

        binding.tvGroupColorful.setOnClickListener {
            // Flips this group's flag from the button's current selection, then refreshes both
            // buttons and sends the new selection.
            TwoInOneSelectedDevice.colorfulSelected = binding.tvGroupColorful.isSelected.not()
            updateBtnState()
            sendUpdateTwoInOneMessage()
        }
        binding.tvGroupSymphony.setOnClickListener {
            TwoInOneSelectedDevice.symphonySelected = binding.tvGroupSymphony.isSelected.not()
            updateBtnState()
            sendUpdateTwoInOneMessage()
        }
    }

    private fun initAttr(){
        binding.llGroup.isVisible = isTwoInOne
        binding.tvGroupColorful.isSelected = true
        binding.tvGroupSymphony.isSelected = true
        // The selected states set just above are overwritten here by the values held in
        // TwoInOneSelectedDevice.
        updateBtnState()
    }

    /**
     * Each button is enabled only while the other group is selected, so the last selected group
     * cannot be turned off. Example: colorful selected and symphony not leaves the colorful button
     * disabled.
     */
    private fun updateBtnState(){
        binding.tvGroupColorful.isSelected = TwoInOneSelectedDevice.colorfulSelected
        binding.tvGroupSymphony.isSelected = TwoInOneSelectedDevice.symphonySelected

        binding.tvGroupColorful.isEnabled = TwoInOneSelectedDevice.symphonySelected
        binding.tvGroupSymphony.isEnabled = TwoInOneSelectedDevice.colorfulSelected
    }

    private fun handlerMicOrMusic(isClose: Boolean){
        isPauseMic = isClose
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible again, re-applies the shared selection to the buttons and re-sends
        // it.
        if (!hidden) {
            updateBtnState()
            sendUpdateTwoInOneMessage()
        }
    }

    private fun registerLampWithDetailMessage() {
        val filter = IntentFilter()
        filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.lamp.with.detail")
        // The overload taking an export flag exists only from Android 13, so older versions use
        // the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(receiver, filter)
        }
    }

    private fun unRegisterLampWithDetailMessage(){
        activity?.unregisterReceiver(receiver)
    }

    /**
     * A missing close extra counts as false, which clears the pause flag.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.lanrotro.ledlamppro.action.bluetooth.le.lamp.with.detail" -> intent.getBooleanExtra("com.lanrotro.ledlamppro.extra.bluetooth.le.lamp.with.detail.close", false).apply {
                    handlerMicOrMusic(this)
                }
            }
        }
    }

    /**
     * Unregisters the receiver before the superclass call, then stops the mic service so it does
     * not keep running after this screen is destroyed.
     */
    override fun onDestroy() {
        unRegisterLampWithDetailMessage()

        requireContext().stopService(Intent(requireContext(), BaseMicService::class.java))
        super.onDestroy()
    }

    companion object {
        fun newInstance(): SYRhythmFragment {
            return SYRhythmFragment()
        }
    }
}
