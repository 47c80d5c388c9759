/*
 * Returns per-app platform and ad identifiers chosen by the package name stored through init. init
 * must run first, because every getter calls equals on the static packageName, and a call made
 * before it throws NullPointerException. Most getters check the same seven package names in turn
 * and return the matching game's constant, or an empty string when none matches. The poker
 * interstitial is the exception: it is drawn at random from a thirty-entry array on each call. A
 * second video id is returned for the space game only.
 */
package com.garrino.game.mypay;

import java.util.Random;

public class MyConfig {
    /**
     * Constants are grouped by game prefix. Each game has an app id, key, secret and ad ids for
     * splash, video and banner, and most also have an interstitial id. Poker has no interstitial
     * constant; its interstitial ids live in the array further down.
     */
    private static final String cnchess_app_key = "YOUR_CNCHESS_APP_KEY";
    private static final String cnchess_app_secret = "YOUR_CNCHESS_APP_SECRET";
    private static final String cnchess_appid = "YOUR_CNCHESS_APP_ID";
    private static final String cnchess_mob_bannerid = "YOUR_CNCHESS_BANNER_ID";
    private static final String cnchess_mob_instlid = "YOUR_CNCHESS_INSTL_ID";
    private static final String cnchess_mob_splashid = "YOUR_CNCHESS_SPLASH_ID";
    private static final String cnchess_mob_videoid = "YOUR_CNCHESS_VIDEO_ID";
    private static final String defenseisland_app_key = "YOUR_DEFENSEISLAND_APP_KEY";
    private static final String defenseisland_app_secret = "YOUR_DEFENSEISLAND_APP_SECRET";
    private static final String defenseisland_appid = "YOUR_DEFENSEISLAND_APP_ID";
    private static final String defenseisland_mob_bannerid = "";
    private static final String defenseisland_mob_instlid = "YOUR_DEFENSEISLAND_INSTL_ID";
    private static final String defenseisland_mob_splashid = "YOUR_DEFENSEISLAND_SPLASH_ID";
    private static final String defenseisland_mob_videoid = "YOUR_DEFENSEISLAND_VIDEO_ID";
    private static final String happychess_app_key = "YOUR_HAPPYCHESS_APP_KEY";
    private static final String happychess_app_secret = "YOUR_HAPPYCHESS_APP_SECRET";
    private static final String happychess_appid = "YOUR_HAPPYCHESS_APP_ID";
    private static final String happychess_mob_bannerid = "YOUR_HAPPYCHESS_BANNER_ID";
    private static final String happychess_mob_instlid = "YOUR_HAPPYCHESS_INSTL_ID";
    private static final String happychess_mob_splashid = "YOUR_HAPPYCHESS_SPLASH_ID";
    private static final String happychess_mob_videoid = "YOUR_HAPPYCHESS_VIDEO_ID";
    private static final String homeburger_app_key = "YOUR_HOMEBURGER_APP_KEY";
    private static final String homeburger_app_secret = "YOUR_HOMEBURGER_APP_SECRET";
    private static final String homeburger_appid = "YOUR_HOMEBURGER_APP_ID";
    private static final String homeburger_mob_bannerid = "";
    private static final String homeburger_mob_instlid = "YOUR_HOMEBURGER_INSTL_ID";
    private static final String homeburger_mob_splashid = "YOUR_HOMEBURGER_SPLASH_ID";
    private static final String homeburger_mob_videoid = "YOUR_HOMEBURGER_VIDEO_ID";
    private static final String islandhero_app_key = "YOUR_ISLANDHERO_APP_KEY";
    private static final String islandhero_app_secret = "YOUR_ISLANDHERO_APP_SECRET";
    private static final String islandhero_appid = "YOUR_ISLANDHERO_APP_ID";
    private static final String islandhero_mob_bannerid = "";
    private static final String islandhero_mob_instlid = "YOUR_ISLANDHERO_INSTL_ID";
    private static final String islandhero_mob_splashid = "YOUR_ISLANDHERO_SPLASH_ID";
    private static final String islandhero_mob_videoid = "YOUR_ISLANDHERO_VIDEO_ID";
    private static final String poker_app_key = "YOUR_POKER_APP_KEY";
    private static final String poker_app_secret = "YOUR_POKER_APP_SECRET";
    private static final String poker_appid = "YOUR_POKER_APP_ID";
    private static final String poker_mob_bannerid = "";
    private static final String poker_mob_splashid = "YOUR_POKER_SPLASH_ID";
    private static final String poker_mob_videoid = "YOUR_POKER_VIDEO_ID";
    /**
     * Read only by getMobVideoId2, which returns it just for the space package.
     */
    private static final String space_mob_videoid2 = "YOUR_SPACERUN_VIDEO_ID_2";
    private static final String spacerun_app_key = "YOUR_SPACERUN_APP_KEY";
    private static final String spacerun_app_secret = "YOUR_SPACERUN_APP_SECRET";
    private static final String spacerun_appid = "YOUR_SPACERUN_APP_ID";
    private static final String spacerun_mob_bannerid = "";
    private static final String spacerun_mob_instlid = "YOUR_SPACERUN_INSTL_ID";
    private static final String spacerun_mob_splashid = "YOUR_SPACERUN_SPLASH_ID";
    private static final String spacerun_mob_videoid = "YOUR_SPACERUN_VIDEO_ID";

