/*
 * Returns true unless the stored Closeadvert string contains sdk as a substring, so one stored
 * value can name several SDKs.
 */
package cn.briroza.robot.utils;

import android.content.Context;

import cn.briroza.robot.netty.SharedPreferencesUtils;

/**
 * Switches from the stored server config.
 */
public class StatusUtil {

    public static boolean isShowadvert(Context context, String sdk) {
        return !((String) SharedPreferencesUtils.getParam(context, "Closeadvert", "")).contains(sdk);
    }
}
