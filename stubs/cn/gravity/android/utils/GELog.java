package cn.gravity.android.utils;

import android.util.Log;

/** Stand-in for the Gravity Engine SDK's logger (cn.gravity.android.utils.GELog): writes to android.util.Log. */
public class GELog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, Throwable tr) {
        Log.i(tag, String.valueOf(tr), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
