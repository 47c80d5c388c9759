package com.garrino.game.base;

/**
 * The ad API that Unity's scripts call on each channel's MyMob.
 */
public abstract class MyMobBase {
    public abstract void onPause();
    public abstract void onResume();
    public abstract void onDestroy();
    public abstract void showBanner();
    public abstract void loadInstl();
    public abstract void loadVideo();
    public abstract void showVideo();
}