    private static boolean isDebug;
    /**
     * Null until init runs, and shared by every getter, so whatever init stored last decides all
     * lookups.
     */
    private static String packageName;

    /**
     * Compares the stored package name against seven literals and returns the matching app id. A
     * package outside the list falls through to an empty string rather than an error, so callers
     * must check the result themselves.
     */
    public static String getAppId() {
        // equals is called on the field, not on the literal, so a null packageName throws here
        // instead of reaching the empty-string return.
        if (packageName.equals("com.reawake.game.llpoker.mi.mi")) {
            return poker_appid;

        } else if (packageName.equals("com.garrino.chess2.mi")) {
            return happychess_appid;
        } else if (packageName.equals("com.garrino.game.chess.mi")) {
            return cnchess_appid;

        } else if (packageName.equals("com.garrino.game.islandhero.mi")) {
            return islandhero_appid;
        } else if (packageName.equals("com.garrino.game.space.mi")) {
            return spacerun_appid;
        } else if (packageName.equals("com.garrino.game.defenseisland.mi")) {
            return defenseisland_appid;
        } else if (packageName.equals("com.garrino.game.homeburger.mi")) {
            return homeburger_appid;
        }

        return "";
    }

    /**
     * Uses the same package-to-game chain as getAppId but returns the app key. When a game is
     * added, its package string must be added to each getter separately, since nothing shares the
     * mapping.
     */
    public static String getAppKey() {
        if (packageName.equals("com.reawake.game.llpoker.mi.mi")) {
            return poker_app_key;

        } else if (packageName.equals("com.garrino.chess2.mi")) {
            return happychess_app_key;

        } else if (packageName.equals("com.garrino.game.chess.mi")) {
            return cnchess_app_key;
        } else if (packageName.equals("com.garrino.game.islandhero.mi")) {
            return islandhero_app_key;
        } else if (packageName.equals("com.garrino.game.space.mi")) {
            return spacerun_app_key;
        } else if (packageName.equals("com.garrino.game.defenseisland.mi")) {
            return defenseisland_app_key;
        } else if (packageName.equals("com.garrino.game.homeburger.mi")) {
            return homeburger_app_key;
        }
        return "";
    }

