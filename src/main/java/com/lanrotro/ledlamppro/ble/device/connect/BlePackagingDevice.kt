package com.lanrotro.ledlamppro.ble.device.connect

import android.bluetooth.BluetoothGattCharacteristic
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
import com.lanrotro.ledlamppro.ble.achieve.E1DIYAchieve
import com.lanrotro.ledlamppro.ble.achieve.E2Achieve
import com.lanrotro.ledlamppro.ble.achieve.IAchieve
import com.lanrotro.ledlamppro.ble.achieve.TwoInOneAchieve
import com.lanrotro.ledlamppro.ble.bulb.ElKBroadcast
import com.lanrotro.ledlamppro.data.TwoInOneSelectedDevice
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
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
import java.util.Calendar
import java.util.UUID

class BlePackagingDevice(val bleDevice: BleDevice, var state: Int = BleConnectState.DEVICE_STATE_DISCONNECTED.state, var characteristicW: BluetoothGattCharacteristic? = null): IWayBle, InstructionVersion {

    private val sendTAG = BlePackagingDevice::class.java.name
    private val diyTAG = ""

    /// 设备类型
    val type = LPHelper.deviceTypeWithName(bleDevice.name)
    /// 设备地址
    val address: String = if (isBroadcast()) {
        ""
    }else {
        bleDevice.device.address
    }

    val uuid: String = UUID.randomUUID().toString()

    private val appType = 0x02.toHex()
    private val appVersion = 0x01.toHex()

    // 设备连接状态
    enum class BleConnectState(val state: Int) {
        DEVICE_STATE_CONNECTING(1), // 连接中
        DEVICE_STATE_CONNECTED(2), // 已连接
        DEVICE_STATE_DISCONNECTING(3), // 断开中
        DEVICE_STATE_DISCONNECTED(4); // 断开
    }

    enum class ELKDeviceInstructionSet (val value: Int) {
        E1(0x8E),
        E2(0x7E),
    }

    /// 判断设备是不是广播设备
    fun isBroadcast(): Boolean {
        return if (bleDevice.name.isNullOrEmpty()) {
            false
        } else {
            LPHelper.isG01TwoWirePoint(bleDevice.name)
        }
    }

    private var delay: Long = 0

    private var isReady: Boolean = true
    // 广播队列处理
    private var isReadyForBroadcast: Boolean = true


