/*
 * Drives one BLE light device and parses the replies it reads back. Connected devices are reached
 * through a GATT connection via BleManager; broadcast-only devices are reached through
 * ElKBroadcast advertising frames. Setter methods build parameter bytes and hand them to sendCmd
 * or a dedicated helper. That path wraps the bytes in a frame with an IAchieve encoder chosen from
 * the instruction set, then passes the frame to command or to one of the batch senders. All
 * senders share the isReady or isReadyForBroadcast gate, the delay set by modifyDelayTime and the
 * dataArray queue, so a batch in progress holds back single commands and other batches until its
 * timer task drains the queue. Query methods write a request and schedule readValue, whose result
 * goes through parsingData to the timer, DIY node-count and multi-timer parsers.
 */
package com.lanrotro.ledlamppro.ble.device.connect

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.drake.logcat.LogCat
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.AppConstant.BleDeviceType
import com.lanrotro.ledlamppro.AppConstant.ELKCEMode
import com.lanrotro.ledlamppro.AppConstant.ELKMicRhythmMode
import com.lanrotro.ledlamppro.AppConstant.ELKRGBMode
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyMicRhythmMode
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyScene
import com.lanrotro.ledlamppro.AppConstant.ELKWay1Mode
import com.lanrotro.ledlamppro.AppConstant.ELKWay2Mode
import com.lanrotro.ledlamppro.AppConstant.ElkCMD
import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ble.LPCarLightsGroup
import com.lanrotro.ledlamppro.ble.achieve.E1Achieve
import com.lanrotro.ledlamppro.ble.achieve.E1AutoSizeAchieve
import com.lanrotro.ledlamppro.ble.achieve.E1ColorfulDIYAchieve
import com.lanrotro.ledlamppro.ble.achieve.E1DIYAchieve
import com.lanrotro.ledlamppro.ble.achieve.E1TimerAchieve
import com.lanrotro.ledlamppro.ble.achieve.E2Achieve
import com.lanrotro.ledlamppro.ble.achieve.E3Achieve
import com.lanrotro.ledlamppro.ble.achieve.IAchieve
import com.lanrotro.ledlamppro.ble.achieve.TwoInOneAchieve
import com.lanrotro.ledlamppro.ble.bulb.ElKBroadcast
import com.lanrotro.ledlamppro.data.TwoInOneSelectedDevice
import com.lanrotro.ledlamppro.database.ELKEffectCarousel
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.LPCurtainLampHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.byteArrayToInt2
import com.lanrotro.ledlamppro.util.currentDIYNodeCount
import com.lanrotro.ledlamppro.util.formatHexPrefixZero
import com.lanrotro.ledlamppro.util.intToByteArray2
import com.lanrotro.ledlamppro.util.modeFromTiming
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.scheduleDelayCycle
import com.lanrotro.ledlamppro.util.sendGetDeviceTimingMessage
import com.lanrotro.ledlamppro.util.toHex
import com.lanrotro.ledlamppro.util.updateCurrentDIYNodeCount
import com.lanrotro.ledlamppro.util.updateCurrentDIYTotalNodeCount
import com.lanrotro.ledlamppro.util.updateCurrentDeviceTimer
import com.lanrotro.ledlamppro.util.updateDeviceSceneNodeCount
import com.lanrotro.ledlamppro.util.updateDeviceTotalNodeCount
import com.lanrotro.ledlamppro.util.updateMultiTimer
import java.util.Calendar
import java.util.UUID

/**
 * state defaults to disconnected and init forces it to disconnected for broadcast devices.
 * characteristicW is the characteristic that both writeValue and readValue use; while it is null,
 * both do nothing.
 */
class BlePackagingDevice(val bleDevice: BleDevice, var state: Int = BleConnectState.DEVICE_STATE_DISCONNECTED.state, var characteristicW: BluetoothGattCharacteristic? = null): IWayBle, InstructionVersion, TLPBle {

    private val sendTAG = BlePackagingDevice::class.java.name
    private val diyTAG = ""

    /// 设备类型
    val type = LPHelper.deviceTypeWithName(bleDevice.name)
    /// 设备地址
    val address: String = if (isBroadcast()) {
        ""
    }else {
        // Broadcast devices keep an empty address; only connected devices expose the hardware
        // address of the underlying BluetoothDevice.
        bleDevice.device.address
    }

    /**
     * A fresh random id is made for each instance, so two wrappers around the same hardware carry
     * different values.
     */
    val uuid: String = UUID.randomUUID().toString()

    /**
     * These two bytes trail the parameter lists of the colour, white, brightness and on/off
     * setters below.
     */
    private val appType = 0x02.toHex()
    private val appVersion = 0x01.toHex()

    // 设备连接状态
    enum class BleConnectState(val state: Int) {
        // Only the numeric state is stored in the state field; DISCONNECTED is both the
        // constructor default and the value init forces for broadcast devices.
        DEVICE_STATE_CONNECTING(1), // 连接中
        DEVICE_STATE_CONNECTED(2), // 已连接
        DEVICE_STATE_DISCONNECTING(3), // 断开中
        DEVICE_STATE_DISCONNECTED(4); // 断开
    }

    /**
     * Selects the IAchieve encoder that fromAchieve installs: E1 maps to E1Achieve and E2 to
     * E2Achieve.
     */
    enum class ELKDeviceInstructionSet (val value: Int) {
        E1(0x8E),
        E2(0x7E),
    }

    /// 判断设备是不是广播设备
    fun isBroadcast(): Boolean {
        // A null or empty name never counts as broadcast; otherwise LPHelper decides from the
        // name. The result is recomputed on every call, not cached.
        return if (bleDevice.name.isNullOrEmpty()) {
            false
        } else {
            LPHelper.isG01TwoWirePoint(bleDevice.name)
        }
    }

    /**
     * Milliseconds that command keeps the connected write gate closed after a write, and also the
     * pacing value passed to ElKBroadcast. modifyDelayTime, cslSetRGBColor and lampasJointCmd
     * overwrite it. Frames sent without one of those calls reuse whatever value was set last.
     */
    private var delay: Long = 0

    /**
     * Gate for connected writes. command writes only while it is true and reopens it after delay
     * ms, and the batch senders hold it false until their queue drains. A single command that
     * arrives while it is false is discarded, not queued.
     */
    private var isReady: Boolean = true
    // 广播队列处理
    private var isReadyForBroadcast: Boolean = true


    //指令集兼容
    private var instructionVersion: ELKDeviceInstructionSet = ELKDeviceInstructionSet.E1
    /**
     * Starts as E1Achieve so the field has a value before init runs; init then calls fromAchieve,
     * which replaces it to match instructionVersion.
     */
    private var achieve: IAchieve = E1Achieve()
    /**
     * Must run after instructionVersion has its final value, which is why init calls it last;
     * nothing else in this class changes the version afterwards.
     */
    private fun fromAchieve() {
        achieve = when (instructionVersion) {
            ELKDeviceInstructionSet.E1 -> {
                E1Achieve()
            }
            ELKDeviceInstructionSet.E2 -> {
                E2Achieve()
            }
        }
    }


    /// 数据
    private var dataArray: MutableList<ByteArray> = mutableListOf()
    /// 是否是彩色指令
    private var isColorCMD: Boolean = false

    /// 支持场景的DIY
    val isSupportedScenesDIY: Boolean = LPHelper.isSupportedScenesDIY(this.bleDevice.name)
    /// 支持灯带DIY
    val isSupportLightStripDIY: Boolean = LPHelper.isSupportLightStripDIY(this.bleDevice.name)
    /// 设备否包含白色光
    val isContainW: Boolean = AppConstant.BleDeviceType.fromValue(type).isContainW
    /// 设备否包含暖白色双色温
    val isContainWCT: Boolean = AppConstant.BleDeviceType.fromValue(type).isContainWCT
    /// 是彩色同步灯
    val isColorfulSyncLamp: Boolean = AppConstant.BleDeviceType.fromValue(type).isColorfulSyncLamp()
    /// 内置场景
    val isSupportedBuiltInScene: Boolean = LPHelper.isSupportedBuiltInScene(this.bleDevice.name)
    /// 两线点控灯
    val isSupportedTwoLinePointLamp: Boolean = LPHelper.isSupportTwoLinePointLight(this.bleDevice.name)
    /// 连接就绪（可写）
    var allowSendData: Boolean = false

    /// 两照明广播灯同名，以厂商数据 0xBE99 第 7 字节（麦克风 id）区分
    fun isSameNameBroadcastDevice(device: BleDevice): Boolean = bleDevice.bleName == device.bleName &&
        bleDevice.scanRecord?.getManufacturerSpecificData(0xBE99)?.getOrNull(7) == device.scanRecord?.getManufacturerSpecificData(0xBE99)?.getOrNull(7)

    /**
     * Runs after all the property initializers above. COLORFUL_CAR is the only type switched to
     * E2, so the version check and the type check in dataFromInstruction always agree. The state
     * reassignment keeps a caller-supplied state for connected devices but resets broadcast
     * devices to disconnected.
     */
    init {
        if (this.type == AppConstant.BleDeviceType.COLORFUL_CAR.value) {
            this.instructionVersion = ELKDeviceInstructionSet.E2
        }
        this.state = if (this.isBroadcast()) {
            BleConnectState.DEVICE_STATE_DISCONNECTED.state
        } else {
            this.state
        }
        this.fromAchieve()
    }

    /**
     * Single-frame path. Broadcast frames are padded to 16 bytes and handed to ElKBroadcast with
     * the current delay, with no gate. Connected frames are written only while isReady is true,
     * and the gate then stays closed for delay ms. With delay 100, a second colour frame sent 40
     * ms later is dropped; with delay 0, a zero-delay task reopens the gate.
     */
    private fun command(bs: ByteArray) {
        if (isBroadcast()) {
            ElKBroadcast.sendCMD(fillDataForComplete(bs), delay)
        }else {
            if (isReady) {
                isReady = false
                writeValue(bs)
                scheduleDelay(delay) {
                    isReady = true
                }
            }
        }
    }

    private fun fillDataForComplete(bs: ByteArray): ByteArray {
        /// 数组的数量不够， 需要填充至16
        var newData = bs
        // Appends 0xFF bytes until the frame is 16 bytes long, so a 9-byte frame gains seven.
        // Frames of 16 bytes or more are returned unchanged, never truncated.
        while (newData.size < 16) {
            newData += 0xff.toHex()
        }
        return newData
    }


