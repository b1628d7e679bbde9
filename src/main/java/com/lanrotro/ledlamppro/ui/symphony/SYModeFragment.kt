/*
 * Shows a device's symphony lighting modes as tabs, each tab holding mode items built from
 * parallel resource arrays of names and command values, next to speed and brightness sliders and
 * an optional curtain style picker. The tab getters all use the same order, so one index picks a
 * tab's title, command array, name array and cloud subcategory together. The mode list is filled
 * during the first composition in initView, and loadImageData then swaps cloud image paths into
 * items of that list. Slider changes go out through BleTDManager, gated by isSend. onResume picks
 * between the mode grid page and the text mode page.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMagicMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.FragmentSyModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsSymphonyThunderDevice
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.currentModeLayoutType
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.intArray
import com.lanrotro.ledlamppro.util.isSupportedOtherSpecialMode
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SYModeFragment : EngineFragment<FragmentSyModeBinding>(R.layout.fragment_sy_mode) {

    /**
     * Tab index that loadImageData reads when it runs; it indexes both tabCategoryList and
     * modeListWithTab.
     */
    var currentSelectedIndex = 0

    private lateinit var viewModel: BrightnessViewModel

    companion object {
        fun newInstance() = SYModeFragment()
    }

    /**
     * Read once when the fragment is built; isSend and the brightness handler call
     * currentIsSymphonyThunderDevice() again on each use instead of reading this field.
     */
    val isThunder = currentIsSymphonyThunderDevice()

    /**
     * Scoped to the activity, so the rgbOpen flag read by isSend is shared with other screens of
     * that activity; it can only be touched once the fragment is attached.
     */
    private val switchViewModel: SwitchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SwitchViewModel::class.java)
    }

    /**
     * Compose state so the speed slider recomposes when it changes; starts at 100.
     */
    private val speed = mutableIntStateOf(100)

    private val isTwoInOne = currentIsTwoInOne()

    /**
     * Four labels made of the style string followed by 1 to 4; CurtainStyleContent gets them
     * paired with indexes 0 to 3.
     */
    private val sportsModeNames: List<String> by lazy {
        mutableListOf<String>().apply {
            for (i in 1..4) {
                add(string(R.string.string_curtain_lamp_style) + i)
            }
        }
    }

    /**
     * One pair per tab of title and mode items, in tabTitle order. Items are replaced by assigning
     * a new pair at an index rather than editing the inner list, so the state list reports the
     * change.
     */
    val modeListWithTab = mutableStateListOf<Pair<String, List<ModeItem>>>()

    private fun isCurtainLamp() = currentDeviceType().isSupportCurtainLampDiamondMenu()

    /**
     * Rebuilt and re-read from resources on every access. It has eight entries, or nine when
     * isSupportedOtherSpecialMode() is true, and entry i holds the command values for tab i.
     */
    val modeCMDArray: List<IntArray>
        get() {
            return mutableListOf(
                intArray(
                    if (isCurtainLamp()) {
                        R.array.sy_mode_cmd_basic_curtain_lamp_array
                    } else {
                        R.array.sy_mode_cmd_basic_array
                    }
                ),
                intArray(R.array.sy_mode_cmd_opening_and_closing_array),
                intArray(R.array.sy_mode_cmd_transition_array),
                intArray(R.array.sy_mode_cmd_running_water_array),
                intArray(R.array.sy_mode_cmd_flow_array),
                intArray(R.array.sy_mode_cmd_tailing_array),
                intArray(R.array.sy_mode_cmd_running_array),
                intArray(R.array.sy_mode_cmd_running_back_array)
            ).apply {
                if (isSupportedOtherSpecialMode()) {
                    add(
                        intArray(
                            if (isCurtainLamp()) {
                                R.array.sy_mode_cmd_other_curtain_lamp_array
                            } else {
                                R.array.sy_mode_cmd_other_array
                            }
                        )
                    )
                }
            }
        }

    /**
     * Holds resource ids, not names. plus returns a new array with the ninth id appended, so both
     * branches give an array that lines up with modeCMDArray.
     */
    val modeNameArray: IntArray
        get() {
            return intArrayOf(
                if (isCurtainLamp()) {
                    R.array.sy_mode_name_basic_curtain_lamp_array
                } else {
                    R.array.sy_mode_name_basic_array
                },
                R.array.sy_mode_name_opening_and_closing_array,
                R.array.sy_mode_name_transition_array,
                R.array.sy_mode_name_running_water_array,
                R.array.sy_mode_name_flow_array,
                R.array.sy_mode_name_tailing_array,
                R.array.sy_mode_name_running_array,
                R.array.sy_mode_name_running_back_array
            ).let {
                if (isSupportedOtherSpecialMode()) {
                    it.plus(
                        if (isCurtainLamp()) {
                            R.array.sy_mode_name_other_curtain_lamp_array
                        } else {
                            R.array.sy_mode_name_other_array
                        }
                    )
                } else {
                    it
                }
            }
        }

    /**
     * Has the same length and order as modeCMDArray, and initView builds one tab per title.
     */
    val tabTitle: List<String>
        get() {
            return mutableListOf(
                string(R.string.string_common_symphony_tab_basic),
                string(R.string.string_common_symphony_tab_opening_and_closing),
                string(R.string.string_common_symphony_tab_transition),
                string(R.string.string_common_symphony_tab_running_water),
                string(R.string.string_common_symphony_tab_flow),
                string(R.string.string_common_symphony_tab_tailing),
                string(R.string.string_common_symphony_tab_running),
                string(R.string.string_common_symphony_tab_running_back)
            ).apply {
                if (isSupportedOtherSpecialMode()) {
                    add(string(R.string.string_common_symphony_tab_other))
                }
            }
        }

    /**
     * Cloud image subcategory for each tab, in the same order as tabTitle. loadImageData compares
     * against the Basic entry to apply the curtain lamp renumbering.
     */
    val tabCategoryList: List<CGSubcategory>
        get() {
            return ArrayList<CGSubcategory>().apply {
                add(CGCategoryMagicMode.CGSubcategoryBasic)
                add(CGCategoryMagicMode.CGSubcategoryOpeningAndClosing)
                add(CGCategoryMagicMode.CGSubcategoryTransition)
                add(CGCategoryMagicMode.CGSubcategoryRunningWater)
                add(CGCategoryMagicMode.CGSubcategoryFlow)
                add(CGCategoryMagicMode.CGSubcategoryStreaking)
                add(CGCategoryMagicMode.CGSubcategoryDeadAhead)
                add(CGCategoryMagicMode.CGSubcategoryBackRunning)
                if (isSupportedOtherSpecialMode()) {
                    add(CGCategoryMagicMode.CGSubcategoryOther)
                }
            }
        }

    /**
     * Must run before the brightness slider reads viewModel, since the field is lateinit.
     */
    override fun initData() {
        viewModel = ViewModelProvider(requireActivity()).get(BrightnessViewModel::class.java)
        if (isCurtainLamp()) {
            // Send the curtain lamp group command after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                BleTDManager.cllsSendGroup()
            }, 500)
        }
        // Runs after 100 ms on the main thread; loadImageData indexes modeListWithTab, so that
        // list must already be filled by then.
        GlobalScope.launch(Dispatchers.Main) {
            delay(100)
            loadImageData()
        }
    }

    /**
     * Asks the cloud tool for the current tab's images and, for each result, puts its image path
     * into the mode item whose index matches the image serial number.
     */
    fun loadImageData() {
        // Captured once, so the callback updates the tab that was requested even if
        // currentSelectedIndex changes before it returns.
        val tabIndex = currentSelectedIndex
        val subcategory = tabCategoryList[tabIndex]
        CloudImagesTool.getSymphonyImagesList(subcategory, object : CloudResultCallback {
            override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                // Only its size is used, as the upper bound for serial numbers.
                val modeItemList = modeListWithTab[tabIndex].second.toMutableList()
                infoList.forEach { info ->
                    var finalSerialNo = info.serialNo
                    // On the curtain lamp Basic tab, serial numbers 10 to 15 are skipped and
                    // higher ones move down by 6, so 16 maps to item 10 and 21 to item 15.
                    if (isCurtainLamp() && subcategory == CGCategoryMagicMode.CGSubcategoryBasic) {
                        if (finalSerialNo in 10..15) {
                            return@forEach
                        } else if (finalSerialNo > 15) {
                            finalSerialNo -= 6
                        }
                    }
                    // Serial numbers at or past the item count are dropped without effect.
                    if (finalSerialNo < modeItemList.size) {
                        val modeItem = modeListWithTab[tabIndex].second[finalSerialNo]
                        // The write happens in two steps: the item is first stored with imgPath
                        // cleared, and the coroutine below stores it again with the real path.
                        val newModeItem = modeItem.copy(imgPath = "")
                        val newModeItemList =
                            modeListWithTab[tabIndex].second.toMutableList()
                        newModeItemList[finalSerialNo] = newModeItem
                        modeListWithTab[tabIndex] =
                            modeListWithTab[tabIndex].copy(second = newModeItemList)
                        // Re-reads the current pair at run time so it builds on the writes made
                        // for earlier images in the loop.
                        lifecycleScope.launch {
                            val loadedItemList =
                                modeListWithTab[tabIndex].second.toMutableList()
                            loadedItemList[finalSerialNo] =
                                loadedItemList[finalSerialNo].copy(imgPath = info.image.toString())
                            modeListWithTab[tabIndex] =
                                modeListWithTab[tabIndex].copy(second = loadedItemList)
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        binding.modePageCompose.setContent {
            // Fills the tabs only while the list is empty, so recompositions and a recreated view
            // do not duplicate them. Each command value becomes an item with the placeholder
            // mipmap and the entry at the same index from the name array, so that array must be at
            // least as long as the command array.
            if (modeListWithTab.isEmpty()) tabTitle.forEachIndexed { index, tab ->
                val modeItemList = mutableStateListOf<ModeItem>()
                val modeName = drawables(modeNameArray[index])
                modeCMDArray[index].forEachIndexed { modeIndex, cmdValue ->
                    modeItemList.add(
                        ModeItem(
                            R.mipmap.empty_gif,
                            modeName[modeIndex],
                            cmdValue
                        )
                    )
                }
                modeListWithTab.add(Pair(tab, modeItemList))
            }
            ProTheme {
                ModePageContent(this@SYModeFragment)
            }
        }
        binding.textModePageCompose.setContent {
            ProTheme {
                TextModePageContent(this@SYModeFragment)
            }
        }
        // Two-in-one devices get no speed and brightness sliders.
        binding.speedAndBrightnessCompose.isVisible = !isTwoInOne
        if (isCurtainLamp()) {
            binding.curtainStyleCompose.setContent {
                // remember keeps this list across recompositions instead of rebuilding it each
                // time.
                val sportsModeList = remember {
                    mutableStateListOf<Pair<String, Int>>().apply {
                        sportsModeNames.forEachIndexed { index, sports ->
                            add(Pair(sports, index))
                        }
                    }
                }
                ProTheme {
                    CurtainStyleContent(sportsModeList)
                }
            }
        }
        binding.speedAndBrightnessCompose.setContent {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // The local speed state always updates, but the value goes to the device only when
                // isSend() allows it.
                SpeedProgressBar(
                    progress = speed.intValue,
                    onProgressChanged = { progress ->
                        val progressValue = progress.toInt()
                        speed.intValue = progressValue
                        if (isSend()) {
                            BleTDManager.setSpeed(progressValue)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
                // On thunder devices, values below 1 are ignored completely and the rest go out
                // through setRGBBrightness only when isSend() allows it. On other devices, 0 is
                // sent through setBrightness but not stored in the view model.
                BrightnessProgressBar(
                    progress = viewModel.brightness.collectAsState().value,
                    onProgressChanged = { progress ->
                        val progressValue = progress.toInt()
                        if (currentIsSymphonyThunderDevice()) {
                            if (progressValue >= 1) {
                                viewModel.setBrightness(progressValue)
                                if (isSend()) {
                                    BleTDManager.setRGBBrightness(progressValue)
                                }
                            }
                        } else {
                            if (progressValue >= 1) {
                                viewModel.setBrightness(progressValue)
                            }
                            BleTDManager.setBrightness(progressValue)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Layout types 0 and 1 show the mode grid page and any other value shows the text page;
        // this is checked on every resume, so a changed layout type takes effect on return.
        if (currentModeLayoutType() == 0 || currentModeLayoutType() == 1) {
            binding.modePageCompose.isVisible = true
            binding.textModePageCompose.isVisible = false
        } else {
            binding.modePageCompose.isVisible = false
            binding.textModePageCompose.isVisible = true
        }
    }

    /**
     * Always true for non-thunder devices; for thunder devices it is true only when rgbOpen holds
     * true, so a null value counts as off.
     */
    fun isSend(): Boolean {
        return !currentIsSymphonyThunderDevice() || switchViewModel.rgbOpen.value == true
    }

}
