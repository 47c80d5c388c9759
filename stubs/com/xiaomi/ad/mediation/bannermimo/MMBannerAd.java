// Stand-in for a loaded Xiaomi banner ad.
package com.xiaomi.ad.mediation.bannermimo;

import android.util.Log;

public class MMBannerAd {
    private static final String TAG = "MMBannerAd";

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
