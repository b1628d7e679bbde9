// Stand-in for BleLib (cn.com.heaton.blelibrary): scans through the app's BleScanner and links lamps over android.bluetooth GATT.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lanrotro.ledlamppro.ble.BleScanner;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

public final class Ble<T extends BleDevice> {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Options OPTIONS = new Options();
    private static Ble<?> instance;

    /** Hears the reads and writes made over these links; the FastBle stand-in sets it. */
    public static BluetoothGattCallback linkListener;

    private Context context;
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();

    private Ble() {
    }

    public static Options options() {
        return OPTIONS;
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        // Gives null until Options.create has run in this stub, whereas BleLib's getInstance makes
        // the instance when there is none.
        return (Ble<T>) instance;
    }

    public boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void startScan(BleScanCallback<T> callback) {
        BleScanner.Companion.getInstance(context).startScan((BleScanCallback) callback, OPTIONS.scanPeriod);
    }

    public void stopScan() {
        BleScanner.Companion.getInstance(context).stopScan();
    }

    public boolean isScanning() {
        return BleScanner.Companion.getInstance(context).isScanning();
    }

    /** The open link to a lamp, or null. */
    public BluetoothGatt getBluetoothGatt(String address) {
        return gatts.get(address);
    }

    public void connect(T device, BleConnectCallback<T> callback) {
        String address = device.getBleAddress();
        if (gatts.containsKey(address)) {
            return;
        }
        // Past the configured number of links a connect is refused as a failed one.
        if (gatts.size() >= OPTIONS.maxConnectNum) {
            callback.onConnectException(device, BluetoothGatt.GATT_FAILURE);
            return;
        }
        BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        device.setConnectionState(BluetoothProfile.STATE_CONNECTING);
        callback.onConnectionChanged(device);
        // Makes a single connect attempt with no timer of its own, because Options.connectTimeout
        // and connectFailedRetryCount are not read here, while BleLib times out a connect and
        // retries a failed one.
        BluetoothGatt gatt = remote.connectGatt(context, OPTIONS.autoConnect, new LinkCallback(device, callback), BluetoothDevice.TRANSPORT_LE);
        if (gatt != null) {
            gatts.put(address, gatt);
        }
    }

    /** The link callback closes the link and reports it once the lamp has let go. */
    public void disconnect(T device) {
        BluetoothGatt gatt = gatts.get(device.getBleAddress());
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void released() {
        if (isScanning()) {
            stopScan();
        }
        for (BluetoothGatt gatt : gatts.values()) {
            gatt.close();
        }
        gatts.clear();
    }

    private final class LinkCallback extends BluetoothGattCallback {
        private final T device;
        private final BleConnectCallback<T> callback;

        LinkCallback(T device, BleConnectCallback<T> callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                device.setConnectionState(BluetoothProfile.STATE_CONNECTED);
                callback.onConnectionChanged(device);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatts.remove(device.getBleAddress(), gatt);
                gatt.close();
                device.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
                callback.onConnectionChanged(device);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    callback.onConnectException(device, status);
                }
            }
        }

        /** Ready once the lamp's service holds the read characteristic; its notifications are switched on. */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(OPTIONS.uuidService);
            BluetoothGattCharacteristic read = service == null ? null : service.getCharacteristic(OPTIONS.uuidReadCha);
            if (read == null) {
                callback.onConnectException(device, BluetoothGatt.GATT_FAILURE);
                return;
            }
            gatt.setCharacteristicNotification(read, true);
            BluetoothGattDescriptor config = read.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (config != null) {
                gatt.writeDescriptor(config, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            callback.onReady(device);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (linkListener != null) {
                linkListener.onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            if (linkListener != null) {
                linkListener.onCharacteristicRead(gatt, characteristic, value, status);
            }
        }
    }

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    /** Makes the lamp object for each scanned address. */
    public interface Factory {
        BleDevice create(String address, String name);
    }

    public static final class Options {
        public boolean logBleEnable;
        public boolean throwBleException;
        public boolean autoConnect;
        public int maxConnectNum;
        public int connectFailedRetryCount;
        public long connectTimeout;
        public long scanPeriod;
        public boolean isIgnoreRepeat;
        public boolean isParseScanData;
        public Object bleWrapperCallback;
        public ScanFilter scanFilter;
        public Factory factory = BleDevice::new;
        private UUID uuidService;
        private UUID uuidWriteCha;
        private UUID uuidReadCha;

        public UUID getUuidService() {
            return uuidService;
        }

        public Options setUuidService(UUID uuidService) {
            this.uuidService = uuidService;
            return this;
        }

        public Options setUuidWriteCha(UUID uuidWriteCha) {
            this.uuidWriteCha = uuidWriteCha;
            return this;
        }

        public Options setUuidReadCha(UUID uuidReadCha) {
            this.uuidReadCha = uuidReadCha;
            return this;
        }

        /** One library a process, working in the latest application's context; the callback hears whether Bluetooth LE is here. */
        @SuppressWarnings("unchecked")
        public <T extends BleDevice> Ble<T> create(Context context, InitCallback callback) {
            if (instance == null) {
                instance = new Ble<T>();
            }
            instance.context = context.getApplicationContext();
            if (BluetoothAdapter.getDefaultAdapter() != null && instance.isSupportBle(context)) {
                callback.success();
            } else {
                callback.failed(2005);
            }
            return (Ble<T>) instance;
        }
    }
}
