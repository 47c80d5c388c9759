/*
 * canShowMob returns true only when now is strictly after the fixed start date; this Date
 * constructor counts years from 1900 and months from zero.
 */
package com.garrino.game.lib;

import java.util.Date;

public class ShowTime {

    //起始日期 2018/06/09
    private static Date showTime = new Date(118,5,9);

    public static boolean canShowMob(){
        boolean show = false;
        Date nowTime = new Date();
        if(nowTime.after(showTime)) show = true;
        return show;
    }

}
