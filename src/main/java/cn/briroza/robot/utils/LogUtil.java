/*
 * Writes each message at debug level through android.util.Log, with no filtering here.
 */
package cn.briroza.robot.utils;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {

    private static final String TAG = "robot";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
