/*
 * Lets the user edit a lamp's synchronized colorful-jump effect, made of a multi-select of color
 * titles and a speed slider; edits go out over BLE as they happen and are stored only on save.
 * initData decodes the stored setting into a speed and a per-color flag array, then seeds the
 * slider state and the selected-index list that the Compose UI in initView reads. The UI keeps two
 * views of the selection in step: selectedIndexList for display and selectedIndexArray for what
 * applyData sends. Speed is held in device terms, while the slider shows its inverse.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSyncColorfulJumpBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.screen.SaveButton
import com.lanrotro.ledlamppro.ui.compose.screen.TextMultiSelect
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.currentCslSynchronizedColorfulJumpData
import com.lanrotro.ledlamppro.util.updateCurrentCslSynchronizedColorfulJumpData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hosts the Compose screen inside the fragment_sync_colorful_jump layout through the generated
 * binding.
 */
class SyncColorfulJumpFragment : BaseCSLFragment<FragmentSyncColorfulJumpBinding>(
    R.layout.fragment_sync_colorful_jump
) {
    companion object {
        fun newInstance(): SyncColorfulJumpFragment {
            return SyncColorfulJumpFragment()
        }
    }

    /**
     * Device-side speed that is sent and saved; it changes only through setSpeed and stays 0 until
     * initData decodes the stored value.
     */
    private var speed = 0
    // 滑块值与速度反向：speed = 166 - 滑块值
    val speedState = MutableStateFlow(0)

    /**
     *  选中的颜色索引
     */
    val selectedIndexList = mutableStateListOf<Int>()

    /**
     * One flag per color, indexed like the color title array; it starts as seven true entries and
     * is replaced by the decoded array in initData. This array, not selectedIndexList, is what
     * BleTDManager and the save encoder receive.
     */
    var selectedIndexArray = booleanArrayOf(true, true, true, true, true, true, true)

    /**
     * Stores the speed and sends the current setting only when isNeedSendData() returns true, so
     * the same call serves both initial loading and slider drags.
     */
    private fun setSpeed(value: Int) {
        speed = value
        if (isNeedSendData())
            applyData()
    }

    /**
     * Sends the current speed together with the whole selection array, so every change resends
     * both values.
     */
    private fun applyData() {
        BleTDManager.cslSynchronizedColorfulJump(speed, selectedIndexArray)
    }

    override fun initData() {
        super.initData()
        // The !! throws a NullPointerException when no stored colorful-jump data exists; the
        // helper returns speed as first and the selection flags as second.
        val result = LPColorfulSyncLampHelper.cslSynchronizedColorfulJumpValue(currentCslSynchronizedColorfulJumpData()!!)
        selectedIndexArray = result.second
        setSpeed(result.first)
        // The slider value is derived from the stored speed, so this must follow setSpeed; a
        // stored speed of 66 puts the slider at 100.
        speedState.value = 166 - speed
        // Rebuilds the display list from the flags; flags true, false, true give indexes 0 and 2.
        result.second.forEachIndexed { index, isSelect ->
            if (isSelect) {
                selectedIndexList.add(index)
            }
        }
    }

    override fun initView() {
        binding.colorJumpScreenCompose.setContent {
            ProTheme {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart,) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(10.dp))

                        // Any index reported by this widget must lie within selectedIndexArray;
                        // both selection stores are updated before applyData, which is called
                        // directly and so skips the isNeedSendData check that setSpeed makes.
                        TextMultiSelect(
                            modifier = Modifier
                                .padding(horizontal = 16.dp) // 外部间距
                                .clip(
                                    RoundedCornerShape(8.dp)
                                ) // 圆角背景
                                .background(Color(getResourceData(LocalContext.current,R.attr.primaryColor))).padding(
                                    horizontal = 24.dp,
                                    vertical = 10.dp
                                ),
                            stringArray = stringArrayResource(R.array.common_color_title_array),
                            selectedIndexList = selectedIndexList,
                            color = Color(getResourceData(LocalContext.current,R.attr.primaryTextColor)),
                            onClick = { index, isSelect ->
                                if (isSelect) {
                                    selectedIndexList.add(index)
                                } else {
                                    // On a list of Int this removes the value index rather than
                                    // the entry at that position; only the first match goes if
                                    // duplicates exist.
                                    selectedIndexList.remove(index)
                                }
                                selectedIndexArray[index] = isSelect
                                applyData()
                            }
                        )
                        Spacer(modifier = Modifier.height(32.dp))

                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp) // 外部间距
                                .background(
                                    Color(getResourceData(LocalContext.current,R.attr.primaryColor)),
                                    RoundedCornerShape(8.dp)
                                ).padding(horizontal = 16.dp, vertical = 24.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start // Start 对齐
                        ) {
                            Text(
                                text = stringResource(R.string.colorful_mode_speed_no_value),
                                color = Color(getResourceData(LocalContext.current,R.attr.primaryTextColor)),
                                fontSize = 12.sp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // Collecting the flow recomposes the slider whenever speedState
                            // changes, including the value set in initData.
                            val sliderState = speedState.collectAsState().value
                            // Slider values 16..150 map to device speeds 150..16; dragging to 40
                            // sets speedState to 40 and speed to 126, and each step may send data
                            // through setSpeed.
                            SpeedProgressBar(
                                value = sliderState,
                                valueRange = 16..150,
                                onValueChange = { newValue ->
                                    speedState.value = newValue
                                    setSpeed(166 - newValue)
                                },
                            )
                        }
                        Spacer(modifier = Modifier.height(32.dp))

                        SaveButton(
                            modifier = Modifier
                                .align(alignment = Alignment.CenterHorizontally)
                                .padding(bottom = 55.dp),
                            onClick = {
                                save()
                            }
                        )
                    }
                }



            }
        }
    }
    /**
     * Encodes the current speed and flags, makes them the stored colorful-jump setting, then
     * closes the host activity; when the fragment has no activity, only the store happens.
     */
    private fun save() {
        updateCurrentCslSynchronizedColorfulJumpData(
            LPColorfulSyncLampHelper.cslSynchronizedColorfulJumpData(speed, selectedIndexArray)
        )
        activity?.finish()
    }
}
