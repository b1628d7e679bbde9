// Stand-in for IdealRecorder (tech.oom.idealrecorder): its log helper, writing to android.util.Log.
package tech.oom.idealrecorder.utils;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
