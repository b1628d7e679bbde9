/*
 * Sends lamp commands as Bluetooth LE advertisements by packing each command into
 * manufacturer-specific data and advertising it for a limited time. attachService must run first:
 * it keeps the service, checks multiple-advertisement support, and builds the shared advertiser,
 * settings and achieve config. sendCMD builds the AdvertiseData and restarts advertising, while an
 * isReady flag drops further sends until the given delay passes. Each start arms a Timer task that
 * posts a stop back to the service's main handler, and start and stop both lock on the service
 * object.
 */
package com.lanrotro.ledlamppro.ble.bulb

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.ble.BleBind
import com.lanrotro.ledlamppro.ble.BluetoothService
import com.lanrotro.ledlamppro.ble.achieve.E1Achieve
import com.lanrotro.ledlamppro.ble.achieve.IAchieve
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.scheduleDelay
import java.util.Timer
import java.util.TimerTask

/**
 * 广播
 */
object ElKBroadcast : AdvertiseCallback() {

    const val TAG = "ElKBroadcast"

    /**
     * Set only in attachService. While it is false, startAdvertising and stopAdvertising do
     * nothing, so an unattached object or disabled Bluetooth makes every send silent.
     */
    private var isAdvertisementSupported = false

    private var mAdvertiser: BluetoothLeAdvertiser? = null
    private var mAdvertiseCommand: AdvertiseData? = null
    private const val e1ID = 0xe190
    private const val e2ID = 0xE290
    private var mVendorID = e1ID

    private var mAdvertiseSettings: AdvertiseSettings? = null

    private var mIAchieve: IAchieve? = null

    /** 是否开始广播 */
    private var mIsStartAdvertise = false
    /**
     * Last frame sequence number handed out; it starts at 0, so the first frame carries 1.
     */
    private var mPackageNumber = 0

    /** 最小广播时长 */
    private var mMinimumDuration = 3000L

    /** 固定字段 */
    private const val forward: Byte = 0x13

    /**
     * Send gate: cleared when a send is accepted and restored by scheduleDelay, so sendCMD calls
     * that arrive inside that delay are dropped, not queued.
     */
    private var isReady = true

    const val g01ID = "90B1F4D2-6C0E-43D6-BA91-A8BBBC9375AA"

    private val timer = Timer()
    private var timerTask: TimerTask? = null
    internal var service: BluetoothService? = null

    fun attachService(bluetoothService: BluetoothService) {
        service = bluetoothService
        service?.let {
            if (it.isBluetoothEnabled) {
                it.bluetoothAdapter?.let { adapter ->
                    isAdvertisementSupported = adapter.isMultipleAdvertisementSupported
                    if (isAdvertisementSupported) {
                        mAdvertiser = adapter.bluetoothLeAdvertiser
                        mAdvertiser?.let {
                            // Built once here, so the timeout takes mMinimumDuration as it is at
                            // attach time; later changes made by sendCMD move only the stop timer.
                            mAdvertiseSettings = AdvertiseSettings.Builder()
                                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                                .setConnectable(true)
                                .setTimeout(mMinimumDuration.toInt())
                                .build()
                        }
                    }
                }
                // Read only when Bluetooth is enabled at attach time; while it is null,
                // createAdvertiseData falls back to the second vendor ID.
                mIAchieve = BleBind.getBleConfig().achieveBR
            }
        }
    }

    private fun createAdvertiseData(data: ByteArray, vendorId: Int? = null) {
        LogUtil.i("TAG_ADVERTISE/", "发送的广播数据-->${data.toHexString()}")
        // Example: an E1Achieve config gives e1ID, and any other config, or none, gives e2ID. Only
        // the exact value 48793 can override this choice.
        mVendorID = if (mIAchieve is E1Achieve) e1ID else e2ID
        vendorId?.let {
            if (vendorId == 48793)
                mVendorID = vendorId
        }
        mAdvertiseCommand = AdvertiseData.Builder()
            .setIncludeDeviceName(false)
            .setIncludeTxPowerLevel(false)
            .addManufacturerData(mVendorID, data)
            .build()
    }

    private fun startSendTimer() {
        // Cancelling first keeps at most one pending stop task, so each new start gets its full
        // mMinimumDuration window.
        endSendTimer()
        val task = object : TimerTask() {
            override fun run() {
                service?.let {
                    // The stop is moved onto the main handler rather than run on the Timer thread.
                    // If the service or its handler is null, the advertisement keeps running until
                    // the next stop.
                    it.mainHandler?.post {
                        endSendTimer()
                        stopAdvertising()
                    }
                }
            }
        }
        timerTask = task
        timer.schedule(task, mMinimumDuration)
    }

