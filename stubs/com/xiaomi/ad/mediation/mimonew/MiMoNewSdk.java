// Stand-in for the Xiaomi ad mediation SDK's initialiser.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static final String TAG = "MiMoNewSdk";
    private static final int ERROR_EMPTY_APP_ID = -100;

    /** The values last given to init. */
    public static String appId;
    public static String appName;

    /**
     * Succeeds for any non-empty appId without contacting a server; the real SDK fetches its
     * mediation config and can fail otherwise.
     */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        Log.i(TAG, "init appId=" + appId + " appName=" + appName);
        MiMoNewSdk.appId = appId;
        MiMoNewSdk.appName = appName;
        final boolean ok = appId != null && !appId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onFailed(ERROR_EMPTY_APP_ID);
                }
            }
        });
    }
}
