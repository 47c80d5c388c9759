// Stand-in for Baidu Mobile Statistics (MTJ) session and channel reporting.
package com.baidu.mtjstatsdk;

import android.content.Context;
import android.util.Log;

/**
 * Every method here only writes its arguments to the log; the real Baidu statistics SDK records
 * these for reporting.
 */
public class StatSDKService {
    private static final String TAG = "StatSDKService";

    public static void setAppChannel(Context context, String channel, boolean withPreference, String key) {
        Log.i(TAG, "setAppChannel " + channel + " " + withPreference + " key=" + key);
    }

    public static void setDebugOn(boolean debug, String key) {
        Log.i(TAG, "setDebugOn " + debug + " key=" + key);
    }

    public static void setAppVersionName(String versionName, String key) {
        Log.i(TAG, "setAppVersionName " + versionName + " key=" + key);
    }

    public static void onResume(Context context, String key) {
        Log.i(TAG, "onResume key=" + key);
    }

    public static void onPause(Context context, String key) {
        Log.i(TAG, "onPause key=" + key);
    }
}
