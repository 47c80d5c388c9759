// Stand-in for the Xiaomi game centre SDK's platform entry point (sign-in, billing, exit).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";

    /** Code a failed or unpaid purchase reports. */
    public static final int PAY_FAILED = -1;
    /** Code miAppExit reports: the player confirmed exit. */
    public static final int EXIT_CONFIRMED = 10001;

    /** Test hook: the code miLogin answers with (0 = success; otherwise the account is null). */
    public static int loginCode = 0;
    /** Test hook: whether miUniPay answers paid (0) or PAY_FAILED. */
    public static boolean paid = false;
    /** The info last given to Init. */
    public static MiAppInfo appInfo;

    private static MiCommplatform instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static void Init(Context ctx, MiAppInfo info) {
        appInfo = info;
        Log.i(TAG, "Init appId=" + (info == null ? null : info.getAppId()));
    }

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final int code = loginCode;
        final MiAccountInfo account;
        if (code == 0) {
            // Unlike the real SDK, which takes the account from a Xiaomi sign-in, the uid here is
            // the package name's hash made non-negative, so it is fixed per app; uid 123456789
            // gives nickname Player6789.
            String uid = String.valueOf(activity.getPackageName().hashCode() & 0x7fffffff);
            String tail = uid.length() > 4 ? uid.substring(uid.length() - 4) : uid;
            account = new MiAccountInfo(uid, "Player" + tail, UUID.randomUUID().toString());
        } else {
            account = null;
        }
        Log.i(TAG, "miLogin code=" + code);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(code, account);
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        final int code = paid ? 0 : PAY_FAILED;
        Log.i(TAG, "miUniPay product=" + buyInfo.getProductCode() + " count=" + buyInfo.getCount()
                + " cpOrderId=" + buyInfo.getCpOrderId() + " code=" + code);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }

    /**
     * Reports EXIT_CONFIRMED without showing the real SDK's exit dialog.
     */
    public void miAppExit(Activity activity, final OnExitListner listener) {
        Log.i(TAG, "miAppExit");
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(EXIT_CONFIRMED);
            }
        });
    }
}
