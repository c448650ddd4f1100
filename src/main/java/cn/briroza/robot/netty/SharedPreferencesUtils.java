/*
 * Reads and writes one private preferences file named robot, and picks the typed accessor from the
 * runtime class of the default or of the value.
 */
package cn.briroza.robot.netty;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in the preferences, typed by the value: Boolean, else String (null removes).
 */
public class SharedPreferencesUtils {

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("robot", Context.MODE_PRIVATE);
        // Any default that is not a Boolean, null included, is cast to String and read with
        // getString.
        return defaultObject instanceof Boolean ? sp.getBoolean(key, (Boolean) defaultObject) : sp.getString(key, (String) defaultObject);
    }

    public static void setParam(Context context, String key, Object object) {
        // apply updates the in-memory values at once and writes to disk in the background.
        SharedPreferences.Editor editor = context.getSharedPreferences("robot", Context.MODE_PRIVATE).edit();
        (object instanceof Boolean ? editor.putBoolean(key, (Boolean) object) : editor.putString(key, (String) object)).apply();
    }
}
