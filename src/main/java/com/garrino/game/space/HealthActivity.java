/*
 * Shows the health notice screen. It then opens UnityPlayerActivity and closes itself, either when
 * the continue button is tapped or 3000 ms after creation. The handler holds the auto-advance, so
 * a tap or the activity's destruction can cancel it.
 */
package com.garrino.game.space;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class HealthActivity extends AppCompatActivity {
    private static final long AUTO_PROCEED_TIME = 3000; // 3seconds
    private Button btnContinue;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);

        btnContinue = findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 移除自动跳转
                if (handler != null) {
                    // Without this, the 3 s runnable would start UnityPlayerActivity a second time
                    // after the tap.
                    handler.removeCallbacksAndMessages(null);
                }
                startUnityActivity();
            }
        });

        // 设置自动跳转
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startUnityActivity();
            }
        }, AUTO_PROCEED_TIME);
    }

    private void startUnityActivity() {
        Intent intent = new Intent(HealthActivity.this, UnityPlayerActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing Back from the game does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before 3 s, for example with Back, would otherwise still start the game after
        // this activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
