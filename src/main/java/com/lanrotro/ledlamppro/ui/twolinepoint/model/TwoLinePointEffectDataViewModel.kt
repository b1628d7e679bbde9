/*
 * Builds the effect lists for the two-line-point screens from the records returned by
 * currentEffectDIYArray(). Each init*DataList call loads names and icons from resource arrays,
 * fills the per-mode speed, brightness and density flags, builds the built-in list and then one
 * variant of the DIY list. Built-in entries are records with internalIndex 0 or more, and DIY
 * entries have a negative internalIndex. When there are no records at all, default built-in
 * records are seeded from the flags first. getEffectList joins the two lists, DIY first.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.model

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentAddAllEffectDIY
import com.lanrotro.ledlamppro.util.currentEffectDIYArray
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.intArray

class TwoLinePointEffectDataViewModel : ViewModel() {
    private var modeNameList: Array<String> = arrayOf()
    /**
     * Lateinit, so initEffectInternalList throws if it runs before an init*DataList call has
     * loaded the icons.
     */
    private lateinit var modeImageList: IntArray
    private var cmdArrays:  IntArray = intArrayOf()

    /// 速度 亮度 密度
    private var modeSettingList: MutableList<Triple<Boolean, Boolean, Boolean>> = arrayListOf()
    var carouseStart: MutableLiveData<Boolean> = MutableLiveData(false)
    var micModeIndex: MutableLiveData<Int> = MutableLiveData()
    var effectInternalList: MutableList<ELKEffect> = arrayListOf()
    /**
     * Compose snapshot list, so UI reading it recomposes when the init functions clear and refill
     * it.
     */
    var effectDiyList: SnapshotStateList<ELKEffect> = mutableStateListOf()


    /**
     * Order matters: names and icons must be loaded and the flags filled before
     * initEffectInternalList, which seeds from the flags and indexes the names and icons by
     * internalIndex.
     */
    fun initEffectDataList(){
        modeNameList = R.array.effect_strings_array.array()
        modeImageList = R.array.effect_icons_array.drawables()
        cmdArrays = R.array.cf_mode_cmd_array.intArray()
        initEffectSettings()
        initEffectInternalList()
        initEffectDiyList()
    }

    /**
     * Same loading as initEffectDataList, but the DIY list gets no trailing id -1L entry.
     */
    fun initEffectCarouseDataList(){
        modeNameList = R.array.effect_strings_array.array()
        modeImageList = R.array.effect_icons_array.drawables()
        cmdArrays = R.array.cf_mode_cmd_array.intArray()
        initEffectSettings()
        initEffectInternalList()
        initEffectCarouseList()
    }
    /**
     * Same loading again, but its DIY list also keeps records marked isDelete.
     */
    fun initEffectTimingDataList(){
        modeNameList = R.array.effect_strings_array.array()
        modeImageList = R.array.effect_icons_array.drawables()
        cmdArrays = R.array.cf_mode_cmd_array.intArray()
        initEffectSettings()
        initEffectInternalList()
        initEffectTimingList()
    }

    fun initEffectDiyList() {
        effectDiyList.clear()
        // Keeps only user-made records (negative internalIndex) that are not flagged isDelete.
        val list= currentEffectDIYArray().filter { it.internalIndex < 0 }.filter { !it.isDelete }
        effectDiyList.addAll(list)
        // Appends an ELKEffect with id -1L after the stored records, so this list has at least one
        // entry even when there are no DIY effects; getEffectList returns it too.
        effectDiyList.add(
            ELKEffect(id = -1L)
        )
    }

    private fun initEffectCarouseList() {
        effectDiyList.clear()
        val list= currentEffectDIYArray().filter { it.internalIndex < 0 }.filter { !it.isDelete }
        effectDiyList.addAll(list)
    }

    private fun initEffectTimingList() {
        effectDiyList.clear()
        // Unlike the other two variants, there is no isDelete filter here, so deleted DIY records
        // stay in the list.
        val list= currentEffectDIYArray().filter { it.internalIndex < 0 }
        effectDiyList.addAll(list)
    }


    private fun initEffectInternalList() {
        effectInternalList.clear()
        var list= currentEffectDIYArray()
        // Seeding happens only when there are no records at all; if any record exists, missing
        // built-in records are not recreated.
        if (list.isEmpty()){
            val effectList: MutableList<ELKEffect> = mutableListOf()
            // Creates one record per flags entry, with internalIndex equal to its position; a true
            // flag gives the default value and false gives -1. For example, index 20 is (false,
            // true, false), which gives speed -1, brightness 100 and density -1.
            modeSettingList.forEachIndexed { index, setting ->
                val speed = if (setting.first) {
                    80
                } else {
                    -1
                }
                val brightness = if (setting.second) {
                    100
                } else {
                    -1
                }
                val density = if (setting.third) {
                    80
                } else {
                    -1
                }

                effectList.add(
                    ELKEffect(
                        internalIndex = index,
                        brightness = brightness,
                        speed = speed,
                        density = density
                    )
                )
            }
            currentAddAllEffectDIY(effectList)
            // The list is read again from currentEffectDIYArray() rather than taken from
            // effectList, so the built-in entries below come from that source.
            list= currentEffectDIYArray()
        }
        // Built-in records are sorted by internalIndex, and each copy takes its name and icon from
        // the resource arrays at that index, so every internalIndex must be below both array
        // sizes.
        list.filter { it.internalIndex >= 0 }.filter { !it.isDelete }.sortedBy {
            it.internalIndex
        }.forEachIndexed { index, elkEffect ->

            effectInternalList.add(
                ELKEffect(
                    id = elkEffect.id,
                    name = modeNameList[elkEffect.internalIndex],
                    image = modeImageList[elkEffect.internalIndex],
                    internalIndex = elkEffect.internalIndex,
                    brightness = elkEffect.brightness,
                    speed = elkEffect.speed,
                    density = elkEffect.density
                )
            )
        }
    }
    /**
     * Returns a new list with the DIY entries (including any id -1L entry) followed by the
     * built-in ones; changing it does not touch either source list.
     */
    fun getEffectList(): List<ELKEffect>{
        val list = arrayListOf<ELKEffect>()
        list.addAll(effectDiyList)
        list.addAll(effectInternalList)
        return list
    }

    /**
     * Appends 40 (speed, brightness, density) flag triples without clearing first; a triple's
     * position in this list becomes the internalIndex of its seeded record.
     */
    private fun initEffectSettings() {
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(false, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, false, false))
        modeSettingList.add(Triple(true, false, false))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, true))
        modeSettingList.add(Triple(true, true, false))
        modeSettingList.add(Triple(true, true, true))
    }
}
