// Stand-in for the older Xiaomi MiMo ad SDK's initialiser (used only by lib/MyApplication).
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    private static final String TAG = "MimoSdk";

    public static void setEnableUpdate(boolean enable) {
        Log.i(TAG, "setEnableUpdate " + enable);
    }

    public static void setDebugOn() {
        Log.i(TAG, "setDebugOn");
    }

    public static void setStageOn() {
        Log.i(TAG, "setStageOn");
    }

    public static void init(Context context, String appId, String appKey, String appToken) {
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey + " appToken=" + appToken);
    }
}
