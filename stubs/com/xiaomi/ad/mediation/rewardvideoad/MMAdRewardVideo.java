// Stand-in for the Xiaomi ad mediation SDK's rewarded video loader.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private static final String TAG = "MMAdRewardVideo";
    private static final int ERROR_EMPTY_SLOT = -100;

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String slotId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MMAdRewardVideo(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
        Log.i(TAG, "onCreate " + slotId);
    }

    /**
     * Any non-empty slot id loads without a network request; the real SDK fetches a video and can
     * fail when none is available.
     */
    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        Log.i(TAG, "load " + slotId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (slotId == null || slotId.isEmpty()) {
                    listener.onRewardVideoAdLoadError(new MMAdError(ERROR_EMPTY_SLOT, "empty slot id"));
                } else {
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd(slotId));
                }
            }
        });
    }
}
