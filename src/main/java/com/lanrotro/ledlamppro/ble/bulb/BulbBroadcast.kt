/*
 * Drives a family of bulbs over Bluetooth LE advertising in both directions: commands go out as
 * manufacturer data in non-connectable advertisements, and bulb state comes back as scan records
 * handed to parsingData. A command travels from the public device and group setters through
 * sendDeviceCmd or sendGroupCmd to sendCmd, which puts a rolling package number, the forward byte
 * and the target ID in front of the body. createAdvertiseData then opens a one-second send window,
 * and while it is open the 80 ms loop started by executor restarts advertising with that packet.
 * Incoming packets are checked field by field; the main handler then refreshes the MAC-keyed bulb
 * maps, saves bound bulbs, and the ack flag polled by the group-removal sequence is set. A
 * one-second tick, started through the isSearching setter, ages bulbs out and sends the time to
 * bulbs that come back; attachService must run first, or there is no advertiser and no iAchieve.
 */
package com.lanrotro.ledlamppro.ble.bulb

import android.annotation.SuppressLint
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.clj.fastble.utils.HexUtil
import com.drake.logcat.LogCat
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.AppConstant.BleDeviceType
import com.lanrotro.ledlamppro.AppConstant.ELKMicRhythmMode
import com.lanrotro.ledlamppro.AppConstant.ELKRGBMode
import com.lanrotro.ledlamppro.AppConstant.ElkCMD
import com.lanrotro.ledlamppro.ble.BleBind
import com.lanrotro.ledlamppro.ble.BleTDBroadcastManager
import com.lanrotro.ledlamppro.ble.BluetoothService
import com.lanrotro.ledlamppro.ble.achieve.IAchieve
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.util.BleUtils
import com.lanrotro.ledlamppro.util.HexUtils
import com.lanrotro.ledlamppro.util.addNewBroadcastDevice
import com.lanrotro.ledlamppro.util.byteArrayOfInts
import com.lanrotro.ledlamppro.util.deviceWith
import com.lanrotro.ledlamppro.util.insertItem
import com.lanrotro.ledlamppro.util.modeFromTiming
import com.lanrotro.ledlamppro.util.removeNotAckDeviceGroup
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.toHex
import com.lanrotro.ledlamppro.util.sql.currentGID
import com.lanrotro.ledlamppro.util.sql.currentTID
import com.lanrotro.ledlamppro.util.sql.deleteDevice
import com.lanrotro.ledlamppro.util.sql.deviceArray
import com.lanrotro.ledlamppro.util.sql.findDeviceAckWithMacAddress
import com.lanrotro.ledlamppro.util.sql.gid
import com.lanrotro.ledlamppro.util.sql.isAutoAdd
import com.lanrotro.ledlamppro.util.sql.removeDeviceOrGroup
import java.util.Arrays
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * As a singleton that is also the AdvertiseCallback, the object passes itself to startAdvertising
 * and stopAdvertising, so start results for every packet arrive in onStartSuccess and
 * onStartFailure below.
 */
object BulbBroadcast : AdvertiseCallback() {
    private val TAG: String by lazy {
        javaClass.name
    }

    private const val mBulbOriginalName = ""
    /**
     * Supplies the adapter, the Context for database notices and the main handler through which
     * parsed results, the send-window end, the tick and the bind timeout reach the main thread;
     * while it is null none of those posts happen.
     */
    var mService: BluetoothService? = null
    /**
     * Tells stopAdvertise whether a stopAdvertising call is needed; it is set after each start
     * attempt in sendBroadCastCommand.
     */
    private var mIsStartAdvertise = false
    private var mAdvertiseSettings: AdvertiseSettings? = null
    private var mAdvertiser: BluetoothLeAdvertiser? = null
    private var mAdvertiseCommand: AdvertiseData? = null
    /**
     * Manufacturer ID under which each command packet is advertised; the stack writes it as the
     * company-identifier field in front of the packet bytes.
     */
    private const val mVendorID = 0xBE90
    /**
     * Second byte of every packet built by sendCmd, right after the package number.
     */
    private const val forward = 0x13
    /**
     * Length of the packet window that parsingData slices from each scan record; it also sets the
     * last index of the valid-data range.
     */
    private const val mPacketLength = 31

    /**
     * Encodes command and parameters into the packet body; it is taken from the bind config in
     * attachService, and while it is null sendCmd builds and sends nothing.
     */
    private var iAchieve: IAchieve? = null
    /**
     * Rolling counter written into the first byte of each packet; generatePackageNumber advances
     * it before every use.
     */
    private var packageNumber = 0

    /**
     * Timers are remade only when mTimer is null, which is the state onDestroy leaves. Everything
     * past that needs Bluetooth on: the advertiser, the settings, iAchieve and the tick are only
     * set up then, so a call made while Bluetooth is off leaves commands unsendable until it is
     * called again. If the adapter has no advertiser, mAdvertiser becomes null and
     * sendBroadCastCommand never starts advertising.
     */
    @SuppressLint("MissingPermission")
    fun attachService(bluetoothService: BluetoothService) {
        mService = bluetoothService
        // onDestroy cancels and drops the timers; starting again makes them anew.
        if (mTimer == null) {
            mSendTimer = Timer()
            mTimer = Timer()
            timer = Timer()
        }
        if (bluetoothService.isBluetoothEnabled) {
            val adapter = bluetoothService.bluetoothAdapter
            if (adapter != null) {
                val tempAdvertiser = adapter.bluetoothLeAdvertiser
                mAdvertiser = tempAdvertiser
                if (tempAdvertiser != null) {
                    // Low latency and high power keep the packet on air as often as possible; a
                    // timeout of 0 sets no time limit, so each window is ended by stopAdvertise,
                    // not by the stack.
                    mAdvertiseSettings = AdvertiseSettings.Builder()
                        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                        .setConnectable(false)
                        .setTimeout(0)
                        .build()
                } else {
                    LogCat.print(Log.INFO, "", TAG)
                }
            }

            iAchieve = BleBind.getBleConfig().achieveBR
            // The initial value skips the setter: start the once-a-second ageing and date sync here.
            isSearching = isSearching
        }
    }