    /// 写数据
    private fun writeValue(bs: ByteArray) {
        // Writes one frame to the service and characteristic of characteristicW through
        // BleManager. If the characteristic is null, the frame is only logged. The callbacks do
        // not touch any gate or queue, so a failed write changes nothing here.
        LogCat.d("当前发送的指令是${bs.toHexString(true)}", sendTAG)
        characteristicW?.let {
            BleManager.getInstance().write(
                bleDevice,
                it.service.uuid.toString(),
                it.uuid.toString(),
                bs,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        LogCat.d("")
                    }
                    override fun onWriteFailure(exception: BleException) {
                        LogCat.d("")
                    }
                })
        }
    }

    /// 读取蓝牙返回的数据
    private fun readValue() {
        // Reads from the same characteristic used for writing and passes the bytes, tagged with
        // the device's MAC address, to parsingData. A failed read is logged and not retried.
        characteristicW?.let {
            BleManager.getInstance().read(
                bleDevice,
                it.service.uuid.toString(),
                it.uuid.toString(),
                object : BleReadCallback() {
                    override fun onReadSuccess(data: ByteArray) {
                        parsingData(bleDevice.device.address, data)
                        LogCat.d("${data.toHexString(false)}}", "aaaaa")
                    }
                    override fun onReadFailure(exception: BleException) {
                        LogCat.d("读取设备定时失败${exception.description}", sendTAG)
                    }
                })
        }
    }

    /// 获取定时
    fun getTimingArray() {
        // Builds TIMER_SWITCH frames with empty parameters and sends them as one batch. It then
        // reads back twice, after one and after three delayExecuteTimeForTimer periods; each read
        // result goes through parsingData.
        val dataArray = mutableListOf<ByteArray>()
        dataArray.add(achieve.achieve(ElkCMD.TIMER_SWITCH, dataFromInstruction(byteArrayOf())))
        dataArray.add(achieve.achieve(ElkCMD.TIMER_SWITCH, dataFromInstruction(byteArrayOf())))
        sendCombinationCMD(dataArray)
        scheduleDelay(LPBleHelper.delayExecuteTimeForTimer()) {
            this.readValue()
        }
        scheduleDelay(LPBleHelper.delayExecuteTimeForTimer() * 3) {
            this.readValue()
        }
    }


    /// 设置多条命令的指令
    private fun sendCombinationCMD(dataList: List<ByteArray>, onComplete: (() -> Unit)? = null) {
        // Sends a list of frames one at a time over the active transport. New frames are appended
        // to the shared dataArray, so frames left from an earlier batch go out first. The first
        // frame leaves at once, and a repeating scheduleDelayCycle task sends one more per run.
        // When the queue is empty, the task reopens the gate, cancels itself and calls onComplete.
        if (isBroadcast()) {
            // While the gate is closed, a call that passed onComplete is retried after max(delay,
            // 10) ms until the gate opens, whereas a batch without onComplete is dropped. The
            // floor means a delay of 0 still waits 10 ms between retries.
            if (!isReadyForBroadcast) {
                onComplete?.let { scheduleDelay(maxOf(delay, 10L)) { sendCombinationCMD(dataList, it) } }
                return
            }

            dataList.forEach {
                dataArray.add(it)
            }

            // If both the new list and the leftover queue are empty, nothing is sent, no task
            // starts and onComplete is never invoked.
            val item = if (dataArray.isEmpty()) {
                null
            }else {
                dataArray.removeFirst()
            }

            if (item != null) {
                // Closing this flag makes concurrent broadcast batches wait or drop, but command's
                // broadcast path does not check it.
                isReadyForBroadcast = false
                ElKBroadcast.sendCMD(fillDataForComplete(item), delay)
                // The task is scheduled with delayExecuteTimeForTimer()*2 and 1L; each run pads
                // and broadcasts one queued frame, and the first run to find the queue empty ends
                // the batch.
                scheduleDelayCycle(LPBleHelper.delayExecuteTimeForTimer() * 2, 1L) { task ->
                    val bluetoothData = if (dataArray.isEmpty()) {
                        null
                    }else {
                        dataArray.removeFirst()
                    }
                    if (bluetoothData != null) {
                        ElKBroadcast.sendCMD(fillDataForComplete(bluetoothData), delay)
                    } else {
                        isReadyForBroadcast = true
                        task.cancel()
                        onComplete?.invoke()
                    }
                }
            }
        }else {

            // Same flow as the broadcast branch but gated by isReady. command, sendSceneDIYData
            // and sendCombinationTwoInOneCMD also check isReady, so all of them are held back
            // until this batch drains.
            if (!isReady) {
                onComplete?.let { scheduleDelay(maxOf(delay, 10L)) { sendCombinationCMD(dataList, it) } }
                return
            }

            dataList.forEach {
                dataArray.add(it)
            }

            val item = if (dataArray.isEmpty()) {
                null
            }else {
                dataArray.removeFirst()
            }

            if (item != null) {
                isReady = false
                writeValue(item)
                scheduleDelayCycle(LPBleHelper.delayExecuteTimeForTimer() * 2, 1L) { task ->
                    val bluetoothData = if (dataArray.isEmpty()) {
                        null
                    }else {
                        dataArray.removeFirst()
                    }
                    if (bluetoothData != null) {
                        writeValue(bluetoothData)
                    } else {
                        isReady = true
                        task.cancel()
                        onComplete?.invoke()
                    }
                }
            }
        }
    }


    /// 双拼车灯设备设备发送数据
    private fun sendCombinationTwoInOneCMD(dataList: List<ByteArray>) {
        // Connected-only batch sender for the two-in-one car light, scheduled with the fixed
        // arguments 20 and 1 rather than the timer-derived values. A call made while the gate is
        // closed is discarded with its whole list, and there is no completion callback.
        if (!isReady) {
            return
        }

        dataList.forEach {
            dataArray.add(it)
        }

        val item = if (dataArray.isEmpty()) {
            null
        }else {
            dataArray.removeFirst()
        }

        if (item != null) {
            isReady = false
            writeValue(item)
            scheduleDelayCycle(20L, 1L) { task ->
                val bluetoothData = if (dataArray.isEmpty()) {
                    null
                }else {
                    dataArray.removeFirst()
                }
                if (bluetoothData != null) {
                    writeValue(bluetoothData)
                } else {
                    isReady = true
                    task.cancel()
                }
            }
        }
    }


    /// 解析数据
    internal fun parsingData(macAddress: String, data: ByteArray) {

        // Replies shorter than four bytes are ignored, since the checks below read bytes 0 to 2.
        if (data.size < 4) {
            return
        }

        // A 2E frame with TLP_TIMER as its second byte goes to the multi-timer parser; because it
        // is not a 7E frame, the check below then returns.
        if (data[0] == 0x2E.toByte() && data[1] == ElkCMD.TLP_TIMER.value.toByte()) {
            parsingMultiTimingData(data)
        }
        if (data[0] != 0x7E.toByte()) {
            return
        }
        // This branch does not return, so the same 7E frame is still matched on its third byte
        // below.
        if (data[1] == ElkCMD.MULTI_TIMER_READ.value.toByte()) {
            parsingMultiTimingData(data)
        }

        // The third byte selects the single-timer, scene DIY or light-strip DIY parser; any other
        // value is ignored.
        when (data[2]) {
            ElkCMD.TIMER_SWITCH.value.toByte() -> {
                parsingTimingDataE1(data)
            }
            ElkCMD.GET_SCENE_DIY.value.toByte() -> {
                parsingSceneDIYDataE1(macAddress, data)
            }
            ElkCMD.GET_SET_SCENE_DIY_FOR_LIGHT_STRIP.value.toByte() -> {
                parsingSceneDIYDataE1ForLightStrip(macAddress, data)
            }
            else -> {
            }
        }
    }

    //region 指令逻辑

    /// 设置DIY数据
    fun setSceneDIY(ledSceneDIY: LEDSceneDIY) {
        // Builds the full DIY upload: a start frame carrying a length and a checksum, one colour
        // frame per pair of nodes, and an end frame with mode, gradient and speed. Light-strip
        // devices take the node count from the scene itself, others from currentDIYNodeCount().
        LogCat.d("", diyTAG)
        // 存储发送指令的数组
        val sendDataArray = mutableListOf<ByteArray>()
        // 设备当前节点数量
        val currentNodeCount =
            if (isSupportLightStripDIY) {
                ledSceneDIY.nodeCount
            }else {
                currentDIYNodeCount()
            }
        // 开始设置DIY
        val startSetSceneDIYData = E1DIYAchieve().achieve(
            ElkCMD.START_SET_SCENE_DIY,
            byteArrayOf()
        )
        // The announced length is capped by the nodes actually present. For example, a count of 30
        // with 12 entries in nodeArray gives 12, so the start frame announces 36 colour bytes.
        val nodeCount = minOf(currentNodeCount, ledSceneDIY.nodeArray.size)
        val startSetSceneDIYComputeResultData = (nodeCount * 3).intToByteArray2()
        // Bytes 2 and 3 receive the two bytes of intToByteArray2 in reverse order. Bytes 4 and 5
        // are zeroed before the checksum pass below, which also sums the start frame itself.
        startSetSceneDIYData[2] = startSetSceneDIYComputeResultData[1]
        startSetSceneDIYData[3] = startSetSceneDIYComputeResultData[0]
        startSetSceneDIYData[4] = 0
        startSetSceneDIYData[5] = 0
        sendDataArray.add(startSetSceneDIYData)
        // 保存颜色指令，每条指令包含两个节点的颜色
        ledSceneDIY.nodeArray.forEachIndexed { index, ledSceneNode ->
            if (index % 2 == 0) {
                // Only even indices start a frame. Each frame carries that node and the next one
                // and is numbered index/2+1, so five nodes give frames 1, 2 and 3, the last
                // holding a single node's colour.
                val nextNode = if (ledSceneDIY.nodeArray.size > index + 1) {
                    ledSceneDIY.nodeArray[index + 1]
                } else {
                    null
                }
                var colorArray = ledSceneNode.rgb()
                if (nextNode != null) {
                    colorArray += nextNode.rgb()
                }
                // 颜色点
                var colorData = byteArrayOf()
                colorArray.forEach {
                    colorData += it.toHex()
                }
                sendDataArray.add(
                    E1DIYAchieve().achieve(
                        ElkCMD.SET_SCENE_DIY_COLOR,
                        colorData,
                        (index / 2 + 1)
                    )
                )
            }
        }
        // 结束设置DIY
        sendDataArray.add(
            (E1DIYAchieve()).achieve(
                ElkCMD.END_SET_SCENE_DIY,
                byteArrayOf(
                    ledSceneDIY.mode.value.toHex(),
                    ledSceneDIY.gradient.value.toHex(),
                    ledSceneDIY.speed.toHex(),
                )
            ),
        )
        // 获取总和
        var totalComputeResultData = 0
        // Adds every byte of every frame built so far as an unsigned value, including the start
        // frame with its zeroed checksum slots. Only the low 16 bits are kept: a sum of 70000 is
        // stored as 4464 in bytes 4 and 5 of the start frame.
        sendDataArray.forEach {
            it.forEach {
                totalComputeResultData += (it.toInt() and 0xFF)
            }
        }
        val totalComputeResultHexData = (totalComputeResultData and 0xFFFF).intToByteArray2()
        sendDataArray[0][4] = totalComputeResultHexData[0]
        sendDataArray[0][5] = totalComputeResultHexData[1]

        sendDataArray.forEach {
            LogCat.d("打印当前的DIY指令集${it.toHexString(true)}", "aaaaa")
        }

        // 如果是灯带，需要重新整理指令顺序
        if (isSupportLightStripDIY) {
            // The light-strip header is inserted at the front after the checksum was taken, so its
            // bytes are not in the sum. Its first parameter keeps only the low 8 bits of
            // nodeCount, so 300 is sent as 44.
            val newFunction = E1Achieve().achieve(
                ElkCMD.GET_SET_SCENE_DIY_FOR_LIGHT_STRIP,
                byteArrayOf(
                    ledSceneDIY.nodeCount.and(0xFF).toHex(),
                    0x00,
                    ledSceneDIY.sectionCount.toHex(),
                    0x01,
                )
            )
            sendDataArray.add(0, newFunction)
        }
        // 发送数据
        sendSceneDIYData(sendDataArray)
    }

    /// 发送DIY数据
    private fun sendSceneDIYData(sceneDIYDataArray: List<ByteArray>) {
        // Uses the same shared dataArray as sendCombinationCMD, paced by delayExecuteDIYTimer for
        // both scheduling arguments. If the gate is closed, the whole list is discarded with no
        // retry; this also applies to the query frames sent by getSceneDIY.
        if (!isReady) {
            return
        }
        sceneDIYDataArray.forEach {
            dataArray.add(it)
        }
        val sendData = if (dataArray.isEmpty()) {
            null
        } else {
            dataArray.removeFirst()
        }

        if (sendData != null) {
            isReady = false
            writeValue(sendData)
            scheduleDelayCycle(LPBleHelper.delayExecuteDIYTimer(), LPBleHelper.delayExecuteDIYTimer()) { task ->
                val bluetoothData = if (dataArray.isEmpty()) {
                    null
                }else {
                    dataArray.removeFirst()
                }
                if (bluetoothData != null) {
                    writeValue(bluetoothData)
                } else {
                    isReady = true
                    task.cancel()
                }
            }
        }
    }

    /// 解析定时数据
    private fun parsingTimingDataE1(data: ByteArray) {
        // Replies shorter than 9 bytes are ignored; parsingTimingData reads bytes 3, 4, 6 and 7.
        if (data.size < 9) {
            return
        }
        parsingTimingData(data)
    }

    private fun parsingTimingData(data: ByteArray) {
        val hour = data[3]
        val minute = data[4]
        // An hour or minute of 0xFF marks an unset timer, and nothing is stored.
        if ((hour.toInt() and 0xFF) == 0x00FF || (minute.toInt() and 0xFF) == 0x00FF) {
            return
        }
        // A byte 6 of 0 maps to timing type 1 and any other value to type 2, the inverse of the
        // flag setTimingArray writes.
        val typeValue = if (data[6] == 0x00.toByte()) {
            1
        } else {
            0x02
        }
        // Bits 0 to 6 of byte 7 are the seven weekday flags in order, and bit 7 is the enable
        // flag. toInt sign-extends the byte, but the masks still test the intended bits: 0x83
        // turns on weekdays 1 and 2 and enables the timer.
        val value = data[7].toInt()
        // 使用位与运算符（and）按位与操作
        val week1 = (value and 0x01) == 0x01
        val week2 = (value and 0x02) == 0x02
        val week3 = (value and 0x04) == 0x04
        val week4 = (value and 0x08) == 0x08
        val week5 = (value and 0x10) == 0x10
        val week6 = (value and 0x20) == 0x20
        val week7 = (value and 0x40) == 0x40
        val isEnabled = (value and 0x80) == 0x80

        val timer =
            LEDTiming(
                LEDTiming.TimingType.valueOf(typeValue),
                hour.toInt() and 0xFF,
                minute.toInt() and 0xFF,
                0,
                week1,
                week2,
                week3,
                week4,
                week5,
                week6,
                week7,
                isEnabled
            )
        // The timer is stored before sendGetDeviceTimingMessage runs, so the message follows the
        // update.
        updateCurrentDeviceTimer(
            timer
        )
        sendGetDeviceTimingMessage()
    }

    // 解析DIY数据
    private fun parsingSceneDIYDataE1(macAddress: String, data: ByteArray) {
        if (data.size < 9) {
            return
        }
        // A status byte 7 of 0x88 means byte 3 holds the node count, capped at 50, so 0x64 (100)
        // is stored as 50. Any other status re-sends getSceneDIY after ten delayExecuteTimer
        // periods. Since getSceneDIY schedules its own read, this repeats until a matching reply
        // arrives.
        if ((data[7].toInt() and 0xFF) == 0x88) {
            val nodeCount = minOf(data[3].toInt() and 0xFF, 50)
            updateDeviceSceneNodeCount(macAddress, nodeCount)
            updateCurrentDIYNodeCount(macAddress, nodeCount)
        }else {
            val DIYLightStripDelay = LPBleHelper.delayExecuteTimer() * 10
            scheduleDelay(DIYLightStripDelay) {
                getSceneDIY()
            }
        }
    }

    // 解析DIY灯带数据
    private fun parsingSceneDIYDataE1ForLightStrip(macAddress: String, data: ByteArray) {
        LogCat.d("我进来了这里啦啦啦啦啦啦啦", "aaaaa")
        if (data.size < 9) {
            return
        }
        val controlDataResultData = data[7]
        val localNumberDataResultData = data[6]
        // The reply is accepted only when byte 7 is 0x88 and byte 6 is 0; the node count then
        // spans bytes 3 and 4, combined by byteArrayToInt2. Any other reply uses the same delayed
        // getSceneDIY retry.
        if ((controlDataResultData.toInt() and 0xFF) == 0x88 && (localNumberDataResultData.toInt() and 0xFF) == 0x00) {
            val nodeCount = byteArrayOf(data[3], data[4]).byteArrayToInt2()
            LogCat.d("打印从设备获取的点数${nodeCount}", "test")
            updateDeviceTotalNodeCount(macAddress, nodeCount)
            updateCurrentDIYTotalNodeCount(macAddress, nodeCount)
        }else {
            val DIYLightStripDelay = LPBleHelper.delayExecuteTimer() * 10
            scheduleDelay(DIYLightStripDelay) {
                getSceneDIY()
            }
        }
    }

    //endregion


    private fun setDelay(delay: Long) {
        this.delay = delay
    }

    /// 根据命令设置延时时间
    private fun modifyDelayTime(cmd: ElkCMD) {
        // COLOR depends on isColorCMD, so callers must set that flag before sendCmd runs.
        // sendRGBColor, warmCold, warm, monochrome and setTLPRGBColor set it true;
        // sendRGBColorForAudio sets it false and gets 10 ms. Commands not listed here reset the
        // delay to 0, and a following raw frame sent through command reuses that 0.
        when (cmd) {
            ElkCMD.COLOR -> {
                if (isColorCMD) {
                    if (isBroadcast()) {
                        // 广播发送颜色指令， 延时会比较大
                        setDelay(80L)
                    }else {
                        // 连接发送颜色指令
                        setDelay(100L)
                    }
                }else {
                    // 设置延时为 10
                    setDelay(10L)
                }
            }
            ElkCMD.BRIGHTNESS, ElkCMD.SPEED, ElkCMD.MIC, ElkCMD.MODE -> {
                if (isBroadcast()) {
                    // 广播发送颜色指令， 延时会比较大
                    setDelay(80L)
                } else {
                    // 连接发送颜色指令
                    setDelay(100L)
                }
            }
            else -> {
                // 设置延时为 0
                setDelay(0)
            }
        }
    }

    // region IWayBle实现
    /// 发送指令具体实现
    override fun sendCmd(
        cmd: ElkCMD,
        parameters: ByteArray,
        isColorfulUnique: Boolean,
        isSymphonyUnique: Boolean
    ) {
        //修改延时时间
        modifyDelayTime(cmd)

        // 设备类型按逻辑拆分

        // 双拼车灯
        if (type == BleDeviceType.TWO_IN_ONE_CAR_LIGHT.value) {
            // The two-in-one car light skips both the installed achieve encoder and
            // dataFromInstruction. Every other type is framed by achieve, with the group byte
            // appended where needed, and sent as a single frame. The two unique flags only matter
            // on this branch.
            sendTwoInOneCarLightsCmd(cmd, parameters, isColorfulUnique, isSymphonyUnique)
        } else {
            command(achieve.achieve(cmd, dataFromInstruction(parameters)))
        }
    }

    /** 双拼车灯直接发送 */
    private fun sendTwoInOneCarLightsCmd(
        cmd: ElkCMD,
        parameters: ByteArray,
        isColorfulUnique: Boolean = false,
        isSymphonyUnique: Boolean = false
    ) {
        val dataList = mutableListOf<ByteArray>()
        // isSymphonyUnique wins over isColorfulUnique when both are set. Without either flag, the
        // frame goes to each half selected in TwoInOneSelectedDevice, giving zero, one or two
        // frames; with none selected, nothing is sent.
        if (isSymphonyUnique) {
            dataList.add(E1Achieve().achieve(cmd, parameters))
        } else if (isColorfulUnique) {
            dataList.add(TwoInOneAchieve().achieve(cmd, parameters))
        } else {
            if (TwoInOneSelectedDevice.getSymphonySelected()) {
                dataList.add(E1Achieve().achieve(cmd, parameters))
            }
            if (TwoInOneSelectedDevice.getColorfulSelected()) {
                dataList.add(TwoInOneAchieve().achieve(cmd, parameters))
            }
        }
        if (dataList.size > 0) {
            sendCombinationTwoInOneCMD(dataList)
        }
    }

    private fun dataFromInstruction(parameters: ByteArray): ByteArray {
        // Appends the car-lights group number as one extra parameter byte, only for the E2
        // colourful car; for every other device the parameters pass through unchanged.
        return if (this.instructionVersion == ELKDeviceInstructionSet.E2
            && this.type == BleDeviceType.COLORFUL_CAR.value) {
            parameters + LPCarLightsGroup.getInstance().getGroupNo().toHex()
        }else {
            parameters
        }
    }

    /// 设置RGB颜色
    override fun sendRGBColor(r: Int, g: Int, b: Int, elkPaletteType: AppConstant.ELKPaletteType) {
        // Sets isColorCMD before sendCmd because modifyDelayTime reads it to choose the COLOR
        // delay. Colourful sync lamps bypass sendCmd and use the pass-through path, which sets its
        // own 100 ms delay.
        this.isColorCMD = true
        if (isColorfulSyncLamp) {
            // 非音乐状态模式
            cslSetRGBColor(r, g, b)
        }else {
            sendCmd(
                ElkCMD.COLOR,
                byteArrayOf(
                    elkPaletteType.value.toHex(),
                    r.toHex(),
                    g.toHex(),
                    b.toHex(),
                    0x10
                )
            )
        }
    }

    /// 彩色 RGB模式设置
    override fun rgbMode(mode: ELKRGBMode) {
        // On the two-in-one car light, isColorfulUnique sends this only to the colourful half
        // through TwoInOneAchieve; other device types ignore the flag.
        sendCmd(
            ElkCMD.MODE,
            byteArrayOf(
                mode.mode.toHex(),
                0x03
            ),
            isColorfulUnique = true
        );
    }

    /// 乐响 设备模式
    override fun setSymphonyMode(mode: Int) {
        // On the two-in-one car light, isSymphonyUnique sends this only to the symphony half
        // through E1Achieve.
        sendCmd(
            ElkCMD.MODE,
            byteArrayOf(
                mode.toHex(),
                0x06
            ),
            isSymphonyUnique = true
        );
    }

    /// 乐响 设备场景
    override fun setSymphonyScene(mode: ELKSymphonyScene) {
        sendCmd(
            ElkCMD.SET_SCENE,
            byteArrayOf(
                mode.value.toHex(),
                0x07
            ),
            isSymphonyUnique = true
        )
    }

    /// 设置音乐RGB颜色
    override fun sendRGBColorForAudio(r: Int, g: Int, b: Int) {

        // Clearing isColorCMD makes modifyDelayTime pick 10 ms for this COLOR frame instead of 80
        // or 100; colourful sync lamps instead get 80 ms from cslSetRGBColor.
        this.isColorCMD = false
        if (isColorfulSyncLamp) {
            // 音乐状态模式
            cslSetRGBColor(r, g, b, true)
        }else {
            sendCmd(
                ElkCMD.COLOR,
                byteArrayOf(
                    0x03,
                    r.toHex(),
                    g.toHex(),
                    b.toHex(),
                    0x20
                )
            )
        }
    }

    /// 设置速度
    override fun speed(speed: Int) {
        sendCmd(
            ElkCMD.SPEED,
            byteArrayOf(
                speed.toHex()
            )
        )
    }

    /// 设置顺序
    override fun lineOrder(line: List<Int>) {
        // Reads exactly the first three entries; a shorter list throws IndexOutOfBoundsException,
        // and extra entries are ignored.
        sendCmd(
            ElkCMD.SEQ,
            byteArrayOf(
                line[0].toHex(),
                line[1].toHex(),
                line[2].toHex()
            ),
            isColorfulUnique = true
        )
    }

    /// 设置顺序
    override fun lineOrder2(line: List<Int>) {
        sendCmd(
            ElkCMD.SEQ,
            byteArrayOf(
                line[0].toHex(),
                line[1].toHex(),
                line[2].toHex()
            ),
            isSymphonyUnique = true
        )
    }

    /// 点数设置
    override fun pointSetting(point: Int) {
        // The first two characters are treated as the high byte and the next two as the low byte,
        // so the formatted string must have at least four characters. The low byte is sent first:
        // a formatted value of 012C becomes the parameters 2C, 01, 00.
        val pointHEX = point.toString(16).formatHexPrefixZero()
        val spilePoint1Value = pointHEX.substring(0, 2)
        val spilePoint2Value = pointHEX.substring(2, 4)

        sendCmd(
            ElkCMD.SPILED_PARAM,
            byteArrayOf(
                HexUtil.hexToByte(spilePoint2Value),
                HexUtil.hexToByte(spilePoint1Value),
                0x00
            ),
            isSymphonyUnique = true
        );
    }

    /// 双色温模式切换
    override fun way2Mode(mode: ELKWay2Mode) {
        sendCmd(
            ElkCMD.MODE,
            byteArrayOf(
                mode.value.toHex(),
                0x02
            )
        )
    }

    /// 单色光模式切换
    override fun way1Mode(mode: ELKWay1Mode) {
        sendCmd(
            ElkCMD.MODE,
            byteArrayOf(
                mode.value.toHex(),
                0x01
            )
        )
    }

    /// Coc 模式设置
    override fun setCEMode(mode: ELKCEMode) {
        sendCmd(
            ElkCMD.MODE,
            byteArrayOf(
                mode.cmd.toHex(),
                0x03
            )
        )
    }

    /// 麦克风律动
    override fun micRhythmMode(mode: ELKMicRhythmMode) {
        sendCmd(
            ElkCMD.MODE,
            byteArrayOf(
                mode.value.toHex(),
                0x04
            ),
            isColorfulUnique = true
        )
    }

    /// 乐响 - 麦克风律动
    override fun symphonyMicRhythmMode(mode: ELKSymphonyMicRhythmMode) {
        sendCmd(
            ElkCMD.MODE,
            byteArrayOf(
                mode.value.toHex(),
                0x04
            ),
            isSymphonyUnique = true
        )
    }

    /// 乐响 - 收束模式
    override fun symphonyCollapseMode(value: Boolean) {
        sendCmd(
            ElkCMD.SYMPHONY_COLLAPSE_MODE,
            byteArrayOf(
                if (value) {
                    1
                } else {
                    0
                },
                0xFF.toHex(),
                0xFF.toHex(),
                0xFF.toHex()
            ),
            isSymphonyUnique = true
        )
    }

    /// 音乐模式律动
    override fun musicRhythmMode(mode: ELKMicRhythmMode) {
        sendCmd(
            ElkCMD.MODE,
            byteArrayOf(
                mode.value.toHex(),
                0x05
            )
        )
    }

    /// 手机律动
    override fun drums(value: Int, rhythmModeIndex: Int) {
        sendCmd(
            ElkCMD.PHONE_MAI_RHYTHM,
            byteArrayOf(
                value.toHex(),
                rhythmModeIndex.toHex()
            )
        )
    }

    /// 设备灵敏度调节
    override fun sens(sens: Int) {
        sendCmd(
            ElkCMD.MIC,
            byteArrayOf(
                sens.toHex()
            ),
            isSymphonyUnique = true
        );
    }

    /// 紫铜线 - 模式设置
    override fun setCopperWireMode(mode: Int) {
        sendCmd(
            ElkCMD.SET_COPPER_WIRE_MODE,
            byteArrayOf(
                mode.toHex(),
                0x0B
            )
        )
    }

    // 冷暖白设置
    override fun warmCold(warm: Int, cold: Int) {
        // Marks this as a colour command so modifyDelayTime uses the 80 or 100 ms colour delay,
        // and appends appType and appVersion after the two values.
        this.isColorCMD = true
        sendCmd(
            ElkCMD.COLOR,
            byteArrayOf(
                0x02,
                warm.toHex(),
                cold.toHex(),
                appType,
                appVersion
            )
        )
    }

    /// 暖白
    override fun warm(value: Int) {
        // Like warmCold, this sets isColorCMD first so the COLOR frame gets the colour delay
        // rather than 10 ms.
        this.isColorCMD = true
        sendCmd(
            ElkCMD.COLOR,
            byteArrayOf(
                0x04,
                value.toHex(),
                0xFF.toHex(),
                appType,
                appVersion
            )
        )
    }

    /// 单色调节 COLOR
    override fun monochrome(value: Int) {
        // Sets isColorCMD before sending for the same delay reason as warm and warmCold.
        this.isColorCMD = true
        sendCmd(
            ElkCMD.COLOR,
            byteArrayOf(
                0x01,
                value.toHex(),
                0xFF.toHex(),
                appType,
                appVersion
            )
        )
    }

    // 不同类型亮度调节
    /// 设置全部亮度
    override fun brightness(brightness: Int, type: AppConstant.ELKLampType) {
        // BRIGHTNESS always takes the 80 or 100 ms delay, whatever isColorCMD holds. Here the
        // caller's lamp type fills the slot where the four setters below send a fixed byte.
        sendCmd(
            ElkCMD.BRIGHTNESS,
            byteArrayOf(
                brightness.toHex(),
                type.value.toHex(),
                0xFF.toHex(),
                appType,
                appVersion
            )
        )
    }

    /// RGB设备设置亮度
    override fun setRGBBrightness(brightness: Int) {
        sendCmd(
            ElkCMD.BRIGHTNESS,
            byteArrayOf(
                brightness.toHex(),
                0x01,
                0xFF.toHex(),
                appType,
                appVersion
            )
        )
    }

    /// 白色亮光调节
    override fun setWhiteBrightness(brightness: Int) {
        sendCmd(
            ElkCMD.BRIGHTNESS,
            byteArrayOf(
                brightness.toHex(),
                0x02,
                0xFF.toHex(),
                appType,
                appVersion
            )
        )
    }

    /// 暖色亮光调节
    override fun setYellowBrightness(brightness: Int) {
        sendCmd(
            ElkCMD.BRIGHTNESS,
            byteArrayOf(
                brightness.toHex(),
                0x03,
                0xFF.toHex(),
                appType,
                appVersion
            )
        )
    }

    /// 白暖双色光调节
    override fun setWhiteAndYellowBrightness(brightness: Int) {
        sendCmd(
            ElkCMD.BRIGHTNESS,
            byteArrayOf(
                brightness.toHex(),
                0x05,
                0xFF.toHex(),
                appType,
                appVersion
            )
        )
    }

    // 开灯操作
    /// 总开灯
    override fun open(on: Boolean, type: AppConstant.ELKLampType) {
        // Colourful sync lamps ignore the lamp type and go through cslOpen. For other lamps, the
        // first and third parameters both follow on, with the lamp type between them and the app
        // bytes at the end.
        if (isColorfulSyncLamp) {
            cslOpen(on)
        } else {
            sendCmd(
                ElkCMD.ON_OFF,
                byteArrayOf(
                    if (on) {
                        0xFF.toHex()
                    } else {
                        0
                    },
                    type.value.toHex(),
                    if (on) {
                        0x01
                    } else {
                        0x00
                    },
                    appType,
                    appVersion
                )
            )
        }
    }

    /// RGB开灯
    override fun rgbOpen(on: Boolean) {
        if (isColorfulSyncLamp) {
            cslOpen(on)
        } else {
            sendCmd(
                ElkCMD.ON_OFF,
                byteArrayOf(
                    if (on) {
                        0xFF.toHex()
                    } else {
                        0
                    },
                    0x01,
                    if (on) {
                        0x01
                    } else {
                        0x00
                    },
                    appType,
                    appVersion
                )
            )
        }
    }

    /// 暖灯开灯
    override fun yellowOpen(on: Boolean) {
        // Unlike open and rgbOpen, this and the two setters below have no colourful sync lamp
        // branch and always send ON_OFF through sendCmd.
        sendCmd(
            ElkCMD.ON_OFF,
            byteArrayOf(
                if (on) {
                    0xFF.toHex()
                } else {
                    0
                },
                0x03,
                if (on) {
                    0x01
                } else {
                    0x00
                },
                appType,
                appVersion
            )
        )
    }

    /// 白灯开灯
    override fun whiteOpen(on: Boolean) {
        sendCmd(
            ElkCMD.ON_OFF,
            byteArrayOf(
                if (on) {
                    0xFF.toHex()
                } else {
                    0
                },
                0x02,
                if (on) {
                    0x01
                } else {
                    0x00
                },
                appType,
                appVersion
            )
        )
    }

    /// 白暖灯开灯
    override fun whiteAndYellowOpen(on: Boolean) {
        sendCmd(
            ElkCMD.ON_OFF,
            byteArrayOf(
                if (on) {
                    0xFF.toHex()
                } else {
                    0
                },
                0x05,
                if (on) {
                    0x01
                } else {
                    0x00
                },
                appType,
                appVersion
            )
        )
    }

    // 添加定时
    override fun setTimingArray(timingArray: List<ELKTiming>) {
        // Each timing becomes one TIMER_SWITCH frame: hour, minute, 0, a flag that is 0 for type 1
        // and 1 otherwise, and the weekday byte from modeFromTiming. The frames go out as one
        // batch without onComplete, so the whole list is dropped if another batch is still in
        // progress.
        val dataArray = mutableListOf<ByteArray>()
        timingArray.forEach { timing ->
            dataArray.add(this.achieve.achieve(
                ElkCMD.TIMER_SWITCH,
                dataFromInstruction(byteArrayOf(
                    timing.hour.toHex(),
                    timing.minute.toHex(),
                    0,
                    if (timing.type == 1) {
                        0
                    } else {
                        1
                    },
                    modeFromTiming(timing).toHex()
                ))
            ))
        }
        sendCombinationCMD(dataArray)
    }

    /// region 设备同步数据

    /// 设备硬件信息
    override fun getDeviceInfo() {
        // Uses the E2 encoder whatever encoder is installed, and goes through command without
        // modifyDelayTime, so it is paced by the last delay. The read is issued right after the
        // write call, not after a delay as in the other queries.
        command(
            E2Achieve().achieve(
                ElkCMD.INFO,
                byteArrayOf(
                    0xFF.toByte(),
                    0xFF.toByte(),
                    0xFF.toByte(),
                    0xFF.toByte()
                )
            )
        )
        readValue()
    }

    /// 设备同步数据
    override fun syncData() {
        // 获取日期并且转换
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 sends Sunday as 0 and
        // Saturday as 6.
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1

        sendCmd(
            ElkCMD.DATA_TIME,
            byteArrayOf(
                hourOfDay.toHex(),
                minute.toHex(),
                second.toHex(),
                dayOfWeek.toHex()
            )
        )
    }

    /// 设置app类型
    override fun setAppType() {
        // Passes an empty parameter list, so the frame holds only what achieve builds for
        // SET_APP_TYPE.
        sendCmd(
            ElkCMD.SET_APP_TYPE,
            byteArrayOf(

            )
        )
    }

    /// endregion

    /// 获取当前场景DIY
    override fun getSceneDIY() {
        // Queries the node count through sendSceneDIYData, which discards the request while a
        // batch is in flight, then reads after six delayExecuteTimer periods. parsingData routes
        // the reply to the scene or light-strip DIY parser, and that parser calls this method
        // again after a delay when the status bytes do not match.
        if (isSupportLightStripDIY) {
            sendSceneDIYData(
                mutableListOf(
                    achieve.achieve(
                        ElkCMD.GET_SET_SCENE_DIY_FOR_LIGHT_STRIP,
                        this.dataFromInstruction(
                            byteArrayOf(
                                0xFF.toHex(),
                                0xFF.toHex(),
                                0xFF.toHex(),
                                0x00.toHex(),
                                0xFF.toHex()
                            )
                        )
                    )
                )
            )
        }else {
            sendSceneDIYData(
                mutableListOf(
                    achieve.achieve(
                        ElkCMD.GET_SCENE_DIY,
                        this.dataFromInstruction(byteArrayOf())
                    )
                )
            )
        }
        scheduleDelay(LPBleHelper.delayExecuteTimer() * 6) {
            readValue()
        }
    }

    /// 设置配对数据
    override fun pairedHost() {
        // This fixed byte sequence goes straight to command, bypassing the encoder,
        // dataFromInstruction and modifyDelayTime, so it is paced by whatever delay the previous
        // command set.
        command(
            byteArrayOf(
                0x7E.toByte(),
                0x04.toByte(),
                0x88.toByte(),
                0x00.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0x00.toByte(),
                0xEF.toByte()
            )
        )
    }

    /// 锁定主机
    override fun lockHost() {
        // Same fixed-frame path as pairedHost; the two frames differ only in their third byte.
        command(
            byteArrayOf(
                0x7E,
                0x04,
                0x8C.toByte(),
                0x00,
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0x00,
                0xEF.toByte()
            )
        )
    }

    /// 人体传感器
    override fun setHumanSensor(isOpen: Boolean, delay: Int) {
        /// 延时参数
        val delayString = delay.toString(16).formatHexPrefixZero()
        // The delay parameter shadows the delay field, so it is only encoded here and does not
        // change the send gate. As in pointSetting, the second character pair is sent before the
        // first, which puts the low byte ahead of the high byte.
        val delayStringSub1 = delayString.substring(0, 2)
        val delayStringSub2 = delayString.substring(2, 4)
        this.sendCmd(
            ElkCMD.HUMAN_SENSOR,
            byteArrayOf(
                if (isOpen) {
                    0x01
                } else {
                    0x00
                },
                HexUtil.hexToByte(delayStringSub2),
                HexUtil.hexToByte(delayStringSub1)
            )
        )
    }

    /**
     * Every colourful sync lamp frame is wrapped by LPColorfulSyncLampHelper and sent through
     * command as a single frame, so it shares the isReady gate and the broadcast padding of any
     * other single frame.
     */
    private fun cslPenetrate(parameters: ByteArray) {
        this.command(
            LPColorfulSyncLampHelper.cslPenetrate(
                parameters
            )
        )
    }

    // 开关灯
    private fun cslOpen(isOn: Boolean) {
        // Does not set delay, so the on/off frame is paced by the delay left from the previous
        // command.
        if (isOn) {
            // 开灯
            cslPenetrate(
                byteArrayOf(
                    0,
                    LPColorfulSyncLampHelper.twp_FillValue,
                    LPColorfulSyncLampHelper.twp_FillValue,
                    LPColorfulSyncLampHelper.twp_FillValue
                )
            )
        }else {
            //关灯
            cslPenetrate(
                byteArrayOf(
                    4,
                    LPColorfulSyncLampHelper.twp_FillValue,
                    LPColorfulSyncLampHelper.twp_FillValue,
                    LPColorfulSyncLampHelper.twp_FillValue
                )
            )
        }
    }

    // 彩色同步灯设置RGB颜色
    private fun cslSetRGBColor(r: Int, g: Int, b: Int, isRGBColorForAudio: Boolean = false) {
        // Sets the delay itself because this path bypasses sendCmd and modifyDelayTime: 80 ms for
        // audio-driven colours, 100 ms otherwise.
        val delayTime = if (isRGBColorForAudio) {
            80L
        }else  {
            100L
        }
        this.setDelay(delayTime)
        this.cslPenetrate(
            byteArrayOf(
                1,
                r.toHex(),
                g.toHex(),
                b.toHex()
            )
        )
    }

    //region 彩色同步灯动态模式

    /// 设置异步跳变速度
    fun cslAsynchronousJump(speed: Int) {
        // This method and the dynamic-mode senders below pass the helper-built frame straight to
        // command without touching delay, so their pacing depends on the previous command.
        this.command(
            LPColorfulSyncLampHelper.cslAsynchronousJumpData(speed)
        )
    }

    /// 异步慢闪
    fun cslAsynchronousSlowFlash(changeValue: Int, durationValue: Int) {
        this.command(
            LPColorfulSyncLampHelper.cslAsynchronousSlowFlashData(changeValue, durationValue)
        )
    }

    /// 同步彩色慢闪
    fun cslSynchronizedColorfulSlowFlash(changeValue: Int, durationValue: Int) {
        this.command(
            LPColorfulSyncLampHelper.cslSynchronizedColorfulSlowFlashData(changeValue, durationValue)
        )
    }

    /// 同步彩色跳变
    fun cslSynchronizedColorfulJump(
        speed: Int,
        selectedIndexArray: BooleanArray
    ) {
        this.command(
            LPColorfulSyncLampHelper.cslSynchronizedColorfulJumpData(speed, selectedIndexArray)
        )
    }

    /// 同步彩色爆闪
    fun cslSynchronizedColorfulFlashing(
        brightValue: Int,
        darkValue: Int,
        selectedIndexArray: BooleanArray
    ) {
        this.command(
            LPColorfulSyncLampHelper.cslSynchronizedColorfulFlashingData(brightValue, darkValue, selectedIndexArray)
        )
    }

    /// 同步彩色渐亮渐灭
    fun cslSynchronizedColorfulFadingAndFading(
        changeValue: Int,
        durationValue: Int,
        selectedIndexArray: BooleanArray
    ) {
        this.command(
            LPColorfulSyncLampHelper.cslSynchronizedColorfulFadingAndFadingData(changeValue, durationValue, selectedIndexArray)
        )
    }

    /// 同步自动循环
    fun cslAutomaticCycle(
        speed: Int,
        selectedIndexArray: BooleanArray
    ) {
        this.command(
            LPColorfulSyncLampHelper.cslAutomaticCycleData(speed, selectedIndexArray)
        )
    }

    /// 同步颜色波动
    fun cslWave(
        changeValue: Int,
        durationValue: Int,
        selectedIndexArray: BooleanArray
    ) {
        this.command(
            LPColorfulSyncLampHelper.cslWaveData(changeValue, durationValue, selectedIndexArray)
        )
    }

    /// 混音  - 单颜色节拍
    fun cslStrobeSingle(
        backgroundColorIndex: Int,
        singleColorIndex: Int,
        countValue: Int,
        intervalValue: Int
    ) {
        this.command(
            LPColorfulSyncLampHelper.cslStrobeSingleData(
                backgroundColorIndex,
                singleColorIndex,
                countValue,
                intervalValue
            )
        )
    }

    /// 8种颜色节拍
    fun cslStrobeEightColors(
        backgroundColorIndex: Int,
        selectedIndexArray: BooleanArray,
        countValue: Int,
        intervalValue: Int
    ) {
        this.command(
            LPColorfulSyncLampHelper.cslStrobeEightColorsData(
                backgroundColorIndex,
                selectedIndexArray,
                countValue,
                intervalValue
            )
        )
    }

    /// 两色追逐
    fun cslFlashAgainst(colorType: Int, speed: Int) {
        this.command(
            LPColorfulSyncLampHelper.cslFlashAgainstData(colorType, speed)
        )
    }

    /// 彩色多色混色
    fun cslSetMultiColor(
        colorIndex1: Int,
        colorIndex2: Int,
        colorIndex3: Int,
        colorIndex4: Int,
        colorIndex5: Int,
        colorIndex6: Int
    ) {
        this.command(
            LPColorfulSyncLampHelper.cslSetMultiColorData(
                colorIndex1,
                colorIndex2,
                colorIndex3,
                colorIndex4,
                colorIndex5,
                colorIndex6
            )
        )
    }

    /// 同步颜色移动
    fun cslMoveColor(isPositive: Boolean, moveSize: Int) {
        this.command(
            LPColorfulSyncLampHelper.cslMoveColorData(isPositive, moveSize)
        )
    }

    //endregion

    //region 其他灯型指令

    /// 变长 E1 帧：7E len cmd 参数… EF
    private fun autoSizeCmd(cmd: ElkCMD, parameters: ByteArray) {
        // Sets the delay for cmd first. CUSTOM, READ_TV_POINT, SET_RHYTHM_DATA and SET_POINT_COLOR
        // are not in modifyDelayTime's list, so they get 0, and the gate is reopened by a
        // zero-delay task.
        modifyDelayTime(cmd)
        command(E1AutoSizeAchieve().achieve(cmd, parameters))
    }

    /**
     * Private helper for the setters below: true becomes 1 and false becomes 0.
     */
    private fun Boolean.toByte(): Byte = if (this) 1 else 0

    /// 读取应答（查询指令发出后）
    private fun readAfterQuery() {
        // Reads one delayExecuteTimeForTimer period after the query, so the reply is fetched by
        // readValue and parsed by parsingData.
        scheduleDelay(LPBleHelper.delayExecuteTimeForTimer()) {
            readValue()
        }
    }

    override fun setOffTime(second: Int) {
        // Sends seconds low byte first, then the value shifted right by 8: 300 seconds (0x012C)
        // gives 0x2C then 0x01. Only values that fit in 16 bits survive.
        sendCmd(ElkCMD.SET_OFF_TIME, byteArrayOf(second.toHex(), (second shr 8).toHex()))
    }

    override fun tvOpen(on: Boolean) {
        sendCmd(ElkCMD.SET_TV_OPEN, byteArrayOf(on.toByte()))
    }

    /// 电视灯点数：[预览, 顺时针, 每边点数 低 高…]
    override fun setTvPoint(preview: Boolean, clockwise: Boolean, pointList: List<Int>) {
        // Variable length because the point list can have any size: two flag bytes, then each
        // count as low byte and high byte. A list of 120 and 68 adds 78 00 44 00. It writes with
        // the READ_TV_POINT command id, the same id getTvPoint sends with an empty payload.
        autoSizeCmd(ElkCMD.READ_TV_POINT, byteArrayOf(preview.toByte(), clockwise.toByte()) + pointList.flatMap { listOf(it.toHex(), (it shr 8).toHex()) })
    }

    fun getTvPoint() {
        // Sends READ_TV_POINT with no parameters and reads back one timer period later.
        sendCmd(ElkCMD.READ_TV_POINT, byteArrayOf())
        readAfterQuery()
    }

    fun getTvSwitch() {
        // Sends SET_TV_OPEN with no parameters, unlike tvOpen which adds the on/off byte, then
        // reads back through readAfterQuery.
        sendCmd(ElkCMD.SET_TV_OPEN, byteArrayOf())
        readAfterQuery()
    }

    override fun syncCode(value: List<Int>) {
        // Each list entry becomes one parameter byte, in list order.
        sendCmd(ElkCMD.SET_SYNC_CODE, value.map { it.toHex() }.toByteArray())
    }

    override fun setScene(mode: Int) {
        // Same payload as setSymphonyScene but without isSymphonyUnique, so a two-in-one car light
        // sends it to whichever halves are selected.
        sendCmd(ElkCMD.SET_SCENE, byteArrayOf(mode.toHex(), 0x07))
    }

    fun setFiresLampScene(mode: Int) = setScene(mode)

    fun setStairWarmCold(warm: Int, cold: Int) = warmCold(warm, cold)

    override fun setWorkMode(mode: Int) {
        sendCmd(ElkCMD.MODE, byteArrayOf(mode.toHex()))
    }

    override fun setPoint(type: AppConstant.ELKPointType, point: Int) {
        // The point count goes low byte then high byte, followed by the point type value.
        sendCmd(ElkCMD.SPILED_PARAM, byteArrayOf(point.toHex(), (point shr 8).toHex(), type.value.toHex()))
    }

    override fun setWorkTiming(sHour: Int, sMinute: Int, eHour: Int, eMinute: Int, week: Int) {
        sendCmd(ElkCMD.TIMER, byteArrayOf(sHour.toHex(), sMinute.toHex(), eHour.toHex(), eMinute.toHex(), week.toHex()))
    }

    /// 幻彩灯特色模式，index 为该灯在当前列表中的位置
    override fun way2Mode(mode: AppConstant.ELKFeatureMode, index: Int) {
        // Overloads way2Mode(ELKWay2Mode) with a third byte for the lamp's position in the
        // caller's list.
        sendCmd(ElkCMD.MODE, byteArrayOf(mode.mode.toHex(), 0x02, index.toHex()))
    }

    fun sendDIYFunction(value: Int, actionType: Int) {
        sendCmd(ElkCMD.DIY_FUNCTION, byteArrayOf(value.toHex(), actionType.toHex()))
    }

    /// 麦克风开关（带麦灯）
    fun setMicOpen(on: Boolean) {
        sendCmd(ElkCMD.MIC_ON_OFF, byteArrayOf(on.toByte()))
    }

    /// 七彩灯效DIY：7E CUSTOM [保存, 亮度, 速度, 模式, 颜色数] r g b… EF；save 0 预览，1 保存
    fun setColorfulDIY(save: Int, brightness: Int, speed: Int, modeIndex: Int, colors: List<String>) {
        // Starts from the CUSTOM template of E1ColorfulDIYAchieve and overwrites positions 2 to 6
        // with save, brightness, speed, modeIndex and the number of picked colours, so the
        // template must hold at least 7 bytes. The RGB333 bytes for the picked colours follow,
        // then the closing 0xEF.
        val frame = E1ColorfulDIYAchieve().achieve(ElkCMD.CUSTOM).toMutableList()
        // The editor's list ends with its blank add cell: only the picked colours are counted and sent.
        val picked = colors.filter { it != "" }
        listOf(save, brightness, speed, modeIndex, picked.size).forEachIndexed { index, value -> frame[2 + index] = value.toHex() }
        LPCurtainLampHelper.colorListToRGB333(picked).forEach { frame += it.toHex() }
        // CUSTOM falls into modifyDelayTime's default branch, so this frame is sent with a delay
        // of 0.
        modifyDelayTime(ElkCMD.CUSTOM)
        command((frame + 0xEF.toHex()).toByteArray())
    }

    /// 多段定时每段 8 字节：类型 时 分 星期|启用 功能 指令1 指令2 指令3
    private fun timingBytes(timing: ELKTiming): List<Byte> = listOf(timing.type, timing.hour, timing.minute, modeFromTiming(timing),
        timing.function, timing.instruction1, timing.instruction2, timing.instruction3).map { it.toHex() }

    /// 多段定时：7E 89 [定时数量, 段数, 每段 8 字节…] 00 EF
    override fun setMultiTimingArray(timingArray: List<ELKTiming>, timerNum: Int) {
        // timerNum and the list size are separate bytes, and each timing adds the eight bytes from
        // timingBytes, so three timings give a 26-byte payload before framing.
        modifyDelayTime(ElkCMD.MULTI_TIMER_SETTING)
        command(E1TimerAchieve().achieve(ElkCMD.MULTI_TIMER_SETTING, byteArrayOf(timerNum.toHex(), timingArray.size.toHex()) + timingArray.flatMap { timingBytes(it) }))
    }

    fun getMultiTimingArray() {
        // MULTI_TIMER_READ gets the zero delay. parsingData routes a 7E reply whose second byte is
        // MULTI_TIMER_READ to parsingMultiTimingData.
        modifyDelayTime(ElkCMD.MULTI_TIMER_READ)
        command(E1TimerAchieve().achieve(ElkCMD.MULTI_TIMER_READ, byteArrayOf()))
        readAfterQuery()
    }

    /// 多段定时应答：头 cmd 段数 每段 8 字节…（7E 8A … / 2E 0C …）
    private fun parsingMultiTimingData(data: ByteArray) {
        // Byte 2 is the segment count. A count of 0xFF means none, and a frame shorter than 3 +
        // count*8 bytes is ignored. With a count of 2, the frame needs 19 bytes: segment 0 is
        // bytes 3 to 10 and segment 1 is bytes 11 to 18. A count of 0 passes the check and
        // publishes an empty list.
        val count = data[2].toInt() and 0xFF
        if (count == 0xFF || data.size < 3 + count * 8) {
            return
        }
        val timings = (0 until count).map { index ->
            val segment = data.copyOfRange(3 + index * 8, 11 + index * 8).map { it.toInt() and 0xFF }
            // Segment byte 3 packs the weekday flags in bits 0 to 6 and the enable flag in bit 7.
            // The position in the reply becomes the timing's index.
            ELKTiming(index = index, isEnable = segment[3] and 0x80 != 0, type = segment[0], hour = segment[1], minute = segment[2],
                isWeekOn_1 = segment[3] and 0x01 != 0, isWeekOn_2 = segment[3] and 0x02 != 0, isWeekOn_3 = segment[3] and 0x04 != 0,
                isWeekOn_4 = segment[3] and 0x08 != 0, isWeekOn_5 = segment[3] and 0x10 != 0, isWeekOn_6 = segment[3] and 0x20 != 0,
                isWeekOn_7 = segment[3] and 0x40 != 0, function = segment[4], instruction1 = segment[5], instruction2 = segment[6], instruction3 = segment[7]).toLEDTiming()
        }
        // Publishes the whole list, then sends the same message as the single-timer parser.
        updateMultiTimer(timings)
        sendGetDeviceTimingMessage()
    }

    //endregion

    /// 其他灯型的自定义指令：7E len 0A 子指令 参数… EF（子指令见 BleTDManager 的“其他灯型”一节）
    /// 自定义指令按序发出：写间隔内到达的帧排队，间隔结束后再发（如连接就绪时的通知开关与颜色），不丢弃
    private val customFrames = java.util.concurrent.ConcurrentLinkedQueue<ByteArray>()

    fun sendCustom(sub: Int, vararg values: Int) {
        // Each call enqueues one frame of sub followed by the values, one byte each, and triggers
        // exactly one poll, so every queued frame is sent once by its own call or by that call's
        // retries. The concurrent queue lets scheduled retries and new calls add and poll without
        // extra locking.
        customFrames.add((intArrayOf(sub) + values).map { it.toHex() }.toByteArray())
        sendNextCustom()
    }

    private fun sendNextCustom() {
        // Broadcast devices send at once because command does not gate them. Connected devices
        // poll only while isReady is true and otherwise retry every max(delay, 10) ms. The polled
        // frame may be older than the caller's, which keeps frames in arrival order.
        if (isReady || isBroadcast()) {
            customFrames.poll()?.let { autoSizeCmd(ElkCMD.CUSTOM, it) }
        } else {
            scheduleDelay(maxOf(delay, 10L)) { sendNextCustom() }
        }
    }

    /// 分包发送长数据：每包 7E len 0A 子指令 [图序 图数 包序 包数] + head + 数据 EF
    fun sendCustomData(sub: Int, images: List<ByteArray>, head: ByteArray = byteArrayOf(), onComplete: (() -> Unit)? = null) {
        // Each image is split into 100-byte chunks. Each chunk is prefixed with sub, the one-based
        // image number, the image count, the one-based chunk number and the chunk count, followed
        // by head. A single 250-byte image yields chunks of 100, 100 and 50, numbered 1, 2 and 3
        // of 3; an empty image adds no frames.
        val frames = mutableListOf<ByteArray>()
        images.forEachIndexed { imageIndex, data ->
            val chunks = data.toList().chunked(100)
            chunks.forEachIndexed { chunkIndex, chunk ->
                val index = listOf(sub, imageIndex + 1, images.size, chunkIndex + 1, chunks.size).map { it.toHex() }.toByteArray()
                frames.add(E1AutoSizeAchieve().achieve(ElkCMD.CUSTOM, index + head + chunk.toByteArray()))
            }
        }
        modifyDelayTime(ElkCMD.CUSTOM)
        // Passing onComplete to the batch sender makes it wait for a busy gate instead of dropping
        // the frames.
        sendCombinationCMD(frames, onComplete)
    }

    /// 拼接屏：7E len D6 [1 加入, 屏号, 属性, 组码 4 字节] EF / [0 退出]；result 在发送间隔后回报是否已连接可写
    fun lampasJointGroup(screenNo: Int, attr: Int, code: Int, result: ((Boolean) -> Unit)? = null) {
        // code is split into four bytes, most significant first, so 0x01020304 is sent as 01 02 03
        // 04.
        lampasJointCmd(byteArrayOf(1, screenNo.toHex(), attr.toHex(), (code shr 24).toByte(), (code shr 16).toByte(), (code shr 8).toByte(), code.toByte()), result)
    }

    fun lampasExitJointGroup(result: ((Boolean) -> Unit)? = null) {
        lampasJointCmd(byteArrayOf(0), result)
    }

    private fun lampasJointCmd(parameters: ByteArray, result: ((Boolean) -> Unit)?) {
        // The length byte counts the parameters plus two: joining has 7 parameters and gives 9,
        // leaving gives 3.
        setDelay(LPBleHelper.delayExecuteTimer())
        // sent is captured before command runs, so it reports whether the gate was open and
        // allowSendData was true at call time. command itself does not check allowSendData.
        val sent = isReady && allowSendData
        command(byteArrayOf(0x7E, (parameters.size + 2).toHex(), 0xD6.toHex()) + parameters + 0xEF.toHex())
        result?.let { scheduleDelay(LPBleHelper.delayExecuteTimer()) { it(sent) } }
    }

    //region 窗帘灯

    fun clEffect(index: Int) {
        sendCmd(ElkCMD.SET_EFFECT, byteArrayOf(index.toHex()))
    }

    fun clAnimationEffect(index: Int) {
        sendCmd(ElkCMD.SET_ANIMATION_EFFECT, byteArrayOf(index.toHex()))
    }

    fun clAnimationEffect(index: Int, moveType: Int) {
        sendCmd(ElkCMD.SET_ANIMATION_EFFECT, byteArrayOf(index.toHex(), moveType.toHex()))
    }

    /**
     * A null moveType is sent as FIXED.
     */
    fun clAnimationEffect(moveType: AppConstant.ELKMoveType?) = clAnimationEffect((moveType ?: AppConstant.ELKMoveType.FIXED).value)

    fun clModeStyle(style: Int) {
        sendCmd(ElkCMD.SET_MODE_STYLE, byteArrayOf(style.toHex()))
    }

    /// 律动数据：[类型, 值, 平滑] + 数据
    fun clRhythmData(type: Int, value: Int, smooth: Boolean, data: ByteArray) {
        // Three header bytes are followed by the raw data, and the auto-size encoder sizes the
        // frame from the total.
        autoSizeCmd(ElkCMD.SET_RHYTHM_DATA, byteArrayOf(type.toHex(), value.toHex(), smooth.toByte()) + data)
    }

    /// 多点颜色：每点 x y r g b
    fun clMorePointColor(points: MutableList<IntArray>) {
        // Flattens every IntArray in order, one byte per value, with no count byte in front.
        autoSizeCmd(ElkCMD.SET_POINT_COLOR, points.flatMap { point -> point.map { it.toHex() } }.toByteArray())
    }

    /// 清屏：点 (FF, FF) 表示全部点，颜色黑
    fun clClear() {
        sendCmd(ElkCMD.SET_POINT_COLOR, byteArrayOf(0xFF.toHex(), 0xFF.toHex(), 0, 0, 0))
    }

    fun clTextColor(r: Int, g: Int, b: Int) {
        sendCmd(ElkCMD.SET_TEXT_COLOR, byteArrayOf(r.toHex(), g.toHex(), b.toHex()))
    }

    fun clTextColorSwitch(isOn: Boolean) {
        sendCmd(ElkCMD.SET_TEXT_COLOR_SWITCH, byteArrayOf(isOn.toByte()))
    }

    fun clTextBackgroundColor(r: Int, g: Int, b: Int) {
        sendCmd(ElkCMD.SET_BACKGROUND_COLOR, byteArrayOf(r.toHex(), g.toHex(), b.toHex()))
    }

    fun clTextBackgroundColorSwitch(isOn: Boolean) {
        sendCmd(ElkCMD.SET_BACKGROUND_SWITCH, byteArrayOf(isOn.toByte()))
    }

    fun clRhythmDirection(direction: AppConstant.CurtainLampRhythmDirection) {
        sendCmd(ElkCMD.SET_RHYTHM_DIRECTION, byteArrayOf(direction.value.toHex()))
    }

    fun clRhythmWhetherFold(isFold: Boolean) {
        sendCmd(ElkCMD.SET_RHYTHM_FOLD, byteArrayOf(isFold.toByte()))
    }

    fun clMirrorImage(isOn: Boolean) {
        sendCmd(ElkCMD.SET_MIRROR_IMAGE, byteArrayOf(isOn.toByte()))
    }

    /// 联动成组：[序号(从1), 组值 4 字节]
    fun clGroup(index: Int, value: Int) {
        // The one-based index comes first, then the group value as four bytes, most significant
        // first.
        sendCmd(ElkCMD.SET_SURROUND, byteArrayOf(index.toHex(), (value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte()))
    }

    /// 图片帧：每张图按 20 列切成 20×20 块转 RGB333（每块 450 字节），数据按 100 字节分包，
    /// 每包 7E len cmd [图序 图数 包序 包数 时长(10 ms)] + extra + 数据 EF
    private fun clImageData(cmd: ElkCMD, images: List<IntArray>, time: IntArray?, extra: ByteArray = byteArrayOf()): List<ByteArray> {
        val frames = mutableListOf<ByteArray>()
        images.forEachIndexed { imageIndex, pixels ->
            val stride = pixels.size / 20
            var data = byteArrayOf()
            for (tile in 0 until stride / 60) {
                data += LPCurtainLampHelper.rgbTo333(IntArray(1200) { pixels[it / 60 * stride + tile * 60 + it % 60] })
            }
            // Each chunk is headed by the image number, image count, chunk number, chunk count and
            // the image's duration divided by 10. A missing time array or entry gives 0, and 250
            // gives 25.
            val chunks = data.toList().chunked(100)
            chunks.forEachIndexed { chunkIndex, chunk ->
                val head = byteArrayOf((imageIndex + 1).toHex(), images.size.toHex(), (chunkIndex + 1).toHex(), chunks.size.toHex(), ((time?.getOrNull(imageIndex) ?: 0) / 10).toHex())
                frames.add(E1AutoSizeAchieve().achieve(cmd, head + extra + chunk.toByteArray()))
            }
        }
        return frames
    }

    fun clStaticImage(pixels: IntArray, type: AppConstant.CLStaticImageType) {
        // Any type not listed falls back to SET_SEND_STATIC_IMAGE. No onComplete is passed, so the
        // batch is dropped if another batch holds the gate, and the duration byte is 0.
        val cmd = when (type) {
            AppConstant.CLStaticImageType.BACKGROUND_IMAGE -> ElkCMD.SET_BACKGROUND_IMAGE
            AppConstant.CLStaticImageType.TEXT_GRADIENT_IMAGE -> ElkCMD.SET_TEXT_GRADIENT_IMAGE
            AppConstant.CLStaticImageType.DIY -> ElkCMD.SET_DIY_IMAGE
            else -> ElkCMD.SET_SEND_STATIC_IMAGE
        }
        sendCombinationCMD(clImageData(cmd, listOf(pixels), null))
    }

    /// 多张图片（GIF 帧）；联动时 extra = [方向, 序号(从1), 台数]，静态联动图每台发自己那张
    fun clDynamicImage(
        context: Context,
        images: List<IntArray>,
        type: AppConstant.CLDynamicImageType,
        time: IntArray?,
        linked: Boolean = false,
        orientation: Int = 0,
        index: Int = 0,
        count: Int = 0,
        complete: (() -> Unit)? = null
    ) {
        val cmd = when (type) {
            AppConstant.CLDynamicImageType.DIY -> ElkCMD.SET_DYNAMIC_IMAGE_DIY
            AppConstant.CLDynamicImageType.TEXT -> ElkCMD.SET_DYNAMIC_IMAGE_TEXT
            AppConstant.CLDynamicImageType.LINKED_STATIC_PIC -> ElkCMD.CMD_SET_CURTAIN_PICTURE_GROUP
            AppConstant.CLDynamicImageType.LINKED_DIY -> ElkCMD.CMD_SET_CURTAIN_DIY_ONE_GROUP
            else -> ElkCMD.SET_DYNAMIC_IMAGE
        }
        // A linked static picture sends only this device's image at index, falling back to the
        // first image; an empty list then throws NoSuchElementException. Every other type sends
        // all images.
        val frames = if (type == AppConstant.CLDynamicImageType.LINKED_STATIC_PIC) listOf(images.getOrElse(index) { images.first() }) else images
        // Orientation, one-based index and device count are added to every chunk header, only when
        // linked is true.
        val extra = if (linked) byteArrayOf(orientation.toHex(), (index + 1).toHex(), count.toHex()) else byteArrayOf()
        modifyDelayTime(cmd)
        sendCombinationCMD(clImageData(cmd, frames, time, extra), complete)
    }

    //endregion

    //region 两线点控灯（E3 帧：2E cmd 参数… 2F）

    private fun tlpCmd(cmd: ElkCMD, parameters: ByteArray) {
        // Two-line point lamp commands use the E3 encoder and the usual delay rules. ON_OFF and
        // other unlisted commands get 0; BRIGHTNESS, SPEED and MIC get 80 or 100; COLOR depends on
        // isColorCMD.
        modifyDelayTime(cmd)
        command(E3Achieve().achieve(cmd, parameters))
    }

    override fun syncTLPData() {
        val calendar = Calendar.getInstance()
        // The year is sent as its offset from 2000. MONTH is zero-based, so 1 is added, and
        // DAY_OF_WEEK minus 1 gives Sunday 0 through Saturday 6.
        tlpCmd(ElkCMD.TLP_DATA_TIME, listOf(calendar.get(Calendar.YEAR) - 2000, calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND), calendar.get(Calendar.DAY_OF_WEEK) - 1).map { it.toHex() }.toByteArray())
    }

    override fun setTLPOpen(on: Boolean) {
        tlpCmd(ElkCMD.ON_OFF, byteArrayOf(on.toByte()))
    }

    override fun setTLPBrightness(brightness: Int) {
        tlpCmd(ElkCMD.BRIGHTNESS, byteArrayOf(brightness.toHex()))
    }

    override fun setTLPSpeed(speed: Int) {
        tlpCmd(ElkCMD.SPEED, byteArrayOf(speed.toHex()))
    }

    override fun setTLPRGBColor(r: Int, g: Int, b: Int, brightness: Int) {
        // Sets isColorCMD so this COLOR frame takes the 80 or 100 ms colour delay instead of 10
        // ms.
        this.isColorCMD = true
        tlpCmd(ElkCMD.COLOR, byteArrayOf(r.toHex(), g.toHex(), b.toHex(), brightness.toHex()))
    }

    /// 麦克风：[1 手机麦, 开关, 模式, 亮度, 灵敏度]
    override fun setTLPPhoneMic(on: Boolean, mode: Int, brightness: Int, sensitivity: Int) {
        // The leading 1 and the on/off byte come first; mode, brightness and sensitivity follow as
        // single bytes.
        tlpCmd(ElkCMD.MIC, byteArrayOf(1, on.toByte(), mode.toHex(), brightness.toHex(), sensitivity.toHex()))
    }

    /// 麦克风：[2 节拍器, 开关, 模式, 亮度, 灵敏度, 鼓点, r, g, b]
    override fun setTLPRhythm(on: Boolean, mode: Int, brightness: Int, sensitivity: Int, drums: Int, r: Int, g: Int, b: Int) {
        // After the leading 2 and the on/off byte, each of the seven int values becomes one byte
        // through toHex, in the listed order.
        tlpCmd(ElkCMD.MIC, byteArrayOf(2, on.toByte()) + listOf(mode, brightness, sensitivity, drums, r, g, b).map { it.toHex() })
    }

    /// 效果：[0 内置, 编号, 密度, 方向, 亮度, 速度]
    override fun setTLPInternalEffect(effectNum: Int, density: Int, direction: Int, brightness: Int, speed: Int) {
        tlpCmd(ElkCMD.TLP_EFFECT, byteArrayOf(0) + listOf(effectNum, density, direction, brightness, speed).map { it.toHex() })
    }

    /// 效果：[1 自定义, 编号, 密度, 方向, 亮度, 速度, 颜色数, r g b…]
    override fun setTLPDiyEffect(effectNum: Int, density: Int, direction: Int, brightness: Int, speed: Int, colorArray: List<Int>) {
        // Each colour is a packed 0xRRGGBB int split into three bytes, most significant first, so
        // 0xFF8000 becomes FF 80 00. The count byte holds the number of colours, not of bytes.
        tlpCmd(ElkCMD.TLP_EFFECT, byteArrayOf(1) + listOf(effectNum, density, direction, brightness, speed, colorArray.size).map { it.toHex() } +
            colorArray.flatMap { listOf((it shr 16).toByte(), (it shr 8).toByte(), it.toByte()) })
    }

    override fun getTLPMultiTimingArray() {
        // Sends TLP_TIMER with 0xFF and reads back after one timer period. parsingData routes a 2E
        // reply with TLP_TIMER as its second byte to parsingMultiTimingData.
        tlpCmd(ElkCMD.TLP_TIMER, byteArrayOf(0xFF.toHex()))
        readAfterQuery()
    }

    /// 定时：[段数, 每段 8 字节…]
    override fun setTLPMultiTimingArray(timingList: List<LEDTiming>) {
        // Converts each LEDTiming to ELKTiming so it shares the eight-byte segment layout of
        // timingBytes with setMultiTimingArray. Only the segment count precedes the segments;
        // there is no separate timer number.
        tlpCmd(ElkCMD.TLP_TIMER, byteArrayOf(timingList.size.toHex()) + timingList.flatMap { timingBytes(it.toELKTiming()) })
    }

    /// 轮播：[开关, 个数, 每个 (0 内置/1 自定义, 编号, 分, 秒)…]
    override fun setTLPEffectCarousel(state: Boolean, elkEffectCarouselList: MutableList<ELKEffectCarousel>) {
        tlpCmd(ElkCMD.TLP_CAROUSEL, byteArrayOf(state.toByte(), elkEffectCarouselList.size.toHex()) + elkEffectCarouselList.flatMap {
            // An entry with internalIndex 0 or above is built-in and sends type 0 with
            // internalIndex+1; otherwise it sends type 1 with modeIndex+1. internalIndex 2 with 1
            // minute 30 seconds gives 0, 3, 1, 30.
            val internal = it.internalIndex >= 0
            listOf((!internal).toByte(), ((if (internal) it.internalIndex else it.modeIndex) + 1).toHex(), it.minute.toHex(), it.second.toHex())
        })
    }

    override fun stopTLPEffectCarousel() {
        // Sends a single 0 state byte with no count byte. setTLPEffectCarousel with false and an
        // empty list would also send a count byte of 0.
        tlpCmd(ElkCMD.TLP_CAROUSEL, byteArrayOf(0))
    }

    override fun setTLPBleSetting(state: Int, permissions: Int, setting: Int) {
        // The three values are sent as single bytes in parameter order, with the usual zero delay
        // for an unlisted command.
        tlpCmd(ElkCMD.TLP_BLE_SETTING, byteArrayOf(state.toHex(), permissions.toHex(), setting.toHex()))
    }

    //endregion

}
