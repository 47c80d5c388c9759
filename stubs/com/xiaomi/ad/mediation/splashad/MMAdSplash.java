// Stand-in for the Xiaomi ad mediation SDK's splash ad; shows a solid-colour placeholder for 3 s.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private static final String TAG = "MMAdSplash";
    private static final int ERROR_EMPTY_SLOT = -100;
    private static final int ERROR_NO_CONTAINER = -101;
    private static final long SHOW_MILLIS = 3000;

    public interface SplashAdInteractionListener {
        void onAdSkip();
        void onError(MMAdError error);
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
    }

    private final Context context;
    private final String slotId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MMAdSplash(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void onCreate() {
        Log.i(TAG, "onCreate " + slotId);
    }

    /**
     * onAdClicked and onAdSkip never fire here, as the placeholder has no click or skip handling;
     * the real splash reports both.
     */
    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        Log.i(TAG, "load " + slotId);
        if (slotId == null || slotId.isEmpty()) {
            postError(listener, ERROR_EMPTY_SLOT, "empty slot id");
            return;
        }
        final ViewGroup container = config.splashContainer;
        if (container == null) {
            postError(listener, ERROR_NO_CONTAINER, "no splash container");
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                final View placeholder = new View(context);
                placeholder.setBackgroundColor(Color.rgb(255, 105, 0));
                container.addView(placeholder, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Log.i(TAG, "shown " + slotId);
                listener.onAdShow();
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(placeholder);
                        Log.i(TAG, "dismissed " + slotId);
                        listener.onAdDismissed();
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    private void postError(final SplashAdInteractionListener listener, int code, String message) {
        final MMAdError error = new MMAdError(code, message);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
