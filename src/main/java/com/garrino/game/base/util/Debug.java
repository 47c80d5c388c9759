package com.garrino.game.base.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The one logger of the mypay, libextensions and uasdk code: Logcat and standard output.
 */
public class Debug {
    private static final String TAG = "Debug";

    public static void print(String str) {
        Log.d(TAG, str);
        System.out.println("System.out Unity : " + str);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
