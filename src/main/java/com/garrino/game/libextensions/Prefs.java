/*
 * Wraps one private SharedPreferences file with a typed getter and setter for each flag or total.
 * A key that was never written reads as false or 0. Setters use apply(), which updates the
 * in-memory value at once and writes to disk in the background.
 */
package com.garrino.game.libextensions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The consent flags and purchase total kept on the device.
 */
public class Prefs {
    // The same file and key that space.LaunchActivity stores its consent under.
    private static final String PREFS_NAME = "privacy_prefs";
    private static final String HAS_AGREE_PRIVACY = "privacy_accepted";
    private static final String HAS_AGREE_PERMISSION = "has_agree_permission";
    /**
     * This class has no getter for it. MyPayTest reads it straight from the file: true after a
     * good Xiaomi sign-in, false after a failed one.
     */
    private static final String HAS_XIAOMI_GRANTED = "has_xiaomi_granted";
    private static final String COST_TOTAL = "cost_total";

    private SharedPreferences prefs;

    public Prefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getHasAgreePrivacy() {
        return prefs.getBoolean(HAS_AGREE_PRIVACY, false);
    }

    public void setHasAgreePrivacy(boolean agree) {
        prefs.edit().putBoolean(HAS_AGREE_PRIVACY, agree).apply();
    }

    public boolean getHasAgreePermission() {
        return prefs.getBoolean(HAS_AGREE_PERMISSION, false);
    }

    public void setHasAgreePermission(boolean agree) {
        prefs.edit().putBoolean(HAS_AGREE_PERMISSION, agree).apply();
    }

    public void setHasXiaomiGranted(boolean granted) {
        prefs.edit().putBoolean(HAS_XIAOMI_GRANTED, granted).apply();
    }

    public int getCostTotal() {
        return prefs.getInt(COST_TOTAL, 0);
    }

    /**
     * Overwrites the stored value rather than adding to it, so the caller must pass the new
     * running total.
     */
    public void setCostTotal(int total) {
        prefs.edit().putInt(COST_TOTAL, total).apply();
    }
}
