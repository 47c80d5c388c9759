/*
 * Callbacks for a rewarded video becoming ready and for granting its reward.
 */
package com.garrino.game.base;

public interface MyVideoListener {
    void onVideoLoaded();
    void onVideoReward();
}
