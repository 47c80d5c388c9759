// Stand-in for Baidu Mobile Statistics (MTJ) game events: account, recharge and item use.
package com.baidu.mtjstatsdk.game;

import android.content.Context;
import android.util.Log;

/**
 * Each call only logs its arguments, whereas the real Baidu game statistics SDK records the
 * account, recharge and item-use events.
 */
public class BDGameSDK {
    private static final String TAG = "BDGameSDK";

    public static void initGame(Context context, String key) {
        Log.i(TAG, "initGame key=" + key);
    }

    public static void setOn(Context context, int flags, String key) {
        Log.i(TAG, "setOn " + flags + " key=" + key);
    }

    public static void setAccount(Context context, String accountId, String key) {
        Log.i(TAG, "setAccount " + accountId + " key=" + key);
    }

    public static void onRechargeRequest(String orderId, String amount, double value, int type,
                                         int payWay, String key) {
        Log.i(TAG, "onRechargeRequest " + orderId + " " + amount + " " + value + " " + type + " "
                + payWay + " key=" + key);
    }

    public static void onRechargeSuccess(String orderId, String key) {
        Log.i(TAG, "onRechargeSuccess " + orderId + " key=" + key);
    }

    public static void onUse(String amount, int type, String key) {
        Log.i(TAG, "onUse " + amount + " " + type + " key=" + key);
    }
}
