/*
 * Shows the speed slider for the colourful sync lamp's jump mode and saves it into the stored jump
 * data. initData reads the stored data, extracts the speed through LPColorfulSyncLampHelper and
 * inverts it into speedState. initView shows SpeedDialogContent bound to that state, with a save
 * button under it. Saving inverts the value back, packs it into jump data, stores it and finishes
 * the host activity.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentAsynchronousJumpBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.ui.compose.screen.SaveButton
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.mode.SpeedDialogContent
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.currentCslAsynchronousJumpData
import com.lanrotro.ledlamppro.util.updateCurrentCslAsynchronousJumpData

/**
 * description: 跳变 (mode 0): the speed slider of the mode dialog on a page of its own, saved on the
 * save button.
 */
class AsynchronousJumpFragment :
    BaseCSLFragment<FragmentAsynchronousJumpBinding>(R.layout.fragment_asynchronous_jump) {
    /**
     * Takes no arguments; everything the page shows comes from the stored current data.
     */
    companion object {
        fun newInstance(): AsynchronousJumpFragment {
            return AsynchronousJumpFragment()
        }
    }

    /** The slider value, the stored speed inverted within 2..50 as in the mode dialog. */
    private val speedState = mutableIntStateOf(0)

    override fun initData() {
        super.initData()
        // The speed is inverted as 52 - speed, so a stored 2 shows as 50 and a stored 50 shows as
        // 2. The !! throws if no jump data is stored for the current lamp.
        speedState.intValue = 52 - LPColorfulSyncLampHelper.cslAsynchronousJumpValue(currentCslAsynchronousJumpData()!!)
    }

    override fun initView() {
        binding.jumpScreenCompose.setContent {
            ProTheme {
                Column(Modifier.padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // SpeedDialogContent receives speedState itself, and save() reads whatever
                    // value it holds at that moment.
                    SpeedDialogContent(speedState)
                    SaveButton(modifier = Modifier.padding(bottom = 55.dp), onClick = { save() })
                }
            }
        }
    }

    private fun save() {
        // Undoes the inversion before packing: a slider value of 40 stores a speed of 12.
        updateCurrentCslAsynchronousJumpData(LPColorfulSyncLampHelper.cslAsynchronousJumpData(52 - speedState.intValue))
        activity?.finish()
    }
}
