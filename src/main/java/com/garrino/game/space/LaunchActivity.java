/*
 * Puts a privacy consent screen in front of the first launch. The consent is kept as a boolean in
 * the privacy_prefs SharedPreferences. Once it is true, later launches skip the layout and go
 * straight to SplashActivity. Agreeing saves the flag and moves on, and the two link buttons open
 * the policy and agreement URLs.
 */
package com.garrino.game.space;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrino.game.mypay.MyApplication;

public class LaunchActivity extends AppCompatActivity {
    private static final String PREFS_NAME = "privacy_prefs";
    private static final String PRIVACY_ACCEPTED = "privacy_accepted";

    private Button btnAgree;
    private Button btnDisagree;
    private Button btnPrivacyPolicy;
    private Button btnUserAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检查是否已经同意过隐私协议
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean isAccepted = prefs.getBoolean(PRIVACY_ACCEPTED, false);

        if (isAccepted) {
            // This returns before setContentView, so a user who has accepted never sees the
            // consent UI, and the button fields stay null on this path.
            startSplashActivity();
            return;
        }

        setContentView(R.layout.activity_launch);

        btnAgree = findViewById(R.id.btn_agree);
        btnDisagree = findViewById(R.id.btn_disagree);
        btnPrivacyPolicy = findViewById(R.id.btn_privacy_policy);
        btnUserAgreement = findViewById(R.id.btn_user_agreement);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 存储同意状态
                SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(PRIVACY_ACCEPTED, true);
                // apply writes to disk asynchronously; startSplashActivity follows without waiting
                // for the write.
                editor.apply();

                startSplashActivity();
            }
        });

        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is stored, so the consent screen shows again on the next launch.
                finish();
            }
        });

        btnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl(getString(R.string.privacy_policy_url));
            }
        });

        btnUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl(getString(R.string.user_agreement_url));
            }
        });
    }

    private void startSplashActivity() {
        // Both paths reach this method, so MyApplication's init runs on every launch after consent
        // and never before it.
        MyApplication.getInstance().init();
        Intent intent = new Intent(LaunchActivity.this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    private void openUrl(String url) {
        // The system picks an app that handles the URL, and this screen stays open underneath it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }
}
