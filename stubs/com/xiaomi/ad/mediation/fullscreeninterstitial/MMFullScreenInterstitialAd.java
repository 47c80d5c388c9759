// Stand-in for a loaded Xiaomi full-screen interstitial; shows a solid-colour placeholder dialog.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class MMFullScreenInterstitialAd {
    private static final String TAG = "MMFullScreenInterstitialAd";

    private final String slotId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private boolean destroyed;

    public MMFullScreenInterstitialAd(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Shows a plain blue dialog in place of the ad and reports its closing only to the log, where
     * the real SDK displays the loaded ad.
     */
    public void showAd(final Activity activity) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || activity.isFinishing()) {
                    return;
                }
                View placeholder = new View(activity);
                placeholder.setBackgroundColor(Color.rgb(0, 120, 215));
                dialog = new Dialog(activity);
                dialog.setContentView(placeholder);
                dialog.setCancelable(true);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        Log.i(TAG, "closed");
                    }
                });
                dialog.show();
                Log.i(TAG, "shown " + slotId);
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Log.i(TAG, "destroyed");
    }
}
