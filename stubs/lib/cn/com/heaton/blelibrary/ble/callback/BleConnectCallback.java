// Stand-in for BleLib's connect callback: link state changes, link ready (services found), link errors.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleConnectCallback<T> {

    public abstract void onConnectionChanged(T device);

    public void onReady(T device) {
    }

    public void onConnectException(T device, int errorCode) {
    }
}
