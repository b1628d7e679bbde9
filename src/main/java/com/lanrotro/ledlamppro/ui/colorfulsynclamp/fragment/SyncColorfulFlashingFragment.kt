/*
 * Builds a Compose screen for a synchronized colorful flashing mode: a multi-select of color
 * titles plus bright and dark duration sliders. initData decodes the stored value with
 * LPColorfulSyncLampHelper into a bright duration, a dark duration and a boolean selection array.
 * It then fills the plain fields, the two StateFlows the sliders collect, and the list of selected
 * indices. Each slider move or color toggle updates the fields and sends all three values through
 * BleTDManager. Save encodes the same fields back to storage and finishes the host activity.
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
import com.lanrotro.ledlamppro.databinding.FragmentSyncColorfulFlashingBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.ui.compose.components.BrightDurationProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.DarkDurationProgressBar
import com.lanrotro.ledlamppro.ui.compose.screen.SaveButton
import com.lanrotro.ledlamppro.ui.compose.screen.TextMultiSelect
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.currentCslSynchronizedColorfulFlashingData
import com.lanrotro.ledlamppro.util.updateCurrentCslSynchronizedColorfulFlashingData
import kotlinx.coroutines.flow.MutableStateFlow

class SyncColorfulFlashingFragment : BaseCSLFragment<FragmentSyncColorfulFlashingBinding>(R.layout.fragment_sync_colorful_flashing){

    /**
     * The values that applyData and save read. brightnessState and darkValueState only mirror them
     * for the sliders, so every path that writes one of these fields also writes its flow.
     */
    private var brightValue:Int = 0
    private var darkValue:Int = 0
    /**
     * Collected by BrightDurationProgressBar; setting it recomposes the slider at the new
     * position.
     */
    val brightnessState = MutableStateFlow(0)
    val darkValueState = MutableStateFlow(0)

    /**
     * One flag per color title position, sent and saved as is. The seven all-true entries are only
     * a default until initData replaces the whole array with the decoded one.
     */
    private var selectedIndexArray = BooleanArray(7){true}


    /**
     * Indices of selected titles that TextMultiSelect reads to highlight items; onClick keeps it
     * in step with selectedIndexArray.
     */
    val selectedIndexList = mutableStateListOf<Int>()


    /**
     * Always stores the value, but sends it to the lamp only when the inherited isNeedSendData()
     * returns true; setDarkValue follows the same rule.
     */
    private fun setBrightValue(value: Int) {
        brightValue = value
        if (isNeedSendData()){
            applyData()
        }
    }


    private fun setDarkValue(value: Int) {
        darkValue = value
        if (isNeedSendData()){
            applyData()
        }
    }


    /**
     * Every change resends the bright value, the dark value and the full selection array together,
     * never one value alone.
     */
    private fun applyData() {
        BleTDManager.cslSynchronizedColorfulFlashing(brightValue,darkValue, selectedIndexArray)
    }




    override fun initData() {
        super.initData()
        // The !! throws a NullPointerException when no stored value exists, so a stored value must
        // be present before this fragment initializes.
        LPColorfulSyncLampHelper.cslSynchronizedColorfulFlashingValue(currentCslSynchronizedColorfulFlashingData()!!).let {
            // onSelect writes selectedIndexArray[index] for every title in
            // common_color_title_array, so the decoded array must be at least that long. It is set
            // first, so a send from the setters below carries the stored selection.
            selectedIndexArray = it.third
            setBrightValue(it.first)
            // The flow is set after the setter so the slider opens at the stored value. For
            // example, a decoded first value of 30 gives brightValue 30 and a slider at 30.
            brightnessState.value = brightValue
            setDarkValue(it.second)
            darkValueState.value = darkValue
            // Adds the position of each true entry, so a decoded array starting true, false, true
            // yields indices 0 and 2, and so on.
            it.third.let { selected->
                selected.forEachIndexed { index, b ->
                    if (b) {
                        selectedIndexList.add(index)
                    }
                }
            }
        }


    }


    override fun initView() {
        // The whole screen is Compose content placed inside the view binding's host view.
        binding.syFlashingScreen.setContent {
            ProTheme {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(Modifier.height(10.dp))
                        TextMultiSelect(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(
                                    Color(
                                        getResourceData(
                                            LocalContext.current,
                                            R.attr.primaryColor
                                        )
                                    )
                                )
                                .padding(horizontal = 24.dp, vertical = 10.dp),
                            stringArray = stringArrayResource(R.array.common_color_title_array),
                            color = Color(
                                getResourceData(
                                    LocalContext.current,
                                    R.attr.primaryTextColor
                                )
                            ),
                            selectedIndexList = selectedIndexList,
                            onClick = {index,isSelected->
                                if (isSelected) {
                                    // A toggle always sends at once through applyData, with no
                                    // isNeedSendData check like the one the duration setters
                                    // apply.
                                    selectedIndexList.add(index)
                                } else {
                                    // On a list of Int, remove takes the element, so this drops
                                    // the value index wherever it sits in the list rather than the
                                    // item at that position.
                                    selectedIndexList.remove(index)
                                }
                                selectedIndexArray[index] = isSelected
                                applyData()
                            })

                        Spacer(Modifier.height(32.dp))

                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .background(
                                    Color(
                                        getResourceData(
                                            LocalContext.current,
                                            R.attr.primaryColor
                                        )
                                    ), RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 24.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.string_common_colorful_sync_lamp_mode_bright_duration),
                                color = com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8,
                                fontSize = 12.sp
                            )

                            Spacer(Modifier.height(16.dp))
                            // The slider reports values in 2..100. onChange writes the flow first
                            // so the slider redraws, then the setter stores and possibly sends the
                            // value.
                            BrightDurationProgressBar(currentValue=brightnessState.collectAsState().value, range=2..100, onChange = { value->
                                brightnessState.value = value
                                setBrightValue(value)
                            })

                            Spacer(Modifier.height(24.dp))

                            Text(
                                text = stringResource(R.string.string_common_colorful_sync_lamp_mode_dark_duration),
                                color = com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8,
                                fontSize = 12.sp
                            )

                            Spacer(Modifier.height(16.dp))
                            // Same flow as the bright slider: the flow updates the slider and
                            // setDarkValue updates the field that is sent and saved.
                            DarkDurationProgressBar(currentValue=darkValueState.collectAsState().value, range=2..100, onChange = { value->
                                darkValueState.value = value
                                setDarkValue(value)
                            })


                        }

                        Spacer(Modifier.height(32.dp))

                        // Changes already reach the lamp as they are made; this button only stores
                        // them.
                        SaveButton(modifier = Modifier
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
     * Encodes the fields rather than the flows, which hold the same numbers. When the fragment is
     * detached, activity is null and nothing is finished, but the data is still written.
     */
    private fun save(){
        updateCurrentCslSynchronizedColorfulFlashingData(LPColorfulSyncLampHelper.cslSynchronizedColorfulFlashingData(brightValue, darkValue, selectedIndexArray))

        activity?.finish()
    }



    companion object {
        /**
         * Takes no arguments; all state comes from the stored value read in initData.
         */
        fun newInstance() = SyncColorfulFlashingFragment()
    }
}