    private var advDataCounter = 0
    /**
     * True while the latest packet's one-second window is open; createAdvertiseData sets it, the
     * send timer clears it on the main thread, and the 80 ms loop reads it.
     */
    private var isAdvertiseCommandChanged = false
    /**
     * When true, each new or changed packet is also offered to foundBulb, which binds the bulb
     * only if isAutoAdd holds.
     */
    var mIsSearchingForAutoAdd = true
    /**
     * The setter calls startSearch or stopSearch before storing the value; assigning true twice
     * restarts the tick rather than adding a second one, because startTimer cancels the old task
     * first.
     */
    var isSearching: Boolean = true
        set(value) {
            if (value) {
                startSearch()
            } else {
                stopSearch()
            }
            field = value
        }
    /**
     * Set by bind for mWorkTimeOut ms; meanwhile parsingData drops packets from every MAC but
     * mWorkingMacAddress, and replyRespond may save the bulb that acks.
     */
    private var isInWorking = false
    private var mWorkingMacAddress: ByteArray? = null
    /**
     * Expected values of the protocol-version byte, the control-field header byte and the command
     * byte of incoming packets; a packet differing in any of them is dropped.
     */
    private val PROTOCOL_VERSION = byteArrayOf(0xE2.toByte())
    private val HEADER_CODE = byteArrayOf(0x8E.toByte())
    private val DEVICE_INFO_CMD = byteArrayOfInts(0x12)
    /**
     * Accepted values of the device-type byte; a packet with any other type is dropped before its
     * ack or state is read.
     */
    private val DEVICE_TYPE = byteArrayOf(
        0xB3.toByte(),
        0xB4.toByte(),
        0xB5.toByte(),
        0x03.toByte(),
        0x04.toByte(),
        0x05.toByte()
    )
    /**
     * Indices into the first 31 bytes of the scan record, 0..30, from which only the name at 2..4
     * is read.
     */
    private val mPacketLengthRange = 0 until mPacketLength
    private val mNameRange = 2..4
    /**
     * Valid data is scanRecord[7..31], 25 bytes, so mVariableDataRange is 0..24 and spans all of
     * it; the ranges down to mControlFieldRange index into that slice, e.g. the answer ID at
     * validData[4..7] is scanRecord[11..14].
     */
    private val mRealValidDataRange = 7..mPacketLength
    private val mProtocolVersion = 0..0
    private val mDeviceTypeRange = 1..1
    private val mAnswerIdRange = 4..7
    private val mControlFieldRange = 8..24
    private val mVariableDataRange = 0 until mRealValidDataRange.count()
    /**
     * These index into the 17-byte control field validData[8..24], which starts at scanRecord[15]:
     * the header is scanRecord[15], the command scanRecord[17], the 4-byte MAC scanRecord[18..21],
     * the respond mark scanRecord[22] and the software version scanRecord[30].
     */
    private val mHeaderCodeRange = 0..0
    private val mCmdRange = 2..2
    private val mMacAddressRange = 3..6
    private val mRespondMarkRange = 7..7
    private val mOnRange = 8..10
    private val mOffRange = 11..13
    private val mCountdownRange = 14..14
    private val mSoftwareVersionRange = 15..15
    /**
     * Serves both as the length of each packet's send window and as the period of the ageing tick.
     */
    private const val mMinimumDuration = 1000L

    private const val mQueryOnlineCycle = 1000L

    // Timer ticks after which a bulb counts as offline
    private const val mQueryNotOnlineCycle = 10

    // How long a bind stays in progress
    const val mWorkTimeOut = 1200L

    /**
     * Name given to bind for the bulb being bound; it is cleared together with the bind state
     * after mWorkTimeOut.
     */
    private var mAddDeviceName: String? = null
    private var mScanCount = 0
    private const val mReScanTimeCount = 20
    /**
     * mTimerTask is the running tick and mSendTimerTask the pending end of the current send
     * window; each is cancelled before it is replaced.
     */
    private var mTimerTask: TimerTask? = null
    private var mSendTimerTask: TimerTask? = null

    /**
     * mSendTimer runs send-window ends and mTimer the tick; onDestroy cancels both, and
     * attachService makes new ones when mTimer is null.
     */
    private var mSendTimer = Timer()
    private var mTimer: Timer? = Timer()
    /**
     * True from createAdvertiseData until the send window ends; dealWith skips the date sync while
     * it is set, so a sync packet does not replace a command still on air.
     */
    private var mInSending = false
    private var mIsNeedSendMessage = false
    private var mDelayScanTime: Long = 100

    /**
     * All three maps are keyed by the MAC's hex string: the last variable data seen, the last
     * parsed bulb (null once aged out), and the date-sync state, where null means absent or aged
     * out, false not yet synced and true synced.
     */
    private val macAddressDataDic = LinkedHashMap<String, ByteArray>()
    private val macAddressBulbDic = LinkedHashMap<String, BleBulb?>()
    private val macAddressSynDateDic = LinkedHashMap<String, Boolean?>()


    /**
     * Every 80 ms, starting at once, sendBroadCastCommand runs on the pool thread. A pool shut
     * down by onDestroy is replaced first, because a shut-down executor rejects new schedules.
     */
    fun executor() {
        if (executorService.isShutdown) executorService = Executors.newScheduledThreadPool(1)
        executorService.scheduleAtFixedRate({
            // Starting throws while Bluetooth is off, and a throw would end the schedule for good.
            try {
                sendBroadCastCommand()
            } catch (e: Exception) {
                LogCat.print(Log.INFO, "$e", TAG)
            }
        }, 0, 80, TimeUnit.MILLISECONDS)
    }

    /**
     * stopAdvertise clears mIsStartAdvertise, so on each tick of an open window the start branch
     * runs and the current mAdvertiseCommand goes on air afresh; once the window has closed, the
     * tick only stops advertising. A packet created at 0 ms is thus restarted about a dozen times
     * before the send timer fires at 1000 ms.
     */
    internal fun sendBroadCastCommand() {
        stopAdvertise()
        if (isAdvertiseCommandChanged) {
            if (mAdvertiser != null) {
                if (!mIsStartAdvertise) {
                    mAdvertiser?.startAdvertising(mAdvertiseSettings, mAdvertiseCommand, this)
                }
                mIsStartAdvertise = true
            }
        }
    }

