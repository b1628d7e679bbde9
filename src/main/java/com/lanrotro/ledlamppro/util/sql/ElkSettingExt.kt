/*
 * Keeps the app's settings in a single LitePal ELKSetting row and caches it in the top-level
 * elkSetting variable. saveELKSetting creates that row with defaults if none exists. Each accessor
 * and updater reloads the cache from the database while it is still null. Until the row exists,
 * readers return fixed fallbacks and updaters do nothing. Updaters change the cached object and
 * then persist it with save, saveOrUpdate or update(id).
 */
package com.lanrotro.ledlamppro.util.sql

import com.clj.fastble.utils.HexUtil
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDBroadcastManager
import com.lanrotro.ledlamppro.database.ELKSetting
import com.lanrotro.ledlamppro.util.HexUtils
import com.lanrotro.ledlamppro.util.currentOPIDFromUUID
import org.litepal.LitePal

/**
 * Filled when this file's top-level state is first initialised; it can be null if no settings row
 * has been saved yet.
 */
var elkSetting: ELKSetting? = findELKSetting()

/**
添加默认设置
 */
fun saveELKSetting() {
    // The existence check lets this be called repeatedly without creating a second settings row.
    if (findELKSetting() == null) {
        val settingMeta = ELKSetting()
        settingMeta.isAutoAdd = true
        settingMeta.connectType = AppConstant.ConnectType.AUTO_CONNECT_TYPE.type
        // The GID is only generated when the new object does not already carry one.
        if (settingMeta.gid.isEmpty()) {
            settingMeta.gid = HexUtils.hexString(BleTDBroadcastManager.generateGID())
        }
        // The cache is not assigned here; the next accessor picks up this row because it reloads
        // while elkSetting is null.
        settingMeta.save()
    }
}

fun findELKSetting():ELKSetting? {
    // Returns the first stored ELKSetting row, or null when the table is empty.
    return LitePal.findFirst(ELKSetting::class.java)
}

val connectType: Int get() {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    // Falls back to 0 when no settings row exists.
    return elkSetting?.connectType?:0
}

val connectDeviceIdList: List<String> get() {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    // Falls back to a new empty list on each call when no settings row exists.
    return elkSetting?.connectedDevicesId?: ArrayList()
}

val isAutoAdd: Boolean get() {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    // Falls back to true when no row exists, matching the value saveELKSetting stores by default.
    return elkSetting?.isAutoAdd?: true
}

fun gid():ByteArray {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    // With no settings row the GID is an empty array; otherwise the stored hex string is converted
    // to bytes.
    val setting = elkSetting ?: return ByteArray(0)
    return HexUtil.hexStringToBytes(setting.gid)
}

fun updateIsAutoAdd(add: Boolean) {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    // When no row exists the new value is dropped and nothing is written.
    elkSetting?.run {
        this.isAutoAdd = add
        this.save()
    }
}

fun updateCurrentOPID() {
    // The OPID is computed before the cache check, so it is computed even when no row exists to
    // store it.
    val opid = currentOPIDFromUUID()
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        this.currentOPID = opid
        this.save()
    }

}

fun clearCurrentOPID()  {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        this.currentOPID = ""
        this.saveOrUpdate()
    }
}

fun updateConnectType(type: Int) {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        this.connectType = type
        this.save()
    }
}

fun settingRemoveConnectID(address: String): Boolean {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        // Matches are gathered into a separate list first so the stored list is not modified while
        // it is being iterated.
        val matches = this.connectedDevicesId.filter {
            it == address
        }

        // Each match removes one occurrence, so duplicate entries of the address are all removed.
        matches.forEach {
            this.connectedDevicesId.remove(it)
        }

        this.save()

        // Returns true whenever a settings row exists, even if the address was not in the list.
        return true
    }

    return false
}

/**
 * Returns the stored list when present, otherwise a new empty list that is not persisted.
 */
val breakSearchList: MutableList<String> get() {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        // The inner null-safe call also covers a row whose list field is null.
        this.blackSearchDeviceMic?.run {
            return this
        }
    }
    return ArrayList()
}

fun settingRemoveBreakSearch(address: String) {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        this.blackSearchDeviceMic.remove(address)
        this.save()
    }
}

fun settingAddBreakSearch(address: String) {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        // No duplicate check, so adding the same address twice stores it twice;
        // settingAddConnectID behaves the same.
        this.blackSearchDeviceMic.add(address)
        this.save()
    }
}

fun settingAddConnectID(address: String) {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        this.connectedDevicesId.add(address)
        this.save()
    }
}

fun currentOPID():String {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        return this.currentOPID
    }
    return ""
}

fun updateUIBackground(uiBg: String?) {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        // A null argument is treated the same as an empty string.
        val bg = uiBg ?: ""
        if (bg.isNotEmpty()) {
            this.uiBackground = bg
            this.saveOrUpdate()
        }else {
            this.uiBackground = bg
            // An empty string is a default value, so it is marked with setToDefault so the cleared
            // background is persisted.
            this.setToDefault("uiBackground")
            this.saveOrUpdate()
        }
    }
}

