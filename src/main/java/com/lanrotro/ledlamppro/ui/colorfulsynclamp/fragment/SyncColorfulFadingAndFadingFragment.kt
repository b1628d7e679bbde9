/*
 * Edits a synchronized colorful fading lamp mode that has seven on/off color selections, a color
 * change size and a color hold time, and sends each edit to the lamp through BleTDManager.
 * initData loads the stored mode through LPColorfulSyncLampHelper into the plain fields, the two
 * state flows and selectedIndexList. initView builds a Compose screen whose controls write back
 * into those same fields and then send them. The plain fields are what get sent and saved, while
 * the flows and the list only drive what the screen shows. save stores the current fields and
 * closes the host activity.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSyncColorfulFadingAndFadingBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.ui.compose.components.ColorDurationProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorSizeProgress
import com.lanrotro.ledlamppro.ui.compose.screen.SaveButton
import com.lanrotro.ledlamppro.ui.compose.screen.TextMultiSelect
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.currentCslSynchronizedColorfulFadingAndFadingData
import com.lanrotro.ledlamppro.util.updateCurrentCslSynchronizedColorfulFadingAndFadingData
import kotlinx.coroutines.flow.MutableStateFlow

class SyncColorfulFadingAndFadingFragment : BaseCSLFragment<FragmentSyncColorfulFadingAndFadingBinding>(R.layout.fragment_sync_colorful_fading_and_fading){

    companion object {
        fun newInstance(): SyncColorfulFadingAndFadingFragment {
            return SyncColorfulFadingAndFadingFragment()
        }
    }
    /**
     * changeValue and durationValue are the values sent and saved. changeState and durationState
     * mirror them for Compose and are assigned separately, so every change has to update both the
     * field and its flow.
     */
    private var changeValue = 0
    private var durationValue = 0
    private val changeState = MutableStateFlow(0)

    private val durationState = MutableStateFlow(0)

    /**
     * Holds the indices of the selected colors for TextMultiSelect. initData and the click handler
     * keep it in step with selectedIndexArray.
     */
    private val selectedIndexList = mutableStateListOf<Int>()
    /**
     * Always stores the value, but sends it only when isNeedSendData() is true. Otherwise the
     * value waits for the next send or for save.
     */
    private fun setChangeValue(value: Int) {
        changeValue = value
        if (isNeedSendData()) {
            applyData()
        }
    }

    private fun setDurationValue(value: Int) {
        durationValue = value
        if (isNeedSendData()) {
            applyData()
        }
    }

    /**
     * Has one entry per color index, seven in all, each selected by default. initData replaces it
     * with the stored selection.
     */
    private var selectedIndexArray = booleanArrayOf(true, true, true, true, true, true, true)

    /**
     * Sends all three current fields together, so changing any one control resends the whole mode.
     * The selection click calls this directly, without the isNeedSendData() check.
     */
    fun applyData() {

        // send data to device
        BleTDManager.cslSynchronizedColorfulFadingAndFading(
            changeValue,
            durationValue,
            selectedIndexArray
        )

    }

    override fun initData() {
        super.initData()

        // Requires stored data to exist, because the !! throws when the getter returns null.
        val currentData = currentCslSynchronizedColorfulFadingAndFadingData()!!

        // This local shadows the changeValue field. Its first part is the change size, the second
        // is the hold time and the third is the selection array.
        val changeValue= LPColorfulSyncLampHelper.cslSynchronizedColorfulFadingAndFadingValue(
            currentData
        )
        // Hold time and selection are assigned first, so any send triggered here carries the
        // stored values.
        // This keeps the helper's array itself, so later toggles write into that same array.
        selectedIndexArray = changeValue.third
        durationValue = changeValue.second
        setChangeValue( changeValue.first)
        // Reads the field after setChangeValue has written it, so the change size slider starts at
        // the stored value.
        changeState.value = this.changeValue

        setDurationValue( changeValue.second)
        durationState.value = durationValue

        // Rebuilds the index list from the loaded flags. For example, flags true, false, true and
        // then all false add only 0 and 2.
        changeValue.third.forEachIndexed { index, isSelected ->
            if (isSelected) {
                selectedIndexList.add(index)
            }
        }
    }
    override fun initView() {
        // The Compose tree is hosted inside the fragment's layout view, and every control reads
        // and writes this fragment's fields.
        binding.fadingScreen.setContent {
            ProTheme {
                Box() {
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                    ) {
                        Spacer(modifier = Modifier.height(10.dp))
                        // A click updates the list and the array at the same index and then sends
                        // straight away. The index must lie in 0..6, the size of
                        // selectedIndexArray.
                        TextMultiSelect(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(getResourceData(LocalContext.current, R.attr.primaryColor)))
                                .padding(horizontal = 24.dp, vertical = 10.dp),
                            stringArray =  stringArrayResource(id = R.array.common_color_title_array),
                            color = Color(getResourceData(LocalContext.current, R.attr.primaryTextColor)),
                            selectedIndexList = selectedIndexList,
                            onClick = { index,isSelected->
                                if (isSelected) {
                                    selectedIndexList.add(index)
                                } else {
                                    selectedIndexList.remove(index)
                                }
                                selectedIndexArray[index] = isSelected
                                applyData()
                            }
                        )

                        Spacer(modifier = Modifier.height(32.dp))
                        Column (
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .background(
                                    Color(getResourceData(LocalContext.current, R.attr.primaryColor)),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 24.dp)
                        ){
                            //颜色变化大小
                            Text(
                                text = stringResource(R.string.string_common_colorful_sync_lamp_mode_color_change_size),
                                color = colorD7DEE8,
                                fontSize = 12.sp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // Change size runs from 1 to 50. The callback first sets the flow so
                            // the slider redraws, then sets the field, which may send.
                            ColorSizeProgress(progress = changeState.collectAsState().value, valueRange = 1..50) {
                                changeState.value = it
                                setChangeValue(it)
                            }
                            Spacer(modifier = Modifier.height(24.dp))
                            //颜色持续时长
                            Text(
                                text = stringResource(R.string.string_common_colorful_sync_lamp_mode_color_hold_time),
                                color = colorD7DEE8,
                                fontSize = 12.sp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // Hold time runs from 2 to 50 and is handled the same way as the
                            // change size: the flow is set first, then the field.
                            ColorDurationProgressBar(progress = durationState.collectAsState().value, valueRange = 2..50) {
                                durationState.value = it
                                setDurationValue(it)
                            }
                        }


                        Spacer(modifier = Modifier.height(32.dp))

                        // Saving is the only step that persists the edits. Sends made by the
                        // controls do not update the stored data.
                        SaveButton(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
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
     * Packs the current change size, hold time and selection into the stored form and writes it
     * back. It then finishes the activity; when the fragment has no activity, the data is still
     * stored and nothing closes.
     */
    private fun save() {
        updateCurrentCslSynchronizedColorfulFadingAndFadingData(
            LPColorfulSyncLampHelper.cslSynchronizedColorfulFadingAndFadingData(changeValue, durationValue, selectedIndexArray)
        )
        activity?.finish()

    }
}
