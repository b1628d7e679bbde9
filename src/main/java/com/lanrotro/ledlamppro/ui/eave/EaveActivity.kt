/*
 * Hosts four control fragments for an eave lamp under a Compose bottom bar that also carries an
 * on/off switch. Choosing a bottom-bar route sets mCurrentTabIndex, whose setter stores the index
 * and calls changeIndex; changeIndex hides every fragment, adds the chosen one on first use, shows
 * it and refreshes the toolbar title. Turning the switch goes through the isOn setter, which
 * pushes the new state to the switch view model, the stored value, BleTDManager, the cover layer
 * and a database-changed broadcast. isOnState is a separate flow the bottom bar collects, so it
 * has to be written beside isOn. initData and onUpdateGroupList both return the screen to tab 0.
 */
package com.lanrotro.ledlamppro.ui.eave

import android.graphics.Color
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointBinding
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.ui.compose.components.BottomBarItemV5
import com.lanrotro.ledlamppro.ui.compose.components.ControlBottomBarV5
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.eave.mode.EaveModeFragment
import com.lanrotro.ledlamppro.ui.eave.palette.EavePaletteFragment
import com.lanrotro.ledlamppro.ui.eave.rhythm.EaveRhythmFragment
import com.lanrotro.ledlamppro.ui.eave.timing.EaveTimingFragment
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateCurrentTabIndex
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.ui.graphics.Color as ComposeColor

