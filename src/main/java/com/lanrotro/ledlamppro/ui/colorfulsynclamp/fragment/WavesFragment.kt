/*
 * Lets the user edit a wave lighting mode made of a change size, a hold time and a set of color
 * flags, and sends edits to the lamp over BLE. initData decodes the stored wave data into the
 * plain fields, then copies those values into the state flows and the selection list. The Compose
 * screen built in initView reads that state. Slider and selection callbacks update both the UI
 * state and the plain fields, then reach applyData, which always sends all three values together.
 * save encodes the current field values back into storage and closes the host activity.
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
import com.lanrotro.ledlamppro.databinding.FragmentWavesBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.ui.compose.components.ColorDurationProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ColorSizeProgress
import com.lanrotro.ledlamppro.ui.compose.screen.SaveButton
import com.lanrotro.ledlamppro.ui.compose.screen.TextMultiSelect
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.currentCslWaveData
import com.lanrotro.ledlamppro.util.updateCurrentCslWaveData
import kotlinx.coroutines.flow.MutableStateFlow

class WavesFragment : BaseCSLFragment<FragmentWavesBinding>(R.layout.fragment_waves) {

    companion object {
        fun newInstance() = WavesFragment()
    }

    /**
     * changeValue is what gets sent and saved, while changeState only drives the slider, so both
     * are set together in initData and in the slider callback.
     */
    private var changeValue: Int = 0
    val changeState = MutableStateFlow(0)

    private var durationValue: Int = 0
    val durationState = MutableStateFlow(0)

    /**
     * The same selection is held in two forms: indices of checked entries for TextMultiSelect, and
     * a per-index flag array for BleTDManager and storage. The default array has seven entries,
     * all true, and initData replaces it with the decoded array.
     */
    val selectedIndexList = mutableStateListOf<Int>()
    var selectedIndexArray = booleanArrayOf(
        true, true, true, true,
        true, true, true
    )

    override fun initData() {
        super.initData()

        // The !! means initData throws NullPointerException when no wave data is stored.
        // Destructuring takes change size, hold time and flags in that order.
        val (change, duration, list) = LPColorfulSyncLampHelper.cslWaveValue(currentCslWaveData()!!)
        // Hold time and flags are taken first. The change size then runs through the setter, so
        // the lamp is sent the stored values already here if isNeedSendData() is true.
        this.durationValue = duration
        selectedIndexArray = list
        setChangeValue(change)
        // The flow is copied from the field after the setter has run, so the slider starts at the
        // stored change size rather than at 0.
        changeState.value = changeValue

        durationState.value = durationValue
        // Indices are added in ascending order; for example, flags true, false, true give the list
        // 0, 2.
        selectedIndexArray.forEachIndexed { index, b -> if (b) selectedIndexList.add(index) }
    }

    override fun initView() {
        binding.wavesScreen.setContent {
            ProTheme {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(modifier = Modifier.height(10.dp))
                        TextMultiSelect(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(getResourceData(LocalContext.current, R.attr.primaryColor)))
                                .padding(horizontal = 24.dp, vertical = 10.dp),
                            stringArray = stringArrayResource(R.array.common_color_title_array),
                            color = Color(getResourceData(LocalContext.current, R.attr.primaryTextColor)),
                            selectedIndexList = selectedIndexList,
                            onClick = { index, isChecked ->
                                if (isChecked) {
                                    // Both selection forms are updated before applyData, so the
                                    // send carries the new flag. Unlike the sliders, this path
                                    // sends without checking isNeedSendData().
                                    selectedIndexList.add(index)
                                } else {
                                    // remove takes the value, not the position, so it drops the
                                    // entry equal to index wherever it sits in the list.
                                    selectedIndexList.remove(index)
                                }
                                selectedIndexArray[index] = isChecked

                                applyData()
                            }
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .background(
                                    Color(getResourceData(LocalContext.current, R.attr.primaryColor)),
                                    RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 24.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {

                            Text(
                                text = stringResource(R.string.string_common_colorful_sync_lamp_mode_color_change_size),
                                color = colorD7DEE8,
                                fontSize = 12.sp
                            )
                            Spacer(modifier = Modifier.height(16.dp))

                            // The change-size slider is limited to 1..50. Each move sets the flow
                            // for recomposition, then the field through setChangeValue, which may
                            // send.
                            ColorSizeProgress(
                                progress = changeState.collectAsState().value,
                                range = 1..50,
                                onValueChange = {
                                    changeState.value = it
                                    setChangeValue(it)
                                }
                            )

                            Spacer(modifier = Modifier.height(24.dp))

                            Text(
                                text = stringResource(R.string.string_common_colorful_sync_lamp_mode_color_hold_time),
                                color = colorD7DEE8,
                                fontSize = 12.sp
                            )
                            Spacer(modifier = Modifier.height(16.dp))

                            // The hold-time slider is limited to 2..50 and follows the same
                            // flow-then-setter path as the change-size slider.
                            ColorDurationProgressBar(
                                progress = durationState.collectAsState().value,
                                range = 2..50,
                                onValueChange = {
                                    durationState.value = it
                                    setDurationValue(it)
                                }
                            )
                        }

                        Spacer(modifier = Modifier.height(32.dp))

                        // Saving uses the plain fields, which every callback keeps in step with
                        // the flows.
                        SaveButton(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 55.dp),
                            onClick = { save() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores first, so that applyData reads the new value, and sends only when isNeedSendData()
     * holds. initData also calls this, so a send can happen during setup.
     */
    fun setChangeValue(value: Int) {
        this.changeValue = value
        if (isNeedSendData()) {
            applyData()
        }
    }

    /**
     * Unlike setChangeValue, this setter is not used by initData, which assigns durationValue
     * directly and therefore never sends from this path.
     */
    fun setDurationValue(value: Int) {
        this.durationValue = value
        if (isNeedSendData()) {
            applyData()
        }
    }

    /**
     * Every single edit resends the whole mode, meaning the change size, the hold time and all
     * flags.
     */
    private fun applyData() {
        BleTDManager.cslWave(changeValue, durationValue, selectedIndexArray)
    }

    private fun save() {
        // cslWaveData encodes the three values and updateCurrentCslWaveData stores them. The
        // activity is finished only if the fragment is still attached; otherwise only the store
        // happens.
        updateCurrentCslWaveData(LPColorfulSyncLampHelper.cslWaveData(changeValue, durationValue, selectedIndexArray))
        activity?.finish()
    }
}