    internal fun endSendTimer() {
        timerTask?.let {
            it.cancel()
            timerTask = null
        }
    }


    fun sendCMD(byteArray: ByteArray, delay: Long) {
        if (isReady) {
            isReady = false
            createAdvertiseData(fullDataFrom(byteArray))
            startAdvertising()
            scheduleDelay(delay) {
                isReady = true
            }
        }
    }

    fun sendCMD(
        byteArray: ByteArray,
        delay: Long,
        manufacturerId: Int? = null,
        durationMillis: Long = 2000
    ) {
        if (isReady) {
            isReady = false
            // Bytes here go out unframed, and only when the ID is 48793; any other or null ID
            // sends nothing, yet still locks the gate for delay.
            manufacturerId?.let {
                if (it == 48793) {
                    mMinimumDuration = durationMillis
                    createAdvertiseData(byteArray, manufacturerId)
                    startAdvertising()
                }
            }
            scheduleDelay(delay) {
                isReady = true
            }
        }
    }

    fun startAdvertising() {
        LogUtil.i("TAG_ADVERTISE/", "启动广播")
        service?.let {
            if (it.isBluetoothEnabled && isAdvertisementSupported) {
                synchronized(it) {
                    // Stopping first clears mIsStartAdvertise, so the check below passes and the
                    // new data replaces any running advertisement.
                    stopAdvertising()
                    startSendTimer()
                    if (!mIsStartAdvertise) {
                        LogUtil.i("TAG_ADVERTISE/", "${mAdvertiseCommand?.serviceData.toString()}")
                        mAdvertiser?.startAdvertising(
                            mAdvertiseSettings,
                            mAdvertiseCommand,
                            this
                        )
                        mIsStartAdvertise = true
                    }
                }
            }
        }
    }

    fun stopAdvertising() {
        service?.let {
            if (it.isBluetoothEnabled && isAdvertisementSupported) {
                synchronized(it) {
                    if (mIsStartAdvertise) {
                        mAdvertiser?.stopAdvertising(this)
                        mIsStartAdvertise = false
                    }
                }
            }
        }
        LogUtil.i("TAG_ADVERTISE/", "停止广播")
    }

    /**
     * Frame layout: sequence byte, 0x13, 0x01, 0xBE, the payload, then a 16-bit sum of all earlier
     * bytes, low byte first. Example: sequence 1 and payload 05 sum to 1+19+1+190+5 = 216, giving
     * the trailer D8 00.
     */
    private fun fullDataFrom(data: ByteArray): ByteArray {
        var frame = byteArrayOf()
        val packageNumber = generatePackageNumber().toByte()
        frame += packageNumber
        frame += forward
        frame += 0x01
        frame += 0xBE.toByte()

        frame += data
        var checkSum = 0
        frame.forEach { checkSum += it.toInt() and 0xFF }
        frame += (checkSum and 0xFF).toByte()
        frame += ((checkSum shr 8) and 0xFF).toByte()

        LogUtil.i("TAG_ADVERTISE/ElKBroadcast", "发送广播数据--->${frame.toHexString(true)}")
        return frame
    }


    private fun generatePackageNumber(): Int {
        // Counts 1 to 255 and then wraps to 0, so the value always fits in one unsigned byte.
        mPackageNumber = if (mPackageNumber == 255) 0x00 else mPackageNumber + 0x01
        return mPackageNumber
    }

    /**
     * Failures are only logged, with no retry, and codes outside these five are ignored.
     */
    override fun onStartFailure(errorCode: Int) {
        super.onStartFailure(errorCode)
        when (errorCode) {
            AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED -> LogUtil.d(
                "TAG_ADVERTISE/",
                "正在连接的，无法再次连接"
            )
            AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR -> LogUtil.d(
                "TAG_ADVERTISE/",
                "由于内部错误操作失败"
            )
            AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE -> LogUtil.d(
                "TAG_ADVERTISE/",
                "广播开启错误,数据大于31个字节"
            )
            AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED -> LogUtil.d(
                "TAG_ADVERTISE/",
                "在这个平台上不支持此功能"
            )
            AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS -> LogUtil.d(
                "TAG_ADVERTISE/",
                "未能开始广播，没有广播实例"
            )
        }
    }

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
        super.onStartSuccess(settingsInEffect)
        LogUtil.i("TAG_ADVERTISE/", "Advertise start succeeds: $settingsInEffect")
    }

    fun onDestroy() {
        endSendTimer()
        stopAdvertising()
    }


}