    /**
     * Returns the app secret through the same seven-way chain, with an empty string for any other
     * package.
     */
    public static String getAppSecret() {
        if (packageName.equals("com.reawake.game.llpoker.mi.mi")) {
            return poker_app_secret;

        } else if (packageName.equals("com.garrino.chess2.mi")) {
            return happychess_app_secret;

        } else if (packageName.equals("com.garrino.game.chess.mi")) {
            return cnchess_app_secret;
        } else if (packageName.equals("com.garrino.game.islandhero.mi")) {
            return islandhero_app_secret;
        } else if (packageName.equals("com.garrino.game.space.mi")) {
            return spacerun_app_secret;
        }else if (packageName.equals("com.garrino.game.defenseisland.mi")) {
            return defenseisland_app_secret;
        } else if (packageName.equals("com.garrino.game.homeburger.mi")) {
            return homeburger_app_secret;
        }
        return "";
    }

    /*
        配置mobSplashId
    * */
    public static String getMobSplashId() {
        // Returns the splash id for each of the seven games, or an empty string when the package
        // is unknown.
        if (packageName.equals("com.reawake.game.llpoker.mi.mi")) {
            return poker_mob_splashid;

        } else if (packageName.equals("com.garrino.chess2.mi")) {
            return happychess_mob_splashid;

        } else if (packageName.equals("com.garrino.game.chess.mi")) {
            return cnchess_mob_splashid;
        } else if (packageName.equals("com.garrino.game.islandhero.mi")) {
            return islandhero_mob_splashid;
        } else if (packageName.equals("com.garrino.game.space.mi")) {
            return spacerun_mob_splashid;
        } else if (packageName.equals("com.garrino.game.defenseisland.mi")) {
            return defenseisland_mob_splashid;
        } else if (packageName.equals("com.garrino.game.homeburger.mi")) {
            return homeburger_mob_splashid;
        }

        return "";
    }

    /**
     * Follows the same chain as the other getters, except for poker, whose id comes from the
     * random picker rather than a constant.
     */
    public static String getMobInstlId() {

        if (packageName.equals("com.reawake.game.llpoker.mi.mi")) {

            // Each call draws again, so two calls in one session can return different poker
            // interstitial ids.
            return getPokerRandomInstlId();
        } else if (packageName.equals("com.garrino.chess2.mi")) {
            return happychess_mob_instlid;

        } else if (packageName.equals("com.garrino.game.chess.mi")) {
            return cnchess_mob_instlid;
        } else if (packageName.equals("com.garrino.game.islandhero.mi")) {
            return islandhero_mob_instlid;
        } else if (packageName.equals("com.garrino.game.space.mi")) {
            return spacerun_mob_instlid;
        } else if (packageName.equals("com.garrino.game.defenseisland.mi")) {
            return defenseisland_mob_instlid;
        } else if (packageName.equals("com.garrino.game.homeburger.mi")) {
            return homeburger_mob_instlid;
        }

        return "";
    }

    /**
     * Holds thirty poker interstitial ids. The picker bounds its index by this array's length, so
     * entries can be added or removed without touching it. An empty array, however, would make
     * nextInt throw IllegalArgumentException.
     */
    private final static  String[] poker_random_mob_instlids = {
            "YOUR_POKER_INSTL_ID_01",
            "YOUR_POKER_INSTL_ID_02",
            "YOUR_POKER_INSTL_ID_03",
            "YOUR_POKER_INSTL_ID_04",
            "YOUR_POKER_INSTL_ID_05",
            "YOUR_POKER_INSTL_ID_06",
            "YOUR_POKER_INSTL_ID_07",
            "YOUR_POKER_INSTL_ID_08",
            "YOUR_POKER_INSTL_ID_09",
            "YOUR_POKER_INSTL_ID_10",
            "YOUR_POKER_INSTL_ID_11",
            "YOUR_POKER_INSTL_ID_12",
            "YOUR_POKER_INSTL_ID_13",
            "YOUR_POKER_INSTL_ID_14",
            "YOUR_POKER_INSTL_ID_15",
            "YOUR_POKER_INSTL_ID_16",
            "YOUR_POKER_INSTL_ID_17",
            "YOUR_POKER_INSTL_ID_18",
            "YOUR_POKER_INSTL_ID_19",
            "YOUR_POKER_INSTL_ID_20",
            "YOUR_POKER_INSTL_ID_21",
            "YOUR_POKER_INSTL_ID_22",
            "YOUR_POKER_INSTL_ID_23",
            "YOUR_POKER_INSTL_ID_24",
            "YOUR_POKER_INSTL_ID_25",
            "YOUR_POKER_INSTL_ID_26",
            "YOUR_POKER_INSTL_ID_27",
            "YOUR_POKER_INSTL_ID_28",
            "YOUR_POKER_INSTL_ID_29",
            "YOUR_POKER_INSTL_ID_30"};

