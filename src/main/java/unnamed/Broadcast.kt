/*
 * Sends a BLE advertisement that carries a byte payload as manufacturer data. An AtomicBoolean
 * gate lets only one advertisement start at a time. The gate reopens 100 ms after the start
 * succeeds or fails, or right away when startAdvertising throws. The advertiser is cached, and it
 * is looked up again whenever the cache is null.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.util.LogUtil
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

object Broadcast {

    /**
     * This is set to null after startAdvertising throws, which makes the next call fetch a fresh
     * advertiser.
     */
    private var bluetoothLeAdvertiser: BluetoothLeAdvertiser?

    private val send = AtomicBoolean(true)

    init {
        val bluetoothManager =
            (MyApp.instance.getSystemService(Context.BLUETOOTH_SERVICE)) as BluetoothManager
        // The advertiser is looked up on first use of the object, and again by sendBroadcast while
        // it is null. It is null when Bluetooth is off or lacks LE advertising.
        bluetoothLeAdvertiser = bluetoothManager.adapter.bluetoothLeAdvertiser

    }

    @OptIn(ExperimentalStdlibApi::class)
    @SuppressLint("MissingPermission")
    fun sendBroadcast(byteArray: ByteArray, manufacturerId: Int = 0xBE99, durationMillis: Int = 2000) {
        val advertiser = bluetoothLeAdvertiser
            ?: (MyApp.instance.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
                .adapter.bluetoothLeAdvertiser.also { bluetoothLeAdvertiser = it }
        if (advertiser == null) {
            LogUtil.d("TAG_ADVERTISE/", "蓝牙广播没有初始化")
            return
        }
        // A call that arrives while the gate is closed is dropped and is not queued.
        if (!send.get()) {
            return
        }
        send.set(false)
        LogUtil.d("TAG_ADVERTISE/", "广播发送的数据-->${byteArray.toHexString()}")
        val callback: AdvertiseCallback = object : AdvertiseCallback() {
            override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
                LogUtil.d("TAG_ADVERTISE/", "广播发送成功")
                // The gate reopens on a timer thread 100 ms after success, long before the
                // advertising timeout ends, so a new payload can start while this one is still
                // being sent.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        send.set(true)
                    }
                }, 100)
            }

            override fun onStartFailure(errorCode: Int) {
                LogUtil.d("TAG_ADVERTISE/", "广播发送失败")
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        send.set(true)
                    }
                }, 100)
            }
        }

        // The timeout makes the system stop this advertisement on its own after durationMillis,
        // which is 2000 ms by default.
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setConnectable(true)/* 设置可连接*/
            .setTimeout(durationMillis)
            .build()

        // The device name and TX power level are left out, so the packet carries only the
        // manufacturer data under manufacturerId.
        val data = AdvertiseData.Builder()
            .setIncludeDeviceName(false)
            .setIncludeTxPowerLevel(false)
            .addManufacturerData(manufacturerId, byteArray)
            .build()
        try {
            advertiser.startAdvertising(settings, data, callback)
        } catch (e: Exception) {
            LogUtil.d("TAG_ADVERTISE/", "广播发送失败")
            // The gate reopens at once here because no callback will arrive for a start that
            // threw.
            bluetoothLeAdvertiser = null
            send.set(true)
        }
    }

}
