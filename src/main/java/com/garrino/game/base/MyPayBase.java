/*
 * Abstract contract for a channel's payment side: sign-in, purchases, score submission,
 * anti-addiction checks and exit. It also carries the Activity lifecycle, activity-result and
 * new-intent hooks, which the host activity must forward so the channel SDK sees them.
 */
package com.garrino.game.base;

import android.content.Intent;

/**
 * The pay API that Unity's scripts call on each channel's MyPay.
 */
public abstract class MyPayBase {
    public abstract void login(int from);
    public abstract void onStart();
    public abstract void onRestart();
    public abstract void onStop();
    public abstract void onDestroy();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void timeOut();
    public abstract void isChildTime();
    public abstract boolean canPlayGame();
    public abstract void submitScore(int score);
    public abstract void startPay(String productId);
    public abstract void exitGame();
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void onNewIntent(Intent intent);
}
