/*
 * Tracks every scanned lamp in in-memory lists and decides, per scan result, whether to auto-add
 * it, offer it on the manual add page, or connect to it. Each control command is then sent to the
 * lamps under control. A scan result enters through dealWithScanResult, is wrapped once in
 * deviceList and buffered, and a periodic timer copies the buffer into the search list that online
 * checks read. Connection changes come back through the connect callback into
 * updateDeviceConnectState, and lamp replies reach their wrapper through readCharacteristicValue.
 * Each control method picks one of three routes: BulbSendCmdUtils for a broadcast lamp,
 * TwoSendCmdUtils for a two-broadcast lamp, or a per-wrapper call on every entry of
 * currentDeviceList. That list is rebuilt from the selected group or device each time it is read.
 * UI notifications go through a main-thread handler, and onDestroy drops pending posts and
 * releases the BLE library.
 */
package com.lanrotro.ledlamppro.ble

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.AppConstant.CLDynamicImageType
import com.lanrotro.ledlamppro.AppConstant.CLStaticImageType
import com.lanrotro.ledlamppro.AppConstant.CurtainLampRhythmDirection
import com.lanrotro.ledlamppro.AppConstant.ELKCEMode
import com.lanrotro.ledlamppro.AppConstant.ELKFeatureMode
import com.lanrotro.ledlamppro.AppConstant.ELKLampType
import com.lanrotro.ledlamppro.AppConstant.ELKMicRhythmMode
import com.lanrotro.ledlamppro.AppConstant.ELKMoveType
import com.lanrotro.ledlamppro.AppConstant.ELKPaletteType
import com.lanrotro.ledlamppro.AppConstant.ELKPointType
import com.lanrotro.ledlamppro.AppConstant.ELKRGBMode
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyMicRhythmMode
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyScene
import com.lanrotro.ledlamppro.AppConstant.ELKWay1Mode
import com.lanrotro.ledlamppro.AppConstant.ELKWay2Mode
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.ble.bulb.BulbSendCmdUtils
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice.BleConnectState
import com.lanrotro.ledlamppro.ble.twoadvertise.TwoSendCmdUtils
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.database.ELKCollectMode
import com.lanrotro.ledlamppro.database.ELKEffectCarousel
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.ui.helper.CllsHelper
import com.lanrotro.ledlamppro.util.ColorUtils
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.LPHelper.isSupportTwoLinePointLight
import com.lanrotro.ledlamppro.util.LPHelper.isTwoBroadcastDevice
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.addNewDevice
import com.lanrotro.ledlamppro.util.currentIsBroadcast
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.deviceIDArrayFor
import com.lanrotro.ledlamppro.util.findDeviceForListBroadcast
import com.lanrotro.ledlamppro.util.hasCurDevice
import com.lanrotro.ledlamppro.util.idFromAddress
import com.lanrotro.ledlamppro.util.isHasAddedBroadcast
import com.lanrotro.ledlamppro.util.isHasAddedDevice
import com.lanrotro.ledlamppro.util.isHasAddedTwoBroadcast
import com.lanrotro.ledlamppro.util.modeFromTiming
import com.lanrotro.ledlamppro.util.findDevice
import com.lanrotro.ledlamppro.util.scheduleDelayCycle
import com.lanrotro.ledlamppro.util.sendAddDeviceSearchChange
import com.lanrotro.ledlamppro.util.sendBleOnlineRefreshBroadcast
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sql.breakSearchList
import com.lanrotro.ledlamppro.util.sql.connectDeviceIdList
import com.lanrotro.ledlamppro.util.sql.connectType
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.isAutoAdd
import com.lanrotro.ledlamppro.util.sql.settingAddBreakSearch
import com.lanrotro.ledlamppro.util.sql.settingAddConnectID
import com.lanrotro.ledlamppro.util.sql.settingRemoveBreakSearch
import com.lanrotro.ledlamppro.util.sql.settingRemoveConnectID
import com.lanrotro.ledlamppro.util.sql.updateIsAutoAdd
import java.util.Random
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

/**
 * Singleton, so every list below is process-wide state shared by scan callbacks, the main-thread
 * handler and UI callers. Only doConnect and connectDeviceList take a lock, and each uses a
 * different monitor.
 */
object BleTDManager {

    /**
     * Every device ever reported by a scan, wrapped once by addDevice and kept together with its
     * connection state. Nothing here removes entries, so lookups by address search the whole
     * history.
     */
    private val deviceList: MutableList<BlePackagingDevice> = mutableListOf()
    /**
     * Devices seen since the last timer tick. startTimer copies this list into searchDeviceList
     * and then prunes it, so a device stays "searched" only while it keeps advertising.
     */
    private val bufferDeviceList: MutableList<BlePackagingDevice> = mutableListOf()
    /**
     * Addresses that connectDevice and autoConnectDevice refuse to connect. It is kept in memory
     * only, unlike blackSearchMicList, and memoryConnectDevice does not consult it.
     */
    private val blackDeviceList: MutableList<String> = mutableListOf()
    /**
     * Snapshot of bufferDeviceList taken on each timer tick; deviceIsSearched reads it.
     */
    private val searchDeviceList: MutableList<BlePackagingDevice> = mutableListOf()
    /**
     * Names or addresses that automatic adding must skip. It is filled from breakSearchList once,
     * when the object is created, and addBreakSearchList and removeBreakSearchList keep it in step
     * with the stored setting.
     */
    private val blackSearchMicList: MutableList<String> = breakSearchList
    /**
     * Monitor used only by doConnect. It keeps the disconnected check and the connect call of one
     * caller from interleaving with another caller of doConnect.
     */
    private val locker = Any()
    /**
     * Counts timer ticks since a broadcast device was last buffered. addDeviceForBufferList resets
     * it to 0, and the tick that brings it to 4 clears the whole buffer.
     */
    private var g01OnlineCount = 0
    /**
     * Handle returned by scheduleDelayCycle and cancelled by endTimer; null while no timer is
     * running.
     */
    private var timerTask: TimerTask? = null
    /**
     * Candidates shown on the manual add-device page. It is filled only while isAddDevice is true
     * and auto adding is off, and setIsAddDevice(false) empties it.
     */
    private val addDeviceList: MutableList<BlePackagingDevice> = mutableListOf()
    /**
     * True while the add-device page is active. It is changed through setIsAddDevice so that the
     * auto-add setting is saved on entry and restored on exit.
     */
    private var isAddDevice = false
    /**
     * Keeps the timer from broadcasting a refresh on every tick while both lists stay empty. Only
     * the first empty tick after a non-empty one broadcasts.
     */
    private var isPostEmptyMessage = false
    /**
     * Value of isAutoAdd captured when add mode is entered, so setIsAddDevice can restore it on
     * leaving.
     */
    private var oldSettingAutoAdd = false
    /**
     * Scan notifications, timer work and delayed commands all run through this main-looper
     * handler, so list changes made inside posted blocks happen on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created on first use; onDestroy calls released on it.
     */
    private val ble: Ble<BleDevice> by lazy { Ble.getInstance<BleDevice>() }

    /**
     * Returns the live list, not a copy, so callers see later additions and the clear done in
     * setIsAddDevice.
     */
    fun getSearchAddDeviceList(): MutableList<BlePackagingDevice> {
        return addDeviceList
    }

    /**
     * Builds a new list of the wrappers whose state is connected. Later connects or disconnects do
     * not change which entries the returned list holds.
     */
    fun getConnectedDeviceArray(): List<BlePackagingDevice> {
        val array = mutableListOf<BlePackagingDevice>()
        deviceList.filter { it.state == BleConnectState.DEVICE_STATE_CONNECTED.state }.forEach { array.add(it) }
        return array
    }

    /**
     * Entering add mode (true) saves isAutoAdd and, if it was on, stores auto add as off, so scans
     * fill addDeviceList instead of adding lamps. Leaving (false) stores it back as on when it had
     * been on, and empties addDeviceList. Trace: with isAutoAdd true, setIsAddDevice(true) saves
     * true and writes false, and setIsAddDevice(false) writes true again. With isAutoAdd false on
     * entry, neither call writes the setting.
     */
    fun setIsAddDevice(value: Boolean) {
        if (value) {
            oldSettingAutoAdd = isAutoAdd
        }
        if (oldSettingAutoAdd) {
            updateIsAutoAdd(!value)
        }
        isAddDevice = value
        if (!isAddDevice) {
            addDeviceList.clear()
        }
    }

    fun isAddDevice(): Boolean {
        return isAddDevice
    }