    // Picks one of the poker interstitial ids at random
    private static String getPokerRandomInstlId() {
        // The length is read on every call, so the valid index range always follows the array's
        // current size.
        int len = poker_random_mob_instlids.length;
        // A new Random is created on every call, so picks are independent of each other and are
        // not reproducible from a fixed seed.
        Random random = new Random();
        // nextInt(len) yields a value from 0 to len minus 1. With 30 entries, a draw of 7 returns
        // the eighth id and a draw of 29 returns the last, so the index never goes out of bounds.
        int num = random.nextInt(len);
        return poker_random_mob_instlids[num];
    }

    /**
     * Returns the primary video id for each of the seven games, or an empty string for any other
     * package.
     */
    public static String getMobVideoId() {

        if (packageName.equals("com.reawake.game.llpoker.mi.mi")) {
            return poker_mob_videoid;

        } else if (packageName.equals("com.garrino.chess2.mi")) {
            return happychess_mob_videoid;

        } else if (packageName.equals("com.garrino.game.chess.mi")) {
            return cnchess_mob_videoid;
        } else if (packageName.equals("com.garrino.game.islandhero.mi")) {
            return islandhero_mob_videoid;
        } else if (packageName.equals("com.garrino.game.space.mi")) {
            return spacerun_mob_videoid;
        } else if (packageName.equals("com.garrino.game.defenseisland.mi")) {
            return defenseisland_mob_videoid;
        } else if (packageName.equals("com.garrino.game.homeburger.mi")) {
            return homeburger_mob_videoid;
        }


        return "";
    }


    /**
     * Second video ad id, only configured for the space game.
     */
    public static String getMobVideoId2() {


        // Only the space package yields a value. Every other package, including the other six
        // known games, gets an empty string.
        if (packageName.equals("com.garrino.game.space.mi")) {
            return space_mob_videoid2;
        }
        return "";
    }

    /**
     * For poker, island hero, space, defense island and burger, the banner constant is itself
     * empty, the same value returned for an unknown package. The return value therefore does not
     * show whether the package was recognised.
     */
    public static String getMobBannerId() {
        if (packageName.equals("com.reawake.game.llpoker.mi.mi")) {

            return poker_mob_bannerid;

        } else if (packageName.equals("com.garrino.chess2.mi")) {
            return happychess_mob_bannerid;

        } else if (packageName.equals("com.garrino.game.chess.mi")) {
            return cnchess_mob_bannerid;
        } else if (packageName.equals("com.garrino.game.islandhero.mi")) {
            return islandhero_mob_bannerid;
        } else if (packageName.equals("com.garrino.game.space.mi")) {
            return spacerun_mob_bannerid;
        } else if (packageName.equals("com.garrino.game.defenseisland.mi")) {
            return defenseisland_mob_bannerid;
        } else if (packageName.equals("com.garrino.game.homeburger.mi")) {
            return homeburger_mob_bannerid;
        }

        return "";
    }

    /**
     * Stores both arguments in static fields that all getters share, and overwrites any earlier
     * call. The package name is not checked, so a null argument is stored as-is and later getters
     * throw when they call equals on it.
     */
    public static void init(String packageName, boolean isDebug) {
        // The class-name qualifier is needed because the parameters shadow the static fields of
        // the same names.
        MyConfig.packageName = packageName;
        MyConfig.isDebug = isDebug;
    }
}
