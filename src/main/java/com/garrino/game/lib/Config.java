/*
 * Static identifier strings for SDK setup: MyApplication reads appid and appkey for MiAppInfo and
 * Mimo initialisation, and apptoken for Mimo initialisation.
 */
package com.garrino.game.lib;

public class Config {

    //小米
    final public static String appid = "YOUR_MI_APP_ID";
    final public static String appkey = "YOUR_MI_APP_KEY";
    final public static String instlid = "YOUR_INTERSTITIAL_AD_ID";
    final public static String videoid = "YOUR_VIDEO_AD_ID";
    final public static String splashlid = "YOUR_SPLASH_AD_ID";
    final public static String floatid = "YOUR_FLOAT_AD_ID";
    final public static String apptoken = "fake_app_token";
    final public static String gdtappid = "YOUR_GDT_APP_ID";
    final public static String gdtinstlid = "YOUR_GDT_INTERSTITIAL_AD_ID";
}
