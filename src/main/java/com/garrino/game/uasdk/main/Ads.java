/*
 * Holds one MyMob built on whatever activity UnityPlayer.currentActivity holds at construction.
 * The video callbacks only log, so this class serves the interstitial alone.
 */
package com.garrino.game.uasdk.main;

import com.garrino.game.base.MyVideoListener;
import com.garrino.game.base.util.Debug;
import com.garrino.game.mypay.MyMob;
import com.unity3d.player.UnityPlayer;

/**
 * The game screen's interstitial, through the same MyMob that Unity's scripts use.
 */
public class Ads {
    private MyMob mob;

    public Ads() {
        mob = new MyMob(UnityPlayer.currentActivity, new MyVideoListener() {
            @Override
            public void onVideoLoaded() {
                Debug.print("Ads video loaded");
            }

            @Override
            public void onVideoReward() {
                Debug.print("Ads video reward");
            }
        });
    }

    public void showInterstitial() {
        mob.showInstl();
    }
}