    /**
     * 扫描结果回调：
     * 分发蓝牙扫描结果 处理入口
     */
    fun dealWithScanResult(bleDevice: BleDevice) {
        LogUtil.d(
            "TAG_SCAN/",
            "dealWithScanResult:" + "bleName--->${bleDevice.bleName}   bleAddress--->${bleDevice.bleAddress}"
        )
        val original = bleDevice.bleName
        // The advertised name alone decides the branch below: broadcast or not and, for
        // broadcasts, whether it is the two-broadcast kind.
        val isBroadCast = LPHelper.isBroadcastDevice(original)
        // Every result is buffered and registered in deviceList before branching, so the online
        // timer and the connect logic see it even when nothing is added. addDevice returns the
        // existing wrapper for a device it already knows.
        addDeviceForBufferList(bleDevice, isBroadCast)
        val device = addDevice(bleDevice)
        if (isBroadCast && LPHelper.isTwoBroadcastDevice(bleDevice.bleName)) {
            // Two-broadcast lamps are acted on only when isHasAddedTwoBroadcast is true for this
            // scan result.
            if (isBroadCast && isHasAddedTwoBroadcast(bleDevice)) { /// 存在广播设备
                if (isAutoAdd) { /// 只有存在广播设备，且当前的状态为自动搜索
                    // The microphone id is byte 7 of the manufacturer-specific data block with id
                    // 0xbe99. If that block is absent, apply is skipped and nothing is added.
                    val result = bleDevice.scanRecord.getManufacturerSpecificData(0xbe99)
                    result?.apply {
                        // Adding 256 and taking the remainder turns the signed byte into 0..255.
                        // Byte -1 gives 255 % 256 = 255, and byte 5 gives 261 % 256 = 5.
                        val microphoneId = (this[7] + 256) % 256
                        // Each microphone gets its own entry, named from the advertised name plus
                        // that id; name "X" with id 5 gives "X_5". The same string is the
                        // blacklist key checked on the next line.
                        val microphoneName = "${bleDevice.bleName}_$microphoneId"
                        if (containBreakSearchList(microphoneName)) return@apply
                        val added = addNewDevice(device, microphoneName)
                        if (added) {
                            // The database-changed broadcast is posted to the main thread only
                            // when addNewDevice reports a new entry, so repeated scans of a known
                            // lamp send nothing.
                            handler.post {
                                sendDatabaseHasChanged(MyApp.instance.applicationContext) /// 发送数据源改变广播
                            }
                        }
                    }
                }
                // Manual mode: with the add page open and auto add off, the device is offered as a
                // candidate instead. addDeviceForAddDeviceList returns true only when it appended.
                if (isAddDevice) { /// 主程序存在广播设备曾添加过的广播设备
                    if (!isAutoAdd) { /// 只有存在广播设备，且在主程序中的搜索添加设备页面，且当前为手动搜索设备的状态
                        val added = addDeviceForAddDeviceList(bleDevice) /// 加入搜索添加设备
                        if (added) {
                            handler.post {
                                sendAddDeviceSearchChange(MyApp.instance.applicationContext) /// 发送数据源改变广播
                            }
                        }
                    }
                }
            }
        } else if (isBroadCast && !LPHelper.isTwoBroadcastDevice(bleDevice.bleName)) { /// 存在广播设备
            if (isHasAddedBroadcast()) {
                if (isAutoAdd) { /// 只有存在广播设备，且当前的状态为自动搜索
                    // The blacklist is checked with one fixed key rather than an address, so a
                    // single entry stops automatic adding of every ordinary broadcast lamp.
                    if (!containBreakSearchList("90B1F4D2-6C0E-43D6-BA91-A8BBBC9375AA")) { /// 广播设备在黑名单中不添加
                        val added = addNewDevice(device)
                        if (added) {
                            handler.post {
                                sendDatabaseHasChanged(MyApp.instance.applicationContext) /// 发送数据源改变广播
                            }
                        }
                    }
                }
                if (isAddDevice) { /// 主程序存在广播设备曾添加过的广播设备
                    if (!isAutoAdd) { /// 只有存在广播设备，且在主程序中的搜索添加设备页面，且当前为手动搜索设备的状态
                        val added = addDeviceForAddDeviceList(bleDevice) /// 加入搜索添加设备
                        if (added) {
                            handler.post {
                                sendAddDeviceSearchChange(MyApp.instance.applicationContext) /// 发送数据源改变广播
                            }
                        }
                    }
                }
            }
        } else {
            /**
             * 存在曾经添加过的连接设备
             */
            var autoAdded = true
            // autoAdded starts true and becomes false only when an automatic add was tried and
            // addNewDevice refused it; that also blocks the connect at the end. Devices for which
            // isHasAddedDevice is false, or which were not auto-added, still reach the connect
            // step.
            if (isHasAddedDevice(device)) {
                if (isAutoAdd && !containBreakSearchList(device.address)) { /// 只有存在的当前广播设备为连接设备，且当前搜索状态为自动搜索
                    LogUtil.i("TAG_SCAN/", "主页 搜索到新设备 自动添加扫描的设备 ")
                    // The stored name is LPHelper.nameConvert applied to the advertised name.
                    autoAdded = addNewDevice(device, LPHelper.nameConvert(bleDevice.bleName))
                    if (autoAdded) {
                        handler.post {
                            sendDatabaseHasChanged(MyApp.instance.applicationContext) /// 发送数据源改变广播
                        }
                    }
                }
                if (isAddDevice) { /// 主程序存在连接设备曾添加过的连接设备
                    if (!isAutoAdd) { /// 只有存在连接设备，且在主程序中的搜索添加设备页面，且当前为手动搜索
                        LogUtil.i("TAG_SCAN/", "添加设备页面 搜索到新设备 自动添加扫描的设备 ")
                        val added = addDeviceForAddDeviceList(bleDevice)
                        if (added) {
                            handler.post {
                                sendAddDeviceSearchChange(MyApp.instance.applicationContext) /// 发送数据源改变广播
                            }
                        }
                    }
                }
            }
            // A connect starts only while fewer than AppConstant.MAX_CONNECT_COUNT wrappers are
            // connected. Broadcast results never reach this step.
            if (autoAdded && connectedDeviceList().size < AppConstant.MAX_CONNECT_COUNT) {
                connectDevice(device)
            }
        }
    }

    /**
     * 是否在搜索黑名单中
     */
    private fun containBreakSearchList(address: String): Boolean {
        return blackSearchMicList.contains(address)
    }

    /**
     * Updates the in-memory list used for scan filtering and the stored setting together. The list
     * allows duplicates, so adding the same key twice stores it twice in memory.
     */
    fun addBreakSearchList(address: String) {
        blackSearchMicList.add(address)
        settingAddBreakSearch(address)
    }

    /**
     * MutableList.remove takes out only the first occurrence from the in-memory list.
     */
    fun removeBreakSearchList(address: String) {
        blackSearchMicList.remove(address)
        settingRemoveBreakSearch(address)
    }

    /**
     * 寻找 需要的 设备 address
     */
    fun findDevice(address: String): BlePackagingDevice? {
        // Collects every wrapper with the address and keeps the last one, so among duplicates the
        // most recently appended wins; returns null when none match. getTargetDevice returns the
        // first match instead.
        val matches: MutableCollection<BlePackagingDevice> = mutableListOf()
        for (candidate in deviceList) {
            if (candidate.address == address) {
                matches.add(candidate)
            }
        }
        var device: BlePackagingDevice? = null
        for (match in matches) {
            device = match
        }
        return device
    }

    /**
     * 寻找 需要的 设备 address
     */
    fun findAddDevice(address: String): BlePackagingDevice? {
        // Same last-match rule, applied to the manual add candidates.
        val matches: MutableCollection<BlePackagingDevice> = mutableListOf()
        for (candidate in addDeviceList) {
            if (candidate.address == address) {
                matches.add(candidate)
            }
        }
        var device: BlePackagingDevice? = null
        for (match in matches) {
            device = match
        }
        return device
    }

    /**
     * findDevice(device, deviceList) resolves to the imported overload taking a BleDevice and a
     * list, not the String version in this object. A new wrapper starts disconnected, which is the
     * state doConnect requires.
     */
    private fun addDevice(device: BleDevice): BlePackagingDevice {
        var retDevice = findDevice(device, deviceList)
        if (retDevice == null) {
            retDevice = BlePackagingDevice(device, BleConnectState.DEVICE_STATE_DISCONNECTED.state)
            deviceList.add(retDevice)
        }
        return retDevice
    }

    /**
     * True only if some wrapper with this address is in the connected state; any other state value
     * counts as false.
     */
    fun deviceIsConnected(address: String): Boolean {
        for (device in deviceList) {
            if (device.address == address && device.state == BleConnectState.DEVICE_STATE_CONNECTED.state) {
                return true
            }
        }
        return false
    }

    /**
     * Marks every wrapper disconnected without calling disconnect on the BLE library. It also
     * empties both scan lists so nothing looks searched, then broadcasts a refresh for the UI.
     */
    fun deviceAllDisConnected() {
        LogUtil.i("TAG_SCAN/", "把所有设备设置为离线")
        searchDeviceList.clear()
        bufferDeviceList.clear()
        deviceList
            .filter { it.state != BleConnectState.DEVICE_STATE_DISCONNECTED.state }
            .forEach { it.state = BleConnectState.DEVICE_STATE_DISCONNECTED.state }
        LogUtil.i("TAG_SCAN/", "把所有设备设置为离线后发送刷新状态的广播")
        sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
    }

    /**
     * A device counts as searched if the last timer snapshot holds it or it is connected now, so a
     * connected lamp that stopped advertising still counts.
     */
    fun deviceIsSearched(address: String): Boolean {
        var searched = false
        for (device in searchDeviceList) {
            if (device.address == address) {
                searched = true
            }
        }
        if (!searched) {
            searched = deviceIsConnected(address)
        }
        return searched
    }

    /**
     * In memory only; duplicates are allowed, and removeIdFromBlackList removes one occurrence per
     * call.
     */
    fun addIdToBlackList(address: String) {
        blackDeviceList.add(address)
    }

    fun removeIdFromBlackList(address: String) {
        blackDeviceList.remove(address)
    }

    private fun isIdInBlackList(address: String): Boolean {
        return blackDeviceList.contains(address)
    }

    /**
     * Broadcast results are added only when findDeviceForListBroadcast finds no match, and they
     * reset the tick counter. This delays the fourth-tick clear for as long as a broadcast lamp
     * keeps being scanned. Non-broadcast results are appended when hasCurDevice returns true.
     */
    private fun addDeviceForBufferList(device: BleDevice, broadCast: Boolean) {
        if (broadCast) {
            val bufferPackagingDevice = findDeviceForListBroadcast(device, bufferDeviceList)
            if (bufferPackagingDevice == null) {
                bufferDeviceList.add(BlePackagingDevice(device))
            }
            g01OnlineCount = 0
        } else {
            if (hasCurDevice(device, bufferDeviceList)) {
                bufferDeviceList.add(BlePackagingDevice(device))
            }
        }
    }

