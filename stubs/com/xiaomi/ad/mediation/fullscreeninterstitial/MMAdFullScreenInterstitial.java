// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    private static final String TAG = "MMAdFullScreenInterstitial";
    private static final int ERROR_EMPTY_SLOT = -100;

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    private final String slotId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MMAdFullScreenInterstitial(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
        Log.i(TAG, "onCreate " + slotId);
    }

    /**
     * Any non-empty slot id loads without a network request; the real SDK fetches an ad and can
     * fail, for example with no fill.
     */
    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        Log.i(TAG, "load " + slotId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (slotId == null || slotId.isEmpty()) {
                    listener.onFullScreenInterstitialAdLoadError(new MMAdError(ERROR_EMPTY_SLOT, "empty slot id"));
                } else {
                    listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(slotId));
                }
            }
        });
    }
}
