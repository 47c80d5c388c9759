/*
 * Hosts the splash ad. It creates a MySplash with itself as the listener, starts the load into
 * splash_ad_container, and forwards resume, pause and destroy so that MySplash can hold or release
 * the jump. When MySplash calls onJump, it opens HealthActivity and finishes.
 */
package com.garrino.game.space;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garrino.game.base.MySplashListner;
import com.garrino.game.mypay.MySplash;

public class SplashActivity extends AppCompatActivity implements MySplashListner {
    private MySplash mySplash;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setContentView(R.layout.activity_xiaomi_splash);
        FrameLayout splashAdContainer = findViewById(R.id.splash_ad_container);

        // Initialize MySplash with listener
        mySplash = new MySplash(this, this);
        // If splash_ad_container is absent from the layout, findViewById returns null and loadAd
        // jumps at once, so HealthActivity starts during onCreate.
        mySplash.loadAd(splashAdContainer);

    }

    @Override
    public void onJump() {
        startHealthActivity();
    }

    private void startHealthActivity() {
        Intent intent = new Intent(SplashActivity.this, HealthActivity.class);
        startActivity(intent);
        // finish keeps Back from HealthActivity from returning to the splash.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mySplash != null) {
            mySplash.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mySplash != null) {
            mySplash.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mySplash != null) {
            // This cancels MySplash's pending ad load and timeout, so they do not run after this
            // activity is gone.
            mySplash.onDestroy();
        }
    }

    @Override
    public void onShowProtocolDialog(){

    }
}
