/*
 * Edits a lamp's strobe setting in one of two modes and pushes each change to the device as it
 * happens. initData reads the stored strobe data through LPColorfulSyncLampHelper, picks
 * single-colour or eight-colour mode, and fills both the private fields and their MutableStateFlow
 * mirrors. initView draws a Compose screen whose callbacks write both copies. The fields' setters
 * call applyData, which sends a BleTDManager command for the current mode when isNeedSendData()
 * allows, while the flows only drive recomposition. save packs the same values into stored data
 * and closes the activity, so edits reach the device live but reach storage only on save.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentStrobeBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.IntervalProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem
import com.lanrotro.ledlamppro.ui.compose.screen.SaveButton
import com.lanrotro.ledlamppro.ui.compose.screen.TextMultiSelect
import com.lanrotro.ledlamppro.ui.compose.screen.TextSingleSelect
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentCslStrobeData
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.updateCurrentCslStrobeData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each editable value is held twice: a private field whose setter talks to the lamp, and a public
 * flow that the composables collect. Every callback below writes both copies so they stay equal.
 */
class StrobeFragment : BaseCSLFragment<FragmentStrobeBinding>(R.layout.fragment_strobe) {

    /**
     * applyData and save treat 0 as the single-colour form and any other value as the eight-colour
     * form. Assigning through the setter resends using whichever mode's values the fields
     * currently hold.
     */
    private var bgColorType: Int = 0 //0 纯色, 1 多彩
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }

    /**
     * Index into the foreground title array, shared by both modes. The headline and the dialog
     * both read arrays with the resource id common_color_title_foreground_array, so the index must
     * stay within that array's length.
     */
    private var foregroundColorIndex: Int = 0
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }

    /**
     * Background colour index, used only in single-colour mode. It is kept while eight-colour mode
     * is active, so switching back resends it.
     */
    private var singleColorIndex: Int = 0
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }

    /**
     * Indexed directly by foregroundColorIndexState while composing, so an out-of-range stored
     * index throws there.
     */
    private val titleForegroundArray by lazy {
        array(R.array.common_color_title_foreground_array)
    }

    /**
     * The tab position is taken as bgColorType, so entry 0 has to be the single-colour tab.
     */
    private val titleArray by lazy {
        drawables(R.array.common_mode_tab_title_array)
    }
    /**
     * These flows start at the same defaults as the fields (0, 0, 0, 15) and are overwritten in
     * initData.
     */
    val bgColorTypeState = MutableStateFlow(0)
    val foregroundColorIndexState = MutableStateFlow(0)
    val singleColorIndexState = MutableStateFlow(0)
    val intervalState = MutableStateFlow(15)

    /**
     * Sent as the fourth command argument. The slider limits user input to 5..15, but a value
     * loaded in initData is taken as stored.
     */
    private var intervalValue: Int = 15
        set(value) {
            field = value
            if (isNeedSendData()) {
                applyData()
            }
        }
    /**
     * True while the foreground-colour dialog is shown.
     */
    val showDialogState = MutableStateFlow(false)
    /**
     * Indices of the checked colours for the multi-select, mirroring the true entries of
     * selectedIndexArray. With the default array it becomes [1, 2, 3, 4, 5, 6, 7].
     */
    val selectedIndexList = mutableStateListOf<Int>()
    /**
     * Per-colour flags sent in eight-colour mode. The default has eight entries with the first
     * off. initData replaces it with the stored array when the stored data is in eight-colour
     * form.
     */
    private var selectedIndexArray: BooleanArray = booleanArrayOf(false, true, true, true, true, true, true, true)

    override fun initData() {
        super.initData()
        // Both !! calls throw if there is no current strobe data, and the as casts below throw if
        // the helper's params hold another type.
        val isSingleStrobe = LPColorfulSyncLampHelper.cslIsSingleStrobe(currentCslStrobeData()!!)
        // The setter runs here, so a send can happen at this point, before the remaining fields
        // are loaded.
        bgColorType = if (isSingleStrobe) 0 else 1
        bgColorTypeState.value = bgColorType
        if (isSingleStrobe) {
            // Single mode reads param1 as the foreground, param2 as the background colour and
            // param4 as the interval. param3 is not read.
            val result = LPColorfulSyncLampHelper.cslStrobeSingleValue(currentCslStrobeData()!!)
            foregroundColorIndex = result.param1 as Int
            foregroundColorIndexState.value = foregroundColorIndex
            singleColorIndex = result.param2 as Int
            singleColorIndexState.value = singleColorIndex
            intervalValue = result.param4 as Int
            intervalState.value = intervalValue
            // Keep the multi-select list in step with the default array.
            selectedIndexArray.forEachIndexed { index, isSelected ->
                if (isSelected) {
                    selectedIndexList.add(index)
                }
            }
        } else {
            // Eight-colour mode takes param2 as the whole flag array and replaces the default, so
            // the multi-select later edits this array in place.
            val result = LPColorfulSyncLampHelper.cslStrobeEightColorsValue(currentCslStrobeData()!!)
            foregroundColorIndex = result.param1 as Int
            foregroundColorIndexState.value = foregroundColorIndex
            selectedIndexArray = result.param2 as BooleanArray
            selectedIndexArray
                .forEachIndexed { index, isSelected ->
                    if (isSelected) {
                        selectedIndexList.add(index)
                    }
                }
            intervalValue = result.param4 as Int
            intervalState.value = intervalValue
        }
    }

    override fun initView() {
        // Every value below is read through collectAsState, so writing a flow recomposes only the
        // parts that read it.
        binding.strobeScreen.setContent {
            ProTheme {
                Box {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        Spacer(Modifier.height(10.dp))
                        Column(
                            Modifier
                                .background(
                                    color = Color(getResourceData(LocalContext.current, R.attr.primaryColor)),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 24.dp),
                        ) {
                            Text(
                                text = stringResource(id = R.string.string_common_colorful_sync_lamp_mode_interval_time),
                                fontSize = 12.sp,
                                color = colorD7DEE8,
                            )
                            Spacer(Modifier.height(16.dp))
                            // The slider updates the flow for display and the field for sending.
                            // Only the field assignment can trigger applyData.
                            IntervalProgressBar(value = intervalState.collectAsState().value, range = 5..15, onValueChanged = {
                                intervalState.value = it
                                intervalValue = it
                            })
                        }
                        Spacer(Modifier.height(24.dp))
                        Text(
                            text = stringResource(id = R.string.string_common_colorful_sync_lamp_mode_color),
                            fontSize = 12.sp,
                            color = colorD7DEE8,
                        )
                        Spacer(Modifier.height(14.dp))
                        EditDeviceItem(
                            modifier = Modifier
                                .height(46.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            headlineText = titleForegroundArray[foregroundColorIndexState.collectAsState().value],
                            onClick = {
                                showDialogState.value = true
                            }
                        )
                        Spacer(Modifier.height(24.dp))
                        Text(
                            text = stringResource(id = R.string.string_common_colorful_sync_lamp_mode_bg_color),
                            fontSize = 12.sp,
                            color = colorD7DEE8,
                        )
                        Spacer(Modifier.height(14.dp))
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    color = Color(getResourceData(LocalContext.current, R.attr.primaryColor)),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 24.dp),
                        ) {
                            Spacer(modifier = Modifier.height(24.dp))
                            // Both gradient stops use the same colour, which gives a flat brush.
                            // Selecting a tab sets bgColorType first, which may send the new
                            // mode's command at once. It then sets the flow, which swaps the
                            // selector below.
                            TextTabRow(
                                selectedTab = bgColorTypeState.collectAsState().value,
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color(getResourceData(LocalContext.current, R.attr.primaryTextColor)),
                                        Color(getResourceData(LocalContext.current, R.attr.primaryTextColor))
                                    )
                                ),
                                color = ProTheme.colors.topTabBarBg,
                                tabList = titleArray.toList(),
                                onClick = {
                                    bgColorType = it
                                    bgColorTypeState.value = bgColorType
                                },
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            // Only the active mode's selector is composed. The other mode's values
                            // stay in their fields.
                            if (bgColorTypeState.collectAsState().value == 0) {
                                TextSingleSelect(
                                    stringArray = stringArrayResource(id = R.array.common_color_title_array),
                                    color = Color(getResourceData(LocalContext.current, R.attr.primaryTextColor)),
                                    selectedIndex = singleColorIndexState.collectAsState().value,
                                    onClick = {
                                        singleColorIndex = it
                                        singleColorIndexState.value = singleColorIndex
                                    },
                                )
                            } else {
                                // Toggling a colour updates the list for display and the flag
                                // array for sending. Changing one array element goes through no
                                // setter, so applyData is called directly, without the
                                // isNeedSendData() check the setters make. Example: unchecking
                                // index 3 drops 3 from the list and sets selectedIndexArray[3] to
                                // false.
                                TextMultiSelect(
                                    stringArray = stringArrayResource(id = R.array.common_color_title_other_array),
                                    color = Color(getResourceData(LocalContext.current, R.attr.primaryTextColor)),
                                    selectedIndexList = selectedIndexList,
                                    onClick = { index, checked ->
                                        if (checked) {
                                            selectedIndexList.add(index)
                                        } else {
                                            // On a MutableList<Int>, remove takes an element, so
                                            // this removes the value equal to index, not the item
                                            // at that position.
                                            selectedIndexList.remove(index)
                                        }
                                        selectedIndexArray[index] = checked
                                        applyData()
                                    },
                                )
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                        Spacer(Modifier.height(32.dp))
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

                // The dialog edits a temporary index and commits it only on confirm, so cancelling
                // leaves both the field and the device unchanged.
                if (showDialogState.collectAsState().value) {
                    Dialog(onDismissRequest = { showDialogState.value = false }) {
                        // remember seeds this from the committed index when the dialog enters
                        // composition. The dialog leaves composition when it closes, so each
                        // opening starts from the current value.
                        val tempColor = remember { mutableIntStateOf(foregroundColorIndexState.value) }
                        // Confirm goes through the foregroundColorIndex setter, which may send the
                        // change. Dismiss only hides the dialog.
                        CustomDialog(
                            onDismiss = {
                                showDialogState.value = false
                            },
                            onConfirm = {
                                foregroundColorIndex = tempColor.intValue
                                foregroundColorIndexState.value = foregroundColorIndex
                                showDialogState.value = false
                            },
                            content = {
                                Modifier
                                    .padding(horizontal = 10.dp, vertical = 10.dp)
                                    .also { modifier ->
                                        TextSingleSelect(
                                            modifier = modifier,
                                            stringArray = stringArrayResource(id = R.array.common_color_title_foreground_array),
                                            selectedIndex = tempColor.intValue,
                                            onClick = {
                                                tempColor.intValue = it
                                            }
                                        )
                                    }
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the live command from the fields, not the flows. Single mode sends the foreground,
     * the background index, the literal 15 and the interval. Eight-colour mode sends the
     * foreground, the flag array, the same 15 and the interval. save uses the same argument order.
     */
    private fun applyData() {
        if (bgColorType == 0) {
            BleTDManager.cslStrobeSingle(
                foregroundColorIndex,
                singleColorIndex,
                15,
                intervalValue,
            )
        } else {
            BleTDManager.cslStrobeEightColors(
                foregroundColorIndex,
                selectedIndexArray,
                15,
                intervalValue,
            )
        }
    }

    /**
     * Stores the current mode's values in the same two forms that initData decodes, then finishes
     * the hosting activity. It sends nothing to the lamp itself.
     */
    private fun save() {
        if (bgColorType == 0) {
            updateCurrentCslStrobeData(
                LPColorfulSyncLampHelper.cslStrobeSingleData(
                    foregroundColorIndex,
                    singleColorIndex,
                    15,
                    intervalValue,
                ),
            )
        } else {
            updateCurrentCslStrobeData(
                LPColorfulSyncLampHelper.cslStrobeEightColorsData(
                    foregroundColorIndex,
                    selectedIndexArray,
                    15,
                    intervalValue,
                ),
            )
        }
        // activity is null once the fragment is detached, and then nothing is closed.
        activity?.finish()
    }

    companion object {

        /**
         * Takes no arguments. All state comes from currentCslStrobeData in initData.
         */
        fun newInstance() = StrobeFragment()
    }
}
