/*
 * Builds the selectable lists for multi-lamp timing screens and maps command values back to
 * display names. The scene and mic lists pair localized names, plus images for scenes, with
 * command values from AppConstant, matched by position. The mode list is grouped into tabs. The
 * basic and other tabs switch resource arrays by device type, and the other tab is added only when
 * isSupportedOtherSpecialMode() is true. Each name lookup rebuilds its list on every call and
 * scans it in order.
 */
package com.lanrotro.ledlamppro.ui.symphony.timing

import androidx.compose.runtime.mutableStateListOf
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.intArray
import com.lanrotro.ledlamppro.util.isSupportedOtherSpecialMode
import com.lanrotro.ledlamppro.util.string

/**
 * 多灯定时 - 场景、麦克风律动及模式列表数据
 */
object MultiTimingUIListUtil {

    /**
     * Returns one (name, image, command) triple per scene, joined by position. Entry j of the name
     * array and entry j of the image array go with the j-th command below, so both resource arrays
     * must be in the same order and hold at least as many entries as the 33 commands.
     */
    fun getSceneList(): List<Triple<String, Int, Int>> {
        val sceneNameList = array(R.array.common_sy_internal_scenes_name_array)
        val sceneImageList = drawables(R.array.sy_internal_scenes_img_array)
        // The order here sets the scene order in the result. Reordering it without reordering both
        // resource arrays pairs names and images with the wrong command.
        val sceneCmdList = listOf(
            AppConstant.ELKSymphonyScene.SUNRISE.value,
            AppConstant.ELKSymphonyScene.SUNSET.value,
            AppConstant.ELKSymphonyScene.BIRTHHAY.value,
            AppConstant.ELKSymphonyScene.CANDLELIGHT.value,
            AppConstant.ELKSymphonyScene.FIREWORKS.value,
            AppConstant.ELKSymphonyScene.PATY.value,
            AppConstant.ELKSymphonyScene.DATING.value,
            AppConstant.ELKSymphonyScene.STARRY_SKY.value,
            AppConstant.ELKSymphonyScene.ROMANTIC.value,
            AppConstant.ELKSymphonyScene.DISCO.value,
            AppConstant.ELKSymphonyScene.RAINBOW.value,
            AppConstant.ELKSymphonyScene.MOVIE.value,
            AppConstant.ELKSymphonyScene.CHRISMAS.value,
            AppConstant.ELKSymphonyScene.FLOWING.value,
            AppConstant.ELKSymphonyScene.SLEEPING.value,
            AppConstant.ELKSymphonyScene.OCEAN.value,
            AppConstant.ELKSymphonyScene.FOREST.value,
            AppConstant.ELKSymphonyScene.READING.value,
            AppConstant.ELKSymphonyScene.WORKING.value,
            AppConstant.ELKSymphonyScene.DAZZLE.value,
            AppConstant.ELKSymphonyScene.GENTLE.value,
            AppConstant.ELKSymphonyScene.WEDDING.value,
            AppConstant.ELKSymphonyScene.SNOW.value,
            AppConstant.ELKSymphonyScene.FIRE.value,
            AppConstant.ELKSymphonyScene.LIGHTNING.value,
            AppConstant.ELKSymphonyScene.VALENTINEDAY.value,
            AppConstant.ELKSymphonyScene.HALLOWMAS.value,
            AppConstant.ELKSymphonyScene.WARNNING.value,
            AppConstant.ELKSymphonyScene.TIME_MACHINE.value,
            AppConstant.ELKSymphonyScene.TIME_MACHINE2.value,
            AppConstant.ELKSymphonyScene.METEOR.value,
            AppConstant.ELKSymphonyScene.METEOR2.value,
            AppConstant.ELKSymphonyScene.FIREWORKS_SHOW.value
        )
        val resultSceneList = mutableListOf<Triple<String, Int, Int>>()
        var j = 0
        // The loop length follows the command list only, so a shorter name or image array throws
        // IndexOutOfBoundsException.
        while (j < sceneCmdList.size) {
            val sceneCmd = sceneCmdList[j]
            resultSceneList.add(
                Triple(
                    sceneNameList[j],
                    sceneImageList[j],
                    sceneCmd
                )
            )
            j++
        }
        return resultSceneList
    }

