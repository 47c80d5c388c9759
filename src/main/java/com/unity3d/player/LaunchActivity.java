/*
 * Gates app start on two consents stored in Prefs, privacy first and then permission. onCreate
 * reads both flags and either opens SplashActivity directly or shows the dialog for the first
 * consent not yet given. onBtnClick handles button clicks from both dialogs. Agreeing to privacy
 * saves the flag and opens the permission dialog. Agreeing to permission saves it and goes to the
 * splash, and cancel ends the process. Both dialogs share one builder and one dialog field.
 */
package com.unity3d.player;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrino.game.libextensions.Prefs;
import com.garrino.game.libextensions.R;
import com.garrino.game.space.SplashActivity;

public class LaunchActivity extends AppCompatActivity {
    private AlertDialog.Builder builder;
    /**
     * Holds whichever dialog is currently shown, so closeDialog can dismiss it; each show
     * overwrites it.
     */
    private AlertDialog dialog;

    private Prefs prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luanch);
        //初始化 AlertDialog.Builder
        builder = new AlertDialog.Builder(this);
        prefs = new Prefs(this);
        // The permission flag is only consulted once privacy has been agreed, so the dialogs
        // always appear in that order.
        if (prefs.getHasAgreePrivacy()) {
            if (prefs.getHasAgreePermission()) {
                toSplash();
            } else {
                showPermissonDialog();
            }
        } else {
            showPrivacyDialog();
        }
    }

    private void toSplash() {
        Intent intent = new Intent(LaunchActivity.this, SplashActivity.class);
        startActivity(intent);
        // Finishing here keeps this screen off the back stack, so pressing back from the splash
        // does not return to it.
        finish();
    }

    /**
     * 显示隐私提示对话框
     */
    private void showPrivacyDialog() {
        //关联布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        builder.setView(view);
        //设置点击外面不消失
        builder.setCancelable(false);
        //创建对话框
        builder.create();
        //展示对话框
        dialog = builder.show();
        // Removing the window's default background leaves only the inflated layout visible.
        dialog.getWindow().getDecorView().setBackground(null);
    }

    /**
     * 关闭对话框
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示权限对话框
     */
    private void showPermissonDialog() {
        //关联布局
        View view = LayoutInflater.from(LaunchActivity.this).inflate(R.layout.dialog_permisson_show, null);
        // The shared builder still carries the non-cancelable setting; setView swaps in the
        // permission layout.
        builder.setView(view);
        //设置点击外面不消失
        builder.setCancelable(false);
        //创建对话框
        builder.create();
        //展示对话框
        dialog = builder.show();
        dialog.getWindow().getDecorView().setBackground(null);
    }

    /**
     * Each dialog has its own button ids, and each pair maps to one action. PrivacyActivity is
     * opened with type 2 for the agreement and 1 for the privacy text, and the dialog stays open
     * behind it.
     */
    public void onBtnClick(View view) {
        Intent intent = new Intent(LaunchActivity.this, PrivacyActivity.class);
        int id = view.getId();
        // 库模块中的资源 id 不是常量，不能用于 switch
        if (id == R.id.btn_agreement || id == R.id.btn_permission_agreement) {
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (id == R.id.btn_privacy || id == R.id.btn_permission_privacy) {
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (id == R.id.btn_cancel || id == R.id.btn_permission_cancel) {
            finish();
            // Finishing alone would leave the process running; exit(0) ends it.
            System.exit(0);
        } else if (id == R.id.btn_ok) {
            prefs.setHasAgreePrivacy(true);
            closeDialog();
            showPermissonDialog();
        } else if (id == R.id.btn_permission_ok) {
            prefs.setHasAgreePermission(true);
            // Dismiss the permission dialog before the activity finishes, so its window is not leaked.
            closeDialog();
            toSplash();
        }
    }
}
