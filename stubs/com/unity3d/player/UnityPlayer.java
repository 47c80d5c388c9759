// Stand-in for the Unity engine's player view (the real one ships with Unity's exported project).
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public static Activity currentActivity;
    /** Every message sent to Unity, as {object, method, message}; guard reads with synchronized (sent). */
    public static final List<String[]> sent = new ArrayList<>();

    public InputEvent lastEvent;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.DKGRAY);
    }

    /**
     * Unity's own UnitySendMessage passes the message to a method on a named GameObject in the
     * running engine; here it only logs it and appends it to sent.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i(TAG, "UnitySendMessage " + obj + "." + method + " " + msg);
        synchronized (sent) {
            sent.add(new String[]{obj, method, msg});
        }
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void configurationChanged(Configuration config) {
        Log.i(TAG, "configurationChanged " + config);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        lastEvent = event;
        return true;
    }
}