    /**
     * Eight (name, mic rhythm mode value) pairs in display order; getMicName searches this list.
     */
    fun getMicList(): List<Pair<String, Int>> {
        return listOf(
            Pair(
                string(R.string.string_mode_energy_one), AppConstant.ELKSymphonyMicRhythmMode.ENERGY_ONE.value
            ),
            Pair(
                string(R.string.string_mode_rhythm_one), AppConstant.ELKSymphonyMicRhythmMode.RHYTHM_ONE.value
            ),
            Pair(
                string(R.string.string_mode_spectrum_one), AppConstant.ELKSymphonyMicRhythmMode.SPECTRUM_ONE.value
            ),
            Pair(
                string(R.string.string_mode_scroll_one), AppConstant.ELKSymphonyMicRhythmMode.SCROLL_ONE.value
            ),
            Pair(
                string(R.string.string_mode_energy_two), AppConstant.ELKSymphonyMicRhythmMode.ENERGY_TWO.value
            ),
            Pair(
                string(R.string.string_mode_rhythm_two), AppConstant.ELKSymphonyMicRhythmMode.RHYTHM_TWO.value
            ),
            Pair(
                string(R.string.string_mode_spectrum_two), AppConstant.ELKSymphonyMicRhythmMode.SPECTRUM_TWO.value
            ),
            Pair(
                string(R.string.string_mode_scroll_two), AppConstant.ELKSymphonyMicRhythmMode.SCROLL_TWO.value
            )
        )
    }

