/*
 * Returns the context that App saved, which is null before App.onCreate.
 */
package cn.briroza.robot.utils;

import android.content.Context;

import cn.briroza.robot.App;

/**
 * UI helpers.
 */
public class UIUtils {

    public static Context getContext() {
        return App.getContext();
    }
}