    private fun addDeviceForSearchList(device: BleDevice, broadCast: Boolean) {
        if (broadCast) {
            val listPackagingDevice = findDeviceForListBroadcast(device, searchDeviceList)
            if (listPackagingDevice == null) {
                searchDeviceList.add(BlePackagingDevice(device))
            }
        } else {
            if (hasCurDevice(device, searchDeviceList)) {
                searchDeviceList.add(BlePackagingDevice(device))
            }
        }
    }

    /**
     * Appends a new wrapper when hasCurDevice returns true for addDeviceList and reports whether
     * it did; the caller uses the result to decide whether to broadcast.
     */
    private fun addDeviceForAddDeviceList(device: BleDevice): Boolean {
        var hasAdded = false
        if (hasCurDevice(device, addDeviceList)) {
            addDeviceList.add(BlePackagingDevice(device))
            hasAdded = true
        }
        return hasAdded
    }

    /**
     * 连接扫描到的设备
     */
    private fun connectDevice(bleDevice: BlePackagingDevice) {
        // When the scanned lamp is the selected one it is connected directly, bypassing the auto
        // or memory connect type. An id of -1 from idFromAddress, or a blacklisted address, means
        // no connect, and the method returns here in every case.
        if (curElkDevice != null && curElkDevice!!.addressId == bleDevice.address) { /// 当前 有 正在操作的设备
            val deviceId = bleDevice.address.idFromAddress()
            if (deviceId != -1L && !isIdInBlackList(bleDevice.address)) {
                LogUtil.i("TAG_CONNECT/", "connectDevice: ${bleDevice.address}")
                addConnectID(deviceId)
                doConnect(bleDevice)
            }
            return
        }
        /// 当前 没有 正在操作的设备
        LogUtil.i("TAG_CONNECT/", "当前 没有 正在操作的设备")
        // Any other lamp is handled by the connect-type rules.
        connectDeviceList(bleDevice)
    }

    /**
     * 真实执行连接
     */
    fun doConnect(bleDevice: BlePackagingDevice) {
        // Connects only wrappers that are in deviceList (compared with ==) and still disconnected,
        // so a wrapper already marked connected is skipped. Matches are collected first and
        // connected after the loop.
        synchronized(locker) {
            val devices = mutableListOf<BlePackagingDevice>()
            for (device in deviceList) {
                if (
                    device == bleDevice &&
                    device.state == BleConnectState.DEVICE_STATE_DISCONNECTED.state
                ) {
                    devices.add(device)
                }
            }
            for (device in devices) {
                LogUtil.i("TAG_CONNECT/", "start doConnect:${bleDevice.address} ******")
                connect(device)
            }
        }
    }

    private fun connect(device: BlePackagingDevice) {
        // Each connect registers its own callback. Its state change is written back by address, so
        // every wrapper with that address is updated.
        ble.connect(device.bleDevice, object : BleTDManagerConnectCallback() {
            override fun onConnectionChanged(bleDevice: BleDevice) {
                /// 根据连接状态更新设备状态
                val state = if (bleDevice.isConnected) {
                    BleConnectState.DEVICE_STATE_CONNECTED.state
                } else {
                    BleConnectState.DEVICE_STATE_DISCONNECTED.state
                }
                // isConnected is also passed as allowSendData, so sending is allowed exactly while
                // the wrapper is marked connected.
                updateDeviceConnectState(bleDevice.bleAddress, state, bleDevice.isConnected)
            }
        })
    }

    /**
     * Updates every wrapper with the address. The write characteristic is looked up from the GATT
     * on each call; if the GATT, the service or the characteristic is missing, the ?. chain leaves
     * characteristicW null.
     */
    internal fun updateDeviceConnectState(
        address: String,
        state: Int,
        allowSendData: Boolean
    ) {
        val devices = mutableListOf<BlePackagingDevice>()
        for (device in deviceList) {
            if (device.address == address) {
                devices.add(device)
            }
        }
        for (device in devices) {
            device.state = state
            device.allowSendData = allowSendData
            // 就绪后取写特征值（fff0/fff3），此后写入与读取才会执行
            device.characteristicW = ble.getBluetoothGatt(address)?.getService(AppConstant.uuidService)?.getCharacteristic(AppConstant.uuidWriteCha)
        }
    }

    /**
     * 设备应答（通知或读取到的特征值）交给该设备解析
     */
    fun readCharacteristicValue(address: String, value: ByteArray) {
        // Goes to the last wrapper with the address, as findDevice returns; data for an unknown
        // address is dropped.
        findDevice(address)?.parsingData(address, value)
    }

    /**
     * Returns the first wrapper with the address, unlike findDevice, which returns the last.
     */
    fun getTargetDevice(address: String): BlePackagingDevice? {
        for (device in deviceList) {
            if (device.address == address) {
                return device
            }
        }
        return null
    }

    private fun connectDeviceList(bleDevice: BlePackagingDevice) {
        // Locks on the deviceList object itself. Connect types other than auto and memory connect
        // nothing.
        synchronized(deviceList) {
            LogUtil.i("TAG_CONNECT/", "connectDeviceList连接类型: $connectType")
            when (connectType) {
                AppConstant.ConnectType.AUTO_CONNECT_TYPE.type -> { /// 自动连接
                    autoConnectDevice(bleDevice)
                }
                AppConstant.ConnectType.MEMORY_CONNECT_TYPE.type -> { /// 记忆连接
                    memoryConnectDevice(bleDevice)
                }
            }
        }
    }

    private fun autoConnectDevice(bleDevice: BlePackagingDevice) {
        LogUtil.i("TAG_CONNECT/", "autoConnectDevice:自动连接")
        // A result of -1 from idFromAddress is treated as no stored id, so the lamp is not
        // auto-connected. Otherwise the id is recorded through addConnectID before the connect.
        val deviceId = bleDevice.address.idFromAddress()
        LogUtil.i(
            "TAG_CONNECT/",
            "数据库中存在且可以自动连接:${(deviceId != -1L && !isIdInBlackList(bleDevice.address))}"
        )
        if (deviceId != -1L && !isIdInBlackList(bleDevice.address)) {
            addConnectID(deviceId)
            doConnect(bleDevice)
        }
    }

    private fun memoryConnectDevice(device: BlePackagingDevice) {
        LogUtil.i("TAG_CONNECT/", "memoryConnectDevice:记忆连接")
        // Connects only lamps whose address is in the stored connect list. This path neither
        // checks blackDeviceList nor calls addConnectID, and the local name shadows the deviceList
        // field.
        val deviceList = connectDeviceIdList
        if (deviceList.contains(device.address)) {
            LogUtil.i("TAG_CONNECT/", "memoryConnectDevice:记忆连接，连接设备")
            doConnect(device)
        }
    }

    /**
     * 更新 搜索列表
     */
    private fun updateDeviceList() {
        // Replaces the search snapshot with the buffer as it stands before the timer prunes it.
        searchDeviceList.clear()
        searchDeviceList.addAll(bufferDeviceList)
    }

    /**
     * 已连接的设备列表
     */
    private fun connectedDeviceList(): List<BlePackagingDevice> {
        // Fresh list of connected wrappers; dealWithScanResult compares its size with
        // MAX_CONNECT_COUNT.
        val devices: MutableList<BlePackagingDevice> = mutableListOf()
        val array = deviceList.filter { device ->
            device.state == BleConnectState.DEVICE_STATE_CONNECTED.state
        }
        for (device in array) {
            devices.add(device)
        }
        return devices
    }

    /**
     * 定时刷新设备在线状态：
     * 每次把缓冲列表同步到搜索列表，并移除缓冲列表中的非广播设备，
     * 第 4 次时清空整个缓冲列表
     */
    fun startTimer() {
        // Cancelling first means repeated calls leave only the newest task in timerTask.
        endTimer()
        timerTask = scheduleDelayCycle(
            LPBleHelper.delayExecuteDeviceOnlineTimer(),
            LPBleHelper.delayExecuteDeviceOnlinePeriod()
        ) { task ->
            if (timerTask == null) {
                // If the first callback runs before scheduleDelayCycle has returned its handle,
                // the task passed in is kept so endTimer can still cancel it.
                timerTask = task
            }
            // The work runs on the main thread. bufferDevices is the same list object as
            // bufferDeviceList, not a copy.
            handler.post {
                val bufferDevices = bufferDeviceList
                // Both lists empty: broadcast a refresh once, then stay quiet until something is
                // buffered again. The tick counter does not advance here.
                if (bufferDevices.isEmpty() && searchDeviceList.isEmpty()) {
                    if (isPostEmptyMessage) return@post
                    isPostEmptyMessage = true
                    Log.i("bug 扫描蓝牙逻辑", "1 startTimer: 发生蓝牙状态刷新广播")
                    sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
                    return@post
                }
                isPostEmptyMessage = false
                // Trace with no broadcast lamp scanned in between. Ticks 1 to 3 copy the buffer
                // into the search list and then drop its non-broadcast entries, so such a lamp
                // shows as searched for one tick unless it is seen again. Tick 4 copies the
                // buffer, clears it completely and sets the counter back to 0. A broadcast scan
                // between ticks resets the counter and so delays the clear.
                g01OnlineCount++
                updateDeviceList()
                if (g01OnlineCount == 4) {
                    bufferDevices.clear()
                    Log.i("bug 扫描蓝牙逻辑", "bufferDeviceList.clear()")
                } else {
                    val connectableDevices = mutableListOf<BlePackagingDevice>()
                    for (device in bufferDevices) {
                        if (!LPHelper.isBroadcastDevice(device.bleDevice.bleName)) {
                            connectableDevices.add(device)
                        }
                    }
                    bufferDeviceList.removeAll(connectableDevices)
                }
                sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
                // The reset happens after the broadcast, so the next cycle counts from 1 again.
                if (g01OnlineCount == 4) {
                    g01OnlineCount = 0
                }
            }
        }
    }

