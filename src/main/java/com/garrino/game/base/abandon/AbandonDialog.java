package com.garrino.game.base.abandon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Tells the player why play or a purchase stops (anti-addiction rules for minors).
 * reason: 0 play time used up, 1 no play from 22:00 to 8:00, 3 one purchase of 50 or more,
 * 4 purchases total 200 or more. A non-empty msg is shown instead of the reason's text.
 */
public class AbandonDialog {

    public interface ProtocalDialogCallback {
        void okCallback(int flag);
        void cancelCallback();
    }

    private Activity context;
    private String msg;
    private int reason;
    private ProtocalDialogCallback callback;

    public AbandonDialog(Activity context, String msg, int reason) {
        this.context = context;
        this.msg = msg;
        this.reason = reason;
    }

    public void setCallback(ProtocalDialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("健康游戏提示")
                .setMessage(TextUtils.isEmpty(msg) ? getReasonText(reason) : msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.okCallback(reason);
                        }
                    }
                })
                .show();
    }

    private static String getReasonText(int reason) {
        switch (reason) {
            case 0:
                return "您今日的游戏时间已用完，请注意休息。";
            case 1:
                return "每日22点至次日8点不能进行游戏，请注意休息。";
            case 3:
                return "未成年人单次充值金额须低于50元。";
            case 4:
                return "未成年人累计充值金额已达200元，不能继续充值。";
            default:
                return "";
        }
    }
}