    //指令集兼容
    private var instructionVersion: ELKDeviceInstructionSet = ELKDeviceInstructionSet.E1
    private var achieve: IAchieve = E1Achieve()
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
    val isColorfulSyncLamp: Boolean = AppConstant.BleDeviceType.fromValue(type).isColorfulSyncLamp
    /// 内置场景
    val isSupportedBuiltInScene: Boolean = LPHelper.isSupportedBuiltInScene(this.bleDevice.name)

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
        while (newData.size < 16) {
            newData += 0xff.toHex()
        }
        return newData
    }


    /// 写数据
    private fun writeValue(bs: ByteArray) {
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
    private fun sendCombinationCMD(dataList: List<ByteArray>) {
        if (isBroadcast()) {
            if (!isReadyForBroadcast) {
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
                isReadyForBroadcast = false
                ElKBroadcast.sendCMD(fillDataForComplete(item), delay)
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
                    }
                }
            }
        }else {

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
                    }
                }
            }
        }
    }


    /// 双拼车灯设备设备发送数据
    private fun sendCombinationTwoInOneCMD(dataList: List<ByteArray>) {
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
    private fun parsingData(macAddress: String, data: ByteArray) {

        if (data.size < 4) {
            return
        }

        if (data[0] != 0x7E.toByte()) {
            return
        }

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
        val nodeCount = minOf(currentNodeCount, ledSceneDIY.nodeArray.size)
        val startSetSceneDIYComputeResultData = (nodeCount * 3).intToByteArray2()
        startSetSceneDIYData[2] = startSetSceneDIYComputeResultData[1]
        startSetSceneDIYData[3] = startSetSceneDIYComputeResultData[0]
        startSetSceneDIYData[4] = 0
        startSetSceneDIYData[5] = 0
        sendDataArray.add(startSetSceneDIYData)
        // 保存颜色指令，每条指令包含两个节点的颜色
        ledSceneDIY.nodeArray.forEachIndexed { index, ledSceneNode ->
            if (index % 2 == 0) {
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
        if (data.size < 9) {
            return
        }
        parsingTimingData(data)
    }

    private fun parsingTimingData(data: ByteArray) {
        val hour = data[3]
        val minute = data[4]
        if ((hour.toInt() and 0xFF) == 0x00FF || (minute.toInt() and 0xFF) == 0x00FF) {
            return
        }
        val isOn = if (data[6] == 0x00.toByte()) {
            1
        } else {
            0x02
        }
        val value = data[7].toInt()
        // 使用位与运算符（and）按位与操作
        val week1 = (value and 0x01) == 0x01
        val week2 = (value and 0x02) == 0x02
        val week3 = (value and 0x04) == 0x04
        val week4 = (value and 0x08) == 0x08
        val week5 = (value and 0x10) == 0x10
        val week6 = (value and 0x20) == 0x20
        val week7 = (value and 0x40) == 0x40
        val week8 = (value and 0x80) == 0x80

        val timer =
            LEDTiming(
                isOn,
                hour,
                minute,
                week1,
                week2,
                week3,
                week4,
                week5,
                week6,
                week7,
                week8
            )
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
        if (isSymphonyUnique) {
            dataList.add(E1Achieve().achieve(cmd, parameters))
        } else if (isColorfulUnique) {
            dataList.add(TwoInOneAchieve().achieve(cmd, parameters))
        } else {
            if (TwoInOneSelectedDevice.symphonySelected) {
                dataList.add(E1Achieve().achieve(cmd, parameters))
            }
            if (TwoInOneSelectedDevice.colorfulSelected) {
                dataList.add(TwoInOneAchieve().achieve(cmd, parameters))
            }
        }
        if (dataList.size > 0) {
            sendCombinationTwoInOneCMD(dataList)
        }
    }

    private fun dataFromInstruction(parameters: ByteArray): ByteArray {
        return if (this.instructionVersion == ELKDeviceInstructionSet.E2
            && this.type == BleDeviceType.COLORFUL_CAR.value) {
            parameters + LPCarLightsGroup.instance.groupNo.toHex()
        }else {
            parameters
        }
    }

    /// 设置RGB颜色
    override fun sendRGBColor(r: Int, g: Int, b: Int) {
        this.isColorCMD = true
        if (isColorfulSyncLamp) {
            // 非音乐状态模式
            cslSetRGBColor(r, g, b)
        }else {
            sendCmd(
                ElkCMD.COLOR,
                byteArrayOf(
                    0x03,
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
    override fun brightness(brightness: Int) {
        sendCmd(
            ElkCMD.BRIGHTNESS,
            byteArrayOf(
                brightness.toHex(),
                0x00,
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
    override fun open(on: Boolean) {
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
                    0x00,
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
        sendCmd(
            ElkCMD.SET_APP_TYPE,
            byteArrayOf(

            )
        )
    }

    /// endregion

    /// 获取当前场景DIY
    override fun getSceneDIY() {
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

    private fun cslPenetrate(parameters: ByteArray) {
        this.command(
            LPColorfulSyncLampHelper.cslPenetrate(
                parameters
            )
        )
    }

    // 开关灯
    private fun cslOpen(isOn: Boolean) {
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
    fun cslMoveColor(iSPositive: Boolean, moveSize: Int) {
        this.command(
            LPColorfulSyncLampHelper.cslMoveColorData(iSPositive, moveSize)
        )
    }

    //endregion

}
