/*
 * Starts a BLE advertisement carrying one manufacturer-data payload through androidx.bluetooth's
 * BluetoothLe, which is created from the application instance on first access to this object. Each
 * sendBroadcast call launches its own coroutine. That coroutine logs the payload as hex, then
 * collects the advertise flow and logs once the started result arrives.
 */
package com.lanrotro.ledlamppro.ble.twoadvertise

import androidx.bluetooth.AdvertiseParams
import androidx.bluetooth.BluetoothLe

import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.util.LogUtil

import kotlin.text.HexFormat
import kotlin.text.toHexString

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object TwoBroadcast {

    // BLE
    internal lateinit var bluetoothLe: BluetoothLe

    // 当前广播任务
    private var job: Job? = null

    /**
     * Used only for logging. It prints bytes as comma-separated 0x-prefixed pairs, e.g. bytes 1
     * and 255 print as 0x01,0xff.
     */
    @OptIn(ExperimentalStdlibApi::class)
    val hexFormat = HexFormat {
        bytes {
            byteSeparator = ","
            bytePrefix = "0x"
        }
    }

    init {
        if (!::bluetoothLe.isInitialized) {
            bluetoothLe = BluetoothLe(MyApp.instance)
        }
        LogUtil.i("TAG_ADVERTISE/", "advertise init.")
    }

    /**
     * @param byteArray 数据
     * @param manufacturerId 厂商 ID
     * @param durationMillis 广播时长
     */
    fun sendBroadcast(byteArray: ByteArray, manufacturerId: Int = 0xBE99, durationMillis: Long = 2000L) {

        // Each call creates a fresh scope that is not tied to any lifecycle, so several
        // advertisements may run at once. job keeps a reference only to the latest one.
        job = CoroutineScope(Job()).launch {

            LogUtil.i("TAG_ADVERTISE/", "广播发送的数据-->${byteArray.toHexString(hexFormat)}")

            bluetoothLe.advertise(
                AdvertiseParams(
                    isDiscoverable = true,
                    durationMillis = durationMillis,
                    manufacturerData = mapOf(manufacturerId to byteArray)
                )
            ).collect {
                // 10100 表示广播成功
                if (it == BluetoothLe.ADVERTISE_STARTED) {
                    LogUtil.i("TAG_ADVERTISE/", "advertise success.")
                }
            }

        }

    }
}