    /**
     * Any state other than disconnected counts as online, judged on the last wrapper with the
     * address; an unknown address is offline.
     */
    fun deviceIsOnline(address: String): Boolean {
        val device: BlePackagingDevice? = findDevice(address)
        return device != null && device.state != BleConnectState.DEVICE_STATE_DISCONNECTED.state
    }

    /**
     * 取消连接
     */
    fun cancelConnect(address: String) {
        // Only asks the library to disconnect. The wrapper's state changes later, if at all,
        // through the connect callback.
        val device = findDevice(address)
        if (device != null) {
            ble.disconnect(device.bleDevice)
        }
    }

    fun addConnectID(connectID: Long) {
        // For the given id, every id from deviceIDArrayFor is first removed from the stored
        // connect list and then added back. The stored list is then narrowed to addresses that are
        // connected now and reversed, and every entry from index MAX_CONNECT_COUNT on is
        // disconnected and removed from the stored list.
        connectID.run {
            deviceIDArrayFor(this).forEach {
                settingRemoveConnectID(it)
            }
            deviceIDArrayFor(this).forEach {
                Log.i("bug 连接蓝牙逻辑", "添加记忆连接的设备")
                settingAddConnectID(it)
            }
            val devices = connectDeviceIdList
            val connectedDevices = getConnectedDeviceArray()
            val limitArray = mutableListOf<String>()
            devices.forEach { deviceId ->
                val device = connectedDevices.firstOrNull { it.address == deviceId }
                if (device != null) {
                    limitArray.add(device.address)
                }
            }
            limitArray.reverse()
            // Example with MAX_CONNECT_COUNT 6 and eight connected addresses a..h in stored order.
            // Reversed they are h..a, so indexes 6 and 7 hold b and a, and those two are
            // disconnected and dropped. Stored addresses that are not connected now are never
            // dropped here.
            val overflowValue = limitArray.filterIndexed { index, _ -> index >= AppConstant.MAX_CONNECT_COUNT } /// 超过6台灯的上限
            overflowValue.forEach {
                cancelConnect(it)
                settingRemoveConnectID(it)
            }
        }
    }

    /**
     * 获取控制的灯列表
     */
    private val currentDeviceList: MutableList<BlePackagingDevice>
        get() {

            // Rebuilt on every read. If the current group has members, every deviceList wrapper
            // whose address matches a member is added, in deviceList order rather than group
            // order. Wrappers matching curElkDevice are added after that block. With nothing
            // selected the list is empty, and the per-device command loops send nothing.
            val currentControlDeviceList = mutableListOf<BlePackagingDevice>()

            curELKDeviceGroup?.apply { /// 当前组内的设备
                val deviceList = this.devices
                if (deviceList.size > 0) {
                    BleTDManager.deviceList.forEach { device ->
                        deviceList.forEach {
                            if (device.address == it.addressId) {/// 连接的蓝牙地址和设备地址一致才添加
                                currentControlDeviceList.add(device)
                            }
                        }
                    }
                    return@apply
                }
            }
            curElkDevice?.apply { /// 当前选中的设备
                BleTDManager.deviceList.filter { it.address == addressId }.forEach {
                    currentControlDeviceList.add(it)
                }
            }
            return currentControlDeviceList
        }

    fun endTimer() {
        // Reads the field once so the cancel and the reset act on the same task; does nothing when
        // no timer is running.
        val task = timerTask
        if (task != null) {
            task.cancel()
            timerTask = null
        }
    }

    fun onDestroy() {
        endTimer()
        // Drops every pending post before the library is released, including delayed open calls,
        // the delayed monochrome and any timer work not yet run.
        handler.removeCallbacksAndMessages(null)
        ble.released()
    }
    /**************************************************** 控制方法 *****************************************************************

     ----------------------------------------------------------------------------------------------------------------------------------

     **************************************************** 控制方法 *****************************************************************/

