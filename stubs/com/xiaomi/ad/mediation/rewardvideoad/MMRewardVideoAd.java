// Stand-in for a loaded Xiaomi rewarded video; the placeholder video always plays to its end.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private static final String TAG = "MMRewardVideoAd";

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);
        void onAdClicked(MMRewardVideoAd ad);
        void onAdError(MMRewardVideoAd ad, MMAdError error);
        void onAdVideoComplete(MMRewardVideoAd ad);
        void onAdClosed(MMRewardVideoAd ad);
        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private final String slotId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener listener;

    public MMRewardVideoAd(String slotId) {
        this.slotId = slotId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Log.i(TAG, "showAd " + slotId);
        final MMRewardVideoAd ad = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                RewardVideoAdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                // All four events come at once, with no playback time between them, and
                // onAdClicked, onAdError and onAdVideoSkipped never fire, unlike a real ad.
                l.onAdShown(ad);
                l.onAdVideoComplete(ad);
                l.onAdReward(ad, new MMAdReward());
                l.onAdClosed(ad);
            }
        });
    }
}
