// Stand-in for BleLib's BleDevice, also serving FastBle callers (com.clj.fastble.data.BleDevice is a typealias of this class): one lamp seen by a scan, with its link state.
package cn.com.heaton.blelibrary.ble.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import cn.com.heaton.blelibrary.ble.Ble;

public class BleDevice {

    private final String bleAddress;
    private String bleName;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private int deviceType;
    private ScanRecord scanRecord;

    public BleDevice(String address, String name) {
        this.bleAddress = address;
        this.bleName = name;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    /** FastBle's name: the name the app recognises the lamp by. */
    public String getName() {
        // Gives the name kept from the scan, whereas FastBle's getName asks its BluetoothDevice
        // instead.
        return bleName;
    }

    /** FastBle's platform device. */
    public BluetoothDevice getDevice() {
        // Fetches a new BluetoothDevice from the default adapter on each call, whereas FastBle's
        // returns the one it holds.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleAddress);
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isConnected() {
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == BluetoothProfile.STATE_CONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == BluetoothProfile.STATE_DISCONNECTED;
    }

    public boolean isAutoConnect() {
        return Ble.options().autoConnect;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }
}
