package com.yy.mobile.util.log;

import android.util.Log;

/**
 * Stand-in for the host's logger (not served by any registry): writes to android.util.Log.
 */
public class MLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