    /**
     * A bulb is online when it is tracked and its timerCount is at most mQueryNotOnlineCycle; an
     * unknown MAC or an entry nulled by dealWith counts as offline.
     */
    private fun bulbIsOnline(ads:String):Boolean{
        val bulb = macAddressBulbDic[ads]
        var isOnline =false
        bulb?.let {
            if (it.timerCount <= mQueryNotOnlineCycle) {
                isOnline = true
            }
        }
        return isOnline
    }

    fun cdDeviceIsOnline(elkDevice: ELKDevice): Boolean {
        return bulbIsOnline(elkDevice.macAddress)
    }

    fun cdDeviceIsOnline(macAddress: String): Boolean {
        return bulbIsOnline(macAddress)
    }

    /**
     * True when any device of the group is online; an empty group gives false.
     */
    fun cdDeviceArrayIsOnline(elkDeviceGroup: ELKDeviceGroup): Boolean {
        var isOnline = false
        deviceArray(elkDeviceGroup).forEach {
            isOnline = isOnline || cdDeviceIsOnline(it)
        }

        return isOnline
    }

    /**
     * The first removal is sent at once and each further one index seconds later on the main
     * thread, so each packet gets its own one-second window; complete is posted after the last
     * send with the same delay. Example: three devices send at 0, 1000 and 2000 ms and complete at
     * 2000 ms; an empty list still completes at 1000 ms.
     */
    fun removeGroupForDeviceArray(onlineDeviceArray: List<ELKDevice>, gid: ByteArray, complete: () -> Unit) {
        var delayTime = 1000L
        onlineDeviceArray.forEachIndexed { index, device ->
            if(index == 0){
                removeGroup(HexUtil.hexStringToBytes(device.tid), gid)
            }else{
                delayTime = 1000L * index
                handler.postDelayed({
                    removeGroup(HexUtil.hexStringToBytes(device.tid), gid)
                }, delayTime)
            }
        }
        handler.postDelayed({
            complete()
        }, delayTime)
    }