    /**
     * DIY功能 设置
     */
    fun setDIYFunction(value: Int, actionType: Int) {
        // Broadcast lamps get the bulb broadcast command and no per-device send.
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setDIYFunction(value, actionType)
            return
        }
        for (device in currentDeviceList) {
            device.sendDIYFunction(value, actionType)
        }
    }

    /**
     * 亮度
     */
    fun setBrightness(
        brightness: Int,
        type: ELKLampType = ELKLampType.ALL
    ) {
        // Routing order: broadcast lamp first, then two-broadcast lamp, otherwise every controlled
        // wrapper with the lamp type.
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setBrightness(brightness)
            return
        }
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.brightness(brightness)
        } else {
            for (device in currentDeviceList) {
                device.brightness(brightness, type)
            }
        }
    }

    /**
     * RGB 设置亮度
     */
    fun setRGBBrightness(brightness: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setRGBBrightness(brightness)
        }
    }

    fun setWhiteBrightness(brightness: Int) {
        // Here the two-broadcast check runs before the broadcast check, so a lamp for which both
        // are true gets the two-broadcast command. setBrightness, which checks broadcast first,
        // would send it the bulb command instead. Lamps that are only broadcast get nothing.
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.setWhiteBrightness(brightness)
        } else {
            if (currentIsBroadcast()) return
            for (device in currentDeviceList) {
                device.setWhiteBrightness(brightness)
            }
        }
    }

    fun setYellowBrightness(brightness: Int) {
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.setYellowBrightness(brightness)
        } else {
            if (currentIsBroadcast()) return
            for (device in currentDeviceList) {
                device.setYellowBrightness(brightness)
            }
        }
    }

    fun setWhiteAndYellowBrightness(brightness: Int, isCarCw: Boolean = false) {
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.setWhiteAndYellowBrightness(brightness)
        } else {
            if (currentIsBroadcast()) return
            for (device in currentDeviceList) {
                device.setWhiteAndYellowBrightness(brightness)
            }
        }
    }

    /**
     * 速度
     */
    fun setSpeed(speed: Int) {
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setSpeed(speed)
            return
        }
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.speed(speed)
        } else {
            for (device in currentDeviceList) {
                device.speed(speed)
            }
        }
    }

    /**
     * 设置 单色还是彩色
     */
    fun setRGBMode(mode: ELKRGBMode) {
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setRGBMode(mode)
            return
        }
        for (device in currentDeviceList) {
            device.rgbMode(mode)
        }
    }

    /**
     * 幻彩 模式 - 单色（单色、双色、三色、四色）
     */
    fun setSymphonyMode(mode: Int) {
        // No broadcast check: the command goes to every controlled wrapper whatever the lamp kind.
        // setWorkMode and setOffTime behave the same way.
        for (device in currentDeviceList) {
            device.setSymphonyMode(mode)
        }
    }

    /**
     * 设置 工作方式
     */
    fun setWorkMode(mode: Int) {
        for (device in currentDeviceList) {
            device.setWorkMode(mode)
        }
    }

    /**
     * 设置 关闭时间
     */
    fun setOffTime(second: Int) {
        for (device in currentDeviceList) {
            device.setOffTime(second)
        }
    }

    /**
     * 设置 DIY 情景
     */
    fun setSceneDIY(scene: LEDSceneDIY) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setSceneDIY(scene)
        }
    }

    /**
     * 设置 预览 七彩灯效DIY
     */
    fun setPreviewColorfulDIY(
        brightness: Int,
        speed: Int,
        modeIndex: Int,
        colorArray: List<String>
    ) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            // The first argument, 0 here and 1 in setSaveColorfulDIY, is the only difference
            // between preview and save.
            device.setColorfulDIY(0, brightness, speed, modeIndex, colorArray)
        }
    }

    /**
     * 设置 保存 七彩灯效DIY
     */
    fun setSaveColorfulDIY(
        brightness: Int,
        speed: Int,
        modeIndex: Int,
        colorArray: List<String>
    ) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setColorfulDIY(1, brightness, speed, modeIndex, colorArray)
        }
    }

    /**
     * 获取 DIY 情景
     */
    fun getSceneDIY() {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.getSceneDIY()
        }
    }

    /**
     * 设置七彩预设模式
     */
    fun setSymphonyScene(mode: ELKSymphonyScene) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setSymphonyScene(mode)
        }
    }

    /**
     * 设置情景
     */
    fun setScene(mode: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setScene(mode)
        }
    }

    /**
     * 设置火焰灯情景
     */
    fun setFiresLampScene(mode: Int) {
        if (currentIsBroadcast()) return
        // Iterates over a copy of the list that the getter has just built.
        val deviceList = currentDeviceList.toMutableList()
        for (device in deviceList) {
            device.setFiresLampScene(mode)
        }
    }

    /**
     * 双色灯光效
     */
    fun setTwoSceneMode(mode: Int) {
        // Lamps that are not two-broadcast receive nothing.
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.scenes(mode)
        }
    }

    /**
     * 暖冷
     */
    fun warmCold(warmBrightness: Int, coldBrightness: Int, isCarCw: Boolean = false) {
        // Same three-way routing as setBrightness.
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setWarmAndCold(warmBrightness, coldBrightness)
            return
        }
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.warmCold(warmBrightness, coldBrightness)
        } else {
            for (device in currentDeviceList) {
                device.warmCold(warmBrightness, coldBrightness)
            }
        }
    }

    fun setStairWarmCold(warmBrightness: Int, coldBrightness: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setStairWarmCold(warmBrightness, coldBrightness)
        }
    }

    fun setMonochrome(value: Int) {
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setMonochrome(value)
            return
        }
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.monochrome(value)
        } else {
            for (device in currentDeviceList) {
                device.monochrome(value)
            }
        }
    }

    /**
     * 双色灯两线模式
     */
    fun way2Mode(mode: ELKWay2Mode) {
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.way2Mode(mode)
        } else {
            if (currentIsBroadcast()) return
            for (device in currentDeviceList) {
                device.way2Mode(mode)
            }
        }
    }

    /**
     * 双色灯两线模式 - 幻彩灯
     */
    fun way2Mode(mode: ELKFeatureMode) {
        if (currentIsBroadcast()) return
        val deviceList = currentDeviceList
        // Each wrapper also receives its 0-based position in the control list, which follows
        // deviceList order.
        for ((index, device) in deviceList.toMutableList().withIndex()) {
            device.way2Mode(mode, index)
        }
    }

    /**
     * 双色灯一路控制模式
     */
    fun way1Mode(mode: ELKWay1Mode) {
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.way1Mode(mode)
        } else {
            if (currentIsBroadcast()) return
            for (device in currentDeviceList) {
                device.way1Mode(mode)
            }
        }
    }

    /**
     * 设置 CE模式
     */
    fun setCEMode(mode: ELKCEMode) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setCEMode(mode)
        }
    }

    /**
     * 开关
     */
    fun open(
        on: Boolean,
        type: ELKLampType? = ELKLampType.ALL,
        index: Int? = null,
        channel: Int? = index,
        endTime: Int? = null,
        delay: Int = 0
    ) {
        // A positive delay re-posts the call on the main handler without the delay, so it runs
        // once later unless onDestroy cancels it first. channel defaults to index, so passing
        // index or endTime switches to the per-channel fish-tank frame. open(true, index = 1)
        // sends sub-command 0x32 with 1, 1, 0, and endTime alone sends channel 2. That path skips
        // the lamp-type routing, but sendCustom still returns early for broadcast lamps.
        if (delay > 0) {
            handler.postDelayed({ open(on, type, index, channel, endTime) }, delay.toLong())
            return
        }
        // 鱼缸灯按路开关：[开关, 路(2 为两路), 结束时间]
        if (channel != null || endTime != null) return sendCustom(0x32, on.toInt(), channel ?: 2, endTime ?: 0)
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.open(on)
            return
        }
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.open(on)
        } else {
            // Two-line point-light lamps use their own switch command and ignore type.
            if (isSupportTwoLinePointLight(currentOriginalName())) {
                for (device in currentDeviceList) {
                    device.setTLPOpen(on)
                }
            } else {
                for (device in currentDeviceList) {
                    device.open(on, type ?: ELKLampType.ALL)
                }
            }
        }
    }

    /**
     * RGB开关
     */
    fun rgbOpen(open: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.rgbOpen(open)
        }
    }

    /**
     * 黄温开关
     */
    fun yellowOpen(open: Boolean) {
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.yellowOpen(open)
        } else {
            if (currentIsBroadcast()) return
            for (device in currentDeviceList) {
                device.yellowOpen(open)
            }
        }
    }

    /**
     * 白光开关
     */
    fun whiteOpen(open: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.whiteOpen(open)
        }
    }

    /**
     * 双极开关
     */
    fun whiteAndYellowOpen(open: Boolean) {
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.whiteAndYellowOpen(open)
        } else {
            if (currentIsBroadcast()) return
            for (device in currentDeviceList) {
                device.whiteAndYellowOpen(open)
            }
        }
    }

    /**
     * 电视点控开关
     */
    fun tvOpen(open: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.tvOpen(open)
        }
    }

    /**
     * 设置 电视点数
     */
    fun setTvPoints(isOpen: Boolean, backGround: Boolean, pointArray: List<Int>) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTvPoint(isOpen, backGround, pointArray)
        }
    }

    /**
     * 预热功能
     */
    fun warm(value: Int) {
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.warm(value)
        } else {
            if (currentIsBroadcast()) return
            for (device in currentDeviceList) {
                device.warm(value)
            }
        }
    }

    /**
     * 彩灯 设置 颜色
     */
    fun setRGBColor(
        red: Int,
        green: Int,
        blue: Int,
        type: ELKPaletteType = ELKPaletteType.RGB
    ) {
        // type reaches only the per-device path; the bulb broadcast takes just the three channels.
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setRGBColor(red, green, blue)
            return
        }
        for (device in currentDeviceList) {
            device.sendRGBColor(red, green, blue, type)
        }
    }

    /**
     * 彩色灯 设置 colorfulLight Section
     */
    fun setRGBColorForAudio(r: Int, g: Int, b: Int) {
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setRGBColorForAudio(r, g, b)
            return
        }
        for (device in currentDeviceList) {
            device.sendRGBColorForAudio(r, g, b)
        }
    }

    /**
     * 彩灯 设置 microphone Section
     */
    fun micRhythmMode(mode: ELKMicRhythmMode) {
        LogUtil.d("TAG_SEND/", "设置外麦律动模式")
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setMicRhythmMode(mode)
            return
        }
        for (device in currentDeviceList) {
            device.micRhythmMode(mode)
        }
    }

    /**
     * 彩灯 设置 microphone Section
     */
    fun sens(sens: Int) {
        LogUtil.d("TAG_SEND/", "设置外麦灵敏度")
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setSensitivity(sens)
            return
        }
        for (device in currentDeviceList) {
            device.sens(sens)
        }
    }

    fun lineOrder(line: List<Int>) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.lineOrder(line)
        }
    }

    fun lineOrder2(line: List<Int>) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.lineOrder2(line)
        }
    }

    /**
     * 人体感应
     */
    fun setHumanSensor(isOpen: Boolean, delay: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setHumanSensor(isOpen, delay)
        }
    }

    /**
     *【Music】律动模式
     */
    fun setMusicRhythmMode(mode: ELKMicRhythmMode) {
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setMusicRhythmMode(mode)
            return
        }
        for (device in currentDeviceList) {
            device.musicRhythmMode(mode)
        }
    }

    /**
     * 幻彩 麦克风律动模式
     */
    fun setSymphonyMicRhythmMode(mRhythmMode: ELKSymphonyMicRhythmMode) {
        LogUtil.d("TAG_SEND/", "设置幻彩麦克律动")
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.symphonyMicRhythmMode(mRhythmMode)
        }
    }

    /**
     * 幻彩 折叠颜色模式 开关
     */
    fun setSymphonyCollapseMode(isHalving: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.symphonyCollapseMode(isHalving)
        }
    }

    fun sendSyncCodeData(data: List<Int>) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.syncCode(data)
        }
    }

    /**
     * 架子鼓联动
     */
    fun setDrums(value: Int, rhythmModeIndex: Int, ignoreZero: Boolean = true) {
        // A zero value is dropped unless ignoreZero is false.
        if (value == 0) {
            if (ignoreZero) return
        }
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setDrums(value)
            return
        }
        for (device in currentDeviceList) {
            device.drums(value, rhythmModeIndex)
        }
    }

    fun setPointSetting(pointSetting: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.pointSetting(pointSetting)
        }
    }

    /**
     * 楼梯 灯珠数设置
     */
    fun setStairPoint(point: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setPoint(ELKPointType.STAIRS, point)
        }
    }

    /**
     *【Copper wire lamp】模式设置
     */
    fun setCopperWireMode(mode: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setCopperWireMode(mode)
        }
    }

    /**
     * 设置 多个 普通定时
     */
    fun setMultiTimingArray(timingArray: List<ELKTiming>, timerNum: Int) {
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setTimingArray(timingArray)
            return
        }
        for (device in currentDeviceList) {
            device.setMultiTimingArray(timingArray, timerNum)
        }
    }

    /**
     * 设置 工作定时
     */
    fun setWorkTiming(sHour: Int, sMinute: Int, eHour: Int, eMinute: Int, week: Int = 127) {
        // The default week value 127 has its low seven bits set.
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setWorkTiming(sHour, sMinute, eHour, eMinute, week)
        }
    }

    /**
     * 设置 单个 普通定时
     */
    fun setTimingArray(timingArray: List<ELKTiming>) {
        if (currentIsBroadcast()) {
            BulbSendCmdUtils.setTimingArray(timingArray)
            return
        }
        if (isTwoBroadcastDevice(currentOriginalName())) {
            TwoSendCmdUtils.deviceSetTimingArray(timingArray)
        } else {
            for (device in currentDeviceList) {
                device.setTimingArray(timingArray)
            }
        }
    }

    /**
     * 获取 多个 普通定时
     */
    fun getMultiTimingArray() {
        if (currentIsBroadcast()) return
        // Reads need a selected device; with only a group selected and curElkDevice null, nothing
        // is sent.
        if (curElkDevice == null) return
        for (device in currentDeviceList) {
            device.getMultiTimingArray()
        }
    }

    /**
     * 获取 单个 普通定时
     */
    fun getTimingArray() {
        if (currentIsBroadcast()) return
        if (curElkDevice == null) return
        for (device in currentDeviceList) {
            device.getTimingArray()
        }
    }

    /**
     * 获取 电视点数
     */
    fun getTvPoint() {
        if (currentIsBroadcast()) return
        if (curElkDevice == null) return
        for (device in currentDeviceList) {
            device.getTvPoint()
        }
    }

    /**
     * 获取 电视开关
     */
    fun getTvSwitch() {
        if (currentIsBroadcast()) return
        if (curElkDevice == null) return
        for (device in currentDeviceList) {
            device.getTvSwitch()
        }
    }

    /**
     * 同步数据
     */
    fun syncData() {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.syncData()
        }
    }

    /**
     *【Hive】配对主机
     */
    fun pairedHost() {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.pairedHost()
        }
    }

    /**
     *【Hive】锁定主机
     */
    fun lockHost() {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.lockHost()
        }
    }

    /**
     * 七彩灯样式10同步跳变
     */
    fun cslSynchronousJump(speed: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslAsynchronousJump(speed)
        }
    }

    /**
     * 七彩灯样式11异步慢闪（非同步七彩灯）
     */
    fun cslAsynchronousSlowFlash(changeValue: Int, durationValue: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslAsynchronousSlowFlash(changeValue, durationValue)
        }
    }

    /**
     * 七彩灯样式12同步七彩渐变闪烁
     */
    fun cslSynchronizedColorfulSlowFlash(changeValue: Int, durationValue: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslSynchronizedColorfulSlowFlash(changeValue, durationValue)
        }
    }

    /**
     * 七彩灯样式13同步七彩灯跳变
     */
    fun cslSynchronizedColorfulJump(speed: Int, selectedIndexArray: BooleanArray) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslSynchronizedColorfulJump(speed, selectedIndexArray)
        }
    }

    /**
     * 七彩灯样式14同步七彩灯闪烁
     */
    fun cslSynchronizedColorfulFlashing(brightValue: Int, darkValue: Int, selectedIndexArray: BooleanArray) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslSynchronizedColorfulFlashing(brightValue, darkValue, selectedIndexArray)
        }
    }

    /**
     * 七彩灯样式15同步七彩灯渐亮渐暗
     */
    fun cslSynchronizedColorfulFadingAndFading(changeValue: Int, durationValue: Int, selectedIndexArray: BooleanArray) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslSynchronizedColorfulFadingAndFading(changeValue, durationValue, selectedIndexArray)
        }
    }

    /**
     * 七彩灯样式16同步自动循环
     */
    fun cslAutomaticCycle(speed: Int, selectedIndexArray: BooleanArray) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslAutomaticCycle(speed, selectedIndexArray)
        }
    }

    /**
     * 七彩灯样式17同步跑马
     */
    fun cslWave(changeValue: Int, durationValue: Int, selectedIndexArray: BooleanArray) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslWave(changeValue, durationValue, selectedIndexArray)
        }
    }

    /**
     * 七彩灯样式18同步声闪单色
     */
    fun cslStrobeSingle(backgroundColorIndex: Int, singleColorIndex: Int, countValue: Int, intervalValue: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslStrobeSingle(backgroundColorIndex, singleColorIndex, countValue, intervalValue)
        }
    }

    /**
     * 七彩灯样式19同步声闪八色
     */
    fun cslStrobeEightColors(backgroundColorIndex: Int, selectedIndexArray: BooleanArray, countValue: Int, intervalValue: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslStrobeEightColors(backgroundColorIndex, selectedIndexArray, countValue, intervalValue)
        }
    }

    /**
     * 七彩灯 对闪
     */
    fun cslFlashAgainst(value: Int, speed: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslFlashAgainst(value, speed)
        }
    }

    /**
     * 七彩灯24同步样式自设
     */
    fun cslSetMultiColor(color1: Int, color2: Int, color3: Int, color4: Int, color5: Int, color6: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslSetMultiColor(color1, color2, color3, color4, color5, color6)
        }
    }

    /**
     * 七彩灯25同步跑马
     */
    fun cslMoveColor(clockWise: Boolean, interval: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.cslMoveColor(clockWise, interval)
        }
    }

    /**
     * 七彩灯样式7-9
     */
    fun clEffect(value: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clEffect(value)
        }
    }

    /**
     * 七彩灯样式0-5
     */
    fun clAnimationEffect(value: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clAnimationEffect(value)
        }
    }

    /**
     * 七彩灯样式 0-5
     */
    fun clAnimationEffect(value: ELKMoveType) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clAnimationEffect(value)
        }
    }

    /**
     * 动画效果与移动方式（效果 255 为只改移动方式）
     */
    fun clAnimationEffect(value: Int, moveType: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clAnimationEffect(value, moveType)
        }
    }

    /**
     * Passes the enum's value to the Int overload.
     */
    fun clAnimationEffect(value: Int, moveType: ELKMoveType) = clAnimationEffect(value, moveType.value)

    /**
     * 七彩灯样式 单张图片
     */
    fun clStaticImage(imgPixels: IntArray, type: CLStaticImageType) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clStaticImage(imgPixels, type)
        }
    }

    /**
     * 七彩灯样式 多张图片
     */
    fun clDynamicImage(context: Context, imgPixels: List<IntArray>, type: CLDynamicImageType, delayList: IntArray? = null) {
        // For a DIY image the open dialogs are dismissed whenever no device will receive the data:
        // here for broadcast lamps, and below when the control list is empty.
        if (currentIsBroadcast()) {
            if (type == CLDynamicImageType.DIY) {
                DialogUtils.dismissAll()
            }
            return
        }
        val deviceList = currentDeviceList
        for (device in deviceList) {
            device.clDynamicImage(context, imgPixels, type, delayList)
        }
        if (deviceList.isEmpty()) {
            if (type == CLDynamicImageType.DIY) {
                DialogUtils.dismissAll()
            }
        }
    }

    /**
     * 七彩灯样式 多张图片
     */
    fun clDynamicImage(context: Context, imgPixels: List<IntArray>, type: CLDynamicImageType, delayList: IntArray? = null, complete: () -> Unit) {
        if (currentIsBroadcast()) {
            if (type == CLDynamicImageType.DIY) {
                DialogUtils.dismissAll()
            }
            return
        }
        val deviceList = currentDeviceList
        for (device in deviceList) {
            // complete is handed to every wrapper, so it may run once per device; with no devices
            // it is not called.
            device.clDynamicImage(context, imgPixels, type, delayList, false, 0, 0, 0, complete)
        }
        if (deviceList.isEmpty()) {
            if (type == CLDynamicImageType.DIY) {
                DialogUtils.dismissAll()
            }
        }
    }

    /**
     * 七彩灯样式31 点频律动/段频律动
     */
    fun clRhythmData(type: Int, value: Int, smoothness: Boolean, listData: ByteArray) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clRhythmData(type, value, smoothness, listData)
        }
    }

    /**
     * 彩灯 七彩灯样式 多点 颜色
     */
    fun clMorePointColor(listData: MutableList<IntArray>) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clMorePointColor(listData)
        }
    }

    /**
     * 七彩灯样式 清空
     */
    fun clClear() {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clClear()
        }
    }

    fun clTextColor(r: Int, g: Int, b: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clTextColor(r, g, b)
        }
    }

    fun clTextColorSwitch(isOpen: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clTextColorSwitch(isOpen)
        }
    }

    fun clTextBackgroundColor(r: Int, g: Int, b: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clTextBackgroundColor(r, g, b)
        }
    }

    fun clTextBackgroundColorSwitch(isOpen: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clTextBackgroundColorSwitch(isOpen)
        }
    }

    fun clRhythmDirection(direction: CurtainLampRhythmDirection) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clRhythmDirection(direction)
        }
    }

    fun clRhythmWhetherFold(isFold: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clRhythmWhetherFold(isFold)
        }
    }

    fun clModeStyle(style: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clModeStyle(style)
        }
    }

    fun clMirrorImage(isOpen: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.clMirrorImage(isOpen)
        }
    }

    /**
     * CLLS 成组
     */
    fun cllsSendGroup() {
        // The same random group value goes to every member, each with a 1-based position, so three
        // members get positions 1, 2 and 3.
        getCurGroupDeviceList().let {
            val random = Random()
            var value = random.nextInt()
            // The draw is repeated while it gives 0 or 150; negative values are kept.
            while (value == 0 || value == 150) {
                value = random.nextInt()
            }
            for ((index, device) in it.withIndex()) {
                device.clGroup(index + 1, value)
            }
        }
    }

    /**
     * CLLS 联动-多灯静态
     */
    fun cllsSendStaticImage(context: Context, linkedPosition: Int, imageData: List<IntArray>, type: CLDynamicImageType) {
        if (currentIsBroadcast()) return
        getCurGroupDeviceList().let {
            for ((index, device) in it.withIndex()) {
                // true marks a linked send. Each wrapper also gets linkedPosition, its 0-based
                // index and the group size.
                device.clDynamicImage(context, imageData, type, null, true, linkedPosition, index, it.size)
            }
        }
    }

    /**
     * CLLS 联动-多灯静态
     */
    fun cllsSendStaticImage(context: Context, linkedPosition: Int, imageData: List<IntArray>, type: CLDynamicImageType, complete: () -> Unit) {
        if (currentIsBroadcast()) return
        val currentDeviceList = getCurGroupDeviceList()
        // complete runs once, on whichever device callback brings the counter to zero, on that
        // callback's thread. With an empty group, or for a broadcast lamp, it never runs.
        val remaining = AtomicInteger(currentDeviceList.size)
        currentDeviceList.let {
            for ((index, device) in it.withIndex()) {
                device.clDynamicImage(context, imageData, type, null, true, linkedPosition, index, it.size) {
                    if (remaining.decrementAndGet() == 0) complete()
                }
            }
        }
    }

    /**
     * CLLS 联动-多灯动态
     */
    fun cllsSendDynamicImage(context: Context, linkedPosition: Int, imageDataList: List<List<IntArray>>, type: CLDynamicImageType, delayList: IntArray? = null) {
        if (currentIsBroadcast()) return
        getCurGroupDeviceList().let {
            for ((index, device) in it.withIndex()) {
                // imageDataList needs at least one entry per group member, indexed by position;
                // fewer entries throw IndexOutOfBoundsException.
                device.clDynamicImage(context, imageDataList[index], type, delayList, true, linkedPosition, index, it.size)
            }
        }
    }

    /**
     * CLLS 联动-多灯多点
     */
    fun cllsMorePointColor(listData: MutableList<MutableList<IntArray>>) {
        if (currentIsBroadcast()) return
        getCurGroupDeviceList().let {
            for ((index, device) in it.withIndex()) {
                // listData needs one entry per group member, in group order; fewer entries throw
                // IndexOutOfBoundsException.
                device.clMorePointColor(listData[index])
            }
        }
    }

    /**
     * 缓存的群组设备与当前群组顺序一致且在线时直接使用，否则按群组顺序重建
     */
    private fun getCurGroupDeviceList(): MutableList<BlePackagingDevice> {
        // isMatched starts true only when a group is selected and currentIsOnline is true. The
        // cached list is reused only when it is non-empty, matches the group in size and holds the
        // group member's address at every index. Example: cache [A, B] with group [A, B] online is
        // reused, while group [B, A] or an offline lamp forces a rebuild.
        val currentDeviceList = CllsHelper.instance.curGroupDeviceList
        val elkDeviceGroup = curELKDeviceGroup
        var isMatched = false
        if (elkDeviceGroup != null && currentIsOnline()) {
            isMatched = true
        }
        var isReusable = false
        if (currentDeviceList.isNotEmpty() && elkDeviceGroup != null) {
            if (currentDeviceList.size == elkDeviceGroup.devices.size) {
                // A mismatch at any index clears isMatched, which makes the cache unusable.
                currentDeviceList.forEachIndexed { index, bleDevice ->
                    val elkDevice = elkDeviceGroup.devices[index]
                    if (bleDevice.address != elkDevice.addressId) {
                        isMatched = false
                    }
                }
                isReusable = isMatched
            }
        }
        // The rebuild follows group order and adds one entry per matching wrapper. Members that
        // were never scanned are left out, so the positions of later members shift down.
        if (!isReusable) {
            CllsHelper.instance.curGroupDeviceList.clear()
            val deviceGroup = curELKDeviceGroup
            if (deviceGroup != null) {
                val groupDevices = deviceGroup.devices
                if (groupDevices.size > 0) {
                    groupDevices.forEach { elkDevice ->
                        Log.i("带有顺序的群组列表", "寻找设备 列表存储的设备: ${elkDevice.addressId}")
                        BleTDManager.deviceList.forEach { device ->
                            Log.i("带有顺序的群组列表", "寻找设备 当前在线设备: ${device.address}")
                            if (device.address == elkDevice.addressId) {/// 连接的蓝牙地址和设备地址一致才添加
                                CllsHelper.instance.curGroupDeviceList.add(device)
                            }
                        }
                    }
                }
            }
        }
        // Returns CllsHelper's list object itself, not a copy; the next rebuild clears and refills
        // that same object.
        return CllsHelper.instance.curGroupDeviceList
    }
    /**************************************************** 两线点控灯控制方法 *****************************************************************

     ----------------------------------------------------------------------------------------------------------------------------------

     **************************************************** 两线点控控制方法 *****************************************************************/

    /**
     * 设置两线点控 颜色 和 亮度
     */
    fun setTLPRGBColorWithBrightness(r: Int, g: Int, b: Int, brightness: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPRGBColor(r, g, b, brightness)
        }
    }

    /**
     * 设置两线点控 亮度
     */
    fun setTLPBrightness(brightness: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPBrightness(brightness)
        }
    }

    /**
     * 设置两线点控 速度
     */
    fun setTLPSpeed(speed: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPSpeed(speed)
        }
    }

    /**
     * 设置两线点控 开关
     */
    fun setTLPOpen(open: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPOpen(open)
        }
    }

    /**
     * 设置两线点控 蓝牙配置
     */
    fun setTLPBleSetting(state: Boolean, value: Int, broadcastTime: Int) {
        // On, it sends 1 with value and broadcastTime; off, it sends 0 with 0xFF in both other
        // fields.
        val deviceList = currentDeviceList
        if (currentIsBroadcast()) return
        if (state) {
            for (device in deviceList) {
                device.setTLPBleSetting(1, value, broadcastTime)
            }
        } else {
            for (device in deviceList) {
                device.setTLPBleSetting(0, 0xFF, 0xFF)
            }
        }
    }

    /**
     * 设置两线点控 麦克风开关
     */
    fun setMicOpen(open: Boolean) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setMicOpen(open)
        }
    }

    /**
     * 设置 YP07 内部效果
     */
    fun setTLPInternalEffect(effect: ELKEffect) {
        // The effect index is sent 1-based. Each negative field is sent as 0xff, so density -1
        // becomes 0xff and density 3 stays 3.
        val index = effect.internalIndex + 1
        val density = if (effect.density < 0) 0xff else effect.density
        val direction = if (effect.direction < 0) 0xff else effect.direction
        val brightness = if (effect.brightness < 0) 0xff else effect.brightness
        val speed = if (effect.speed < 0) 0xff else effect.speed
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPInternalEffect(index, density, direction, brightness, speed)
        }
    }

    /**
     * 设置 YP07 diy效果
     */
    fun setTLPDiyEffect(effect: ELKEffect) {
        // The mode index is sent 1-based, and interval is always 0xff.
        val index = effect.modeIndex + 1
        val density = if (effect.density < 0) 0xff else effect.density
        val direction = if (effect.direction < 0) 0xff else effect.direction
        val interval = 0xff
        val speed = if (effect.speed < 0) 0xff else effect.speed
        val colorArray = mutableListOf<Int>()
        // Each colour is combined with its brightness percentage as a 0..1 factor, so 50 becomes
        // 0.5. brightnessArray needs at least as many entries as colorArray. All of this runs
        // before the broadcast check.
        effect.colorArray.forEachIndexed { index, color ->
            val brightness = (effect.brightnessArray[index]).toFloat() / 100f
            colorArray.add(ColorUtils.newColor(brightness, color.toInt()))
        }
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPDiyEffect(index, density, direction, interval, speed, colorArray)
        }
    }

    /**
     * 设置两线点控 手机麦克
     */
    fun setTLPPhoneMic(isOpen: Boolean, sound: Int, brightness: Int, value: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPPhoneMic(isOpen, sound, brightness, value)
        }
    }

    /**
     * 设置两线点控 外麦律动
     */
    fun setTLPRhythm(isOpen: Boolean, mic: Int, value: Int, color: Int, brightness: Int, r: Int, g: Int, b: Int) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPRhythm(isOpen, mic, value, color, brightness, r, g, b)
        }
    }

    /**
     * 设置两线点控 效果轮播
     */
    fun setTLPEffectCarousel(isOpen: Boolean, effectCarouselList: MutableList<ELKEffectCarousel>) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPEffectCarousel(isOpen, effectCarouselList)
        }
    }

    /**
     * 停止轮播轮询
     */
    fun stopTLPEffectCarousel() {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.stopTLPEffectCarousel()
        }
    }

    /**
     * 设置 两线点控定时
     */
    fun setTLPMultiTimingArray(timingList: List<LEDTiming>) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.setTLPMultiTimingArray(timingList)
        }
    }

    /**
     * Sends the read to the first controlled wrapper only and returns true. Returns false for a
     * broadcast lamp, when no device is selected, or when the list is empty.
     */
    fun getTLPMultiTimingArray(): Boolean {
        if (currentIsBroadcast()) return false
        if (curElkDevice == null) return false
        for (device in currentDeviceList) {
            device.getTLPMultiTimingArray()
            return true
        }
        return false
    }

    fun syncTLPData() {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.syncTLPData()
        }
    }

    /**************************************************** 其他灯型控制方法 *****************************************************************

     自定义指令 7E len 0A 子指令 参数… EF，子指令：
     01 LampAS 文字边框开关  02 LampAS 律动模式  03 喇叭设置  04 单色流水  05 单色爆闪  06 保护码  07 电机位置  08 电机连续位置
     09 恢复出厂  0A 通知开关  0B 鱼缸通知开关  0C 鱼缸同步  0D 鱼缸线序  0E 鱼缸亮度  0F 鱼缸速度  10 鱼缸模式  11 鱼缸收藏轮播
     12 鱼缸定时  13 鱼缸单路颜色  14 鱼缸两路颜色  15 SLYGD 亮度  16 SLYGD 冷光  17 SLYGD 线序  18 SLYGD 模式  19 SLYGD 速度
     1A 引擎组识别通知  1B 引擎流水色  1C 引擎回流色  1D 引擎主辅点色  1E 引擎启动效果开关  1F 引擎组识别  20 引擎组识别编号
     21 闪烁  22 天空冷暖  23 RGBW  24 流水模式  25 流水开关  26 光感  27 收藏模式轮播  28 双路车灯设置亮度  29 双路车灯设置速度
     2A 双路车灯当前灯  2B 双路车灯动画  2C 双路车灯选色  2D 双路车灯选模式  2E 二合一音乐灵敏度  2F LampAS 文字边框图  30 LampAS 图片
     31 OD31 场景 DIY 结束

     *******************************************************************************************************************************/

    private fun sendCustom(sub: Int, vararg values: Int) {
        // Every custom frame goes through here, so broadcast lamps receive none of the
        // sub-commands and an empty control list sends nothing. The values are spread into the
        // device call unchanged.
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.sendCustom(sub, *values)
        }
    }

    /**
     * Maps flags to the 1 or 0 values used in the frames.
     */
    private fun Boolean.toInt() = if (this) 1 else 0

    /** 同步后读取：带麦灯的麦克风开关 */
    var micOpen: Boolean = false
        /**
         * JvmName renames the accessors because the generated JVM setter would clash with the
         * setMicOpen(Boolean) function. The field holds the last value set here, not a value read
         * from the lamp, and every set also sends the command.
         */
        @JvmName("micOpenValue") get
        @JvmName("micOpenValue") set(value) {
            field = value
            setMicOpen(value)
        }

    /** 紫铜线模式（属性写法） */
    var copperWireMode: Int = 0
        /**
         * Renamed for the same clash, with setCopperWireMode(Int); setting the property also sends
         * the mode.
         */
        @JvmName("copperWireModeValue") get
        @JvmName("copperWireModeValue") set(value) {
            field = value
            setCopperWireMode(value)
        }

    /** 读取场景 DIY（属性写法） */
    val sceneDIY: Unit
        /**
         * Every read of this property sends a DIY-scene query through getSceneDIY. The getter is
         * renamed because a getSceneDIY() function already exists.
         */
        @JvmName("readSceneDIY") get() = getSceneDIY()

    /** 当前灯已连接时才可恢复出厂 */
    val deviceCanShowRestoreFactory: Boolean
        get() = currentDeviceList.any { it.state == BleConnectState.DEVICE_STATE_CONNECTED.state }

    fun clLampasTextFrameSwitch(isOpen: Boolean) = sendCustom(0x01, isOpen.toInt())

    fun lampasRhythmMode(page: Int, mode: Int) = sendCustom(0x02, page, mode)

    fun sendAudioSetting(type: Int, value: Int) = sendCustom(0x03, type, value)

    fun sendMonoFlow(r: Int, g: Int, b: Int, brightness: Int, speed: Int) = sendCustom(0x04, r, g, b, brightness, speed)

    fun sendMonoStrobe(r: Int, g: Int, b: Int, brightness: Int, speed: Int) = sendCustom(0x05, r, g, b, brightness, speed)

    /**
     * The code values follow sub-command 0x06 as they are; an empty list sends the bare
     * sub-command.
     */
    fun sendProtectCodeData(code: List<Int>) = sendCustom(0x06, *code.toIntArray())

    fun setPosition(position: Int) = sendCustom(0x07, position)

    fun setPositionMany(position: Int) = sendCustom(0x08, position)

    /**
     * Sub-command with no parameters.
     */
    fun sendRestoreFactory() = sendCustom(0x09)

    fun notifyEnable(enable: Boolean) = sendCustom(0x0A, enable.toInt())

    fun notifyEnableForFT(enable: Boolean) = sendCustom(0x0B, enable.toInt())

    fun syncFTData() {
        val calendar = java.util.Calendar.getInstance()
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 sends 0..6 with Sunday
        // as 0. The hour is on the 24-hour clock.
        sendCustom(0x0C, calendar.get(java.util.Calendar.HOUR_OF_DAY), calendar.get(java.util.Calendar.MINUTE),
            calendar.get(java.util.Calendar.SECOND), calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1)
    }

    /**
     * The channel is appended after the line order, so line [1, 2, 3] on channel 2 sends 1, 2, 3,
     * 2.
     */
    fun ftLineOrder(line: List<Int>, channel: Int) = sendCustom(0x0D, *(line + channel).toIntArray())

    fun setFTBrightness(brightness: Int, channel: Int) = sendCustom(0x0E, brightness, channel)

    fun setFTSpeed(speed: Int, channel: Int) = sendCustom(0x0F, speed, channel)

    fun setFTMode(mode1: Int, brightness1: Int, speed1: Int, mode2: Int, brightness2: Int, speed2: Int, channel: Int) =
        sendCustom(0x10, mode1, brightness1, speed1, mode2, brightness2, speed2, channel)

    /** 收藏轮播：[个数, 每个 (类型, 模式1, 亮度1, 速度1, 开关1, 模式2, 亮度2, 速度2, 开关2)…] */
    fun setFTEffectCarousel(carouselList: List<ELKFishTankCarousel>) = sendCustom(0x11, carouselList.size, *carouselList.flatMap {
        // Each entry adds nine values after the count, so two entries send 1 + 18 = 19 values.
        listOf(it.type, it.mode1, it.brightness1, it.speed1, it.toggle1.toInt(), it.mode2, it.brightness2, it.speed2, it.toggle2.toInt())
    }.toIntArray())

    /** 鱼缸定时：[段数, 每段 (类型, 时, 分, 星期|启用)…] */
    fun setFTMultiTimingArray(timingList: List<LEDTiming>) = sendCustom(0x12, timingList.size, *timingList.flatMap {
        // Each timing is converted and sent as four values after the count; the last value comes
        // from modeFromTiming.
        val timing = it.toELKTiming()
        listOf(timing.type, timing.hour, timing.minute, modeFromTiming(timing))
    }.toIntArray())

    fun setSingleFishRGBColor(channel: Int, r: Int, g: Int, b: Int, brightness: Int) = sendCustom(0x13, channel, r, g, b, brightness)

    /**
     * channel defaults to 2.
     */
    fun setTotalFishRGBColor(r1: Int, g1: Int, b1: Int, r2: Int, g2: Int, b2: Int, brightness1: Int, brightness2: Int, channel: Int = 2) =
        sendCustom(0x14, r1, g1, b1, r2, g2, b2, brightness1, brightness2, channel)

    fun setSLYGDBrightness(brightness: Int) = sendCustom(0x15, brightness)

    fun setSLYGDColdLight(colorWarm: Int, brightness: Int) = sendCustom(0x16, colorWarm, brightness)

    fun setSLYGDLineOrder(line: List<Int>) = sendCustom(0x17, *line.toIntArray())

    fun setSLYGDMode(cmd: Int, brightness: Int, speed: Int) = sendCustom(0x18, cmd, brightness, speed)

    fun setSLYGDSpeed(speed: Int) = sendCustom(0x19, speed)

    fun notifyEnableEngineGroupRecognition(enable: Boolean) = sendCustom(0x1A, enable.toInt())

    fun setEngineFlowColor(r: Int, g: Int, b: Int, enable: Boolean) = sendCustom(0x1B, r, g, b, enable.toInt())

    fun setEngineRefluxColor(r: Int, g: Int, b: Int, enable: Boolean) = sendCustom(0x1C, r, g, b, enable.toInt())

    fun setEngineGroupPointColor(mainPoint: Int, auxiliaryPoint: Int) = sendCustom(0x1D, mainPoint, auxiliaryPoint)

    /** 启动效果开关，第 n 个开关为第 n 位 */
    fun setEngineGroupPointColor(vararg switches: Boolean) =
        sendCustom(0x1E, switches.foldIndexed(0) { index, bits, on -> if (on) bits or (1 shl index) else bits })

    fun setEngineGroupRecognition(number: Int) = sendCustom(0x1F, number)

    /**
     * Each MAC byte is masked to 0..255 before the number is appended, so byte -1 becomes 255.
     */
    fun setEngineGroupRecognitionNumber(mac: ByteArray, number: Int) =
        sendCustom(0x20, *(mac.map { it.toInt() and 0xFF } + number).toIntArray())

    fun setFlash(index: Int, isOpen: Boolean) = sendCustom(0x21, index, isOpen.toInt())

    fun skyWarmCold(warm: Int, cold: Int) = sendCustom(0x22, warm, cold)

    fun setRGBWColor(r: Int, g: Int, b: Int, w: Int) = sendCustom(0x23, r, g, b, w)

    fun setFlowingMode(cmd: Int) = sendCustom(0x24, cmd)

    fun setFlowingSwitchType(isOpen: Boolean, value: Int) = sendCustom(0x25, isOpen.toInt(), value)

    fun setLightSensor(isOpen: Boolean) = sendCustom(0x26, isOpen.toInt())

    /** 收藏模式轮播：[秒数, 个数, 每个 (类型, 指令 低 高)…] */
    fun setSymphonyCollectMode(collectList: List<ELKCollectMode>, time: Int) = sendCustom(0x27, time, collectList.size,
        *collectList.flatMap { listOf(it.type, it.cmd and 0xFF, it.cmd shr 8 and 0xFF) }.toIntArray())

    fun setTwoCarSettingBrightness(mode: Int, brightness: Int) = sendCustom(0x28, mode, brightness)

    fun setTwoCarSettingSpeed(mode: Int, speed: Int) = sendCustom(0x29, mode, speed)

    fun setTwoChCarLightActiveLampType(type: Int) = sendCustom(0x2A, type)

    /** 五路动画编号，0xFF 为不变 */
    fun setTwoChCarLightAnimation(modeArray: ByteArray) = sendCustom(0x2B, *modeArray.map { it.toInt() and 0xFF }.toIntArray())

    fun setTwoChCarLightLampSelectColor(type: Int) = sendCustom(0x2C, type)

    fun setTwoChCarLightLampSelectMode(type: Int) = sendCustom(0x2D, type)

    fun updateTwoInOneMusicSensitivity(sensitivity: Int) = sendCustom(0x2E, sensitivity)

    /**
     * Sends the raw image under sub-command 0x2F through sendCustomData rather than sendCustom.
     */
    fun sendLampasTextFrameRleImage(frameRle: ByteArray) {
        if (currentIsBroadcast()) return
        for (device in currentDeviceList) {
            device.sendCustomData(0x2F, listOf(frameRle))
        }
    }

    /** LampAS 游程编码图片：包头后加 [切换效果, 速度]，全部发完后回调 */
    fun sendLampasRleImages(images: List<ByteArray>, updateEffect: Byte, speed: Byte, onComplete: ((Boolean) -> Unit)? = null) {
        // onComplete(true) fires once, when the last device callback brings the counter to zero.
        // For a broadcast lamp or an empty control list it never fires, and false is never passed
        // here.
        if (currentIsBroadcast()) return
        val deviceList = currentDeviceList
        val remaining = AtomicInteger(deviceList.size)
        for (device in deviceList) {
            device.sendCustomData(0x30, images, byteArrayOf(updateEffect, speed)) {
                if (remaining.decrementAndGet() == 0) onComplete?.invoke(true)
            }
        }
    }

    /** OD31 灯珠编辑：与场景 DIY 同帧 */
    fun setOD31SceneDIY(scene: LEDSceneDIY) = setSceneDIY(scene)

    /**
     * The closing frame of OD31 scene DIY carries no parameters.
     */
    fun setOD31SceneDIYClose() = sendCustom(0x31)

    /** 律动结束后，待前面的指令发完再回到常亮白光 */
    fun setCMSMonochromeAfterPendingCommands(delay: Int) {
        // Posted on the main handler after delay milliseconds, then sends monochrome 100 through
        // the normal routing. onDestroy discards it if it is still pending.
        handler.postDelayed({ setMonochrome(100) }, delay.toLong())
    }

    /** 拼接屏重组后，每块屏显示自己的序号图 */
    fun scheduleLamplsScreenOrderImages() {
        // Waits LPBleHelper.delayExecuteTimeForTimer() milliseconds on the main handler; onDestroy
        // drops the call if it has not run yet.
        handler.postDelayed({ CllsHelper.instance.sendTextToDevices(MyApp.instance) }, LPBleHelper.delayExecuteTimeForTimer())
    }
}
