/*
 * canShowMob is true only once the current time is strictly after a fixed start; Date counts years
 * from 1900 and months from zero.
 */
package com.garrino.game.libbase;

import java.util.Date;

public class ShowTime {

    //起始日期 2018/06/02
    private static Date showTime = new Date(118,5,2);

    public static boolean canShowMob(){
        boolean show = false;
        Date nowTime = new Date();
        if(nowTime.after(showTime)) show = true;
        return show;
    }

}