fun updateBuiltInBackgroundIndex(builtInIndex: Int) {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        this.uiBuiltInBackgroundIndex = builtInIndex
        this.saveOrUpdate()
    }
}

fun isUsingBuiltInBackground():Boolean {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        // -1 means no built-in background is selected; any other index, including 0, counts as in
        // use.
        return this.uiBuiltInBackgroundIndex != -1
    }
    return false
}

fun curBuiltInBackgroundIndex():Int {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        // Yields the stored index, or -1 below when no settings row exists.
        this.apply {
            return this.uiBuiltInBackgroundIndex
        }
    }
    return -1
}

fun curUIBackgroundAlpha():Float {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        return this.uiBackgroundAlpha
    }
    // Without a settings row, alpha reads as 0f and blur (below) as 0.
    return 0f
}

fun curUIBackgroundBlur():Int {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    elkSetting?.run {
        return this.uiBackgroundBlur
    }
    return 0
}

fun curUIBackground():String {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        return this.uiBackground
    }
    return ""
}

fun updateUIBackgroundAlpha(uiBgAlpha: Float) {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        // LitePal's update() skips default values, so zero has to be marked via setToDefault
        if (uiBgAlpha == 0f) {
            this.uiBackgroundAlpha = uiBgAlpha
            this.setToDefault("uiBackgroundAlpha")
            this.update(this.id)
        }else {
            this.uiBackgroundAlpha = uiBgAlpha
            this.update(this.id)
        }
    }
}

fun updateUIBackgroundBlur(uiBgBlur: Int) {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        // LitePal's update() skips default values, so zero has to be marked via setToDefault
        if (uiBgBlur != 0) {
            this.uiBackgroundBlur = uiBgBlur
        }else {
            this.uiBackgroundBlur = uiBgBlur
            this.setToDefault("uiBackgroundBlur")
        }
        // A single update follows either branch, so both zero and non-zero blur values are
        // persisted.
        this.update(this.id)
    }
}

fun currentPlayItemPath():List<String> {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    val curPlayList = ArrayList<String>()
    elkSetting?.run {
        // The stored paths are copied into a new list, so callers can change the result without
        // touching the cached settings.
        this.playItemPathArray.run {
            curPlayList.addAll(this)
        }
    }
    return curPlayList
}

fun updateCurrentPlayItemPath(itemPath: List<String>) {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        // The stored list is cleared and refilled in place, so the new contents replace any
        // earlier paths.
        this.playItemPathArray.clear()
        this.playItemPathArray.addAll(itemPath)
        this.update(this.id)
    }

}

/**
当前移除段
 */
fun currentRemovePlayItemPath():List<String> {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }

    val curRemovePlayList = ArrayList<String>()
    elkSetting?.run {
        this.removePlayItemPathArray.run {
            curRemovePlayList.addAll(this)
        }
    }
    return curRemovePlayList
}

/**
移除播放item
 */
fun updateCurrentRemovePlayItemPath(path: String) {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        // A path already in the list returns early without writing, so each path is stored only
        // once.
        if (this.removePlayItemPathArray.contains(path)) {
            return
        }
        this.removePlayItemPathArray.add(path)
        this.update(this.id)
    }
}

fun currentCLText():String {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        return this.clText
    }
    return ""
}

fun updateCLText(text: String) {

    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        this.clText = text
        // An empty text is a default value, so it is marked with setToDefault for update() to
        // store it.
        if (text.isEmpty()) this.setToDefault("clText")
        this.update(this.id)
    }
}

fun currentCLTextColor(): Int {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    // Falls back to -0x10000 when no row exists; unlike the other CL fallbacks in this file, it is
    // not zero.
    return elkSetting?.clTextColor ?: -0x10000
}

fun updateCLTextColor(value: Int) {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        this.clTextColor = value
        this.update(this.id)
    }
}

fun currentCLTextBgColor(): Int {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    return elkSetting?.clTextBgColor ?: 0
}

fun updateCLTextBgColor(value: Int) {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        this.clTextBgColor = value
        // Zero is marked with setToDefault so that resetting to 0 is actually written by update();
        // the index updaters below follow the same rule.
        if (value == 0) this.setToDefault("clTextBgColor")
        this.update(this.id)
    }
}

fun currentCLTextBgIndex(): Int {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    return elkSetting?.clTextBgIndex ?: 0
}

fun updateCLTextBgIndex(value: Int) {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        this.clTextBgIndex = value
        if (value == 0) this.setToDefault("clTextBgIndex")
        this.update(this.id)
    }
}

fun currentCLTextFrameIndex(): Int {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    return elkSetting?.clTextFrameIndex ?: 0
}

fun updateCLTextFrameIndex(value: Int) {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        this.clTextFrameIndex = value
        if (value == 0) this.setToDefault("clTextFrameIndex")
        this.update(this.id)
    }
}

fun currentCLTextMoveIndex(): Int {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    return elkSetting?.clTextMoveIndex ?: 0
}

fun updateCLTextMoveIndex(value: Int) {
    if (elkSetting == null) {
        elkSetting = findELKSetting()
    }
    elkSetting?.run {
        this.clTextMoveIndex = value
        if (value == 0) this.setToDefault("clTextMoveIndex")
        this.update(this.id)
    }
}
