// Stand-in for BleLib's scan callback: what a scan reports (start, each advertisement, stop, failure).
package cn.com.heaton.blelibrary.ble.callback;

import cn.com.heaton.blelibrary.ble.model.ScanRecord;

public abstract class BleScanCallback<T> {

    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onStart() {
    }

    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }

    public void onParsedData(T device, ScanRecord scanRecord) {
    }
}
