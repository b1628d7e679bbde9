// Stand-in for BleLib's logger: writes to android.util.Log when Ble.Options.logBleEnable is set.
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public final class BleLog {

    private BleLog() {
    }

    public static void i(String tag, String msg) {
        if (Ble.options().logBleEnable) {
            Log.i(tag, msg);
        }
    }
}
