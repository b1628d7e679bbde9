// Stand-in for FastBle's BleDevice: the same class as BleLib's, so one lamp object serves both libraries' callers.
package com.clj.fastble.data

typealias BleDevice = cn.com.heaton.blelibrary.ble.model.BleDevice