class EaveActivity : BaseControlColorActivity<ActivityTwoLinePointBinding>(R.layout.activity_two_line_point) {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(TwoLinePointEffectDataViewModel::class.java)
    }
    private val switchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SwitchViewModel::class.java)
    }

    /**
     * The isOn setter never writes this flow, so every change to isOn must also set it or the
     * Compose switch shows the old state.
     */
    internal val isOnState = MutableStateFlow(currentIsOn())

    /**
     * List positions 0 to 3 are the tab indices, in the same order as mCurrentBottomBarList and
     * the route mapping in initView; being lazy, each fragment is built once and reused.
     */
    private val mEaveFragmentList: MutableList<Fragment> by lazy {
        mutableListOf(
            EavePaletteFragment.newInstance(),
            EaveRhythmFragment.newInstance(),
            EaveModeFragment.newInstance(),
            EaveTimingFragment.newInstance()
        )
    }

    private val mCurrentFragmentList: List<Fragment>
        get() = mEaveFragmentList

    private val mFragmentManager: FragmentManager by lazy {
        supportFragmentManager
    }

    /**
     * The index is stored before the fragment switch runs, and the backing field is written only
     * after changeIndex returns; a value outside 0..3 makes the list lookup in changeIndex throw.
     */
    internal var mCurrentTabIndex: Int = 0
        set(value) {
            synchronized(this) {
                updateCurrentTabIndex(value)
                changeIndex(value)
                field = value
            }
        }

    /**
     * The getter ignores the backing field and always reads the stored value.
     */
    internal var isOn: Boolean = true
        get() {
            return currentIsOn()
        }
        set(value) {
            switchViewModel.setSwitchOpen(value)
            updateCurrentIsOn(value)
            BleTDManager.setTLPOpen(value)
            // Runs after updateCurrentIsOn, so the isOn getter inside currentIsOnState already
            // sees the new value.
            currentIsOnState()
            sendDatabaseHasChanged(this@EaveActivity)
            field = value
        }

    internal val mCurrentBottomBarList: List<BottomBarItemV5>
        get() = listOf(
            BottomBarItemV5.Palette,
            BottomBarItemV5.Rhythm,
            BottomBarItemV5.Scene,
            BottomBarItemV5.Timing
        )

    override fun initListener() {
        binding.includeToolbar.ivRight.setOnClickListener {
            sendLampWithDetailMessage(true)
            internalStartActivity(this, LampWithDetailActivity::class.java, emptyArray())
        }
    }

    override fun applyEffect() {
        binding.llCommon.setBackgroundColor(Color.TRANSPARENT)

        // The blur view gets a fixed opaque colour for each theme pallet.
        val blurColor = when (ProTheme.pallet) {
            StylePallet.DARK -> Color.parseColor("#FF121116")
            StylePallet.LIGHT -> Color.parseColor("#FFEFF2F9")
        }

        binding.blurredView.setBackgroundColor(blurColor)
    }

    override fun initData() {
        super.initData()
        // Goes through the setter, so the palette fragment is added, shown and titled here.
        mCurrentTabIndex = 0

        viewModel.initEffectDataList()
    }

    override fun initControlColor() {
        super.initControlColor()
        resetTitle()
    }

    private fun resetTitle(){
        binding.includeToolbar.ivRight.visibility = View.VISIBLE

        val color = when(ProTheme.pallet){
            StylePallet.DARK -> ComposeColor(0xFFD7DEE8)
            StylePallet.LIGHT -> ComposeColor(0xFF121116)
        }

        binding.includeToolbar.tvTitle.setTextColor(color.toArgb())

        when(ProTheme.pallet){
            StylePallet.DARK -> {
                binding.includeToolbar.ivRight.setImageResource(R.drawable.ic_edit_v5_d)
                binding.includeToolbar.ivLeft.setImageResource(R.drawable.ic_back_v5_d)
            }

            StylePallet.LIGHT -> {
                binding.includeToolbar.ivRight.setImageResource(R.drawable.ic_edit_v5_l)
                binding.includeToolbar.ivLeft.setImageResource(R.drawable.ic_back_v5_l)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Seeds the flow before the bottom bar first collects it.
        isOnState.value = isOn

        mSubBinding.bottomBarCompose.setContent {
            ProTheme {
                val isSwitchOn by isOnState.collectAsState()
                // The switch shows isSwitchOn from the flow, and the trailing lambda receives the
                // route of the tapped item.
                ControlBottomBarV5(
                    bottomBarList = mCurrentBottomBarList,
                    isOn = isSwitchOn,
                    switchOnChange = { _ ->
                        // Toggle based on the stored state rather than the reported value
                        val current = currentIsOn()
                        isOn = !current
                        isOnState.value = !current
                    }
                ) { route ->
                    // Handle navigation based on route - mapping back to tab indices
                    when (route) {
                        BottomBarItemV5.Palette.route -> mCurrentTabIndex = 0
                        BottomBarItemV5.Rhythm.route -> mCurrentTabIndex = 1
                        BottomBarItemV5.Scene.route -> mCurrentTabIndex = 2
                        BottomBarItemV5.Timing.route -> mCurrentTabIndex = 3
                    }
                }
            }
        }

        // Applies the cover for the starting state, e.g. a lamp stored as off opens with the cover
        // visible.
        currentIsOnState()
    }

    /**
     * isOn false makes ivCover VISIBLE and calls coverLayer(false); isOn true hides it with GONE.
     */
    private fun currentIsOnState() {
        mSubBinding.ivCover.visibility = if (!isOn) View.VISIBLE else View.GONE
        coverLayer(isOn)
    }

    /**
     * 切换Fragment
     */
    private fun changeIndex(index: Int) {
        // Every fragment is hidden and the chosen one shown in one transaction, so only one is
        // visible at a time.
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)

        val fragment = mCurrentFragmentList[index]

        // Later selections show the existing instance, which keeps the state it held before it was
        // hidden.
        if (!fragment.isAdded) {
            ftn.add(R.id.fl_container, fragment)
        }

        ftn.show(fragment)
        // The commit runs at once, so the fragment is visible before the title changes, and it
        // does not throw when called after the state has been saved.
        ftn.commitNowAllowingStateLoss()
        binding.includeToolbar.tvTitle.text = navigationTitle()
    }

    /**
     * 隐藏全部Fragment
     */
    private fun hideFragment(ftn: FragmentTransaction) {
        mCurrentFragmentList.forEach { ftn.hide(it) }
    }

    /**
     * After the group list changes, the screen goes back to the first tab.
     */
    override fun onUpdateGroupList() {
        super.onUpdateGroupList()
        val ftn = mFragmentManager.beginTransaction()
        hideFragment(ftn)
        // This hide commit runs synchronously. Resetting the tab index then shows the first
        // fragment through changeIndex(0).
        ftn.commitNowAllowingStateLoss()
        mCurrentTabIndex = 0
    }
}
