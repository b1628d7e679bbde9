/*
 * Lets the user choose a named colour for each of six slots, shows the choices in a Compose screen
 * and passes them to the lamp through BleTDManager. initData decodes the stored setting into six
 * Int fields and six matching StateFlows. The rows read the flows, and a picker dialog edits one
 * slot at a time. On confirm, the dialog writes the chosen index to both the field and its flow.
 * Each field's setter may call applyData, which sends all six values. save stores the six values
 * and closes the host activity.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSetAllBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem
import com.lanrotro.ledlamppro.ui.compose.screen.SaveButton
import com.lanrotro.ledlamppro.ui.compose.screen.TextSingleSelect
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentCslSetMultiColorData
import com.lanrotro.ledlamppro.util.updateCurrentCslSetMultiColorData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Reuses the fragment_set_all layout only for its Compose host view, binding.setAllScreen; the
 * whole screen is built in initView.
 */
class SetMultiColorFragment : BaseCSLFragment<FragmentSetAllBinding>(R.layout.fragment_set_all) {

    companion object {
        fun newInstance(): SetMultiColorFragment {
            return SetMultiColorFragment()
        }
    }

    /**
     * Every assignment runs this setter, including those in initData, and calls applyData whenever
     * isNeedSendData() returns true. For example, after initData assigns colorIndex1 = 7, a send
     * carries (7, 1, 2, 3, 4, 5), because the later slots still hold their defaults.
     */
    private var colorIndex1: Int = 0
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }
    /**
     * Slot being edited, 0 to 5, set by a row's onClick. The dialog reads it both to seed its
     * selection and on confirm to pick the slot to write.
     */
    private var curDialogIndex: Int = 0
    /**
     * The plain field is not observable by Compose, so this flow mirrors it, and every write to
     * colorIndex1 is paired with a write here so the row text updates.
     */
    private val colorIndex1State: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Slots two to six repeat the slot-one pattern: a field whose setter may call applyData, plus
     * a mirroring flow. Their defaults are 1 to 5.
     */
    private var colorIndex2: Int = 1
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }
    private val colorIndex2State: MutableStateFlow<Int> = MutableStateFlow(1)

    private var colorIndex3: Int = 2
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }
    private val colorIndex3State: MutableStateFlow<Int> = MutableStateFlow(2)

    private var colorIndex4: Int = 3
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }
    private val colorIndex4State: MutableStateFlow<Int> = MutableStateFlow(3)

    private var colorIndex5: Int = 4
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }
    private val colorIndex5State: MutableStateFlow<Int> = MutableStateFlow(4)

    private var colorIndex6: Int = 5
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }
    private val colorIndex6State: MutableStateFlow<Int> = MutableStateFlow(5)

    /**
     * True while the colour picker dialog is part of the composition; the dialog's dismiss and
     * confirm paths set it back to false.
     */
    private val showDialogState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Colour names resolved on first use, which happens during composition. The stored slot values
     * are used directly as indexes into this array.
     */
    private val colorNamesArray by lazy { array(R.array.common_color_title_array) }

    override fun initData() {
        super.initData()

        // The !! throws if no current setting exists, and each as Int cast throws unless the
        // decoded param is an Int. Each field is assigned before its flow, so the setter-driven
        // send happens with the new value already in place.
        LPColorfulSyncLampHelper.cslSetMultiColorValue(currentCslSetMultiColorData()!!).let {
            colorIndex1 = it.param1 as Int
            colorIndex1State.value = colorIndex1
            colorIndex2 = it.param2 as Int
            colorIndex2State.value = colorIndex2
            colorIndex3 = it.param3 as Int
            colorIndex3State.value = colorIndex3
            colorIndex4 = it.param4 as Int
            colorIndex4State.value = colorIndex4
            colorIndex5 = it.param5 as Int
            colorIndex5State.value = colorIndex5
            colorIndex6 = it.param6 as Int
            colorIndex6State.value = colorIndex6
        }
    }

    override fun initView() {
        binding.setAllScreen.setContent {
            ProTheme {
                Box(modifier = Modifier) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .verticalScroll(
                                state = rememberScrollState()
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(Modifier.height(10.dp))
                        // Builds six identical rows; the label passes index + 1, so slots show as
                        // 1 to 6 while the code uses 0 to 5.
                        for (index in 0..5) {
                            Text(
                                text = stringResource(
                                    id = R.string.string_common_colorful_sync_lamp_mode_color_num,
                                    index + 1
                                ),
                                color = colorD7DEE8,
                                fontSize = 12.sp
                            )
                            Spacer(Modifier.height(14.dp))
                            // The onClick lambda opens the dialog and records which slot was
                            // tapped. Both flags are plain writes, and the dialog reads
                            // curDialogIndex when it next composes.
                            EditDeviceItem(
                                Modifier
                                    .height(46.dp)
                                    .clip(RoundedCornerShape(8.dp)),
                                headlineText = when (index) {
                                    // Each branch subscribes to its own slot's flow via
                                    // collectAsState, so only a confirm on that slot changes this
                                    // row. The else branch is never taken, because index stays
                                    // within 0..5.
                                    0 -> {
                                        colorNamesArray[colorIndex1State.collectAsState().value]
                                    }
                                    1 -> {
                                        colorNamesArray[colorIndex2State.collectAsState().value]
                                    }
                                    2 -> {
                                        colorNamesArray[colorIndex3State.collectAsState().value]
                                    }
                                    3 -> {
                                        colorNamesArray[colorIndex4State.collectAsState().value]
                                    }
                                    4 -> {
                                        colorNamesArray[colorIndex5State.collectAsState().value]
                                    }
                                    5 -> {
                                        colorNamesArray[colorIndex6State.collectAsState().value]
                                    }
                                    else -> {
                                        ""
                                    }
                                },
                                onClick = {
                                    showDialogState.value = true
                                    curDialogIndex = index
                                }
                            )
                            Spacer(Modifier.height(24.dp))
                        }
                        Spacer(Modifier.height(32.dp))
                        SaveButton(
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 55.dp)
                        ) {
                            save()
                        }
                    }
                }
                // Closing the dialog removes it from composition, so the remembered selection
                // below is discarded and recomputed on the next open.
                if (showDialogState.collectAsState().value) {
                    Dialog(onDismissRequest = {
                        showDialogState.value = false
                    }) {
                        // Selection inside the dialog, applied only on confirm
                        val curIndex = remember {
                            // Seeded from the flow, not the field, for the slot in curDialogIndex.
                            // For example, opening slot four while colorIndex4State holds 9
                            // preselects 9.
                            mutableIntStateOf(
                                when (curDialogIndex) {
                                    0 -> {
                                        colorIndex1State.value
                                    }
                                    1 -> {
                                        colorIndex2State.value
                                    }
                                    2 -> {
                                        colorIndex3State.value
                                    }
                                    3 -> {
                                        colorIndex4State.value
                                    }
                                    4 -> {
                                        colorIndex5State.value
                                    }
                                    5 -> {
                                        colorIndex6State.value
                                    }
                                    else -> {
                                        colorIndex1State.value
                                    }
                                }
                            )
                        }
                        // Dismiss only hides the dialog, so a changed selection is lost. Confirm
                        // copies curIndex into the chosen slot's field and then its flow, and only
                        // then hides the dialog.
                        CustomDialog(onDismiss = {
                            showDialogState.value = false
                        }, onConfirm = {
                            when (curDialogIndex) {
                                // For example, editing slot three (curDialogIndex 2) and
                                // confirming index 4 sets colorIndex3 to 4. That may send (c1, c2,
                                // 4, c4, c5, c6), and then updates the third row's text.
                                0 -> {
                                    colorIndex1 = curIndex.intValue
                                    colorIndex1State.value = curIndex.intValue
                                }
                                1 -> {
                                    colorIndex2 = curIndex.intValue
                                    colorIndex2State.value = curIndex.intValue
                                }
                                2 -> {
                                    colorIndex3 = curIndex.intValue
                                    colorIndex3State.value = curIndex.intValue
                                }
                                3 -> {
                                    colorIndex4 = curIndex.intValue
                                    colorIndex4State.value = curIndex.intValue
                                }
                                4 -> {
                                    colorIndex5 = curIndex.intValue
                                    colorIndex5State.value = curIndex.intValue
                                }
                                5 -> {
                                    colorIndex6 = curIndex.intValue
                                    colorIndex6State.value = curIndex.intValue
                                }
                                else -> {
                                    colorIndex1 = curIndex.intValue
                                    colorIndex1State.value = curIndex.intValue
                                }
                            }
                            showDialogState.value = false
                        }) {
                            // Tapping an option only changes curIndex, so nothing is sent to the
                            // lamp and no row changes until the dialog is confirmed.
                            TextSingleSelect(
                                Modifier.padding(10.dp),
                                stringArray = stringArrayResource(id = R.array.common_color_title_array),
                                selectedIndex = curIndex.intValue
                            ) {
                                curIndex.intValue = it
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Always sends the full set of six indexes in slot order, whichever slot changed, so the lamp
     * receives a complete configuration each time.
     */
    private fun applyData() {
        BleTDManager.cslSetMultiColor(
            colorIndex1,
            colorIndex2,
            colorIndex3,
            colorIndex4,
            colorIndex5,
            colorIndex6
        )
    }

    /**
     * Packs the current six field values into the stored format and replaces the saved setting. It
     * does not call applyData itself; sending happens through the setters.
     */
    private fun save() {
        updateCurrentCslSetMultiColorData(LPColorfulSyncLampHelper.cslSetMultiColorData(
            colorIndex1,
            colorIndex2,
            colorIndex3,
            colorIndex4,
            colorIndex5,
            colorIndex6
        ))
        // Closes the host activity after saving; with no attached activity the safe call does
        // nothing, but the data has already been stored.
        activity?.finish()
    }
}
