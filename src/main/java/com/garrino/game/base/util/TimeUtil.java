package com.garrino.game.base.util;

import java.util.Calendar;

public class TimeUtil {

    /**
     * Minors may not play from 22:00 to 8:00 (local time).
     */
    public static boolean isValidPlayTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 8 && hour < 22;
    }
}
