// Stand-in for BleLib's UuidUtils: expands a 16-bit Bluetooth UUID to the 128-bit base form.
package cn.com.heaton.blelibrary.ble.utils;

public final class UuidUtils {

    private UuidUtils() {
    }

    public static String uuid16To128(String uuid16) {
        return "0000" + uuid16 + "-0000-1000-8000-00805f9b34fb";
    }
}