    /**
     * Builds one (tab name, items) pair per tab. Four parallel collections are indexed by tab
     * position: tab names, image arrays, name-array resource ids and command arrays. The entry at
     * a given index in each collection belongs to the same tab.
     */
    fun getModeListWithTab(): List<Pair<String, List<ModeItem>>> {
        val curDeviceType = currentDeviceType()

        val tabList = mutableListOf(
            string(R.string.string_common_symphony_tab_basic),
            string(R.string.string_common_symphony_tab_opening_and_closing),
            string(R.string.string_common_symphony_tab_transition),
            string(R.string.string_common_symphony_tab_running_water),
            string(R.string.string_common_symphony_tab_flow),
            string(R.string.string_common_symphony_tab_tailing),
            string(R.string.string_common_symphony_tab_running),
            string(R.string.string_common_symphony_tab_running_back)
        )
        
        // Each array's length sets how many items its tab shows, and every slot holds
        // R.mipmap.empty_gif. For example, the basic tab has 41 items on curtain lamp devices and
        // 47 otherwise, and the flow tab at index 4 has 24.
        val listImgList = mutableListOf(
            if (curDeviceType.isSupportCurtainLampDiamondMenu()) IntArray(41) {
                R.mipmap.empty_gif
            } else IntArray(47) {
                R.mipmap.empty_gif
            },
            IntArray(20) {
                R.mipmap.empty_gif
            },
            IntArray(20) {
                R.mipmap.empty_gif
            },
            IntArray(18) {
                R.mipmap.empty_gif
            },
            IntArray(24) {
                R.mipmap.empty_gif
            },
            IntArray(16) {
                R.mipmap.empty_gif
            },
            IntArray(34) {
                R.mipmap.empty_gif
            },
            IntArray(34) {
                R.mipmap.empty_gif
            },
            IntArray(21) {
                R.mipmap.empty_gif
            }
        )
        
        // Declared as var because the other tab's array is appended with plus, which returns a new
        // IntArray rather than growing this one.
        var listNameArrRef = intArrayOf(
            if (curDeviceType.isSupportCurtainLampDiamondMenu()) R.array.sy_mode_name_basic_curtain_lamp_array else R.array.sy_mode_name_basic_array,
            R.array.sy_mode_name_opening_and_closing_array,
            R.array.sy_mode_name_transition_array,
            R.array.sy_mode_name_running_water_array,
            R.array.sy_mode_name_flow_array,
            R.array.sy_mode_name_tailing_array,
            R.array.sy_mode_name_running_array,
            R.array.sy_mode_name_running_back_array
        )
        
        val listCmdArrRef = mutableListOf(
            intArray(
                if (curDeviceType.isSupportCurtainLampDiamondMenu()) R.array.sy_mode_cmd_basic_curtain_lamp_array else R.array.sy_mode_cmd_basic_array
            ),
            intArray(R.array.sy_mode_cmd_opening_and_closing_array),
            intArray(R.array.sy_mode_cmd_transition_array),
            intArray(R.array.sy_mode_cmd_running_water_array),
            intArray(R.array.sy_mode_cmd_flow_array),
            intArray(R.array.sy_mode_cmd_tailing_array),
            intArray(R.array.sy_mode_cmd_running_array),
            intArray(R.array.sy_mode_cmd_running_back_array)
        )
        
        // Appends to the tab, name and command collections together so the other tab keeps the
        // same index in each.
        if (isSupportedOtherSpecialMode()) {
            tabList.add(string(R.string.string_common_symphony_tab_other))
            listImgList.add(
                if (curDeviceType.isSupportCurtainLampDiamondMenu()) IntArray(41) {
                    0
                } else IntArray(47) {
                    0
                }
            )
            listNameArrRef = listNameArrRef.plus(
                if (curDeviceType.isSupportCurtainLampDiamondMenu()) R.array.sy_mode_name_other_curtain_lamp_array else R.array.sy_mode_name_other_array
            )
            listCmdArrRef.add(
                intArray(
                    if (curDeviceType.isSupportCurtainLampDiamondMenu()) R.array.sy_mode_cmd_other_curtain_lamp_array else R.array.sy_mode_cmd_other_array
                )
            )
        }

        // A Compose snapshot state list, returned through the plain List type.
        val resultList = mutableStateListOf<Pair<String, List<ModeItem>>>()
        var index = 0
        for (tabName in tabList) {
            val modeItemList = mutableListOf<ModeItem>()
            // Item j of tab 4 (flow) takes image listImgList[4][j], name entry j of
            // sy_mode_name_flow_array and command j of sy_mode_cmd_flow_array. The name and
            // command arrays need at least as many entries as the image array at that index.
            for (j in listImgList[index].indices) {
                // The name array is read through drawables, so each item's name is a resource id;
                // getModeName later turns it into text with string().
                modeItemList.add(
                    ModeItem(
                        listImgList[index][j],
                        drawables(listNameArrRef[index])[j],
                        listCmdArrRef[index][j],
                        ""
                    )
                )
            }
            resultList.add(Pair(tabName, modeItemList))
            index++
        }

        return resultList
    }

    /**
     * Rebuilds the mic list and returns the name of the first entry with this value, or an empty
     * string when none matches.
     */
    fun getMicName(cmd: Int): String {
        return getMicList().find { it.second == cmd }?.first ?: ""
    }

    /**
     * Same lookup over the scene commands; an unknown command yields an empty string.
     */
    fun getSceneName(cmd: Int): String {
        return getSceneList().find { it.third == cmd }?.first ?: ""
    }

    /**
     * Rebuilds the full tab list, so the result depends on the device type and the other-mode
     * support at call time. If a command appears in several tabs, the earlier tab's name is used,
     * and a command found in no tab gives an empty string.
     */
    fun getModeName(cmd: Int): String {
        // first tab that contains a mode with this cmd
        return getModeListWithTab().firstNotNullOfOrNull {
            it.second.firstOrNull { mode ->
                mode.cmd == cmd
            }?.name
        }?.let { string(it) } ?: ""
    }
}