    /**
     * Spaced like removeGroupForDeviceArray but run on the timer thread, and the callback comes
     * one step later: with three devices the sends are at 0, 1000 and 2000 ms and the callback at
     * 3000 ms, given the negation of removeNotAckDeviceGroup(gid). With timer null only the first
     * device is sent and the callback never runs.
     */
    fun setGroupForDeviceArray(devices: List<ELKDevice>, gid: ByteArray, callback: (Boolean) -> Unit) {
        devices.forEachIndexed { index, elkDevice ->
            if(index == 0){
                assignGroup(HexUtil.hexStringToBytes(elkDevice.tid), gid)
            }else{
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        assignGroup(HexUtil.hexStringToBytes(elkDevice.tid), gid)
                        cancel()
                    }
                }, 1000L * index)
            }
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                callback(!removeNotAckDeviceGroup(gid))
                cancel()
            }
        }, 1000L * devices.size)
    }

    /**
     * State shared by the 100 ms removal poll on the timer thread and updateWaitAck in
     * parsingData: the groups still to leave, the device, the ticks since the last ack, the
     * current group index and the ack flag.
     */
    private var waitAckGroupArray: MutableList<ELKDeviceGroup>? = null
    private var waitAckDevice: ELKDevice? = null
    private var waitCount = 0
    private var waitIndex = 0
    private var isAcked = false
    /**
     * Works as a chain driven by acks: each acked step sends the next packet, the unbind comes
     * last, and the device is deleted locally only after the unbind is acked. A new call resets
     * the shared wait state, and complete always runs on the main thread. If timer is null, no
     * poll is scheduled and complete is never called.
     */
    fun removeGroupForGroupArray(groups: List<ELKDeviceGroup>, elkDevice: ELKDevice, complete: (Boolean) -> Unit) {
        waitAckGroupArray = null
        if (groups.count() > 0) {
            waitAckGroupArray = mutableListOf()
            groups.forEach { group ->
                waitAckGroupArray?.add(group)
            }
        }
        waitAckDevice = elkDevice
        waitIndex = 0
        waitCount = 0
        isAcked = false
        // With no groups the array stays null, so the first packet is the unbind and the poll
        // waits for an ack carrying the TID.
        waitAckGroupArray?.let {
            removeGroup(HexUtil.hexStringToBytes(elkDevice.tid),  HexUtil.hexStringToBytes(it[0].gid))
        } ?: kotlin.run {
            unBind(HexUtil.hexStringToBytes(elkDevice.macAddress), HexUtil.hexStringToBytes(elkDevice.tid))
        }

        // Removes the device from one group per acknowledgement, then unbinds it; gives up after 10 ticks without ack
        timer?.schedule(object : TimerTask() {
            override fun run() {
                waitCount++
                if(isAcked){
                    waitCount = 0
                    isAcked = false
                    // Example with groups A and B: the ack for A removes A locally and sends the
                    // removal from B; the ack for B clears the array and sends the unbind; the
                    // next ack matches the TID and reaches the branch below.
                    waitAckGroupArray?.let { groupArray ->
                        val group = groupArray[waitIndex]
                        removeDeviceOrGroup(group, elkDevice)
                        waitIndex++
                        if(waitIndex < groupArray.size){
                            val nextGroup = groupArray[waitIndex]
                            removeGroup(HexUtil.hexStringToBytes(waitAckDevice?.tid), HexUtil.hexStringToBytes(nextGroup.gid))
                        }else{
                            waitIndex = 0
                            waitAckGroupArray = null
                            unBind(HexUtil.hexStringToBytes(waitAckDevice?.macAddress), HexUtil.hexStringToBytes(waitAckDevice?.tid))
                        }
                    } ?: kotlin.run {
                        // Reached when the unbind is acked, the array being null by then; the
                        // device row is deleted and the poll stops.
                        deleteDevice(elkDevice.id)
                        waitAckDevice = null
                        cancel()
                        handler.post {
                            complete(true)
                        }
                    }
                }else{
                    // waitCount restarts on each ack, so each step gets its own 10 ticks, about
                    // one second at the 100 ms period, before the chain fails.
                    if (waitCount >= 10) {
                        waitCount = 0
                        waitAckGroupArray = null
                        waitIndex = 0
                        waitAckDevice = null
                        cancel()
                        handler.post {
                            complete(false)
                        }
                    }
                }
            }
        }, 0, 100)
    }

    /**
     * Sends the removal to the whole GID and calls complete one second later on the main thread,
     * the length of one send window; no ack is waited for.
     */
    fun removeGroup(gid: ByteArray, complete: () -> Unit) {
        removeGroup(gid)
        handler.postDelayed({
            complete()
        }, 1000)
    }

    //关闭广播
    fun stopAdvertise() {
        // Stops only what this object started, and clears the flag so the next
        // sendBroadCastCommand call can start again.
        if (mAdvertiser != null && mIsStartAdvertise) {
            mAdvertiser?.stopAdvertising(this)
            mIsStartAdvertise = false
        }
    }

    /**
     * Wraps the packet into manufacturer data and marks it for advertising.
     *
     * @param data packet to advertise
     */
    private fun createAdvertiseData(data: ByteArray) {
        // Without the device name and TX power, the 31-byte legacy advertisement holds the
        // manufacturer field alone. The send timer is restarted before the flag is set, so each
        // new packet gets a full second from now even if the last window was still open.
        mAdvertiseCommand = AdvertiseData.Builder()
            .setIncludeDeviceName(false)
            .setIncludeTxPowerLevel(false)
            .addManufacturerData(mVendorID, data)
            .build()

        startSendTimer()
        isAdvertiseCommandChanged = true
    }

    /**
     * AdvertiseCallback
     */
    override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
        super.onStartSuccess(settingsInEffect)
        LogCat.print(Log.INFO, "Advertise start succeeds: $settingsInEffect")
    }

    /**
     * Only logs; codes not listed are ignored. mIsStartAdvertise was already set, so the next 80
     * ms tick stops advertising and tries again while the window is open.
     */
    override fun onStartFailure(errorCode: Int) {
        super.onStartFailure(errorCode)
        when (errorCode) {
            ADVERTISE_FAILED_ALREADY_STARTED -> {
                LogCat.print(
                    Log.INFO,
                    "\u6b63\u5728\u8fde\u63a5\u7684\uff0c\u65e0\u6cd5\u518d\u6b21\u8fde\u63a5", TAG
                )
            }
            ADVERTISE_FAILED_DATA_TOO_LARGE -> {
                LogCat.print(
                    Log.INFO,
                    "\u5e7f\u64ad\u5f00\u542f\u9519\u8bef,\u6570\u636e\u5927\u4e8e31\u4e2a\u5b57\u8282", TAG
                )
            }
            ADVERTISE_FAILED_FEATURE_UNSUPPORTED -> {
                LogCat.print(
                    Log.INFO,
                    "\u5728\u8fd9\u4e2a\u5e73\u53f0\u4e0a\u4e0d\u652f\u6301\u6b64\u529f\u80fd", TAG
                )
            }
            ADVERTISE_FAILED_INTERNAL_ERROR -> {
                LogCat.print(
                    Log.INFO,
                    "\u7531\u4e8e\u5185\u90e8\u9519\u8bef\u64cd\u4f5c\u5931\u8d25", TAG
                )
            }
            ADVERTISE_FAILED_TOO_MANY_ADVERTISERS -> {
                LogCat.print(
                    Log.INFO,
                    "\u672a\u80fd\u5f00\u59cb\u5e7f\u64ad\uff0c\u6ca1\u6709\u5e7f\u64ad\u5b9e\u4f8b", TAG
                )
            }
        }
    }

    /**
     * Parses a scanned advertisement record sent by a bulb.
     */
    fun parsingData(scanRecord: ByteArray) {
        // Valid data reaches index 31, so records shorter than 32 bytes are ignored.
        if (scanRecord.size <= maxOf(mPacketLengthRange.last, mRealValidDataRange.last)) {
            return
        }
        // packetData is read only for the name check; all later fields come from validData.
        val packetData = scanRecord.slice(mPacketLengthRange).toByteArray()

        // Name field must match the bulb name
        val name = packetData.slice(mNameRange).toByteArray()
        val sName = HexUtils.convertHexToString(name)
        if (mBulbOriginalName.isNotEmpty() && sName != mBulbOriginalName) {
            LogCat.print(Log.INFO, "", TAG)
            return
        }

        // Each check below returns at once, so a packet failing one updates neither the ack flag
        // nor the bulb maps.
        val validData = scanRecord.slice(mRealValidDataRange).toByteArray()
        val variableData = validData.slice(mVariableDataRange).toByteArray()

        // Protocol version
        val protocolVersion = validData.slice(mProtocolVersion).toByteArray()

        if (!PROTOCOL_VERSION.contentEquals(protocolVersion)) {
            LogCat.print(Log.INFO, "\u534f\u8bae\u7248\u672c\u4e0d\u5bf9--->${Arrays.toString(protocolVersion)}", TAG)
            return
        }

        // Device type
        val deviceType = validData.slice(mDeviceTypeRange).toByteArray()

        // Only the first byte of the one-byte slice is tested.
        if (!DEVICE_TYPE.contains(deviceType[0])) {
            return
        }

        // Answer ID
        val answerID = validData.slice(mAnswerIdRange).toByteArray()

        // Control field
        val controlField = validData.slice(mControlFieldRange).toByteArray()

        // Header code
        val headerCode = controlField.slice(mHeaderCodeRange).toByteArray()

        if (!HEADER_CODE.contentEquals(headerCode)) {
            LogCat.print(Log.INFO, "\u63a7\u5236\u547d\u4ee4\u5934\u9519\u8bef--->${HexUtils.hexString(headerCode)}" ,TAG)
            return
        }
        // cmd
        val cmd = controlField.slice(mCmdRange).toByteArray()
        if (!DEVICE_INFO_CMD.contentEquals(cmd)) {
            LogCat.print(Log.INFO, "${HexUtils.hexString(cmd)}",TAG)
            return
        }
        // Bulb MAC address
        val macAddress = controlField.slice(mMacAddressRange).toByteArray()

        // While binding, only the bulb being bound is handled
        if (isInWorking) {
            if (!macAddress.contentEquals(mWorkingMacAddress)) {
                return
            }
        }

        // Respond mark (ack / nak)
        val respond = controlField.slice(mRespondMarkRange).toByteArray()
        // Runs before the duplicate check and on the caller's thread, so a repeated ack packet
        // still sets isAcked for the removal poll.
        updateWaitAck(answerID, respond)

        val on = controlField.slice(mOnRange).toByteArray()

        val off = controlField.slice(mOffRange).toByteArray()

        val countdown = controlField.slice(mCountdownRange).toByteArray()

        val softwareVersion = controlField.slice(mSoftwareVersionRange).toByteArray()

        // True when the packet equals the last one received from this bulb
        val isSame = !addDataToDic(variableData, macAddress)

        if (!isSame) {
            LogCat.print(Log.INFO, "${HexUtils.hexString(validData)}", TAG)
        }

        val bulb = BleBulb(
            deviceType,
            macAddress,
            answerID,
            respond,
            on[0],
            on[1],
            on[2],
            off[0],
            off[1],
            off[2],
            countdown
        )
        bulb.protocolVersion = protocolVersion
        bulb.softwareVersion = softwareVersion

        // Only new or changed packets reach auto-add, bind saving and the persistent update, while
        // every packet that passed the checks refreshes the bulb and so resets its offline count;
        // the posts run on the main thread in the order they are made.
        if (!isSame) {
            if (mIsSearchingForAutoAdd) {
                mService?.mainHandler?.post {
                    foundBulb(bulb)
                }
            }

            mService?.mainHandler?.post {
                replyRespond(bulb)
                BleTDBroadcastManager.updatePersistentWith(bulb)
            }
        }
        mService?.mainHandler?.post {
            updateBulb(bulb, macAddress)
        }
    }

    /**
     * While a group array is pending and the index is in range, only the current group's GID is
     * matched and the device is not checked; otherwise the device's TID is matched. A match needs
     * the answer ID to equal those bytes and the respond byte to be ack; isAcked is cleared only
     * by the poll.
     */
    private fun updateWaitAck(tgID: ByteArray, respond: ByteArray) {
        waitAckGroupArray?.let {
            if (waitIndex < it.count()) {
                if (HexUtil.hexStringToBytes(it[waitIndex].gid).contentEquals(tgID) && respond[0] == BleBulb.ELKBulbRespond.ack.value) {
                    isAcked = true
                }
                return
            }
        }
        waitAckDevice?.let {
            if (HexUtil.hexStringToBytes(it.tid).contentEquals(tgID) && respond[0] == BleBulb.ELKBulbRespond.ack.value) {
                isAcked = true
            }
        }
    }

    /**
     * Bulbs currently seen by the scanner.
     *
     * @return bulbs sorted by MAC address
     */
    fun deviceArray(): List<BleBulb> {
        // Aged-out entries are null and skipped; the list comes out in ascending order of MAC hex
        // string.
        val deviceArray = mutableListOf<BleBulb>()
        macAddressBulbDic.values.sortedByDescending { it?.macAddress?.toHexString(false) }
        for ((_, value) in macAddressBulbDic) {
            value?.let {
                deviceArray.add(it)
            }
        }
        return deviceArray.sortedBy { it.macAddress.toHexString(false) }
    }

    /**
     * Stores the latest state of a bulb and resets its offline counter.
     *
     * @param bulb        parsed bulb
     * @param macAddress MAC address used as key
     */
    private fun updateBulb(bulb: BleBulb, macAddress: ByteArray) {
        // A stored bulb is updated in place and its count reset; a new or aged-out MAC stores the
        // parsed object. The sync entry becomes false only when it is null, so a bulb back from
        // ageing out, whose entry dealWith nulled, gets the date again, while one already synced
        // keeps true.
        val storedBulb = macAddressBulbDic[macAddress.toHexString(false)]
        if (storedBulb != null) {
            storedBulb.updateFrom(bulb)
            storedBulb.timerCount = 0
        } else {
            macAddressBulbDic[macAddress.toHexString(false)] = bulb
        }

        if (macAddressSynDateDic[macAddress.toHexString(false)] == null) {
            macAddressSynDateDic[macAddress.toHexString(false)] = false
        }
    }

    /**
     * Binds a newly found bulb when auto add is enabled.
     *
     * @param bulb found bulb
     */
    private fun foundBulb(bulb: BleBulb) {
        // Called only for new or changed packets while mIsSearchingForAutoAdd is true, and binds
        // only when isAutoAdd holds.
        if (isAutoAdd) {
            BleTDBroadcastManager.bindBulb(bulb, BleTDBroadcastManager.generateTID())
        }
    }


    /**
     * Whether the bulb is already stored.
     *
     * @param bulb bulb to check
     */
    private fun isHasAddedBulb(bulb: BleBulb): Boolean {
        return deviceWith(bulb.macAddress.toHexString(false)) != null
    }

    /**
     * Saves the bulb once it acknowledges a bind.
     */
    private fun replyRespond(bulb: BleBulb) {
        // parsingData already drops other MACs during a bind, so an ack seen here comes from the
        // bulb being bound; a MAC already stored is not added twice.
        if (!isInWorking) {
            return
        }
        if (bulb.respond[0] == BleBulb.ELKBulbRespond.ack.value) {
            if (!isHasAddedBulb(bulb)) {
                val deviceType = BleUtils.deviceBroadcastTypeWithHexType(bulb.type.toHexString(false))
                val deviceName = mAddDeviceName ?: BleUtils.defaultNameForType(
                    BleDeviceType.fromValue(deviceType)
                )
                addNewBroadcastDevice(
                    bulb.tgID,
                    bulb.macAddress,
                    deviceType,
                    deviceName,
                    "",
                    bulb.isHasMicrophone,
                    bulb.protocolVersion, bulb.softwareVersion
                )
                sendDatabaseHasChanged(mService as Context)
            }
        }
    }

    /**
     * Any pending end is cancelled first, so sends less than a second apart stretch the window:
     * commands at 0 and 600 ms keep it open until 1600 ms. The end is posted to the main thread,
     * where the flag is cleared.
     */
    private fun startSendTimer() {
        endSendTimer()
        mInSending = true
        val timerTask = object : TimerTask() {
            override fun run() {
                mService?.mainHandler?.post {
                    endSendTimer()
                    isAdvertiseCommandChanged = false
                }
            }
        }
        mSendTimerTask = timerTask
        mSendTimer.schedule(timerTask, mMinimumDuration)
    }

    private fun endSendTimer() {
        mSendTimerTask?.cancel()
        mSendTimerTask = null
        mInSending = false
    }

    /**
     * Fires at once and then every second on mTimer's thread and does the work on the main thread;
     * with mTimer null nothing is scheduled.
     */
    private fun startTimer() {
        endTimer()
        val timerTask = object : TimerTask() {
            override fun run() {
                mService?.mainHandler?.post {
                    dealWith()
                }
            }
        }
        mTimerTask = timerTask
        mTimer?.schedule(timerTask, 0, mMinimumDuration)
    }

    /**
     * Runs every second: ages bulbs out and syncs the date to newly online bound bulbs.
     */
    private fun dealWith() {
        // 1. Count up each bulb and drop it once it is offline
        val keys: MutableSet<String> =
            macAddressBulbDic.keys
        // Nulling the value instead of removing the key keeps this iteration valid, since
        // replacing a value is not a structural change to a LinkedHashMap; the kept key later
        // reads as null, i.e. offline.
        keys.forEach { key ->
            val bulb = macAddressBulbDic[key]
            bulb?.let {
                it.autoTimerCount()
                if (it.timerCount >= mQueryNotOnlineCycle) {
                    macAddressBulbDic[key] = null
                    macAddressSynDateDic[key] = null
                }
            }
        }
        // 2. Sync the date once for online bulbs that are bound
        if (!mInSending) {
            // A bulb is synced only while its entry is false, it is online and
            // findDeviceAckWithMacAddress returns a non-empty list; the entry turns true before
            // the send, so each appearance gets one sync. mInSending is read once per tick, before
            // the loop.
            val macAddresses: MutableSet<String> =
                macAddressSynDateDic.keys
            macAddresses.forEach {
                val value = macAddressSynDateDic[it]
                if (value != null && !value && bulbIsOnline(it)) {
                    val deviceList = findDeviceAckWithMacAddress(it)
                    deviceList?.let {list ->
                        if (list.isNotEmpty()) {
                            macAddressSynDateDic[it] = true
                            syncDate()
                        }
                    }
                }
            }
        }
        LogCat.d("\u6253\u5370\u4e86\u8d70\u5230\u4e86\u8fd9\u91cc", "aaaaa")
    }

    /**
     * Restarts scanning on the service; without a service it does nothing.
     */
    private fun reScan() {
        mService?.let { service ->
            service.stopScanNew()
            service.startScanNew()
        }
    }

    /**
     * With the tick stopped, counts no longer grow, so tracked bulbs stay online by their last
     * count and no date sync happens.
     */
    private fun endTimer() {
        mIsNeedSendMessage = false
        mTimerTask?.cancel()
        mTimerTask = null
    }

    private fun startSearch() {
        startTimer()
    }

    private fun stopSearch() {
        endTimer()
    }

    /**
     * Runs the timed steps of setGroupForDeviceArray and the removal poll; null after onDestroy
     * until attachService runs, and those schedules are skipped meanwhile.
     */
    private var timer :Timer? = Timer()
    /**
     * Main-looper handler for delayed sends, completions and the bind timeout; onDestroy drops all
     * of its pending callbacks.
     */
    var handler = Handler(Looper.getMainLooper())

    private var executorService: ScheduledExecutorService = Executors.newScheduledThreadPool(1)


    /**
     * A cancelled Timer cannot take new tasks, so mTimer and timer are nulled for attachService to
     * remake, and mSendTimer is remade in the same step. The executor stops the 80 ms loop until
     * executor() is called again.
     */
    fun onDestroy() {
        mSendTimerTask?.cancel()
        mSendTimer.cancel()
        mTimerTask?.cancel()
        mTimer?.cancel()
        mTimer = null

        timer?.cancel()
        timer = null
        handler.removeCallbacksAndMessages(null)
        executorService.shutdownNow()
        stopAdvertise()

    }

    /**
     * Stores the packet data of a bulb.
     *
     * @param packetData variable packet data
     * @param macAddress bulb MAC address
     * @return true if the data is new or differs from the stored data
     */
    private fun addDataToDic(packetData: ByteArray, macAddress: ByteArray): Boolean {
        // Example: the first packet from a MAC returns true; the same 25 bytes again return false;
        // a change in any byte returns true and replaces the stored copy.
        val data = macAddressDataDic[macAddress.toHexString(false)]
        var isAdded = false
        if (data != null) {
            if (!data.contentEquals(packetData)) {
                macAddressDataDic[macAddress.toHexString(false)] = packetData
                isAdded = true
            }
        } else {
            macAddressDataDic[macAddress.toHexString(false)] = packetData
            isAdded = true
        }
        return isAdded
    }

    /**
     * Builds a command packet and advertises it.
     *
     * @param tgID       target ID (TID or GID)
     * @param cmd        command
     * @param parameters command parameters
     */
    private fun sendCmd(tgID: ByteArray, cmd: ElkCMD, parameters: ByteArray) {
        // For a 4-byte target, bytes 0 and 1 hold the package number and the forward byte, bytes
        // 2..5 the target, and iAchieve's body starts at byte 6. Without iAchieve nothing is sent,
        // though the package number still advances.
        var data = byteArrayOf()
        generatePackageNumber()
        // Package number, forward flag and target ID
        data = data + packageNumber.toByte() + forward.toByte() + tgID

        iAchieve?.let {
            data += it.achieve(cmd, parameters)
            LogCat.print(Log.INFO, "${data.toHexString(true)}", TAG)
            createAdvertiseData(data)
        }
    }

    /**
     * Sends a command to the current group.
     *
     * @param cmd        command
     * @param parameters command parameters
     */
    private fun sendGroupCmd(cmd: ElkCMD, parameters: ByteArray) {
        // With no current group, i.e. an empty GID, the command is dropped without notice;
        // sendDeviceCmd does the same with the TID.
        if (currentGID().isNotEmpty()) {
            sendCmd(currentGID(), cmd, parameters)
        }
    }

    /**
     * Sends a command to the current device.
     *
     * @param cmd        command
     * @param parameters command parameters
     */
    private fun sendDeviceCmd(cmd: ElkCMD, parameters: ByteArray) {
        if (currentTID().isNotEmpty()) {
            sendCmd(currentTID(), cmd, parameters)
        }
    }

    /**
     * Starting from 0 the values run 1, 2, ..., 255, then 0 again, so the first packet carries 1
     * and 255 goes out as byte 0xFF.
     */
    private fun generatePackageNumber(): Int {
        if (packageNumber == 255) {
            packageNumber = 0
        } else {
            packageNumber++
        }
        return packageNumber
    }

    // Sends the current time and weekday
    private fun syncDate() {
        // Calendar counts Sunday as 1 and Saturday as 7, so Monday gives (2 + 5) % 7 = 0, Saturday
        // (7 + 5) % 7 = 5 and Sunday (1 + 5) % 7 = 6. The packet is addressed to gid(), not to the
        // current device.
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]

        sendCmd(
            gid(), ElkCMD.DATA_TIME,
            byteArrayOf(
                toHex(hour), toHex(minute), toHex(second),
                // Bulbs count the week from Monday (0) to Sunday (6), as the timers' day bits do.
                toHex((dayOfWeek + 5) % 7)
            )
        )
    }

    fun deviceSetBrightness(brightness: Int) {
        sendDeviceCmd(ElkCMD.BRIGHTNESS, byteArrayOf(toHex(brightness)))
    }

    fun deviceSetSpeed(speed: Int) {
        sendDeviceCmd(ElkCMD.SPEED, byteArrayOf(toHex(speed)))
    }

    /**
     * The RGB, mic and music mode setters send the same MODE command and differ only in the second
     * parameter byte.
     */
    fun deviceSetRGBMode(mode: ELKRGBMode) {
        sendDeviceCmd(ElkCMD.MODE, byteArrayOf(mode.mode.toByte(), 0x03))
    }

    /**
     * The plain and audio colour setters differ only in the last parameter byte.
     */
    fun deviceSetRGBColor(r: Int, g: Int, b: Int) {
        sendDeviceCmd(ElkCMD.COLOR, byteArrayOf(0x03, toHex(r), toHex(g), toHex(b), 0x10))
    }

    fun deviceSetRGBColorForAudio(r: Int, g: Int, b: Int) {
        sendDeviceCmd(ElkCMD.COLOR, byteArrayOf(0x03, toHex(r), toHex(g), toHex(b), 0x20))
    }

    fun deviceSetDIYFunction(value: Int, actionType: Int) {
        sendDeviceCmd(ElkCMD.DIY_FUNCTION, byteArrayOf(value.toByte(), actionType.toByte()))
    }

    fun deviceOpen(on: Boolean) {
        sendDeviceCmd(if (on) ElkCMD.ON_OFF else ElkCMD.ON_OFF, byteArrayOf())
    }

    fun deviceSetMicRhythmMode(mode: ELKMicRhythmMode) {

        sendDeviceCmd(ElkCMD.MODE, byteArrayOf(mode.value.toByte(), 0x04))
    }

    fun deviceSetSensitivity(value: Int) {
        sendDeviceCmd(ElkCMD.MIC, byteArrayOf(toHex(value)))
    }

    fun deviceSetMusicRhythmMode(mode: ELKMicRhythmMode) {

        sendDeviceCmd(ElkCMD.MODE, byteArrayOf(mode.value.toByte(), 0x05))
    }

    fun deviceSetDrums(value: Int) {
        sendDeviceCmd(ElkCMD.PHONE_MAI_RHYTHM, byteArrayOf(toHex(value)))
    }

    /**
     * Reads exactly the first three entries: a shorter list throws IndexOutOfBoundsException, and
     * further entries are ignored.
     */
    fun deviceSetLineOrder(line: List<Int>) {
        val value1 = line[0]
        val value2 = line[1]
        val value3 = line[2]
        sendDeviceCmd(
            ElkCMD.SEQ,
            byteArrayOf(toHex(value1), toHex(value2), toHex(value3))
        )

    }

    /**
     * Warm/cold and monochrome also use the COLOR command and are told apart from RGB by the first
     * parameter byte.
     */
    fun deviceSetWarmAndCold(warm: Int, cold: Int) {
        sendDeviceCmd(
            ElkCMD.COLOR,
            byteArrayOf(
                0x02, toHex(warm), toHex(cold)
            )
        )
    }

    fun deviceSetMonochrome(value: Int) {
        sendDeviceCmd(
            ElkCMD.COLOR,
            byteArrayOf(
                0x01, toHex(value)
            )
        )
    }


    /**
     * Binds a bulb to a TID. Ignored while another bind is in progress;
     * the bind state is cleared after [mWorkTimeOut].
     *
     * @param macAddress bulb MAC address
     * @param tID        TID to assign
     * @param name       name for the new device, or null for the default name
     */
    fun bind(macAddress: ByteArray, tID: ByteArray, name: String? = null) {
        // A bind called while another is in progress is ignored without notice. The state is set
        // before sending, so the lock lasts mWorkTimeOut even if sendCmd builds nothing; a null
        // name keeps any earlier mAddDeviceName.
        if (isInWorking) {
            return
        }
        isInWorking = true
        mWorkingMacAddress = macAddress
        name?.let {
            mAddDeviceName = it
        }
        // Bind flag
        var parameter = byteArrayOf(0x88.toByte())

        // Followed by the MAC address and the TID
        parameter = parameter.insertItem(0, macAddress)

        parameter = parameter.insertItem(parameter.count(), tID)

        sendCmd(tID, ElkCMD.BIND, parameter)

        // After mWorkTimeOut the state is cleared on the service's main handler, where
        // replyRespond also runs, so acks that come later are not saved.
        handler.postDelayed({
            mService?.mainHandler?.post {
                isInWorking = false
                mWorkingMacAddress = null
                mAddDeviceName = null
            }
        }, mWorkTimeOut)
    }

    /**
     * Unbinds a bulb.
     *
     * @param macAddress bulb MAC address
     * @param tID        TID of the bulb
     */
    fun unBind(macAddress: ByteArray, tID: ByteArray) {
        // Unbind flag
        var parameter = byteArrayOf(0x55)

        parameter = parameter.insertItem(0, macAddress)

        parameter = parameter.insertItem(parameter.count(), tID)

        // Sent with the same BIND command as bind and told apart only by the flag byte; it does
        // not touch isInWorking, so it goes out even during a bind.
        sendCmd(tID, ElkCMD.BIND, parameter)
    }

    /**
     * Adds the device with the given TID to a group.
     *
     * @param tid device TID
     * @param gid group ID
     */
    fun assignGroup(tid: ByteArray, gid: ByteArray) {
        // Add flag
        var parameter = byteArrayOf(0x88.toByte())

        parameter = parameter.insertItem(1, gid)

        // assignGroup and removeGroup(tid, gid) share the SET_GROUP command to the device's TID
        // and differ only in the flag byte.
        sendCmd(tid, ElkCMD.SET_GROUP, parameter)
    }

    /**
     * Removes the device with the given TID from a group.
     *
     * @param tid device TID
     * @param gid group ID
     */
    fun removeGroup(tid: ByteArray, gid: ByteArray) {
        // Remove flag
        var parameter = byteArrayOf(0x55)

        parameter = parameter.insertItem(1, gid)

        sendCmd(tid, ElkCMD.SET_GROUP, parameter)
    }

    /**
     * Builds the same packet as removeGroup(tid, gid) but addresses it to the GID instead of a
     * device TID.
     */
    fun removeGroup(gid: ByteArray) {
        // Remove flag
        var parameter = byteArrayOf(0x55)

        parameter = parameter.insertItem(1, gid)

        sendCmd(gid, ElkCMD.SET_GROUP, parameter)
    }


    /**
     * The group setters repeat the device ones byte for byte; only the target comes from
     * currentGID instead of currentTID.
     */
    fun groupSetBrightness(brightness: Int) {
        sendGroupCmd(ElkCMD.BRIGHTNESS, byteArrayOf(toHex(brightness)))
    }

    fun groupSetSpeed(speed: Int) {
        sendGroupCmd(ElkCMD.SPEED, byteArrayOf(toHex(speed)))
    }

    fun groupSetRGBMode(mode: ELKRGBMode) {
        sendGroupCmd(ElkCMD.MODE, byteArrayOf(mode.mode.toByte(), 0x03))
    }

    fun groupSetRGBColor(r: Int, g: Int, b: Int) {
        sendGroupCmd(
            ElkCMD.COLOR,
            byteArrayOf(0x03, toHex(r), toHex(g), toHex(b), 0x10)
        )
    }

    fun groupSetRGBColorForAudio(r: Int, g: Int, b: Int) {
        sendGroupCmd(
            ElkCMD.COLOR,
            byteArrayOf(0x03, toHex(r), toHex(g), toHex(b), 0x20)
        )
    }
    fun groupSetDIYFunction(value: Int, actionType: Int) {
        sendGroupCmd(ElkCMD.DIY_FUNCTION, byteArrayOf(value.toByte(), actionType.toByte()))
    }
    fun groupOpen(on: Boolean) {
        sendGroupCmd(if (on) ElkCMD.ON_OFF else ElkCMD.ON_OFF, byteArrayOf())
    }
    fun groupSetMicRhythmMode(mode: ELKMicRhythmMode) {

        sendGroupCmd(ElkCMD.MODE, byteArrayOf(mode.value.toByte(), 0x04))
    }

    fun groupSetSensitivity(value: Int) {
        sendGroupCmd(ElkCMD.MIC, byteArrayOf(toHex(value)))
    }



    fun groupSetMusicRhythmMode(mode: ELKMicRhythmMode) {
        sendGroupCmd(ElkCMD.MODE, byteArrayOf(mode.value.toByte(), 0x05))
    }
    fun groupSetDrums(value: Int) {
        sendGroupCmd(ElkCMD.PHONE_MAI_RHYTHM, byteArrayOf(toHex(value)))
    }
    fun groupSetLineOrder(line: List<Int>) {

        val value1 = line[0]
        val value2 = line[1]
        val value3 = line[2]

        sendGroupCmd(ElkCMD.SEQ,
            byteArrayOf(toHex(value1), toHex(value2), toHex(value3))
        )
    }

    fun groupSetWarmAndCold(warm: Int, cold: Int) {
        sendGroupCmd(ElkCMD.COLOR,
            byteArrayOf(0x02, toHex(warm), toHex(cold))
        )
    }

    fun groupSetMonochrome(value: Int) {
        sendGroupCmd(ElkCMD.COLOR,
            byteArrayOf(0x01, toHex(value))
        )
    }

    /**
     * The date goes out first, and the timings follow one second apart so each gets its own send
     * window: with three timings the sends are at 0 (date), 1000, 2000 and 3000 ms. A new call
     * does not cancel posts still pending from an earlier one.
     */
    fun deviceSetTimingArray(timingArray: List<ELKTiming>) {
        syncDate()
        handler.postDelayed({
            deviceSendTimingArray(timingArray)
        }, 1000)
    }

    fun groupSetTimingArray(timing: List<ELKTiming>) {

    }

    private fun deviceSendTimingArray(timingArray: List<ELKTiming>) {
        var delay = 0L
        timingArray.forEach { elkTiming ->
            handler.postDelayed({
                deviceSendBulbTiming(elkTiming)
            }, delay * 1000)
            delay++
        }
    }

    /**
     * The parameters are the hour, the minute, a zero byte, 0x00 when type is 1 and 0x01
     * otherwise, then the mode from modeFromTiming; the packet goes to the current device.
     */
    private fun deviceSendBulbTiming(elkTiming: ELKTiming) {
        sendDeviceCmd(ElkCMD.TIMER_SWITCH, byteArrayOf(
            toHex(elkTiming.hour),
            toHex(elkTiming.minute),
            0x00.toByte(),
            if (elkTiming.type == 1) 0x00.toByte() else 0x01.toByte(),
            toHex(modeFromTiming(elkTiming))))
    }
}
