/*
 * A full-screen WebView that loads one of two URLs from string resources.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.garrino.game.libextensions.R;

/**
 * Shows the privacy policy (extra "type" 1) or the user agreement (type 2).
 */
public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing extra defaults to 1, and any value other than 2 loads the privacy policy.
        int type = getIntent().getIntExtra("type", 1);
        webView.loadUrl(getString(type == 2 ? R.string.user_agreement_url : R.string.privacy_policy_url));
    }
}
