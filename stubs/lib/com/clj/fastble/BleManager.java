// Stand-in for FastBle (com.clj.fastble): writes and reads a lamp's characteristic over the GATT link that the BleLib stand-in opened.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.util.Log;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

public final class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Map<String, BleWriteCallback> writes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> written = new ConcurrentHashMap<>();
    private final Map<String, BleReadCallback> reads = new ConcurrentHashMap<>();
    private boolean log;

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Hears the results of writes and reads on BleLib's links. */
    public void init(Application application) {
        Ble.linkListener = new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                String address = gatt.getDevice().getAddress();
                BleWriteCallback callback = writes.remove(address);
                byte[] data = written.remove(address);
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Reports the whole frame as packet 1 of 1 after a single GATT write, whereas
                    // FastBle's write by default splits data into 20-byte packets and reports each
                    // packet's number, the total and that packet's bytes.
                    callback.onWriteSuccess(1, 1, data);
                } else {
                    callback.onWriteFailure(new BleException("write failed, status " + status));
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
                BleReadCallback callback = reads.remove(gatt.getDevice().getAddress());
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onReadSuccess(value);
                } else {
                    callback.onReadFailure(new BleException("read failed, status " + status));
                }
            }
        };
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    // The links belong to the BleLib stand-in, which keeps its own connection limits and timeouts:
    // these link settings are accepted for the caller and have nothing to act on here.
    public BleManager setMaxConnectCount(int count) {
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMillis) {
        return this;
    }

    public BleManager setConnectOverTime(long timeoutMillis) {
        return this;
    }

    public BleManager setOperateTimeout(int timeoutMillis) {
        return this;
    }

    public void write(BleDevice device, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        String address = device.getBleAddress();
        BluetoothGatt gatt = Ble.getInstance().getBluetoothGatt(address);
        BluetoothGattCharacteristic characteristic = characteristic(gatt, uuidService, uuidWrite);
        if (characteristic == null) {
            callback.onWriteFailure(new BleException("no link to " + address + " with " + uuidWrite));
            return;
        }
        if (log) {
            Log.d("FastBle", "write " + address + " " + Arrays.toString(data));
        }
        written.put(address, data);
        // No timer is set for a pending write or read here, so its callback waits until the link
        // reports, while FastBle fails an operation that outlasts the operate timeout.
        writes.put(address, callback);
        int writeType = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
        int result = gatt.writeCharacteristic(characteristic, data, writeType);
        if (result != BluetoothStatusCodes.SUCCESS && writes.remove(address) != null) {
            callback.onWriteFailure(new BleException("write refused, code " + result));
        }
    }

    public void read(BleDevice device, String uuidService, String uuidRead, BleReadCallback callback) {
        String address = device.getBleAddress();
        BluetoothGatt gatt = Ble.getInstance().getBluetoothGatt(address);
        BluetoothGattCharacteristic characteristic = characteristic(gatt, uuidService, uuidRead);
        if (characteristic == null) {
            callback.onReadFailure(new BleException("no link to " + address + " with " + uuidRead));
            return;
        }
        reads.put(address, callback);
        if (!gatt.readCharacteristic(characteristic) && reads.remove(address) != null) {
            callback.onReadFailure(new BleException("read refused"));
        }
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, String uuidService, String uuidCharacteristic) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(uuidService));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
    }
}
