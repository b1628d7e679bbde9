// Stand-in for BleLib's global wrapper callback (Ble.Options.bleWrapperCallback): scan events for the whole app.
package cn.com.heaton.blelibrary.ble.callback.wrapper;

public interface BleWrapperCallback<T> {

    void onStart();

    void onStop();

    void onLeScan(T device, int rssi, byte[] scanRecord);
}
