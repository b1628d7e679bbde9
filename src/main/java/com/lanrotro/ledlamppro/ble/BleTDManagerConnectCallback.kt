/*
 * Turns connection events from the BLE library into per-address state updates in BleTDManager and
 * app-wide broadcasts. Each event stores one BlePackagingDevice state for the device address. Only
 * onReady passes true as the third argument and announces the device as ready. The connecting,
 * connected, disconnected and exception paths each send the online-refresh broadcast.
 */
package com.lanrotro.ledlamppro.ble

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.sendBleOnlineRefreshBroadcast
import com.lanrotro.ledlamppro.util.sendDeviceReady

open class BleTDManagerConnectCallback : BleConnectCallback<BleDevice>() {


    /**
     * 当前设备连接状态发生改变的时候会回调这个方法
     */
    override fun onConnectionChanged(device: BleDevice) {
        // The checks run in the order connecting, connected, disconnected, so at most one state is
        // stored per change. A device in none of these states is ignored.
        if (device.isConnecting) {
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)

            // The refresh broadcast goes out both before and after the connecting state is stored.
            BleTDManager.updateDeviceConnectState(
                device.bleAddress,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTING.state,
                false
            )
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
        } else if (device.isConnected) {


            BleTDManager.updateDeviceConnectState(
                device.bleAddress,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTED.state,
                false
            )
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
        } else if (device.isDisconnected) {
            LogUtil.i("TAG_CONNECT/",device.bleAddress +" 断开成功: *******")
            BleTDManager.updateDeviceConnectState(
                device.bleAddress,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                false
            )
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
        }
    }

    override fun onReady(device: BleDevice) {
        super.onReady(device)
        LogUtil.i("TAG_CONNECT/",device.bleAddress+ " onReady: 这个是连接成功了")
        // Stores CONNECTED again, this time with true, after onConnectionChanged may already have
        // stored it with false.
        BleTDManager.updateDeviceConnectState(
            device.bleAddress,
            BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTED.state,
            true
        )
        MyApp.instance.applicationContext.sendDeviceReady(
            device.bleAddress
        )
    }

    override fun onConnectException(device: BleDevice, errorCode: Int) {
        super.onConnectException(device, errorCode)
        LogUtil.i("TAG_CONNECT/",device.bleAddress+ ":连接错误:onConnectException:")
        // A connect error is recorded as a plain disconnection. The error code is only passed to
        // the superclass.
        BleTDManager.updateDeviceConnectState(
            device.bleAddress,
            BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
            false
        )
        sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
    }

}
