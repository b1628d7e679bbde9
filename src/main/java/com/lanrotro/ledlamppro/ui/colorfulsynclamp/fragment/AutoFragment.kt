/*
 * Edits an automatic colour-cycle setting for a sync lamp, made of a speed and a set of selected
 * modes. initData decodes the stored cycle data into a speed and a boolean array and seeds the
 * Compose state from them. initView builds the screen, where each mode toggle and each speed
 * change sends the current values to the lamp through applyData. save encodes the values back into
 * stored data and closes the activity. Speed is held both in a plain property and in a StateFlow
 * the slider observes, and selections are held both in a snapshot list for the UI and in a boolean
 * array for the device, so every handler updates both copies.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentAutoBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.screen.SaveButton
import com.lanrotro.ledlamppro.ui.compose.screen.TextMultiSelect
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.currentCslAutomaticCycleData
import com.lanrotro.ledlamppro.util.updateCurrentCslAutomaticCycleData
import kotlinx.coroutines.flow.MutableStateFlow

class AutoFragment : BaseCSLFragment<FragmentAutoBinding>(R.layout.fragment_auto) {
    /**
     * The slider reads this flow, so it redraws only when this value changes; it must be set
     * together with speed.
     */
    private val speedState = MutableStateFlow(0)
    /**
     * Holds the indices of selected modes for TextMultiSelect to draw; it mirrors the true entries
     * of selectedIndexArray.
     */
    private val selectedIndexList = mutableStateListOf<Int>()

    companion object {
        fun newInstance() = AutoFragment()
    }

    /**
     * Each assignment, including the one in initData, sends the whole setting to the lamp whenever
     * isNeedSendData() returns true.
     */
    private var speed = 0
        set(value) {
            field = value
            if (isNeedSendData())
                applyData()
        }
    /**
     * The nine-entry all-true default is replaced in initData, so the length actually used comes
     * from the decoded data.
     */
    private var selectedIndexArray = booleanArrayOf(true, true, true, true, true, true, true, true, true)

    override fun initData() {
        super.initData()
        // The `!!` throws if no current automatic-cycle data is stored.
        LPColorfulSyncLampHelper.cslAutomaticCycleValue(currentCslAutomaticCycleData()!!).let {
            speed = it.first
            speedState.value = speed
            // The decoded array itself is kept, so later toggles write into this same array.
            selectedIndexArray = it.second
            // Turns the flags into indices: for example, [true, false, true] adds 0 and 2 to the
            // list.
            selectedIndexArray.forEachIndexed { index, selected ->
                if (selected) {
                    selectedIndexList.add(index)
                }
            }
        }
    }

    override fun initView() {
        binding.autoScreen.setContent {
            ProTheme {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(
                            modifier = Modifier.height(10.dp)
                        )

                        // Each click updates the list that drives the display and the flag at the
                        // same index, then sends right away; the index is used directly in
                        // selectedIndexArray.
                        TextMultiSelect(
                            modifier = Modifier.padding(
                                horizontal = 16.dp
                            ).clip(
                                RoundedCornerShape(8.dp)
                            ).background(
                                color = Color(LocalContext.current.getResourceData(R.attr.primaryColor))
                            ).padding(
                                horizontal = 24.dp,
                                vertical = 10.dp
                            ), stringArray = stringArrayResource(R.array.common_mode_title_array), color = Color(LocalContext.current.getResourceData(R.attr.primaryTextColor)), selectedIndexList = selectedIndexList,
                            onClick = { index, isSelected ->
                                if (isSelected) selectedIndexList.add(index)
                                else selectedIndexList.remove(index)

                                selectedIndexArray[index] = isSelected
                                applyData()
                            }
                        )

                        Spacer(
                            modifier = Modifier.height(32.dp)
                        )

                        Column(
                            modifier = Modifier.padding(
                                horizontal = 16.dp
                            ).background(
                                color = LocalContext.current.run {
                                    Color(
                                        getResourceData(R.attr.primaryColor)
                                    )
                                },
                                shape = RoundedCornerShape(8.dp)
                            ).padding(
                                horizontal = 16.dp,
                                vertical = 24.dp
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.colorful_mode_speed_no_value),
                                color = colorD7DEE8,
                                fontSize = 12.sp,
                            )

                            Spacer(
                                modifier = Modifier.height(16.dp)
                            )

                            // Values arrive within 1..15. The flow is updated first so the bar
                            // redraws, and then the property, whose setter may send to the lamp.
                            SpeedProgressBar(speed = speedState.collectAsState().value, speedRange = 1..15, onValueChange = {
                                speedState.value = it
                                speed = it
                            })
                        }

                        Spacer(
                            modifier = Modifier.height(32.dp)
                        )
                        SaveButton(
                            onClick = {
                                save()
                            },
                            modifier = Modifier.align(alignment = Alignment.CenterHorizontally).padding(
                                bottom = 55.dp
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Writes only to storage and then closes; the lamp already got each change through applyData
     * while editing.
     */
    private fun save(){
        updateCurrentCslAutomaticCycleData(
            LPColorfulSyncLampHelper.cslAutomaticCycleData(
                speed,
                selectedIndexArray
            )
        )
        activity?.finish()
    }

    /**
     * Sends the current speed together with the whole selection array on every call, not just the
     * item that changed.
     */
    private fun applyData(){
        BleTDManager.cslAutomaticCycle(
            speed,
            selectedIndexArray
        )
    }
}
