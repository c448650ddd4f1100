/*
 * Saves the application context in a static field during onCreate; getContext returns null until
 * the Application has been created.
 */
package cn.briroza.robot;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for UIUtils.getContext().
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
